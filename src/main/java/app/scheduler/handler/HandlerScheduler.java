/*
 * An RxJava Scheduler that runs tasks by posting them as Messages to a single Android Handler,
 * optionally marked asynchronous. scheduleDirect posts one wrapped task. createWorker returns a
 * HandlerWorker, which tags each of its messages with itself so that dispose can drop all of its
 * pending work at once. Every task is wrapped in a ScheduledRunnable, which reports thrown errors
 * to RxJavaPlugins.onError and can cancel its own message through removeCallbacks.
 */
package app.scheduler.handler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
  public final Handler handler;
  /**
   * When true, each message is marked asynchronous, which lets it pass synchronization barriers in
   * the looper's queue.
   */
  public final boolean async;

  public HandlerScheduler(Handler handler,
      boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @Override public Worker createWorker() {
    return new HandlerWorker(handler,
        async);
  }

  @SuppressLint("NewApi")
  @Override public Disposable scheduleDirect(Runnable run, long delay,
      TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    // Lets an installed RxJava hook wrap or replace the task before it is posted.
    run = RxJavaPlugins.onSchedule(run);

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

    // A Message obtained with a Runnable runs that Runnable as its callback instead of going to
    // handleMessage.
    Message message = Message.obtain(handler, scheduled);
    if (async) {
      message.setAsynchronous(true);
    }
    // toMillis truncates, so a delay of 1500 microseconds becomes 1 ms and any sub-millisecond
    // delay becomes 0.
    handler.sendMessageDelayed(message, unit.toMillis(delay));

    // Direct tasks carry no worker token, so the returned disposable cancels only this one
    // message.
    return scheduled;
  }

  public static final class HandlerWorker extends Worker {
    public final Handler handler;
    public final boolean async;

    /**
     * volatile so that a dispose on one thread is seen by schedule running on another.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler,
        boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable schedule(Runnable run, long delay,
        TimeUnit unit) {
      if (run == null) throw new NullPointerException("run == null");
      if (unit == null) throw new NullPointerException("unit == null");

      // Once disposed, nothing is posted and a no-op disposable is returned.
      if (disposed) {
        return EmptyDisposable.INSTANCE;
      }

      run = RxJavaPlugins.onSchedule(run);

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.
      if (async) {
        message.setAsynchronous(true);
      }
      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return EmptyDisposable.INSTANCE;
      }

      return scheduled;
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    @Override public void dispose() {
      disposed = true;
      // Drops every pending message whose obj is this worker, which is everything schedule posted.
      handler.removeCallbacksAndMessages(this /* token */);
    }
  }

  public static final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable delegate;

    public volatile boolean disposed; // Tracked solely for isDisposed().

    public ScheduledRunnable(Handler handler, Runnable delegate) {
      this.handler = handler;
      this.delegate = delegate;
    }

    /**
     * Exceptions are reported instead of rethrown, so a failing task does not escape into the
     * looper.
     */
    @Override public void run() {
      try {
        delegate.run();
      } catch (Throwable t) {
        RxJavaPlugins.onError(t);
      }
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    @Override public void dispose() {
      // Removes only a message that has not run yet; a task that is already running carries on.
      handler.removeCallbacks(this);
      disposed = true;
    }
  }
}
