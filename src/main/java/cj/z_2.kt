/*
 * Delays the coroutine body until the channel is used. L, offer, z and H each call start and then
 * forward the same argument to J, returning J's result; H reads that result before starting. For
 * select, E pairs onSendRegFunction with the processing function from J.E(). onSendRegFunction
 * calls q1, which hands K and this to jj.a_2.e, before running J.E()'s own registration.
 */
package cj

import ih.b1_2
import ih.k_2
import ih.m2_2
import lj.i_2
import lj.j_2
import lj.m_2
import rh.d_2
import rh.g_2

/**
 * Channel coroutine whose body starts only on the first send, close or select registration.
 */
class z_2<E>(
    context: g_2,
    channel: l_2<E>,
    block: gi.p_2<c_2<E>, d_2<m2_2>, Any?>
) : a_2<E>(context, channel,false) {
    @JvmField
    var K: d_2<m2_2> =
        th.c_2.c(block, this,this)

    // registration
    override fun E(): i_2<E, g0_2<E>> {
        // The cast lets this reference, whose receiver is a star-projected z_2, match the untyped
        // gi.q_2 signature declared here.
        @Suppress("UNCHECKED_CAST")
        val regFunc = z_2<*>::onSendRegFunction as gi.q_2<Any, m_2<*>, Any?, m2_2>
        val processFunc = J.E().d()
        return j_2(this, regFunc, processFunc)
    }

    fun onSendRegFunction(select: m_2<*>, element: Any?) {
        q1()
        J.E().a().invoke(this, select, element)
    }

    override fun q1() {
        jj.a_2.e(K, this)
    }

    override fun H(cause: Throwable?): Boolean {
        val z = J.H(cause)
        start()
        return z
    }

    override fun L(element: E): Any {
        start()
        return J.L(element)
    }

    @k_2(
        level = ih.m_2.ERROR,
        message = "Deprecated in the favour of 'trySend' method",
        replaceWith = b1_2("trySend(element).isSuccess")
    )
    override fun offer(element: E): Boolean {
        start()
        return J.offer(element)
    }

    override suspend fun z(element: E) {
        start()
        J.z(element)
    }
}
