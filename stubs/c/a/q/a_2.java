// Stand-in for RxJava 2's Schedulers under the short name the code uses; hands on to io.reactivex.schedulers.Schedulers.
package c.a.q;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return Schedulers.io();
    }
}
