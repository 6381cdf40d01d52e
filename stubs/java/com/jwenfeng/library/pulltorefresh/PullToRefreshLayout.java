// Stand-in for the PullToRefreshLayout library, which no registry serves: a FrameLayout around a
// list (its first child from the layout). A touch drag down while the list is at its top, or up
// while it is at its end, pulls the list along; let go past the trigger distance (50 dp of pull,
// i.e. a 100 dp drag) and it calls refresh() or loadMore() and stays open with a small text until
// finishRefresh() / finishLoadMore(). No new pull starts while one is open.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {
    private static final int NONE = 0, DOWN = 1, UP = -1;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final float trigger;
    private BaseRefreshListener listener;
    private float downY;
    private float offset;
    private int pull = NONE;
    private boolean busy;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 50 * getResources().getDisplayMetrics().density;
        header = addHint(Gravity.TOP);
        footer = addHint(Gravity.BOTTOM);
    }

    private TextView addHint(int gravity) {
        TextView hint = new TextView(getContext());
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.GRAY);
        hint.setTextSize(13);
        hint.setHeight((int) trigger);
        hint.setVisibility(INVISIBLE);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return hint;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        reset();
    }

    public void finishLoadMore() {
        reset();
    }

    /** The wrapped list: the first child that is not one of the hint texts. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    /** Which pull a drag of dy starts: down at the list's top, up at its end, else none. */
    private int pullFor(float dy) {
        View list = content();
        if (dy > touchSlop && (list == null || !list.canScrollVertically(-1))) return DOWN;
        if (dy < -touchSlop && (list == null || !list.canScrollVertically(1))) return UP;
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pull = pullFor(ev.getY() - downY);
                break;
        }
        return pull != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == NONE) pull = pullFor(ev.getY() - downY);
                if (pull != NONE) drag(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                if (pull != NONE) drag(ev.getY() - downY);
                release();
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        return true;
    }

    private void drag(float dy) {
        offset = pull == DOWN ? Math.max(0, Math.min(dy / 2, 3 * trigger)) : Math.min(0, Math.max(dy / 2, -3 * trigger));
        boolean enough = Math.abs(offset) >= trigger;
        if (pull == DOWN) show(header, enough ? "释放刷新" : "下拉刷新");
        else show(footer, enough ? "释放加载" : "上拉加载");
    }

    private void release() {
        if (pull == NONE || Math.abs(offset) < trigger) {
            reset();
            return;
        }
        busy = true;
        offset = pull * trigger;
        if (pull == DOWN) {
            show(header, "正在刷新…");
            if (listener != null) listener.refresh();
        } else {
            show(footer, "正在加载…");
            if (listener != null) listener.loadMore();
        }
    }

    private void show(TextView hint, String text) {
        hint.setText(text);
        hint.setVisibility(VISIBLE);
        View list = content();
        if (list != null) list.setTranslationY(offset);
    }

    private void reset() {
        busy = false;
        pull = NONE;
        offset = 0;
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
        View list = content();
        if (list != null) list.setTranslationY(0);
    }
}
