/*
 * Hosts the main screen: a four-page ViewPager2 whose pages are fragments resolved through ARouter
 * paths, driven by a bottom navigation bar built from the same NavInfo list. initData fills
 * navInfoList, adds one menu item per entry and then attaches the adapter, so the list index links
 * each menu item, page and route path. Tab taps, selectTab and onNewIntent all move the pager, and
 * the page callback then checks the matching menu item. Back must be pressed twice within two
 * seconds to finish.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jess.arms.mvp.IView;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.NavInfo;

import helper.ActivityHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import base.MvpActivity;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import module.AppModule;

import util.RxUtils;

/**
 * @activity: MainActivity
 * @description: 首页
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/activity/main")
public class MainActivity extends MvpActivity implements IView {

    @BindView(R.id.bnv_main_nav)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.vp_main_container)
    ViewPager2 mViewPager;

    /**
     * Keeps the bottom bar in step with the pager. Menu item i was added from navInfoList entry i,
     * so the page position is also the menu index.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            mBottomNavigationView.getMenu().getItem(position).setChecked(true);
        }
    };
    /**
     * Filled only in initData. pageAdapter, selectTab and onNewIntent all read it, so none of them
     * may run before initData.
     */
    private ArrayList<NavInfo> navInfoList;
    private final FragmentStateAdapter pageAdapter = new FragmentStateAdapter(this) {
        // Must agree with getItemId: an id is present when it equals the hashCode of some entry's
        // target path. Any other id makes the adapter treat that fragment as gone.
        @Override
        public boolean containsItem(long itemId) {
            for (NavInfo info : navInfoList) {
                if (info.getTargetPath().hashCode() == itemId) {
                    return true;
                }
            }
            return false;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Builds the page from the entry's route. If ARouter returns null, a blank Fragment is
            // used instead, so the pager still gets a page at that position.
            Fragment fragment = (Fragment) ARouter.getInstance().build(navInfoList.get(position).getTargetPath()).navigation(MainActivity.this);
            return fragment != null ? fragment : new Fragment();
        }

        @Override
        public int getItemCount() {
            return navInfoList.size();
        }

        @Override
        public long getItemId(int position) {
            // The page id comes from the route path, so a page keeps its identity by path rather
            // than by position.
            return navInfoList.get(position).getTargetPath().hashCode();
        }
    };
    /**
     * Set by the first back press and cleared by the two-second timer in onBackPressed.
     */
    private boolean backPressedOnce = false;

    public void closeActivity() {
        finish();
    }

    public void selectTab(String key) {
        // Stays 0 when no entry's path equals key, including a null key, so an unknown key shows
        // the first page.
        int position = 0;
        for (int i = 0; i < navInfoList.size(); i++) {
            NavInfo info = navInfoList.get(i);
            if (TextUtils.equals(info.getTargetPath(), key)) {
                position = i;
                break;
            }
        }
        // false jumps without a scroll animation. onPageSelected then checks the matching menu
        // item.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void setupActivityComponent(@NonNull AppModule appModule) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The path in the "paramString" extra picks the page the same way selectTab does. A
        // missing or unknown path falls back to page 0.
        String targetPath = intent.getStringExtra("paramString");
        int position = 0;
        for (int i = 0; i < navInfoList.size(); i++) {
            if (TextUtils.equals(navInfoList.get(i).getTargetPath(), targetPath)) {
                position = i;
                break;
            }
        }
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityHelper.init(this);

        navInfoList = new ArrayList<>();
        navInfoList.add(new NavInfo(R.drawable.main_mingpan_logo_selector, "/fragment/userInfo", getString(R.string.main_mingpan)));
        navInfoList.add(new NavInfo(R.drawable.main_calculate_logo_selector, "/fragment/calculate", getString(R.string.main_calculate)));
        navInfoList.add(new NavInfo(R.drawable.main_help_logo_selector, "/fragment/help", getString(R.string.main_help)));
        navInfoList.add(new NavInfo(R.drawable.main_setting_logo_selector, "/fragment/setting", getString(R.string.main_setting)));

        for (NavInfo info : navInfoList) {
            // Items are appended in list order, so item i and page i describe the same entry.
            mBottomNavigationView.getMenu().add(info.getTitle()).setIcon(info.getIcon());
        }
        // 关闭图标着色
        mBottomNavigationView.setItemIconTintList(null);
        // The tapped item is matched back to its entry by title text, and with no match the first
        // page is selected. Returning true lets the bar mark the item as selected.
        mBottomNavigationView.setOnItemSelectedListener(item -> {
            int position = 0;
            String title = item.getTitle().toString();
            for (int i = 0; i < navInfoList.size(); i++) {
                NavInfo info = navInfoList.get(i);
                if (TextUtils.equals(info.getTitle(), title)) {
                    position = i;
                    break;
                }
            }
            mViewPager.setCurrentItem(position, false);
            return true;
        });
        // Swiping is off, so only the bar, selectTab and onNewIntent change pages.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setPageTransformer(new CompositePageTransformer());
        // A limit equal to the page count (4) keeps every page alive once it is created, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(navInfoList.size());
        // Attached only after navInfoList is filled, because the adapter reads it for its count
        // and ids.
        mViewPager.setAdapter(pageAdapter);
        mViewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        if (!backPressedOnce) {
            backPressedOnce = true;
            showMessage("再按一次退出程序");
            // Example: a press at 0 s sets the flag. A second press before 2 s finishes the
            // activity. After 2 s the timer clears the flag, and the next press only shows the
            // message again.
            Observable.timer(2, TimeUnit.SECONDS).compose(RxUtils.bindToLifecycle(this)).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    backPressedOnce = false;
                }
            });
        } else {
            closeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, pairing with the registration at the end of initData.
        mViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroy();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
