/*
 * Draws a square chart of twelve outer cells, one per branch character, around a two-by-two centre
 * that holds the person's header text, with direction labels in the margin and coloured arrows for
 * the stars named in each stem's four-star list. Callers store header text with setPersonInfo and
 * chart data with updateChart or setMingGong; both of those go through applyData, which requests a
 * redraw. onDraw lays out the cells in drawGrid before anything else, because the later drawing
 * steps and the touch lookup read the rectangles it stores. A tap on a cell notifies the listener,
 * and a second tap on the same cell toggles the four-star highlighting with that cell's palace as
 * the selected one.
 */
package com.wellenia.pp.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.wellenia.pp.R;
import com.wellenia.pp.ziwei.ZiWeiModel;
import com.wellenia.pp.ziwei.ziweio.StarModel;
import com.wellenia.pp.ziwei.ziweio.ZiWeiFinalObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import constants.EarthlyBranches;

import util.ChartSettingsLoader;
import util.TextWrapUtils;

/**
 * All cell geometry is in coordinates relative to the grid origin, which onDraw moves edgeMargin
 * in from the view's top-left corner; touch positions arrive in view coordinates and are shifted
 * back by edgeMargin before any lookup.
 */
public class SiHuaMingPanView extends View {
    /**
     * Length in pixels of each of the two short strokes that drawArrow adds at an arrow's tip.
     */
    private final float arrowSize;
    /**
     * Width of the margin around the grid: onDraw translates by it, findPalaceAt and
     * findGongIndexAt subtract it, and margin arrows in drawStarNames reach 0.9 of it past a cell
     * edge.
     */
    private final float edgeMargin;
    private final int gongMingColor;
    private final Paint highlightPaint;
    private final float lineWidth;
    private final int luColor;
    private final int quanColor;
    private final int keColor;
    private final int titleColor;
    /**
     * Position of the last ACTION_DOWN, compared with the ACTION_UP position to decide whether the
     * gesture was a tap.
     */
    private float downY;
    private float downX;
    private final Paint siHuaBgPaint;
    private String name;
    private String genderYinYang;
    private String wuXingJu;
    private String solarDate;
    private String yinLiDate;
    private String mingZhuName;
    private String shenZhuName;
    private String ziDouName;
    private String pillars;
    private int viewWidth;
    private int viewHeight;
    private String mingGongName;
    /**
     * Chart data searched by findPalace, getGongGanByMing and getTriadZhis; when it is null or
     * empty, onDraw draws nothing and onTouchEvent ignores input.
     */
    private List<ZiWeiFinalObject> palaceObjects;
    /**
     * Branch character to cell rectangle, relative to the grid origin; drawGrid refills it on
     * every draw, so it is empty before the first draw and touches made then find no cell.
     */
    private final LinkedHashMap<String, RectF> gongRects;
    /**
     * Integer key to rectangle, read by findGongIndexAt with keys from 0 up to the map's size
     * minus one.
     */
    private final LinkedHashMap<Integer, RectF> gongIndexRects;
    /**
     * The central two-by-two area, set by drawGrid on each draw and read by drawHeaderInfo to
     * place the header lines.
     */
    private final RectF gongRect;
    private final TextPaint dirTextPaint;
    private final TextPaint titlePaint;
    private final TextPaint infoTextPaint;
    private final TextPaint starTextPaint;
    private final TextPaint arrowTextPaint;
    private final Paint linePaint;
    private final Paint fillPaint;
    private final Paint strokePaint;
    private final int zaYaoColor;
    private final int siHuaTextColor;
    private final int jiColor;
    private final int whiteColor;
    private final int textColor;
    private final int blackColor;
    private final int transparentColor;
    private final int highLightColor;
    /**
     * When true, drawPalaces fills the selected palace's cell and puts coloured backgrounds under
     * the stars listed for that palace's stem; a repeated tap on the same cell flips it.
     */
    private boolean showSiHua;
    /**
     * Branch whose cell receives the first daMingNames label; null or empty leaves that label row
     * blank in every cell.
     */
    private String liuNianZhi;
    private String liuNianGan;
    /**
     * Branch of the last tap that was reported to the listener; it is set only when a listener is
     * present, so without one a repeated tap never toggles the highlighting.
     */
    private String lastClickedGong;
    private int selectedGongIndex;
    private SanHeMingPanView.OnGongClickListener gongWeiClickListener;
    /**
     * Each of the ten stem characters mapped to four star names; a star's position 0 to 3 picks
     * the lu, quan, ke or ji background in drawPalaces and the same position in siHuaNames and
     * siHuaColors for arrow labels.
     */
    private final HashMap<String, String[]> starNamesByGan;
    /**
     * Arrow labels and colours, index-aligned with the four-entry stem lists; the constructor
     * fills them in one of two styles.
     */
    private final ArrayList<String> siHuaNames;
    private final ArrayList<Integer> siHuaColors;
    /**
     * Keyed by the value a star reports from getStarShihua; drawPalaces uses them for the label
     * drawn under that star's name.
     */
    private final HashMap<String, String> siHuaTexts;
    private final HashMap<String, Integer> siHuaColorMap;
    /**
     * Order matters: entries i and (i + 6) % 12 are treated as opposite cells, and the index of
     * liuNianZhi here sets the rotation of daMingNames.
     */
    private final String[] zhiNames = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /**
     * Blank labels for the daMing row, cloned on each use when no liuNianZhi is set.
     */
    private final String[] emptyZhiTexts = {"", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Twelve labels that drawPalaces rotates right by the index of liuNianZhi, so the first label
     * lands on that branch's cell.
     */
    private final String[] daMingNames = {"大命", "大父", "大福", "大田", "大官", "大友", "大迁", "大疾", "大财", "大子", "大夫", "大兄"};
    /**
     * Per-stem four-star lists, registered under their stem characters in starNamesByGan by the
     * constructor.
     */
    private final String[] jiaStars = {"廉贞", "破军", "武曲", "太阳"};
    private final String[] yiStars = {"天机", "天梁", "紫微", "太阴"};
    private final String[] bingStars = {"天同", "天机", "文昌", "廉贞"};
    private final String[] dingStars = {"太阴", "天同", "天机", "巨门"};
    private final String[] wuStars = {"贪狼", "太阴", "右弼", "天机"};
    private final String[] jiStars = {"武曲", "贪狼", "天梁", "文曲"};
    private final String[] gengStars = {"太阳", "武曲", "太阴", "天同"};
    private final String[] xinStars = {"巨门", "太阳", "文曲", "文昌"};
    private final String[] renStars = {"天梁", "紫微", "左辅", "武曲"};
    private final String[] guiStars = {"破军", "巨门", "太阴", "贪狼"};
    /**
     * Names that filterStars looks up with Arrays.binarySearch to admit stars besides the main and
     * second types.
     */
    private final String[] minorStarsA = {"右弼", "天钺", "天魁", "左辅", "文昌", "文曲"};
    private final String[] minorStarsB = {"地劫", "地空", "擎羊", "火星", "铃星", "陀螺"};
    private final String[] minorStarsC = {"天喜", "天马", "截空", "旬空", "禄存", "红鸾"};
    /**
     * Extra depth added below each bend of the side-column arrows in drawStarNames.
     */
    private final float smallGap;

    /**
     * Reads dimensions and colours once, registers the ten stem lists, then chooses the four-star
     * label style from the chart settings; the context must let ChartSettingsLoader supply an app
     * component with chart settings.
     */
    public SiHuaMingPanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.gongRects = new LinkedHashMap<>();
        this.mingGongName = "命宫";
        this.palaceObjects = new ArrayList<>();
        this.gongIndexRects = new LinkedHashMap<>();
        this.starNamesByGan = new HashMap<>();
        this.siHuaTexts = new HashMap<>();
        this.siHuaNames = new ArrayList<>();
        this.siHuaColors = new ArrayList<>();
        this.siHuaColorMap = new HashMap<>();
        this.dirTextPaint = new TextPaint();
        this.titlePaint = new TextPaint();
        this.infoTextPaint = new TextPaint();
        this.starTextPaint = new TextPaint();
        this.arrowTextPaint = new TextPaint();
        this.linePaint = new Paint();
        this.siHuaBgPaint = new Paint();
        this.highlightPaint = new Paint();
        this.strokePaint = new Paint();
        this.fillPaint = new Paint();
        this.gongRect = new RectF();
        Resources resources = getResources();
        this.edgeMargin = resources.getDimension(R.dimen.public_dp_14);
        this.arrowSize = resources.getDimension(R.dimen.public_dp_4);
        this.smallGap = resources.getDimension(R.dimen.public_dp_14);
        this.lineWidth = resources.getDimension(R.dimen.public_dp_1);
        this.highLightColor = resources.getColor(R.color.high_light);
        this.transparentColor = resources.getColor(R.color.transparent);
        this.titleColor = resources.getColor(R.color.title);
        this.whiteColor = resources.getColor(R.color.white);
        this.blackColor = resources.getColor(R.color.black);
        this.textColor = resources.getColor(R.color.text_color);
        this.zaYaoColor = resources.getColor(R.color.za_yao);
        this.siHuaTextColor = resources.getColor(R.color.zi_hua_text);
        this.luColor = resources.getColor(R.color.zi_hua_lu);
        this.quanColor = resources.getColor(R.color.zi_hua_quan);
        // The ke and ji colour ids are kept in locals because the coloured style below reads them
        // again.
        int ke = R.color.zi_hua_ke;
        this.keColor = resources.getColor(ke);
        int ji = R.color.zi_hua_ji;
        this.jiColor = resources.getColor(ji);
        this.gongMingColor = resources.getColor(R.color.gong_ming);
        this.starNamesByGan.put("甲", this.jiaStars);
        this.starNamesByGan.put("乙", this.yiStars);
        this.starNamesByGan.put("丙", this.bingStars);
        this.starNamesByGan.put("丁", this.dingStars);
        this.starNamesByGan.put("戊", this.wuStars);
        this.starNamesByGan.put("己", this.jiStars);
        this.starNamesByGan.put("庚", this.gengStars);
        this.starNamesByGan.put("辛", this.xinStars);
        this.starNamesByGan.put("壬", this.renStars);
        this.starNamesByGan.put("癸", this.guiStars);
        // With the setting at 0, arrows and star labels use the letters A to D, all in
        // gongMingColor; the early return skips the coloured style. For example, a star at
        // position 2 of its stem list gets the arrow label C.
        if (ChartSettingsLoader.getAppComponent(context).provideChartSettings().getSiHuaColor() == 0) {
            this.siHuaNames.add("A");
            this.siHuaNames.add("B");
            this.siHuaNames.add("C");
            this.siHuaNames.add("D");
            this.siHuaColors.add(Integer.valueOf(this.gongMingColor));
            this.siHuaColors.add(Integer.valueOf(this.gongMingColor));
            this.siHuaColors.add(Integer.valueOf(this.gongMingColor));
            this.siHuaColors.add(Integer.valueOf(this.gongMingColor));
            this.siHuaTexts.put("禄", "A");
            this.siHuaTexts.put("权", "B");
            this.siHuaTexts.put("科", "C");
            this.siHuaTexts.put("忌", "D");
            this.siHuaColorMap.put("禄", Integer.valueOf(this.gongMingColor));
            this.siHuaColorMap.put("权", Integer.valueOf(this.gongMingColor));
            this.siHuaColorMap.put("科", Integer.valueOf(this.gongMingColor));
            this.siHuaColorMap.put("忌", Integer.valueOf(this.gongMingColor));
            return;
        }
        // Otherwise the four labels are the characters themselves, each with its own colour, in
        // the same order as positions in the stem lists.
        this.siHuaNames.add("禄");
        this.siHuaNames.add("权");
        this.siHuaNames.add("科");
        this.siHuaNames.add("忌");
        this.siHuaColors.add(Integer.valueOf(resources.getColor(R.color.zi_hua_lu)));
        this.siHuaColors.add(Integer.valueOf(resources.getColor(R.color.zi_hua_quan)));
        this.siHuaColors.add(Integer.valueOf(resources.getColor(ke)));
        this.siHuaColors.add(Integer.valueOf(resources.getColor(ji)));
        this.siHuaTexts.put("禄", "禄");
        this.siHuaTexts.put("权", "权");
        this.siHuaTexts.put("科", "科");
        this.siHuaTexts.put("忌", "忌");
        this.siHuaColorMap.put("禄", Integer.valueOf(resources.getColor(R.color.zi_hua_lu)));
        this.siHuaColorMap.put("权", Integer.valueOf(resources.getColor(R.color.zi_hua_quan)));
        this.siHuaColorMap.put("科", Integer.valueOf(resources.getColor(ke)));
        this.siHuaColorMap.put("忌", Integer.valueOf(resources.getColor(ji)));
    }

