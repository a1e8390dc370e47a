/*
 * Builds the help screen: it titles the top bar, shows the installed app version and wires click
 * streams on three text views. The account item opens a full-screen popup, built on first use,
 * whose two buttons either launch another app's launcher activity or just close the popup. The
 * protocol item opens a fixed web page, and the update item starts a version check whose result
 * arrives through showUpdateDialog. The loading dialog and the popup are kept in fields, created
 * on demand, nulled when dismissed and dismissed again in onDestroyView.
 */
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
import com.jakewharton.rxbinding2.view.RxView;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.Version;
import com.wellenia.pp.mvp.presenter.HelpPresenter;

import app.di.component.HelpComponentImpl;

import dialog.UpdateDialog;

import base.BaseFragment;

import module.AppModule;

import io.reactivex.functions.Consumer;

import helper.Browser;

import contract.HelpViewModule;

/**
 * <p>描述：帮助界面</p>
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/fragment/help")
public class HelpFragment extends BaseFragment<HelpPresenter> implements HelpViewModule {
    /**
     * These fields are filled in by HelpFragment_ViewBinding, which looks each one up by the id
     * given here.
     */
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

    /**
     * Non-null only while a loading tip is shown; showLoading and hideLoading treat null as "not
     * showing", so repeated calls neither stack dialogs nor dismiss one twice.
     */
    private QMUITipDialog loadingDialog;
    /**
     * Built on the first tap of the account item and reset to null by its own dismiss listener, so
     * the next tap builds a fresh popup.
     */
    private QMUIFullScreenPopup sharePopup;

    @Override
    public void showUpdateDialog(Version version) {
        String currentVersion = QMUIPackageHelper.getAppVersion(context);
        // The dot-separated parts are compared as numbers, so "1.9.0" against "1.10.0" counts as
        // older and offers the update.
        boolean showUpdate = version != null && (compareVersions(currentVersion, version.getVersionName()) < 0);
        // The dialog is shown even when there is no newer version; showUpdate tells it which case
        // to present, and a null version counts as no update.
        UpdateDialog updateDialog = new UpdateDialog(context, showUpdate);
        updateDialog.setListener(new UpdateDialog.Listener() {
            @Override
            public void onConfirm() {
                // Confirm does nothing when the version or its download URL is missing or empty.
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
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.app_name));
        // This is the same installed-version string that showUpdateDialog compares against.
        mTvVersionName.setText(QMUIPackageHelper.getAppVersion(context));
        RxView.clicks(mTvWxAccount).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) {
                // Runs once for each popup lifetime; because the dismiss listener below clears the
                // field, a tap after a dismiss re-inflates the view.
                if (sharePopup == null) {
                    View contentView = View.inflate(context, R.layout.view_share, null);
                    TextView tvOpenWx = contentView.findViewById(R.id.tv_share_open_wx);
                    TextView tvOpenedWx = contentView.findViewById(R.id.tv_share_opened_wx);
                    RxView.clicks(tvOpenWx).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object click) {
                            try {
                                // Targets an explicit launcher component in another package, and
                                // NEW_TASK starts it in its own task. If that package is absent,
                                // startActivity throws ActivityNotFoundException, which is caught
                                // below to show a message instead.
                                Intent intent = new Intent("android.intent.action.MAIN");
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                                // Dismissing fires the listener registered below, which sets
                                // sharePopup to null.
                                if (sharePopup != null) sharePopup.dismiss();
                            } catch (ActivityNotFoundException e) {
                                showMessage("检查到您手机没有安装微信，请安装后使用该功能");
                            }
                        }
                    });
                    RxView.clicks(tvOpenedWx).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object click) {
                            if (sharePopup != null) sharePopup.dismiss();
                        }
                    });
                    // Assigned before the show() call at the end of this handler, which needs the
                    // field to be non-null.
                    sharePopup = QMUIPopups.fullScreenPopup(context).addView(contentView);
                    sharePopup.onDismiss(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            sharePopup = null;
                        }
                    });
                }
                // Anchored on the fragment's root view; reached both right after building and on
                // later taps while the popup still exists.
                sharePopup.show(getView());
            }
        });
        RxView.clicks(mTvProtocol).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) {
                Browser.openUrl(context, "https://app.example/agreement/privacy.html");
            }
        });
        RxView.clicks(mTvUpdateVersion).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) {
                // presenter is set up by setupFragmentComponent(); it is expected to call back into showLoading,
                // hideLoading and showUpdateDialog.
                presenter.checkVersion();
            }
        });
    }

    @Override
    public void setupFragmentComponent(@NonNull AppModule appModule) {
        // Builds the component from the app module with this fragment as its view, then injects
        // this fragment's fields, including presenter.
        HelpComponentImpl.builder()
                .setModule(appModule)
                .setView(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the returned view to the caller.
        return inflater.inflate(R.layout.fragment_help, container, false);
    }


    @Override
    public void onDestroyView() {
        // Dismissing and dropping both windows here keeps either one from staying on screen after
        // the view is destroyed.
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
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Creates and shows a dialog only when none is held, so a second showLoading before
        // hideLoading is ignored.
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("请稍后").create();
            loadingDialog.show();
        }
    }

    /**
     * Compares two versions part by part ("1.10.0" is above "1.9.0"); a missing part counts as 0.
     */
    static int compareVersions(String a, String b) {
        // split takes a regex, so the dot is escaped; each part must be a plain integer or
        // parseInt throws NumberFormatException.
        String[] pa = a.split("\\."), pb = b.split("\\.");
        // Loops to the longer array's length. For example, "1.2" against "1.2.0" compares 1 with
        // 1, 2 with 2 and 0 with 0, then returns 0.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = Integer.compare(i < pa.length ? Integer.parseInt(pa[i]) : 0, i < pb.length ? Integer.parseInt(pb[i]) : 0);
            // The first differing part decides: "2.0" against "1.9.9" stops at 2 against 1 and
            // returns a positive value.
            if (diff != 0) return diff;
        }
        // Reached only when every part compared equal.
        return 0;
    }
}
