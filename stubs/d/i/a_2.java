// Stand-in for the Kotlin stdlib's stream reading under the short name the code uses; hands on to kotlin.io.ByteStreamsKt.
package d.i;

import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

public final class a_2 {
    private a_2() {
    }

    public static byte[] c(InputStream input) {
        return ByteStreamsKt.readBytes(input);
    }
}
