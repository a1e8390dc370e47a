/*
 * Connects the 27 view fields of a BaseCountActivity to views found by id in a given root view.
 * The constructor assigns every field at once, so the target can use them right after
 * construction. unbind sets the same fields to null and may succeed only once per binding.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wellenia.pp.R;

public class BaseCountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; the first unbind sets it to null, which is how a second call
   * is detected.
   */
  private BaseCountActivity target;

  /**
   * Must run on the UI thread. Each lookup searches source for its id and casts the result,
   * throwing if the view is missing or of another type. A layout that lacks any of these ids
   * therefore fails here, before initData uses the field.
   */
  @UiThread
  public BaseCountActivity_ViewBinding(BaseCountActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error message thrown when this lookup fails.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNameTop = Utils.findRequiredViewAsType(source, R.id.tv_name_top, "field 'mTvNameTop'", TextView.class);
    target.mTvLunarTop = Utils.findRequiredViewAsType(source, R.id.tv_lunar_top, "field 'mTvLunarTop'", TextView.class);
    target.mTvGregorianTop = Utils.findRequiredViewAsType(source, R.id.tv_gregorian_top, "field 'mTvGregorianTop'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvZodiac = Utils.findRequiredViewAsType(source, R.id.tv_zodiac, "field 'mTvZodiac'", TextView.class);
    target.mTvGregorian = Utils.findRequiredViewAsType(source, R.id.tv_gregorian, "field 'mTvGregorian'", TextView.class);
    target.mTvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTvLunar'", TextView.class);
    target.mTvShenGong = Utils.findRequiredViewAsType(source, R.id.tv_shen_gong, "field 'mTvShenGong'", TextView.class);
    target.mTvEmbryo = Utils.findRequiredViewAsType(source, R.id.tv_embryo, "field 'mTvEmbryo'", TextView.class);
    target.mTvLife = Utils.findRequiredViewAsType(source, R.id.tv_life, "field 'mTvLife'", TextView.class);
    target.mTvSolarTerm = Utils.findRequiredViewAsType(source, R.id.tv_solar_term, "field 'mTvSolarTerm'", TextView.class);
    target.mTvDeparture = Utils.findRequiredViewAsType(source, R.id.tv_departure, "field 'mTvDeparture'", TextView.class);
    target.mTvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'mTvDelivery'", TextView.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    // The seven table rows are bound as TableRow because fillRow and fillHiddenStemRow remove and
    // add cells in them.
    target.mTrShiShen = Utils.findRequiredViewAsType(source, R.id.tr_shi_shen, "field 'mTrShiShen'", TableRow.class);
    target.mTrTianGan = Utils.findRequiredViewAsType(source, R.id.tr_tian_gan, "field 'mTrTianGan'", TableRow.class);
    target.mTrDiZhi = Utils.findRequiredViewAsType(source, R.id.tr_di_zhi, "field 'mTrDiZhi'", TableRow.class);
    target.mTrCangGan = Utils.findRequiredViewAsType(source, R.id.tr_cang_gan, "field 'mTrCangGan'", TableRow.class);
    target.mTrNaYin = Utils.findRequiredViewAsType(source, R.id.tr_na_yin, "field 'mTrNaYin'", TableRow.class);
    target.mTrKongWang = Utils.findRequiredViewAsType(source, R.id.tr_kong_wang, "field 'mTrKongWang'", TableRow.class);
    target.mTrShenSha = Utils.findRequiredViewAsType(source, R.id.tr_shen_sha, "field 'mTrShenSha'", TableRow.class);
    // These last four hold free-text results that initData sets directly.
    target.mTvTianGanLiuYi = Utils.findRequiredViewAsType(source, R.id.tv_tian_gan_liu_yi, "field 'mTvTianGanLiuYi'", TextView.class);
    target.mTvDiZhiLiuYi = Utils.findRequiredViewAsType(source, R.id.tv_di_zhi_liu_yi, "field 'mTvDiZhiLiuYi'", TextView.class);
    target.mTvChenGuLiangZhong = Utils.findRequiredViewAsType(source, R.id.tv_cheng_gu_liang_zhong, "field 'mTvChenGuLiangZhong'", TextView.class);
    target.mTvChenGuPingYu = Utils.findRequiredViewAsType(source, R.id.tv_cheng_gu_ping_yu, "field 'mTvChenGuPingYu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCountActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    // From here on the fragment's view fields are null, so code that reads them after unbind would
    // throw NullPointerException.
    target.mIvAvatar = null;
    target.mTvNameTop = null;
    target.mTvLunarTop = null;
    target.mTvGregorianTop = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvZodiac = null;
    target.mTvGregorian = null;
    target.mTvLunar = null;
    target.mTvShenGong = null;
    target.mTvEmbryo = null;
    target.mTvLife = null;
    target.mTvSolarTerm = null;
    target.mTvDeparture = null;
    target.mTvDelivery = null;
    target.mTvExchange = null;
    target.mTrShiShen = null;
    target.mTrTianGan = null;
    target.mTrDiZhi = null;
    target.mTrCangGan = null;
    target.mTrNaYin = null;
    target.mTrKongWang = null;
    target.mTrShenSha = null;
    target.mTvTianGanLiuYi = null;
    target.mTvDiZhiLiuYi = null;
    target.mTvChenGuLiangZhong = null;
    // Each field set in the constructor has a matching line here, so a newly bound view needs a
    // line in both places.
    target.mTvChenGuPingYu = null;
  }
}
