/*
 * Renders a Ba Zi chart screen for one routed User. initData injects the user, builds a
 * FortuneChart from the user's birthday, calendar type and sex, and fills eight TableRows (主星 to
 * 纳音), two relation texts and several 神煞 panels from it. Three horizontal lists (大运, 流年, 流月) drive
 * the redraws: their click listeners update or read the adapters' selections and call
 * refreshChartWithLiuMonth, which rebuilds every row for the chosen indices and adds a leading 流月
 * column after a month tap. refreshChart runs once at start-up and is the only path that also
 * loads the 大运 list and the 四柱 and 大运 神煞. Each row is built by the fillRow helpers, which clear
 * the row and then add equal-width TextView cells.
 */
package com.wellenia.pp.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.DaYunModel;
import com.wellenia.pp.mvp.model.entity.LiuMonth;
import com.wellenia.pp.mvp.model.entity.LiuNian;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.ui.adapter.ShenShaAdapter;
import com.wellenia.pp.mvp.ui.adapter.XiPanDaYunAdapter;
import com.wellenia.pp.mvp.ui.adapter.XiPanLiuMonthAdapter;
import com.wellenia.pp.mvp.ui.adapter.XiPanLiuNianAdapter;
import com.wellenia.pp.ziwei.shengsha.ShengShaModel;

import app.chart.FortuneChart;
import avatar.TextAvatar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import module.AppModule;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