    /**
     * Replaces all chart state at once, then updateLayout reads the current size and prepares the
     * paints, and postInvalidate schedules onDraw; postInvalidate may be called from a thread
     * other than the UI thread. The palaces list is kept by reference, so later changes the caller
     * makes to it show up on the next draw.
     */
    private void applyData(List<ZiWeiFinalObject> palaces, String mingGong, String liuZhi, String liuGan, boolean showSi, int gongIndex) {
        this.palaceObjects = palaces;
        this.mingGongName = mingGong;
        this.liuNianZhi = liuZhi;
        this.liuNianGan = liuGan;
        this.showSiHua = showSi;
        this.selectedGongIndex = gongIndex;
        updateLayout();
        postInvalidate();
    }

    /**
     * Walks all twelve branches and, for each, draws arrows for the cell's own listed stars and
     * arrows for the stars listed in its opposite cell. For example, i2 = 0 pairs 子 with index 6,
     * 午. Both helpers call methods on the palace found for a branch without a null check, so
     * palaceObjects needs a palace for every branch that has a cell.
     */
    private void drawOppositeLinks(Canvas canvas) {
        int i2 = 0;
        while (true) {
            String[] strArr = this.zhiNames;
            if (i2 >= strArr.length) {
                return;
            }
            String zhi = strArr[i2];
            String oppositeZhi = strArr[(i2 + 6) % 12];
            drawStarNames(canvas, zhi);
            drawOppositeStars(canvas, zhi, oppositeZhi);
            i2++;
        }
    }

