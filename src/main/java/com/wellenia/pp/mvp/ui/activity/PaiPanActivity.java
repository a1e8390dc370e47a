/*
 * Shows a chart screen for one User: four tabs, each a fragment built through an ARouter route
 * with that user attached. initData first injects the user from the launch intent, then builds the
 * top bar, then the pager and its tab labels. A top-bar button opens the calculate screen and
 * closes this page. It passes the user from the latest cached CalculateDataEvent, or this screen's
 * own user if none is cached.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jess.arms.mvp.IView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.User;

import base.MvpActivity;
import cache.CacheHolder;
import event.CalculateDataEvent;

import helper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import module.AppModule;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("NonConstantResourceId")
@Route(path = "/activity/paiPan")
public class PaiPanActivity extends MvpActivity<Object> implements IView {

    /**
     * Set from the "user" intent extra by ARouter.inject in initData. It stays null if the extra
     * is absent.
     */
    @Autowired(name = "user")
    User user;

    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.tl_nav)
    TabLayout mTlNav;
    @BindView(R.id.vp_container)
    ViewPager2 mVpContainer;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityHelper.init(this);

        // Must come before the adapter is set, because every page reads user when it is created.
        ARouter.getInstance().inject(this);
        mTopBar.setTitle("知星-排盘");
        View rightView = View.inflate(this, R.layout.view_tesing_pai, null);


        RelativeLayout.LayoutParams rightParams = mTopBar.generateTopBarTextButtonLayoutParams();
        rightParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.public_dp_16);
        LinearLayout llLeft = rightView.findViewById(R.id.linear_layout_left);
        LinearLayout llRight = rightView.findViewById(R.id.linear_layout_right);
        // The inflated view holds two areas. The left one only closes the page; the right one
        // opens the calculate screen first.
        mTopBar.addRightView(rightView, R.id.calculate_index, rightParams);
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the event that onEvent stored under the same key, or this screen's user
                // before any event came.
                CalculateDataEvent calculateData = (CalculateDataEvent) CacheHolder.get("calculateData");
                // The calculate screen is started before this page finishes, so going back from it
                // does not return here.
                ARouter.getInstance().build("/activity/calculate").withSerializable("user", calculateData == null ? user : calculateData.getUser()).navigation();
                closePage();
            }
        });
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePage();
            }
        });
        final List<String> titles = new ArrayList<String>();
        titles.add("基础命盘");
        titles.add("八字细盘");
        titles.add("紫微三合");
        titles.add("紫微四化");
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTlNav, mVpContainer, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // setTooltipText exists only from API 26 (O), hence the version check. Long-click
                // is turned off on every version, so no tooltip shows on press-and-hold.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.setTooltipText(null);
                }
                tab.view.setLongClickable(false);  //设置下属性，取消TooltipText
                tab.setText(titles.get(position));
            }
        });
        mVpContainer.setUserInputEnabled(false);
        mVpContainer.setPageTransformer(new CompositePageTransformer());
        // The page limit equals the tab count (4), so each tab's fragment is kept once it is
        // created.
        mVpContainer.setOffscreenPageLimit(titles.size());
        // Swiping is disabled above, so only tab taps through the mediator change pages.
        mVpContainer.setAdapter(new FragmentStateAdapter(this) {

            @Override
            @NonNull
            public Fragment createFragment(int position) {

                // Positions 0 to 3 map to the four routes in the same order as titles. Any
                // position above 2 goes to the last route.
                if (position == 0) {
                    return (Fragment) ARouter.getInstance().build("/activity/BaseCount").withSerializable("user", user).navigation();
                } else if (1 == position) {
                    return (Fragment) ARouter.getInstance().build("/fragment/CbaZiDetail").withSerializable("user", user).navigation();
                } else if (2 == position) {
                    return (Fragment) ARouter.getInstance().build("/fragment/sanHe").withSerializable("user", user).navigation();
                } else{
                    return (Fragment) ARouter.getInstance().build("/fragment/siHua").withSerializable("user", user).navigation();
                }
            }

            @Override
            public int getItemCount() {
                // Must match titles.size(), because the mediator asks titles for a label at each
                // position. A larger count would index past the list.
                return 4;
            }
        });
        // Attached last: TabLayoutMediator needs the pager to have an adapter already, and it then
        // creates one tab per adapter item.
        tabLayoutMediator.attach();

    }

    /**
     * Keeps the newest CalculateDataEvent in CacheHolder under "calculateData" for the right-hand
     * button. A null message clears the entry, so the button falls back to this screen's user.
     */
    @Subscribe
    public void onEvent(CalculateDataEvent message) {
        if (message == null) {
            CacheHolder.remove("calculateData");
        } else {
            CacheHolder.put("calculateData", message);
        }
    }

    public void closePage() {
        finish();
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pai_pan;
    }

    @Override
    public void setupActivityComponent(@NonNull AppModule appModule) {

    }

}
