/*
 * Signs a user in with a phone number and a password. initData fills the phone field from the
 * stored user info and focuses it. The login button checks that both fields are non-blank, shows a
 * progress dialog and passes the trimmed values to the presenter. The presenter reports back
 * through onLoginSuccess, onLoginFailure or onLoginError, and each of these dismisses the dialog
 * first. Other taps open the SMS login, account activation or password change screens. A debug
 * label opens a dialog that switches the API environment and saves the choice, but initData hides
 * that label.
 */
package com.belderen.client.login.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.AppManager;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.login.contract.SmsLoginContract;
import com.belderen.client.login.presenter.SmsLoginPresenter;
import com.belderen.client.login.ui.activity.ActivateNewAccountActivity;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.login.ui.activity.LoginSmsActivity;
import com.belderen.client.mine.ui.activity.ModifyPasswordActivity;
import com.belderen.client.toolbox.view.ClearEditText;
import com.belderen.client.toolbox.view.PasswordEditText;

/**
 * 密码登录
 *
 */
public class LoginPasswordFragment extends BaseFragment implements SmsLoginContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_password)
    PasswordEditText mEtPassword;
    @BindView(R.id.tv_debug)
    TextView mTvDebug;

    /**
     * Filled in through setPresenter when SmsLoginPresenter is built in onCreate; onDestroy checks
     * it for null before calling detach.
     */
    private SmsLoginContract.Presenter presenter;

    public static LoginPasswordFragment newInstance() {
        return new LoginPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call Android would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment, and the SMS login action would not appear.
        setHasOptionsMenu(true);
        // the presenter registers itself through setPresenter
        new SmsLoginPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_sms_login, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sms_login:
                // Returning true marks the item as handled. Any other item goes to the superclass.
                launchActivity(LoginSmsActivity.class);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void initData() {
        // An empty title leaves the toolbar without text. The host must be an AppCompatActivity
        // for the cast on the next line.
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // Pre-fills the phone number of the stored user. getUserInfo() must not return null here,
        // or this line throws NullPointerException.
        mEtPhone.setText(application.getUserInfo().getPhone());

        // Making the field focusable in touch mode lets requestFocus put the cursor in the phone
        // field.
        mEtPhone.setFocusable(true);
        mEtPhone.setFocusableInTouchMode(true);
        mEtPhone.requestFocus();

        //隐藏debug开关
        hideDebugEntry();
    }

    @OnClick({R.id.tv_debug, R.id.tv_activate, R.id.btn_login, R.id.tv_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_debug:
                showEnvDialog();
                break;
            case R.id.tv_activate:
                launchActivity(ActivateNewAccountActivity.class);
                break;
            case R.id.btn_login:
                // validateInput reads and trims the fields itself. They are read again here with
                // the same trimming, so the values sent are the ones that were checked.
                if (validateInput()) {
                    String phoneNumber = mEtPhone.getText().toString().trim();
                    String password = mEtPassword.getText().toString().trim();
                    // The dialog is shown before the request starts. All three presenter callbacks
                    // close it, whether the result is success, failure or error.
                    showProgressDialog();
                    presenter.login(phoneNumber, password);
                }
                break;
            case R.id.tv_forget_password:
                launchActivity(ModifyPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the phone field first, so when both fields are empty only the phone hint appears. The
     * only check is for blank input after trimming; there is no format check. For example, a phone
     * value of "  " trims to "", shows hint_phone and returns false.
     */
    private boolean validateInput() {
        String phoneNumber = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(R.string.hint_phone);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.hint_password);
            return false;
        }

        return true;
    }

    @Override
    public void onLoginSuccess(String accessToken) {
        dismissProgressDialog();
        Bundle bundle = new Bundle();
        // HomeActivity receives this fragment's tag under the key "login".
        bundle.putString("login", tag);
        // If the fragment is no longer attached, neither the launch nor finishAllActivities runs.
        if (isAdded()) {
            launchActivity(HomeActivity.class, bundle);
            // Runs only after the HomeActivity launch has been requested.
            AppManager.getInstance().finishAllActivities();
        }
    }

    @Override
    public void onLoginFailure(int errorCode, String errorMessage) {
        dismissProgressDialog();
        showToast(errorMessage);
    }

    @Override
    public void onLoginError(String errorMessage) {
        dismissProgressDialog();
        showToast(errorMessage);
    }

    @Override
    public void setPresenter(SmsLoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_password;
    }

    @Override
    protected void initAdditional() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initStatusViews() {

    }

    /**
     * 隐藏改变环境变量的入口
     */
    private void hideDebugEntry() {
        // GONE removes the label from the layout entirely, so showEnvDialog cannot be reached by
        // tapping it.
        mTvDebug.setVisibility(View.GONE);
    }

    /**
     * 显示环境变量变更窗口
     */
    private void showEnvDialog() {
        // The list items come from R.array.dialog_dev_change_env, and the chosen item's index
        // picks the branch below. The array order must therefore match cases 0 to 11.
        new MaterialDialog.Builder(context).items(R.array.dialog_dev_change_env)
                .titleColor(ContextCompat.getColor(context, R.color.blue))
                .contentColor(ContextCompat.getColor(context, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(context, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(context, R.color.primary_text_selector))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Each case takes the same three steps: it switches ApiUrls, saves the raw
                        // index through setEnvironment, and relabels the debug view. For example,
                        // picking the third item (which = 2) calls switchToTest25, stores 2 and
                        // shows env_test_25. Because the index itself is saved, reordering the
                        // array changes what a saved value means. An index above 11 falls to
                        // default and changes nothing.
                        switch (which) {
                            case 0:
                                ApiUrls.switchToRelease();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_release);
                                break;
                            case 1:
                                ApiUrls.switchToPreRelease();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_pre_release);
                                break;
                            case 2:
                                ApiUrls.switchToTest25();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_test_25);
                                break;
                            case 3:
                                ApiUrls.switchToTest37();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_test_37);
                                break;
                            case 4:
                                ApiUrls.switchToTest40();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_test_40);
                                break;
                            case 5:
                                ApiUrls.switchToTest52();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_test_52);
                                break;
                            case 6:
                                ApiUrls.switchToDev26();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_dev_26);
                                break;
                            case 7:
                                ApiUrls.switchToDev32();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_dev_32);
                                break;
                            case 8:
                                ApiUrls.switchToDev41();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_dev_41);
                                break;
                            case 9:
                                ApiUrls.switchToDev42();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_dev_42);
                                break;
                            case 10:
                                ApiUrls.switchToDev45();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_dev_45);
                                break;
                            case 11:
                                ApiUrls.switchToDev46();
                                PhotoTipsPrefs.getInstance().setEnvironment(which);
                                mTvDebug.setText(R.string.env_dev_46);
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }
}
