/*
 * A callback without arguments, invoked through a(), which returns the unit value.
 */
package M;

public interface a_2 {
	H.d_2 a();
}
