/*
 * Shows the saved people as a sorted, searchable list with a letter side bar, a manage mode for
 * deleting checked rows, and a popup form for adding or editing one person. The person's birth
 * time is picked on a solar or lunar date picker. Each add, edit and delete picks its target from
 * the app helper's token: with no token it goes to the local service from the app component,
 * otherwise to the presenter, which reports back through showUsers, showSearchError, showVersion
 * and the loading methods. The form writes into the shared currentUser, which showUserDialog,
 * addUser and resetUserForm replace or read, and the popup's dismiss listener resets it so the
 * next opening starts blank. Users are loaded on the first onResume and again on sync, login and
 * logout events.
 */
package com.wellenia.pp.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.model.entity.Version;
import com.wellenia.pp.mvp.presenter.UserInfoPresenter;
import com.wellenia.pp.mvp.ui.activity.MainActivity;
import com.wellenia.pp.mvp.ui.adapter.UserInfoAdapter;
import com.wellenia.pp.ziwei.baziUtil.model.Lunar;

import datepicker.BasePicker;
import datepicker.CenterRowDivider;
import datepicker.DateTimePicker;
import datepicker.PickerDialog;
import datepicker.TextWheel;
import datepicker.Wheel;

import dialog.UpdateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import base.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.LoginEvent;
import event.LogoutEvent;
import event.UserSyncEvent;

import helper.Browser;

import util.ChartSettingsLoader;

import app.di.component.AppComponent;
import app.di.component.UserInfoComponentImpl;

import module.AppModule;

import contract.UserInfoViewModule;

