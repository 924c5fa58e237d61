/*
 * The base of a block that runs as a state machine. It keeps the continuation that completes it,
 * and each call to invokeSuspend moves the machine on with the result of the previous step;
 * throwOnFailure, handed on to kotlin-stdlib, throws the exception held by a failed result.
 */
package coroutine;

import kotlin.ResultKt;

public abstract class BaseContinuation implements Continuation {
	public final Continuation completion;

	public BaseContinuation(final Continuation completion) {
		this.completion = completion;
	}

	public abstract Object invokeSuspend(Object result);

	protected static void throwOnFailure(final Object result) {
		ResultKt.throwOnFailure(result);
	}
}
