/*
 * Shows one person's chart details on a fragment screen routed at /activity/BaseCount. initData
 * first has ARouter inject the User passed in the arguments. It then builds a FortuneChart from
 * that user and copies the chart's text values into the bound TextViews and its lists into the
 * table rows. fillRow appends one cell per value after each row's first cell, fillHiddenStemRow
 * colours single characters inside multi-line cells, and joinLines turns nested lists into one
 * newline-separated string per cell.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.mvp.IView;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import avatar.TextAvatar;
import base.BaseFragment;
import app.chart.FortuneChart;
import module.AppModule;

@SuppressLint("NonConstantResourceId")
@Route(path = "/activity/BaseCount")
public class BaseCountActivity extends BaseFragment<Object> implements IView {
  @BindView(R.id.iv_avatar)
  ImageView mIvAvatar;
  @BindView(R.id.tv_name_top)
  TextView mTvNameTop;
  @BindView(R.id.tv_lunar_top)
  TextView mTvLunarTop;
  @BindView(R.id.tv_gregorian_top)
  TextView mTvGregorianTop;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_sex)
  TextView mTvSex;
  @BindView(R.id.tv_zodiac)
  TextView mTvZodiac;
  @BindView(R.id.tv_gregorian)
  TextView mTvGregorian;
  @BindView(R.id.tv_lunar)
  TextView mTvLunar;
  @BindView(R.id.tv_shen_gong)
  TextView mTvShenGong;
  @BindView(R.id.tv_embryo)
  TextView mTvEmbryo;
  @BindView(R.id.tv_life)
  TextView mTvLife;
  @BindView(R.id.tv_solar_term)
  TextView mTvSolarTerm;
  @BindView(R.id.tv_departure)
  TextView mTvDeparture;
  @BindView(R.id.tv_delivery)
  TextView mTvDelivery;
  @BindView(R.id.tv_exchange)
  TextView mTvExchange;
  @BindView(R.id.tr_shi_shen)
  TableRow mTrShiShen;
  @BindView(R.id.tr_tian_gan)
  TableRow mTrTianGan;
  @BindView(R.id.tr_di_zhi)
  TableRow mTrDiZhi;
  @BindView(R.id.tr_cang_gan)
  TableRow mTrCangGan;
  @BindView(R.id.tr_na_yin)
  TableRow mTrNaYin;
  @BindView(R.id.tr_kong_wang)
  TableRow mTrKongWang;
  @BindView(R.id.tr_shen_sha)
  TableRow mTrShenSha;
  @BindView(R.id.tv_tian_gan_liu_yi)
  TextView mTvTianGanLiuYi;
  @BindView(R.id.tv_di_zhi_liu_yi)
  TextView mTvDiZhiLiuYi;
  @BindView(R.id.tv_cheng_gu_liang_zhong)
  TextView mTvChenGuLiangZhong;
  @BindView(R.id.tv_cheng_gu_ping_yu)
  TextView mTvChenGuPingYu;
  /**
   * Rebuilt on each initData call from the injected user, and every text and row below reads from
   * it.
   */
  FortuneChart almanac;
  /**
   * BaseCountActivity$$ARouter$$Autowired sets this from the "user" argument; initData
   * dereferences it at once, so the arguments must carry a User.
   */
  @Autowired(name = "user")
  User user;

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // This call is what copies the argument into user, so it has to run before the next lines read
    // that field.
    ARouter.getInstance().inject(this);
    int size = getResources().getDimensionPixelSize(R.dimen.public_dp_42);
    int textSize = getResources().getDimensionPixelSize(R.dimen.public_sp_8);
    almanac = new FortuneChart(user.getBirthday(),user.getCalenderType(), user.getSex(), getContext());
    // The avatar is drawn from the user's name in the fixed colour #e9c13e and is not loaded from
    // an image.
    BitmapDrawable drawable = new TextAvatar.Builder(context.getApplicationContext()).setText(user.getName()).setSize(size).setTextSize(textSize).setColor(Color.parseColor("#e9c13e")).
            build().toDrawable();
    mIvAvatar.setImageDrawable(drawable);
    mTvNameTop.setText(user.getName());
    mTvName.setText(user.getName());
    mTvLunarTop.setText(String.format("农历：%s", almanac.getLunarDateText()));
    mTvLunar.setText(almanac.getLunarDateText());
    mTvGregorianTop.setText(String.format("公历：%s", almanac.getSolarDateText()));
    mTvGregorian.setText(almanac.getSolarDateText());
    mTvSex.setText(almanac.getGenderText());
    mTvZodiac.setText(almanac.getZodiac());

    mTvShenGong.setText(almanac.getShenGong());
    mTvEmbryo.setText(almanac.getTaiYuan());
    mTvLife.setText(almanac.getMingGong());
    mTvSolarTerm.setText(almanac.getJieQiText());
    mTvDeparture.setText(almanac.getStartAgeText());
    mTvDelivery.setText(almanac.getDaYunStartText());
    mTvExchange.setText(almanac.getDaYunSuffixText());

    // Only the two rows passed true get per-value colours, bold text and 1.2 times the base size;
    // the tr_cang_gan row is coloured character by character instead.
    this.fillPlainRow(almanac.getShiShenGan(), mTrShiShen);
    this.fillRow(almanac.getGanExact(), mTrTianGan, true);
    this.fillRow(almanac.getZhiExactList(), mTrDiZhi, true);
    // Each inner list from getShiShenZhiList becomes one cell with its entries on separate lines.
    this.fillHiddenStemRow(this.joinLines(almanac.getShiShenZhiList()), mTrCangGan);
    this.fillPlainRow(almanac.getNaYinList(), mTrNaYin);
    this.fillPlainRow(almanac.getXunKongList(), mTrKongWang);
    this.fillPlainRow(this.joinLines(almanac.getPillarZhiShenSha()), mTrShenSha);

    mTvTianGanLiuYi.setText(almanac.getGanHeChong());
    mTvDiZhiLiuYi.setText(almanac.getZhiRelations());
    mTvChenGuLiangZhong.setText(almanac.getChuangGuKey());
    mTvChenGuPingYu.setText(almanac.getChuangGuDescription());
  }

  /**
   * Replaces every cell after the first in row with one TextView per item, in list order. A null
   * or empty list returns early and keeps whatever cells an earlier call added. With color set to
   * true, each cell is bold, 1.2 times public_sp_14 and coloured by the group of its text. With
   * false, each cell uses text_color, except for two special values in the tr_shi_shen row.
   */
  private void fillRow(List<String> items, TableRow row,boolean color) {
    if (items == null || items.isEmpty()) {
      return;
    }

    // keep the row's first cell, replace the rest
    row.removeViews(1, row.getChildCount() - 1);
    for (String value : items) {
      TextView textView = new TextView(context);
      textView.setGravity(Gravity.CENTER);
      int textColor;
      // The switch matches whole strings, so only a value that is exactly one listed character
      // gets a group colour. For example, "甲" gets wu_xing_mu, while "甲子" or any unlisted value
      // falls to transparent.
      if (color && value != null) {
        switch (value) {
          case "申":
          case "庚":
          case "辛":
          case "酉":
            textColor = getResources().getColor(R.color.wu_xing_jin);
            break;
          case "甲":
          case "卯":
          case "乙":
          case "寅":
            textColor = getResources().getColor(R.color.wu_xing_mu);
            break;
          case "亥":
          case "癸":
          case "壬":
          case "子":
            textColor = getResources().getColor(R.color.wu_xing_shui);
            break;
          case "巳":
          case "丁":
          case "午":
          case "丙":
            textColor = getResources().getColor(R.color.wu_xing_huo);
            break;
          case "辰":
          case "戊":
          case "戌":
          case "己":
          case "丑":
          case "未":
            textColor = getResources().getColor(R.color.wu_xing_tu);
            break;
          default:
            textColor = getResources().getColor(R.color.transparent);
            break;
        }
      }else{
        // Only the tr_shi_shen row shows "元男" or "元女" in wu_xing_shui. TextUtils.equals also
        // accepts a null value here.
        if (row.getId() == R.id.tr_shi_shen &&
                (TextUtils.equals("元男",value) || TextUtils.equals("元女", value))) {
          textColor = getResources().getColor(R.color.wu_xing_shui);
        } else {
          textColor = getResources().getColor(R.color.text_color);
        }
      }

      textView.setTextColor(textColor);

      // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
      // scaling it twice. If the dimension resolves to 28px, colour mode gives 28 × 1.2 = 33.6px.
      float textSize = this.getResources().getDimension(R.dimen.public_sp_14);
      if (color) {
        textSize *= 1.2f;
      }
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      textView.setTypeface(Typeface.defaultFromStyle(color?Typeface.BOLD:Typeface.NORMAL));
      TableRow.LayoutParams params = new TableRow.LayoutParams();
      // Weight 1 on every added cell makes the cells split the row's spare width evenly.
      params.weight = 1;
      textView.setLayoutParams(params);
      textView.setText(value);
      row.addView(textView);
    }
  }
  /**
   * Builds the cells like fillRow, but each item becomes a spannable cell in which each matched
   * character gets its own colour. A cell such as "甲\n丙" therefore shows two colours, and other
   * characters keep the default colour. A null or empty list leaves the row as it is.
   */
  private void fillHiddenStemRow(List<String> items, TableRow row) {
    if (items == null || items.isEmpty()) {
      return;
    }
    row.removeViews(1, row.getChildCount() - 1);
    // The character class lists exactly the characters the switch below maps, so every match lands
    // in one of the named groups.
    Pattern pattern = Pattern.compile("[甲乙丙丁戊己庚辛壬癸子丑寅卯辰巳午未申酉戌亥]");

    for (String str : items) {
      TextView textView = new TextView(context);
      textView.setGravity(Gravity.CENTER);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.public_sp_14));
      TableRow.LayoutParams params = new TableRow.LayoutParams();
      params.weight = 1;
      textView.setLayoutParams(params);
      // str must not be null, because both the matcher and the SpannableString read its text.
      Matcher matcher = pattern.matcher(str);
      SpannableString spannableString = new SpannableString(str);

      while (matcher.find()) {
        int start = matcher.start();
        String value = matcher.group();
        int textColor;
        switch (value) {
          case "庚":
          case "辛":
          case "申":
          case "酉":
            textColor = getResources().getColor(R.color.wu_xing_jin);
            break;
          case "丁":
          case "丙":
          case "巳":
          case "午":
            textColor = getResources().getColor(R.color.wu_xing_huo);
            break;
          case "未":
          case "戌":
          case "戊":
          case "己":
          case "辰":
          case "丑":
            textColor = getResources().getColor(R.color.wu_xing_tu);
            break;
          case "甲":
          case "乙":
          case "卯":
          case "寅":
            textColor = getResources().getColor(R.color.wu_xing_mu);
            break;
          case "子":
          case "壬":
          case "亥":
          case "癸":
            textColor = getResources().getColor(R.color.wu_xing_shui);
            break;
          default:
            textColor = getResources().getColor(R.color.transparent);
            break;
        }

        // Each match is one char long, so each span covers just that character.
        spannableString.setSpan(new ForegroundColorSpan(textColor), start, start + value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }

      textView.setText(spannableString);
      row.addView(textView);
    }
  }
  /**
   * Turns each inner list into one string with its entries separated by "\n", keeping the outer
   * order; for example, [["a","b"],["c"]] gives ["a\nb","c"]. A null or empty outer list gives an
   * empty list, which the fill methods ignore.
   */
  private List<String> joinLines(List<List<String>> values) {
    List<String> items = new ArrayList<>();

    if (values == null || values.isEmpty()) {
      return items;
    }

    StringBuilder stringBuilder = new StringBuilder();
    int size;
    for (List<String> value : values) {
      // One builder is reused for all inner lists, so it is emptied at the start of each one.
      stringBuilder.delete(0, stringBuilder.length());
      for (String str : value) {
        stringBuilder.append(str);
        stringBuilder.append("\n");
      }

      // Drops the newline left after the last entry. Each inner list needs at least one entry:
      // with none, size is 0 and delete(-1, 0) throws.
      size = stringBuilder.length();
      stringBuilder.delete(size - 1, size);

      items.add(stringBuilder.toString());
    }

    return items;
  }

  /**
   * Calls fillRow with colouring off, giving normal weight, the base text size and text_color,
   * apart from the tr_shi_shen special values.
   */
  private void fillPlainRow(List<String> items, TableRow row) {
    this.fillRow(items, row,false);
  }
  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // With attachToRoot false, the view is only inflated here, and the caller attaches it to
    // container.
    return inflater.inflate(R.layout.activity_base_count, container, false);

  }

  @Override
  public void setupFragmentComponent(@NonNull AppModule appModule) {

  }
}
