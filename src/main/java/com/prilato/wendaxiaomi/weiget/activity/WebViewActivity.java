/*
 * Shows a web page inside the app's own WebView, with the saved login value set as a cookie before
 * the page loads. The intent's "url" is loaded only once syncCookie confirms that a cookie is
 * stored. Links that use app schemes leave the WebView and open in external apps. The share icon
 * asks the page's util_content() script for Base64 text, decodes it and hands it to OnekeyShare
 * with the page url and "webtitle". Back navigation walks the page history before closing, and
 * onDestroy tears down the WebView and clears the static zhushu.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.app.MyAplacation;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.onekeyshare.OnekeyShare;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.webview.MyJavaScriptInterface;
import com.prilato.wendaxiaomi.webview.MywebView;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

import java.io.UnsupportedEncodingException;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.webview)
    MywebView webview;
    @BindView(R.id.about_fragment)
    FrameLayout aboutFragment;
    private String url;
    private String webtitle;
    private String webneirong;
    /**
     * Static and set in onCreate, so it points at the title view of the most recently created
     * instance; onDestroy does not clear it.
     */
    public static TextView titleView = null;
    /**
     * Static copy of the "zishu" extra; it is set only when that extra is non-empty and is reset
     * to null in onDestroy.
     */
    public static String zhushu = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        titleView = tvTitle;
        url = getIntent().getStringExtra("url");
        String zishu = getIntent().getStringExtra("zishu");
        // A non-empty "zishu" extra hides the share icon; without it the icon is shown.
        if (!TextUtils.isEmpty(zishu)){
            zhushu = zishu;
            ivSet.setVisibility(View.GONE);
        }else {
            ivSet.setVisibility(View.VISIBLE);
        }

        PrefUtils prefUtils = PrefUtils.getprefUtils();
        String sersession = prefUtils.getString("session", null);
        String serlogin = prefUtils.getString("login", null);
        // This must be built before initWebView, because syncCookie writes this string there; a
        // missing login preference puts the text "null" after the equals sign.
        cookies = "stq__user_login=" + serlogin;
        initWebView();

        webtitle = getIntent().getStringExtra("webtitle");
        webneirong = getIntent().getStringExtra("webneirong");
        ivSet.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // evaluateJavascript needs API 19, hence the annotation; the callback receives the
                // script's result string, which is decoded from Base64 as UTF-8 text and then
                // shared.
                webview.evaluateJavascript("javascript:util_content()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        String fromBase64 = getFromBase64(value);
                        showShare(fromBase64);
                    }
                });

            }
        });

    }

    /**
     * Cookie string written by syncCookie; onCreate fills it before initWebView runs.
     */
    String cookies;

    /**
     * Decodes Base64 without line wrapping into UTF-8 text; null input yields the empty string.
     */
    public static String getFromBase64(String s) {
        String result = "";
        if (s != null) {
            try {
                result = new String(Base64.decode(s,Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void initWebView() {
        MyJavaScriptInterface myJavaScriptInterface = new MyJavaScriptInterface(WebViewActivity.this);

        // Makes the interface object callable from page scripts under the name util.
        webview.addJavascriptInterface(myJavaScriptInterface, "util");

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returns true only after handing a weixin, alipays, mailto, tel or mqqopensdkapi
                // link to another app through ACTION_VIEW; if startActivity throws, for example
                // because no app handles the scheme, the exception is swallowed and false lets the
                // WebView load the url itself.
                if (url == null) return false;

                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:")//电话
                            || url.startsWith("mqqopensdkapi://")) { //qq

                        //如果加载的url是上面几种情况
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent); //打开相对应的应用
                        return true;

                    }
                } catch (Exception e) {
                }

                return false;//true表示拦截url,false不拦截url
            }
        };
        webview.setWebViewClient(webViewClient);

        // The page loads only when CookieManager reports a non-empty cookie for Api.BASEURL;
        // otherwise the WebView stays blank.
        boolean cookieSet = syncCookie();
        if (cookieSet) {
            webview.loadUrl(url);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // tv_title is bound to this handler but has no case, so a title click does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;

        }
    }

    //监听回退按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == event.KEYCODE_BACK) {
            //webView后退
            if (webview.canGoBack()) {
                // Consuming the key keeps the activity open while page history remains; with no
                // history the default handling runs.
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared static keeps a later instance started without the extra from seeing
        // this value, since onCreate only ever overwrites it with a non-empty one.
        if (zhushu!=null){
            zhushu = null;
        }
        if (webview != null) {
            webview.clearHistory();
            webview.clearCache(true);
            webview.removeAllViews();
            // The WebView is detached from its container before destroy(), and nulling the field
            // makes this block run only once.
            aboutFragment.removeView(webview);
            webview.destroy();
            webview = null;
        }
    }


    public boolean syncCookie() {
        // Before Lollipop, CookieSyncManager must exist before CookieManager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(MyAplacation.getContext());
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // The login cookie goes to the app's own server only, not to the host of the page.
        cookieManager.setCookie(Api.BASEURL, cookies);
        String newCookie = cookieManager.getCookie(Api.BASEURL);
        // True whenever any cookie for the base url can be read back, not only the one just set.
        return TextUtils.isEmpty(newCookie) ? false : true;
    }

    //分享
    private void showShare(String s) {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // The same url serves as the title link, share link and site link; the image is a fixed
        // address and the comment is empty.
        oks.setTitle(webtitle);
        oks.setTitleUrl(url);

        oks.setText(s);
        oks.setImageUrl("http://app.example/steady/images/logo@2x.png");
        oks.setUrl(url);
        oks.setComment("");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(this);


    }
}
