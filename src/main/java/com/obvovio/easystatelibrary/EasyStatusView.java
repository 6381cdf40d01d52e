package com.obvovio.easystatelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A state container around a screen's content. The app only ever shows the content state, so
 * this is a FrameLayout that shows the content child it holds.
 */
public class EasyStatusView extends FrameLayout {

    public EasyStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
