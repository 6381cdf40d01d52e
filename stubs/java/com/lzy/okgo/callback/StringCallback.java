// Stand-in for the OkGo library's StringCallback, which no registry serves: receives a reply body
// as text. Both methods are called on the main thread; onError's Response says what failed.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    /** Called by the request on OkHttp's thread to turn the reply into the body. */
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body().string();
    }
}
