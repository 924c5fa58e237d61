/*
 * The null and result checks that the compiled callers make, handed on to kotlin-stdlib. p checks a
 * parameter, o checks the value of an expression, W throws for a lateinit property read before it
 * was set, and V throws the exception held by a failed result.
 */
package z;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class b_2 {
	public static final void p(final String name, final Object value) {
		Intrinsics.checkNotNullParameter(value, name);
	}

	public static final void o(final String expression, final Object value) {
		Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static final void W(final String name) {
		Intrinsics.throwUninitializedPropertyAccessException(name);
	}

	public static final void V(final Object result) {
		ResultKt.throwOnFailure(result);
	}
}
