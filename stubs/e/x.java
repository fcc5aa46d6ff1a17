// Stand-in for OkHttp's OkHttpClient under the short name the code uses; hands on to okhttp3.OkHttpClient.
package e;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class x {
    public final OkHttpClient client;

    public x() {
        this(new OkHttpClient());
    }

    x(OkHttpClient client) {
        this.client = client;
    }

    public b_2 y() {
        return new b_2(client.newBuilder());
    }

    /** OkHttpClient.Builder: b, c and d set the connect, read and write timeouts. */
    public static final class b_2 {
        private final OkHttpClient.Builder builder;

        b_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        public b_2 b(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public b_2 c(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public b_2 d(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public x a() {
            return new x(builder.build());
        }
    }
}
