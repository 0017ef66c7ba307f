package e.l;

/** Stand-in for Kotlin's text helpers under their shrunk name; hands on to kotlin-stdlib. */
public final class e_2 {

    /** Trims the common indent of text, as String.trimIndent() does. */
    public static String o(String text) {
        return kotlin.text.StringsKt.trimIndent(text);
    }
}
