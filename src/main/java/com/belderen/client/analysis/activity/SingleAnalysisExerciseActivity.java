/*
 * Shows the analysis of one exercise in a fragment, with toolbar actions for favoriting, error
 * feedback, deleting and tutoring. initViews uses the integer type to pick which action icons are
 * visible and builds three presenters that register themselves through the set*Presenter
 * callbacks. It then disables the actions and asks the analysis presenter to load by taskId and
 * exerciseId. showAnalysis stores the result, re-enables the actions and adds the fragment, while
 * clicks go to presenters or other activities whose outcomes return through the view callbacks and
 * onActivityResult. The shared AnalysisDataManager singleton is cleared both on create and on
 * destroy.
 */
package com.belderen.client.analysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.analysis.contract.AnalysisExerciseContract;
import com.belderen.client.analysis.presenter.AnalysisExercisePresenterImpl;
import com.belderen.client.analysis.fragment.AnalysisExerciseFragment;
import com.belderen.client.analysis.model.AnalysisDataManager;
import com.belderen.client.analysis.model.entity.AnalysisExerciseEntity;
import com.belderen.client.favoritenoteerror.activity.FeedbackActivity;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.practice.contract.FavoriteContract;
import com.belderen.client.practice.contract.DeleteExerciseContract;
import com.belderen.client.practice.presenter.DeleteExercisePresenterImpl;
import com.belderen.client.practice.presenter.FavoriteExercisePresenter;
import com.belderen.client.toolbox.dialog.ShareDialog;
import com.belderen.client.tutor.activity.RequestTutorActivity;
import com.belderen.client.tutor.activity.TutorDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for three presenter contracts at once, so all of their success, failure and
 * network callbacks arrive on this one activity.
 */
