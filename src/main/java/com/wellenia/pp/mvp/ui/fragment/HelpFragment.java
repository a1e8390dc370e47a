package com.wellenia.pp.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.Version;
import com.wellenia.pp.mvp.presenter.HelpPresenter;

import app.di.component.HelpComponentImpl;

import d3.q_2;

import dialog.UpdateDialog;

import loading.LoadingDialog;

import base.BaseFragment;

import popup.PopupBuilder;
import popup.SharePopup;

import di.AppModule;

import n2.c_2;

import utils.AppUtils;
import utils.LayoutUtils;

import helper.Browser;
import helper.RxViews;

import contract.HelpViewModule;

/**
 * <p>描述：帮助界面</p>
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/fragment/help")
public class HelpFragment extends BaseFragment<HelpPresenter> implements HelpViewModule {
    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.tv_help_version_name)
    TextView mTvVersionName;
    @BindView(R.id.tv_help_wx_account)
    TextView mTvWxAccount;
    @BindView(R.id.tv_help_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_help_update_version)
    TextView mTvUpdateVersion;

    private LoadingDialog loadingDialog;
    private SharePopup sharePopup;

    /**
     * The dialog is always shown; showUpdate only decides which variant it is, and a null version
     * gives the no-update variant.
     */
    @Override
    public void showUpdateDialog(Version version) {
        String currentVersion = AppUtils.getVersionName(context);
        // This is a plain string comparison, character by character, so "1.2.0" against "1.3.0"
        // counts as older and offers the update.
        boolean showUpdate = version != null && (currentVersion.compareTo(version.getVersionName()) < 0);
        UpdateDialog updateDialog = new UpdateDialog(context, showUpdate);
        updateDialog.setListener(new UpdateDialog.Listener() {
            @Override
            public void onConfirm() {
                // The listener checks again for a null version or an empty download URL; in either
                // case confirming does nothing.
                if (null != version && !TextUtils.isEmpty(version.getDownloadUrl())) {
                    Browser.openUrl(context, version.getDownloadUrl());
                }
            }

            @Override
            public void onCancel() {
            }
        });
        updateDialog.show();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mTopBar.A(getString(R.string.app_name));
        mTvVersionName.setText(AppUtils.getVersionName(context));
        RxViews.clicks(mTvWxAccount).G(new c_2<q_2>() {
            @Override
            public void accept(q_2 click) {
                // The popup is built lazily and reused while it is open. The dismiss listener
                // clears it, so the next click inflates a fresh content view.
                if (sharePopup == null) {
                    View contentView = LayoutUtils.inflate(context, R.layout.view_share);
                    TextView tvOpenWx = contentView.findViewById(R.id.tv_share_open_wx);
                    TextView tvOpenedWx = contentView.findViewById(R.id.tv_share_opened_wx);
                    RxViews.clicks(tvOpenWx).G(new c_2<q_2>() {
                        @Override
                        public void accept(q_2 click) {
                            try {
                                // Targets the launcher screen of the com.tencent.mm package
                                // directly. If that app is not installed, startActivity throws
                                // ActivityNotFoundException and the toast below is shown.
                                Intent intent = new Intent("android.intent.action.MAIN");
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                // Starts the launcher in its own task rather than on top of this
                                // app's task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                                // Dismissing the popup runs its dismiss listener, which sets
                                // sharePopup back to null.
                                if (sharePopup != null) sharePopup.dismiss();
                            } catch (ActivityNotFoundException e) {
                                showToast("检查到您手机没有安装微信，请安装后使用该功能");
                            }
                        }
                    });
                    RxViews.clicks(tvOpenedWx).G(new c_2<q_2>() {
                        @Override
                        public void accept(q_2 click) {
                            if (sharePopup != null) sharePopup.dismiss();
                        }
                    });
                    sharePopup = PopupBuilder.with(context).build(contentView);
                    sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            sharePopup = null;
                        }
                    });
                }
                // The popup is anchored to this fragment's root view.
                sharePopup.show(getView());
            }
        });
        RxViews.clicks(mTvProtocol).G(new c_2<q_2>() {
            @Override
            public void accept(q_2 click) {
                Browser.openUrl(context, "https://app.example/agreement/privacy.html");
            }
        });
        RxViews.clicks(mTvUpdateVersion).G(new c_2<q_2>() {
            @Override
            public void accept(q_2 click) {
                // presenter is set up by inject(); it is expected to call back into showLoading,
                // hideLoading and showUpdateDialog.
                presenter.checkVersion();
            }
        });
    }

    @Override
    public void inject(@NonNull AppModule appModule) {
        HelpComponentImpl.builder()
                .appModule(appModule)
                .helpViewModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }


    @Override
    public void onDestroyView() {
        // Dismisses open dialogs and popups before the view goes away, so no window outlives it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (null != sharePopup) {
            sharePopup.dismiss();
            sharePopup = null;
        }
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
        // The dialog is set to null after dismissing, so the next showLoading() builds a new one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The guard stops repeated showLoading() calls from stacking several dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(context).setMessage("请稍后").create();
            loadingDialog.show();
        }
    }

}
