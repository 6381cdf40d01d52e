package com.prilato.wendaxiaomi.popw;

import android.view.View;

public class CommonUtil {

    /**
     * Measures a view that is not laid out yet, so that getMeasuredWidth/Height give its
     * natural size.
     */
    public static void measureWidthAndHeight(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }
}
