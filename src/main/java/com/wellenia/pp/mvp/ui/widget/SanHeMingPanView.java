/*
 * Draws a twelve-palace chart as an Android view: a 4 by 4 grid whose twelve outer cells hold
 * palaces keyed by branch character, and whose central 2 by 2 block shows personal details, pillar
 * columns, an image and a six-cell time bar. showLifePalace and showPalace store the palace list
 * and display state, refresh paint flags and post a redraw; setPersonInfo only stores the
 * center-block text. onDraw paints the compass labels in view coordinates, then shifts the canvas
 * by padding and draws the grid first, because the grid fills gongRects and centerRect, which the
 * center block, dashed lines, arrows and palace contents all read. Palace drawing also fills
 * monthRects through the time bar, and onTouchEvent tests taps against both rect maps after
 * subtracting padding, so taps only resolve after a draw. A tap on a new palace notifies the
 * listener, a repeat tap rebases the chart on that palace and toggles showFlag, and a tap on a
 * time-bar cell switches displayMode.
 */
package com.wellenia.pp.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.wellenia.pp.R;
import com.wellenia.pp.ziwei.ZiWeiModel;
import com.wellenia.pp.ziwei.ziweio.StarModel;
import com.wellenia.pp.ziwei.ziweio.ZiWeiFinalObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import constants.EarthlyBranches;

import service.ChartSettings;

import util.ChartSettingsLoader;

/**
 * Description:紫微斗数三合盘
 */
public class SanHeMingPanView extends View {
    /**
     * Paints are created once and reused on every draw, and updatePaints turns on anti-aliasing
     * and dithering for each of them. Most draw methods set color, size and style before using a
     * paint, but drawTag draws its text with whatever starPaint state its caller left.
     */
    private final Paint fillPaint = new Paint();
    private final Paint dashPaint = new Paint();
    private final Paint bitmapPaint = new Paint();
    private final Paint tagRectPaint = new Paint();
    private final Paint shenGongPaint = new Paint();
    private final Paint highlightPaint = new Paint();
    private final Paint cellPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final TextPaint compassPaint = new TextPaint();
    private final TextPaint titlePaint = new TextPaint();
    private final TextPaint pillarPaint = new TextPaint();
    private final TextPaint starPaint = new TextPaint();
    private final TextPaint monthPaint = new TextPaint();
    /**
     * Gap in pixels between the view edge and the grid: onDraw translates the canvas by it, the
     * compass labels sit inside it, and both touch lookups subtract it to turn view coordinates
     * into grid coordinates.
     */
    private final float padding;//间距
    /**
     * arrowSize is the length of each arrow-head stroke passed to drawArrow as len, arrowLength
     * the length of the shaft, arrowGap the spacing between consecutive arrows of one palace, and
     * strokeWidth the line width drawArrow uses.
     */
    private final float arrowSize;//箭头大小
    private final float arrowLength;//箭头线长度
    private final float arrowGap;
    private final float strokeWidth;
    //方框
    private final RectF centerRect = new RectF();
    /**
     * Cell rectangle per branch character in grid coordinates, after the padding translation.
     * drawPalaceGrid rebuilds it on every draw, and arrows, dashed lines, palace content and touch
     * hit-testing read it, so it is empty until the first draw.
     */
    private final LinkedHashMap<String, RectF> gongRects = new LinkedHashMap<>();
    /**
     * Time-bar cells keyed 0 to 5, filled by drawTimeBar. Entries are only written when some star
     * reaches a drawTimeBar call and are never removed, so they keep the rectangles from the last
     * draw that wrote them.
     */
    private final LinkedHashMap<Integer, RectF> monthRects = new LinkedHashMap<>();
    private final int titleColor;
    private final int whiteColor;
    private final int dashColor;
    private final int gongMingColor;
    private final int boShiColor;
    private final int miscColor;
    private final int textColor;
    /**
     * Text color used on top of colored backgrounds: star names inside highlight boxes, tag text,
     * highlighted time-bar cells and the isShengGong mark.
     */
    private final int siHuaTextColor;
    /**
     * Colors for positions 0 to 3 of a stem's star list, shared by the star highlight boxes and
     * both kinds of arrow.
     */
    private final int siHuaLuColor;
    private final int siHuaQuanColor;
    private final int siHuaKeColor;
    private final int siHuaJiColor;

    /**
     * Fill and border colors of time-bar cells that are not highlighted.
     */
    private final int smallRectFill;
    private final int smallRectStroke;

    /**
     * Colors of the daXian and the liu year, month, day and time labels; the time bar reuses them
     * as the colors of cells 1 to 5, with mainStarColor for cell 0.
     */
    private final int daXianColor;
    private final int liuYearColor;
    private final int liuMonthColor;
    private final int liuDayColor;
    private final int liuTimeColor;

    //视图宽度
    private int viewWidth;
    //视图高度
    private int viewHeight;
    //数据
    private List<ZiWeiFinalObject> gongObjects = new ArrayList<>();
    /**
     * Notified when a tap lands on a palace other than the last notified one. It may be null; taps
     * on new palaces then do nothing and lastClickedGong is not updated.
     */
    private OnGongClickListener gongClickListener;
    //个人信息
    private String personName;//姓名
    private String genderYinYang;//阴阳男女
    private String wuXingJu;//五行局
    private String solarCalendar;//阳历
    private String lunarCalendar;//农历
    private String lifeLord;//命主
    private String bodyLord;//身主
    private String childStar;//子斗
    /**
     * Pillar text, split on runs of exactly two spaces; each piece becomes one vertical column in
     * the center block.
     */
    private String pillars;//干支
    /**
     * Name of the palace the chart is based on. Its stem picks the highlight list when showFlag is
     * set, and its branch anchors the relation labels, so it must match a palace name in
     * gongObjects.
     */
    private String baseGong;//基准宫名称
    /**
     * Either a single branch character or a stem followed by a branch; when it is set, the dashed
     * lines are built from it instead of baseGong. showPalace resets it to null.
     */
    private String focusGong;//点击的宫干支
    /**
     * Branch character of the palace last passed to the listener; tapping that same cell again
     * toggles showFlag instead of notifying again.
     */
    private String lastClickedGong; //最近点击的宫
    /**
     * showLifePalace sets this to false, and a repeat tap on the same palace flips it.
     */
    private boolean showFlag;//是否显示四化
    /**
     * When config.isShowSiHua() is false, this picks which tag rows drawPalaces shows under each
     * star: 0 or 1, 2, 3, and 4 to 6 each have their own rows, and any other value shows none. A
     * tap on the time bar sets it to the tapped cell index.
     */
    private int displayMode;//当前排版类型
    /**
     * Recorded on ACTION_DOWN and compared with the ACTION_UP position to tell a tap from a drag.
     */
    private float downX;//按下的x坐标
    private float downY;//按下的y坐标

    /**
     * Iteration order for palaces: drawArrows pairs index i with (i + 6) % 12, and drawPalaces
     * uses the base palace's index in this array to rotate relationSuffixes.
     */
    private final String[] branchNames = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
    //相对基准宫的宫位后缀
    private final String[] relationSuffixes = {
            "",
            "之父",
            "之福",
            "之田",
            "之官",
            "之友",
            "之迁",
            "之疾",
            "之财",
            "之子",
            "之夫",
            "之兄"
    };
    /**
     * Per-stem lists of four star names. Wherever a star name is found with indexOf, position 0,
     * 1, 2 or 3 selects siHuaLuColor, siHuaQuanColor, siHuaKeColor or siHuaJiColor, and the
     * constructor maps each stem character to its list in siHuaByStem.
     */
    private final String[] jiaSiHua = {"廉贞", "破军", "武曲", "太阳"};
    private final String[] yiSiHua = {"天机", "天梁", "紫微", "太阴"};
    private final String[] bingSiHua = {"天同", "天机", "文昌", "廉贞"};
    private final String[] dingSiHua = {"太阴", "天同", "天机", "巨门"};
    private final String[] wuSiHua = {"贪狼", "太阴", "右弼", "天机"};
    private final String[] jiSiHua = {"武曲", "贪狼", "天梁", "文曲"};
    private final String[] gengSiHua = {"太阳", "武曲", "太阴", "天同"};
    private final String[] xinSiHua = {"巨门", "太阳", "文曲", "文昌"};
    private final String[] renSiHua = {"天梁", "紫微", "左辅", "武曲"};
    private final String[] guiSiHua = {"破军", "巨门", "太阴", "贪狼"};
    //辅星
    private final String[] auxiliaryStars = {"右弼", "天钺", "天魁", "左辅", "文昌", "文曲"};
    //煞星
    private final String[] sharpStars = {"地劫", "地空", "擎羊", "火星", "铃星", "陀螺"};
    //吉星
    private final String[] fortuneStars = {"天喜", "天马", "截空", "旬空", "禄存", "红鸾"};
    //荣耀星曜
    private final String[] honorStars = {"三台", "八座", "天刑", "天官", "天福"};
    /**
     * Star text colors. Main and secondary star types take mainStarColor first, and drawPalaces
     * picks the rest by name group.
     */
    private final int mainStarColor;//主要星曜
    private final int sharpStarColor;//凶星星曜
    private final int auxStarColor;//辅助星曜
    private final int fortuneStarColor;//吉星星曜
    private final int honorStarColor;//荣耀星曜
    private final int defaultStarColor;//默认星曜
    /**
     * Settings read once in the constructor. They decide the star palette through getSanHe,
     * whether the dashed lines are hidden, and whether tags show only the star's si-hua value.
     */
    private final ChartSettings config;
    //四化
    private final HashMap<String, String[]> siHuaByStem = new HashMap<>();


    /**
     * Only the two-argument constructor is declared, the one used when the view is inflated from
     * layout. Colors, dimensions and the star palette are read once here, so later changes to the
     * settings do not reach an existing view.
     */
    public SanHeMingPanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();

