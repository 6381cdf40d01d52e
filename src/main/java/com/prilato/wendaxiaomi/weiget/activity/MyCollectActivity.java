/*
 * Builds a tabbed collection screen: after inflating the layout and binding its views, it gives
 * the ViewPager an adapter whose pages come from McFragmentFactory and whose titles come from a
 * string array resource, then links the TabLayout to that pager.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.weiget.BaseActivity;
import com.prilato.wendaxiaomi.weiget.fragment.McFragmentFactory;

/**
 * 用途：我的收藏. Four tabs (article, question, case, video) over the McFragmentFactory lists.
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mycollect_tablayout)
    TabLayout mycollectTablayout;
    @BindView(R.id.mycollect_viewpager)
    ViewPager mycollectViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.mycollect_title);
        // The array needs at least getFragmentCount() entries, or getPageTitle throws
        // ArrayIndexOutOfBoundsException.
        final String[] tabs = getResources().getStringArray(R.array.mycollect_tabs);
        mycollectViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return McFragmentFactory.getFragment(position);
            }

            @Override
            public int getCount() {
                return McFragmentFactory.getFragmentCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        // Must come after setAdapter, because it builds one tab per adapter page, titled by
        // getPageTitle.
        mycollectTablayout.setupWithViewPager(mycollectViewpager);
    }

    /**
     * Any click reaching here finishes the activity; the view argument is not inspected.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
