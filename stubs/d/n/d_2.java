// Stand-in for the Kotlin stdlib's string functions under the short name the code uses; hands on to kotlin.text.StringsKt.
package d.n;

import kotlin.text.StringsKt;

public final class d_2 {
    private d_2() {
    }

    public static String g(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static boolean d(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean c(String text, String suffix, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
