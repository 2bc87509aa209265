package app.scheduler.handler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import gg.e_2;
import xf.j0_2;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends j0_2 {
  public final Handler handler;
  public final boolean async;

  public HandlerScheduler(Handler handler,
      boolean async) {
    super(0);
    this.handler = handler;
    this.async = async;
  }

  @Override public j0_2.c_2 c() {
    return new HandlerWorker(handler,
        async);
  }

  @SuppressLint("NewApi")
  @Override public cg.c_2 h(Runnable run, long delay,
      TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    run = zg.a_2.b0(run);

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

    // The message carries scheduled as its callback, so the Handler runs it directly rather than
    // through handleMessage.
    Message message = Message.obtain(handler, scheduled);
    if (async) {
      // setAsynchronous needs API 22, hence the NewApi suppression.
      message.setAsynchronous(true);
    }
    // toMillis truncates, so a delay of 500 microseconds becomes 0 ms.
    handler.sendMessageDelayed(message, unit.toMillis(delay));

    return scheduled;
  }

  public static final class HandlerWorker extends j0_2.c_2 {
    public final Handler handler;
    public final boolean async;

    public volatile boolean disposed;

    public HandlerWorker(Handler handler,
        boolean async) {
      super(0);
      this.handler = handler;
      this.async = async;
    }

    @SuppressLint("NewApi")
    @Override
    public cg.c_2 c(Runnable run, long delay,
        TimeUnit unit) {
      if (run == null) throw new NullPointerException("run == null");
      if (unit == null) throw new NullPointerException("unit == null");

      // A disposed worker posts nothing.
      if (disposed) {
        return e_2.INSTANCE;
      }

      run = zg.a_2.b0(run);

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.
      if (async) {
        message.setAsynchronous(true);
      }
      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to f().
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return e_2.INSTANCE;
      }

      return scheduled;
    }

    @Override public boolean e() {
      return disposed;
    }

    @Override public void f() {
      disposed = true;
      // Drops every pending message whose obj is this worker, which is everything c posted.
      handler.removeCallbacksAndMessages(this /* token */);
    }
  }

  public static final class ScheduledRunnable implements Runnable, cg.c_2 {
    public final Handler handler;
    public final Runnable delegate;

    public volatile boolean disposed; // Tracked solely for e().

    public ScheduledRunnable(Handler handler, Runnable delegate) {
      this.handler = handler;
      this.delegate = delegate;
    }

    /**
     * A Throwable from the task goes to zg.a_2.Y and is not rethrown to the looper.
     */
    @Override public void run() {
      try {
        delegate.run();
      } catch (Throwable t) {
        zg.a_2.Y(t);
      }
    }

    @Override public boolean e() {
      return disposed;
    }

    @Override public void f() {
      // Only a still-pending post is removed; a task that has already started keeps running.
      handler.removeCallbacks(this);
      disposed = true;
    }
  }
}
