// Stand-in for RxAndroid's AndroidSchedulers under the short name the code uses; hands on to io.reactivex.android.schedulers.AndroidSchedulers.
package c.a.j.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
