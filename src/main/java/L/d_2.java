/*
 * The base of a block that runs as a state machine. It keeps the continuation that completes it,
 * and each call to f moves the machine on with the result of the previous step.
 */
package L;

import P.a_2;

public abstract class d_2 implements a_2 {
	public final a_2 completion;

	public d_2(final a_2 completion) {
		this.completion = completion;
	}

	public abstract Object f(Object result);
}
