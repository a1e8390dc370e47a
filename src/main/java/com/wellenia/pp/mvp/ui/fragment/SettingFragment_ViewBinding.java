/*
 * Binds the settings fragment's views. The constructor looks up each view by id in the inflated
 * layout and assigns it to the matching fragment field, and unbind() releases those fields again.
 * findRequiredViewAsType fails when an id is absent or the view has another type, so a layout
 * missing any of these ids fails at binding time rather than later inside initData.
 */
package com.wellenia.pp.mvp.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wellenia.pp.R;

import butterknife.internal.Utils;

public class SettingFragment_ViewBinding implements Unbinder {

	/**
	 * The bound fragment, or null once unbind has run; that null is how a second unbind call is
	 * detected.
	 */
	private SettingFragment target;

	@UiThread
	public SettingFragment_ViewBinding(SettingFragment target, View source) {
		this.target = target;
		// Every field is assigned here, before initData dereferences them. The quoted field name
		// only labels the binding.
		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
		target.mRgPreset = Utils.findRequiredViewAsType(source, R.id.rg_preset, "field 'mRgPreset'", RadioGroup.class);
		target.mLlMethodContainer = Utils.findRequiredViewAsType(source, R.id.ll_method_container, "field 'mLlMethodContainer'", LinearLayout.class);
		target.mRgXunKong = Utils.findRequiredViewAsType(source, R.id.rg_xun_kong, "field 'mRgXunKong'", RadioGroup.class);
		target.mRgJieKong = Utils.findRequiredViewAsType(source, R.id.rg_jie_kong, "field 'mRgJieKong'", RadioGroup.class);
		target.mRgTianMa = Utils.findRequiredViewAsType(source, R.id.rg_tian_ma, "field 'mRgTianMa'", RadioGroup.class);
		target.mRgPoSui = Utils.findRequiredViewAsType(source, R.id.rg_po_sui, "field 'mRgPoSui'", RadioGroup.class);
		target.mRgGuChen = Utils.findRequiredViewAsType(source, R.id.rg_gu_chen, "field 'mRgGuChen'", RadioGroup.class);
		target.mRgGuaSu = Utils.findRequiredViewAsType(source, R.id.rg_gua_su, "field 'mRgGuaSu'", RadioGroup.class);
		target.mRgFeiLian = Utils.findRequiredViewAsType(source, R.id.rg_fei_lian, "field 'mRgFeiLian'", RadioGroup.class);
		target.mRgSanHeRule = Utils.findRequiredViewAsType(source, R.id.rg_san_he_rule, "field 'mRgSanHeRule'", RadioGroup.class);
		target.mRgSiHuaColor = Utils.findRequiredViewAsType(source, R.id.rg_si_hua_color, "field 'mRgSiHuaColor'", RadioGroup.class);
		target.mCbOtherShowSiHua = Utils.findRequiredViewAsType(source, R.id.cb_other_show_si_hua, "field 'mCbOtherShowSiHua'", CheckBox.class);
		target.mCbOtherHideTriangle = Utils.findRequiredViewAsType(source, R.id.cb_other_hide_triangle, "field 'mCbOtherHideTriangle'", CheckBox.class);
		target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is cleared before the fields, so a second call hits the null check and throws
		// instead of clearing again. Every view field is then set to null, so the fragment holds
		// no views after its view is gone.
		SettingFragment target = this.target;
		if (null == target) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.mTopBar = null;
		target.mRgPreset = null;
		target.mLlMethodContainer = null;
		target.mRgXunKong = null;
		target.mRgJieKong = null;
		target.mRgTianMa = null;
		target.mRgPoSui = null;
		target.mRgGuChen = null;
		target.mRgGuaSu = null;
		target.mRgFeiLian = null;
		target.mRgSanHeRule = null;
		target.mRgSiHuaColor = null;
		target.mCbOtherShowSiHua = null;
		target.mCbOtherHideTriangle = null;
		target.mTvLogout = null;
	}

}
