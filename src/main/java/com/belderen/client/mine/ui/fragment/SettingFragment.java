/*
 * Drives the settings screen: the phone number display, a photo-tips switch, an update marker,
 * entries for password, phone, help, feedback, store rating and about, and logout. The switch
 * state lives in PhotoTipsPrefs; it is read at setup and written by the switch. Logout is a chain:
 * the confirm dialog calls logout, which opens a progress dialog and asks the presenter. Either
 * presenter outcome ends in handleLogout, which wipes local user and session data, shows a toast
 * and, if still attached, returns to the login screen.
 */
package com.belderen.client.mine.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;
import com.belderen.client.login.ui.activity.WebViewActivity;
import com.belderen.client.mine.contract.SettingContract;
import com.belderen.client.mine.presenter.SettingPresenter;
import com.belderen.client.mine.ui.activity.AboutActivity;
import com.belderen.client.mine.ui.activity.ModifyPasswordActivity;
import com.belderen.client.mine.ui.activity.ModifyPhoneActivity;
import com.belderen.client.toolbox.utils.AppMarketUtils;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.utils.SessionUtils;

public class SettingFragment extends BaseFragment implements SettingContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_new)
    ImageView mIvNew;
    @BindView(R.id.slide_switch)
    SwitchCompat mSlideSwitch;

    private SettingContract.Presenter presenter;

    /**
     * The empty arguments bundle means getArguments is non-null for this fragment.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // The saved state is applied before the listener is attached, so the initial setChecked
        // does not write back to the prefs.
        initSlideSwitch();

        mTvPhone.setText(mSessionManager.getUserInfo().getPhone());

        // Mark "new" when the stored version differs from the running one
        if (!ImageUrlUtils.getVersionName(mContext).equals(PhotoTipsPrefs.getInstance().getLatestVersionName())) {
            // Nothing in this class hides the marker again. equals is called on the running
            // version name, so that value must not be null.
            mIvNew.setVisibility(View.VISIBLE);
        }

        // The presenter is not assigned here, so presenter holds a value only once setPresenter is
        // called; logout uses it without a null check.
        new SettingPresenter(this);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @OnClick({R.id.rl_modify_password, R.id.rl_phone, R.id.tv_freq_question, R.id.tv_feedback, R.id.tv_like, R.id.rl_about, R.id.tv_logout})
    public void onClick(View view) {
        // A new bundle is made for each click. Only the phone entry and the two web entries use
        // it; the web entries pass a title and a url.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_modify_password:
                goToActivity(ModifyPasswordActivity.class);
                break;
            case R.id.rl_phone:
                // Started with request code 100; onActivityResult acts only when the result code
                // is also 100.
                goToActivityForResult(ModifyPhoneActivity.class, 100, bundle);
                break;
            case R.id.tv_freq_question:
                bundle.putString("title", getString(R.string.text_frequently_question));
                bundle.putString("url", "http://help.example/student/questions.html");
                goToActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_feedback:
                bundle.putString("title", getString(R.string.text_feedback));
                bundle.putString("url", "http://feedback.example/form");
                goToActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_like:
                AppMarketUtils.openMarket(mContext);
                break;
            case R.id.rl_about:
                goToActivity(AboutActivity.class);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 100, and data is then read without a null check.
        if (requestCode == 100 && resultCode == 100) {
            String provinceName = data.getStringExtra("province_name");
            mTvPhone.setText(provinceName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if setPresenter was never called, so it is checked before
        // unsubscribing.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public void showLogoutSuccess(String result) {
        // While attached, the localized success message replaces the presenter's text, since
        // getString needs the fragment to be attached; when detached, the presenter's text is used
        // as is.
        result = isAdded() ? getString(R.string.text_message_logout_success) : result;
        handleLogout(result);
    }

    @Override
    public void showLogoutError(String result) {
        // A failed logout still runs the full local logout, so this device is signed out in both
        // cases.
        handleLogout(result);
    }

    /**
     * 显示注销提示对话框
     */
    private void showLogoutDialog() {
        // Only the positive button has a callback; cancel does nothing beyond closing the dialog.
        new MaterialDialog.Builder(mContext)
                .content(R.string.text_message_logout)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        logout();
                    }
                })
                .show();
    }

    /**
     * 注销
     */
    private void logout() {
        // The dialog opened here is closed in handleLogout, which both presenter outcomes reach.
        showProgressDialog();
        presenter.logout();
    }

    /**
     * 处理注销
     *
     * @param result 注销结果
     */
    private void handleLogout(String result) {
        dismissProgressDialog();
        // 清除本地用户信息、清空session
        UserInfo userInfo = mSessionManager.getUserInfo();
        // Clears the login state and user data, then the session singleton, the photo-tips prefs
        // and SessionUtils. This all runs before the attached check, so local data is wiped even
        // when the screen is already gone.
        userInfo.clearLoginState();
        userInfo.clearUserData();
        SessionManager.getInstance().clear();
        PhotoTipsPrefs.getInstance().clear();
        SessionUtils.clear();

        showToast(result);

        // Navigation needs an attached fragment with a live activity; otherwise only the data wipe
        // and the toast happen.
        if (getActivity() != null && isAdded()) {
            // 跳转到登录页面
            goToActivity(LoginPasswordActivity.class);
            getActivity().finish();
        }
    }

    private void initSlideSwitch() {
        // Defaults and storage of this flag are defined by PhotoTipsPrefs; the switch only mirrors
        // it.
        boolean isOpen = PhotoTipsPrefs.getInstance().isSwitchOpen();
        mSlideSwitch.setChecked(isOpen);
        mSlideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                // The id check means the listener writes to the prefs only for slide_switch,
                // storing the new checked state.
                switch (compoundButton.getId()) {
                    case R.id.slide_switch:
                        if (isOpen) {
                            PhotoTipsPrefs.getInstance().setSwitchOpen(true);
                        } else {
                            PhotoTipsPrefs.getInstance().setSwitchOpen(false);
                        }
                        break;
                }
            }
        });
    }
}
