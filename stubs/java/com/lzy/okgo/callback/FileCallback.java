// Stand-in for the OkGo library's FileCallback, which no registry serves: saves a download to a
// file (in the app's external files "Download" folder, else its cache folder), named after the
// last part of the URL, and reports downloadProgress on the main thread before onSuccess.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback {

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
        Log.w("OkGo", "download failed", response.getException());
    }

    public void downloadProgress(Progress progress) {
    }

    /** Called by the request on OkHttp's thread: writes the body to the file and returns it. */
    public File convertResponse(okhttp3.Response response) throws IOException {
        Context context = OkGo.getInstance().getContext();
        if (context == null) {
            throw new IOException("OkGo.getInstance().init(app) was not called");
        }
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = context.getCacheDir();
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        String name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        File file = new File(folder, name.isEmpty() ? "download" : name);
        Handler main = new Handler(Looper.getMainLooper());
        long total = response.body().contentLength();
        long done = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= 100) {
                    lastReport = now;
                    post(main, new Progress(done, total));
                }
            }
        }
        post(main, new Progress(done, total == -1 ? done : total));
        return file;
    }

    private void post(Handler main, final Progress progress) {
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
