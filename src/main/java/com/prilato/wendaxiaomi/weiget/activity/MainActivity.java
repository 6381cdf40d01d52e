/*
 * Hosts the app's four main pages as fragments stacked in one FrameLayout. A bottom navigation bar
 * switches between them by showing one page and hiding the rest, so each page keeps its state
 * instead of being rebuilt. onCreate binds the views, publishes the activity through the static
 * instance, builds the fragments and then wires the bar, and later taps go through
 * onNavigationItemSelected. The back key needs two presses within two seconds to close the screen,
 * and two getters look pages up by tag for other code.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.utils.BottomNavigationViewHelper;
import com.prilato.wendaxiaomi.weiget.BaseActivity;
import com.prilato.wendaxiaomi.weiget.BaseFragment;
import com.prilato.wendaxiaomi.weiget.fragment.CollectFragment;
import com.prilato.wendaxiaomi.weiget.fragment.FragmentFactory;
import com.prilato.wendaxiaomi.weiget.fragment.GroundFragment;

/**
 * 主页面,含有4个子页面,首页/悬赏/发现/我的
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.navigation)
    BottomNavigationView btNavigation;

    public BottomNavigationView getBtNavigation() {
        return btNavigation;
    }


    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Set in onCreate to the most recently created MainActivity, so code without a reference can
     * reach it; it is null until the first onCreate runs.
     */
    public static MainActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because the @BindView fields are looked up in the
        // inflated layout; btNavigation and fl are null before this line.
        ButterKnife.bind(this);
        instance = this;
        // The fragments are built before the listener is attached, so every navigation callback
        // finds homeFragment and the other three fields already set.
        initFirstFragment();
        BottomNavigationViewHelper.disableShiftMode(btNavigation);
        btNavigation.setOnNavigationItemSelectedListener(this);
    }

    //Fragment初始化
    private void initFirstFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Removes fragments the FragmentManager may have restored after the activity was
        // recreated, so new copies are not stacked on old ones; the tags checked are the strings
        // of 0 up to getFragmentCount() inclusive, so a count of 4 checks five tags.
        for (int i = 0; i <= FragmentFactory.getFragmentCount(); i++) {
            Fragment fragment = fm.findFragmentByTag("" + i);
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragmentTransaction.commit();
        // meFragment is fetched here but not added to the container; it is added the first time
        // item_me is selected, through the isAdded check in that case.
        homeFragment = FragmentFactory.getFragment(0);
        groundFragment = FragmentFactory.getFragment(1);
        findFragment = FragmentFactory.getFragment(2);
        meFragment = FragmentFactory.getFragment(3);
        // After this commit only the home page is visible, and the other two added pages sit
        // hidden in the same container.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl, homeFragment, C.Zeor)
                .add(R.id.fl, groundFragment, C.One)
                .add(R.id.fl, findFragment, C.Two)
                .show(homeFragment)
                .hide(groundFragment)
                .hide(findFragment)
                .commit();
    }

    private BaseFragment homeFragment;
    private BaseFragment groundFragment;
    private BaseFragment findFragment;
    private BaseFragment meFragment;

    //底部导航按钮切换监听
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every case follows the same steps: add the target page if the manager does not hold it
        // yet, show it, hide the other three, then commit. A new tab needs its own case with the
        // same steps and a hide for it in every other case.
        FragmentTransaction transaction;
        switch (item.getItemId()) {
            case R.id.item_home:
                transaction = getSupportFragmentManager().beginTransaction();
                if (!homeFragment.isAdded()) {
                    transaction.add(R.id.fl, homeFragment, C.Zeor);
                }
                transaction.show(homeFragment)
                        .hide(groundFragment)
                        .hide(findFragment)
                        .hide(meFragment)
                        .commit();
                break;
            case R.id.item_task:
                transaction = getSupportFragmentManager().beginTransaction();
                if (!groundFragment.isAdded()) {
                    transaction.add(R.id.fl, groundFragment, C.One);
                }
                transaction.show(groundFragment)
                        .hide(homeFragment)
                        .hide(findFragment)
                        .hide(meFragment)
                        .commit();
                break;
            case R.id.item_find:
                transaction = getSupportFragmentManager().beginTransaction();
                if (!findFragment.isAdded()) {
                    transaction.add(R.id.fl, findFragment, C.Two);
                }
                transaction.show(findFragment)
                        .hide(homeFragment)
                        .hide(groundFragment)
                        .hide(meFragment)
                        .commit();

                break;
            case R.id.item_me:
                transaction = getSupportFragmentManager().beginTransaction();
                if (!meFragment.isAdded()) {
                    transaction.add(R.id.fl, meFragment, C.Three);
                }
                transaction.show(meFragment)
                        .hide(homeFragment)
                        .hide(groundFragment)
                        .hide(findFragment)
                        .commit();
                break;
        }
        // Returning true makes the BottomNavigationView mark the tapped item as selected.
        return true;
    }


    /**
     * Time of the last back press that only showed the hint; it starts at 0, so the first press is
     * always more than 2000 ms later and shows the toast.
     */
    private long mkeyTime;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // true consumes the back key, so the system's default handling, which closes the activity,
        // does not run on the first press.
        boolean ret = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: the hint is shown at time t; a press at t+1500 closes the screen, while
                // a press at t+2500 shows the hint again and restarts the two-second window.
                if ((System.currentTimeMillis() - mkeyTime) > 2000) {
                    mkeyTime = System.currentTimeMillis();
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                } else {
                    finish();
                }
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }

        return ret;
    }

    /**
     * Looks the page up by the C.One tag rather than returning the field, so the result is null
     * when nothing is registered under that tag; the cast expects a GroundFragment there.
     */
    public BaseFragment getGroundFragment() {
        FragmentManager fm = getSupportFragmentManager();
        GroundFragment fragment = (GroundFragment) fm.findFragmentByTag(C.One);
        return fragment;
    }

    /**
     * Same tag lookup as getGroundFragment, using C.Two and expecting a CollectFragment under that
     * tag.
     */
    public BaseFragment getColletFragment() {
        FragmentManager fm = getSupportFragmentManager();
        CollectFragment fragment = (CollectFragment) fm.findFragmentByTag(C.Two);
        return fragment;
    }

}
