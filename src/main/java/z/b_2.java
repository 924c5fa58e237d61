/*
 * The result check that the compiled callers make, handed on to kotlin-stdlib: V throws the
 * exception held by a failed result.
 */
package z;

import kotlin.ResultKt;

public abstract class b_2 {
	public static final void V(final Object result) {
		ResultKt.throwOnFailure(result);
	}
}
