/*
 * WebView with JavaScript on whose chrome client copies every page title it receives into the
 * static WebViewActivity.titleView.
 */
package com.prilato.wendaxiaomi.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.prilato.wendaxiaomi.weiget.activity.WebViewActivity;

/**
 * The WebView of WebViewActivity: JavaScript on, and the page's title goes into the screen's
 * title bar (WebViewActivity.titleView).
 */
public class MywebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public MywebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // A later setWebChromeClient call on this view would replace this client and stop the
        // title updates.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title that arrives while no title view is set is simply dropped.
                if (WebViewActivity.titleView != null) {
                    WebViewActivity.titleView.setText(title);
                }
            }
        });
    }
}
