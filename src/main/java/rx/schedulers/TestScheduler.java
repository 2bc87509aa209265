package rx.schedulers;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;


import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * {@link Scheduler} that can control (manually start or advance time)
 * for run jobs queued with different {@code Scheduler.Worker}s.
 */
public final class TestScheduler extends Scheduler {
    /** The queue of actions. */
    public final Queue<TimedRunnable> queue = new PriorityBlockingQueue<TimedRunnable>(11);
    /** The global counter of events for tiebreaker of ordering. */
    public long counter;
    /** The current time. */
    public volatile long time;

    /** Creates an empty scheduler. */
    public TestScheduler() {
    }

    /**
     * Creates an empty scheduler with the given simulation time.
     * @param delayTime the time value
     * @param unit the timing unit
     */
    public TestScheduler(long delayTime, TimeUnit unit) {
        // Time is kept in nanoseconds; new TestScheduler(2, SECONDS) starts at 2_000_000_000.
        time = unit.toNanos(delayTime);
    }

    @Override
    @NonNull
    public Worker createWorker() {
        return new TestWorker();
    }

    @Override
    public long now(@NonNull TimeUnit unit) {
        // The conversion truncates: 1_500_000_000 ns reads as 1 second.
        return unit.convert(time, TimeUnit.NANOSECONDS);
    }

    /**
     * Advances the current time by the given time by executing the due tasks.
     * @param delayTime the time value
     * @param unit the timing unit
     */
    public void advanceTimeBy(long delayTime, TimeUnit unit) {
        // The target is relative to the current clock: at 1 s, advancing 500 ms targets
        // 1_500_000_000 ns.
        advanceTimeTo(time + unit.toNanos(delayTime), TimeUnit.NANOSECONDS);
    }

    /**
     * Advances the current time to the given absolute time by executing the due tasks.
     * @param delayTime the absolute time value
     * @param unit the timing unit
     */
    public void advanceTimeTo(long delayTime, TimeUnit unit) {
        long targetTimeNanos = unit.toNanos(delayTime);
        triggerActionsUntil(targetTimeNanos);
    }

    /** Triggers all pending actions/tasks. */
    public void triggerActions() {
        // Runs every task due now, including immediate ones, without moving the clock.
        triggerActionsUntil(time);
    }

    /**
     * Triggers the actions until the given endTime by executing them,
     * leaving further tasks untouched but updating the current time.
     * @param targetTimeNanos the absolute target time
     */
    public final void triggerActionsUntil(long targetTimeNanos) {
        // Tasks are ordered by time and then by counter, so tasks with equal times run in
        // scheduling order. Immediate tasks carry time 0, sort first and leave the clock
        // unchanged. Tasks added while running are picked up if they fall due before the target.
        for (;;) {
            TimedRunnable current = queue.peek();
            if (current == null || current.time > targetTimeNanos) {
                break;
            }
            time = current.time == 0 ? time : current.time;
            queue.remove(current);

            // Tasks of a disposed worker are removed here without running.
            if (!current.worker.disposed) {
                current.run.run();
            }
        }
        // The clock ends at the target even when no task was due.
        time = targetTimeNanos;
    }

    public final class TestWorker extends Worker {

        public volatile boolean disposed;

        @Override
        public long now(@NonNull TimeUnit unit) {
            return TestScheduler.this.now(unit);
        }

        @Override
        @NonNull
        public Disposable schedule(@NonNull Runnable run) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            // Time 0 marks an immediate task; the counter breaks ties between equal times.
            TimedRunnable timedAction = new TimedRunnable(this, 0, run, counter++);
            queue.add(timedAction);

            return Disposable.fromRunnable(new RemoveTask(timedAction));
        }

        @Override
        @NonNull
        public Disposable schedule(@NonNull Runnable run, long delayTime, @NonNull TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            // This is an absolute due time: at 1 s, a 2 s delay gives 3_000_000_000 ns.
            long execTime = time + unit.toNanos(delayTime);

            TimedRunnable timedAction = new TimedRunnable(this, execTime, run, counter++);

            queue.add(timedAction);

            return Disposable.fromRunnable(new RemoveTask(timedAction));
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            // Tasks already queued stay in the queue and are skipped when reached.
            disposed = true;
        }

        public final class RemoveTask implements Runnable {

            public final TimedRunnable timedRunnable;

            public RemoveTask(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                // Disposing the returned handle removes the task; once the task has run, this has
                // no effect.
                queue.remove(timedRunnable);
            }
        }
    }

    /**
     * A schedulable timed runnable.
     */
    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        public final Runnable run;
        public final TestWorker worker;
        public final long count;
        public final long time;

        public TimedRunnable(TestWorker worker, long time, Runnable run, long count) {
            super();
            this.time = time;
            this.run = run;
            this.worker = worker;
            this.count = count;
        }

        @Override
        public int compareTo(TimedRunnable o) {
            if (time == o.time) {
                return Long.compare(count, o.count);
            }
            return Long.compare(time, o.time);
        }

        @Override
        public String toString() {
            return String.format("TimedRunnable(time = %d, run = %s)", time, run.toString());
        }
    }
}
