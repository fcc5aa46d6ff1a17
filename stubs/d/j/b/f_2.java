// Stand-in for the Kotlin stdlib's null checks under the short name the code uses; hands on to kotlin.jvm.internal.Intrinsics.
package d.j.b;

import kotlin.jvm.internal.Intrinsics;

public final class f_2 {
    private f_2() {
    }

    public static void c(Object value, String name) {
        Intrinsics.checkParameterIsNotNull(value, name);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void g() {
        Intrinsics.throwNpe();
    }
}
