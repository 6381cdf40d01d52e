package com.prilato.wendaxiaomi.popw;

import android.view.View;

public class CommonUtil {

    /**
     * Measures a view that is not laid out yet at the screen's width, the width of the
     * MATCH_PARENT popups it sizes, so that getMeasuredHeight gives the height it shows at.
     */
    public static void measureWidthAndHeight(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }
}
