/*
 * Holds a shared UTF-8 Charset in the static field a, resolved once when the class is initialized.
 * The static block also looks up five other standard charsets by name and passes each one, with a
 * label, to b_2.o.
 */
package Q;

import java.nio.charset.Charset;

import z.b_2;

public abstract class a_2 {
	public static final Charset a;

	static {
		final Charset utf8 = Charset.forName("UTF-8");
		b_2.o("forName(...)", utf8);
		a = utf8;

		final Charset utf16 = Charset.forName("UTF-16");
		b_2.o("forName(...)", utf16);

		final Charset utf16BE = Charset.forName("UTF-16BE");
		b_2.o("forName(...)", utf16BE);

		final Charset utf16LE = Charset.forName("UTF-16LE");
		b_2.o("forName(...)", utf16LE);

		final Charset usAscii = Charset.forName("US-ASCII");
		b_2.o("forName(...)", usAscii);

		final Charset isoLatin1 = Charset.forName("ISO-8859-1");
		b_2.o("forName(...)", isoLatin1);
	}
}
