package gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import java.util.concurrent.locks.ReentrantLock;

/**
 * One GL user at a time. acquire blocks until no other thread holds the guard, then makes a small
 * offscreen GLES 2 context current on the calling thread for the filter engine; release undoes
 * both. Calls pair up on one thread. Where the platform offers no EGL display, the guard still
 * serialises the callers and the engine runs without a context of its own.
 */
public final class GlContextGuard {
    private static final GlContextGuard INSTANCE = new GlContextGuard();

    private final ReentrantLock lock = new ReentrantLock();
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;

    private GlContextGuard() {
    }

    public static GlContextGuard getInstance() {
        return INSTANCE;
    }

    public void acquire() {
        lock.lock();
        try {
            makeCurrent();
        } catch (RuntimeException | LinkageError e) {
            display = EGL14.EGL_NO_DISPLAY;
        }
    }

    public void release() {
        try {
            if (display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            }
        } catch (RuntimeException | LinkageError ignored) {
            // Nothing was made current.
        } finally {
            lock.unlock();
        }
    }

    private void makeCurrent() {
        if (display == EGL14.EGL_NO_DISPLAY) {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            if (display == null || display == EGL14.EGL_NO_DISPLAY) {
                display = EGL14.EGL_NO_DISPLAY;
                return;
            }
            int[] version = new int[2];
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                display = EGL14.EGL_NO_DISPLAY;
                return;
            }
            int[] attributes = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0);
            context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                    new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        }
        EGL14.eglMakeCurrent(display, surface, surface, context);
    }
}
