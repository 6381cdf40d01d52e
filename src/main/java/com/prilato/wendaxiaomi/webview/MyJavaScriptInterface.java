/*
 * Object whose @JavascriptInterface methods, pay and content, can be called from page script once
 * the object is added to a WebView; it holds the WebViewActivity passed to its constructor.
 */
package com.prilato.wendaxiaomi.webview;

import android.webkit.JavascriptInterface;

import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;

public class MyJavaScriptInterface {

    private WebViewActivity activity;

    public MyJavaScriptInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface  //标注这个方法能被JavaScript代码调用
    public void pay(int amount) {


    }

    @JavascriptInterface
    public void content( String message) {

    }
}
