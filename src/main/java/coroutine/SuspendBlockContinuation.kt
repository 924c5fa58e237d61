/*
 * Runs a block as a small state machine: the first call to f invokes the block with the stored
 * receiver and this object, the second returns its result, and any later call throws.
 */
package coroutine

import L.d_2
import P.a_2
import z.b_2

class SuspendBlockContinuation(
    receiver: a_2,
    completion: a_2,
    @JvmField val block: Function2<Any?, Any?, Any?>
) : d_2(completion) {
    @JvmField val receiver: Any? = receiver

    /** 0 = not started, 1 = block invoked, 2 = completed. */
    @JvmField var label: Int = 0

    override fun f(result: Any?): Any? {
        return when (label) {
            0 -> {
                // The label advances before the block runs, so a call back into f from inside the
                // block takes the second branch.
                label = 1
                b_2.V(result)
                // Run the block with this object as its continuation
                block(receiver, this)
            }
            1 -> {
                label = 2
                b_2.V(result)
                result  // final result propagates up
            }
            else -> error("This coroutine had already completed")
        }
    }
}
