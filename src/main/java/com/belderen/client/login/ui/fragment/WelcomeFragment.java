/*
 * Shows one welcome image and, on the last page only, a start button. The factory packs index,
 * total and drawable into the arguments, onCreate reads them back into fields, and
 * initViewsAndEvents applies them to the bound views. Pressing start stores the installed version
 * code in the config preferences, opens the home or login screen based on the stored user info,
 * and finishes the host activity.
 */
package com.belderen.client.login.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.login.ui.activity.LoginActivity;
import com.belderen.client.toolbox.prefs.ConfigPrefs;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.CommonUtils;

/**
 * 欢迎页
 */
public class WelcomeFragment extends BaseFragment
{
    private static final String IMAGE = "image";
    private static final String POSITION = "position";
    private static final String TOTAL = "total";

    private int mImage;
    private int mPosition;
    private int mTotal;

    @BindView(R.id.iv_welcome_page)
    ImageView mIvWelcomePage;
    @BindView(R.id.btn_start)
    Button mBtnStart;

    /**
     * Values travel in the arguments Bundle rather than in constructor fields, so the framework
     * can recreate the fragment with the same page data.
     */
    public static WelcomeFragment newInstance(int position, int total, int image) {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putInt(IMAGE, image);
        args.putInt(TOTAL, total);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay 0, so the page shows resource 0 and the button
        // check compares 0 with -1, which keeps the button hidden.
        if (getArguments() != null)
        {
            mImage = getArguments().getInt(IMAGE);
            mPosition = getArguments().getInt(POSITION);
            mTotal = getArguments().getInt(TOTAL);
        }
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
    public View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // With a total of 3, only position 2 shows the button; positions 0 and 1 set it to GONE,
        // which also frees its layout space.
        if (mPosition == (mTotal - 1))
        {
            mBtnStart.setVisibility(View.VISIBLE);

        }
        else
        {
            mBtnStart.setVisibility(View.GONE);
        }
        mIvWelcomePage.setImageResource(mImage);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @OnClick(R.id.btn_start)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                int version = CommonUtils.getSoftwareVersionCode(BelderenApp.getInstance().getApplicationContext());
                ConfigPrefs configPrefs = ConfigPrefs.getInstance();
                // Stores the current version code in the config preferences before leaving the
                // welcome flow.
                configPrefs.putVersion(version);
                start();
                break;
        }
    }

    /**
     * start to  land page.
     */
    private void start() {
        final UserInfo userInfo = UserInfoPrefs.getInstance().getUserInfo();
        // All three flags must be true to reach HomeActivity; if any one is false, the user goes
        // to LoginActivity.
        if (userInfo.isLogin() && userInfo.isIsActive() && userInfo.isCompletedInfo()) {
            readyGo(HomeActivity.class);
        }else {
            readyGo(LoginActivity.class);
        }
        // Finishing the host activity takes the welcome screen off the back stack, so pressing
        // back does not return to it.
        getActivity().finish();
    }
}
