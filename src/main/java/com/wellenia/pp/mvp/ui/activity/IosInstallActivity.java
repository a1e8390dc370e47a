/*
 * Shows an install help screen with a back button that closes it and a title. Its instruction text
 * contains one span that opens a web page in the browser when tapped. Everything is set up once in
 * initData.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.mvp.IView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.wellenia.pp.R;

import base.MvpActivity;

import module.AppModule;

import helper.Browser;

@SuppressLint("NonConstantResourceId")
@Route(path = "/activity/iosInstall")
public class IosInstallActivity extends MvpActivity implements IView {

    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.tv_ios_install_1)
    QMUISpanTouchFixTextView mTvIosInstall1;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mTopBar.setTitle(R.string.help_update_version);

        String instruction = getString(R.string.ios_install_1);
        SpannableString spannable = new SpannableString(instruction);
        // The span is drawn in the app's text_color_blue and without the default link underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Browser.openUrl(IosInstallActivity.this, "https://app.example/profile.mobileconfig");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.text_color_blue));
                ds.setUnderlineText(false);
            }
        };
        // The span covers characters 4 through 10 of the instruction string, because end index 11
        // is exclusive. The string must have at least 11 characters or setSpan throws, and the
        // range must be moved if the wording changes.
        spannable.setSpan(clickableSpan, 4, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The movement method is what passes taps on the text to the ClickableSpan's onClick.
        mTvIosInstall1.setMovementMethodDefault();
        mTvIosInstall1.setText(spannable);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ios_install_activity;
    }

    @Override
    public void setupActivityComponent(@NonNull AppModule appModule) {

    }

    public void finishActivity() {
        finish();
    }
}