/**
 * Reached through ARouter at /fragment/CbaZiDetail. The caller must put a Serializable User under
 * the key user in the arguments, because the injector casts that value and initData uses it
 * without a null check.
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/fragment/CbaZiDetail")
public class BaseCBaZiDetailFragment extends BaseFragment<Object> {
    //region 成员变量与生命周期

    /**
     * 用户信息（通过路由注入）
     */
    @Autowired(name = "user")
    User user;

    /**
     * 八字计算器，用于获取八字相关信息
     */
    FortuneChart baZiCalculator;
    /**
     * 主星列表信息
     */
    List<String> mainStarExtras;
    /**
     * 天干列表信息
     */
    List<String> tianGanExtras;
    /**
     * 地支列表信息
     */
    List<String> diZhiExtras;
    /**
     * 藏干列表信息
     */
    List<List<String>> cangGanExtras;
    /**
     * 星运列表信息
     */
    List<String> xingYunExtras;
    /**
     * 自坐列表信息
     */
    List<String> ziZuoExtras;
    /**
     * 空亡列表信息
     */
    List<String> kongWangExtras;
    /**
     * 纳音列表信息
     */
    List<String> naYinExtras;
    /**
     * Shows a round text avatar drawn from the user's name, built in initData.
     */
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    /**
     * 流月神煞布局
     */
    @BindView(R.id.qmu_linear_layout)
    QMUIRoundLinearLayout qmuiRoundLinearLayout;

    @BindView(R.id.msv_refresh)
    RelativeLayout mMsvRefresh;
    /**
     * 大运文本
     */
    @BindView(R.id.tv_date_da_yun)
    TextView mTvDateDaYun;
    /**
     * Holds the calculator's start-age text, set once in initData.
     */
    @BindView(R.id.tv_departure)
    TextView mTvDeparture;
    /**
     * Holds the calculator's 大运 start text, set once in initData.
     */
    @BindView(R.id.tv_delivery)
    TextView mTvDelivery;
    /**
     * Horizontal list of 大运 entries; a tap here resets the 流年 and 流月 selections and redraws the
     * chart.
     */
    @BindView(R.id.rv_da_yun)
    RecyclerView mRvDaYun;
    /**
     * Receives one 神煞 row per pillar, and only when the calculator returns exactly four lists.
     */
    @BindView(R.id.ll_si_zhu_shen_sha_container)
    LinearLayout mLlSiZhuShenShaContainer;

    //主星行
    @BindView(R.id.tr_zhu_xing)
    TableRow mTrZhuXing;
    //天干行
    @BindView(R.id.tr_tian_gan)
    TableRow mTrTianGan;
    /**
     * 地支行
     */
    @BindView(R.id.tr_di_zhi)
    TableRow mTrDiZhi;
    /**
     * 藏干行
     */
    @BindView(R.id.tr_cang_gan)
    TableRow mTrCangGan;
    /**
     * 星运 row, filled by fillRow, so none of its cells gets the centre background.
     */
    @BindView(R.id.tr_xing_yun)
    TableRow mTrXingYun;
    /**
     * 自坐 row, filled the same way as 星运.
     */
    @BindView(R.id.tr_zi_zuo)
    TableRow mTrZiZuo;
    /**
     * 空亡 row, filled the same way as 星运.
     */
    @BindView(R.id.tr_kong_wang)
    TableRow mTrKongWang;
    /**
     * 纳音 row, filled the same way as 星运.
     */
    @BindView(R.id.tr_na_yin)
    TableRow mTrNaYin;
    @BindView(R.id.tv_name_top)
    TextView mTvNameTop;
    @BindView(R.id.tv_lunar_top)
    TextView mTvLunarTop;
    @BindView(R.id.tv_gregorian_top)
    TextView mTvGregorianTop;
    /**
     * Horizontal 流年 list for the selected 大运. It is reloaded on every refresh from
     * getLiuNianList(selectedDaYunIndex).
     */
    @BindView(R.id.rv_liu_nian)
    RecyclerView mRvLiuNian;
    /**
     * 流月列表
     */
    @BindView(R.id.rv_liu_yue)
    RecyclerView mRvLiuYue;

    /**
     * Filled only by refreshChart, so the 大运 神煞 rows built at start-up stay the same after later
     * taps.
     */
    @BindView(R.id.ll_da_yun_shen_sha_container)
    LinearLayout mLlDaYunShenShaContainer;
    /**
     * Rebuilt on every refresh for the current 大运 and 流年 indices.
     */
    @BindView(R.id.ll_liu_nian_shen_sha_container)
    LinearLayout mLlLiuNianShenShaContainer;
    /**
     * Rebuilt only after a 流月 tap. Its enclosing qmuiRoundLinearLayout is hidden at every other
     * time.
     */
    @BindView(R.id.ll_liu_month_shen_sha_container)
    LinearLayout mLlLiuMonthShenShaContainer;

    /**
     * Header for the extra 流月 column. It is visible only while refreshChartWithLiuMonth draws that
     * column.
     */
    @BindView(R.id.text_view_month)
    TextView textViewMonth;

    /**
     * Stem relation text. It is built from 大运 and 流年 alone, or also from the selected month after
     * a 流月 tap.
     */
    @BindView(R.id.tv_tian_gan_liu_yi)
    TextView mTvTianGanLiuYi;
    /**
     * Branch relation text, chosen by the same rule as the stem text above.
     */
    @BindView(R.id.tv_di_zhi_liu_yi)
    TextView mTvDiZhiLiuYi;
    /**
     * 大运、流年、流月的Adapter和当前选中的大运
     */
    private XiPanDaYunAdapter daYunAdapter;
    /**
     * Its selection is never stored in a field. The 流月 listener reads it back with
     * getSelectedPosition at tap time.
     */
    private XiPanLiuNianAdapter liuNianAdapter;
    /**
     * Its items are read by position inside refreshChartWithLiuMonth before the method reloads
     * them. The month columns therefore come from the list that is on screen when the tap happens.
     */
    private XiPanLiuMonthAdapter liuMonthAdapter;

    /**
     * The only record of the chosen 大运. The 流年 and 流月 listeners pass it back so that a tap on them
     * keeps the current 大運 period.
     */
    private int selectedDaYunIndex = 0;

    /**
     * onDestroyView dismisses this dialog and clears the field when it is non-null.
     */
    private QMUITipDialog loadingDialog;

    //endregion


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //注入路由依赖
        ARouter.getInstance().inject(this);

        // ARouter's inject above must run first, because the FortuneChart below reads user and
        // only the injector fills that field from the arguments Bundle.
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.public_dp_42);
        int avatarTextSize = getResources().getDimensionPixelSize(R.dimen.public_sp_8);

        // Built once per initData call. Every later refresh queries this one object by 大运 and 流年
        // index rather than rebuilding it.
        baZiCalculator = new FortuneChart(user.getBirthday(), user.getCalenderType(), user.getSex(), getContext());

        daYunAdapter = new XiPanDaYunAdapter();
        // A 大运 tap relabels the row as 小运 for position 0 and 大运 for any other position. It then
        // moves the adapter's selection and clears the 流年 and 流月 selections before redrawing.
        daYunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTvDateDaYun.setText(position == 0 ? "小运" : "大运");
                daYunAdapter.toggleSelection(position);//切换选中大运到当前位置

                //重置选中流年和流月
                if (liuNianAdapter != null) {
                    liuNianAdapter.toggleSelected(-1);
                }
                if (liuMonthAdapter != null) {
                    liuMonthAdapter.toggleSelected(-1);
                }
                // Stored before the redraw so that the 流年 and 流月 listeners use the new 大运 on their
                // next tap.
                selectedDaYunIndex = position;

                // Redraws with the first 流年 and no month column. Because both lower selections are
                // now -1, the refresh's -1 checks re-select index 0 in the 流年 and 流月 lists.
                refreshChartWithLiuMonth(position, 0, false, 0);
            }
        });
        mRvDaYun.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvDaYun.setAdapter(daYunAdapter);
        liuNianAdapter = new XiPanLiuNianAdapter();
        liuNianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggling may leave the adapter with no selection, which is why the position is
                // checked again below instead of trusting the tap position.
                liuNianAdapter.toggleSelected(position);

                //重置选中流月
                if (liuMonthAdapter != null) {
                    liuMonthAdapter.toggleSelected(-1);
                }

                int selectedPosition = position;
                // When the toggle leaves a negative selection, the chart falls back to the first
                // 流年 so that the calculator never receives -1.
                if (liuNianAdapter.getSelectedPosition() < 0) {
                    selectedPosition = 0;
                }
                // Month column off: a 流年 change shows the year view until a month is tapped.
                refreshChartWithLiuMonth(selectedDaYunIndex, selectedPosition, false, 0);
            }
        });
        mRvLiuNian.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvLiuNian.setAdapter(liuNianAdapter);
        liuMonthAdapter = new XiPanLiuMonthAdapter();
        liuMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                liuMonthAdapter.toggleSelected(position);

                // The 流年 index is read from the adapter rather than from a field, so it is
                // whatever the last refresh or 流年 tap left selected.
                int liuNianPosition = liuNianAdapter.getSelectedPosition();
                int liuMonthPosition = position;
                // When a month is toggled off, position 0 is used. The flag passed below is still
                // true, so the month column then shows the first month instead of disappearing.
                if (liuMonthAdapter.getSelectedPosition() < 0) {
                    liuMonthPosition = 0;
                }
                refreshChartWithLiuMonth(selectedDaYunIndex, liuNianPosition, true, liuMonthPosition);
            }
        });
        mRvLiuYue.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvLiuYue.setAdapter(liuMonthAdapter);
        // Starting with no 流月 selection makes refreshChart below pick index 0 through its -1
        // check.
        liuMonthAdapter.toggleSelected(-1);//清除下选中状态

        // The avatar is a round text drawable of the user's name, built from the 42dp size and
        // 8sp text size read above.
        BitmapDrawable bitmapDrawable = new TextAvatar.Builder(context.getApplicationContext()).setText(user.getName()).setSize(avatarSize).setTextSize(avatarTextSize).setColor(Color.parseColor("#e9c13e")).build().toDrawable();
        mIvAvatar.setImageDrawable(bitmapDrawable);

        // The name, the lunar and solar date texts and the two start texts are set only here.
        // Later refreshes do not touch them.
        mTvNameTop.setText(user.getName());
        mTvLunarTop.setText("农历：" + baZiCalculator.getLunarDateText());
        mTvGregorianTop.setText("公历：" + baZiCalculator.getSolarDateText());
        mTvDeparture.setText(baZiCalculator.getStartAgeText());
        mTvDelivery.setText(baZiCalculator.getDaYunStartText());
        // Must come after all three adapters and layout managers are in place, because
        // refreshChart fills those lists. The chart opens on the first 大运 and the first 流年.
        refreshChart(0, 0);
    }

    /**
     * Left empty: nothing is provided through AppModule, and all chart data comes from the routed
     * User.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppModule appModule) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_cbazi_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before super tears down the view, and the reference is dropped
        // so that a later view does not reuse it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Draws every row without a 流月 column and hides the 流月神煞 panel. This is the only place that
     * also reloads the 大运 list, the 四柱神煞 and the 大运神煞. It is called only from
     * initData, with (0, 0).
     */
    private void refreshChart(int selectedDaYunIndex, int selectedLiuNianIndex) {
        // This path never shows a 流月 column, so its header is hidden.
        textViewMonth.setVisibility(View.GONE);
        //1.主星
        List<String> shiShenZhu = baZiCalculator.getXiaoYunShiShen(selectedDaYunIndex, selectedLiuNianIndex);//小运主星
        // The natal entries are cached in mainStarExtras and appended after the entries for the
        // selected period. Each row therefore reads as period cells followed by natal cells.
        mainStarExtras = baZiCalculator.getShiShenGan();//日期天干主星
        List<String> mainStarList = new ArrayList<>();
        mainStarList.addAll(shiShenZhu);
        mainStarList.addAll(mainStarExtras);
        // fillRowBasic gets the line drawable as its centre background and white as its default,
        // so only the cell at index 1 gets the line background.
        fillRowBasic("主星", R.color.text_color_gray, mainStarList, R.drawable.tab_pai_pan_white_line_background,
                R.color.white, mTrZhuXing);

        //2.天干
        List<String> xiaoYunGan = baZiCalculator.getXiaoYunGan(selectedDaYunIndex, selectedLiuNianIndex);//天干列表参数
        tianGanExtras = baZiCalculator.getGanExact();
        List<String> tianGanList = new ArrayList<>();
        tianGanList.addAll(xiaoYunGan);
        tianGanList.addAll(tianGanExtras);
        // true turns on bold, enlarged, five-element colouring, so each stem in this row is
        // coloured by its element.
        fillRowColored("天干", R.color.text_color_gray, tianGanList,
                R.drawable.tab_pai_pan_white_line_background, R.color.white, mTrTianGan, true);

        //3.地支
        List<String> xiaoYunZhi = baZiCalculator.getXiaoYunZhi(selectedDaYunIndex, selectedLiuNianIndex);
        diZhiExtras = baZiCalculator.getZhiExactList();

        List<String> diZhiList = new ArrayList<>();
        diZhiList.addAll(xiaoYunZhi);
        diZhiList.addAll(diZhiExtras);
        // The branch row uses the same colouring as the stem row, so a branch such as 子 is drawn
        // in the water colour.
        fillRowColored("地支", R.color.text_color_gray, diZhiList,
                R.drawable.tab_pai_pan_white_line_background, R.color.white, mTrDiZhi, true);

        //4.藏干
        List<List<String>> shiShenZhi = baZiCalculator.getShiShenZhiDaYun(selectedDaYunIndex, selectedLiuNianIndex);
        List<List<String>> cangGanList = new ArrayList<>();
        cangGanList.addAll(shiShenZhi);
        cangGanExtras = baZiCalculator.getShiShenZhiList();
        cangGanList.addAll(cangGanExtras);
        // fillRowWithStems draws each joined string as one cell and colours the first character of
        // each line.
        fillRowWithStems("藏干", R.color.text_color_gray, joinLines(cangGanList), mTrCangGan);

        //5.星运
        List<String> diShiXiaoYun = baZiCalculator.getDiShiXiaoYun(selectedDaYunIndex, selectedLiuNianIndex);
        xingYunExtras = baZiCalculator.getDiShiList();

        List<String> xingYunList = new ArrayList<>();
        xingYunList.addAll(diShiXiaoYun);
        xingYunList.addAll(xingYunExtras);
        // Plain rows: every cell uses the same drawable, no cell is highlighted and there is no
        // colouring.
        fillRow("星运", R.color.text_color_gray, xingYunList,
                R.drawable.tab_pai_pan_white_line_background, mTrXingYun);

        //6.自坐
        List<String> tianGanShenShiJie = baZiCalculator.getXiaoYunTianGanShenShi(selectedDaYunIndex,
                selectedLiuNianIndex);
        ziZuoExtras = baZiCalculator.getTianGanShenShiJieList();

        List<String> ziZuoList = new ArrayList<>();
        ziZuoList.addAll(tianGanShenShiJie);
        ziZuoList.addAll(ziZuoExtras);
        fillRow("自坐", R.color.text_color_gray, ziZuoList,
                R.drawable.tab_pai_pan_white_line_background, mTrZiZuo);

        //7.空亡
        List<String> xunKongXiaoYun = baZiCalculator.getXiaoYunXunKong(selectedDaYunIndex, selectedLiuNianIndex);
        kongWangExtras = baZiCalculator.getXunKongList();

        List<String> kongWangList = new ArrayList<>();
        kongWangList.addAll(xunKongXiaoYun);
        kongWangList.addAll(kongWangExtras);
        fillRow("空亡", R.color.text_color_gray, kongWangList,
                R.drawable.tab_pai_pan_white_line_background, mTrKongWang);


        //8.纳音
        List<String> naYinXiaoYun = baZiCalculator.getDaYunNaYin(selectedDaYunIndex, selectedLiuNianIndex);
        naYinExtras = baZiCalculator.getNaYinList();

        List<String> naYinList = new ArrayList<>();
        naYinList.addAll(naYinXiaoYun);
        naYinList.addAll(naYinExtras);
        fillRow("纳音", R.color.text_color_gray, naYinList, R.drawable.tab_pai_pan_white_line_background, mTrNaYin);

        //获取大运数据
        List<DaYunModel> daYunModels = baZiCalculator.getDaYunModels();
        // Keeps the current 大运 selection, or selects 0 when it is -1. Only this method loads the
        // 大运 list, so its items stay fixed for the life of the view.
        daYunAdapter.setNewDataWithSelection(daYunModels,
                -1 == daYunAdapter.getSelectedPosition() ? 0 : daYunAdapter.getSelectedPosition());

        //获取流年数据
        List<LiuNian> liuNians = baZiCalculator.getLiuNianList(selectedDaYunIndex);
        // Must be set before the 流月 query below, which reads the 流年 entity at selectedLiuNianIndex
        // from this adapter's new data.
        liuNianAdapter.setDataWithSelection(liuNians,
                -1 == liuNianAdapter.getSelectedPosition() ? 0 : liuNianAdapter.getSelectedPosition());

        //获取流月数据
        List<LiuMonth> liuMonthList = baZiCalculator.getLiuMonths(liuNianAdapter.getEntityAt(selectedLiuNianIndex), 5, 5);
        // The months belong to the 流年 entity picked above. The selection falls back to 0 in the
        // same way as the other two lists.
        liuMonthAdapter.setDataWithSelection(liuMonthList,
                -1 == liuMonthAdapter.getSelectedPosition() ? 0 : liuMonthAdapter.getSelectedPosition());

        //天干六亿
        mTvTianGanLiuYi.setText(baZiCalculator.getGanWithDaYun(selectedDaYunIndex, selectedLiuNianIndex));
        // Without a month, the two relation texts depend only on the 大运 and 流年 indices.
        mTvDiZhiLiuYi.setText(baZiCalculator.getZhiRelationsAt(selectedDaYunIndex, selectedLiuNianIndex));
        //四柱神煞
        if (baZiCalculator.getDaYunShenSha() != null && 4 == baZiCalculator.getDaYunShenSha().size()) {
            // Reached only when the calculator returns exactly four lists, taken in year, month,
            // day, hour order. Any other size, or null, leaves the previous rows in place.
            mLlSiZhuShenShaContainer.removeAllViews();

            mLlSiZhuShenShaContainer.addView(
                    createShenShaRow("年柱：", baZiCalculator.getDaYunShenSha().get(0)));
            mLlSiZhuShenShaContainer.addView(
                    createShenShaRow("月柱：", baZiCalculator.getDaYunShenSha().get(1)));
            mLlSiZhuShenShaContainer.addView(
                    createShenShaRow("日柱：", baZiCalculator.getDaYunShenSha().get(2)));
            mLlSiZhuShenShaContainer.addView(
                    createShenShaRow("时柱：", baZiCalculator.getDaYunShenSha().get(3)));

        }
        //大运神煞
        if (baZiCalculator.getShenShaPerDaYun() != null) {
            // Cleared first so that a second call would replace the rows rather than add to them.
            // There is one row per model, titled with its name and a full-width colon.
            mLlDaYunShenShaContainer.removeAllViews();

            for (ShengShaModel shengShaModel : baZiCalculator.getShenShaPerDaYun()) {
                mLlDaYunShenShaContainer.addView(
                        createShenShaRow(shengShaModel.getName() + "：", shengShaModel.getValue()));
            }
        }
        //流年神煞
        if (baZiCalculator.getXiaoYunShenSha(selectedDaYunIndex, selectedLiuNianIndex) != null) {
            // getXiaoYunShenSha is called a second time for the loop instead of reusing the result
            // checked above.
            mLlLiuNianShenShaContainer.removeAllViews();

            for (ShengShaModel shengShaModel : baZiCalculator.getXiaoYunShenSha(selectedDaYunIndex,
                    selectedLiuNianIndex)) {
                mLlLiuNianShenShaContainer.addView(
                        createShenShaRow(shengShaModel.getName() + "：", shengShaModel.getValue()));
            }
        }
        // The 流月 神煞 panel is hidden because this path never selects a month.
        qmuiRoundLinearLayout.setVisibility(View.GONE);

    }


    /**
     * 添加流月参数
     */
    private void refreshChartWithLiuMonth(int selectedDaYunIndex, int selectedLiuNianIndex,
            boolean selectedLiuMonth, int liuMonthPosition) {
        // The month header appears only when a month cell is prepended to the rows below.
        textViewMonth.setVisibility(selectedLiuMonth ? View.VISIBLE : View.GONE);
        //1.主星
        List<String> shiShenZhu = baZiCalculator.getXiaoYunShiShen(selectedDaYunIndex, selectedLiuNianIndex);//小运主星
        mainStarExtras = baZiCalculator.getShiShenGan();//日期天干主星
        List<String> mainStarList = new ArrayList<>();
        if (selectedLiuMonth) {
            // getItem reads the adapter's current data, meaning the months loaded by the previous
            // refresh, because this method reloads the 流月 list only near its end.
            LiuMonth liuMonth = liuMonthAdapter.getItem(liuMonthPosition);
            // The first character of the month's ganzi is its stem. For a ganzi "甲子", this gives
            // "甲", and the branch rows below take "子" with substring(1, 2). The ganzi must
            // therefore have at least two characters.
            List<String> liuMonthMainStar = baZiCalculator.getShiShenGanOf(liuMonth.getGanzi().substring(0, 1));
            mainStarList.addAll(liuMonthMainStar);
        }
        // Order is month entries, then period entries, then natal entries. This prepending is why
        // fillRowFull shifts its centre cell when hasLiuMonthCol is true.
        mainStarList.addAll(shiShenZhu);
        mainStarList.addAll(mainStarExtras);
        // The 主星 row is not bold. The last argument moves the centre background from index 1 to
        // index 2 when a month is present.
        fillRowFull("主星", R.color.text_color_gray, mainStarList, R.drawable.tab_pai_pan_white_line_background,
                R.color.white, mTrZhuXing, false, selectedLiuMonth);

        //2.天干
        List<String> xiaoYunGan = baZiCalculator.getXiaoYunGan(selectedDaYunIndex, selectedLiuNianIndex);//天干列表参数
        tianGanExtras = baZiCalculator.getGanExact();
        List<String> tianGanList = new ArrayList<>();
        if (selectedLiuMonth) {
            LiuMonth liuMonth = liuMonthAdapter.getItem(liuMonthPosition);
            List<String> liuMonthTianGan = new ArrayList<>();
            // Exactly one stem is prepended, so the centre cell shifts by exactly one column.
            liuMonthTianGan.add(liuMonth.getGanzi().substring(0, 1));
            tianGanList.addAll(liuMonthTianGan);
        }
        tianGanList.addAll(xiaoYunGan);
        tianGanList.addAll(tianGanExtras);
        // Stems are bold and coloured by element, and the centre shift follows the month flag.
        fillRowFull("天干", R.color.text_color_gray, tianGanList,
                R.drawable.tab_pai_pan_white_line_background, R.color.white, mTrTianGan, true, selectedLiuMonth);

        //3.地支
        List<String> xiaoYunZhi = baZiCalculator.getXiaoYunZhi(selectedDaYunIndex, selectedLiuNianIndex);
        diZhiExtras = baZiCalculator.getZhiExactList();

        List<String> diZhiList = new ArrayList<>();
        if (selectedLiuMonth) {
            LiuMonth liuMonth = liuMonthAdapter.getItem(liuMonthPosition);
            List<String> liuMonthDiZhi = new ArrayList<>();
            // The second character of the ganzi is its branch.
            liuMonthDiZhi.add(liuMonth.getGanzi().substring(1, 2));
            diZhiList.addAll(liuMonthDiZhi);
        }
        diZhiList.addAll(xiaoYunZhi);
        diZhiList.addAll(diZhiExtras);
        fillRowFull("地支", R.color.text_color_gray, diZhiList,
                R.drawable.tab_pai_pan_white_line_background, R.color.white, mTrDiZhi, true, selectedLiuMonth);

        //4.藏干
        List<List<String>> shiShenZhi = baZiCalculator.getShiShenZhiDaYun(selectedDaYunIndex, selectedLiuNianIndex);
        List<List<String>> cangGanList = new ArrayList<>();
        if (selectedLiuMonth) {
            LiuMonth liuMonth = liuMonthAdapter.getItem(liuMonthPosition);
            // Returns nested lines for the month's branch, which joinLines merges with the other
            // columns below.
            List<List<String>> liuMonthShiShenZhi = baZiCalculator.getShiShenZhiOf(liuMonth.getGanzi().substring(1,
                    2));
            cangGanList.addAll(liuMonthShiShenZhi);
        }
        cangGanList.addAll(shiShenZhi);
        cangGanExtras = baZiCalculator.getShiShenZhiList();
        cangGanList.addAll(cangGanExtras);
        fillRowWithStems("藏干", R.color.text_color_gray, joinLines(cangGanList), mTrCangGan);

        //5.星运
        List<String> diShiXiaoYun = baZiCalculator.getDiShiXiaoYun(selectedDaYunIndex, selectedLiuNianIndex);
        xingYunExtras = baZiCalculator.getDiShiList();

        List<String> xingYunList = new ArrayList<>();
        if (selectedLiuMonth) {
            LiuMonth liuMonth = liuMonthAdapter.getItem(liuMonthPosition);
            // getLiuMonthDiShi receives the 流年 entity at selectedLiuNianIndex from the adapter's
            // pre-reload data, together with the month item.
            List<String> liuMonthXingYun = baZiCalculator.getLiuMonthDiShi(
                    liuNianAdapter.getEntityAt(selectedLiuNianIndex), 5, liuMonth);
            xingYunList.addAll(liuMonthXingYun);
        }
        xingYunList.addAll(diShiXiaoYun);
        xingYunList.addAll(xingYunExtras);
        fillRow("星运", R.color.text_color_gray, xingYunList,
                R.drawable.tab_pai_pan_white_line_background, mTrXingYun);

        //6.自坐
        List<String> tianGanShenShiJie = baZiCalculator.getXiaoYunTianGanShenShi(selectedDaYunIndex,
                selectedLiuNianIndex);
        ziZuoExtras = baZiCalculator.getTianGanShenShiJieList();

        List<String> ziZuoList = new ArrayList<>();
        if (selectedLiuMonth) {
            LiuMonth liuMonth = liuMonthAdapter.getItem(liuMonthPosition);
            // 自坐, 空亡 and 纳音 for the month are computed from the whole two-character ganzi rather
            // than from one character.
            List<String> liuMonthZiZuo = baZiCalculator.getTianGanShenShiJieOf(liuMonth.getGanzi());
            ziZuoList.addAll(liuMonthZiZuo);
        }
        ziZuoList.addAll(tianGanShenShiJie);
        ziZuoList.addAll(ziZuoExtras);
        fillRow("自坐", R.color.text_color_gray, ziZuoList,
                R.drawable.tab_pai_pan_white_line_background, mTrZiZuo);

        //7.空亡
        List<String> xunKongXiaoYun = baZiCalculator.getXiaoYunXunKong(selectedDaYunIndex, selectedLiuNianIndex);
        kongWangExtras = baZiCalculator.getXunKongList();

        List<String> kongWangList = new ArrayList<>();
        if (selectedLiuMonth) {
            LiuMonth liuMonth = liuMonthAdapter.getItem(liuMonthPosition);
            List<String> liuMonthKongWang = baZiCalculator.getXunKongOf(liuMonth.getGanzi());
            kongWangList.addAll(liuMonthKongWang);
        }
        kongWangList.addAll(xunKongXiaoYun);
        kongWangList.addAll(kongWangExtras);

        // Like the other fillRow rows, this row highlights no cell, so it has no centre shift to
        // track.
        fillRow("空亡", R.color.text_color_gray, kongWangList,
                R.drawable.tab_pai_pan_white_line_background, mTrKongWang);

        //8.纳音
        List<String> naYinXiaoYun = baZiCalculator.getDaYunNaYin(selectedDaYunIndex, selectedLiuNianIndex);
        naYinExtras = baZiCalculator.getNaYinList();

        List<String> naYinList = new ArrayList<>();
        if (selectedLiuMonth) {
            LiuMonth liuMonth = liuMonthAdapter.getItem(liuMonthPosition);
            List<String> liuMonthNaYin = baZiCalculator.getNaYinOf(liuMonth.getGanzi());
            naYinList.addAll(liuMonthNaYin);
        }
        naYinList.addAll(naYinXiaoYun);
        naYinList.addAll(naYinExtras);

        fillRow("纳音", R.color.text_color_gray, naYinList, R.drawable.tab_pai_pan_white_line_background, mTrNaYin);

        //获取流年数据
        List<LiuNian> liuNians = baZiCalculator.getLiuNianList(selectedDaYunIndex);
        // Reloads the 流年 list for the current 大运, but not the 大运 list itself. The 大运 items
        // therefore stay as refreshChart loaded them.
        liuNianAdapter.setDataWithSelection(liuNians,
                -1 == liuNianAdapter.getSelectedPosition() ? 0 : liuNianAdapter.getSelectedPosition());
        //获取流月数据
        List<LiuMonth> liuMonthList = baZiCalculator.getLiuMonths(liuNianAdapter.getEntityAt(selectedLiuNianIndex), 5, 5);
        // The reloaded months replace the items that getItem read above.
        liuMonthAdapter.setDataWithSelection(liuMonthList,
                -1 == liuMonthAdapter.getSelectedPosition() ? 0 : liuMonthAdapter.getSelectedPosition());
        if (selectedLiuMonth) {
            // The month is taken from the adapter's selection after the reload, not from
            // liuMonthPosition.
            LiuMonth selectedMonth = liuMonthAdapter.getItem(liuMonthAdapter.getSelectedPosition());
            mTvTianGanLiuYi.setText(baZiCalculator.getGanAll(selectedDaYunIndex, selectedLiuNianIndex,
                    selectedLiuMonth, selectedMonth));//天干六亿
            mTvDiZhiLiuYi.setText(baZiCalculator.buildZhiRelationsAt(selectedDaYunIndex, selectedLiuNianIndex,
                    selectedLiuMonth, selectedMonth));//地支六亿
        } else {
            // Without a month, the texts match those drawn by refreshChart.
            mTvTianGanLiuYi.setText(baZiCalculator.getGanWithDaYun(selectedDaYunIndex, selectedLiuNianIndex));//天干六亿
            mTvDiZhiLiuYi.setText(baZiCalculator.getZhiRelationsAt(selectedDaYunIndex, selectedLiuNianIndex));//地支六亿
        }

        //流年神煞
        if (baZiCalculator.getXiaoYunShenSha(selectedDaYunIndex, selectedLiuNianIndex) != null) {
            // The 流年 神煞 rows are rebuilt on every call, with or without a month.
            mLlLiuNianShenShaContainer.removeAllViews();

            for (ShengShaModel shengShaModel : baZiCalculator.getXiaoYunShenSha(selectedDaYunIndex,
                    selectedLiuNianIndex)) {
                mLlLiuNianShenShaContainer.addView(
                        createShenShaRow(shengShaModel.getName() + "：", shengShaModel.getValue()));
            }
        }
        //流月神煞
        LiuMonth selectedMonth = liuMonthAdapter.getItem(liuMonthAdapter.getSelectedPosition());
        // The panel is shown and filled only when a month was tapped and the calculator returns a
        // non-null list. Otherwise it is hidden.
        if (selectedLiuMonth && baZiCalculator.getLiuMonthShenSha(selectedMonth) != null) {
            mLlLiuMonthShenShaContainer.removeAllViews();
            qmuiRoundLinearLayout.setVisibility(View.VISIBLE);
            for (ShengShaModel shengShaModel : baZiCalculator.getLiuMonthShenSha(selectedMonth)) {
                mLlLiuMonthShenShaContainer.addView(
                        createShenShaRow(shengShaModel.getName() + "：", shengShaModel.getValue()));
            }
        } else {
            qmuiRoundLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 构建普通文本格子的TableRow
     */
    private void fillRow(String header, @ColorRes int headerColor, List<String> mStringList,
            @DrawableRes int defaultBg, TableRow mTableRow) {
        // Cleared first so that a refresh replaces the row's cells instead of adding more.
        mTableRow.removeAllViews();
        int headerTextColor = getResources().getColor(headerColor);
        int bodyColor = getResources().getColor(R.color.text_color);
        // getDimension already returns pixels, which is why createTextCell applies the size with
        // COMPLEX_UNIT_PX.
        float textSize = getResources().getDimension(R.dimen.public_sp_14);
        int padding = getResources().getDimensionPixelSize(R.dimen.public_dp_5);
        // 左侧表头格子
        mTableRow.addView(createTextCell(headerTextColor, textSize, false,
                padding, defaultBg, header, false));
        // 内容格子
        if (mStringList != null && !mStringList.isEmpty()) {
            // A null or empty list leaves the row with only its header cell.
            for (int i = 0; i < mStringList.size(); i++) {
                String text = mStringList.get(i);
                // Vertical-only padding, no bold and the default background for every cell, so
                // this row highlights no column.
                TextView cell = createTextCell(bodyColor, textSize, false,
                        padding, defaultBg, text, false);
                mTableRow.addView(cell);
            }
        }
    }

    /**
     * 构建文本格子的TableRow（中间列使用单独背景）
     */
    private void fillRowBasic(String header, @ColorRes int headerColor, List<String> mStringList,
            @DrawableRes int centerBg, @DrawableRes int defaultBg, TableRow mTableRow) {
        // The last argument is false, so the row gets no colouring and no month column. Only index
        // 1 gets the centre background.
        fillRowColored(header, headerColor, mStringList, centerBg, defaultBg, mTableRow, false);
    }

    /**
     * 构建文本格子的TableRow（中间列使用单独背景，可选按五行着色加粗）
     */
    private void fillRowColored(String header, @ColorRes int headerColor, List<String> mStringList,
            @DrawableRes int centerBg, @DrawableRes int defaultBg, TableRow mTableRow, boolean boldText) {
        // boldText is passed on to createTextCell, so true gives bold, enlarged,
        // five-element-coloured cells. That is why the 天干 and 地支 rows pass true.
        fillRowFull(header, headerColor, mStringList, centerBg, defaultBg, mTableRow, boldText, false);
    }

    /**
     * 构建文本格子的TableRow（完整版，支持按五行着色加粗，和流月列）
     */
    private void fillRowFull(String header, @ColorRes int headerColor, List<String> mStringList,
            @DrawableRes int centerBg, @DrawableRes int defaultBg, TableRow mTableRow,
            boolean boldText, boolean hasLiuMonthCol) {
        // Cleared first, as in fillRow, so that repeated refreshes replace the cells.
        mTableRow.removeAllViews();
        int headerTextColor = getResources().getColor(headerColor);
        int bodyColor = getResources().getColor(R.color.text_color);
        float textSize = getResources().getDimension(R.dimen.public_sp_14);
        // Uses 6dp padding on all four sides, while fillRow and fillRowWithStems use 5dp top and
        // bottom only.
        int padding = getResources().getDimensionPixelSize(R.dimen.public_dp_6);
        // 左侧表头格子
        mTableRow.addView(createTextCell(headerTextColor, textSize, true,
                padding, defaultBg, header, false));
        // 填入文本格子
        if (mStringList != null && !mStringList.isEmpty()) {
            for (int i = 0; i < mStringList.size(); i++) {
                String text = mStringList.get(i);
                int cellBg;
                // Example for the 天干 row without a month: list [a, b, c, ...] puts centerBg on b
                // at index 1. With a month stem m prepended, the list becomes [m, a, b, ...], and
                // index 2 keeps the centre background on b.
                if (hasLiuMonthCol) {
                    // 含流月列时，索引2使用中间列背景
                    cellBg = (i == 2) ? centerBg : defaultBg;
                } else {
                    // 否则索引1使用中间列背景
                    cellBg = (i == 1) ? centerBg : defaultBg;
                }
                // boldText turns on bold, 1.2x size and five-element colouring. Padding is always
                // on all four sides here because padAll is true.
                TextView cell = createTextCell(bodyColor, textSize, true,
                        padding, cellBg, text, boldText);
                // 主星行中的元男、元女使用水色
                if (mTableRow.getId() == R.id.tr_zhu_xing) {
                    // The row's view id identifies the 主星 row. This colour is set after
                    // createTextCell, so it replaces the body colour for these two values.
                    if (TextUtils.equals("元男", text) || TextUtils.equals("元女", text)) {
                        cell.setTextColor(getResources().getColor(R.color.wu_xing_shui));
                    }
                }
                mTableRow.addView(cell);
            }
        }
    }

    /**
     * 创建文本格子TextView
     *
     * @param textColor  文字颜色
     * @param textSize   文字大小
     * @param padAll     是否四周均匀padding
     * @param padding    padding值
     * @param bgRes      背景资源
     * @param text       显示文本
     * @param boldText   是否加粗放大并按五行着色
     * @return 构建好的TextView
     */
    private TextView createTextCell(int textColor, float textSize, boolean padAll,
            int padding, int bgRes, String text, boolean boldText) {
        // Uses the fragment's context field. Every cell is a new TextView, which fillRow and its
        // variants add after clearing the row.
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // padAll true gives equal padding on all four sides. false gives vertical padding only,
        // with no side padding.
        if (padAll) {
            cell.setPadding(padding, padding, padding, padding);
        } else {
            cell.setPadding(0, padding, 0, padding);
        }
        // 按天干地支的五行着色
        if (boldText && text != null) {
            // The switch compares the whole text, so only an exact single-character match changes
            // colour. For example, "甲" gets the wood colour, while "甲子" or a header keeps the
            // textColor passed in.
            switch (text) {
                case "甲":
                case "乙":
                case "寅":
                case "卯":
                    textColor = getResources().getColor(R.color.wu_xing_mu);
                    break;
                case "戌":
                case "己":
                case "戊":
                case "未":
                case "辰":
                case "丑":
                    textColor = getResources().getColor(R.color.wu_xing_tu);
                    break;
                case "子":
                case "亥":
                case "壬":
                case "癸":
                    textColor = getResources().getColor(R.color.wu_xing_shui);
                    break;
                case "丙":
                case "丁":
                case "午":
                case "巳":
                    textColor = getResources().getColor(R.color.wu_xing_huo);
                    break;
                case "申":
                case "酉":
                case "庚":
                case "辛":
                    textColor = getResources().getColor(R.color.wu_xing_jin);
                    break;
                default:
                    break;
            }

        }
        cell.setTextColor(textColor);
        cell.setBackgroundResource(bgRes);
        // The size is in pixels, and bold cells are 1.2x. For example, a 14sp size of 42px becomes
        // 50.4px.
        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, boldText ? textSize * 1.2f : textSize);
        cell.setTypeface(Typeface.defaultFromStyle(boldText ? Typeface.BOLD : Typeface.NORMAL));
        TableRow.LayoutParams params = new TableRow.LayoutParams();
        // A width of 0 with weight 1 gives every cell in a row, header included, an equal share of
        // the width. MATCH_PARENT height makes all cells as tall as the tallest one.
        params.width = 0;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.weight = 1f;
        cell.setLayoutParams(params);
        cell.setText(text);
        return cell;
    }

    /**
     * 构建用于藏干等多行展示的 TableRow
     */
    private void fillRowWithStems(String header, @ColorRes int headerColor, List<String> mStringList, TableRow mTableRow) {
        // Header and cells use a transparent background, so this row shows no centre highlight.
        mTableRow.removeAllViews();
        int headerTextColor = getResources().getColor(headerColor);
        int bodyColor = getResources().getColor(R.color.text_color);
        float textSize = getResources().getDimension(R.dimen.public_sp_14);
        int padding = getResources().getDimensionPixelSize(R.dimen.public_dp_5);
        // 左侧表头格子
        mTableRow.addView(createTextCell(headerTextColor, textSize, false,
                padding, R.color.transparent, header, false));

        // A null or empty list leaves the row with only its header.
        if (mStringList != null && !mStringList.isEmpty()) {
            for (int i = 0; i < mStringList.size(); i++) {
                String stackText = mStringList.get(i);
                // Each string is one column and may span several lines joined by joinLines.
                TextView cell = createStemCell(bodyColor, textSize, padding,
                        R.color.transparent, stackText);
                mTableRow.addView(cell);
            }
        }
    }

    /**
     * 创建显示竖排文本的单元格（如藏干等垂直堆叠显示），每行首字按五行着色
     */
    private TextView createStemCell(int textColor, float textSize, int padding,
            int bgRes, String stackText) {
        // Size and layout match createTextCell's non-bold cells, so this row lines up with the
        // other rows.
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, padding, 0, padding);
        cell.setTextColor(textColor);
        cell.setBackgroundResource(bgRes);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.width = 0;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.weight = 1f;
        cell.setLayoutParams(params);
        // 每行首字按五行着色（无对应五行时沿用上一个颜色），其后的文字缩小为 70%
        SpannableString span = new SpannableString(stackText);
        for (int i = 0; i < span.length(); i++) {
            // Colouring assumes each line has five characters plus the newline from joinLines, so
            // line k starts at index 6k. For example, in a three-line cell of 17 characters, the
            // lines start at 0, 6 and 12.
            if (i % 6 == 0) {
                String character = String.valueOf(span.charAt(i));
                switch (character) {
                    case "甲":
                    case "乙":
                    case "寅":
                    case "卯":
                        textColor = getResources().getColor(R.color.wu_xing_mu);
                        break;
                    case "戌":
                    case "己":
                    case "戊":
                    case "未":
                    case "辰":
                    case "丑":
                        textColor = getResources().getColor(R.color.wu_xing_tu);
                        break;
                    case "子":
                    case "亥":
                    case "壬":
                    case "癸":
                        textColor = getResources().getColor(R.color.wu_xing_shui);
                        break;
                    case "丙":
                    case "丁":
                    case "午":
                    case "巳":
                        textColor = getResources().getColor(R.color.wu_xing_huo);
                        break;
                    case "申":
                    case "酉":
                    case "庚":
                    case "辛":
                        textColor = getResources().getColor(R.color.wu_xing_jin);
                        break;
                    default:
                        break;
                }
                // textColor is reused for the next line when a first character matches no element,
                // so an unmatched line inherits the previous line's colour.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                span.setSpan(colorSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The span covers the next four characters. The text must reach i + 5 at every
                // line start, or setSpan throws. In the 17-character example, the last line start
                // 12 ends exactly at 17.
                span.setSpan(new RelativeSizeSpan(0.7f), i + 1, i + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        cell.setText(span);
        return cell;
    }

    /**
     * 创建神煞行视图：左侧标题 + 右侧四列网格
     */
    private LinearLayout createShenShaRow(String title, List<String> shenShaList) {
        // A horizontal row: a title of natural width on the left, then a grid filling the
        // remaining width.
        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.CENTER_VERTICAL;
        row.setLayoutParams(rowParams);
        row.setOrientation(LinearLayout.HORIZONTAL);

        // 标题列：宽度自适应
        TextView tvTitle = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle.setLayoutParams(titleParams);
        // Uses the same 5dp vertical padding and 14sp size as the table header cells.
        int pad = getResources().getDimensionPixelSize(R.dimen.public_dp_5);
        tvTitle.setPadding(0, pad, 0, pad);
        tvTitle.setTextColor(getResources().getColor(R.color.text_color));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.public_sp_14));
        tvTitle.setText(title);
        row.addView(tvTitle);

        // 右侧网格列表：占满剩余空间，4 列
        RecyclerView rv = new RecyclerView(context);
        // A width of 0 with weight 1 lets the grid take all space left after the title.
        LinearLayout.LayoutParams rvParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        rvParams.weight = 1;
        rv.setLayoutParams(rvParams);
        // Four columns, so for example a list of six 神煞 names lays out as rows of four and two.
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        // Each row gets its own ShenShaAdapter over the list passed in. No adapter is shared
        // between rows.
        rv.setAdapter(new ShenShaAdapter(shenShaList));
        row.addView(rv);
        return row;
    }

    /**
     * 将每组字符串用换行拼接成一个文本
     */
    private List<String> joinLines(List<List<String>> mainLines) {
        // A null or empty outer list gives an empty result, and the stem row then shows only its
        // header.
        List<String> result = new ArrayList<>();
        if (mainLines != null && !mainLines.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (List<String> row : mainLines) {
                // One builder is reused and cleared for each column instead of a new one being
                // created per column.
                builder.delete(0, builder.length());
                for (String s : row) {
                    builder.append(s);
                    builder.append("\n");
                }
                // Drops the trailing newline. For example, ["甲","乙"] becomes "甲\n乙". An empty
                // inner list would leave the builder empty, and substring(0, -1) would then throw
                // StringIndexOutOfBoundsException.
                result.add(builder.substring(0, builder.length() - 1));
            }
        }
        return result;
    }
}
