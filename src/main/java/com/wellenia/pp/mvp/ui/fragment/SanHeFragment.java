/*
 * Shows a chart computed by ZiWeiModel for the routed user and lets the user drill down through
 * five selectable lists: DaYun, LiuNian, LiuYue, LiuRi and LiuShi. initData(Bundle) injects the
 * user and waits for the chart view's first layout with a nonzero width; then initData() converts
 * the birthday to a GMT+8 solar date and starts the model. The model answers through callbacks:
 * the DaYun callback builds the five adapters and their click handlers, and the chart callback
 * redraws the view. A click runs a select method, which toggles that adapter, sets selectedLevel
 * and asks the model to load that period; a reset method then clears every lower list. A lower
 * list accepts clicks only once the list above it has a selection, except the LiuNian list, which
 * selects the first DaYun itself if none is selected.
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
import com.wellenia.pp.mvp.ui.adapter.LiuRiAdapter;
import com.wellenia.pp.mvp.ui.adapter.LiuShiAdapter;
import com.wellenia.pp.mvp.ui.adapter.LiuYueAdapter;
import com.wellenia.pp.mvp.ui.widget.SanHeMingPanView;
import com.wellenia.pp.ziwei.ZiWeiModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.DayunModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuMonthModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuNianModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuReModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuShiModel;
import com.wellenia.pp.ziwei.ziweio.ZiWeiFinalObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import base.BaseFragment;

import event.CalculateDataEvent;

import module.AppModule;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under "/fragment/sanHe"; the user argument is filled by the router's
 * injector when initData(Bundle) calls inject.
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/fragment/sanHe")
public class SanHeFragment extends BaseFragment<Object> implements IView {
    /**
     * The router fills this from the fragment arguments in initData(Bundle). If it is still null,
     * initData shows a message and stops.
     */
    @Autowired(name = "user")
    User user;

    @BindView(R.id.view_ming_pan)
    SanHeMingPanView mSanHeMingPanView;
    @BindView(R.id.ll_tab_container)
    LinearLayout mLlTabContainer;
    @BindView(R.id.rv_da_yun)
    RecyclerView mRvDaYun;
    @BindView(R.id.rv_liu_nian)
    RecyclerView mRvLiuNian;
    @BindView(R.id.rv_liu_yue)
    RecyclerView mRvLiuYue;
    @BindView(R.id.rv_liu_ri)
    RecyclerView mRvLiuRi;
    @BindView(R.id.rv_liu_shi)
    RecyclerView mRvLiuShi;

    /**
     * Created in initData() after the first sized layout; every load helper and select method
     * calls it, so they can run only after that point.
     */
    private ZiWeiModel ziWeiModel;
    private DaYunAdapter daYunAdapter; // 大运
    private LiuNianAdapter liuNianAdapter; // 流年
    private LiuYueAdapter liuYueAdapter; // 流月
    private LiuRiAdapter liuRiAdapter; // 流日
    private LiuShiAdapter liuShiAdapter; // 流时

    // 当前选中的层级: 0 本命, 1 大运/流年, 2 流月, 3 流日, 4 流时
    private int selectedLevel;
    /**
     * Makes sure CalculateDataEvent is posted only for the first chart result. Later redraws after
     * selection changes do not post it again.
     */
    private boolean eventSent;

    /**
     * Asks the model to load the DaYun at index; the first flag is true while a DaYun is selected.
     * When getItem yields null, the model gets false, nulls and index 0 instead.
     */
    private void loadDayunAt(int index) {
        DayunModel dayunModel = daYunAdapter.getItem(index);
        if (dayunModel != null) {
            ziWeiModel.loadDayun(daYunAdapter.getSelectedPosition() != -1, dayunModel.getDayunGan(), dayunModel.getDayunZi(), dayunModel.getDayunYear(), index);
        } else {
            ziWeiModel.loadDayun(false, null, null, null,0);
        }
    }

    /**
     * Same pattern for LiuNian: the flag tells the model whether a year is selected, and a null
     * item, as for index -1 from the reset helpers, sends false and nulls.
     */
    private void loadLiuNianAt(int index) {
        LiuNianModel liuNianModel = liuNianAdapter.getItem(index);
        if (liuNianModel != null) {
            ziWeiModel.loadliuNian(liuNianAdapter.getSelectedPosition() != -1, liuNianModel.getYearGan(), liuNianModel.getYearZhi(), liuNianModel.getYear());
        } else {
            ziWeiModel.loadliuNian(false, null, null, null);
        }
    }

    /**
     * Passes the month's gan, the selected year's zhi, the month count and the index. A non-null
     * item needs a LiuNian selection because getSelectedModel() is dereferenced; month clicks are
     * handled only when one exists, and index -1 from the resets takes the null branch.
     */
    private void loadLiuYueAt(int index) {
        LiuMonthModel liuMonthModel = liuYueAdapter.getItem(index);
        if (liuMonthModel != null) {
            ziWeiModel.loadliuMonth(liuNianAdapter.getSelectedPosition() != -1, liuYueAdapter.getItemCount(), liuMonthModel.getLiuMonthGan(), liuNianAdapter.getSelectedModel().getYearZhi(), liuMonthModel.getLiuMonthYear(), index);
        } else {
            ziWeiModel.loadliuMonth(false, 0, null, null, null, -1);
        }
    }

    /**
     * Looks the item up by the day adapter's current selection rather than by index; index is only
     * forwarded to the model together with the selected month position liuYue. After a reset the
     * selection is -1, so the null branch runs whatever index is passed, as in the resets'
     * loadLiuRiAt(0, -1).
     */
    private void loadLiuRiAt(int index, int liuYue) {
        LiuReModel liuReModel = liuRiAdapter.getItem(liuRiAdapter.getSelectedPosition());
        if (liuReModel != null) {
            ziWeiModel.loadliuDay(liuNianAdapter.getSelectedPosition() != -1, liuReModel.getLiuReGan(), liuNianAdapter.getSelectedModel()
                    .getYearZhi(), liuYue, index);
        } else {
            ziWeiModel.loadliuDay(false, null, null, 0, -1);
        }
    }

    /**
     * Sends the hour's gan plus the selected day and month positions, which are read before the
     * item check; like the other helpers, a non-null item needs a selected LiuNian for its zhi.
     */
    private void loadLiuShiAt(int index) {
        LiuShiModel liuShiModel = liuShiAdapter.getItem(index);
        int liuRi = liuRiAdapter.getSelectedPosition();
        int liuYue = liuYueAdapter.getSelectedPosition();
        if (liuShiModel != null) {
            ziWeiModel.loadliuTime(liuNianAdapter.getSelectedPosition() != -1, liuNianAdapter.getSelectedModel().getYearZhi(), liuShiModel.getLiuTimeGan(), liuRi, liuYue, index);
        } else {
            ziWeiModel.loadliuTime(false, null, null, 0, 0, 0);
        }
    }

    /**
     * Rebuilds every list below DaYun after a DaYun click. If the click cleared the selection, the
     * years of the first DaYun are shown again; otherwise those of the clicked one, looked up in
     * liuNianMap by its DaYun year. Each adapter is reset before its load call because the load
     * helpers read the adapter's selection.
     */
    private void resetAfterDaYunSelect(final HashMap<String, List<LiuNianModel>> liuNianMap, List<LiuMonthModel> liuMonthList, List<LiuReModel> liuReList, List<LiuShiModel> liuShiList, int index) {
        DayunModel dayunModel = daYunAdapter.getSelectedPosition() == -1 ? daYunAdapter.getItem(0) : daYunAdapter.getItem(index);
        if (liuNianMap != null && dayunModel != null) {
            List<LiuNianModel> liuNianList = liuNianMap.get(dayunModel.getDayunYear());
            liuNianAdapter.setNewDataWithSelection(liuNianList, -1);
            loadLiuNianAt(-1);
        }
        // Months, days and hours go back to the placeholder lists built from the string arrays,
        // with nothing selected.
        liuYueAdapter.setNewDataWithSelection(liuMonthList, -1);
        loadLiuYueAt(-1);
        liuRiAdapter.setNewDataWithSelection(liuReList, -1);
        loadLiuRiAt(0, -1);
        liuShiAdapter.setNewDataWithSelection(liuShiList, -1);
        loadLiuShiAt(-1);
    }

    /**
     * If the click cleared the year, the placeholder month list is restored; if a year is still
     * selected, only the month selection is cleared and the month items stay in place. Days and
     * hours are reset to placeholders in both cases.
     */
    private void resetAfterLiuNianSelect(List<LiuMonthModel> liuMonthList, List<LiuReModel> liuReList, List<LiuShiModel> liuShiList) {
        if (liuNianAdapter.getSelectedPosition() == -1) {
            liuYueAdapter.setNewDataWithSelection(liuMonthList, -1);
        } else {
            liuYueAdapter.toggleSelection(-1);
        }
        loadLiuYueAt(-1);

        liuRiAdapter.setNewDataWithSelection(liuReList, -1);
        loadLiuRiAt(0, -1);
        liuShiAdapter.setNewDataWithSelection(liuShiList, -1);
        loadLiuShiAt(-1);
    }

    /**
     * Clears the hour level after a day click: hour items are kept while a day remains selected,
     * and the placeholders are restored otherwise.
     */
    private void resetAfterLiuRiSelect(List<LiuShiModel> liuShiList) {
        if (liuRiAdapter.getSelectedPosition() == -1) {
            liuShiAdapter.setNewDataWithSelection(liuShiList, -1);
        } else {
            liuShiAdapter.toggleSelection(-1);
        }
        loadLiuShiAt(-1);
    }

    /**
     * Same for a month click: day items are kept while a month remains selected, and hours are
     * then reset to placeholders in both cases.
     */
    private void resetAfterLiuYueSelect(List<LiuReModel> liuReList, List<LiuShiModel> liuShiList) {
        if (liuYueAdapter.getSelectedPosition() == -1) {
            liuRiAdapter.setNewDataWithSelection(liuReList, -1);
        } else {
            liuRiAdapter.toggleSelection(-1);
        }
        loadLiuRiAt(0, -1);
        liuShiAdapter.setNewDataWithSelection(liuShiList, -1);
        loadLiuShiAt(-1);
    }

    /**
     * Runs once, from the layout listener. Without a user it only shows a toast, which leaves
     * ziWeiModel and all adapters null.
     */
    private void initData() {
        if (user == null) {
            showMessage("用户信息错误");
            return;
        }
        // The model reports results through these callbacks. onSuccessGetDayunList must run before
        // the month, day and hour list callbacks, because those use the adapters it creates.
        ziWeiModel = new ZiWeiModel(context, new ZiWeiModel.OnLunarGetGongInfo() {
            @Override
            public void onSuccessGetLunar(com.wellenia.pp.ziwei.baziUtil.model.Lunar lunar) {

            }

            @Override
            public void onSuccessGetEightChar(com.wellenia.pp.ziwei.baziUtil.model.EightChar ec) {

            }

            @Override
            public void onSuccessGetDayunList(List<DayunModel> dayunList, HashMap<String, List<LiuNianModel>> liuNianMap) {
                // Placeholder items for months, days and hours, named from string arrays; the
                // reset helpers reuse these same lists to clear a level.
                List<LiuMonthModel> liuYueList = new ArrayList<>();
                String[] array = getResources().getStringArray(R.array.yue);
                if (array != null) {
                    for (String liuYue : array) {
                        LiuMonthModel liuMonthModel = new LiuMonthModel();
                        liuMonthModel.setLiuMonthName(liuYue);
                        liuYueList.add(liuMonthModel);
                    }
                }

                List<LiuReModel> liuRiList = new ArrayList<>();
                String[] liuRiArray = getResources().getStringArray(R.array.ri);
                if (liuRiArray != null) {
                    for (String liuRi : liuRiArray) {
                        LiuReModel liuReModel = new LiuReModel();
                        liuReModel.setLiuRe(liuRi);
                        liuRiList.add(liuReModel);
                    }
                }

                List<LiuShiModel> liuShiList = new ArrayList<>();
                String[] liuShiArray = getResources().getStringArray(R.array.shi);
                if (liuShiArray != null) {
                    for (String liuShi : liuShiArray) {
                        LiuShiModel liuShiModel = new LiuShiModel();
                        liuShiModel.setLiuTimeDisplayName(liuShi);
                        liuShiList.add(liuShiModel);
                    }
                }

                // With a null dayunList, none of the five adapters is created.
                if (dayunList != null) {
                    mRvDaYun.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    daYunAdapter = new DaYunAdapter();
                    daYunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // 点击大运:切换选中状态,并重置流年、流月、流日、流时
                            selectDaYun(position);
                            resetAfterDaYunSelect(liuNianMap, liuYueList, liuRiList, liuShiList, position);
                        }
                    });
                    mRvDaYun.setAdapter(daYunAdapter);
                    daYunAdapter.setNewData(dayunList);

                    // 初始化流年列表(取第一个大运对应的流年)
                    List<LiuNianModel> liuNianList = null;
                    if (liuNianMap != null) {
                        // Expects at least one DaYun, since an empty list throws at get(0). The
                        // LiuNian list starts with the years of the first DaYun, keyed by its
                        // DaYun year; if that key is missing, the LiuNian list gets no adapter.
                        DayunModel model = dayunList.get(0);
                        if (model != null) {
                            liuNianList = liuNianMap.get(model.getDayunYear());
                        }
                        if (liuNianList != null) {
                            mRvLiuNian.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                            liuNianAdapter = new LiuNianAdapter();
                            liuNianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    LiuNianModel liuNianModel = liuNianAdapter.getItem(position);
                                    Objects.requireNonNull(liuNianModel);
                                    // Years above 2100 only show a notice and change no selection:
                                    // "2101" is refused and "2100" accepted. A non-numeric year
                                    // throws NumberFormatException.
                                    if (Integer.parseInt(liuNianModel.getYear()) > 2100) {
                                        new QMUIDialog.MessageDialogBuilder(context)
                                                .setTitle("温馨提示")
                                                .setCancelable(false)
                                                .setMessage("流月排盘支持的范围为1900~2100年之间的月份")
                                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                        return;
                                    }
                                    selectLiuNian(position);
                                    resetAfterLiuNianSelect(liuYueList, liuRiList, liuShiList);
                                }
                            });

                            mRvLiuNian.setAdapter(liuNianAdapter);
                            liuNianAdapter.setNewData(liuNianList);
                        }
                    }

                    // 初始化流月 流日 流时列表
                    mRvLiuYue.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    liuYueAdapter = new LiuYueAdapter();
                    liuYueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Month clicks are ignored until a year is selected, because
                            // loadLiuYueAt needs the selected year's zhi.
                            if (liuNianAdapter.getSelectedPosition() != -1) {
                                selectLiuYue(position);
                                resetAfterLiuYueSelect(liuRiList, liuShiList);
                            }
                        }
                    });
                    mRvLiuYue.setAdapter(liuYueAdapter);
                    liuYueAdapter.setNewData(liuYueList);

                    mRvLiuRi.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    liuRiAdapter = new LiuRiAdapter();
                    liuRiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Day clicks need a selected month, whose position the day load passes
                            // along.
                            if (liuYueAdapter.getSelectedPosition() != -1) {
                                selectLiuRi(position);
                                resetAfterLiuRiSelect(liuShiList);
                            }
                        }
                    });
                    mRvLiuRi.setAdapter(liuRiAdapter);
                    liuRiAdapter.setNewData(liuRiList);

                    mRvLiuShi.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    liuShiAdapter = new LiuShiAdapter();
                    liuShiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Hour clicks need a selected day; hours have no level below them, so
                            // nothing is reset afterwards.
                            if (liuRiAdapter.getSelectedPosition() != -1) {
                                selectLiuShi(position);
                            }
                        }
                    });
                    mRvLiuShi.setAdapter(liuShiAdapter);
                    liuShiAdapter.setNewData(liuShiList);
                }
            }

            @Override
            public void onSuccessGetZiweiFinalObjectInfo(List<ZiWeiFinalObject> groupInfoList) {
                if (!eventSent) {
                    CalculateDataEvent event = new CalculateDataEvent();
                    event.setUser(user);
                    event.setObjects(groupInfoList);
                    EventBus.getDefault().post(event);
                    eventSent = true;
                }
                // Called on every chart result, so the person header is refreshed on each redraw.
                mSanHeMingPanView.setPersonInfo(user.getName(), ziWeiModel.getGenderYingYang(), ziWeiModel.getWuxing(), ziWeiModel.getGongLv(), ziWeiModel.getNongLv(), ziWeiModel.getMingZhu(), ziWeiModel.getShengZhu(), ziWeiModel.getZidou(), ziWeiModel.getBazhi());
                // The focus is the selected DaYun's gan plus zhi, replaced by the selected year's
                // zhi when a year is selected; with neither selected it stays null. For example,
                // DaYun 甲子 with a year of zhi 寅 selected gives 寅.
                String focusGong = null;
                if (daYunAdapter != null) {
                    DayunModel item = daYunAdapter.getItem(daYunAdapter.getSelectedPosition());
                    if (item != null) {
                        focusGong = item.getDayunGan() + item.getDayunZi();
                    }
                }
                if (liuNianAdapter != null) {
                    LiuNianModel item = liuNianAdapter.getItem(liuNianAdapter.getSelectedPosition());
                    if (item != null) {
                        focusGong = item.getYearZhi();
                    }
                }
                mSanHeMingPanView.showLifePalace(groupInfoList, focusGong, selectedLevel);
            }

            @Override
            public void onSuccessGetLiuYueList(List<LiuMonthModel> list) {
                // Replaces the month items with those from the model; liuYueAdapter must already
                // exist.
                liuYueAdapter.setNewData(list);
            }

            @Override
            public void onSuccessGetLiuReList(List<LiuReModel> list) {
                liuRiAdapter.setNewData(list);
            }

            @Override
            public void onSuccessGetLiuTimeList(List<LiuShiModel> list) {
                liuShiAdapter.setNewData(list);
            }
        });

        // birthday is in seconds, and multiplying the long gives milliseconds; for example, 0
        // becomes 1970-01-01 08:00 in GMT+8.
        long birthday = user.getBirthday();
        String calenderType = user.getCalenderType();
        String sex = user.getSex();
        Calendar calendar = null;
        // For calenderType "2", the GMT+8 date and hour read from the timestamp are used as lunar
        // fields and converted to a solar Calendar; Calendar.MONTH is 0-based, hence the + 1.
        if ("2".equals(calenderType)) {
            // 农历生日先转换为公历
            Calendar calendarTmp = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendarTmp.setTime(new Date(birthday * 1000));
            com.wellenia.pp.ziwei.baziUtil.model.Lunar lunarTmp = new com.wellenia.pp.ziwei.baziUtil.model.Lunar(calendarTmp.get(Calendar.YEAR), calendarTmp.get(Calendar.MONTH) + 1,
                    calendarTmp.get(Calendar.DATE), calendarTmp.get(Calendar.HOUR_OF_DAY), 0, 0);
            calendar = lunarTmp.getSolar().getCalendar();
        } else {
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.setTime(new Date(birthday * 1000));
        }
        // Sex "1" maps to 1; any other value, including null, maps to 0.
        int gender = "1".equals(sex) ? 1 : 0;
        // Minutes and seconds are passed as 0, so only the hour of birth reaches the model.
        ziWeiModel.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), 0, 0, gender);
    }

    /**
     * toggleSelection can clear the selection when the selected item is clicked again, so the
     * resulting position decides the level (-1 gives 0, otherwise 1), and that same position is
     * what gets loaded.
     */
    private void selectDaYun(int position) {
        daYunAdapter.toggleSelection(position);
        int selectedPosition = daYunAdapter.getSelectedPosition();
        selectedLevel = selectedPosition == -1 ? 0 : 1;
        loadDayunAt(selectedPosition);
    }

    /**
     * A year needs a DaYun: if none is selected, the first one is selected and loaded before the
     * year. The level is set to 1 even when the click cleared the year, because a DaYun is still
     * selected.
     */
    private void selectLiuNian(int position) {
        if (daYunAdapter.getSelectedPosition() == -1) {
            daYunAdapter.toggleSelection(0);
            loadDayunAt(0);
        }
        liuNianAdapter.toggleSelection(position);
        int selectedPosition = liuNianAdapter.getSelectedPosition();
        selectedLevel = 1;
        loadLiuNianAt(selectedPosition);
    }

    /**
     * Clearing the month drops the level to 1 and selecting one raises it to 2; days step between
     * 2 and 3 and hours between 3 and 4 in the same way.
     */
    private void selectLiuYue(int position) {
        liuYueAdapter.toggleSelection(position);
        int selectedPosition = liuYueAdapter.getSelectedPosition();
        selectedLevel = selectedPosition == -1 ? 1 : 2;
        loadLiuYueAt(selectedPosition);
    }

    private void selectLiuRi(int position) {
        liuRiAdapter.toggleSelection(position);
        int selectedPosition = liuRiAdapter.getSelectedPosition();
        selectedLevel = selectedPosition == -1 ? 2 : 3;
        // The selected month position goes along with the day, so the model receives both.
        loadLiuRiAt(selectedPosition, liuYueAdapter.getSelectedPosition());
    }

    private void selectLiuShi(int position) {
        liuShiAdapter.toggleSelection(position);
        int selectedPosition = liuShiAdapter.getSelectedPosition();
        selectedLevel = selectedPosition == -1 ? 3 : 4;
        loadLiuShiAt(selectedPosition);
    }

    /**
     * Injection must come first so that user is set before initData() checks it. Chart work waits
     * for the chart view's first layout with a nonzero width; the listener removes itself before
     * running, so the computation happens once, and the tab container is shown only then.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mSanHeMingPanView.setOnGongWeiClickListener(new SanHeMingPanView.OnGongClickListener() {
            @Override
            public void onGongClick(List<ZiWeiFinalObject> ret, String userLifeGongZhi) {
                // Clicking a palace redraws the view for the data and zhi the view reports, with
                // the flag set to true.
                mSanHeMingPanView.showPalace(ret, userLifeGongZhi, true);
            }
        });
        mSanHeMingPanView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mSanHeMingPanView.getWidth() > 0) {
                    mSanHeMingPanView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mLlTabContainer.setVisibility(View.VISIBLE);
                    initData();
                }
            }
        });
    }

    @Override
    public void setupFragmentComponent(@NonNull AppModule appModule) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_san_he, container, false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
