/*
 * The base of the callback classes: a kotlin-stdlib Lambda that takes the number of its arguments.
 */
package N;

import kotlin.jvm.internal.Lambda;

public abstract class b_2 extends Lambda<Object> {
	public b_2(final int arity) {
		super(arity);
	}
}
