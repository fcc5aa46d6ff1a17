// Stand-in for Retrofit under the short name the code uses; hands on to retrofit2.Retrofit.
// Retrofit reads only its own annotations, so d() answers each method of a service marked with
// the short-named @d_2 (GET) by a real Retrofit GET of its @t (Url) argument.
package g;

import c.a.e_2;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;

import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public final class l {
    private final Retrofit retrofit;

    l(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    interface Get {
        @GET
        Observable<Response<ResponseBody>> get(@Url String url);
    }

    @SuppressWarnings("unchecked")
    public <T> T d(Class<T> service) {
        final Get get = retrofit.create(Get.class);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> new e_2<>(get.get((String) args[0]).map(k::new)));
    }

    public static final class b_2 {
        private final Retrofit.Builder builder = new Retrofit.Builder();

        public b_2 c(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public b_2 b(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public b_2 a(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        public b_2 g(e.x client) {
            builder.client(client.client);
            return this;
        }

        public l e() {
            return new l(builder.build());
        }
    }
}
