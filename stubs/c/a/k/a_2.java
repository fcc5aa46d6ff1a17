// Stand-in for RxJava 2's CompositeDisposable under the short name the code uses; hands on to io.reactivex.disposables.CompositeDisposable.
package c.a.k;

import io.reactivex.disposables.CompositeDisposable;

public final class a_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean d(b_2 disposable) {
        return disposables.add(disposable);
    }

    public void e() {
        disposables.dispose();
    }
}
