// Stand-in for Glide's entry point under the short name the code uses; hands on to com.bumptech.glide.Glide.
package b.a.a;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class c_2 {
    private c_2() {
    }

    public static j t(Activity activity) {
        return new j(Glide.with(activity));
    }

    public static j u(Context context) {
        return new j(Glide.with(context));
    }

    public static j v(FragmentActivity activity) {
        return new j(Glide.with(activity));
    }
}
