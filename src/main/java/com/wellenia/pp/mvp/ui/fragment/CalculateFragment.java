/*
 * Shows a list screen whose empty-state button opens a form for a new person's name, birth time,
 * calendar type, sex and remark, then computes a chart and opens a result screen. initData sets up
 * the list, the empty view and one ZiWeiModel. That model's final-result callback packs the
 * current User with the computed objects into CacheHolder and navigates on. showAddUserDialog
 * builds the popup once; on each opening it starts a fresh User, wires the fields to it and
 * validates it when the start button is pressed. The callback reads the shared user field, so user
 * must be filled before ziWeiModel.init runs.
 */
package com.wellenia.pp.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.mvp.IView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.ui.adapter.CalculateTitleAdapter;
import com.wellenia.pp.ziwei.ZiWeiModel;
import com.wellenia.pp.ziwei.baziUtil.model.EightChar;
import com.wellenia.pp.ziwei.baziUtil.model.Lunar;
import com.wellenia.pp.ziwei.jsonutil.dayun.DayunModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuMonthModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuNianModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuReModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuShiModel;
import com.wellenia.pp.ziwei.ziweio.ZiWeiFinalObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import base.BaseFragment;

import cache.CacheHolder;

import datepicker.BasePicker;
import datepicker.CenterRowDivider;
import datepicker.DateTimePicker;
import datepicker.PickerDialog;
import datepicker.TextWheel;
import datepicker.Wheel;

