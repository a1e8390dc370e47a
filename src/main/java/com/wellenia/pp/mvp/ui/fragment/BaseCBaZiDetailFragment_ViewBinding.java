/*
 * Connects a BaseCBaZiDetailFragment to the views of its inflated layout and later releases them.
 * The constructor looks up each view under source by id and stores it, cast to its type, in a
 * field of the fragment. unbind sets every one of those fields back to null and drops the fragment
 * reference. A binder serves one bind and one unbind: a second unbind throws.
 */
package com.wellenia.pp.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.wellenia.pp.R;

/**
 * Implements Butter Knife's Unbinder, whose unbind is the single call that releases the fields set
 * in the constructor.
 */
public class BaseCBaZiDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null once unbind has run, and that null is how a repeated
   * unbind is detected.
   */
  private BaseCBaZiDetailFragment target;

  /**
   * Must run on the main thread, after source holds the layout's views. findRequiredViewAsType
   * throws IllegalStateException when an id is missing or the view is not of the given class, and
   * it uses the quoted field text in the message. A layout that lacks any of these ids therefore
   * fails here, not at a later use.
   */
  @UiThread
  public BaseCBaZiDetailFragment_ViewBinding(BaseCBaZiDetailFragment target, View source) {
    this.target = target;

    // Each line binds one field, and the class argument must match the view in the layout; for
    // example, msv_refresh must be a RelativeLayout.
    target.mMsvRefresh = Utils.findRequiredViewAsType(source, R.id.msv_refresh, "field 'mMsvRefresh'", RelativeLayout.class);
    target.textViewMonth = Utils.findRequiredViewAsType(source, R.id.text_view_month, "field 'textViewMonth'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNameTop = Utils.findRequiredViewAsType(source, R.id.tv_name_top, "field 'mTvNameTop'", TextView.class);
    target.mTvLunarTop = Utils.findRequiredViewAsType(source, R.id.tv_lunar_top, "field 'mTvLunarTop'", TextView.class);
    target.mTvGregorianTop = Utils.findRequiredViewAsType(source, R.id.tv_gregorian_top, "field 'mTvGregorianTop'", TextView.class);
    target.mTvDateDaYun = Utils.findRequiredViewAsType(source, R.id.tv_date_da_yun, "field 'mTvDateDaYun'", TextView.class);
    target.mTrZhuXing = Utils.findRequiredViewAsType(source, R.id.tr_zhu_xing, "field 'mTrZhuXing'", TableRow.class);
    target.mTrTianGan = Utils.findRequiredViewAsType(source, R.id.tr_tian_gan, "field 'mTrTianGan'", TableRow.class);
    target.mTrDiZhi = Utils.findRequiredViewAsType(source, R.id.tr_di_zhi, "field 'mTrDiZhi'", TableRow.class);
    target.mTrCangGan = Utils.findRequiredViewAsType(source, R.id.tr_cang_gan, "field 'mTrCangGan'", TableRow.class);
    target.mTrXingYun = Utils.findRequiredViewAsType(source, R.id.tr_xing_yun, "field 'mTrXingYun'", TableRow.class);
    target.mTrZiZuo = Utils.findRequiredViewAsType(source, R.id.tr_zi_zuo, "field 'mTrZiZuo'", TableRow.class);
    target.mTrKongWang = Utils.findRequiredViewAsType(source, R.id.tr_kong_wang, "field 'mTrKongWang'", TableRow.class);
    target.mTrNaYin = Utils.findRequiredViewAsType(source, R.id.tr_na_yin, "field 'mTrNaYin'", TableRow.class);
    target.mTvDeparture = Utils.findRequiredViewAsType(source, R.id.tv_departure, "field 'mTvDeparture'", TextView.class);
    target.mTvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'mTvDelivery'", TextView.class);
    target.mRvDaYun = Utils.findRequiredViewAsType(source, R.id.rv_da_yun, "field 'mRvDaYun'", RecyclerView.class);
    target.mRvLiuNian = Utils.findRequiredViewAsType(source, R.id.rv_liu_nian, "field 'mRvLiuNian'", RecyclerView.class);
    target.mRvLiuYue = Utils.findRequiredViewAsType(source, R.id.rv_liu_yue, "field 'mRvLiuYue'", RecyclerView.class);
    target.mTvTianGanLiuYi = Utils.findRequiredViewAsType(source, R.id.tv_tian_gan_liu_yi, "field 'mTvTianGanLiuYi'", TextView.class);
    target.mTvDiZhiLiuYi = Utils.findRequiredViewAsType(source, R.id.tv_di_zhi_liu_yi, "field 'mTvDiZhiLiuYi'", TextView.class);
    target.mLlSiZhuShenShaContainer = Utils.findRequiredViewAsType(source, R.id.ll_si_zhu_shen_sha_container, "field 'mLlSiZhuShenShaContainer'", LinearLayout.class);
    target.mLlDaYunShenShaContainer = Utils.findRequiredViewAsType(source, R.id.ll_da_yun_shen_sha_container, "field 'mLlDaYunShenShaContainer'", LinearLayout.class);
    target.mLlLiuNianShenShaContainer = Utils.findRequiredViewAsType(source, R.id.ll_liu_nian_shen_sha_container, "field 'mLlLiuNianShenShaContainer'", LinearLayout.class);
    target.mLlLiuMonthShenShaContainer = Utils.findRequiredViewAsType(source, R.id.ll_liu_month_shen_sha_container, "field 'mLlLiuMonthShenShaContainer'", LinearLayout.class);
    // The QMUI rounded layout is bound in the same way as the platform views; only the class it is
    // checked against differs.
    target.qmuiRoundLinearLayout = Utils.findRequiredViewAsType(source, R.id.qmu_linear_layout, "field 'qmuiRoundLinearLayout'", QMUIRoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCBaZiDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the state check above fails on any later call
    // while the fragment itself stays alive.
    this.target = null;

    // Nulling each field keeps the fragment from holding views of a layout that is gone. A field
    // read after unbind yields null instead of a stale view.
    target.mMsvRefresh = null;
    target.textViewMonth = null;
    target.mIvAvatar = null;
    target.mTvNameTop = null;
    target.mTvLunarTop = null;
    target.mTvGregorianTop = null;
    target.mTvDateDaYun = null;
    target.mTrZhuXing = null;
    target.mTrTianGan = null;
    target.mTrDiZhi = null;
    target.mTrCangGan = null;
    target.mTrXingYun = null;
    target.mTrZiZuo = null;
    target.mTrKongWang = null;
    target.mTrNaYin = null;
    target.mTvDeparture = null;
    target.mTvDelivery = null;
    target.mRvDaYun = null;
    target.mRvLiuNian = null;
    target.mRvLiuYue = null;
    target.mTvTianGanLiuYi = null;
    target.mTvDiZhiLiuYi = null;
    target.mLlSiZhuShenShaContainer = null;
    target.mLlDaYunShenShaContainer = null;
    target.mLlLiuNianShenShaContainer = null;
    target.mLlLiuMonthShenShaContainer = null;
    target.qmuiRoundLinearLayout = null;
  }
}