        // Keys are the ten stem characters that findGongGan is expected to return; a stem with no
        // entry makes siHuaByStem.get return null, and callers then skip both highlights and
        // arrows.
        siHuaByStem.put("甲", jiaSiHua);
        siHuaByStem.put("乙", yiSiHua);
        siHuaByStem.put("丙", bingSiHua);
        siHuaByStem.put("丁", dingSiHua);
        siHuaByStem.put("戊", wuSiHua);
        siHuaByStem.put("己", jiSiHua);
        siHuaByStem.put("庚", gengSiHua);
        siHuaByStem.put("辛", xinSiHua);
        siHuaByStem.put("壬", renSiHua);
        siHuaByStem.put("癸", guiSiHua);

        // getDimension returns pixels for the current density, so all layout math in this class
        // works in pixels.
        padding = resources.getDimension(R.dimen.public_dp_14);
        arrowSize = resources.getDimension(R.dimen.public_dp_4);
        arrowLength = resources.getDimension(R.dimen.public_dp_12);
        arrowGap = resources.getDimension(R.dimen.public_dp_6);
        strokeWidth = resources.getDimension(R.dimen.public_dp_1);
        titleColor = resources.getColor(R.color.title);
        whiteColor = resources.getColor(R.color.white);
        resources.getColor(R.color.rect);
        resources.getColor(R.color.black);
        dashColor = resources.getColor(R.color.black80);
        gongMingColor = resources.getColor(R.color.gong_ming);
        boShiColor = resources.getColor(R.color.bo_shi);
        miscColor = resources.getColor(R.color.za_yao);
        textColor = resources.getColor(R.color.black);
        daXianColor = resources.getColor(R.color.da_xian);
        liuYearColor = resources.getColor(R.color.liu_nian);
        liuMonthColor = resources.getColor(R.color.liu_yue);
        liuDayColor = resources.getColor(R.color.liu_ri);
        liuTimeColor = resources.getColor(R.color.liu_shi);
        siHuaTextColor = resources.getColor(R.color.zi_hua_text);
        siHuaLuColor = resources.getColor(R.color.zi_hua_lu);
        siHuaQuanColor = resources.getColor(R.color.zi_hua_quan);
        siHuaKeColor = resources.getColor(R.color.zi_hua_ke);
        siHuaJiColor = resources.getColor(R.color.zi_hua_ji);
        smallRectFill = resources.getColor(R.color.small_rect_fill);
        smallRectStroke = resources.getColor(R.color.small_rect_stroke);

        //读取配置
        config = ChartSettingsLoader.getAppComponent(context).provideChartSettings();

