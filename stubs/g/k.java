// Stand-in for Retrofit's Response under the short name the code uses; hands on to retrofit2.Response.
package g;

import e.d0;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class k<T> {
    private final Response<ResponseBody> response;

    public k(Response<ResponseBody> response) {
        this.response = response;
    }

    @SuppressWarnings("unchecked")
    public T a() {
        ResponseBody body = response.body();
        return body == null ? null : (T) new d0(body);
    }

    public int b() {
        return response.code();
    }

    public boolean d() {
        return response.isSuccessful();
    }

    public String e() {
        return response.message();
    }

    public Raw f() {
        return new Raw(response.raw());
    }

    /** The raw OkHttp response: C() is its request. */
    public static final class Raw {
        private final okhttp3.Response raw;

        Raw(okhttp3.Response raw) {
            this.raw = raw;
        }

        public Request C() {
            return new Request(raw.request());
        }
    }

    /** The OkHttp request: h() is its URL. */
    public static final class Request {
        private final okhttp3.Request request;

        Request(okhttp3.Request request) {
            this.request = request;
        }

        public HttpUrl h() {
            return request.url();
        }
    }
}
