// Stand-in for Retrofit's RxJava 2 call adapter under the short name the code uses; hands on to retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.
package b.c.a.a.a;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class g_2 {
    private g_2() {
    }

    public static RxJava2CallAdapterFactory d() {
        return RxJava2CallAdapterFactory.create();
    }
}
