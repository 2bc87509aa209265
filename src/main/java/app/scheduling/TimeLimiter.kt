/*
 * Schedules a stop of a token's work after delayMillis, which defaults to 90 minutes (5,400,000
 * ms), and lets the token be cancelled before that. The map links each token to its pending
 * runnable so that cancel can find it and withdraw it from the scheduler.
 */
package app.scheduling

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken as a0_2
import androidx.work.impl.WorkLauncher as p0_2
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

/**
 * Stops the work of a scheduled token once the delay has passed, unless the token
 * is cancelled before that.
 */
class TimeLimiter
@JvmOverloads
constructor(
        private val runnableScheduler: RunnableScheduler,
        private val launcher: p0_2,
        private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock = Any()
    // Guarded by lock because schedule and cancel may run on different threads. Scheduler calls
    // are made outside the lock.
    private val scheduledTokens: MutableMap<a0_2, Runnable> = mutableMapOf()

    fun schedule(token: a0_2) {
        val runnable = Runnable { launcher.stopWork(token, 3) }
        synchronized(lock) { scheduledTokens[token] = runnable }
        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }

    // A token that was never scheduled or was already cancelled finds no entry, so nothing
    // happens.
    fun cancel(token: a0_2) {
        val runnable: Runnable?
        synchronized(lock) { runnable = scheduledTokens.remove(token) }
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }
}
