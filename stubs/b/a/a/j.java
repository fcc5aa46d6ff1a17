// Stand-in for Glide's RequestManager under the short name the code uses; hands on to com.bumptech.glide.RequestManager.
package b.a.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public final class j {
    private final RequestManager manager;

    j(RequestManager manager) {
        this.manager = manager;
    }

    public i<Drawable> p(String path) {
        return new i<>(manager.load(path));
    }

    public j s(b.a.a.q.f_2 options) {
        manager.setDefaultRequestOptions(options.options);
        return this;
    }
}
