/*
 * Runs a block as a small state machine: the first call to invokeSuspend invokes the block with the
 * stored receiver and this object, the second returns its result, and any later call throws.
 */
package coroutine

class SuspendBlockContinuation(
    receiver: Continuation,
    completion: Continuation,
    @JvmField val block: Function2<Any?, Any?, Any?>
) : BaseContinuation(completion) {
    @JvmField val receiver: Any? = receiver

    /** 0 = not started, 1 = block invoked, 2 = completed. */
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                // The label advances before the block runs, so a call back into invokeSuspend from
                // inside the block takes the second branch.
                label = 1
                throwOnFailure(result)
                // Run the block with this object as its continuation
                block(receiver, this)
            }
            1 -> {
                label = 2
                throwOnFailure(result)
                result  // final result propagates up
            }
            else -> error("This coroutine had already completed")
        }
    }
}
