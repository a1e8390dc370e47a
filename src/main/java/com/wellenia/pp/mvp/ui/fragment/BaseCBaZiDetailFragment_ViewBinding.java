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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.wellenia.pp.R;

/**
 * Fills the view fields of target from source by id and expected class, and clears them again in
 * unbind().
 */
public class BaseCBaZiDetailFragment_ViewBinding implements Unbinder {
  private BaseCBaZiDetailFragment target;

  @UiThread
  public BaseCBaZiDetailFragment_ViewBinding(BaseCBaZiDetailFragment target, View source) {
    this.target = target;

    target.mMsvRefresh = d.a_2.c(source, R.id.msv_refresh, "field 'mMsvRefresh'", RelativeLayout.class);
    target.textViewMonth = d.a_2.c(source, R.id.text_view_month, "field 'textViewMonth'", TextView.class);
    target.mIvAvatar = d.a_2.c(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNameTop = d.a_2.c(source, R.id.tv_name_top, "field 'mTvNameTop'", TextView.class);
    target.mTvLunarTop = d.a_2.c(source, R.id.tv_lunar_top, "field 'mTvLunarTop'", TextView.class);
    target.mTvGregorianTop = d.a_2.c(source, R.id.tv_gregorian_top, "field 'mTvGregorianTop'", TextView.class);
    target.mTvDateDaYun = d.a_2.c(source, R.id.tv_date_da_yun, "field 'mTvDateDaYun'", TextView.class);
    target.mTrZhuXing = d.a_2.c(source, R.id.tr_zhu_xing, "field 'mTrZhuXing'", TableRow.class);
    target.mTrTianGan = d.a_2.c(source, R.id.tr_tian_gan, "field 'mTrTianGan'", TableRow.class);
    target.mTrDiZhi = d.a_2.c(source, R.id.tr_di_zhi, "field 'mTrDiZhi'", TableRow.class);
    target.mTrCangGan = d.a_2.c(source, R.id.tr_cang_gan, "field 'mTrCangGan'", TableRow.class);
    target.mTrXingYun = d.a_2.c(source, R.id.tr_xing_yun, "field 'mTrXingYun'", TableRow.class);
    target.mTrZiZuo = d.a_2.c(source, R.id.tr_zi_zuo, "field 'mTrZiZuo'", TableRow.class);
    target.mTrKongWang = d.a_2.c(source, R.id.tr_kong_wang, "field 'mTrKongWang'", TableRow.class);
    target.mTrNaYin = d.a_2.c(source, R.id.tr_na_yin, "field 'mTrNaYin'", TableRow.class);
    target.mTvDeparture = d.a_2.c(source, R.id.tv_departure, "field 'mTvDeparture'", TextView.class);
    target.mTvDelivery = d.a_2.c(source, R.id.tv_delivery, "field 'mTvDelivery'", TextView.class);
    target.mRvDaYun = d.a_2.c(source, R.id.rv_da_yun, "field 'mRvDaYun'", RecyclerView.class);
    target.mRvLiuNian = d.a_2.c(source, R.id.rv_liu_nian, "field 'mRvLiuNian'", RecyclerView.class);
    target.mRvLiuYue = d.a_2.c(source, R.id.rv_liu_yue, "field 'mRvLiuYue'", RecyclerView.class);
    target.mTvTianGanLiuYi = d.a_2.c(source, R.id.tv_tian_gan_liu_yi, "field 'mTvTianGanLiuYi'", TextView.class);
    target.mTvDiZhiLiuYi = d.a_2.c(source, R.id.tv_di_zhi_liu_yi, "field 'mTvDiZhiLiuYi'", TextView.class);
    target.mLlSiZhuShenShaContainer = d.a_2.c(source, R.id.ll_si_zhu_shen_sha_container, "field 'mLlSiZhuShenShaContainer'", LinearLayout.class);
    target.mLlDaYunShenShaContainer = d.a_2.c(source, R.id.ll_da_yun_shen_sha_container, "field 'mLlDaYunShenShaContainer'", LinearLayout.class);
    target.mLlLiuNianShenShaContainer = d.a_2.c(source, R.id.ll_liu_nian_shen_sha_container, "field 'mLlLiuNianShenShaContainer'", LinearLayout.class);
    target.mLlLiuMonthShenShaContainer = d.a_2.c(source, R.id.ll_liu_month_shen_sha_container, "field 'mLlLiuMonthShenShaContainer'", LinearLayout.class);
    target.qmuiRoundLinearLayout = d.a_2.c(source, R.id.qmu_linear_layout, "field 'qmuiRoundLinearLayout'", QMUIRoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCBaZiDetailFragment target = this.target;
    // A second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call fails at the
    // check above rather than running twice.
    this.target = null;

    // After unbind every bound field is null. Code using them must not run once the view is gone.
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
