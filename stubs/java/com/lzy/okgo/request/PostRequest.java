// Stand-in for the OkGo library's PostRequest, which no registry serves: a POST whose parameters
// go as form fields, or as a multipart body (files as file parts) when a File was given.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A file part's media type is guessed from its file name, with application/octet-stream when no
 * guess is found. Parameters keep the order in which they were added, in both form and multipart
 * bodies.
 */
public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected void build(okhttp3.Request.Builder builder) {
        boolean multipart = false;
        for (Map.Entry<String, Object> p : params) {
            multipart |= p.getValue() instanceof File;
        }
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> p : params) {
                if (p.getValue() instanceof File) {
                    File file = (File) p.getValue();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    parts.addFormDataPart(p.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
                } else {
                    parts.addFormDataPart(p.getKey(), (String) p.getValue());
                }
            }
            body = parts.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> p : params) {
                form.add(p.getKey(), (String) p.getValue());
            }
            body = form.build();
        }
        builder.url(url).post(body);
    }
}
