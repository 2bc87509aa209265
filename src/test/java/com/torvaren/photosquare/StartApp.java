package com.torvaren.photosquare;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): does the host's part and no more. It takes the Application the manifest
 * names, runs androidx.startup's initializers, puts sample photos into the media-store stand-in, starts
 * the launcher activity from the package manager and follows the activities the app itself starts,
 * printing each, then writes a screenshot of the last screen. Not part of the plain test run.
 * On a first launch the app waits for a person on the language screen and then on the permission
 * screen; there it takes the person's one step (the first language and Done; Continue), and says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        TestMedia.install(app, 4);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int step = 0; intent != null && step < 10; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            activity = controller.get();
            System.out.println("activity: " + cls.getName());
            intent = waitForNext(activity);
            if (intent == null && personStep(activity)) {
                intent = waitForNext(activity);
            }
        }
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/app-start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static Intent waitForNext(Activity activity) {
        for (int wait = 0; wait < 100; wait++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /** The one step a person takes on the screens that wait for one; false on any other screen. */
    private static boolean personStep(Activity activity) {
        String name = activity.getClass().getSimpleName();
        if (name.equals("LanguageActivity")) {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            activity.findViewById(R.id.bar_primary).performClick();
        } else if (name.equals("AskPermissionActivity")) {
            activity.findViewById(R.id.title_text).performClick();
        } else {
            return false;
        }
        System.out.println("person: confirms " + name);
        return true;
    }
}
