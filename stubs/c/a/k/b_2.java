// Stand-in for RxJava 2's Disposable under the short name the code uses.
package c.a.k;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
}