        //星曜
        int styleMode = config.getSanHe();
        mainStarColor = resources.getColor(R.color.xing_zhu);
        sharpStarColor = resources.getColor(R.color.xing_black);
        // Style mode 0 uses fixed colors and sets honorStarColor to Color.WHITE, whose int value
        // is -1; drawPalaces tests for -1 and then gives honor stars the default color. Any other
        // mode reads all four colors from resources.
        if (styleMode == 0) {
            auxStarColor = Color.parseColor("#800080");
            fortuneStarColor = Color.parseColor("#008000");
            honorStarColor = Color.WHITE;
            defaultStarColor = Color.parseColor("#0665f3");
        } else {
            auxStarColor = resources.getColor(R.color.xing_duck);
            fortuneStarColor = resources.getColor(R.color.xing_blue);
            honorStarColor = resources.getColor(R.color.xing_blue);
            defaultStarColor = resources.getColor(R.color.xing_blue);
        }
    }

    /**
     * 更新图表数据和状态
     *
     * @param gongs       宫数据列表
     * @param baseGong    基准宫名称
     * @param focusGong   需要聚焦显示的宫
     * @param showFlag    是否显示四化
     * @param displayMode 显示模式
     */
    private void updateChart(List<ZiWeiFinalObject> gongs,
                             String baseGong,
                             String focusGong,
                             boolean showFlag,
                             int displayMode) {
        // 1. 更新核心数据结构
        this.gongObjects = gongs;

        // 2. 更新显示状态
        this.baseGong = baseGong;
        // focusGong is stored as given, so showPalace, which passes null, makes the dashed lines
        // fall back to the base palace.
        this.focusGong = focusGong;
        this.showFlag = showFlag;
        this.displayMode = displayMode;

        // 3. 界面准备
        updatePaints();
        // postInvalidate schedules onDraw instead of drawing at once, so a field such as
        // displayMode changed right after this call is already in place when the redraw runs; it
        // may also be called off the UI thread.
        postInvalidate();
    }

    /**
     * 绘制四化箭头
     */
    private void drawArrows(Canvas canvas) {
        // Each of the 12 branches draws its own-palace arrows and then its arrows toward the
        // opposite palace. Index 2 pairs with (2 + 6) % 12 = 8, and index 9 with 15 % 12 = 3, so
        // every opposite pair is visited twice, once from each side.
        for (int i = 0; i < branchNames.length; i++) {
            String gongZi = branchNames[i];
            String gongZiOpposite = branchNames[(i + 6) % 12];
            // 1. 本宫的箭头
            drawStarArrows(canvas, gongZi);
            // 2. 宫位与对宫的箭头
            drawOppositeArrows(canvas, gongZi, gongZiOpposite);
        }
    }

    /**
     * 画一个箭头
     *
     * @param canvas    画布
     * @param lineColor 线颜色
     * @param len       箭头大小
     * @param startX    条线起始坐标x
     * @param startY    条线起始坐标y
     * @param stopX     条线结束坐标x
     * @param stopY     条线结束坐标y
     */
    private void drawArrow(Canvas canvas, int lineColor, float len, float startX, float startY, float stopX, float stopY) {
        // The shaft runs from the start point to the stop point, and the head is drawn at the stop
        // point.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(lineColor);
        canvas.drawLine(startX, startY, stopX, stopY, linePaint);

        // 绘制箭头
        // 箭头两侧与线的夹角
        double a = Math.atan(7.0 / 16.0);
        // 原点至箭头顶点的距离
        double rad = len;

        // a = atan(7 / 16), about 23.6 degrees, is the angle between each head stroke and the
        // shaft. The shaft direction is rotated by +a and -a, scaled to len and subtracted from
        // the stop point, giving two short strokes that meet at the tip. Start and stop must
        // differ, because a zero-length direction cannot be normalised.
        double[] pointA = computeArrowPoints(stopX - startX, stopY - startY, a, rad);
        double[] pointB = computeArrowPoints(stopX - startX, stopY - startY, -a, rad);

        float xA = (float) (stopX - pointA[0]);
        float yA = (float) (stopY - pointA[1]);
        float xB = (float) (stopX - pointB[0]);
        float yB = (float) (stopY - pointB[1]);

        canvas.drawLine(xA, yA, stopX, stopY, linePaint);
        canvas.drawLine(xB, yB, stopX, stopY, linePaint);
    }

    /**
     * 绘制中宫的信息
     *
     * @param canvas 画布
     */
    private void drawCenterInfo(Canvas canvas) {
        //宽度是cellWidth的2倍
        float rectWidth = centerRect.width();
        //左边距为宽度的0.55倍
        float offset = rectWidth * 0.55f;
        //开始坐标x
        float startX = offset;
        //结束坐标x
        float endX = rectWidth * 1.45f;
        //总长度
        float totalWidth = endX - startX;
        //每个文字的宽度
        float eachWidth = totalWidth / 14;
        //上下两行相差的高度 平分9份
        float eachHeight = centerRect.height() / 9;

        //绘制应用名称
        titlePaint.setTextSize(rectWidth / 12);
        // With cells 200 px wide, rectWidth is 400, text runs from startX 220 to endX 580, and
        // totalWidth 360 is split into 14 character widths of about 25.7 px. The title size is 400
        // / 12, about 33 px, and rows step by one ninth of the center height.
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(titleColor);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        //第一行开始的Y坐标
        float startY = centerRect.top + eachHeight;
        // x = rectWidth is the horizontal middle of centerRect, which spans cellWidth to 3 *
        // cellWidth, so the centered title sits over the center block.
        canvas.drawText(getResources().getString(R.string.app_name), rectWidth, startY, titlePaint);

        //绘制姓名
        String name = personName != null && personName.length() > 4
                ? personName.substring(0, 5)
                : personName;
        // Names longer than four characters are cut to their first five, so a five-character name
        // passes unchanged and only longer ones lose characters. A null name is drawn as the text
        // null, because string concatenation turns null into that word.
        titlePaint.setColor(titleColor);
        titlePaint.setTextSize(eachWidth);
        titlePaint.setFakeBoldText(false);
        startY = startY + eachHeight;
        titlePaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("姓名: " + name, startX, startY, titlePaint);
        titlePaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(genderYinYang + " " + wuXingJu, endX, startY, titlePaint);

        //农历 没有的话都写成未知
        String[] strings = (lunarCalendar != null && lunarCalendar.length() > 0)
                ? lunarCalendar.split(" ") : new String[]{"未知", "未知"};
        // Rows after the name step by eachHeight / 1.414 instead of a full eachHeight, which packs
        // the date, lord and pillar rows closer together.
        startY = startY + (eachHeight / 1.414f);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        // The row is only drawn when the text splits on a space into at least two parts: the first
        // at 2.8 character widths from startX, the second right-aligned at endX. Both date parts
        // use 0.75 of the normal size, and that smaller size stays on titlePaint until the solar
        // block, when it draws, sets it back.
        if (strings.length > 1) {
            canvas.drawText("农历: ", startX, startY, titlePaint);
            titlePaint.setTextSize(eachWidth * 0.75f);
            canvas.drawText(strings[0], startX + (eachWidth * 2.8f), startY, titlePaint);
            titlePaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(strings[1], endX, startY, titlePaint);
        }

        //阳历 没有的话都写成未知
        strings = (solarCalendar != null && solarCalendar.length() > 0)
                ? solarCalendar.split(" ") : new String[]{"未知", "未知"};
        // An empty or null date falls back to two unknown placeholders, so the row is drawn in
        // that case. A non-empty date without a space splits into one part, and the row is then
        // skipped.
        startY = startY + (eachHeight / 1.414f);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        if (strings.length > 1) {
            titlePaint.setTextSize(eachWidth);
            canvas.drawText("阳历: ", startX, startY, titlePaint);
            canvas.drawText(strings[0], startX + (eachWidth * 2.8f), startY, titlePaint);
            titlePaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(strings[1], endX, startY, titlePaint);
        }

        // lifeLord and childStar must be non-null here, because their lengths feed the spacing
        // calculation; bodyLord may be null and would then show as the text null.
        startY = startY + (eachHeight / 1.414f);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("命主: " + lifeLord, startX, startY, titlePaint);
        titlePaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(" 子斗: " + childStar, endX, startY, titlePaint);
        //计算间隔
        float spaceWidth = (totalWidth - (lifeLord.length() + 2.8f + childStar.length() + 2.8f) * eachWidth) / 2;
        // spaceWidth is half of the width left over after the left and right entries, each counted
        // as value length plus 2.8 widths, and the middle entry is centered one spaceWidth past
        // the end of the left one. For example, with eachWidth 25.7, totalWidth 360 and
        // two-character values, (360 - 9.6 * 25.7) / 2 is about 56.6, so the center x is startX +
        // 4.8 * 25.7 + 56.6.
        titlePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(" 身主: " + bodyLord, startX + (lifeLord.length() + 2.8f) * eachWidth + spaceWidth, startY, titlePaint);

        //乾造一行
        startY = startY + (eachHeight / 1.414f);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("乾造: ", startX, startY, titlePaint);

        //绘制八字
        pillarPaint.setTextSize(eachWidth);
        pillarPaint.setFakeBoldText(true);
        // split takes a regex matching exactly two spaces. Columns start 2.8 widths right of
        // startX and step 3.35 widths apart, and each character of a piece goes 1.2 widths lower
        // than the one before. With eachWidth 25.7, piece 2 starts at startX + 72 + 172.
        String[] fillStrings = pillars != null ? pillars.split(" {2}") : null;
        if (null != fillStrings) {
            for (int i = 0; i < fillStrings.length; i++) {
                float currentStartX = startX + (eachWidth * 2.8f) + (3.35f * i * eachWidth);
                for (int j = 0, length = fillStrings[i].length(); j < length; j++) {
                    float currentStartY = startY + j * eachWidth * 1.2f;
                    String contentFill = fillStrings[i].substring(j, j + 1);
                    int drawColor;
                    // Each stem or branch character maps to one of five color resources by the
                    // groups tested below; any other character, such as a single space, keeps
                    // titleColor.
                    if (TextUtils.equals(contentFill, "甲") || TextUtils.equals(contentFill, "乙")
                            || TextUtils.equals(contentFill, "寅") || TextUtils.equals(contentFill, "卯")) {
                        drawColor = getResources().getColor(R.color.wu_xing_mu);
                    } else if (TextUtils.equals(contentFill, "丙") || TextUtils.equals(contentFill, "丁")
                            || TextUtils.equals(contentFill, "巳") || TextUtils.equals(contentFill, "午")) {
                        drawColor = getResources().getColor(R.color.wu_xing_huo);
                    } else if (TextUtils.equals(contentFill, "戊") || TextUtils.equals(contentFill, "己")
                            || TextUtils.equals(contentFill, "辰") || TextUtils.equals(contentFill, "未")
                            || TextUtils.equals(contentFill, "戌") || TextUtils.equals(contentFill, "丑")) {
                        drawColor = getResources().getColor(R.color.wu_xing_tu);
                    } else if (TextUtils.equals(contentFill, "庚") || TextUtils.equals(contentFill, "辛")
                            || TextUtils.equals(contentFill, "申") || TextUtils.equals(contentFill, "酉")) {
                        drawColor = getResources().getColor(R.color.wu_xing_jin);
                    } else if (TextUtils.equals(contentFill, "壬") || TextUtils.equals(contentFill, "癸")
                            || TextUtils.equals(contentFill, "亥") || TextUtils.equals(contentFill, "子")) {
                        drawColor = getResources().getColor(R.color.wu_xing_shui);
                    } else {
                        drawColor = titleColor;
                    }
                    pillarPaint.setColor(drawColor);
                    canvas.drawText(contentFill, currentStartX, currentStartY, pillarPaint);
                }
            }
        }

        //绘制四化图形 没有图片时不绘制
        BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat
                .getDrawable(getResources(), R.mipmap.ic_zi_hua_graphic, getContext().getTheme());
        // The drawable is cast to BitmapDrawable, so the resource must be a bitmap. It is drawn
        // unscaled, centered horizontally in centerRect by offsetting half the leftover width, and
        // placed two half-row steps below the pillar row.
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            float scale = (rectWidth - bitmap.getWidth()) / 2;
            canvas.drawBitmap(bitmap, centerRect.left + scale, startY + (eachHeight / 1.414f * 2), bitmapPaint);
        }
    }

    /**
     * 绘制罗盘方位文字
     */
    private void drawCompassLabels(Canvas canvas) {
        // 罗盘文字颜色
        compassPaint.setColor(textColor);
        // 罗盘文字字号（从资源读取）
        float textSize = getResources().getDimension(R.dimen.public_sp_7);
        // These labels are drawn before onDraw translates the canvas, so coordinates here are view
        // coordinates and padding is added by hand. halfOfOneBorder holds a quarter of the grid
        // width, and halfOfOneBorderY a quarter of its height.
        compassPaint.setTextSize(textSize);
        // 四条边做四等分
        float halfOfOneBorder = (viewWidth - padding * 2) / 4;

        float halfOfOneBorderY = (viewHeight - padding * 2) / 4;

        // Vertical labels are drawn one character at a time from the last to the first, each one
        // text size higher than the one before. For a three-character label the last character
        // sits at 3 quarters of the grid height and the first 2 text sizes above it, so it reads
        // top to bottom just left of the grid.
        compassPaint.setTextAlign(Paint.Align.LEFT);
        // 正东方
        String mEast = "正东方";
        // 绘制正东字
        for (int i = mEast.length() - 1; i >= 0; i--) {
            // 一个字一个字的画
            canvas.drawText(mEast.substring(i, i + 1), padding - textSize * 1.1f,
                    halfOfOneBorderY * 3 - textSize * (mEast.length() - i - 1), compassPaint);
        }

        // 正南方
        String mSouth = "正南方";
        // The top label is still left-aligned. It starts one quarter plus twice the padding from
        // the left, with its baseline 0.2 text sizes above the grid top.
        canvas.drawText(mSouth, padding * 2 + halfOfOneBorder, padding - textSize * 0.2f, compassPaint);
        //绘制正西方
        compassPaint.setTextAlign(Paint.Align.RIGHT);
        // From here text is right-aligned. The right label ends 1.1 text sizes past the grid's
        // right edge, stacking upward from 1.5 quarters of the height, and the bottom label ends
        // at 3 quarters of the width, one text size below the grid.
        String mWest = "正西方";
        for (int i = mWest.length() - 1; i >= 0; i--) {
            canvas.drawText(mWest.substring(i, i + 1), padding + halfOfOneBorder * 4 + textSize * 1.1f,
                    halfOfOneBorderY * 1.5f - textSize * (mWest.length() - i - 1), compassPaint);
        }
        //正北方
        String mNorth = "正北方";
        canvas.drawText(mNorth, halfOfOneBorder * 3, (padding + halfOfOneBorderY * 4) + textSize, compassPaint);
    }

    /**
     * 绘制各宫的星曜、杂曜及宫名等
     */
    private void drawPalaces(Canvas canvas) {
        // Cells are visited in branchNames order; a branch with no rectangle yet, or with no
        // palace in gongObjects, is skipped.
        for (int i = 0; i < branchNames.length; i++) {
            //宫地支
            String gongZi = branchNames[i];
            //宫格相应的坐标
            RectF rectF = gongRects.get(gongZi);
            //宫地支对应的宫
            ZiWeiFinalObject currentPalace = findGongByZi(gongZi);
            if (null == rectF || currentPalace == null) {
                continue;
            }
            // Worked layout for a 200 px cell with offset 3 px: the side margin is 4 px, starOff
            // is left + 7 and rightBorder is right - 7. The 186 px between them leave 165 px after
            // seven 3 px gaps, so oneStarWidth is about 20.6, the small text about 18.6 and the
            // large text about 23.8.
            float rectWidth = rectF.width();
            float offset = getResources().getDimension(R.dimen.public_dp_1);
            //边距
            float xLinePadding = rectWidth * 0.02f;
            //第一颗星曜的x坐标
            float starOff = rectF.left + xLinePadding + offset;
            //右侧边界
            float rightBorder = rectF.right - xLinePadding - offset;
            //8颗星之间有7个间隙
            float availableWidth = rightBorder - starOff - offset * 7;
            //每颗星的宽度
            float oneStarWidth = availableWidth / 8;
            // 小字
            float xingMiniTextSize = oneStarWidth * 0.9f;
            // 大字
            float xingBigTextSize = oneStarWidth * 1.05f * 1.1f;
            // Alignment is reset to LEFT for every palace because the previous palace ended with
            // RIGHT or CENTER alignment.
            starPaint.setTextAlign(Paint.Align.LEFT);
            //绘制星曜
            List<StarModel> sortStars = currentPalace.getStarList();
            int starCount = 0;
            // Star slots are capped at 7 in the isShengGong palace and 8 elsewhere, and further at
            // the list size. Both arrow methods use the same cap, so arrows and highlights follow
            // the same stars.
            if (sortStars != null && sortStars.size() > 0) {
                //身宫最多显示7颗星 其他宫8颗
                if (currentPalace.isShengGong()) {
                    starCount = 7;
                } else {
                    starCount = 8;
                }

                //防止因为格式问题 没解析出来 会有异常 进行兼容
                starCount = Math.min(sortStars.size(), starCount);
                for (int index = 0; index < starCount; index++) {
                    StarModel starModel = sortStars.get(index);
                    if (starModel == null) {
                        continue;
                    }
                    // Color is picked in priority order: main or secondary type first, then the
                    // auxiliary, sharp, fortune and honor name lists, then the default. A later
                    // check only runs if every earlier one missed.
                    if (starModel.getStarType() == ZiWeiModel.STAR_MAIN || starModel.getStarType() == ZiWeiModel.STAR_SECOND) {
                        //主星
                        starPaint.setColor(mainStarColor);
                    } else if (-1 < Arrays.binarySearch(auxiliaryStars, starModel.getStarName())) {
                        //辅星
                        starPaint.setColor(auxStarColor);
                    } else if (-1 < Arrays.binarySearch(sharpStars, starModel.getStarName())) {
                        //煞星
                        starPaint.setColor(sharpStarColor);
                    } else if (-1 < Arrays.binarySearch(fortuneStars, starModel.getStarName())) {
                        //吉星
                        starPaint.setColor(fortuneStarColor);
                    } else if (-1 != honorStarColor &&
                            -1 < Arrays.binarySearch(honorStars, starModel.getStarName())) {
                        //荣耀星曜颜色不为白色时单独着色
                        starPaint.setColor(honorStarColor);
                    } else {
                        //其他星曜
                        starPaint.setColor(defaultStarColor);
                    }

                    starPaint.setFakeBoldText(false);
                    starPaint.setTextSize(oneStarWidth);
                    starPaint.setTextAlign(Paint.Align.LEFT);

                    // Each star column is oneStarWidth wide plus one offset gap; in the example
                    // above, index 3 starts at starOff + 3 * 20.6 + 3 * 3, about starOff + 70.9.
                    float currentX = starOff + oneStarWidth * index + offset * index;
                    float starMiaoX = currentX;
                    String starName = starModel.getStarName();
                    // The highlight uses the stem of baseGong, not of this palace, so with
                    // showFlag on every palace highlights the stars in the base palace's stem
                    // list. Those star names are then drawn in siHuaTextColor over the colored
                    // box.
                    if (showFlag) {
                        //绘制四化
                        String[] siHuas = siHuaByStem.get(findGongGan(baseGong));
                        if (siHuas != null) {
                            int huaTypeIndex = Arrays.asList(siHuas).indexOf(starName);
                            if (huaTypeIndex > -1) {
                                starPaint.setColor(siHuaTextColor);
                                if (huaTypeIndex == 0) {
                                    highlightPaint.setColor(siHuaLuColor);
                                } else if (1 == huaTypeIndex) {
                                    highlightPaint.setColor(siHuaQuanColor);
                                } else if (2 == huaTypeIndex) {
                                    highlightPaint.setColor(siHuaKeColor);
                                } else {
                                    highlightPaint.setColor(siHuaJiColor);
                                }
                                //四化背景框
                                float nameWidth = starPaint.measureText(starName);
                                // The box wraps the vertical name column. Horizontally it runs
                                // from one offset left of the column to about half the name's
                                // width measured on one line, plus one offset. Vertically it runs
                                // from 0.15 to 2.35 star widths below the cell top, enough for two
                                // stacked characters.
                                float left = currentX - offset;
                                float top = rectF.top + oneStarWidth * 0.15f - offset;
                                float right = currentX + (nameWidth / 1.85f) + offset;
                                float bottom = rectF.top + oneStarWidth * 2.35f + offset;
                                //绘制四化背景
                                canvas.drawRect(left, top, right, bottom, highlightPaint);
                            }
                        }
                    }

                    //竖排绘制星名
                    for (int s = 0, length = starName.length(); s < length; s++) {
                        // Character s sits at baseline top + offset + (s + 1) * oneStarWidth, so
                        // names stack downward one star width per character.
                        float starBiText = rectF.top + offset + oneStarWidth + oneStarWidth * s;
                        canvas.drawText(starName.substring(s, s + 1),
                                currentX, starBiText, starPaint);
                    }
                    //绘制星曜庙旺
                    float miaoScale = oneStarWidth / 1.4f;
                    starPaint.setColor(textColor);
                    starPaint.setTextSize(miaoScale);
                    String starMiao = starModel.getStarMiao();
                    // The miao text goes 1.15 star widths below the last name character's
                    // baseline. It is shifted right by half the difference between the column
                    // width and its smaller size, about 2.9 px in the example.
                    float starMiaoY = rectF.top + offset + (starName.length() + 1.15f) * oneStarWidth;
                    starMiaoX += (oneStarWidth - miaoScale) / 2;
                    canvas.drawText(starMiao, starMiaoX, starMiaoY, starPaint);

                    //四化/大限/流年等标签
                    starPaint.setFakeBoldText(true);
                    starPaint.setColor(siHuaTextColor);
                    starPaint.setTextSize(xingMiniTextSize);
                    // Tag text starts 0.05 star widths into the column. Its box reaches half an
                    // offset beyond a square of the small text size on each side, and runs from
                    // one small size plus half an offset above the baseline to two offsets below
                    // it.
                    float startX = starOff + oneStarWidth * (index + 0.05f) + offset * index;
                    float tagStartX = startX - offset / 2;
                    float tagEndX = startX + xingMiniTextSize + offset / 2;
                    float tagStartY = 0;
                    float tagEndY = 0;
                    // When config.isShowSiHua() is on, only the si-hua value is tagged and
                    // displayMode is ignored. drawTimeBar is then never called from this loop, so
                    // monthRects keeps whatever it held before.
                    if (config.isShowSiHua()) {
                        String starShiHua = starModel.getStarShihua();
                        if (starShiHua != null) {
                            tagStartY = starMiaoY + oneStarWidth * 1.2f;
                            tagEndY = tagStartY + offset * 2;
                            drawTag(canvas, starShiHua, gongMingColor, startX, tagStartY,
                                    tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                        }
                    } else {
                        String starShiHua = starModel.getStarShihua();
                        String starDaXian = starModel.getStarDaXian();
                        String starliuYear = starModel.getStarliuYear();
                        String starliuYue = starModel.getStarliuMonth();
                        String starliuRi = starModel.getStarliuDay();
                        String starliuShi = starModel.getStarliuTime();
                        // Each mode fills up to three tag rows at 1.2, 2.5 and 3.8 star widths
                        // below the miao text. It also passes its time-bar indices, which must be
                        // in ascending order for drawTimeBar's binarySearch.
                        switch (displayMode) {
                            case 2: {
                                //大限
                                if (starDaXian != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 1.2f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starDaXian, daXianColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                }

                                //流年
                                if (starliuYear != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 2.5f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starliuYear, liuYearColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                }
                                //流月
                                if (starliuYue != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 3.8f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starliuYue, liuMonthColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                }
                                // The time bar is redrawn at the same spot for every star that
                                // reaches this point, and monthRects entries 0 to 5 are
                                // overwritten each time with the same rectangles.
                                int[] indexArr = new int[]{1, 2, 3};
                                drawTimeBar(indexArr, oneStarWidth, oneStarWidth * 1.8f, canvas);
                                break;
                            }
                            case 3: {
                                //流年
                                if (starliuYear != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 1.2f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starliuYear, liuYearColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                }
                                //流月
                                if (starliuYue != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 2.5f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starliuYue, liuMonthColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                }
                                //流日
                                if (starliuRi != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 3.8f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starliuRi, liuDayColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                }
                                int[] indexArr = new int[]{2, 3, 4};
                                drawTimeBar(indexArr, oneStarWidth, oneStarWidth * 1.8f, canvas);
                                break;
                            }
                            case 4:
                            case 5:
                            case 6: {
                                //流月
                                if (starliuYue != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 1.2f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starliuYue, liuMonthColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                }

                                //流日
                                if (starliuRi != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 2.5f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starliuRi, liuDayColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                }
                                //流时
                                if (starliuShi != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 3.8f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starliuShi, liuTimeColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                }
                                int[] indexArr = new int[]{3, 4, 5};
                                drawTimeBar(indexArr, oneStarWidth, oneStarWidth * 1.8f, canvas);
                                break;
                            }
                            // Unlike the other modes, modes 0 and 1 draw the time bar only when
                            // the star has a starliuYear value.
                            case 0:
                            case 1: {
                                //四化
                                if (starShiHua != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 1.2f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starShiHua, gongMingColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                }
                                //大限
                                if (starDaXian != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 2.5f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starDaXian, daXianColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                }
                                //流年
                                if (starliuYear != null) {
                                    tagStartY = starMiaoY + oneStarWidth * 3.8f;
                                    tagEndY = tagStartY + offset * 2;
                                    drawTag(canvas, starliuYear, liuYearColor, startX, tagStartY,
                                            tagStartX, tagStartY - xingMiniTextSize - offset / 2, tagEndX, tagEndY);
                                    int[] indexArr = new int[]{0, 1, 2};
                                    drawTimeBar(indexArr, oneStarWidth, oneStarWidth * 1.8f, canvas);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }

            // The bottom block uses raw 8 px adjustments. shuiQian's baseline works out to bottom
            // - offset - 0.3 star widths, the same as the palace name's; jiangQian sits one small
            // line above shuiQianY, and boShi one small line plus 8 px higher.
            float miscYOff = rectF.bottom - 8 - offset;//底部杂曜与边距

            // 底部杂曜
            float shuiQianMarginOff = oneStarWidth * 0.3f;
            float shuiQianY = miscYOff - shuiQianMarginOff;
            String shuiQian = currentPalace.getShuiQian();
            starPaint.setColor(miscColor);
            starPaint.setFakeBoldText(false);
            starPaint.setTextSize(xingMiniTextSize);
            canvas.drawText(shuiQian, starOff, shuiQianY + 8, starPaint);

            //将前
            float jiangQianY = shuiQianY - xingMiniTextSize;
            canvas.drawText(currentPalace.getJiangQian(), starOff, jiangQianY, starPaint);
            //博士
            String boShi = currentPalace.getBoShi();
            starPaint.setColor(boShiColor);
            canvas.drawText(boShi, starOff, jiangQianY - xingMiniTextSize - 8, starPaint);

            // 底部绘制宫支
            float gongZiY = rectF.bottom - offset - xingBigTextSize * 0.3f;
            // The branch character is drawn large and right-aligned at rightBorder, with the stem
            // one large line above. RIGHT alignment stays on for the rest of the cell until the
            // relation or daYun text switches it to CENTER.
            starPaint.setTextSize(xingBigTextSize);
            starPaint.setColor(titleColor);
            starPaint.setFakeBoldText(true);
            starPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(gongZi, rightBorder, gongZiY, starPaint);

            //绘制宫干
            float gongGanY = gongZiY - xingBigTextSize;
            canvas.drawText(currentPalace.getGongGan(), rightBorder, gongGanY, starPaint);

            //竖排绘制长生
            String changSheng = currentPalace.getChangSheng();
            starPaint.setTextSize(xingMiniTextSize);
            starPaint.setColor(miscColor);
            starPaint.setFakeBoldText(false);

            // changSheng is drawn upward from its last character: the last one sits 1.3 small
            // sizes above the stem baseline and each earlier one a further small size higher, so
            // it reads top to bottom.
            for (int num = changSheng.length() - 1, changShengLength = num; num >= 0; num--) {
                canvas.drawText(changSheng.substring(num, num + 1), rightBorder,
                        gongGanY - xingMiniTextSize * 1.3f - xingMiniTextSize * (changShengLength - num), starPaint);
            }

            //绘制身宫标记
            if (currentPalace.isShengGong()) {
                // The mark sits 3.6 small sizes above the stem. Its box is half the measured width
                // of the two-character label, about one character wide, and tall enough for two
                // stacked characters.
                float shengGongY = gongGanY - xingMiniTextSize * 3.6f;
                float widthOff = starPaint.measureText("身宫");

                shenGongPaint.setColor(gongMingColor);
                canvas.drawRect(
                        rightBorder - widthOff / 2,
                        shengGongY - xingMiniTextSize * 2,
                        rightBorder,
                        shengGongY + xingMiniTextSize * 0.25f,
                        shenGongPaint);

                starPaint.setTextSize(xingMiniTextSize);
                starPaint.setColor(siHuaTextColor);
                // Index 1 is drawn at shengGongY and index 0 one small size higher, so the two
                // characters stack in reading order.
                for (int shenGongNum = 1; shenGongNum >= 0; shenGongNum--) {
                    String shenGong = "身宫".substring(shenGongNum, shenGongNum + 1);
                    canvas.drawText(shenGong,
                            rightBorder,
                            shengGongY - (1 - shenGongNum) * xingMiniTextSize,
                            starPaint);
                }
            }

            // 绘制宫位
            String gongMing = currentPalace.getGongMing();
            // The palace name is drawn at small size, right-aligned 1.6 star widths left of
            // rightBorder, on the same baseline as shuiQian.
            float gongMingX = rightBorder - oneStarWidth * 1.6f;
            float gongMingY = rectF.bottom - offset - shuiQianMarginOff;
            // XX宫的文字
            starPaint.setColor(gongMingColor);
            canvas.drawText(gongMing, gongMingX, gongMingY, starPaint);

            // 绘制大限、流年、流月等
            String daXian = currentPalace.getDaXian();
            // With a daXian value the cell shows a label grid. daXian and liuYear go in the
            // palace-name column at 1.45 and 2.55 star widths above the bottom. Month, day and
            // time go in a second column ending 3.75 star widths left of rightBorder, at 0.3, 1.45
            // and 2.55 star widths up, so the day label lines up with daXian.
            if (null != currentPalace.getDaXian()) {
                //绘制大限
                float daXianY = rectF.bottom - offset - oneStarWidth * 1.45f;
                starPaint.setColor(daXianColor);
                canvas.drawText(daXian, gongMingX, daXianY, starPaint);
                //流年
                String liuYear = currentPalace.getLiuYear();
                if (liuYear != null) {
                    float liuYearY = rectF.bottom - offset - oneStarWidth * 2.55f;
                    starPaint.setColor(liuYearColor);
                    canvas.drawText(liuYear, gongMingX, liuYearY, starPaint);
                }
                //流月
                String liuYue = currentPalace.getLiuMonth();
                if (liuYue != null) {
                    float liuYueY = rectF.bottom - offset - shuiQianMarginOff;
                    starPaint.setColor(liuMonthColor);
                    canvas.drawText(liuYue, rightBorder - oneStarWidth * 3.75f, liuYueY, starPaint);
                }
                //流日
                String liuRi = currentPalace.getLiuDay();
                if (liuRi != null) {
                    float liuRiY = rectF.bottom - offset - oneStarWidth * 1.45f;
                    starPaint.setColor(liuDayColor);
                    canvas.drawText(liuRi, rightBorder - oneStarWidth * 3.75f, liuRiY, starPaint);
                }
                //流时
                String liuShi = currentPalace.getLiuTime();
                if (liuShi != null) {
                    float liuShiY = rectF.bottom - offset - oneStarWidth * 2.55f;
                    starPaint.setColor(liuTimeColor);
                    canvas.drawText(liuShi, rightBorder - oneStarWidth * 3.75f, liuShiY, starPaint);
                }
            } else {
                //处理宫位
                String relation = null;
                String currentYiCangGong = null;
                // Relation labels need baseGong to match a palace name in gongObjects, so that
                // index is 0 to 11; the first character of baseGong prefixes every label.
                if (showFlag) {
                    currentYiCangGong = baseGong.substring(0, 1);
                    //基准宫的地支序号
                    int index = Arrays.asList(branchNames).indexOf(findGongZi(baseGong));
                    // Cloning keeps relationSuffixes unchanged. After rotating right by the base
                    // index, slot i holds the suffix for the palace i - index steps after the
                    // base. For example, a base at index 3 gives slot 3 the empty suffix and no
                    // label, slot 4 the first suffix and slot 2 the last.
                    String[] tempChar = relationSuffixes.clone();
                    // 模拟环形数组的旋转
                    rotateArray(tempChar, index);
                    relation = tempChar[i];
                    if (!TextUtils.isEmpty(relation)) {
                        float gongY = rectF.bottom - offset - oneStarWidth * 1.45f;
                        starPaint.setColor(liuDayColor);
                        starPaint.setTextSize(oneStarWidth * 0.8f);
                        starPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(currentYiCangGong + relation,
                                rightBorder - xingBigTextSize - oneStarWidth * 1.3f, gongY, starPaint);
                    }
                }

                //大运
                starPaint.setTextAlign(Paint.Align.CENTER);
                // The daYun text is centered at the same x as the relation label. It moves up from
                // 1.45 to 2.3 star widths above the bottom when a relation label took the lower
                // row, and relation stays null whenever showFlag is off.
                String shunLue = currentPalace.getDaYun();
                if (shunLue != null) {
                    // 有relation时上移一行
                    float y = TextUtils.isEmpty(relation)
                            ? rectF.bottom - offset - oneStarWidth * 1.45f
                            : rectF.bottom - offset - oneStarWidth * 2.3f;
                    float x = rightBorder - xingBigTextSize - oneStarWidth * 1.3f;
                    starPaint.setColor(titleColor);
                    starPaint.setTextSize(oneStarWidth * 0.7f);
                    canvas.drawText(shunLue, x, y, starPaint);
                }
            }
        }
    }

    /**
     * 绘制三方四正宫格之间的引导线
     *
     * @param canvas Canvas
     */
    private void drawDashedLines(Canvas canvas) {
        //如果展示虚线
        if (!config.isHideTriangle()) {
            // 线的颜色
            dashPaint.setColor(dashColor);
            //粗细
            dashPaint.setStrokeWidth(1);
            //虚线样式
            dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

            // 获取三合宫信息
            String[] referenceMap = focusGong != null
                    ? getSanHeByGanZhi(focusGong) : getSanHeByMing(baseGong);

            // 1 2 3 4 根据索引获取宫位坐标
            PointF target1 = getGongCenter(referenceMap[0]);
            // referenceMap holds the palace's branch, its two partners at +4 and +8, and its
            // opposite at +6. The triangle joins the first three, and one more line joins the
            // first to the opposite. getGongCenter pulls outer-cell centers onto the edge of the
            // center block, so the lines end there, not in mid-cell.
            PointF target2 = getGongCenter(referenceMap[1]);
            PointF target3 = getGongCenter(referenceMap[2]);
            PointF target4 = getGongCenter(referenceMap[3]);

            // 1-2 2-3 3-1 1-4
            canvas.drawLine(target1.x, target1.y, target2.x, target2.y, dashPaint);
            canvas.drawLine(target2.x, target2.y, target3.x, target3.y, dashPaint);
            canvas.drawLine(target3.x, target3.y, target1.x, target1.y, dashPaint);
            //对宫引导线
            canvas.drawLine(target1.x, target1.y, target4.x, target4.y, dashPaint);
        }
    }

    /**
     * 逐宫绘制本宫宫干四化落在本宫星曜上的箭头
     */
    private void drawStarArrows(Canvas canvas, String gongZi) {
        // For each capped star of the palace at gongZi that appears in the list for that palace's
        // own stem, an arrow is drawn on the cell's outer edge, pointing away from the opposite
        // palace. Every branch that has a rectangle must also have a palace in gongObjects, since
        // palace is used without a null check.
        RectF starPalace = gongRects.get(gongZi);
        if (null == starPalace) {
            return;
        }
        ZiWeiFinalObject palace = findGongByZi(gongZi);
        List<StarModel> palaceStars = palace.getStarList();
        if (palaceStars == null || palaceStars.size() <= 0) {
            return;
        }
        int starCount;
        if (palace.isShengGong()) {
            starCount = 7;
        } else {
            starCount = 8;
        }

        //防止因为格式问题 没解析出来 会有异常 进行兼容
        starCount = Math.min(palaceStars.size(), starCount);
        int currentIndex = 0;
        for (int i = 0; i < starCount; i++) {
            StarModel currentStar = palaceStars.get(i);
            if (currentStar == null) {
                continue;
            }
            //通过四化的索引决定线的颜色 0禄 1权 2科 3忌
            int lineColor = 0;
            String starName = currentStar.getStarName();
            String baseOwnGong = palace.getGongMing();
            // findGongGan looks the palace up by name and returns the first match, so palace names
            // must be unique in gongObjects for the stem to belong to this palace.
            String[] siHuas = siHuaByStem.get(findGongGan(baseOwnGong));
            if (siHuas == null) {
                continue;
            }
            int huaTypeIndex = Arrays.asList(siHuas).indexOf(starName);
            if (huaTypeIndex > -1) {
                if (huaTypeIndex == 0) {
                    lineColor = siHuaLuColor;
                } else if (1 == huaTypeIndex) {
                    lineColor = siHuaQuanColor;
                } else if (2 == huaTypeIndex) {
                    lineColor = siHuaKeColor;
                } else {
                    lineColor = siHuaJiColor;
                }
            }
            // lineColor stays 0 when the star is not in the list; a resource color whose value is
            // 0 would also be skipped here.
            if (lineColor == 0) {
                continue;
            }
            float width = starPalace.width();
            float height = starPalace.height();
            //宫格中心点
            float mX = starPalace.left + width / 2;
            float mY = starPalace.top + height / 2;

            // 对宫的中心坐标,用于计算箭头方向
            String[] sanHeGongs = getSanHeByGanZhi(gongZi);
            PointF coordinate = getGongCenter(sanHeGongs[3]);
            //是否在中间两行
            boolean inMiddleRows;

            // Cell centers sit at 0.5, 1.5, 2.5 and 3.5 cell heights, so these tests pick out the
            // second and third rows. Left and right cells in those rows stack their arrows
            // vertically on the outer edge, while corner, top and bottom cells stack them
            // horizontally along their outer edge.
            inMiddleRows = (mY > height && mY < height * 2) || (mY > (height * 2) && mY < height * 3);

            float endX;
            //每画一个箭头 偏移 arrowGap * currentIndex
            if (mX < width) {
                //第一列 左边
                endX = starPalace.left;
                if (!inMiddleRows) {
                    endX = endX + arrowGap * currentIndex;
                }
            } else if (mX < width * 2) {
                endX = mX + arrowGap * currentIndex;
            } else if (mX < width * 3) {
                endX = mX - arrowGap * currentIndex;
            } else {
                //最后一列 右边
                endX = starPalace.right;
                if (!inMiddleRows) {
                    endX = endX - arrowGap * currentIndex;
                }
            }

            float endY;
            final boolean YT;
            if (mY < height) {
                endY = starPalace.top;
                YT = true;
            } else if (mY < height * 2) {
                endY = mY + arrowGap * currentIndex;
                YT = true;
            } else if (mY < height * 3) {
                endY = mY - arrowGap * currentIndex;
                YT = false;
            } else {
                endY = starPalace.bottom;
                YT = false;
            }

            // dX and dY point from the opposite palace's clamped center to the arrow base, with dY
            // flipped for lower rows. atan2 and the sign fix on offsetY give a vector of length
            // arrowLength in that direction, so the arrow points away from the opposite palace.
            // For example, dX = 0 in the top row gives rad pi, offsetX 0 and offsetY -arrowLength,
            // straight up.
            float dX = endX - coordinate.x;
            float dY = YT ? endY - coordinate.y : coordinate.y - endY;

            // 计算角度和分量
            double rad = Math.atan2(dX, dY);
            double offsetX = arrowLength * Math.sin(rad);
            double offsetY = Math.sqrt(arrowLength * arrowLength - offsetX * offsetX);
            if (YT) {
                offsetY = -offsetY;
            }

            float startXPoint = (float) (endX + offsetX);
            float startYPoint = (float) (endY + offsetY);

            // drawArrow puts the head at its stop point, so passing the base as start and the
            // computed point as stop makes the head point outward. currentIndex only counts drawn
            // arrows, so skipped stars leave no gap.
            drawArrow(canvas, lineColor, arrowSize, endX, endY, startXPoint, startYPoint);
            currentIndex++;
        }
    }

    /**
     * 逐宫绘制对宫的箭头
     */
    private void drawOppositeArrows(Canvas canvas, String startGongZi, String endGongZi) {
        // Draws arrows for stars in the opposite palace that appear in the list for the start
        // palace's own stem. They sit on the start cell's inner edge and point toward the opposite
        // palace, so each opposite pair gets arrows from both sides. Both palaces must exist in
        // gongObjects, since neither lookup is null-checked.
        RectF startRect = gongRects.get(startGongZi);
        if (null == startRect) {
            return;
        }
        ZiWeiFinalObject startGong = findGongByZi(startGongZi);
        ZiWeiFinalObject moveToGong = findGongByZi(endGongZi);
        List<StarModel> targetStars = moveToGong.getStarList();
        if (targetStars == null || targetStars.size() <= 0) {
            return;
        }
        int starCount;
        //身宫最多7颗星 其他宫8颗
        if (moveToGong.isShengGong()) {
            starCount = 7;
        } else {
            starCount = 8;
        }

        //防止因为格式问题 没解析出来 会有异常 进行兼容
        starCount = Math.min(targetStars.size(), starCount);
        int currentIndex = 0;
        for (int i = 0; i < starCount; i++) {
            StarModel currentStar = targetStars.get(i);
            if (currentStar == null) {
                continue;
            }
            int lineColor = 0;
            String oneStarName = currentStar.getStarName();
            //通过四化的索引做判断
            String[] siHuas = siHuaByStem.get(findGongGan(startGong.getGongMing()));
            if (siHuas == null) {
                continue;
            }
            int huaTypeIndex = Arrays.asList(siHuas).indexOf(oneStarName);
            if (huaTypeIndex > -1) {
                if (huaTypeIndex == 0) {
                    lineColor = siHuaLuColor;
                } else if (1 == huaTypeIndex) {
                    lineColor = siHuaQuanColor;
                } else if (2 == huaTypeIndex) {
                    lineColor = siHuaKeColor;
                } else {
                    lineColor = siHuaJiColor;
                }
            }
            if (lineColor == 0) {
                continue;
            }
            float width = startRect.width();
            float height = startRect.height();
            float mX = startRect.left + width / 2;
            float mY = startRect.top + height / 2;

            // 对宫的中心坐标,用于计算箭头方向
            String[] referenceMap = getSanHeByGanZhi(startGongZi);
            PointF coordinate = getGongCenter(referenceMap[3]);

            //在中间两行
            boolean inMiddleRows;

            inMiddleRows = ((mY > height) && (mY < height * 2)) || ((mY > height * 2) && (mY < height * 3));

            // Edges are mirrored from drawStarArrows: the left column uses its right edge, the
            // right column its left edge, the top row its bottom edge and the bottom row its top
            // edge. XL and YT flip signs so the vector runs toward the clamped opposite center.
            // For example, a top-left base at (w, h) with an opposite at (3w, 3h) and square cells
            // gives about 0.707 * arrowLength right and down.
            float endX;
            boolean XL;
            if (mX < width) {
                //第一列 右边
                endX = startRect.right;
                if (!inMiddleRows) {
                    endX = endX + arrowGap * currentIndex;
                }
                XL = true;
            } else if (mX < width * 2) {
                endX = mX + arrowGap * currentIndex;
                XL = true;
            } else if (mX < width * 3) {
                endX = mX - arrowGap * currentIndex;
                XL = false;
            } else {
                endX = startRect.left;
                if (!inMiddleRows) {
                    endX = endX - arrowGap * currentIndex;
                }
                XL = false;
            }

            float endY;
            boolean YT;
            if (mY < height) {
                //第一行 下面
                endY = startRect.bottom;
                YT = false;
            } else if (mY < height * 2) {
                endY = mY + arrowGap * currentIndex;
                YT = false;
            } else if (mY < height * 3) {
                endY = mY - arrowGap * currentIndex;
                YT = true;
            } else {
                endY = startRect.top;
                YT = true;
            }
            // dX和dY的计算
            float dX = XL ? endX - coordinate.x : coordinate.x - endX;
            float dY = YT ? endY - coordinate.y : coordinate.y - endY;

            // 计算角度和分量
            double rad = Math.atan2(dX, dY);
            double offsetX = arrowLength * Math.sin(rad);
            double offsetY = Math.sqrt(arrowLength * arrowLength - offsetX * offsetX);
            if (XL) {
                offsetX = -offsetX;
            }
            if (YT) {
                offsetY = -offsetY;
            }

            float startXPoint = (float) (endX + offsetX);
            float startYPoint = (float) (endY + offsetY);

            drawArrow(canvas, lineColor, arrowSize, endX, endY, startXPoint, startYPoint);
            currentIndex++;
        }
    }

    /**
     * 绘制星曜的tag
     *
     * @param canvas     canvas
     * @param textString textString
     */
    private void drawTag(Canvas canvas, String textString, int tagColor,
                         float textX, float textY,
                         float tagStartX, float tagStartY, float tagEndX, float tagEndY) {
        // The box is filled in tagColor, then the text is drawn with starPaint exactly as the
        // caller left it, so callers set its color, size and bold first.
        tagRectPaint.setColor(tagColor);
        canvas.drawRect(tagStartX, tagStartY, tagEndX, tagEndY, tagRectPaint);
        canvas.drawText(textString, textX, textY, starPaint);
    }

    /**
     * 绘制时光轴
     *
     * @param indexArr 需要高亮的索引
     * @param textSize 文字大小
     * @param width    每格宽度
     * @param canvas   canvas
     */
    private void drawTimeBar(int[] indexArr, float textSize, float width, Canvas canvas) {
        // Six cells, each 1.8 star widths wide, are centered in centerRect, with their top one
        // cell width plus a ninth of the center height above its bottom. For example, oneStarWidth
        // 20.6 gives 37.1 px cells and 222.8 px in all, so in a 400 px center block they start
        // 88.6 px from its left.
        String[] strings = {"本", "限", "年", "月", "日", "时"};
        int[] colors = {mainStarColor, daXianColor, liuYearColor, liuMonthColor, liuDayColor, liuTimeColor};
        //6个格子居中
        float startX = centerRect.left + (centerRect.width() - width * 6) / 2;
        float startY = centerRect.bottom - width - centerRect.height() / 9;
        for (int i = 0; i < colors.length; i++) {
            float currentStartX = startX + width * i;
            float currentEndX = currentStartX + width;
            // Highlighted cells are filled and stroked in their own color, with siHuaTextColor
            // text. The others get a smallRectFill fill, then the shared drawRect below adds a
            // smallRectStroke border, with titleColor text.
            if (Arrays.binarySearch(indexArr, i) > -1) {
                //绘制矩形
                cellPaint.setColor(colors[i]);
                cellPaint.setStrokeWidth(2);
                cellPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                monthPaint.setColor(siHuaTextColor);
            } else {
                cellPaint.setColor(smallRectFill);
                cellPaint.setStyle(Paint.Style.FILL);
                RectF smallRect = new RectF(currentStartX, startY, currentEndX, startY + width);
                canvas.drawRect(smallRect, cellPaint);

                //绘制空心矩形
                cellPaint.setColor(smallRectStroke);
                cellPaint.setStrokeWidth(2);
                cellPaint.setStyle(Paint.Style.STROKE);
                monthPaint.setColor(titleColor);
            }
            // Rectangles are stored in grid coordinates, so findMonthAt subtracts padding before
            // testing them.
            RectF smallRect = new RectF(currentStartX, startY, currentEndX, startY + width);
            monthRects.put(i, smallRect);
            canvas.drawRect(smallRect, cellPaint);

            //在边框内绘制居中的文字
            monthPaint.setTextSize(textSize);
            Paint.FontMetrics fontMetrics = monthPaint.getFontMetrics();
            // x subtracts half the text size, taking one glyph as about textSize wide with
            // monthPaint at its default left alignment. The baseline puts the middle of the font
            // box at the cell center: top -20 and bottom 5 give centerY - 12.5 + 20, 7.5 px below
            // the center.
            float centerX = smallRect.centerX() - textSize / 2;  // 水平居中
            float centerY = smallRect.centerY();                 // 垂直居中
            float baseline = centerY - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
            canvas.drawText(strings[i], centerX, baseline, monthPaint);
        }
    }


    //绘制宫格
    private void drawPalaceGrid(Canvas canvas) {
        // Cells are a quarter of the space left after padding on both sides, and coordinates start
        // at 0 because onDraw has already translated by padding. For example, a 1000 by 1200 view
        // with 42 px padding gives 229 by 279 px cells.
        float cellWidth = (viewWidth - padding * 2) / 4;
        float cellHeight = (viewHeight - padding * 2) / 4;
        // 画宫格的背景色
        fillPaint.setColor(whiteColor);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(new RectF(0, 0, cellWidth * 4, cellHeight * 4), fillPaint);

        //中间的大格子
        centerRect.left = cellWidth;
        centerRect.top = cellHeight;
        centerRect.right = cellWidth * 3;
        centerRect.bottom = cellHeight * 3;

        fillPaint.setColor(textColor);
        // 边框线宽
        fillPaint.setStrokeWidth(0.5f);
        // 将paint设置为描边
        fillPaint.setStyle(Paint.Style.STROKE);
        //按列从上到下依次对应
        String[] branches = new String[]{"巳", "辰", "卯", "寅", "午", "丑", "未", "子", "申", "酉", "戌", "亥"};
        // The outer loop named row steps along x and the inner col steps along y, so branches are
        // assigned column by column, top to bottom. The four center cells are skipped without
        // advancing i, so exactly 12 names are used.
        int i = 0;

        for (int row = 0; row < 4; row++) {
            float left = cellWidth * row;
            float right = cellWidth * (row + 1);

            for (int col = 0; col < 4; col++) {
                //跳过中间的格子
                if ((row == 1 || row == 2) && (col == 1 || col == 2)) {
                    continue;
                }
                // 绘制宫格
                RectF currentRect = new RectF(left, cellHeight * col,
                        right, cellHeight * (col + 1));

                // put replaces the previous draw's rectangle for the same key, so gongRects always
                // holds the latest cell size.
                gongRects.put(branches[i], currentRect);
                canvas.drawRect(currentRect, fillPaint);
                i++;
            }
        }
    }

    /**
     * 开启防抖动和抗锯齿
     */
    private void setPaintClear(Paint paint) {
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    /**
     * 根据宫名找宫干
     */
    private String findGongGan(String gongMing) {
        // Linear search by palace name that returns the first match's stem, skipping null entries;
        // it returns an empty string when no palace matches.
        for (int i = 0; i < gongObjects.size(); i++) {
            ZiWeiFinalObject gongWei = gongObjects.get(i);
            if (gongWei == null) {
                continue;
            }
            if (TextUtils.equals(gongMing, gongWei.getGongMing())) {
                return gongWei.getGongGan();
            }
        }
        return "";
    }

    /**
     * 根据宫名找宫支
     */
    private String findGongZi(String gongMing) {
        // Same search, returning the branch instead; drawPalaces passes the result to indexOf on
        // branchNames, which gives -1 when the result is not a branch there.
        for (int i = 0; i < gongObjects.size(); i++) {
            ZiWeiFinalObject gongWei = gongObjects.get(i);
            if (gongWei == null) {
                continue;
            }
            if (TextUtils.equals(gongMing, gongWei.getGongMing())) {
                return gongWei.getGongZi();
            }
        }
        return "";
    }

    /**
     * 根据宫支(子/丑/寅...)找宫（可能为null）
     */
    private ZiWeiFinalObject findGongByZi(String gongZi) {
        // Returns the first palace with that branch, or null. drawPalaces and the listener path
        // check the result for null; the arrow methods and the repeat-tap path expect a palace for
        // every branch that has a cell.
        for (int i = 0; i < gongObjects.size(); i++) {
            ZiWeiFinalObject gongWei = gongObjects.get(i);
            if (gongWei != null && TextUtils.equals(gongZi, gongWei.getGongZi())) {
                return gongWei;
            }
        }
        return null;
    }

    /**
     * 获取该宫的坐标
     */
    private PointF getGongCenter(String gongZi) {
        // Returns the cell center pulled in to the center block. A center beyond 3.2 widths moves
        // to 3 widths and one below 0.8 widths moves to 1 width, and y is treated the same way;
        // inner-column centers at 1.5 and 2.5 widths stay put. An unknown branch yields (0, 0).
        PointF pointF = new PointF();
        RectF rectF = gongRects.get(gongZi);
        if (rectF != null) {
            float width = rectF.width();
            float height = rectF.height();
            pointF.x = rectF.left + width / 2;
            pointF.y = rectF.top + height / 2;

            //X轴
            if (pointF.x > width * 3.2) {
                pointF.x = width * 3;
            }

            if (pointF.x < width * 0.8) {
                pointF.x = width;
            }

            //Y轴
            if (pointF.y > height * 3.2) {
                pointF.y = height * 3;
            }

            if (pointF.y < height * 0.8) {
                pointF.y = height;
            }
        }
        return pointF;
    }

    /**
     * 根据宫支或宫干支查找三方四正的宫支 未找到时从子开始
     */
    private String[] getSanHeByGanZhi(String currentPalace) {
        // A one-character argument matches by branch, and a longer one by stem plus branch. The
        // position found in gongObjects then indexes EarthlyBranches.branches, so this relies on
        // gongObjects being ordered like that array. For example, position 10 gives partners at 14
        // % 12 = 2 and 18 % 12 = 6, and the opposite at 16 % 12 = 4.
        String[] gongTuple = new String[4];
        String gongZi = "子";
        int currentIndex = 0;
        //找到相应的宫
        for (; currentIndex < gongObjects.size(); currentIndex++) {
            ZiWeiFinalObject palaceObject = gongObjects.get(currentIndex);
            if (palaceObject == null) {
                continue;
            }
            String curGongMing = currentPalace.length() == 1
                    ? palaceObject.getGongZi()
                    : palaceObject.getGongGan() + palaceObject.getGongZi();
            if (TextUtils.equals(currentPalace, curGongMing)) {
                gongZi = palaceObject.getGongZi();
                break;
            }
        }
        // When nothing matches, the loop ends at the list size and the index falls back to 0,
        // while the first entry keeps its initial branch.
        if (currentIndex >= gongObjects.size()) {
            currentIndex = 0;
        }
        //三合宫索引+4、+8 对宫+6
        gongTuple[0] = gongZi;
        gongTuple[1] = EarthlyBranches.branches[(currentIndex + 4) % 12];
        gongTuple[2] = EarthlyBranches.branches[(currentIndex + 8) % 12];
        gongTuple[3] = EarthlyBranches.branches[(currentIndex + 6) % 12];
        return gongTuple;
    }

    /**
     * 根据宫名查找三方四正的宫支 未找到时从子开始
     */
    private String[] getSanHeByMing(String minggong) {
        // Builds the same four-entry tuple as getSanHeByGanZhi but finds the palace by name;
        // drawDashedLines uses it when focusGong is null.
        String[] gongTuple = new String[4];
        String gongZi = "子";
        int currentIndex = 0;
        for (; currentIndex < gongObjects.size(); currentIndex++) {
            ZiWeiFinalObject gongWei = gongObjects.get(currentIndex);
            if (gongWei == null) {
                continue;
            }
            if (TextUtils.equals(minggong, gongWei.getGongMing())) {
                gongZi = gongWei.getGongZi();
                break;
            }
        }
        if (currentIndex >= gongObjects.size()) {
            currentIndex = 0;
        }
        gongTuple[0] = gongZi;
        gongTuple[1] = EarthlyBranches.branches[(currentIndex + 4) % 12];
        gongTuple[2] = EarthlyBranches.branches[(currentIndex + 8) % 12];
        gongTuple[3] = EarthlyBranches.branches[(currentIndex + 6) % 12];
        return gongTuple;
    }

    /**
     * 更新绘制信息
     */
    private void updatePaints() {
        // Size is captured when data is set, and again by onSizeChanged on each layout change.
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Anti-aliasing and dithering are applied here, not in the constructor, so paints only get
        // them once data has been set; onDraw draws nothing before that anyway.
        setPaintClear(fillPaint);
        setPaintClear(dashPaint);
        setPaintClear(bitmapPaint);
        setPaintClear(tagRectPaint);
        setPaintClear(shenGongPaint);
        setPaintClear(highlightPaint);
        setPaintClear(cellPaint);
        setPaintClear(linePaint);
        setPaintClear(compassPaint);
        setPaintClear(titlePaint);
        setPaintClear(pillarPaint);
        setPaintClear(starPaint);
        setPaintClear(monthPaint);
    }

    /**
     * 查找触摸点所在的宫
     */
    private String findGongAt(float x, float y) {
        // Touch coordinates are in view space and the rectangles in grid space, hence the padding
        // subtraction. Branches come from EarthlyBranches.branches and are looked up in gongRects;
        // null means the tap hit no palace cell, which includes the center block.
        for (int i = 0; i < EarthlyBranches.branches.length; i++) {
            RectF cellRect = gongRects.get(EarthlyBranches.branches[i]);
            if (cellRect != null && cellRect.contains(x - padding, y - padding)) {
                return EarthlyBranches.branches[i];
            }
        }
        return null;
    }

    /**
     * 查找触摸点所在的时光轴格子
     */
    private int findMonthAt(float x, float y) {
        // Keys 0 to 5 are looked up directly by index; the result is -1 when monthRects is empty
        // or no cell contains the point.
        for (int i = 0; i < monthRects.size(); i++) {
            RectF cellRect = monthRects.get(i);
            if (cellRect != null && cellRect.contains(x - padding, y - padding)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 模拟环形数组的旋转
     */
    private void rotateArray(String[] arr, int positions) {
        // Rotates right in place by positions: for 12 items and positions 3, slots 0 to 2 get old
        // items 9 to 11 and slots 3 to 11 get old items 0 to 8. positions must not be negative,
        // because the remainder keeps its sign and the copy lengths would go out of range.
        int n = arr.length;
        // 旋转位数对长度取余
        positions = positions % n;
        String[] temp = arr.clone();
        // 后移的size
        System.arraycopy(temp, n - positions, arr, 0, positions);
        // 前移
        System.arraycopy(temp, 0, arr, positions, n - positions);
    }

    /**
     * 计算箭头分量
     */
    private double[] computeArrowPoints(float x, float y, double a, double rad) {
        // 旋转变换
        double arrowX = x * Math.cos(a) - y * Math.sin(a);
        // The vector (x, y) is rotated by a with the standard rotation matrix, normalised to unit
        // length and scaled to rad; a zero vector would divide by zero.
        double arrowY = x * Math.sin(a) + y * Math.cos(a);

        // 单位向量
        double distance = Math.sqrt(arrowX * arrowX + arrowY * arrowY);
        arrowX /= distance;
        arrowY /= distance;

        // 乘以预设长度
        double vectorX = arrowX * rad;
        double vectorY = arrowY * rad;
        return new double[]{vectorX, vectorY};
    }

    //以命宫为基准刷新
    public void showLifePalace(List<ZiWeiFinalObject> gongObjects, String focusGong, int targetDisplayMode) {
        // Bases the chart on a fixed palace name with showFlag off, storing the given focusGong
        // and display mode.
        updateChart(gongObjects, "命宫", focusGong, false, targetDisplayMode);
    }

    //以指定宫为基准刷新 并设置是否显示四化
    public void showPalace(List<ZiWeiFinalObject> gongObjects, String baseGong, boolean showFlag) {
        // Keeps the current display mode and clears focusGong, so the dashed lines then follow the
        // new base palace.
        updateChart(gongObjects, baseGong, null, showFlag, this.displayMode);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the cached size current after layout changes, because the grid and compass math
        // read these fields, not getWidth.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn in the layout editor preview, or until a non-empty palace list has been
        // set.
        if (isInEditMode() || gongObjects == null || gongObjects.size() <= 0) {
            return;
        }
        // 绘制罗盘文字
        drawCompassLabels(canvas);

        //坐标系平移
        canvas.save();
        // Everything after this works in grid coordinates. The grid comes first because it fills
        // gongRects and centerRect for the later steps, and palaces come last so their text sits
        // above the lines and arrows.
        canvas.translate(padding, padding);

        //绘制宫格
        drawPalaceGrid(canvas);

        //绘制中宫的文字
        drawCenterInfo(canvas);

        //绘制三方四正虚线
        drawDashedLines(canvas);

        //绘制四化箭头
        drawArrows(canvas);

        //绘制各宫内容
        drawPalaces(canvas);

        canvas.restore();
    }

    public interface OnGongClickListener {
        /**
         * Receives the full palace list and the tapped palace's name.
         */
        void onGongClick(List<ZiWeiFinalObject> gongObjects, String currentGongName);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true, even with no data, claims the gesture, so the view keeps getting the
        // events that follow ACTION_DOWN.
        if (gongObjects == null || gongObjects.size() <= 0) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的坐标
                downX = event.getX();
                downY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                // A tap needs both axes to move less than the system touch slop; with a slop of 24
                // px, for example, a release 30 px right of the press counts as a drag and is
                // ignored.
                float upX = event.getX();
                float upY = event.getY();
                // x,y 偏移量在touchSlop范围内才触发点击
                if (Math.abs(upX - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop() &&
                        Math.abs(upY - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // 是点击事件
                    String gongName = findGongAt(upX, upY);
                    // Both checks run for every tap. A tap on the center block finds no palace but
                    // may hit the time bar, and a tap on an outer cell also reaches the time-bar
                    // lookup, which then returns -1.
                    if (gongName != null) {
                        // 判断是否是重复点击同一个宫
                        if (TextUtils.equals(lastClickedGong, gongName)) {
                            // 重复点击同一个宫，切换四化显示
                            ZiWeiFinalObject currentPalace = findGongByZi(gongName);
                            // Rebases the chart on the tapped palace's name, flips showFlag and
                            // keeps the display mode; showPalace also clears focusGong.
                            showPalace(gongObjects, currentPalace.getGongMing(), !showFlag);
                        } else {
                            // 点击不同的宫，通知监听者
                            ZiWeiFinalObject currentPalace = findGongByZi(gongName);
                            if (currentPalace != null && gongClickListener != null) {
                                gongClickListener.onGongClick(gongObjects, currentPalace.getGongMing());
                                // lastClickedGong only changes when a listener is set, so without
                                // one a repeat tap never reaches the showFlag toggle.
                                lastClickedGong = gongName;
                            }
                        }
                    }

                    //处理时光轴的点击
                    int monthIndex = findMonthAt(upX, upY);
                    // showLifePalace stores the old displayMode and only posts the redraw;
                    // displayMode is replaced by the tapped index right after, so the posted
                    // redraw uses the new mode. The call also rebases the chart on its fixed
                    // palace and turns showFlag off.
                    if (monthIndex > -1 && monthIndex != displayMode) {
                        //切换显示模式
                        showLifePalace(gongObjects, focusGong, displayMode);
                        displayMode = monthIndex;
                    }
                }
                break;
            default:
                //忽略move和其他事件
                break;
        }
        return true;
    }

    public void setOnGongWeiClickListener(OnGongClickListener listener) {
        // Replaces any previous listener; passing null stops notifications.
        gongClickListener = listener;
    }

    /**
     * 设置个人信息等
     */
    public void setPersonInfo(String name,
                              String genderYinYang,
                              String wuXingJu,
                              String solarCalendar,
                              String lunarCalendar,
                              String lifeLord,
                              String bodyLord,
                              String childrenStar,
                              String pillars) {
        // Only stores the values, which appear at the next draw, so call this before the data is
        // set or invalidate afterwards. lifeLord and childrenStar must not be null, because
        // drawCenterInfo reads their lengths.
        this.personName = name;
        this.genderYinYang = genderYinYang;
        this.wuXingJu = wuXingJu;
        this.solarCalendar = solarCalendar;
        this.lunarCalendar = lunarCalendar;
        this.lifeLord = lifeLord;
        this.bodyLord = bodyLord;
        this.childStar = childrenStar;
        this.pillars = pillars;
    }
}
