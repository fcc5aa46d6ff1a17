// Stand-in for Glide's RequestBuilder under the short name the code uses; hands on to com.bumptech.glide.RequestBuilder.
package b.a.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public final class i<T> {
    private final RequestBuilder<T> builder;

    i(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public void A0(ImageView view) {
        builder.into(view);
    }
}
