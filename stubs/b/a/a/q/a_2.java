// Stand-in for Glide's BaseRequestOptions under the short name the code uses; hands on to com.bumptech.glide.request.RequestOptions.
package b.a.a.q;

import com.bumptech.glide.request.RequestOptions;

public class a_2 {
    public RequestOptions options = new RequestOptions();

    public a_2 b0(int placeholderId) {
        options = options.placeholder(placeholderId);
        return this;
    }

    public a_2 k(int errorId) {
        options = options.error(errorId);
        return this;
    }
}
