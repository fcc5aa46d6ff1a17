// Stand-in for Gson under the short name the code uses; hands on to com.google.gson.Gson.
package b.b.c;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class e_2 {
    private final Gson gson = new Gson();

    public <T> T i(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T j(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