public class SingleAnalysisExerciseActivity extends BaseActivity implements AnalysisExerciseContract
        .AnalysisExerciseView, FavoriteContract.FavoriteExerciseView, DeleteExerciseContract
        .DeleteExerciseView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.content)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_favorite)
    ImageView mIvFavorite;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_error)
    ImageView mIvError;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.fab_tutor)
    ImageView mIvTutor;

    private long taskId;
    private String taskName;
    /**
     * exerciseId and taskId come from the launch bundle and key every presenter request, the share
     * URL and the feedback screen.
     */
    private long exerciseId;
    /**
     * Stays 0 until showAnalysis reads it from the first loaded question; only the share URL uses
     * it.
     */
    private long questionId;
    /**
     * Set from the loaded result, then changed only by the favorite and unfavorite success
     * callbacks; the favorite click reads it to choose which request to send.
     */
    private boolean isStored;
    private boolean isCollapse;
    /**
     * Screen mode from the bundle: 1, 2 and 3 each get their own icon set in initViews, any other
     * value gets the default set, and showAnalysis also tests for 1 and 3.
     */
    private int type;

    private AnalysisExerciseContract.AnalysisExercisePresenter presenter;
    private FavoriteContract.FavoriteExercisePresenter favoritePresenter;
    private DeleteExerciseContract.DeleteExercisePresenter deletePresenter;
    /**
     * Null until the analysis loads, so the tutor click and onActivityResult both check it before
     * use.
     */
    private AnalysisExerciseEntity.ResultEntity result;

    @Override
    protected void parseArguments(Bundle bundle) {
        taskId = bundle.getLong("task_id");
        taskName = bundle.getString("task_name");
        exerciseId = bundle.getLong("exercise_id");
        type = bundle.getInt("type");
        // isCollapse falls back to true when the key is absent, while missing long and int keys
        // read as 0, so an absent type lands in the default branch of initViews.
        isCollapse = bundle.getBoolean("is_collapse", true);
    }

    @Override
    protected View getContentView() {
        return mFrameLayout;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_analysis_exercise;
    }

    @Override
    protected void initViews() {
        // Only case 1 sets the toolbar title and installs it as the action bar, and only case 1
        // hides the tutor button here. showAnalysis decides tutor visibility again, so a type-1
        // result that has a teacher still shows the button after loading.
        switch (type) {
            //日练习
            case 1:
                mToolbar.setTitle(R.string.title_day_exercise_analysis);
                setSupportActionBar(mToolbar);
                mIvFavorite.setVisibility(View.VISIBLE);
                //放开纠错
                mIvError.setVisibility(View.VISIBLE);
                //不显示分享和删除
                mIvShare.setVisibility(View.GONE);
                mIvDelete.setVisibility(View.GONE);
                mIvTutor.setVisibility(View.GONE);
                break;
            case 2:
                mIvFavorite.setVisibility(View.VISIBLE);
                mIvError.setVisibility(View.VISIBLE);
                mIvShare.setVisibility(View.GONE);
                // Type 2 is the only mode that shows the delete icon.
                mIvDelete.setVisibility(View.VISIBLE);
                break;
            case 3:
                mIvFavorite.setVisibility(View.GONE);
                mIvError.setVisibility(View.GONE);
                mIvShare.setVisibility(View.GONE);
                mIvDelete.setVisibility(View.GONE);
                break;
            default:
                mIvFavorite.setVisibility(View.VISIBLE);
                mIvError.setVisibility(View.VISIBLE);
                //不显示分享和删除
                mIvShare.setVisibility(View.GONE);
                mIvDelete.setVisibility(View.GONE);
                break;
        }
        // the presenters hand themselves to this view through the setters below
        new AnalysisExercisePresenterImpl(this);
        new FavoriteExercisePresenter(this);
        new DeleteExercisePresenterImpl(this);
        //加载数据
        setActionButtonsEnabled(false);
        showLoading();
        presenter.loadAnalysis(taskId, exerciseId);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the singleton after the base onCreate; onDestroy clears it again.
        AnalysisDataManager.getInstance().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the analysis presenter is destroyed; the favorite and delete presenters get no
        // destroy call here.
        if (null != presenter) {
            presenter.destroy();
        }
        AnalysisDataManager.getInstance().clear();
    }

    @OnClick({R.id.iv_favorite, R.id.iv_share, R.id.iv_delete, R.id.iv_error, R.id.fab_tutor})
    public void onClick(View view) {
        // One bundle, filled only for whichever screen the clicked view opens.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.fab_tutor:
                // Clicks are ignored while the tutor button is scaled to zero on the x axis or
                // before any result has loaded.
                if (mIvTutor.getScaleX() == 0 || result == null) {
                    return;
                }
                // Flag 0 opens the request screen with request code 111 and flag 2 opens the
                // existing tutorial; any other flag, including 1 (tutoring in progress), does
                // nothing.
                int reqtFlag = result.getTutorialflag();
                //未申请辅导
                if (reqtFlag == 0) {
                    bundle.putLong("exercise_id", result.getExerciseId());
                    bundle.putInt("subject_code", result.getSubjectCode());
                    bundle.putLong("teacher_id", result.getTeacherId());
                    bundle.putString("teacher_name", result.getTeacherName());
                    launchActivityForResult(RequestTutorActivity.class, 111,
                            bundle);
                    //已申请辅导
                } else if (reqtFlag == 2) {
                    bundle.putLong("tutorial_id", result.getReqTutorialId());
                    bundle.putBoolean("show_key_bord", false);
                    launchActivity(TutorDetailActivity.class, bundle);
                }
                break;
            case R.id.iv_favorite:
                if (isStored) {
                    favoritePresenter.unfavoriteExercise(taskId, exerciseId);
                } else {
                    favoritePresenter.favoriteExercise(taskId, exerciseId);
                }
                break;
            case R.id.iv_share:
                String titleInfo = getString(R.string.text_exercise_share_title);
                String contentInfo = getString(R.string.text_exercise_share_content);
                // The format receives exerciseId then questionId, so it needs the loaded
                // questionId; share stays disabled until showAnalysis.
                String url = String.format(ApiUrls.EXERCISE_SHARE_URL, exerciseId, questionId);
                ShareDialog.newInstance(url, "", titleInfo, contentInfo, 0)
                        .show(getSupportFragmentManager(),
                                "shareDialog");
                break;
            case R.id.iv_error:
                bundle.putLong("exercise_id", exerciseId);
                launchActivity(FeedbackActivity.class, bundle);
                break;
            case R.id.iv_delete:
                // The delete request is sent only after the user confirms in the dialog.
                showDeleteDialog();
                break;
            default:
                break;
        }
    }


    /**
     * 更新辅导Icon状态
     *
     * @param flag 辅导状态值
     */
    private void updateTutorIcon(int flag) {
        // Any flag other than 0, 1 or 2 leaves the current image unchanged.
        if (flag == 0) {
            //未申请辅导
            mIvTutor.setImageResource(R.drawable.ic_tutor_request);
        } else if (flag == 1) {
            //辅导中
            mIvTutor.setImageResource(R.drawable.ic_tutoring);
        } else if (flag == 2) {
            //查看辅导
            mIvTutor.setImageResource(R.drawable.ic_see_tutored);
        }
    }

    /**
     * 设置操作按钮状态
     *
     * @param buttonsEnabled 是否可用
     */
    private void setActionButtonsEnabled(boolean buttonsEnabled) {
        // Each view is null-checked, so a call made after the bound fields are cleared does
        // nothing instead of throwing.
        if (null != mIvFavorite) {
            mIvFavorite.setEnabled(buttonsEnabled);
        }
        if (null != mIvShare) {
            mIvShare.setEnabled(buttonsEnabled);
        }
        if (null != mIvDelete) {
            mIvDelete.setEnabled(buttonsEnabled);
        }
        if (null != mIvError) {
            mIvError.setEnabled(buttonsEnabled);
        }
    }

    @Override
    public void setPresenter(AnalysisExerciseContract.AnalysisExercisePresenter presenter) {
        // Called from inside the presenter's constructor in initViews, before loadAnalysis runs.
        this.presenter = presenter;
    }

    @Override
    public void showAnalysis(AnalysisExerciseEntity.ResultEntity resultEntity) {
        hideLoading();
        // Expects at least one question in the list; only the first question's id is kept.
        AnalysisExerciseEntity.ResultEntity.QuestionEntity questionEntity = resultEntity
                .getQuestion().get(0);
        questionId = questionEntity.getQuestionId();
        result = resultEntity;
        setActionButtonsEnabled(true);
        mIvShare.setImageResource(R.drawable.ic_share);
        isStored = resultEntity.isStored();
        // The selected state is what marks the icon as favorited, and the favorite callbacks
        // update it the same way.
        mIvFavorite.setSelected(isStored);
        //辅导Icon
        updateTutorIcon(resultEntity.getTutorialflag());

        //是否显示辅导
        if (resultEntity.isHasTeacher() && 3 != type) {
            mIvTutor.setVisibility(View.VISIBLE);
        } else {
            mIvTutor.setVisibility(View.GONE);
        }
        //辅导Icon
        updateTutorIcon(resultEntity.getTutorialflag());
        // The last argument is true only for types 1 and 3.
        AnalysisExerciseFragment exerciseFragment = AnalysisExerciseFragment
                .newDailyInstance(resultEntity, taskName, taskId, isCollapse,
                        true, false, 1 == type || 3 == type);
        // commitAllowingStateLoss lets the fragment be added even if loading finishes after the
        // activity's state was saved, where a plain commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().add(R.id.content, exerciseFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onLoadFailed(int errCode, String errMsg) {
        // The retry listener shows loading and repeats the same request with the same ids;
        // onRetryRequired does the same from the network error view.
        showError(true, errMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadAnalysis(taskId, exerciseId);
            }
        });
    }

    @Override
    public void onRetryRequired() {
        showNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadAnalysis(taskId, exerciseId);
            }
        });
    }


    @Override
    public void onFavoriteSuccess(String msg) {
        dismissProgressDialog();
        // Local state changes only after the server reports success; the failure callbacks leave
        // isStored and the icon as they were.
        isStored = true;
        showToast(R.string.favorite_success);
        mIvFavorite.setSelected(isStored);
    }

    @Override
    public void onFavoriteFailed(int errCode, String errMsg) {
        dismissProgressDialog();
        showMessage(errMsg);
    }

    @Override
    public void onUnfavoriteSuccess(String msg) {
        dismissProgressDialog();
        isStored = false;
        showToast(R.string.un_favorite);
        mIvFavorite.setSelected(isStored);
    }

    @Override
    public void onUnfavoriteFailed(int errCode, String errMsg) {
        dismissProgressDialog();
        showMessage(errMsg);
    }

    @Override
    public void onDeleteSuccess(String msg) {
        dismissProgressDialog();
        showMessage(msg);
        // Finishes this screen and then posts an EventCenter carrying code 656 on the default
        // EventBus for any registered subscriber.
        finish();
        EventBus.getDefault().post(new EventCenter(656));
    }

    @Override
    public void onDeleteFailed(int errCode, String errMsg) {
        dismissProgressDialog();
        showMessage(errMsg);
    }

    @Override
    public void onNetworkError() {
        // Shared by all three presenters, so it dismisses whichever progress dialog is showing.
        dismissProgressDialog();
        showToast(R.string.error_network);
    }

    private void showDeleteDialog() {
        // Only the positive button has a callback; cancel just closes the dialog. The progress
        // dialog shown before the request is dismissed by onDeleteSuccess, onDeleteFailed or
        // onNetworkError.
        new MaterialDialog.Builder(mContext)
                .content(R.string.tutor_item_delete_msg)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat
                        .getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, (R.color.primary_text_selector)))
                .negativeColor(ContextCompat.getColorStateList(mContext, (R.color.primary_text_selector)))
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                            which) {
                        showProgressDialog();
                        deletePresenter.deleteExercise(taskId, exerciseId);
                    }
                })
                .show();
    }

    @Override
    public void setDeletePresenter(DeleteExerciseContract.DeleteExercisePresenter deletePresenter) {
        this.deletePresenter = deletePresenter;
    }

    @Override
    public void setFavoritePresenter(FavoriteContract.FavoriteExercisePresenter favoritePresenter) {
        this.favoritePresenter = favoritePresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 111 matches the request code used when launching RequestTutorActivity. On success the
        // flag is set to 1 locally without a reload, so the icon switches to the in-progress image
        // and later tutor clicks do nothing; other results go to the base class.
        if (requestCode == 111 && resultCode ==
                RESULT_OK) {
            showToast(R.string.tutor_analysis_has_applied);
            if (result != null) {
                result.setTutorialflag(1);
                //更新辅导Icon
                updateTutorIcon(result.getTutorialflag());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
