package rx.schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import internal.ComputationScheduler;
import internal.ExecutorScheduler;
import internal.IoScheduler;
import internal.NewThreadScheduler;
import internal.SchedulerPoolFactory;
import internal.SingleScheduler;
import internal.TrampolineSupplier;

import reactive.Scheduler;

import plugins.RxJavaPlugins;

import rx.support.Experimental;
import support.NonNull;

/**
 * Static factory methods for the shared {@link Scheduler} instances.
 */
public final class Schedulers {

    /**
     * Holder idiom: the scheduler is created when this class is first loaded, which the JVM does
     * once and thread-safely. The other holders work the same way.
     */
    public static final class IoHolder {
        public static final Scheduler scheduler = new IoScheduler();
    }

    /**
     * Supplies the holder's instance, which is created on first use.
     */
    public static final class IoCallable implements Callable<Scheduler> {
        /**
         * The plugin init call receives this callable when IO is initialised, and its result, not
         * necessarily the holder's instance, is what IO stores.
         */
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }

        public Scheduler getScheduler() throws Exception {
            return IoHolder.scheduler;
        }
    }

    public static final class SingleHolder {
        public static final Scheduler scheduler = new SingleScheduler();
    }

    /**
     * Supplies the holder's instance, which is created on first use.
     */
    public static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }

        public Scheduler getScheduler() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    public static final class NewThreadHolder {
        public static final Scheduler scheduler = new NewThreadScheduler();
    }

    /**
     * Supplies the holder's instance, which is created on first use.
     */
    public static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }

        public Scheduler getScheduler() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    public static final class ComputationHolder {
        public static final Scheduler scheduler = new ComputationScheduler();
    }

    /**
     * Supplies the holder's instance, which is created on first use.
     */
    public static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }

        public Scheduler getScheduler() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    /** The IO scheduler. */
    public static final @NonNull Scheduler IO = RxJavaPlugins.initIoScheduler(new IoCallable());

    /** The computation scheduler. */
    public static final @NonNull Scheduler COMPUTATION = RxJavaPlugins.initComputationScheduler(new ComputationCallable());

    /** The new-thread scheduler. */
    public static final @NonNull Scheduler NEW_THREAD = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());

    /** The trampoline scheduler. */
    public static final @NonNull Scheduler TRAMPOLINE = TrampolineSupplier.trampoline();

    /** The single scheduler. */
    public static final @NonNull Scheduler SINGLE = RxJavaPlugins.initSingleScheduler(new SingleCallable());

    /** Utility class. */
    public Schedulers() {
        // Public but unusable: any instantiation throws, leaving only the static members.
        throw new IllegalStateException("No instances!");
    }

    /**
     * Returns the computation scheduler as passed through the plugins.
     * @return the computation {@link Scheduler}
     */
    @NonNull
    public static Scheduler computation() {
        // The hook is applied on every call, so a hook installed later takes effect here while
        // COMPUTATION keeps its first value.
        return RxJavaPlugins.onComputationScheduler(COMPUTATION);
    }

    /**
     * Wraps the given executor in a scheduler.
     * @param executor the underlying {@link Executor}
     * @return a {@link Scheduler} backed by the executor
     */
    @NonNull
    public static Scheduler from(@NonNull Executor executor) {
        // Workers of this scheduler are created non-interruptible; fromAsync lets the caller
        // choose.
        return new ExecutorScheduler(executor, false);
    }

    /**
     * Wraps the given executor in a scheduler.
     * @param executor the underlying {@link Executor}
     * @param interruptibleWorker passed on to the scheduler
     * @return a {@link Scheduler} backed by the executor
     */
    @Experimental
    @NonNull
    public static Scheduler fromAsync(@NonNull Executor executor, boolean interruptibleWorker) {
        return new ExecutorScheduler(executor, interruptibleWorker);
    }

    /**
     * Returns the new-thread scheduler as passed through the plugins.
     * @return the new-thread {@link Scheduler}
     */
    @NonNull
    public static Scheduler newThread() {
        return RxJavaPlugins.onNewThreadScheduler(NEW_THREAD);
    }

    /**
     * Returns the single scheduler as passed through the plugins.
     * @return the single {@link Scheduler}
     */
    @NonNull
    public static Scheduler single() {
        return RxJavaPlugins.onSingleScheduler(SINGLE);
    }

    /**
     * Shuts down the standard schedulers and the scheduler pool factory.
     */
    public static void shutdown() {
        // This goes through the same hooks as the getters, so the schedulers callers actually
        // received are the ones shut down. The pool factory stops last.
        RxJavaPlugins.onComputationScheduler(COMPUTATION).shutdown();
        RxJavaPlugins.onNewThreadScheduler(NEW_THREAD).shutdown();
        RxJavaPlugins.onSingleScheduler(SINGLE).shutdown();
        RxJavaPlugins.onIoScheduler(IO).shutdown();
        TRAMPOLINE.shutdown();

        SchedulerPoolFactory.shutdown();
    }

    /**
     * Returns the IO scheduler as passed through the plugins.
     * @return the IO {@link Scheduler}
     */
    @NonNull
    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(IO);
    }

    /**
     * Starts the standard schedulers and the scheduler pool factory.
     */
    public static void start() {
        // Mirrors shutdown: each hooked scheduler restarts first, then the pool factory.
        RxJavaPlugins.onComputationScheduler(COMPUTATION).start();
        RxJavaPlugins.onNewThreadScheduler(NEW_THREAD).start();
        RxJavaPlugins.onSingleScheduler(SINGLE).start();
        RxJavaPlugins.onIoScheduler(IO).start();
        TRAMPOLINE.start();

        SchedulerPoolFactory.start();
    }

    /**
     * Returns the trampoline scheduler.
     * @return the trampoline {@link Scheduler}
     */
    @NonNull
    public static Scheduler trampoline() {
        // The trampoline scheduler bypasses the plugin hooks, both when created and when accessed.
        return TRAMPOLINE;
    }
}
