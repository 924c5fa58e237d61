/*
 * Holds a shared UTF-8 Charset in the static field UTF_8, resolved once when the class is
 * initialized. The static block also looks up five other standard charsets by name and checks that
 * each is not null.
 */
package util;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public abstract class Charsets {
	public static final Charset UTF_8;

	static {
		final Charset utf8 = Charset.forName("UTF-8");
		Intrinsics.checkNotNullExpressionValue(utf8, "forName(...)");
		UTF_8 = utf8;

		final Charset utf16 = Charset.forName("UTF-16");
		Intrinsics.checkNotNullExpressionValue(utf16, "forName(...)");

		final Charset utf16BE = Charset.forName("UTF-16BE");
		Intrinsics.checkNotNullExpressionValue(utf16BE, "forName(...)");

		final Charset utf16LE = Charset.forName("UTF-16LE");
		Intrinsics.checkNotNullExpressionValue(utf16LE, "forName(...)");

		final Charset usAscii = Charset.forName("US-ASCII");
		Intrinsics.checkNotNullExpressionValue(usAscii, "forName(...)");

		final Charset isoLatin1 = Charset.forName("ISO-8859-1");
		Intrinsics.checkNotNullExpressionValue(isoLatin1, "forName(...)");
	}
}
