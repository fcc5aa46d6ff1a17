// Stand-in for the Kotlin stdlib's closeFinally under the short name the code uses; hands on to kotlin.io.CloseableKt.
package d.i;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class b_2 {
    private b_2() {
    }

    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
