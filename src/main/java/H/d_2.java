/*
 * The unit value that callbacks return when they have nothing to give back; a is its one instance.
 */
package H;

public final class d_2 {
	public static final d_2 a = new d_2();

	private d_2() {
	}
}
