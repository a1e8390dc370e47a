/*
 * Shows a chart for one user and lets them pick a da yun and then a liu nian to refine it.
 * initData injects the user and waits until the chart view has a width, then builds a ZiWeiModel
 * and starts it from the user's birthday. The model reports back through callbacks. The da yun
 * list callback builds both horizontal lists. Each chart callback redraws the chart from the
 * current selections. The first chart callback also posts one CalculateDataEvent. Clicking an item
 * toggles its selection and calls loadDayun or loadliuNian, which feed back into the chart
 * callback. selectionLevel and the adapters' selected positions carry the shared state between
 * these steps.
 */
package com.wellenia.pp.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.IView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.ui.adapter.DaYunAdapter;
import com.wellenia.pp.mvp.ui.adapter.LiuNianAdapter;
import com.wellenia.pp.mvp.ui.widget.SanHeMingPanView;
import com.wellenia.pp.mvp.ui.widget.SiHuaMingPanView;
import com.wellenia.pp.ziwei.ZiWeiModel;
import com.wellenia.pp.ziwei.baziUtil.model.EightChar;
import com.wellenia.pp.ziwei.baziUtil.model.Lunar;
import com.wellenia.pp.ziwei.jsonutil.dayun.DayunModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuMonthModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuNianModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuReModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuShiModel;
import com.wellenia.pp.ziwei.ziweio.ZiWeiFinalObject;



import event.CalculateDataEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import module.AppModule;

import org.greenrobot.eventbus.EventBus;



@SuppressLint("NonConstantResourceId")
@Route(path = "/fragment/siHua")
public class SiHuaFragment extends BaseFragment<Object> implements IView {

