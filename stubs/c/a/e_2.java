// Stand-in for RxJava 2's Observable under the short name the code uses; hands on to io.reactivex.Observable.
package c.a;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public final class e_2<T> {
    private final Observable<T> observable;

    public e_2(Observable<T> observable) {
        this.observable = observable;
    }

    public e_2<T> i(Scheduler scheduler) {
        return new e_2<>(observable.subscribeOn(scheduler));
    }

    public e_2<T> d(Scheduler scheduler) {
        return new e_2<>(observable.observeOn(scheduler));
    }

    public <E extends Observer<? super T>> E j(E observer) {
        return observable.subscribeWith(observer);
    }
}
