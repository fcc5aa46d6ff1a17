// Stand-in for Gson's TypeToken under the short name the code uses; a subclass captures its type argument.
package b.b.c.x;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class a_2<T> extends TypeToken<T> {
    protected a_2() {
    }

    public final Type e() {
        return getType();
    }
}
