// Stand-in for OkHttp's ResponseBody under the short name the code uses; hands on to okhttp3.ResponseBody.
package e;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class d0 {
    private final ResponseBody body;

    public d0(ResponseBody body) {
        this.body = body;
    }

    public String p() throws IOException {
        return body.string();
    }
}
