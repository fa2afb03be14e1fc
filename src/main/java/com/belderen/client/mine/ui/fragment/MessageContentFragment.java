/*
 * Shows one message received as JSON and offers an action button that leads to related content.
 * onViewReady parses the message, fills title, content and date, and builds a presenter from the
 * message's id, code and extra id. For source type 1 the message is marked read at once, and the
 * button opens a live classroom. For any other source the fragment loads redirect information;
 * showRedirectInfo chooses the button label and, for an unread message, lowers the stored counts
 * and posts an event. The click listener uses the same source type and redirect type to choose the
 * screen to open.
 */
package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belderen.client.R;
import com.belderen.client.analysis.activity.AnalysisExerciseActivity;
import com.belderen.client.homework.ui.activity.HomeworkReportActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.AppLogger;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.login.model.entity.MessageRedirectEntity;
import com.belderen.client.mine.contract.MessageContentContract;
import com.belderen.client.mine.model.entity.GetMessageListEntity;
import com.belderen.client.schoolwork.activity.SchoolWorkExerciseActivity;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.tutor.activity.TutorDetailActivity;

import org.simple.eventbus.EventBus;

/**
 * @desc: 消息内容页面
 */
public class MessageContentFragment extends BaseFragment implements MessageContentContract.View {
    /**
     * Value 1 selects the live-classroom path. Every other value takes the redirect-information
     * path.
     */
    private int sourceType;
    /**
     * The message's position in the caller's list. It is only passed along in the posted events.
     */
    private int position;
    /**
     * Set only by showRedirectInfo. The button reads it on the non-1 source path.
     */
    private MessageRedirectEntity.DataEntity redirectEntity;
    /**
     * Parsed from the JSON argument in onViewReady. Every later method reads it without a null
     * check.
     */
    private GetMessageListEntity.DataEntity.ResultEntity messageEntity;
    private MessageContentContract.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.tv_check)
    TextView mTvCheck;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    /**
     * The message travels as a JSON string and is parsed with Gson in onViewReady. position and
     * sourceType travel as plain ints.
     */
    public static MessageContentFragment newInstance(String messageEntity, int position, int sourceType) {
        Bundle args = new Bundle();
        args.putString("arg_info", messageEntity);
        args.putInt("arg_position", position);
        args.putInt("arg_source_type", sourceType);
        MessageContentFragment fragment = new MessageContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_content_layout;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    protected View getContentView() {
        return mLlContainer;
    }

    @Override
    protected void onViewReady() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        String info = getArguments().getString("arg_info");
        // The JSON must map onto ResultEntity. getExtraInfo on the parsed message is used for the
        // presenter below without a check.
        messageEntity = new Gson().fromJson(info, GetMessageListEntity.DataEntity.ResultEntity.class);
        position = getArguments().getInt("arg_position");
        sourceType = getArguments().getInt("arg_source_type");

        mTvTitle.setText(messageEntity.getMsgTitle());
        mTvContent.setText(messageEntity.getMsgContent());
        mTvDate.setText(ImageUrlUtils.formatDate(messageEntity.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The listener is attached before any redirect info exists. On the redirect path its
        // switch reads redirectEntity, which only showRedirectInfo fills.
        mTvCheck.setOnClickListener(new RedirectClickListener());

        // Presenter初始化
        new com.belderen.client.mine.presenter.MessageContentPresenter(this, messageEntity.getMsgId(), messageEntity.getMsgCode(), messageEntity.getExtraInfo().getExtraId());

        // Both branches call the presenter directly, so setPresenter must have stored it by this
        // point.
        if (sourceType == 1) {
            // The button is hidden for message code 5400001 and shown for every other code. No
            // label is set on this path.
            mTvCheck.setVisibility((5400001 == messageEntity.getMsgCode()) ? View.GONE : View.VISIBLE);
            // 直接标记已读
            presenter.markMessageRead();
        } else {
            // 加载跳转信息
            showLoading();
            // On this path no read marking is requested here. showRedirectInfo handles the local
            // counts instead.
            presenter.loadRedirectInfo();
        }
    }

    /**
     * 消息跳转信息
     */
    @Override
    public void showRedirectInfo(MessageRedirectEntity.DataEntity dataEntity) {
        hideLoading();
        this.redirectEntity = dataEntity;
        // 更新按钮
        updateActionButton(dataEntity);

        // 触发处理数量修改通知
        if (!messageEntity.isHasRead()) {
            // For a message that was unread when opened, both stored counts drop by one, the
            // pending count only for type 15. With unread 4 and pending 2, a type-15 message
            // leaves 3 and 1, and any other type leaves 3 and 2. An already read message changes
            // nothing and posts nothing.
            if (messageEntity.getMsgType() == 15) {
                // 类型15的消息, 待处理数量减少
                PhotoTipsPrefs.getInstance().setPendingCount(PhotoTipsPrefs.getInstance().getPendingCount() - 1);
            }
            // 未读消息减少
            PhotoTipsPrefs.getInstance().setUnreadCount(PhotoTipsPrefs.getInstance().getUnreadCount() - 1);
            // Posted after the counts change, with event code 746 and the message's position.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventCenter(746, position));
        }
    }

    /**
     * 更新ActionButton
     */
    private void updateActionButton(MessageRedirectEntity.DataEntity dataEntity) {
        // unbind sets mTvCheck to null, so a result arriving after the views are released ends
        // here.
        if (null == mTvCheck) {
            return;
        }

        // Types 20, 10, 11 and 12 show the button with their own label, and 0 or any unknown type
        // hides it. These are the same codes RedirectClickListener acts on.
        switch (dataEntity.getRedirectType()) {
            case 20:
                mTvCheck.setVisibility(View.VISIBLE);
                mTvCheck.setText(getString(R.string.text_check_tutor));
                break;
            case 10:
                mTvCheck.setVisibility(View.VISIBLE);
                mTvCheck.setText(getString(R.string.text_do_homework));
                break;
            case 11:
                mTvCheck.setVisibility(View.VISIBLE);
                mTvCheck.setText(getString(R.string.text_check_report));
                break;
            case 12:
                mTvCheck.setVisibility(View.VISIBLE);
                mTvCheck.setText(getString(R.string.text_check_analysis));
                break;
            case 0:
            default:
                mTvCheck.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showError(int errorCode, String errorString) {
        // Both retries reload redirect info, which is the request made on the non-1 source path.
        toggleShowError(true, errorString, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.loadRedirectInfo();
            }
        });
    }

    @Override
    public void showLoadError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.loadRedirectInfo();
            }
        });
    }

    @Override
    public void onMessageReadSuccess(BaseEntity baseEntity) {
        // For a message that was unread when opened, the change is announced on two buses. One
        // post goes to the simple EventBus under a string tag, and one goes to the greenrobot bus
        // with code 776, both carrying the position.
        AppLogger.log(tag, "updateMessageReadedSuc");
        // 触发标记消息已读
        if (!messageEntity.isHasRead()) {
            EventBus.getDefault().post(position, "live/LiveMessageActivity/refresh_live_message_count");
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventCenter(776, position));
        }
    }

    @Override
    public void onMarkReadException(int errorCode, String errorMsg) {
        // Failures to mark read are only logged. The screen stays as it is and no retry is
        // offered.
        AppLogger.log(tag, "updateMessageReadedException");
    }

    @Override
    public void onMarkReadError() {
        AppLogger.log(tag, "updateMessageReadedError");
    }

    @Override
    public void setPresenter(MessageContentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void handleEvent(EventCenter event) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onPauseView() {

    }

    /**
     * 跳转按钮点击点击事件
     */
    class RedirectClickListener implements View.OnClickListener {

        /**
         * The target screen depends first on sourceType and then on the redirect type.
         */
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // 课堂直播跳转
            if (1 == sourceType) {
                // An extra id of zero or less shows a toast and opens nothing.
                if (messageEntity.getExtraInfo().getExtraId() <= 0) {
                    showToast(R.string.text_classroom_not_exist);
                    return;
                }

                bundle.putLong("classroom_id", messageEntity.getExtraInfo().getExtraId());
                // The classroom screen is opened through ARouter by route path, with the id under
                // classroom_id.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/live/LiveLessonActivity").with(bundle).navigation();
            } else {
                // 消息跳转
                switch (redirectEntity.getRedirectType()) {
                    // On this path redirectEntity is filled only once showRedirectInfo has run.
                    case 20:// 微课
                        bundle.putLong("tutorial_id", redirectEntity.getBid());
                        bundle.putBoolean("show_key_bord", false);
                        launchActivity(TutorDetailActivity.class, bundle);
                        break;
                    case 10:// 做作业
                        bundle.putString("task_name", redirectEntity.getTitle());
                        bundle.putInt("current_position", 0);
                        bundle.putLong("task_id", redirectEntity.getBid());
                        // Homework also needs the signed-in user's group id from the application's
                        // user info.
                        bundle.putLong("group_id", application.getUserInfo().getGroupId());
                        // The redirect's int extra info is passed as used_time.
                        bundle.putInt("used_time", redirectEntity.getExtraInfo());
                        bundle.putInt("subject_code", redirectEntity.getSubjectCode());
                        launchActivity(SchoolWorkExerciseActivity.class, bundle);
                        break;
                    case 11:// 查看作业报告
                        bundle.putLong("taskId", redirectEntity.getBid());
                        bundle.putLong("groupId", application.getUserInfo().getGroupId());
                        bundle.putLong("studentId", application.getUserInfo().getStudentId());
                        launchActivity(HomeworkReportActivity.class, bundle);
                        break;
                    case 12:// 查看作业解析
                        bundle.putLong("taskId", redirectEntity.getBid());
                        bundle.putInt("analysisType", 0);
                        bundle.putString("taskName", redirectEntity.getTitle());
                        bundle.putBoolean("isCollapse", true);
                        launchActivity(AnalysisExerciseActivity.class, bundle);
                        break;
                    // Type 0 and unknown types do nothing, which matches the hidden button.
                    case 0:
                    default:
                        break;
                }
            }
        }
    }
}