/**
 * 功能描述：某人信息界面
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/fragment/userInfo")
public class UserInfoFragment extends BaseFragment<UserInfoPresenter> implements UserInfoViewModule {

    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_user_info)
    RecyclerView mRvUserInfo;
    @BindView(R.id.wsb_letter)
    WaveSideBar mWsbLetter;
    /**
     * Tapping this container switches manage mode on and off; the data observer shows it only
     * while the list has rows.
     */
    @BindView(R.id.ll_manager_container)
    LinearLayout mLlManager;
    @BindView(R.id.ll_add_container)
    LinearLayout mLlAdd;
    /**
     * Select-all box, visible only in manage mode; its checked listener in initData drives the
     * adapter's selection and the delete button.
     */
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_manager)
    TextView mTvManager;

    private View popupView;
    /**
     * The popup's form views are null until the first showUserDialog call, which is why
     * resetUserForm checks them before touching them.
     */
    private EditText etName;
    private TextView tvBirthday;
    private EditText etRemark;
    private RadioGroup rgSex;
    private TextView tvPaiPan;
    /**
     * Null means no loading dialog is showing; showLoading creates one only when this is null, and
     * hideLoading and onStop set it back to null.
     */
    private QMUITipDialog loadingDialog;
    /**
     * Created lazily on the first showUserDialog call and reused for every later add or edit.
     */
    private QMUIFullScreenPopup paiPanPopup;
    /**
     * Working copy of the person in the form. A birthday of 0 means no birth time has been picked
     * yet; the save step rejects that when adding, and the date picker falls back to the current
     * time.
     */
    private User currentUser = new User();
    /**
     * Holds the name and remark text subscriptions so that each opening of the popup can drop the
     * previous ones before subscribing again.
     */
    private final CompositeDisposable formWatchers = new CompositeDisposable();

    /**
     * Rebuilds the top bar's right button from the token: a login button when the token is empty,
     * a settings button otherwise. Removing all right views first keeps repeated calls from login
     * and logout events from stacking buttons.
     */
    private void updateTopRightView() {
        AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
        String authToken = appComponent.provideAppHelper().getToken();

        mTopBar.removeAllRightViews();
        View view;
        if (TextUtils.isEmpty(authToken)) {
            view = View.inflate(context, R.layout.view_login, null);
            RelativeLayout.LayoutParams layoutParams = mTopBar.generateTopBarTextButtonLayoutParams();
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.public_dp_16);
            mTopBar.addRightView(view, R.id.user_login, layoutParams);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/activity/login").navigation();
                }
            });
        } else {
            view = View.inflate(context, R.layout.view_setting, null);
            RelativeLayout.LayoutParams layoutParams = mTopBar.generateTopBarTextButtonLayoutParams();
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.public_dp_16);
            mTopBar.addRightView(view, R.id.user_setting, layoutParams);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The settings tap only switches tabs when the host is MainActivity; under any
                    // other host the tap does nothing.
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).selectTab("/fragment/setting");
                    }
                }
            });
        }
    }

    /**
     * Reads users from the local service whatever the token is; the login and logout handlers call
     * this directly as well as loadUsers.
     */
    private void loadLocalUsers() {
        AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
        //noinspection unchecked
        ArrayList<User> users = (ArrayList<User>) appComponent.provideFirstService().queryAll().clone();
        if (users.isEmpty()) {
            // An empty list is still set so any rows shown before, such as remote rows before a
            // logout, are cleared before the empty view goes in.
            adapter.setNewDataAndIndex(new ArrayList<User>(), true);
            showEmpty();
        } else {
            showSortedUsers(users);
        }
    }

    // 远程服务器获取数据
    private void fetchRemoteUsers() {
        AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
        // The call only starts the request; the list is filled later when the presenter calls back
        // into this view.
        presenter.searchUsers(appComponent.provideAppHelper().getToken());
    }

    /**
     * Chooses the source by token: local when empty, remote otherwise. Used for the first load and
     * by the retry tap on the error view.
     */
    private void loadUsers() {
        AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
        String authToken = appComponent.provideAppHelper().getToken();
        if (TextUtils.isEmpty(authToken)) {
            loadLocalUsers();
        } else {
            fetchRemoteUsers();
        }
    }

    /**
     * Collections.sort uses User's own ordering, the same as showUsers uses for remote results, so
     * both sources show rows in one order.
     */
    private void showSortedUsers(ArrayList<User> users) {
        Collections.sort(users);
        adapter.setNewDataAndIndex(users, true);
    }

    /**
     * Runs when the data observer sees an empty list. If manage mode is on it also leaves it,
     * matching the off branch of the manage toggle: checks cleared, select-all unchecked and
     * delete disabled.
     */
    private void hideListControls() {
        mWsbLetter.setVisibility(View.INVISIBLE);
        mLlManager.setVisibility(View.GONE);

        if (adapter.isEditMode()) {
            mTvDelete.setVisibility(View.GONE);
            mCbAll.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.GONE);
            mLlAdd.setVisibility(View.VISIBLE);
            mTvManager.setSelected(false);
            mTvManager.setText("管理");
            adapter.setEditMode(false);
            adapter.deselectAll();
            mCbAll.setChecked(false);
            updateDeleteButton(0);
        }
    }

    /**
     * Delete is enabled only for a positive count; 0 disables it.
     */
    private void updateDeleteButton(int count) {
        mTvDelete.setEnabled(count > 0);
    }

    private void showListControls() {
        mWsbLetter.setVisibility(View.VISIBLE);
        mLlManager.setVisibility(View.VISIBLE);
    }

    /**
     * A position of -1 opens the form for a new person. A position of 0 or more edits that adapter
     * row, and the caller has already put a clone of the row into currentUser.
     */
    private void showUserDialog(int position) {
        if (null == paiPanPopup) {
            popupView = View.inflate(context, R.layout.pop_pai_pan, null);
            // The popup is 0.8 of the screen width (1080 gives 864 px) and is centred by
            // constraints on all four sides.
            int width = (int) (QMUIDisplayHelper.getScreenWidth(context) * 0.8f);
            ConstraintLayout.LayoutParams params =
                    new ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

            // The dismiss listener is attached once, together with the popup, so every dismissal,
            // whether by the close icon or after saving, runs resetUserForm.
            paiPanPopup = QMUIPopups.fullScreenPopup(context).addView(popupView, params)
                    .onDismiss(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            resetUserForm();
                        }
                    });
        }

        // popupView is reused, so these lookups return the same view instances on every opening;
        // the fields stay non-null after the first one.
        TextView tvAdd = popupView.findViewById(R.id.tv_add);
        ImageView ivClose = popupView.findViewById(R.id.iv_close);
        etName = popupView.findViewById(R.id.et_name);
        tvBirthday = popupView.findViewById(R.id.tv_birthday);
        etRemark = popupView.findViewById(R.id.et_remark);
        rgSex = popupView.findViewById(R.id.rg_sex);
        tvPaiPan = popupView.findViewById(R.id.tv_pai_pan);

        // Edit mode fills the fields from currentUser. The birthday is stored in seconds and
        // multiplied to milliseconds; for example 86400 becomes 86,400,000 ms and shows as
        // 1970-01-02 08:00 in GMT+8.
        if (-1 < position) {
            etName.setText(currentUser.getName());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            tvBirthday.setText(sdf.format(currentUser.getBirthday() * 1000L));
            etRemark.setText(currentUser.getRemark());
            // A sex of "2" checks female; any other value, null included, checks male.
            rgSex.check("2".equals(currentUser.getSex()) ? R.id.rb_sex_female : R.id.rb_sex_male);
            tvAdd.setText("修改用户");
            tvPaiPan.setText("保存修改");
        } else {
            tvAdd.setText("新增用户");
            tvPaiPan.setText("开始排盘");
        }

        RxView.clicks(ivClose).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) {
                paiPanPopup.dismiss();
            }
        });

        // Form edits go straight into currentUser, so currentUser holds the form state, not the
        // views. The reused fields drop the text watchers of the last opening first.
        formWatchers.clear();
        // skipInitialValue keeps the subscription from writing the field's current text back into
        // currentUser at the moment it subscribes.
        formWatchers.add(RxTextView.textChanges(etName).skipInitialValue().subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                currentUser.setName(charSequence.toString());
            }
        }));

        RxView.clicks(tvBirthday).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) {
                QMUIKeyboardHelper.hideKeyboard(etRemark);

                // These are static settings on Wheel and PickerDialog, so they are assigned again
                // before each picker is built.
                Wheel.rowHeight = getResources().getDimensionPixelSize(R.dimen.public_dp_50);
                // visibleRows depends on rowHeight, so rowHeight must be assigned on the line before
                // it. For example, 2000 / 2.5 / 150 = 5.33, which rounds to 5.
                Wheel.visibleRows = Math.round(QMUIDisplayHelper.getScreenHeight(context) / 2.5f / Wheel.rowHeight);
                PickerDialog.barTextSize = getResources().getDimensionPixelSize(R.dimen.public_sp_14);

                DateTimePicker.Builder builder =
                        new DateTimePicker.Builder(context, 15, new DateTimePicker.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(DateTimePicker picker, Date date, boolean isSolar) {
                        // A lunar pick is checked by building a Lunar from its year, month, day
                        // and hour. If that throws, the method returns before changing currentUser
                        // or the label, so the previous birth time stays.
                        if (!isSolar) {
                            java.util.Calendar calendar =
                                    java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                            calendar.setTime(date);
                            try {
                                new Lunar(
                                        calendar.get(java.util.Calendar.YEAR),
                                        calendar.get(java.util.Calendar.MONTH) + 1,
                                        calendar.get(java.util.Calendar.DAY_OF_MONTH),
                                        calendar.get(java.util.Calendar.HOUR_OF_DAY),
                                        0, 0);
                            } catch (Exception e) {
                                showMessage("无效的农历日期，请重新选择！");
                                return;
                            }
                        }
                        // 1-阳历，2-阴历
                        currentUser.setCalenderType(isSolar ? "1" : "2");
                        // The birthday is kept in whole seconds and the milliseconds are dropped;
                        // for example 1,700,000,000,999 ms is stored as 1,700,000,000.
                        currentUser.setBirthday(date.getTime() / 1000L);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault());
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                        // The label shows the hour only, with the minutes written as a literal 00,
                        // in the same GMT+8 format as the edit-mode fill.
                        tvBirthday.setText(sdf.format(date));
                    }
                });

                builder.setWheelInterceptor(new BasePicker.WheelInterceptor() {
                    @Override
                    public void intercept(TextWheel wheel, LinearLayout.LayoutParams param) {
                        // Each wheel the interceptor receives gets a centre divider inset by the 5
                        // dp padding on both sides and its own pair of text sizes.
                        int padding = getResources().getDimensionPixelSize(R.dimen.public_dp_5);
                        wheel.setCenterDecoration(new CenterRowDivider(context).setMargins(
                                padding, 0, padding, 0));
                        wheel.setTextSizes(
                                getResources().getDimensionPixelSize(R.dimen.public_sp_14),
                                getResources().getDimensionPixelSize(R.dimen.public_sp_16));
                    }
                });

                builder.setRowFormatter(new DateTimePicker.RowFormatter() {
                    @Override
                    public CharSequence format(DateTimePicker picker, int unit, int position, long value) {
                        // The unit picks the suffix; any unit other than year, month or day gets
                        // the hour suffix.
                        if (DateTimePicker.YEAR == unit) {
                            return String.format(Locale.getDefault(), "%d年", value);
                        } else if (DateTimePicker.MONTH == unit) {
                            return String.format(Locale.getDefault(), "%d月", value);
                        } else if (DateTimePicker.DAY == unit) {
                            return String.format(Locale.getDefault(), "%d日", value);
                        } else {
                            return String.format(Locale.getDefault(), "%d时", value);
                        }
                    }
                });

                DateTimePicker picker = builder.build();
                long birthday = currentUser.getBirthday();
                PickerDialog dialog = picker.getDialog();
                // A stored birthday reopens the picker at that time with the stored calendar type.
                // A birthday of 0 starts it at the current GMT+8 time and keeps the dialog's own
                // default calendar type.
                if (0 < birthday) {
                    picker.selectDate(birthday * 1000L);
                    dialog.setCalendarType(currentUser.getCalenderType());
                } else {
                    picker.selectDate(Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).getTimeInMillis());
                }
                dialog.show();
            }
        });

        formWatchers.add(RxTextView.textChanges(etRemark).skipInitialValue().subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                // An empty remark is stored as null, the same value the save and add calls send
                // for a blank remark.
                currentUser.setRemark(TextUtils.isEmpty(charSequence) ? null : charSequence.toString());
            }
        }));

        // Unlike the text watchers, this has no skipInitialValue, so subscribing copies the radio
        // button checked at that moment into currentUser straight away. In edit mode that is the
        // row's own sex.
        RxRadioGroup.checkedChanges(rgSex).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer checkedId) {
                // Male maps to "1" and any other checked id to "2".
                currentUser.setSex(R.id.rb_sex_male == checkedId ? "1" : "2");
            }
        });

        RxView.clicks(tvPaiPan).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) {
                QMUIKeyboardHelper.hideKeyboard(etRemark);
                // Adding needs a name and a nonzero birthday. Each failed check returns early,
                // which leaves the popup open with its input kept.
                if (-1 >= position) {
                    if (TextUtils.isEmpty(currentUser.getName())) {
                        showMessage(getString(R.string.user_name_hint));
                        return;
                    }
                    if (0 == currentUser.getBirthday()) {
                        showMessage(getString(R.string.user_birthday_hint));
                        return;
                    }
                    // The local id is the current time in milliseconds.
                    currentUser.setLocalId(String.valueOf(System.currentTimeMillis()));
                    // The clone is what gets stored. addUser then makes it currentUser, so the
                    // navigation below passes that same added and click-marked object.
                    User user = currentUser.clone();
                    addUser(user);
                    ARouter.getInstance().build("/activity/paiPan")
                            .withSerializable("user", currentUser).navigation();
                } else {
                    // Editing copies the form's fields onto the list's own row object and then
                    // re-sorts, so a renamed person moves to the right place. If no row exists at
                    // that position, only the storage update below runs.
                    User user = adapter.getItem(position);
                    if (null != user) {
                        user.setName(currentUser.getName());
                        user.setBirthday(currentUser.getBirthday());
                        user.setCalenderType(currentUser.getCalenderType());
                        user.setSex(currentUser.getSex());
                        user.setRemark(currentUser.getRemark());
                        adapter.sortData();
                    }
                    // The local update gets a clone of currentUser, which carries the ids of the
                    // original row because currentUser began as a clone of it. The remote update
                    // sends the same fields, with the id, one by one.
                    user = currentUser.clone();
                    AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
                    if (TextUtils.isEmpty(appComponent.provideAppHelper().getToken())) {
                        appComponent.provideFirstService().updateUser(user);
                    } else {
                        presenter.updateUser(
                                appComponent.provideAppHelper().getToken(),
                                currentUser.getId(),
                                currentUser.getName(),
                                currentUser.getBirthday(),
                                currentUser.getCalenderType(),
                                currentUser.getSex(),
                                currentUser.getLeapMonth(),
                                TextUtils.isEmpty(currentUser.getRemark()) ? null : currentUser.getRemark());
                    }
                }
                // Dismissing runs resetUserForm through the listener attached when the popup was
                // created.
                if (null != paiPanPopup) {
                    paiPanPopup.dismiss();
                }
            }
        });

        // The popup is shown on the fragment's root view.
        paiPanPopup.show(getView());
    }

    /**
     * Replaces currentUser with a blank person defaulting to sex "1" and clears whichever form
     * views have been created. The dismiss listener calls it on every close.
     */
    private void resetUserForm() {
        currentUser = new User();
        currentUser.setSex("1");
        if (null != etName) {
            etName.setText("");
        }
        if (null != tvPaiPan) {
            tvBirthday.setText("");
        }
        if (null != etRemark) {
            etRemark.setText("");
        }
        if (null != rgSex) {
            rgSex.check(R.id.rb_sex_male);
        }
    }

    /**
     * Adds the row to the adapter first and then stores it by token: the local service when the
     * token is empty, the presenter otherwise. Afterwards currentUser points at this same object
     * and it is marked as clicked. The User event handler calls this too.
     */
    public void addUser(User user) {
        adapter.addData(user);
        AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
        if (TextUtils.isEmpty(appComponent.provideAppHelper().getToken())) {
            appComponent.provideFirstService().insertUser(user);
        } else {
            presenter.addUser(
                    appComponent.provideAppHelper().getToken(),
                    user.getName(),
                    user.getBirthday(),
                    user.getCalenderType(),
                    user.getSex(),
                    user.getLeapMonth(),
                    TextUtils.isEmpty(user.getRemark()) ? null : user.getRemark());
        }
        currentUser = user;
        user.setClick(true);
    }

    /**
     * The update dialog only appears when the installed version is lower than the server's; an
     * equal or higher installed version shows nothing.
     */
    @Override
    public void showVersion(final Version version) {
        // Versions compare by their dot-separated numbers, so "1.10.0" is above "1.9.0".
        if (HelpFragment.compareVersions(QMUIPackageHelper.getAppVersion(context), version.getVersionName()) < 0) {
            // 发现新版本
            UpdateDialog updateDialog = new UpdateDialog(context, true);
            updateDialog.setListener(new UpdateDialog.Listener() {
                @Override
                public void onConfirm() {
                    // Confirming opens the download link only when one is given; with an empty
                    // link, confirming does nothing here.
                    if (!TextUtils.isEmpty(version.getDownloadUrl())) {
                        Browser.openUrl(context, version.getDownloadUrl());
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            updateDialog.show();
        }
    }

    /**
     * Wires the search box, selection, delete, add, manage toggle, row taps and letter bar, then
     * asks the presenter for an update check. The user list itself is loaded in onResume, not
     * here.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.app_name));
        updateTopRightView();

        RxTextView.textChanges(mEtSearch).skipInitialValue().subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                // Each change to the search text clears select-all and filters the adapter by the
                // new text.
                mCbAll.setChecked(false);
                adapter.getFilter().filter(charSequence);
            }
        });

        // 全选复选框状态变化监听
        RxCompoundButton.checkedChanges(mCbAll).skipInitialValue().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) {
                // The count stays 0 when the box is unchecked, which disables delete. A row tap
                // that unchecks the box leaves the other rows checked and sets the count itself.
                int count = 0;
                if (isChecked) {
                    adapter.selectAll();
                    count = adapter.getCheckedCount();
                } else if (adapter.isAllChecked()) {
                    adapter.deselectAll();
                }
                updateDeleteButton(count);
            }
        });

        RxView.clicks(mTvDelete).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) {
                new QMUIDialog.MessageDialogBuilder(context).setTitle("温馨提示")
                        .setCancelable(false)
                        .setMessage("是否删除所有用户？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // removeCheckedItems takes the checked rows out of the adapter and returns
                        // them, and that list is what gets deleted from storage.
                        List<User> users = adapter.removeCheckedItems();

                        AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
                        if (TextUtils.isEmpty(appComponent.provideAppHelper().getToken())) {
                            appComponent.provideFirstService().deleteUsers(users);
                        } else {
                            List<String> userIds = new ArrayList<>();
                            for (User user : users) {
                                userIds.add(user.getId());
                            }
                            // The remote delete sends the ids as one JSON array string; for
                            // example ids 7 and 9 become ["7","9"].
                            presenter.deleteUsers(appComponent.provideAppHelper().getToken(), gson.toJson(userIds));
                        }
                    }
                }).show();
            }
        });

        RxView.clicks(mLlAdd).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) {
                showUserDialog(-1);
            }
        });

        RxView.clicks(mLlManager).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) {
                // Flips manage mode. Both branches then clear every check, uncheck select-all and
                // disable delete, so each mode starts with nothing selected.
                if (mTvManager.isSelected()) {
                    mCbAll.setVisibility(View.GONE);
                    mTvDelete.setVisibility(View.GONE);
                    mLlAdd.setVisibility(View.VISIBLE);
                    mTvManager.setSelected(false);
                    mTvManager.setText("管理");
                    adapter.setEditMode(false);
                } else {
                    mCbAll.setVisibility(View.VISIBLE);
                    mTvDelete.setVisibility(View.VISIBLE);
                    mLlAdd.setVisibility(View.GONE);
                    mTvManager.setSelected(true);
                    mTvManager.setText("退出管理");
                    adapter.setEditMode(true);
                }
                adapter.deselectAll();
                mCbAll.setChecked(false);
                updateDeleteButton(0);
            }
        });

        // Registered here and unregistered in onDestroyView, so each created view gets exactly one
        // registration.
        adapter.registerAdapterDataObserver(dataObserver);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, final int position) {
                if (R.id.item_user_info_edit == view.getId()) {
                    // Editing works on a clone, so changes in the form leave the list row
                    // untouched until save copies them over.
                    User user = UserInfoFragment.this.adapter.getItem(position);
                    if (null != user) {
                        currentUser = user.clone();
                        showUserDialog(position);
                    }
                } else if (R.id.item_user_info_delete == view.getId()) {
                    new QMUIDialog.MessageDialogBuilder(context).setTitle("温馨提示").setCancelable(false)
                            .setMessage("是否删除该用户？").addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }).addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // The row is looked up again when the delete is confirmed. Removing it
                            // updates the delete button from the checks that remain before storage
                            // is called.
                            User user = adapter.getItem(position);
                            if (null != user) {
                                adapter.removeItemAt(position);
                                updateDeleteButton(adapter.getCheckedCount());
                                AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
                                if (TextUtils.isEmpty(appComponent.provideAppHelper().getToken())) {
                                    appComponent.provideFirstService().deleteUser(user);
                                } else {
                                    presenter.deleteUser(appComponent.provideAppHelper().getToken(), user.getId());
                                }
                            }
                        }
                    }).show();
                } else {
                    // In manage mode a tap toggles the row's check. Setting select-all fires its
                    // listener, which can set the delete button from a count of 0. The next line
                    // then sets the real count, so these two lines must stay in this order.
                    if (adapter.isEditMode()) { // 编辑模式
                        adapter.toggleChecked(position);
                        mCbAll.setChecked(adapter.isAllChecked());
                        updateDeleteButton(adapter.getCheckedCount());
                    } else { // 默认模式
                        // Outside manage mode, selectItem returns the person to open on the chart
                        // screen.
                        User user = adapter.selectItem(position);
                        ARouter.getInstance().build("/activity/paiPan")
                                .withSerializable("user", user).navigation();
                    }
                }
            }
        });

        adapter.setLetterListener(new UserInfoAdapter.FirstLetterListener() {
            @Override
            public void onLettersChanged(String[] letters) {
                Arrays.sort(letters, new Comparator<String>() {
                    public int compare(String o1, String o2) {
                        // Only the first characters are compared. '#' is 35, and adding 'z' (122)
                        // gives 157, which is above every letter; for example {"#","B","A"} sorts
                        // to A, B, #.
                        int first1 = o1.charAt(0);
                        int first2 = o2.charAt(0);
                        // '#' sorts after the letters
                        if (first1 == '#') {
                            first1 = (char) (first1 + 'z');
                        }
                        if (first2 == '#') {
                            first2 = (char) (first2 + 'z');
                        }
                        return first1 - first2;
                    }
                });
                mWsbLetter.setIndexItems(letters);
            }
        });

        mRvUserInfo.setAdapter(adapter);

        mWsbLetter.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // A position of -1, or one past the end of the data, is ignored and nothing
                // scrolls.
                int position = adapter.getLetterPosition(letter);
                if (-1 < position && position < adapter.getData().size()) {
                    mRvUserInfo.scrollToPosition(position);
                }
            }
        });

        // The presenter reports the result through showVersion.
        presenter.checkUpdate();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppModule appModule) {
        // Builds the component with the module and this view, and injects the adapter and gson
        // fields.
        UserInfoComponentImpl.builder().setModule(appModule).setView(this).build().inject(this);
    }

    @Override
    public View initView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the observer registered in initData so it no longer touches this view's controls.
        adapter.unregisterAdapterDataObserver(dataObserver);
    }

    /**
     * Subscribe uses the default thread mode, which delivers on the posting thread; only the
     * logout handler asks for the main thread in order.
     */
    @Subscribe
    public void onEvent(User user) {
        addUser(user);
    }

    @Subscribe
    public void onEvent(UserSyncEvent event) {
        fetchRemoteUsers();
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        updateTopRightView();
        loadLocalUsers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(LogoutEvent event) {
        updateTopRightView();
        loadLocalUsers();
    }

    /**
     * Makes onResume load users only the first time; later refreshes come from the events and the
     * retry tap.
     */
    private boolean hasLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!hasLoaded) {
            loadUsers();
            hasLoaded = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loading dialog is cleared when the fragment stops; nulling it lets showLoading() create a new
        // one later.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * All three callbacks run the same check: list controls are shown while the data has rows and
     * hidden, leaving manage mode, once it is empty.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (adapter.getData().isEmpty()) {
                hideListControls();
            } else {
                showListControls();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (adapter.getData().isEmpty()) {
                hideListControls();
            } else {
                showListControls();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (adapter.getData().isEmpty()) {
                hideListControls();
            } else {
                showListControls();
            }
        }
    };

    /**
     * Filled by setupFragmentComponent; initData and the observer use this adapter for all list
     * state.
     */
    @Inject
    UserInfoAdapter adapter;
    @Inject
    Gson gson;

    @Override
    public void showSearchError() {
        // The error view becomes the adapter's empty view, and tapping it retries through
        // loadUsers, which chooses the source by token again.
        View view = View.inflate(context, R.layout.view_error, null);
        RxView.clicks(view).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                loadUsers();
            }
        });
        adapter.setEmptyView(view);
    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showEmpty() {
        // The empty view's add button opens the popup in add mode, the same as the add container
        // does.
        View view = View.inflate(context, R.layout.view_empty, null);
        TextView tvAdd = view.findViewById(R.id.tv_empty_add);
        RxView.clicks(tvAdd).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) {
                showUserDialog(-1);
            }
        });
        adapter.setEmptyView(view);
    }

    @Override
    public void showUsers(List<User> users) {
        // Sorts the list the presenter passed in, in place, then shows it.
        Collections.sort(users);
        adapter.setNewDataAndIndex(users, true);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Only one loading dialog is shown at a time; calls made while one is showing do nothing.
        if (null == loadingDialog) {
            loadingDialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载中").create();
            loadingDialog.show();
        }
    }
}
