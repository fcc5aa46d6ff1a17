// Stand-in for Retrofit's Gson converter under the short name the code uses; hands on to retrofit2.converter.gson.GsonConverterFactory.
package g.o.a;

import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 {
    private a_2() {
    }

    public static GsonConverterFactory d() {
        return GsonConverterFactory.create();
    }
}