    @BindView(R.id.view_ming_pan)
    SiHuaMingPanView mSiHuaMingPanView;
    @BindView(R.id.ll_tab_container)
    LinearLayout mLlTabContainer;
    @BindView(R.id.rv_da_yun)
    RecyclerView mRvDaYun;
    @BindView(R.id.rv_liu_nian)
    RecyclerView mRvLiuNian;
    /**
     * Filled by ARouter.getInstance().inject(this) in initData, from the "user" argument.
     */
    @Autowired(name = "user")
    User user;
    private ZiWeiModel ziWeiModel;
    /**
     * Both adapters stay null until onSuccessGetDayunList creates them, so the chart callback
     * checks them for null before reading selections.
     */
    private DaYunAdapter daYunAdapter;
    private LiuNianAdapter liuNianAdapter;
    // 0 while no da yun is selected, otherwise 1
    private int selectionLevel;
    /**
     * Makes sure the CalculateDataEvent is posted only once. Later selections recalculate the
     * chart and would otherwise post it again.
     */
    private boolean eventSent;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_si_hua, container, false);
    }

    /**
     * The chart, list and model setup all depend on the views bound from initView's layout, so
     * they happen here.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        // Tapping a palace on the chart moves the ming gong marker to that palace. The true flag
        // is passed through unchanged.
        mSiHuaMingPanView.setOnGongWeiClickListener(new SanHeMingPanView.OnGongClickListener() {
            @Override
            public void onGongClick(List<ZiWeiFinalObject> ziWeiFinalObjects, String gongWei) {
                mSiHuaMingPanView.setMingGong(ziWeiFinalObjects, gongWei, true);
            }
        });

        // Waits for the first layout pass that gives the chart a width. The listener then removes
        // itself, so the model is built only once and not on every later layout.
        mSiHuaMingPanView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mSiHuaMingPanView.getWidth() > 0) {
                    mSiHuaMingPanView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mLlTabContainer.setVisibility(View.VISIBLE);
                    initZiWeiModel();
                }

            }
        });
    }

    /**
     * Needs a non-null user. Without one it shows a toast and builds nothing, so ziWeiModel and
     * both adapters stay null.
     */
    private void initZiWeiModel() {
        if (user == null) {
            showMessage("用户信息错误");
            return;
        }
        ziWeiModel = new ZiWeiModel(context, new ZiWeiModel.OnLunarGetGongInfo() {

            @Override
            public void onSuccessGetLunar(Lunar lunar) {

            }

            @Override
            public void onSuccessGetEightChar(EightChar eightChar) {

            }

            @Override
            public void onSuccessGetZiweiFinalObjectInfo(List<ZiWeiFinalObject> ziWeiFinalObjects) {

                // Only the first chart result is posted on the EventBus, together with the user.
                if (!eventSent) {
                    CalculateDataEvent messageEvent = new CalculateDataEvent();
                    messageEvent.setUser(user);
                    messageEvent.setObjects(ziWeiFinalObjects);

                    EventBus.getDefault().post(messageEvent);

                    eventSent = true;
                }

                mSiHuaMingPanView.setPersonInfo(user.getName(), ziWeiModel.getGenderYingYang(), ziWeiModel.getWuxing(),
                        ziWeiModel.getGongLv(), ziWeiModel.getNongLv(), ziWeiModel.getMingZhu(),
                        ziWeiModel.getShengZhu(), ziWeiModel.getZidou(), ziWeiModel.getBazhi());

                // Both values stay null when nothing is selected. With a da yun selected, daYunZhi
                // is its zi and liuNianZhi starts as gan plus zi; for example, gan "X" and zi "Y"
                // give "XY".
                String daYunZhi = null;
                String liuNianZhi = null;
                if (daYunAdapter != null) {
                    DayunModel dayunModel = daYunAdapter.getItem(daYunAdapter.getSelectedPosition());
                    if (dayunModel != null) {
                        daYunZhi = dayunModel.getDayunZi();
                        liuNianZhi = dayunModel.getDayunGan() + dayunModel.getDayunZi();
                    }
                }
                // A selected liu nian overrides that default with its own year zhi. If no liu nian
                // item is found at the selected position, the da yun value is kept.
                if (liuNianAdapter != null) {
                    LiuNianModel liuNianModel = liuNianAdapter.getItem(liuNianAdapter.getSelectedPosition());
                    if (liuNianModel != null) {
                        liuNianZhi = liuNianModel.getYearZhi();

                    }
                }

                // selectionLevel tells the view whether a da yun or liu nian selection is active:
                // 0 for none, 1 once one is chosen.
                mSiHuaMingPanView.updateChart(ziWeiFinalObjects, daYunZhi, liuNianZhi, selectionLevel);

            }

            // Builds the da yun list and, from the first da yun's year key, the first liu nian
            // list. A null dayunList leaves both lists empty.
            @Override
            public void onSuccessGetDayunList(List<DayunModel> dayunList, HashMap<String, List<LiuNianModel>> liunianMap) {
                if (dayunList != null) {

                    mRvDaYun.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    daYunAdapter = new DaYunAdapter();
                    // A click toggles the da yun selection first. The liu nian list then
                    // refreshes, because it depends on which da yun is selected.
                    daYunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            selectDayun(position);
                            refreshLiuNianList(liunianMap, position);
                        }
                    });
                    mRvDaYun.setAdapter(daYunAdapter);
                    daYunAdapter.setNewData(dayunList);

                    if (liunianMap != null) {
                        // The first entry sets the initial liu nian list, so dayunList is expected
                        // to have at least one item.
                        DayunModel dayunModel = dayunList.get(0);
                        List<LiuNianModel> liuNianList = null;
                        if (dayunModel != null) {
                            liuNianList = liunianMap.get(dayunModel.getDayunYear());
                        }

                        if (liuNianList != null) {
                            mRvLiuNian.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                            liuNianAdapter = new LiuNianAdapter();
                            liuNianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    final LiuNianModel liuNianModel = liuNianAdapter.getItem(position);
                                    Objects.requireNonNull(liuNianModel);
                                    // getYear must be a decimal integer string, otherwise parseInt
                                    // throws. Years above 2100 only get a dialog and are not
                                    // selected.
                                    if (Integer.parseInt(liuNianModel.getYear()) > 2100) {
                                        new QMUIDialog.MessageDialogBuilder(context).setTitle("温馨提示").setCancelable(false).setMessage("流月排盘支持的范围为1900~2100年之间的月份").addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    } else {
                                        selectLiuNian(position);
                                    }
                                }
                            });
                            mRvLiuNian.setAdapter(liuNianAdapter);
                            liuNianAdapter.setNewData(liuNianList);
                        }
                    }

                }

            }

            @Override
            public void onSuccessGetLiuReList(List<LiuReModel> liuReList) {

            }

            @Override
            public void onSuccessGetLiuTimeList(List<LiuShiModel> liuShiList) {

            }

            @Override
            public void onSuccessGetLiuYueList(List<LiuMonthModel> liuYueList) {

            }
        });
        // birthday is in seconds, so it is multiplied by 1000 for Date. The date fields are read
        // in GMT+8; for example, 0 gives 1970, month 1, day 1, hour 8.
        long birthday = user.getBirthday();
        String calenderType = user.getCalenderType();
        String sex = user.getSex();

        Calendar calendar;
        if ("2".equals(calenderType)) {
            // The stored date fields are lunar; convert them to the solar calendar
            Calendar lunar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            lunar.setTime(new Date(birthday * 1000));

            // Calendar months start at 0, hence the +1. Minutes and seconds are dropped as 0.
            Lunar lunarBirthday = new Lunar(lunar.get(Calendar.YEAR), lunar.get(Calendar.MONTH) + 1, lunar.get(Calendar.DAY_OF_MONTH), lunar.get(Calendar.HOUR_OF_DAY), 0, 0);
            calendar = lunarBirthday.getSolar().getCalendar();
        } else {
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.setTime(new Date(birthday * 1000));
        }
        // The date passed here is always solar. Sex "1" maps to 1, and any other value, including
        // null, maps to 0.
        ziWeiModel.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                0,
                0,
                "1".equals(sex) ? 1 : 0
        );
    }

    /**
     * Loads the model's data for the da yun at this position. The flag says whether the adapter
     * still has any selection.
     */
    private void loadDayunDetail(int postion) {
        DayunModel dayunModel = daYunAdapter.getItem(postion);
        if (dayunModel != null) {
            ziWeiModel.loadDayun(-1 != daYunAdapter.getSelectedPosition(), dayunModel.getDayunGan(), dayunModel.getDayunZi(), dayunModel.getDayunYear(), postion);
        } else {
            // When no item exists at the position, the model is told to load with false and null
            // fields.
            ziWeiModel.loadDayun(false, null, null, null, postion);
        }

    }

    /**
     * Works the same way as loadDayunDetail, but for liu nian. Callers pass -1 when the selection
     * is being cleared.
     */
    private void loadLiuNianDetail(int postion) {
        LiuNianModel liuNianModel = liuNianAdapter.getItem(postion);
        if (liuNianModel != null) {
            ziWeiModel.loadliuNian(-1 != liuNianAdapter.getSelectedPosition(), liuNianModel.getYearGan(), liuNianModel.getYearZhi(), liuNianModel.getYear());
        } else {
            ziWeiModel.loadliuNian(false, null, null, null);
        }

    }


    /**
     * After the toggle, the adapter's selected position decides the level. -1 means nothing is
     * selected, so the level is 0; any other position gives 1.
     */
    private void selectDayun(int postion) {
        daYunAdapter.toggleSelection(postion);
        int selectedDaYunPosition = daYunAdapter.getSelectedPosition();
        selectionLevel = -1 == selectedDaYunPosition ? 0 : 1;

        loadDayunDetail(selectedDaYunPosition);
    }

    /**
     * A liu nian needs a da yun context. If none is selected, index 0 of the da yun list is
     * toggled and loaded before the liu nian.
     */
    private void selectLiuNian(int position) {
        if (-1 == daYunAdapter.getSelectedPosition()) {
            daYunAdapter.toggleSelection(0);
            loadDayunDetail(0);
        }
        liuNianAdapter.toggleSelection(position);
        int selectedLiuNianPosition = liuNianAdapter.getSelectedPosition();
        // The level is set to 1 even when the toggle just deselected the liu nian, because a da
        // yun is still selected at this point.
        selectionLevel = 1;

        loadLiuNianDetail(selectedLiuNianPosition);
    }

    /**
     * Refills the liu nian list for the clicked da yun. If the click left no da yun selected, it
     * falls back to the first da yun's list.
     */
    private void refreshLiuNianList(HashMap<String, List<LiuNianModel>> liunianMap, int postion) {

        DayunModel dayunModel;
        if (-1 == daYunAdapter.getSelectedPosition()) {
            dayunModel = daYunAdapter.getItem(0);
        } else {
            dayunModel = daYunAdapter.getItem(postion);
        }

        if (liunianMap == null || dayunModel == null) {
            return;
        }
        List<LiuNianModel> list = liunianMap.get(dayunModel.getDayunYear());
        // The liu nian selection is cleared (-1) because the new list belongs to a different da
        // yun. loadLiuNianDetail(-1) then clears it in the model too.
        liuNianAdapter.setNewDataWithSelection(list, -1);

        loadLiuNianDetail(-1);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppModule appModule) {

    }

    /**
     * Used here for the missing-user message in initZiWeiModel.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
