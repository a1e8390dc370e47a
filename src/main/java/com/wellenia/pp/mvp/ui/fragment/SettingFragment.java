/*
 * Shows and edits the chart display settings, and keeps the screen's login, sync and logout
 * controls in step with the stored token. initData attaches one listener to each radio group and
 * check box, and every change is written straight into the shared ChartSettings through
 * edit()...apply(). It then fills the controls from local settings, or, when a token exists, asks
 * the presenter to load the server copy. The presenter reports back through onSettingLoaded,
 * showLoading, hideLoading, showMessage and onLogoutSuccess. The top bar's right side is rebuilt
 * from the token whenever login state changes, and login, user-sync and logout events from
 * EventBus drive the same refreshes.
 */
package com.wellenia.pp.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.Setting;
import com.wellenia.pp.mvp.presenter.LogoutPresenter;

import base.BaseFragment;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di.component.AppComponent;
import app.di.component.SettingComponentImpl;

import module.AppModule;

import service.ChartSettings;

import event.LogoutEvent;
import event.LoginEvent;
import event.UserSyncEvent;

import util.ChartSettingsLoader;

import contract.SettingViewModule;

/**
 * 设置界面
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/fragment/setting")
public class SettingFragment extends BaseFragment<LogoutPresenter>
		implements SettingViewModule {

	@BindView(R.id.qmui_top_bar)
	QMUITopBar mTopBar;

	@BindView(R.id.rg_preset)
	RadioGroup mRgPreset;

	@BindView(R.id.ll_method_container)
	LinearLayout mLlMethodContainer;

	@BindView(R.id.rg_xun_kong)
	RadioGroup mRgXunKong;

	@BindView(R.id.rg_jie_kong)
	RadioGroup mRgJieKong;

	@BindView(R.id.rg_tian_ma)
	RadioGroup mRgTianMa;

	@BindView(R.id.rg_po_sui)
	RadioGroup mRgPoSui;

	@BindView(R.id.rg_gu_chen)
	RadioGroup mRgGuChen;

	@BindView(R.id.rg_gua_su)
	RadioGroup mRgGuaSu;

	@BindView(R.id.rg_fei_lian)
	RadioGroup mRgFeiLian;

	@BindView(R.id.rg_san_he_rule)
	RadioGroup mRgSanHeRule;

	@BindView(R.id.rg_si_hua_color)
	RadioGroup mRgSiHuaColor;

	@BindView(R.id.cb_other_show_si_hua)
	CheckBox mCbOtherShowSiHua;

	@BindView(R.id.cb_other_hide_triangle)
	CheckBox mCbOtherHideTriangle;

	@BindView(R.id.tv_logout)
	TextView mTvLogout;

	/**
	 * Used only by the sync button, to turn the current Setting into the JSON string passed to
	 * saveSetting.
	 */
	Gson settingSerializer;

	/**
	 * The one loading dialog currently held, or null when none is; a null value is what lets
	 * showLoading create a new one.
	 */
	private QMUITipDialog loadingDialog;

	/**
	 * Rebuilds the right side of the top bar from the stored token, reading it fresh on each call;
	 * it runs at startup and again after login, sync and logout.
	 */
	private void refreshTopBar() {
		AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
		String appToken = appComponent.provideAppHelper().getToken();
		// Old right views are cleared first, so repeated calls replace the login view or sync
		// button instead of adding another one beside it.
		mTopBar.removeAllRightViews();
		// An empty or null token means logged out: the bar shows a login view with a 16dp right
		// margin, and tapping it opens the login screen.
		if (TextUtils.isEmpty(appToken)) {
			View view = View.inflate(context, R.layout.view_login, null);
			RelativeLayout.LayoutParams layoutParams = mTopBar.generateTopBarTextButtonLayoutParams();
			layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.public_dp_16);
			mTopBar.addRightView(view, R.id.setting_login, layoutParams);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ARouter
							.getInstance()
							.build("/activity/login")
							.navigation();
				}
			});
		}
		else {
			mTopBar
					.addRightTextButton("同步到服务器", R.id.setting_synchronized)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Token and settings are read again at click time rather than captured
							// when the button was built, so the upload carries changes made since
							// then, for example a switch flipped after login.
							AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
							String appToken = appComponent.provideAppHelper().getToken();
							Setting setting = appComponent.provideChartSettings().getSetting();
							presenter.saveSetting(appToken, settingSerializer.toJson(setting));
						}
					});
		}
	}

	/**
	 * Copies the stored settings onto the controls. Each integer option is a two-way switch: 0
	 * checks the first button and any other value checks the second. RadioGroup.check and
	 * CheckBox.setChecked fire the listeners from initData only when the state actually changes.
	 * Such a refresh writes the same values back through apply().
	 */
	private void refreshCheckedStates() {
		AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
		ChartSettings settings = appComponent.provideChartSettings();
		// Preset flags are tested in order, so if both ZhongZhou and XingJie were set, ZhongZhou
		// wins; when neither is set, the custom button is checked.
		if (settings.isZhongZhou()) {
			mRgPreset.check(R.id.rb_preset_zhong_zhou);
		}
		else if (settings.isXingJie()) {
			mRgPreset.check(R.id.rb_preset_xing_jie);
		}
		else {
			mRgPreset.check(R.id.rb_preset_custom);
		}
		if (settings.getXunKong() == 0) {
			mRgXunKong.check(R.id.rb_xun_kong_zhong_zhou);
		}
		else {
			mRgXunKong.check(R.id.rb_xun_kong_xing_jie);
		}
		if (settings.getJieKong() == 0) {
			mRgJieKong.check(R.id.rb_jie_kong_zhong_zhou);
		}
		else {
			mRgJieKong.check(R.id.rb_jie_kong_xing_jie);
		}
		if (settings.getTianMa() == 0) {
			mRgTianMa.check(R.id.rb_tian_ma_zhong_zhou);
		}
		else {
			mRgTianMa.check(R.id.rb_tian_ma_xing_jie);
		}
		if (settings.getPoSui() == 0) {
			mRgPoSui.check(R.id.rb_po_sui_zhong_zhou);
		}
		else {
			mRgPoSui.check(R.id.rb_po_sui_xing_jie);
		}
		if (settings.getGuChen() == 0) {
			mRgGuChen.check(R.id.rb_gu_chen_zhong_zhou);
		}
		else {
			mRgGuChen.check(R.id.rb_gu_chen_xing_jie);
		}
		if (settings.getGuaSu() == 0) {
			mRgGuaSu.check(R.id.rb_gua_su_zhong_zhou);
		}
		else {
			mRgGuaSu.check(R.id.rb_gua_su_xing_jie);
		}
		if (settings.getFeiLian() == 0) {
			mRgFeiLian.check(R.id.rb_fei_lian_zhong_zhou);
		}
		else {
			mRgFeiLian.check(R.id.rb_fei_lian_xing_jie);
		}
		if (settings.getSanHe() == 0) {
			mRgSanHeRule.check(R.id.rb_san_he_zhong_zhou);
		}
		else {
			mRgSanHeRule.check(R.id.rb_san_he_xing_jie);
		}
		// Here 0 selects the default button and any nonzero value the zhong_zhou button, matching
		// the listener that stores 0 only for rb_si_hua_default.
		if (settings.getSiHuaColor() == 0) {
			mRgSiHuaColor.check(R.id.rb_si_hua_default);
		}
		else {
			mRgSiHuaColor.check(R.id.rb_si_hua_zhong_zhou);
		}
		mCbOtherShowSiHua.setChecked(settings.isShowSiHua());
		mCbOtherHideTriangle.setChecked(settings.isHideTriangle());
	}

	/**
	 * Hands callers the inherited context field rather than the framework's own lookup.
	 */
	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * Runs once the views are bound: title, top bar and one listener per control come first, then
	 * the first fill of the controls and the logout button.
	 */
	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		mTopBar.setTitle(getString(R.string.app_name));
		refreshTopBar();
		// Choosing a preset sets exactly one of the three preset flags. The per-option groups in
		// mLlMethodContainer are shown only for the custom preset, and their stored values are
		// left as they are.
		mRgPreset.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				ChartSettings.Builder builder;
				if (R.id.rb_preset_zhong_zhou == checkedId) {
					mLlMethodContainer.setVisibility(View.GONE);
					builder = (settings
							.edit())
							.setZhongZhou(true)
							.setXingJie(false)
							.setCustom(false);
				}
				else if (R.id.rb_preset_xing_jie == checkedId) {
					mLlMethodContainer.setVisibility(View.GONE);
					builder = (settings
							.edit())
							.setZhongZhou(false)
							.setXingJie(true)
							.setCustom(false);
				}
				else {
					mLlMethodContainer.setVisibility(View.VISIBLE);
					builder = (settings
							.edit())
							.setZhongZhou(false)
							.setXingJie(false)
							.setCustom(true);
				}
				// All three flags are set on one builder and committed together by this single
				// apply().
				builder.apply();
			}
		});
		// Each option listener stores 0 when its zhong_zhou button is checked and 1 for any other
		// id, including the -1 that RadioGroup reports after clearCheck(). Settings are fetched
		// inside the callback, so each write goes to the ChartSettings the component provides at
		// that moment.
		mRgXunKong.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				(settings
						.edit())
						.setXunKong(R.id.rb_xun_kong_zhong_zhou == checkedId ? 0 : 1)
						.apply();
			}
		});
		mRgJieKong.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				(settings
						.edit())
						.setJieKong(R.id.rb_jie_kong_zhong_zhou == checkedId ? 0 : 1)
						.apply();
			}
		});
		mRgTianMa.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				(settings
						.edit())
						.setTianMa(R.id.rb_tian_ma_zhong_zhou == checkedId ? 0 : 1)
						.apply();
			}
		});
		mRgPoSui.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				(settings
						.edit())
						.setPoSui(R.id.rb_po_sui_zhong_zhou == checkedId ? 0 : 1)
						.apply();
			}
		});
		mRgGuChen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				(settings
						.edit())
						.setGuChen(R.id.rb_gu_chen_zhong_zhou == checkedId ? 0 : 1)
						.apply();
			}
		});
		mRgGuaSu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				(settings
						.edit())
						.setGuaSu(R.id.rb_gua_su_zhong_zhou == checkedId ? 0 : 1)
						.apply();
			}
		});
		mRgFeiLian.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				(settings
						.edit())
						.setFeiLian(R.id.rb_fei_lian_zhong_zhou == checkedId ? 0 : 1)
						.apply();
			}
		});
		mRgSanHeRule.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				(settings
						.edit())
						.setSanHe(R.id.rb_san_he_zhong_zhou == checkedId ? 0 : 1)
						.apply();
			}
		});
		// Same 0/1 scheme, but keyed on rb_si_hua_default, which refreshCheckedStates reads back
		// the same way.
		mRgSiHuaColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				(settings
						.edit())
						.setSiHuaColor(R.id.rb_si_hua_default == checkedId ? 0 : 1)
						.apply();
			}
		});
		// Check boxes store their checked state directly as a boolean rather than as 0/1.
		mCbOtherShowSiHua.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				(settings
						.edit())
						.setShowSiHua(isChecked)
						.apply();
			}
		});
		mCbOtherHideTriangle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
				ChartSettings settings = appComponent.provideChartSettings();
				(settings
						.edit())
						.setHideTriangle(isChecked)
						.apply();
			}
		});
		// When logged out, local settings are shown at once. When logged in, the server copy is
		// requested and the controls are not refreshed here; onSettingLoaded does that.
		AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
		String appToken = appComponent.provideAppHelper().getToken();
		if (TextUtils.isEmpty(appToken)) {
			mTvLogout.setVisibility(View.GONE);
			refreshCheckedStates();
		}
		else {
			mTvLogout.setVisibility(View.VISIBLE);
			presenter.loadSetting(appToken);
		}
		// Logout reads the token at click time, so it uses whatever token a later login or sync
		// has stored since initData ran.
		RxView
				.clicks(mTvLogout)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object event) {
						AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
						String appToken = appComponent.provideAppHelper().getToken();
						presenter.logout(appToken);
					}
				});
	}

	/**
	 * Builds a component from the app module with this fragment as its view, then injects into
	 * this fragment.
	 */
	@Override
	public void setupFragmentComponent(@NonNull AppModule appModule) {
		SettingComponentImpl
				.builder()
				.setModule(appModule)
				.setView(this)
				.build()
				.inject(this);
	}

	/**
	 * Inflates without attaching to the container, leaving that step to the fragment framework.
	 */
	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_setting, container, false);
	}

	/**
	 * Presenter callback: this is where the controls get filled after loadSetting was called from
	 * initData or from a login or sync event.
	 */
	@Override
	public void onSettingLoaded() {
		refreshCheckedStates();
	}

	/**
	 * After login, the bar switches to the sync button, logout becomes visible and the server
	 * settings for the new token are fetched; onSettingLoaded then refreshes the controls.
	 */
	@Subscribe
	public void onEvent(LoginEvent loginEvent) {
		refreshTopBar();
		mTvLogout.setVisibility(View.VISIBLE);
		AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
		String appToken = appComponent.provideAppHelper().getToken();
		presenter.loadSetting(appToken);
	}

	/**
	 * A user sync is handled exactly like a login: bar, logout button and a fresh server load with
	 * the current token.
	 */
	@Subscribe
	public void onEvent(UserSyncEvent userSyncEvent) {
		refreshTopBar();
		mTvLogout.setVisibility(View.VISIBLE);
		AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
		String appToken = appComponent.provideAppHelper().getToken();
		presenter.loadSetting(appToken);
	}

	/**
	 * MAIN_ORDERED queues delivery on the main thread, so when onLogoutSuccess posts this event,
	 * this handler runs after that method returns and repeats its bar and button updates.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEvent(LogoutEvent logoutEvent) {
		refreshTopBar();
		mTvLogout.setVisibility(View.GONE);
	}

	/**
	 * Dismisses a showing dialog so it does not outlive the visible screen, and clears the field
	 * so the next showLoading builds a new one; a held dialog that is not showing is kept.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Does nothing when no dialog is held; otherwise it dismisses the dialog and clears the field
	 * so showLoading can create another.
	 */
	@Override
	public void hideLoading() {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void showMessage(@NonNull String message) {
		Toast
				.makeText(context, message, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * At most one dialog exists. Calls made while one is held do nothing until hideLoading or
	 * onStop clears it.
	 */
	@Override
	public void showLoading() {
		if (null == loadingDialog) {
			loadingDialog = new QMUITipDialog.Builder(context)
					.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
					.setTipWord("请稍后")
					.create();
			loadingDialog.show();
		}
	}

	/**
	 * The token is cleared before refreshTopBar, which reads it, so the bar switches back to the
	 * login view. LogoutEvent is posted last, after this screen has updated.
	 */
	@Override
	public void onLogoutSuccess() {
		// Once the token is cleared, refreshTopBar and later logout clicks read it as empty and
		// treat the user as logged out.
		AppComponent appComponent = ChartSettingsLoader.getAppComponent(context);
		appComponent
				.provideAppHelper()
				.edit()
				.putToken(null)
				.commit();
		refreshTopBar();
		mTvLogout.setVisibility(View.GONE);
		EventBus.getDefault().post(new LogoutEvent());
	}

}
