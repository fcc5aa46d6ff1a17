// Stand-in for RxJava 2's DisposableObserver under the short name the code uses: g is onNext, f onError, a onComplete.
package c.a.o;

import io.reactivex.observers.DisposableObserver;

public abstract class a_2<T> extends DisposableObserver<T> implements c.a.k.b_2 {
    public abstract void g(T value);

    public abstract void f(Throwable error);

    public abstract void a();

    @Override
    public final void onNext(T value) {
        g(value);
    }

    @Override
    public final void onError(Throwable error) {
        f(error);
    }

    @Override
    public final void onComplete() {
        a();
    }
}
