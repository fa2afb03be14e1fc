package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.mine.ui.activity.AboutActivity;
import com.belderen.client.mine.ui.activity.StudyInfoActivity;
import com.belderen.client.mine.ui.activity.UserInfoActivity;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.utils.CommonUtils;

/**
 * 个人中心
 * <p>
 */
public class MineFragment extends BaseFragment {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.iv_head)
    ImageView mIvHead;
    @Bind(R.id.tv_nick)
    TextView mTvNick;
    @Bind(R.id.tv_account)
    TextView mTvAccount;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // This runs on every resume and again in initViewsAndEvents, so profile changes made in
        // UserInfoActivity appear on return.
        super.onResume();
        setUserInfo();
    }

    @Override
    protected void onFirstUserVisible() {
        Logger.d(TAG_LOG, "onFirstUserVisible");
    }

    @Override
    protected void onUserVisible() {
        Logger.d(TAG_LOG, "onUserVisible");
    }

    @Override
    protected void onUserInvisible() {
        Logger.d(TAG_LOG, "onUserInvisible");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        //不设置标题
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        //设置用户信息
        setUserInfo();
    }

    /**
     * Fills the header from the stored user info. A null nickname or phone number shows as empty
     * text.
     */
    private void setUserInfo() {
        //获取用户信息
        UserInfo userInfo = mUserInfoPrefs.getUserInfo();
        String nickName = userInfo.getNickName();
        String account = userInfo.getPhoneNumber();
        String headImgKey = userInfo.getHeadImgKey();
        // The avatar loads only when a key exists. An empty key leaves whatever image is already
        // showing. The default circle drawable serves as both the placeholder and the error image.
        if (!TextUtils.isEmpty(headImgKey)) {
            CommonUtils.loadCircleImage(mContext, mIvHead, headImgKey, R.drawable.ic_default_circle_student, R.drawable.ic_default_circle_student);
        }
        mTvNick.setText(nickName);
        mTvAccount.setText(account);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @OnClick({R.id.ll_user_info, R.id.tv_about, R.id.tv_study_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info: {
                //个人信息
                readyGo(UserInfoActivity.class);
                break;
            }
            case R.id.tv_study_info: {
                //学情分析
                readyGo(StudyInfoActivity.class);
                break;
            }
            case R.id.tv_about: {
                //关于
                readyGo(AboutActivity.class);
                break;
            }
            default:
                break;
        }
    }
}