    /**
     * Draws an optional bend from (startX, startY) to (midX, midY), then the shaft from (endX,
     * endY) to the tip at (textX, textY), then two strokes that form the head at the tip.
     */
    private void drawArrow(Canvas canvas, int color, float arrowSize, float startX, float startY, float midX, float midY, float endX, float endY, float textX, float textY) {
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.lineWidth);
        this.strokePaint.setColor(color);
        // The bend is drawn only when all four of its coordinates are above zero; callers pass -1
        // to leave it out, so a bend touching x = 0 or y = 0 is also left out.
        if (0.0f < startX && 0.0f < startY && 0.0f < midX && 0.0f < midY) {
            canvas.drawLine(startX, startY, midX, midY, this.strokePaint);
        }
        canvas.drawLine(endX, endY, textX, textY, this.strokePaint);
        // Each head stroke is the shaft direction turned by plus or minus atan(0.4375), scaled to
        // arrowSize, and subtracted from the tip. For example, with a shaft of dx = 10, dy = 0,
        // arrowSize 4 and the tip at (100, 50), the offsets are (3.66, 1.60) and (3.66, -1.60),
        // which gives head points (96.34, 48.40) and (96.34, 51.60).
        double angle = Math.atan(0.4375d);
        float dx = textX - endX;
        float dy = textY - endY;
        double[] offset1 = rotateVector(dx, dy, angle, arrowSize);
        double[] offset2 = rotateVector(dx, dy, -angle, arrowSize);
        float p1x = (float) (textX - offset1[0]);
        float p1y = (float) (textY - offset1[1]);
        float p2x = (float) (textX - offset2[0]);
        float p2y = (float) (textY - offset2[1]);
        canvas.drawLine(p1x, p1y, textX, textY, this.strokePaint);
        canvas.drawLine(p2x, p2y, textX, textY, this.strokePaint);
    }

    /**
     * Writes the header lines inside gongRect, which drawGrid must set first. The column runs from
     * 0.55 to 1.45 of the central width, measured from the grid origin. With 200-pixel cells, the
     * central area spans 200 to 600, the text runs from 220 to 580, and the text size is 360 / 14,
     * about 25.7.
     */
    private void drawHeaderInfo(Canvas canvas) {
        String[] lunarParts;
        String[] solarParts;
        float gongWidth = this.gongRect.width();
        float leftX = gongWidth * 0.55f;
        float rightX = gongWidth * 1.45f;
        float textWidth = rightX - leftX;
        float textSize = textWidth / 14.0f;
        float lineHeight = this.gongRect.height() / 9.0f;
        this.titlePaint.setTextSize(gongWidth / 12.0f);
        this.titlePaint.setFakeBoldText(true);
        this.titlePaint.setColor(this.titleColor);
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        // x = gongWidth equals two cell widths, which is the horizontal middle of the grid, so the
        // centred title sits in the middle of the chart.
        float currentY = this.gongRect.top + lineHeight;
        canvas.drawText(getResources().getString(R.string.app_name), gongWidth, currentY, this.titlePaint);
        String nameText = this.name;
        // A name longer than four characters is cut to its first five, so a seven-character name
        // shows five and a five-character name is unchanged; a null name prints as null through
        // string concatenation.
        if (nameText != null && nameText.length() > 4) {
            nameText = this.name.substring(0, 5);
        }
        this.titlePaint.setColor(this.titleColor);
        this.titlePaint.setTextSize(textSize);
        this.titlePaint.setFakeBoldText(false);
        float currentY2 = currentY + lineHeight;
        this.titlePaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("姓名：" + nameText, leftX, currentY2, this.titlePaint);
        this.titlePaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(this.genderYinYang + " " + this.wuXingJu, rightX, currentY2, this.titlePaint);
        // The lunar date is expected as two space-separated parts; when it is missing, two
        // placeholders are used, and when it has fewer than two parts the lunar line is skipped.
        if (this.yinLiDate != null && this.yinLiDate.length() > 0) {
            lunarParts = this.yinLiDate.split(" ");
        } else {
            lunarParts = new String[]{"未知", "未知"};
        }
        float currentY3 = currentY2 + (lineHeight / 1.414f);
        this.titlePaint.setTextAlign(Paint.Align.LEFT);
        if (lunarParts.length > 1) {
            canvas.drawText("农历：", leftX, currentY3, this.titlePaint);
            // Both lunar parts use 0.75 of the text size, and that size stays on titlePaint until
            // the solar block resets it; if the solar line is skipped, the remaining lines are
            // drawn at the reduced size.
            this.titlePaint.setTextSize(textSize * 0.75f);
            canvas.drawText(lunarParts[0], leftX + (textSize * 2.8f), currentY3, this.titlePaint);
            this.titlePaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(lunarParts[1], rightX, currentY3, this.titlePaint);
        }
        if (this.solarDate != null && this.solarDate.length() > 0) {
            solarParts = this.solarDate.split(" ");
        } else {
            solarParts = new String[]{"未知", "未知"};
        }
        float currentY4 = currentY3 + (lineHeight / 1.414f);
        this.titlePaint.setTextAlign(Paint.Align.LEFT);
        if (solarParts.length > 1) {
            this.titlePaint.setTextSize(textSize);
            canvas.drawText("阳历：", leftX, currentY4, this.titlePaint);
            canvas.drawText(solarParts[0], leftX + (textSize * 2.8f), currentY4, this.titlePaint);
            this.titlePaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(solarParts[1], rightX, currentY4, this.titlePaint);
        }
        float currentY5 = currentY4 + (lineHeight / 1.414f);
        this.titlePaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("命主：" + this.mingZhuName, leftX, currentY5, this.titlePaint);
        this.titlePaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("子斗：" + this.ziDouName, rightX, currentY5, this.titlePaint);
        // The middle label is centred in the gap between the two outer labels, with each label's
        // width estimated as its name length plus 2.8 text sizes. For example, with textWidth 140,
        // textSize 10 and both names two characters long, the estimate is 96, middleOffset is 22,
        // and the centre lands at leftX + 70. Both names must be non-null because their lengths
        // are read here.
        float middleOffset = (textWidth - ((this.mingZhuName.length() + 2.8f + this.ziDouName.length() + 2.8f) * textSize)) / 2.0f;
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("身主：" + this.shenZhuName, leftX + ((this.mingZhuName.length() + 2.8f) * textSize) + middleOffset, currentY5, this.titlePaint);
        float currentY6 = currentY5 + (lineHeight / 1.414f);
        this.titlePaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("乾造：", leftX, currentY6, this.titlePaint);
        this.infoTextPaint.setTextSize(textSize);
        this.infoTextPaint.setFakeBoldText(true);
        String[] creatorChars = null;
        // Pillars are split on runs of exactly two spaces; each part becomes a column 3.35 text
        // sizes from the previous one, with its characters stacked downward 1.2 text sizes apart.
        // For example, "AB  CD" gives the columns AB and CD.
        if (this.pillars != null) {
            creatorChars = this.pillars.split(" {2}");
        }
        if (creatorChars != null) {
            for (int i2 = 0; i2 < creatorChars.length; i2++) {
                float charX = (leftX + (textSize * 2.8f)) + (i2 * 3.35f * textSize);
                int len = creatorChars[i2].length();
                for (int j = 0; j < len; j++) {
                    String c2 = creatorChars[i2].substring(j, j + 1);
                    this.infoTextPaint.setColor(this.titleColor);
                    canvas.drawText(c2, charX, currentY6 + (j * textSize * 1.2f), this.infoTextPaint);
                }
            }
        }
    }

    /**
     * Runs before onDraw translates the canvas, so it works in view coordinates and puts the
     * labels in the margins: vertical labels on the left and right, horizontal labels above and
     * below the grid.
     */
    private void drawDirections(Canvas canvas) {
        this.dirTextPaint.setColor(this.blackColor);
        float textSize = getResources().getDimension(R.dimen.public_sp_7);
        this.dirTextPaint.setTextSize(textSize);
        float hStep = (this.viewWidth - (this.edgeMargin * 2.0f)) / 4.0f;
        float vStep = (this.viewHeight - (this.edgeMargin * 2.0f)) / 4.0f;
        this.dirTextPaint.setTextAlign(Paint.Align.LEFT);
        String leftText = "正东方";
        // Characters are drawn from last to first: index 2 sits on baseline 3 * vStep, index 1 one
        // text size higher, and index 0 two higher, so the label reads downward and ends at 3 *
        // vStep.
        for (int i2 = 2; i2 >= 0; i2--) {
            int i3 = 2 - i2;
            canvas.drawText(leftText.substring(i2, i2 + 1), this.edgeMargin - (1.1f * textSize), (3.0f * vStep) - (i3 * textSize), this.dirTextPaint);
        }
        // The top label sits in the top margin, 0.2 text size above the grid's top edge.
        canvas.drawText("正南方", (2.0f * this.edgeMargin) + hStep, this.edgeMargin - (0.2f * textSize), this.dirTextPaint);
        this.dirTextPaint.setTextAlign(Paint.Align.RIGHT);
        String rightText = "正西方";
        // The right label's characters are right-aligned 1.1 text sizes past the grid's right
        // edge, which is at edgeMargin + 4 * hStep, and the label ends at 1.5 * vStep.
        for (int i4 = 2; i4 >= 0; i4--) {
            int i5 = 2 - i4;
            canvas.drawText(rightText.substring(i4, i4 + 1), (hStep * 4.0f) + this.edgeMargin + (1.1f * textSize), (1.5f * vStep) - (i5 * textSize), this.dirTextPaint);
        }
        // The bottom label's baseline is one text size below the grid's bottom edge, which is at
        // edgeMargin + 4 * vStep.
        canvas.drawText("正北方", 3.0f * hStep, (4.0f * vStep) + this.edgeMargin + textSize, this.dirTextPaint);
    }

    /**
     * For each branch that has both a cell and a palace, splits the cell's inner width into six
     * star columns with five gaps. The star names fill the upper part of the cell, and a strip at
     * the bottom is divided into three columns. For example, with a cell width of 100 and a gap of
     * 2, the inner span is 92, the column text size is (92 - 10) / 6, about 13.7, and textSize2 is
     * about 12.3.
     */
    private void drawPalaces(Canvas canvas) {
        int i2 = 0;
        while (true) {
            String[] strArr = this.zhiNames;
            if (i2 < strArr.length) {
                String zhi = strArr[i2];
                RectF palaceRect = this.gongRects.get(zhi);
                ZiWeiFinalObject palace2 = findPalace(zhi);
                if (palaceRect != null && palace2 != null) {
                    float w = palaceRect.width();
                    float h = palaceRect.height();
                    float gap = getResources().getDimension(R.dimen.public_dp_1);
                    float left = (palaceRect.left + (0.02f * w)) + gap;
                    float right = (palaceRect.right - (0.02f * w)) - gap;
                    float textSize = ((right - left) - (5.0f * gap)) / 6.0f;
                    float textSize2 = 0.9f * textSize;
                    // The palace whose name equals mingGongName is filled with the highlight
                    // colour; every other cell is filled with the transparent colour.
                    if (this.showSiHua) {
                        Paint paint = this.fillPaint;
                        paint.setColor(TextUtils.equals(this.mingGongName, palace2.getGongMing()) ? this.highLightColor : this.transparentColor);
                        this.fillPaint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(this.gongRects.get(zhi), this.fillPaint);
                    }
                    this.starTextPaint.setTextAlign(Paint.Align.LEFT);
                    // Only the first six filtered stars are shown, one per column.
                    List<StarModel> stars = filterStars(palace2.getStarList());
                    if (stars.size() > 0) {
                        int maxStars = Math.min(stars.size(), 6);
                        for (int a = 0; a < maxStars; a++) {
                            StarModel star = stars.get(a);
                            if (star != null) {
                                if (star.getStarType() == ZiWeiModel.STAR_MAIN || star.getStarType() == ZiWeiModel.STAR_SECOND) {
                                    this.starTextPaint.setColor(this.textColor);
                                } else {
                                    this.starTextPaint.setColor(this.zaYaoColor);
                                }
                                this.starTextPaint.setFakeBoldText(false);
                                this.starTextPaint.setTextSize(textSize);
                                this.starTextPaint.setTextAlign(Paint.Align.LEFT);
                                float colX = left + (a * textSize) + (a * gap);
                                String starName = star.getStarName();
                                // The stem of the selected palace decides the marks in every cell:
                                // a star found at position idx of that stem's list gets a
                                // background coloured lu for 0, quan for 1, ke for 2, and ji for
                                // any other position.
                                if (this.showSiHua) {
                                    String gan = getGongGanByMing(this.mingGongName);
                                    String[] arr = this.starNamesByGan.get(gan);
                                    if (arr != null) {
                                        int idx = Arrays.asList(arr).indexOf(starName);
                                        if (idx > -1) {
                                            this.starTextPaint.setColor(this.siHuaTextColor);
                                            if (idx == 0) {
                                                this.siHuaBgPaint.setColor(this.luColor);
                                            } else if (1 == idx) {
                                                this.siHuaBgPaint.setColor(this.quanColor);
                                            } else if (2 == idx) {
                                                this.siHuaBgPaint.setColor(this.keColor);
                                            } else {
                                                this.siHuaBgPaint.setColor(this.jiColor);
                                            }
                                            // The background runs from one gap left of the column
                                            // to half the full name's measured width plus a gap,
                                            // about one character for a two-character name.
                                            // Vertically it runs from 0.3 to 2.4 text sizes below
                                            // the top, which covers the first two character
                                            // baselines.
                                            float startX = colX - gap;
                                            float startY = (palaceRect.top + (0.3f * textSize)) - gap;
                                            float endX = colX + (this.starTextPaint.measureText(starName) / 1.95f) + gap;
                                            float endY = palaceRect.top + (2.4f * textSize) + gap;
                                            canvas.drawRect(startX, startY, endX, endY, this.siHuaBgPaint);
                                        }
                                    }
                                }
                                // Names are stacked downward with baselines at top + gap + (c + 1)
                                // * textSize, so a three-character name uses 1, 2 and 3 text sizes
                                // below the top.
                                int charCnt = starName.length();
                                for (int c2 = 0; c2 < charCnt; c2++) {
                                    float baseY = palaceRect.top + gap + ((c2 + 1) * textSize);
                                    String c3 = starName.substring(c2, c2 + 1);
                                    canvas.drawText(c3, colX, baseY, this.starTextPaint);
                                }
                                this.starTextPaint.setFakeBoldText(true);
                                this.starTextPaint.setTextSize(textSize);
                                this.starTextPaint.setTextAlign(Paint.Align.CENTER);
                                // The star's own value is centred under its name, 0.3 text size
                                // past the last character, in the colour from siHuaColorMap, or in
                                // gongMingColor when the map has no colour for it.
                                String siHua = star.getStarShihua();
                                if (siHua != null) {
                                    float siX = colX + (textSize / 2.0f);
                                    float siY = palaceRect.top + gap + ((charCnt + 1.3f) * textSize);
                                    Integer color = this.siHuaColorMap.get(siHua);
                                    this.starTextPaint.setColor(color == null ? this.gongMingColor : color.intValue());
                                    canvas.drawText(this.siHuaTexts.get(siHua), siX, siY, this.starTextPaint);
                                }
                            }
                        }
                    }
                    // The strip is tall enough for two lines of textSize2 plus 0.3-text-size
                    // margins; linePaint still carries the black one-pixel stroke that drawGrid
                    // set.
                    float wordLineY = (palaceRect.bottom - ((textSize * 0.3f) * 2.0f)) - (2.0f * textSize2);
                    canvas.drawLine(palaceRect.left, wordLineY, palaceRect.right, wordLineY, this.linePaint);
                    // The two vertical lines mark off narrow left and right columns, each about
                    // one textSize2 wide, and the middle column is cut in half by a horizontal
                    // line.
                    float lineLeftX = (left + (0.02f * w)) + textSize2 + gap;
                    float lineRightX = ((right - (0.02f * w)) - textSize2) - gap;
                    canvas.drawLine(lineLeftX, wordLineY, lineLeftX, palaceRect.bottom, this.linePaint);
                    canvas.drawLine(lineRightX, wordLineY, lineRightX, palaceRect.bottom, this.linePaint);
                    float lineHeight = palaceRect.bottom;
                    canvas.drawLine(lineLeftX, lineHeight - ((lineHeight - wordLineY) / 2.0f), lineRightX, lineHeight - ((lineHeight - wordLineY) / 2.0f), this.linePaint);
                    this.starTextPaint.setColor(this.titleColor);
                    this.starTextPaint.setFakeBoldText(true);
                    this.starTextPaint.setTextAlign(Paint.Align.LEFT);
                    this.starTextPaint.setTextSize(textSize2);
                    // In the left column, the branch character sits on the bottom baseline and the
                    // stem one line above it.
                    canvas.drawText(zhi, left, palaceRect.bottom - (textSize * 0.3f), this.starTextPaint);
                    canvas.drawText(palace2.getGongGan(), left, (palaceRect.bottom - (textSize * 0.3f)) - textSize2, this.starTextPaint);
                    // With d = bottom - wordLineY, centerY works out to bottom - d / 4, the middle
                    // of the lower half; adding a fifth of twice the size moves the baseline down
                    // so the text sits roughly centred.
                    String daYunZhi = palace2.getDaYun();
                    float textSize3 = 0.8f * textSize;
                    this.starTextPaint.setTextSize(textSize3);
                    this.starTextPaint.setColor(this.titleColor);
                    this.starTextPaint.setTextAlign(Paint.Align.CENTER);
                    float centerX = lineLeftX + ((lineRightX - lineLeftX) / 2.0f);
                    float centerY = lineHeight - ((lineHeight - (lineHeight - ((lineHeight - wordLineY) / 2.0f))) / 2.0f);
                    canvas.drawText(daYunZhi, centerX, centerY + (textSize3 / 2.5f), this.starTextPaint);
                    // The daMing label goes in the upper half, at bottom - 0.75 * d. For example,
                    // liuNianZhi 寅 has index 2, so a right rotation by 2 puts 大命 at texts[2] and
                    // 大夫 and 大兄 at texts[0] and texts[1].
                    List<String> allZhi = Arrays.asList(this.zhiNames);
                    String[] texts = this.emptyZhiTexts.clone();
                    if (!TextUtils.isEmpty(this.liuNianZhi)) {
                        int idx2 = allZhi.indexOf(this.liuNianZhi);
                        String[] texts2 = this.daMingNames.clone();
                        rotateArray(texts2, idx2);
                        texts = texts2;
                    }
                    this.starTextPaint.setColor(this.titleColor);
                    this.starTextPaint.setTextSize(textSize2);
                    this.starTextPaint.setTextAlign(Paint.Align.CENTER);
                    float centerX2 = lineLeftX + ((lineRightX - lineLeftX) / 2.0f);
                    float centerY2 = lineHeight - ((lineHeight - (lineHeight - ((lineHeight - wordLineY) / 2.0f))) * 1.5f);
                    canvas.drawText(texts[i2], centerX2, centerY2 + (textSize2 / 2.5f), this.starTextPaint);
                    // The palace name is right-aligned at the inner right edge and drawn upward
                    // from its last character. A three-character name puts character 2 on the
                    // bottom baseline and characters 1 and 0 one and two textSize2 higher.
                    String gongMingName = palace2.getGongMing();
                    this.starTextPaint.setTextSize(textSize2);
                    this.starTextPaint.setColor(this.titleColor);
                    this.starTextPaint.setTextAlign(Paint.Align.RIGHT);
                    int nameLength = gongMingName.length() - 1;
                    for (int c4 = nameLength; c4 >= 0; c4--) {
                        int offset = nameLength - c4;
                        float ppy = (palaceRect.bottom - (0.3f * textSize)) - (offset * textSize2);
                        canvas.drawText(gongMingName.substring(c4, c4 + 1), right, ppy, this.starTextPaint);
                    }
                    // yinLiZhi is the first two characters of the first part of the lunar date,
                    // taken only when that part is longer than two characters and the date has at
                    // least two parts. A cell whose stem plus branch matches it gets a filled
                    // marker at its right edge, centred vertically.
                    String yinLiZhi = null;
                    if (this.yinLiDate != null && this.yinLiDate.length() > 0) {
                        String[] parts = this.yinLiDate.split(" ");
                        if (parts.length > 1) {
                            String part0 = parts[0];
                            if (part0 != null && part0.length() > 2) {
                                yinLiZhi = part0.substring(0, 2);
                            }
                        }
                    }
                    String liuNianZhi2 = palace2.getGongGan() + palace2.getGongZi();
                    float circleRadius = 0.6f * textSize;
                    if (TextUtils.equals(yinLiZhi, liuNianZhi2)) {
                        float circleCenterY = palaceRect.top + (h / 2.0f);
                        this.highlightPaint.setColor(this.gongMingColor);
                        RectF rect = new RectF();
                        rect.left = right - (1.2f * circleRadius);
                        rect.top = circleCenterY - (1.3f * circleRadius);
                        rect.right = right;
                        rect.bottom = circleCenterY + (1.3f * circleRadius);
                        canvas.drawRect(rect, this.highlightPaint);
                        this.starTextPaint.setColor(this.whiteColor);
                        this.starTextPaint.setTextSize(circleRadius);
                        this.starTextPaint.setTextAlign(Paint.Align.CENTER);
                        // The label is wrapped to the marker's size, laid out with StaticLayout,
                        // and started so that the block of lines is centred vertically; save and
                        // restore keep the translation local to this marker.
                        Vector<String> talkLines = TextWrapUtils.wrapText(this.starTextPaint, "来因", rect.height(), rect.width());
                        String talk = TextWrapUtils.joinLines(talkLines);
                        StaticLayout staticLayout = new StaticLayout(talk, this.starTextPaint, Math.round(rect.width()), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        canvas.save();
                        float startY2 = rect.top + ((rect.height() - (TextWrapUtils.lineHeight(this.starTextPaint) * talkLines.size())) / 2.0f);
                        canvas.translate(rect.left + (rect.width() / 2.0f), startY2);
                        staticLayout.draw(canvas);
                        canvas.restore();
                    }
                    // Just above the strip at the cell's horizontal centre, liuYear is shown in
                    // zaYaoColor when it is non-empty; otherwise yearOld is shown in textColor.
                    this.starTextPaint.setTextSize(circleRadius);
                    this.starTextPaint.setTextAlign(Paint.Align.CENTER);
                    float circleCenterY2 = wordLineY - (0.5f * circleRadius);
                    float circleCenterX = palaceRect.centerX();
                    String liuYear = palace2.getLiuYear();
                    String yearOld = palace2.getYearOld();
                    if (liuYear != null && !liuYear.isEmpty()) {
                        this.starTextPaint.setColor(this.zaYaoColor);
                        canvas.drawText(liuYear, circleCenterX, circleCenterY2, this.starTextPaint);
                    } else {
                        this.starTextPaint.setColor(this.textColor);
                        canvas.drawText(yearOld, circleCenterX, circleCenterY2, this.starTextPaint);
                    }
                }
                i2++;
            } else {
                return;
            }
        }
    }

    /**
     * Draws arrows from the cell selfZhi toward the central area for stars in the opposite cell
     * that appear in the list of the stem found for selfZhi's palace name. Up to five stars are
     * checked when the opposite palace isShengGong and six otherwise. Each arrow's label is
     * shifted half a text size per star so the labels do not overlap.
     */
    private void drawOppositeStars(Canvas canvas, String selfZhi, String oppositeZhi) {
        RectF selfRect = this.gongRects.get(selfZhi);
        if (selfRect != null) {
            float w = selfRect.width();
            float left = selfRect.left + (w * 0.02f);
            float colWidth = ((selfRect.right - (w * 0.02f)) - left) / 6.0f;
            float textSize = colWidth * 0.7f;
            this.arrowTextPaint.setTextSize(textSize);
            this.arrowTextPaint.setTextAlign(Paint.Align.CENTER);
            ZiWeiFinalObject selfPalace = findPalace(selfZhi);
            ZiWeiFinalObject oppositePalace = findPalace(oppositeZhi);
            List<StarModel> stars = filterStars(oppositePalace.getStarList());
            if (stars.size() > 0) {
                int maxStars = oppositePalace.isShengGong() ? 5 : 6;
                int minStars = Math.min(stars.size(), maxStars);
                for (int a = 0; a < minStars; a++) {
                    StarModel star = stars.get(a);
                    if (star != null) {
                        String gan = getGongGanByMing(selfPalace.getGongMing());
                        String[] arr = this.starNamesByGan.get(gan);
                        if (arr != null) {
                            int idx = Arrays.asList(arr).indexOf(star.getStarName());
                            if (idx > -1) {
                                // The tip is the centre of the fourth branch from getTriadZhis,
                                // pulled by getPalaceCenter onto the border of the central area.
                                float selfGongW = selfRect.width();
                                float selfGongH = selfRect.height();
                                float selfCenterX = selfRect.left + (selfGongW / 2.0f);
                                float selfCenterY = selfRect.top + (selfGongH / 2.0f);
                                // index 3 of the triad is the palace opposite this one
                                PointF oppositeCenterPoint = getPalaceCenter(getTriadZhis(selfZhi)[3]);
                                // Rows 1 and 2 have centres at 1.5h and 2.5h, so this test picks
                                // out the side cells; all cells share one size, so the cell's own
                                // height serves as the row height.
                                boolean sideColumn = (selfCenterY > selfGongH && selfCenterY < 2.0f * selfGongH) || (selfCenterY > 2.0f * selfGongH && selfCenterY < 3.0f * selfGongH);
                                String siHua = this.siHuaNames.get(idx);
                                Integer color = this.siHuaColors.get(idx);
                                float arrowEndX = oppositeCenterPoint.x;
                                float textX;
                                // Columns are found from the centre x. Column 0 starts its arrow
                                // at its right edge and column 3 at its left edge, while the
                                // middle columns start from their centre. Labels go left of the
                                // tip in the left half of the grid and right of it in the right
                                // half.
                                if (selfCenterX < selfGongW) {
                                    selfCenterX = selfRect.right;
                                    textX = sideColumn ? arrowEndX - ((a * textSize) / 2.0f) - (textSize / 2.0f) : arrowEndX - ((a * textSize) / 2.0f) - textSize;
                                } else if (selfCenterX < 2.0f * selfGongW) {
                                    textX = arrowEndX - ((a * textSize) / 2.0f) - textSize;
                                } else if (selfCenterX < 3.0f * selfGongW) {
                                    textX = ((a * textSize) / 2.0f) + arrowEndX + textSize;
                                } else {
                                    selfCenterX = selfRect.left;
                                    float baseX = ((a * textSize) / 2.0f) + arrowEndX;
                                    textX = sideColumn ? baseX + (textSize / 2.0f) : baseX + textSize;
                                }
                                float arrowEndY = oppositeCenterPoint.y;
                                float textY;
                                // Row 0 starts its arrow at its bottom edge and row 3 at its top
                                // edge. Labels sit half a text size above the tip in rows 0 and 1,
                                // at the tip in row 2, and one text size below it in row 3.
                                if (selfCenterY < selfGongH) {
                                    selfCenterY = selfRect.bottom;
                                    textY = arrowEndY - (textSize / 2.0f);
                                } else if (selfCenterY < 2.0f * selfGongH) {
                                    textY = arrowEndY - (textSize / 2.0f);
                                } else if (selfCenterY < 3.0f * selfGongH) {
                                    textY = arrowEndY;
                                } else {
                                    selfCenterY = selfRect.top;
                                    textY = arrowEndY + textSize;
                                }
                                this.arrowTextPaint.setColor(color == null ? this.gongMingColor : color.intValue());
                                canvas.drawText(siHua, textX, textY, this.arrowTextPaint);
                                int arrowColor = color == null ? this.gongMingColor : color.intValue();
                                // The four -1 values leave out the bend, so each of these arrows
                                // is a single straight shaft.
                                drawArrow(canvas, arrowColor, this.arrowSize, -1.0f, -1.0f, -1.0f, -1.0f, selfCenterX, selfCenterY, arrowEndX, arrowEndY);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each cell is a quarter of the area inside the margins. The method paints the whole
     * four-by-four area white, records the central area, and strokes the twelve outer cells,
     * rebuilding gongRects on every draw so it follows size changes. It leaves linePaint as a
     * black one-pixel stroke, which drawPalaces relies on.
     */
    private void drawGrid(Canvas canvas) {
        float hStep = (this.viewWidth - (this.edgeMargin * 2.0f)) / 4.0f;
        float vStep = (this.viewHeight - (this.edgeMargin * 2.0f)) / 4.0f;
        this.linePaint.setColor(this.whiteColor);
        this.linePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(new RectF(0.0f, 0.0f, hStep * 4.0f, vStep * 4.0f), this.linePaint);
        this.gongRect.left = hStep;
        this.gongRect.top = vStep;
        this.gongRect.right = hStep * 3.0f;
        this.gongRect.bottom = vStep * 3.0f;
        this.linePaint.setColor(this.blackColor);
        this.linePaint.setStrokeWidth(1.0f);
        this.linePaint.setStyle(Paint.Style.STROKE);
        // Cells are assigned in column-major order, which places the branches around the ring: 巳
        // at the top left, down the left side to 寅, then 丑 and 子 along the bottom, 午 and 未 along
        // the top, and 申 to 亥 down the right side. Opposite branches such as 子 at column 2, row 3
        // and 午 at column 1, row 0 sit point-symmetric about the centre.
        String[] zhis = {"巳", "辰", "卯", "寅", "午", "丑", "未", "子", "申", "酉", "戌", "亥"};
        int idx = 0;
        for (int i2 = 0; i2 < 4; i2++) {
            float left = i2 * hStep;
            float right = (i2 + 1) * hStep;
            for (int j = 0; j < 4; j++) {
                float top = j * vStep;
                float bottom = (j + 1) * vStep;
                // the four middle cells form the central info area
                if ((i2 != 1 && i2 != 2) || (j != 1 && j != 2)) {
                    RectF rect = new RectF(left, top, right, bottom);
                    this.gongRects.put(zhis[idx], rect);
                    canvas.drawRect(rect, this.linePaint);
                    idx++;
                }
            }
        }
    }

    /**
     * For each of the cell's own stars that appears in the list of its own stem, draws an arrow
     * from that star's column out past the cell's outer edge into the margin, together with its
     * label; the text size here is 0.8 of a column.
     */
    private void drawStarNames(Canvas canvas, String zhi) {
        RectF palaceRect = this.gongRects.get(zhi);
        if (palaceRect != null) {
            float w = palaceRect.width();
            float gap = getResources().getDimension(R.dimen.public_dp_1);
            float left = (palaceRect.left + (0.02f * w)) + gap;
            float colWidth = ((((palaceRect.right - (0.02f * w)) - gap) - left) - (5.0f * gap)) / 6.0f;
            float textSize = colWidth * 0.8f;
            this.arrowTextPaint.setTextSize(textSize);
            this.arrowTextPaint.setTextAlign(Paint.Align.LEFT);
            ZiWeiFinalObject palace2 = findPalace(zhi);
            List<StarModel> stars = filterStars(palace2.getStarList());
            if (stars.size() > 0) {
                int maxStars = Math.min(stars.size(), 6);
                for (int a = 0; a < maxStars; a++) {
                    StarModel star = stars.get(a);
                    if (star != null) {
                        float order = a;
                        // order starts as the star's column index; side-row cells reuse it to set
                        // how deep the bend goes.
                        float colX2 = (order * colWidth) + left + (order * gap);
                        String gan = getGongGanByMing(palace2.getGongMing());
                        String[] arr2 = this.starNamesByGan.get(gan);
                        if (arr2 != null) {
                            int idx = Arrays.asList(arr2).indexOf(star.getStarName());
                            if (idx > -1) {
                                float selfGongW = palaceRect.width();
                                float selfGongH = palaceRect.height();
                                float selfCenterX = palaceRect.left + (selfGongW / 2.0f);
                                float selfCenterY = palaceRect.top + (selfGongH / 2.0f);
                                boolean sideColumn = (selfCenterY > selfGongH && selfCenterY < 2.0f * selfGongH) || (selfCenterY > 2.0f * selfGongH && selfCenterY < 3.0f * selfGongH);
                                String siHua = this.siHuaNames.get(idx);
                                Integer color = this.siHuaColors.get(idx);
                                // the bend segment is only drawn when its coordinates are positive
                                float bendStartX;
                                float bendEndX;
                                float arrowStartX;
                                float arrowEndX;
                                float textX;
                                if (selfCenterX < selfGongW) {
                                    if (sideColumn) {
                                        // left column: the arrow turns out past the left edge
                                        float rectLeft = palaceRect.left;
                                        bendStartX = colX2 + (colWidth / 2.0f);
                                        arrowEndX = rectLeft - (this.edgeMargin * 0.9f);
                                        textX = rectLeft - (this.edgeMargin * 0.5f);
                                        bendEndX = bendStartX;
                                        arrowStartX = bendEndX;
                                    } else {
                                        arrowStartX = colX2 + (colWidth / 2.0f);
                                        arrowEndX = arrowStartX;
                                        textX = arrowStartX + (textSize * 0.2f);
                                        bendEndX = -1.0f;
                                        bendStartX = -1.0f;
                                    }
                                } else if (!(selfCenterX < 2.0f * selfGongW) && !(selfCenterX < 3.0f * selfGongW)) {
                                    if (sideColumn) {
                                        // right column: the arrow turns out past the right edge
                                        float rectRight = palaceRect.right;
                                        bendStartX = colX2 + (colWidth / 2.0f);
                                        arrowEndX = rectRight + (this.edgeMargin * 0.9f);
                                        textX = rectRight + (this.edgeMargin * 0.1f);
                                        bendEndX = bendStartX;
                                        arrowStartX = bendEndX;
                                    } else {
                                        arrowStartX = colX2 + (colWidth / 2.0f);
                                        arrowEndX = arrowStartX;
                                        textX = (textSize * 0.2f) + arrowStartX;
                                        bendEndX = -1.0f;
                                        bendStartX = -1.0f;
                                    }
                                } else {
                                    arrowStartX = colX2 + (colWidth / 2.0f);
                                    arrowEndX = arrowStartX;
                                    textX = arrowStartX + (textSize * 0.2f);
                                    bendEndX = -1.0f;
                                    bendStartX = -1.0f;
                                }
                                float textY;
                                float arrowStartY;
                                float arrowEndY;
                                float bendStartY;
                                float bendEndY;
                                if (selfCenterY < selfGongH) {
                                    // top row: the arrow points up past the top edge
                                    textY = palaceRect.top;
                                    arrowStartY = textY + (0.2f * colWidth) + gap;
                                    arrowEndY = textY - (this.edgeMargin * 0.9f);
                                    bendStartY = -1.0f;
                                    bendEndY = -1.0f;
                                } else if (selfCenterY < selfGongH * 3.0f) {
                                    // side columns: go down below the star name, then turn outwards
                                    float top = palaceRect.top;
                                    bendStartY = top + (2.2f * colWidth) + gap;
                                    if (!(selfCenterX < selfGongW * 2.0f)) {
                                        // The right column reverses the order so that, on both
                                        // sides, the star nearest the outer edge turns first and
                                        // each later leg passes below the shorter ones. For
                                        // example, with a column width of 10, left-column stars 0,
                                        // 1 and 2 turn at 27, 37 and 47 plus smallGap below the
                                        // top.
                                        order = maxStars - a;
                                    }
                                    float offset = (order + 2.7f) * colWidth;
                                    bendEndY = top + offset + this.smallGap;
                                    // The label sits 0.2 text size above the horizontal leg.
                                    textY = bendEndY - (0.2f * textSize);
                                    arrowEndY = top + offset + this.smallGap;
                                    arrowStartY = top + offset + this.smallGap;
                                } else {
                                    // bottom row: the arrow points down past the bottom edge
                                    arrowStartY = palaceRect.top + (2.2f * colWidth) + gap;
                                    float bottom = palaceRect.bottom;
                                    arrowEndY = bottom + (0.9f * this.edgeMargin);
                                    textY = bottom + (this.edgeMargin * 0.5f);
                                    bendStartY = -1.0f;
                                    bendEndY = -1.0f;
                                }
                                this.arrowTextPaint.setColor(color == null ? this.gongMingColor : color.intValue());
                                canvas.drawText(siHua, textX, textY, this.arrowTextPaint);
                                int arrowColor = color == null ? this.gongMingColor : color.intValue();
                                // The bend is drawn only for side-row cells, because every other
                                // case sets its bend coordinates to -1.
                                drawArrow(canvas, arrowColor, this.arrowSize, bendStartX, bendStartY, bendEndX, bendEndY, arrowStartX, arrowStartY, arrowEndX, arrowEndY);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a new list in the input's order holding main and second type stars plus those the
     * minor lists admit; null or empty input gives an empty list.
     */
    private List<StarModel> filterStars(List<StarModel> stars) {
        List<StarModel> list = new ArrayList<>();
        if (stars != null && !stars.isEmpty()) {
            for (StarModel star : stars) {
                if (star.getStarType() == ZiWeiModel.STAR_MAIN || star.getStarType() == ZiWeiModel.STAR_SECOND || -1 < Arrays.binarySearch(this.minorStarsA, star.getStarName()) || -1 < Arrays.binarySearch(this.minorStarsB, star.getStarName()) || -1 < Arrays.binarySearch(this.minorStarsC, star.getStarName())) {
                    list.add(star);
                }
            }
        }
        return list;
    }

    /**
     * Linear search for the first palace whose branch equals gongZi; returns null when none
     * matches.
     */
    private ZiWeiFinalObject findPalace(String gongZi) {
        for (int i2 = 0; i2 < this.palaceObjects.size(); i2++) {
            ZiWeiFinalObject palace = this.palaceObjects.get(i2);
            if (palace != null && TextUtils.equals(gongZi, palace.getGongZi())) {
                return this.palaceObjects.get(i2);
            }
        }
        return null;
    }

    /**
     * Matches by branch alone for a one-character name and by stem plus branch otherwise, then
     * returns that branch and the branches at list positions +4, +8 and +6, modulo 12. For
     * example, a match at position 2 gives branches[6], branches[10] and branches[8]. Positions
     * come from palaceObjects, so the results name the expected cells only when that list follows
     * the order of EarthlyBranches.branches. With no match, the result starts at 子 with position
     * 0.
     */
    private String[] getTriadZhis(String gongName) {
        String firstGong = "子";
        int firstGongIndex = 0;
        int i2 = 0;
        while (true) {
            if (i2 >= this.palaceObjects.size()) {
                break;
            }
            ZiWeiFinalObject palace = this.palaceObjects.get(i2);
            if (palace != null && TextUtils.equals(gongName, 1 == gongName.length() ? palace.getGongZi() : palace.getGongGan() + palace.getGongZi())) {
                firstGongIndex = i2;
                firstGong = palace.getGongZi();
                break;
            }
            i2++;
        }
        return new String[]{firstGong, EarthlyBranches.branches[(firstGongIndex + 4) % 12], EarthlyBranches.branches[(firstGongIndex + 8) % 12], EarthlyBranches.branches[(firstGongIndex + 6) % 12]};
    }

    /**
     * Snaps a cell's centre onto the border of the central area: x is clamped to between w and 3w,
     * and y to between h and 3h. For example, a column 0 centre at 0.5w becomes w, a column 3
     * centre at 3.5w becomes 3w, and middle-column centres stay where they are. An unknown name
     * gives (0, 0).
     */
    private PointF getPalaceCenter(String name) {
        PointF pointF = new PointF();
        RectF palaceRect = this.gongRects.get(name);
        if (palaceRect != null) {
            float w = palaceRect.width();
            float h = palaceRect.height();
            pointF.x = palaceRect.left + (w / 2.0f);
            pointF.y = palaceRect.top + (h / 2.0f);
            if (pointF.x > w * 3.2d) {
                pointF.x = w * 3.0f;
            }
            if (pointF.x < w * 0.8d) {
                pointF.x = w;
            }
            if (pointF.y > h * 3.2d) {
                pointF.y = h * 3.0f;
            }
            if (pointF.y < h * 0.8d) {
                pointF.y = h;
            }
        }
        return pointF;
    }

    /**
     * Returns the stem of the first palace with the given name, or "" when none matches;
     * starNamesByGan has no entry for "", so that palace gets no marks or arrows.
     */
    private String getGongGanByMing(String mingGongZi) {
        for (int i2 = 0; i2 < this.palaceObjects.size(); i2++) {
            ZiWeiFinalObject palace = this.palaceObjects.get(i2);
            if (palace != null && TextUtils.equals(mingGongZi, palace.getGongMing())) {
                return this.palaceObjects.get(i2).getGongGan();
            }
        }
        return "";
    }

    /**
     * Checks cells in the order of EarthlyBranches.branches after removing the margin translation;
     * returns null for the centre, the margins, or any touch before the first draw has filled
     * gongRects.
     */
    private String findPalaceAt(float x, float y) {
        int i2 = 0;
        while (true) {
            String[] strArr = EarthlyBranches.branches;
            if (i2 < strArr.length) {
                RectF palaceRect = this.gongRects.get(strArr[i2]);
                if (palaceRect != null && palaceRect.contains(x - this.edgeMargin, y - this.edgeMargin)) {
                    return EarthlyBranches.branches[i2];
                }
                i2++;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the first integer key from 0 upward whose rectangle contains the point after the
     * margin shift, or -1 when none does.
     */
    private int findGongIndexAt(float x, float y) {
        for (int i2 = 0; i2 < this.gongIndexRects.size(); i2++) {
            RectF palaceRect = this.gongIndexRects.get(i2);
            if (palaceRect != null && palaceRect.contains(x - this.edgeMargin, y - this.edgeMargin)) {
                return i2;
            }
        }
        return -1;
    }

    /**
     * Captures the size used by drawGrid and drawDirections. onSizeChanged picks up a later resize.
     */
    private void updateLayout() {
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        setPaintClear(this.dirTextPaint);
        setPaintClear(this.titlePaint);
        setPaintClear(this.infoTextPaint);
        setPaintClear(this.starTextPaint);
        setPaintClear(this.linePaint);
        setPaintClear(this.siHuaBgPaint);
        setPaintClear(this.highlightPaint);
        setPaintClear(this.strokePaint);
        setPaintClear(this.arrowTextPaint);
        setPaintClear(this.fillPaint);
    }

    /**
     * Turns on dithering and anti-aliasing; updateLayout applies it to all ten paints before each
     * redraw request.
     */
    private void setPaintClear(Paint paint) {
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    /**
     * Rotates the array right in place by moveLen modulo its length. For example, [a, b, c, d]
     * rotated by 1 becomes [d, a, b, c], and a move of 12 on twelve entries leaves it unchanged.
     */
    private void rotateArray(String[] array, int moveLen) {
        int length = moveLen % array.length;
        String[] tmp = array.clone();
        System.arraycopy(tmp, tmp.length - length, array, 0, length);
        System.arraycopy(tmp, 0, array, length, tmp.length - length);
    }

    /**
     * Applies the two-dimensional rotation matrix for angle to (x, y), then rescales the result to
     * length newLen, so the caller gets a direction whose length does not depend on the shaft's
     * length.
     */
    private double[] rotateVector(float x, float y, double angle, double newLen) {
        double[] res = new double[2];
        double x1 = (Math.cos(angle) * x) - (Math.sin(angle) * y);
        double y1 = (x * Math.sin(angle)) + (Math.cos(angle) * y);
        double vectorLen = Math.sqrt((x1 * x1) + (y1 * y1));
        res[0] = x1 / vectorLen * newLen;
        res[1] = y1 / vectorLen * newLen;
        return res;
    }

    /**
     * Keeps the current selected palace name and highlight flag, and replaces only the data, the
     * liuNian values and the index.
     */
    public void updateChart(List<ZiWeiFinalObject> palaces, String liuNianZhi, String liuNianGan, int gongIndex) {
        applyData(palaces, this.mingGongName, liuNianZhi, liuNianGan, this.showSiHua, gongIndex);
    }

    /**
     * Keeps the current liuNian values and selected index, and replaces the data, the selected
     * palace name and the highlight flag.
     */
    public void setMingGong(List<ZiWeiFinalObject> palaces, String mingGong, boolean showSiHua) {
        applyData(palaces, mingGong, this.liuNianZhi, this.liuNianGan, showSiHua, this.selectedGongIndex);
    }

    /**
     * Records the new size; gongRects and the central area follow it on the next onDraw, because
     * drawGrid recomputes them there.
     */
    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    /**
     * Draws nothing in the layout editor or when there is no palace data.
     */
    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        List<ZiWeiFinalObject> list = this.palaceObjects;
        if (list == null || list.size() <= 0) {
            return;
        }
        // Direction labels are drawn before the translation because they use view coordinates in
        // the margins.
        drawDirections(canvas);
        canvas.save();
        canvas.translate(this.edgeMargin, this.edgeMargin);
        // drawGrid runs first inside the translation because the following steps read the cells
        // and central area it sets.
        drawGrid(canvas);
        drawOppositeLinks(canvas);
        drawHeaderInfo(canvas);
        // The palace fills and text come last, so they paint over any arrows and labels already
        // drawn inside a cell.
        drawPalaces(canvas);
        canvas.restore();
    }

    /**
     * A tap is an ACTION_UP within the touch slop of the ACTION_DOWN position on both axes. A tap
     * on a cell is reported to the listener, and a tap on the same cell as the last reported one
     * instead selects that palace and flips the highlighting.
     */
    @Override // android.view.View
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        List<ZiWeiFinalObject> list = this.palaceObjects;
        if (list != null && list.size() > 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.downX = event.getX();
                    this.downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // The scaled touch slop is the platform's distance below which movement still
                    // counts as a tap.
                    if (Math.abs(currentX - this.downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(currentY - this.downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        String gongZi = findPalaceAt(currentX, currentY);
                        if (gongZi != null) {
                            // A repeated tap leaves lastClickedGong unchanged, so each further tap
                            // on that cell flips the highlighting again.
                            if (TextUtils.equals(this.lastClickedGong, gongZi)) {
                                ZiWeiFinalObject palace = findPalace(gongZi);
                                setMingGong(this.palaceObjects, palace.getGongMing(), !this.showSiHua);
                            } else {
                                ZiWeiFinalObject palace2 = findPalace(gongZi);
                                if (palace2 != null && this.gongWeiClickListener != null) {
                                    this.gongWeiClickListener.onGongClick(this.palaceObjects, palace2.getGongMing());
                                    this.lastClickedGong = gongZi;
                                }
                            }
                        }
                        // When a different indexed cell is hit, a redraw is requested through
                        // updateChart and selectedGongIndex then records the hit index.
                        int gongIndex = findGongIndexAt(currentX, currentY);
                        if (gongIndex > -1 && gongIndex != this.selectedGongIndex) {
                            updateChart(this.palaceObjects, this.liuNianZhi, this.liuNianGan, this.selectedGongIndex);
                            this.selectedGongIndex = gongIndex;
                            break;
                        }
                    }
                    break;
            }
        }
        // Always returns true so ACTION_DOWN is consumed and the matching ACTION_UP is delivered,
        // even while there is no data.
        return true;
    }

    /**
     * The listener receives the palace list and the tapped palace's name on the first tap of a
     * cell.
     */
    public void setOnGongWeiClickListener(SanHeMingPanView.OnGongClickListener listener) {
        this.gongWeiClickListener = listener;
    }

    /**
     * Only stores the values and requests no redraw, so they appear on the next draw;
     * drawHeaderInfo needs mingZhuName and ziDouName to be non-null by then.
     */
    public void setPersonInfo(String name, String genderYinYang, String wuXingJu, String solarDate, String yinLiDate, String mingZhuName, String shenZhuName, String ziDouName, String pillars) {
        this.name = name;
        this.genderYinYang = genderYinYang;
        this.wuXingJu = wuXingJu;
        this.solarDate = solarDate;
        this.yinLiDate = yinLiDate;
        this.mingZhuName = mingZhuName;
        this.shenZhuName = shenZhuName;
        this.ziDouName = ziDouName;
        this.pillars = pillars;
    }
}
