package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.favoritenoteerror.activity.FavoriteNoteActivity;
import com.belderen.client.library.base.BaseParams;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.ui.activity.AboutActivity;
import com.belderen.client.mine.ui.activity.MathFormulaTreeActivity;
import com.belderen.client.mine.ui.activity.MessageActivity;
import com.belderen.client.mine.ui.activity.MyClassListActivity;
import com.belderen.client.mine.ui.activity.SettingActivity;
import com.belderen.client.mine.ui.activity.StudyInfoActivity;
import com.belderen.client.mine.ui.activity.UserInfoActivity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心
 * <p>
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.ll_math_formula_and_favorite_note)
    LinearLayoutCompat mLlMathFormulaAndFavoriteNote;
    @BindView(R.id.mrl_math_formula)
    MaterialRippleLayout mMrlMathFormula;
    @BindView(R.id.tv_message_count)
    TextView mTvMessageCount;
    @BindView(R.id.iv_new)
    ImageView mIvNew;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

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
    public void onDestroy() {
        super.onDestroy();
        mDisposables.clear();
    }

    /**
     * 未读消息数（切到“我的”时取）：取到后保存并刷新显示
     */
    private void fetchUnreadCount() {
        mDisposables.add(ApiUrls.createService(BeldeRenAPI.class).getMessageNews(new BaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getData() != null && mTvMessageCount != null) {
                        PhotoTipsPrefs.getInstance().setUnreadCount(entity.getData().getUnreadMessageCount());
                        setUserInfo();
                    }
                }, throwable -> Logger.e(TAG_LOG, throwable.getMessage())));
    }

    @Override
    protected void onFirstUserVisible() {
        Logger.d(TAG_LOG, "onFirstUserVisible");
        fetchUnreadCount();
    }

    @Override
    protected void onUserVisible() {
        Logger.d(TAG_LOG, "onUserVisible");
        fetchUnreadCount();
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
        mTvRealName.setText(userInfo.getRealName());
        mTvSchool.setText(userInfo.getSchoolName());
        // 未读消息数
        int unreadCount = PhotoTipsPrefs.getInstance().getUnreadCount();
        mTvMessageCount.setText(String.valueOf(unreadCount));
        mTvMessageCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        // 有新版本时显示标记
        mIvNew.setVisibility(ImageUrlUtils.getVersionName(mContext).equals(PhotoTipsPrefs.getInstance().getLatestVersionName())
                ? View.GONE : View.VISIBLE);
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

    @OnClick({R.id.ll_user_info, R.id.tv_about, R.id.tv_study_info, R.id.tv_favorite_note, R.id.tv_my_class,
            R.id.rl_message_center, R.id.rl_setting, R.id.tv_math_formula})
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
            case R.id.tv_favorite_note: {
                //收藏与笔记
                readyGo(FavoriteNoteActivity.class);
                break;
            }
            case R.id.tv_my_class: {
                //我的班级
                readyGo(MyClassListActivity.class);
                break;
            }
            case R.id.rl_message_center: {
                //消息中心
                readyGo(MessageActivity.class);
                break;
            }
            case R.id.rl_setting: {
                //设置
                readyGo(SettingActivity.class);
                break;
            }
            case R.id.tv_math_formula: {
                //数学公式
                readyGo(MathFormulaTreeActivity.class);
                break;
            }
            default:
                break;
        }
    }
}
