// Stand-in for the OkGo library's HttpHeaders, which no registry serves: the headers that OkGo adds
// to every request (the app sets its User-Agent here).
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        headers.put(key, value);
    }

    public void putAll(HttpHeaders other) {
        if (other != null) {
            headers.putAll(other.headers);
        }
    }

    public Map<String, String> asMap() {
        return Collections.unmodifiableMap(headers);
    }
}
