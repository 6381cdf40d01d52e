// Stand-in for the OkGo library's GetRequest, which no registry serves: a GET whose text parameters
// are added to the URL's query.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected void build(okhttp3.Request.Builder builder) {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder query = parsed.newBuilder();
        for (Map.Entry<String, Object> p : params) {
            if (p.getValue() instanceof String) {
                query.addQueryParameter(p.getKey(), (String) p.getValue());
            }
        }
        builder.url(query.build()).get();
    }
}
