// Stand-in for the BGABanner library, which no registry serves: a banner whose pages (one
// ImageView per model, filled by the Adapter) are paged by the support library's ViewPager, with
// the current page's tip at the bottom; a tap on a page goes to the Delegate.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the BGABanner library, which by default turns its pages by itself, loops from the last
 * page back to the first and draws indicator dots, this stub moves only on a swipe, stops at
 * either end and shows the tip text alone; its adapter and delegate also take only ImageView pages
 * with String models.
 */
public class BGABanner extends FrameLayout {

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager pager;
    private final TextView tip;
    private final List<String> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private Adapter<ImageView, String> adapter;
    private Delegate<ImageView, String> delegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0x66000000);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        tip.setPadding(2 * pad, pad, 2 * pad, pad);
        tip.setSingleLine(true);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        showTip(0);
    }

    public void setAdapter(Adapter<ImageView, String> adapter) {
        this.adapter = adapter;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setDelegate(Delegate<ImageView, String> delegate) {
        this.delegate = delegate;
    }

    /** One page per model; tips (may be null or shorter) are the texts shown under the pages. */
    public void setData(List<String> models, List<String> tips) {
        this.models.clear();
        this.models.addAll(models);
        this.tips.clear();
        if (tips != null) this.tips.addAll(tips);
        pager.getAdapter().notifyDataSetChanged();
        showTip(pager.getCurrentItem());
    }

    private void showTip(int position) {
        String text = position < tips.size() ? tips.get(position) : null;
        tip.setText(text);
        tip.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null && position < models.size()) {
                        delegate.onBannerItemClick(BGABanner.this, page, models.get(position), position);
                    }
                }
            });
            container.addView(page);
            if (adapter != null) adapter.fillBannerItem(BGABanner.this, page, models.get(position), position);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE; // new data: make every page again
        }
    }
}