import event.CalculateDataEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import module.AppModule;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/fragment/calculate")
@SuppressLint("NonConstantResourceId")
public class CalculateFragment extends BaseFragment<Object> implements IView {

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.iv_reference)
    ImageView mIvReference;

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    private CalculateTitleAdapter titleAdapter;
    private User user;
    /**
     * Created on the first call to showAddUserDialog and reused afterwards, together with
     * popupView.
     */
    private QMUIFullScreenPopup popup;
    private View popupView;
    /**
     * Holds only the two text-change subscriptions of the current opening; it is cleared and
     * refilled each time the form opens.
     */
    private final CompositeDisposable formWatchers = new CompositeDisposable();
    /**
     * Built once in initData; its final-object callback is the only path shown from a finished
     * calculation to the result screen.
     */
    ZiWeiModel ziWeiModel;
    private final ArrayList<String> gongMingList = new ArrayList<>();

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calculate, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.app_name));
        String[] arr = getResources().getStringArray(R.array.gongming);
        gongMingList.addAll(Arrays.asList(arr));
        titleAdapter = new CalculateTitleAdapter(R.layout.item_calculate_title);
        // The empty view's add button is the entry point to the form; the adapter shows this view
        // while it has no items.
        View view =  View.inflate(context, R.layout.view_empty_calculate_title, null);
        RxView.clicks(view.findViewById(R.id.tv_empty_add)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) {
                showAddUserDialog();
            }
        });
        titleAdapter.setEmptyView(view);
        mRvContent.setAdapter(titleAdapter);


        // Only the final-object callback acts; the other callbacks are empty, so results delivered
        // through them are ignored.
        ziWeiModel =  new ZiWeiModel(context, new ZiWeiModel.OnLunarGetGongInfo() {
            @Override
            public void onSuccessGetEightChar(EightChar eightChar) {

            }

            @Override
            public void onSuccessGetDayunList(List<DayunModel> mDayunModelList, HashMap<String, List<LiuNianModel>> mLiuNianModelListMap) {

            }

            @Override
            public void onSuccessGetLiuReList(List<LiuReModel> mLiuReModelList) {

            }

            @Override
            public void onSuccessGetLunar(Lunar lunar) {

            }

            @Override
            public void onSuccessGetLiuYueList(List<LiuMonthModel> mLiuMonthModelList) {

            }

            @Override
            public void onSuccessGetLiuTimeList(List<LiuShiModel> mLiuShiModelList) {

            }

            @Override
            public void onSuccessGetZiweiFinalObjectInfo(List<ZiWeiFinalObject> list) {
                // The event is stored under "calculateData" before navigation starts. It carries
                // the user field as it stands at that moment, including any click flag set by the
                // start button.
                CalculateDataEvent data = new CalculateDataEvent();
                data.setUser(user);
                data.setObjects(list);
                CacheHolder.put("calculateData",data);
                ARouter.getInstance().build("/activity/calculate").navigation();
            }
        });
    }


    @Override
    public void setupFragmentComponent(@NonNull AppModule appModule) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call replaces user with a blank User, so values from an earlier opening never carry
     * over. The popup and its view are reused, but their texts are reset and listeners are
     * attached again for the new User.
     */
    private void showAddUserDialog() {
        this.user = new User();
        if (this.popup == null) {
            this.popupView = View.inflate(this.context, R.layout.pop_pai_pan, null);
            // The card takes 80 percent of the screen width: a 1080 px screen gives 864 px, and
            // the height follows the content.
            int width = (int) (QMUIDisplayHelper.getScreenWidth(this.context) * 0.8f);
            // The four PARENT_ID constraints centre the card both ways.
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            // The dismiss listener does nothing, so closing the popup leaves user and its filled
            // fields as they are.
            this.popup = QMUIPopups.fullScreenPopup(this.context).addView(this.popupView, lp).onDismiss(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        TextView tvAdd = this.popupView.findViewById(R.id.tv_add);
        ImageView btnClose = this.popupView.findViewById(R.id.iv_close);
        EditText etName = this.popupView.findViewById(R.id.et_name);
        TextView tvBirthday = this.popupView.findViewById(R.id.tv_birthday);
        EditText etRemark = this.popupView.findViewById(R.id.et_remark);
        RadioGroup rgSex = this.popupView.findViewById(R.id.rg_sex);
        TextView tvStartPaiPan = this.popupView.findViewById(R.id.tv_pai_pan);
        Switch rbAddList = this.popupView.findViewById(R.id.rb_add_list);

        // Texts are reset on every opening because the same view is reused; otherwise an old
        // birthday label would remain while the new User has no birthday.
        tvAdd.setText("新增用户");
        tvStartPaiPan.setText("开始排盘");
        etName.setText("");
        etRemark.setText("");
        tvBirthday.setText("");

        RxView
                .clicks(btnClose)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) {
                        popup.dismiss();
                    }
                });

        // The reused fields drop the text watchers of the last opening first.
        formWatchers.clear();
        // skipInitialValue drops the text emitted on subscribe, so only typing sets the name. With
        // the field just cleared, the name stays unset until the user types.
        formWatchers.add(RxTextView
                .textChanges(etName)
                .skipInitialValue()
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) {
                        user.setName(charSequence.toString());
                    }
                }));
        rbAddList.setVisibility(View.VISIBLE);
        RxView
                .clicks(tvBirthday)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) {
                        QMUIKeyboardHelper.hideKeyboard(etRemark);
                        // rowHeight is assigned inside the expression before it is used as the divisor.
                        // With 2000 and rowHeight = 150, visibleRows = round(2000 / 2.5 / 150) = round(5.33) = 5.
                        Wheel.visibleRows = Math.round(QMUIDisplayHelper.getScreenHeight(context) / 2.5f / (Wheel.rowHeight = getResources().getDimensionPixelSize(R.dimen.public_dp_50)));
                        PickerDialog.barTextSize = getResources().getDimensionPixelSize(R.dimen.public_sp_14);
                        // Picking a date only updates user and the label; the chart is not
                        // computed until the start button is pressed.
                        final DateTimePicker picker = new DateTimePicker.Builder(context, 15, new DateTimePicker.OnDatePickedListener() {
                            @Override
                            public void onDatePicked(DateTimePicker picker, Date date, boolean isSolar) {
                                if (!isSolar) {
                                    // A lunar date was picked: reject it if it cannot be converted
                                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                                    calendar.setTime(date);
                                    try {
                                        // The picked date's fields, read in GMT+8, are taken as a
                                        // lunar date. A throwing Lunar constructor is the only
                                        // validity test, and on a throw the method returns before
                                        // user or the label change.
                                        new Lunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH),
                                                calendar.get(Calendar.HOUR_OF_DAY), 0, 0);
                                    } catch (Exception e) {
                                        showMessage("无效的农历日期，请重新选择！");
                                        return;
                                    }
                                }
                                // "1" marks a solar pick and "2" a lunar one. The start button
                                // branches on these same strings.
                                user.setCalenderType(isSolar ? "1" : "2");
                                // The birthday is stored in whole seconds, for example 90061000 ms
                                // becomes 90061. The label prints a literal 00 for the minutes,
                                // since only the hour is picked.
                                user.setBirthday(date.getTime() / 1000);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault());
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                tvBirthday.setText(sdf.format(date));
                            }
                        })
                                .setWheelInterceptor(new BasePicker.WheelInterceptor() {
                                    @Override
                                    public void intercept(TextWheel widget, LinearLayout.LayoutParams params) {
                                        int normal = getResources().getDimensionPixelSize(R.dimen.public_dp_5);
                                        widget.setCenterDecoration(new CenterRowDivider(context).setMargins(normal, 0, normal, 0));

                                        widget.setTextSizes(getResources().getDimensionPixelSize(R.dimen.public_sp_14), getResources().getDimensionPixelSize(R.dimen.public_sp_16));
                                    }
                                })
                                .setRowFormatter(new DateTimePicker.RowFormatter() {
                                    @Override
                                    public CharSequence format(DateTimePicker picker, int pickerType, int position, long number) {
                                        // Any picker type other than year, month or day falls
                                        // through to the hour suffix.
                                        if (DateTimePicker.YEAR == pickerType) {
                                            return String.format(Locale.getDefault(), "%d年", number);
                                        } else if (DateTimePicker.MONTH == pickerType) {
                                            return String.format(Locale.getDefault(), "%d月", number);
                                        } else if (DateTimePicker.DAY == pickerType) {
                                            return String.format(Locale.getDefault(), "%d日", number);
                                        } else {
                                            return String.format(Locale.getDefault(), "%d时", number);
                                        }
                                    }
                                })
                                .build();
                        // A birthday above 0 means this User already has a pick from this opening,
                        // so the wheel reopens on it, converted back to milliseconds, with its
                        // calendar type. Otherwise the wheel starts at the current time.
                        long birthday = user.getBirthday();
                        PickerDialog pickerView = picker.getDialog();
                        if (0 < birthday) {
                            picker.selectDate(birthday * 1000L);
                            pickerView.setCalendarType(user.getCalenderType());
                        } else {
                            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                            picker.selectDate(calendar.getTimeInMillis());
                        }
                        pickerView.show();
                    }
                });
        formWatchers.add(RxTextView
                .textChanges(etRemark)
                .skipInitialValue()
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) {
                        // An empty remark is stored as null rather than as an empty string.
                        user.setRemark(TextUtils.isEmpty(charSequence) ? null : charSequence.toString());
                    }
                }));
        // checkedChanges emits the currently checked id on subscribe, so sex is set as soon as the
        // form opens. Any id other than the male button, including -1 when nothing is checked,
        // gives "2".
        RxRadioGroup
                .checkedChanges(rgSex)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer checkedId) {
                        user.setSex(R.id.rb_sex_male == checkedId ? "1" : "2");
                    }
                });
        RxView
                .clicks(tvStartPaiPan)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) {
                        QMUIKeyboardHelper.hideKeyboard(etRemark);
                        // The name is checked before the birthday, so an empty form reports the
                        // name hint. A birthday of 0 means no date was picked.
                        if (!TextUtils.isEmpty(user.getName())) {
                            if (0 != user.getBirthday()) {
                                // The local id is the current time in milliseconds, and it is set
                                // before the copy below is made.
                                user.setLocalId(String.valueOf(System.currentTimeMillis()));
                                // With the switch on, a clone is posted on the default EventBus
                                // and then the working user is flagged with setClick(true); the
                                // clone is taken before the flag is set.
                                if (rbAddList.isChecked()) {
                                    User clone = user.clone();
                                    EventBus.getDefault().post(clone);
                                    user.setClick(true);
                                }
                                long birthday = user.getBirthday();
                                String calenderType = user.getCalenderType();
                                String sex = user.getSex();
                                Calendar calendar = null;
                                // For a lunar pick, the stored year, month, day and hour are lunar
                                // values and go through Lunar.getSolar() to get solar fields; a
                                // solar pick is read directly in GMT+8. This Lunar call has no try
                                // block, because the picker has already rejected lunar dates it
                                // could not build.
                                if ("2".equals(calenderType)) {
                                    Calendar calendarSolar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                                    calendarSolar.setTime(new Date(birthday * 1000));
                                    Lunar lunar = new Lunar(calendarSolar.get(Calendar.YEAR), calendarSolar.get(Calendar.MONTH) + 1, calendarSolar.get(Calendar.DAY_OF_MONTH),
                                            calendarSolar.get(Calendar.HOUR_OF_DAY), 0, 0);
                                    calendar = lunar.getSolar().getCalendar();
                                } else {
                                    calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                                    calendar.setTime(new Date(birthday * 1000));
                                }
                                // Calendar.MONTH is zero-based, so March (2) is passed as 3.
                                // Minutes and seconds are always 0, and sex "1" maps to 1 while
                                // anything else maps to 0. The result arrives through the callback
                                // set in initData.
                                ziWeiModel.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                                        0, 0, "1".equals(sex) ? 1: 0);
                                if (popup != null) {
                                    popup.dismiss();
                                }
                            } else {
                                showMessage(getString(R.string.user_birthday_hint));
                            }
                        }  else {
                            showMessage(getString(R.string.user_name_hint));
                        }
                    }
                });
        // The popup is shown over the fragment's root view, after every field has been wired to
        // the new User.
        popup.show(getView());
    }

}
