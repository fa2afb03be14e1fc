/*
 * Shows one tutoring question with its optional tutor answer and a list of student comments. It
 * lets the user comment with an optional photo, like the question, vote on the tutor's answer and
 * report the question. The fragment is the view side of a presenter contract: initView asks the
 * presenter to load, and the presenter answers through showTutorDetail, showComments and the
 * success or error callbacks. The question and the tutor answer share one RecyclerView header
 * view, which is bound once and later patched in place when a like or vote succeeds. Fields such
 * as tutorDetail, photoPath and clickedView carry state between the click handlers and those
 * callbacks, and successful comments and question likes are posted on EventBus.
 */
package com.belderen.client.tutor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daquexian.flexiblerichtextview.Attachment;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.daquexian.flexiblerichtextview.LaTeXtView;
import com.google.gson.Gson;
import com.belderen.client.R;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.schoolwork.activity.PhotoPreviewActivity;
import com.belderen.client.toolbox.utils.ImageLoader;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.utils.KeyboardUtils;
import com.belderen.client.toolbox.richtext.RichTextBuilder;
import com.belderen.client.toolbox.utils.TimeUtils;
import com.belderen.client.toolbox.dialog.VoteDialog;
import com.belderen.client.toolbox.view.MultiImageView;
import com.belderen.client.toolbox.view.goodview.GoodView;
import com.belderen.client.tutor.adapter.TutorDetailAdapter;
import com.belderen.client.tutor.activity.EasyVideoPlayerActivity;
import com.belderen.client.tutor.activity.PreviewBigImgActivity;
import com.belderen.client.tutor.activity.TutorAsksActivity;
import com.belderen.client.tutor.contract.TutorDetailContract;
import com.belderen.client.tutor.event.CommentLikeEvent;
import com.belderen.client.tutor.model.entity.TutorDetailEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Description：答疑详情页
 */
public class TutorDetailFragment extends BaseFragment implements VoteDialog.VoteCallback, TutorDetailContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout mLlBottomBar;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    /**
     * Injected through setPresenter and must be set before initView runs, because initView calls
     * loadTutorDetail on it directly.
     */
    private TutorDetailContract.Presenter presenter;

    private TutorDetailAdapter adapter;
    /**
     * Last detail delivered by showTutorDetail. The like, vote, quizzer and comment-success
     * handlers all read it, so they depend on the detail having loaded first.
     */
    private TutorDetailEntity.DataEntity tutorDetail;
    /**
     * Local path of the photo attached to the next comment, empty or null when none. It is set
     * from the picker result and cleared after a successful comment or when the preview hands back
     * no images.
     */
    private String photoPath;

    /**
     * The view last tapped for a like or vote, kept so the GoodView animation in onLikeSuccess or
     * onVoteCompleted can play over it after the request completes.
     */
    private View clickedView;
    /**
     * Created on the first successful like or vote and reused afterwards.
     */
    private GoodView goodView;
    /**
     * Server time copied from the loaded detail and stamped onto locally built comments, so they
     * are formatted against the same reference as the loaded ones.
     */
    private long systemTime;
    private boolean showKeyBoard;
    private int position;
    /**
     * Starts disabled and is enabled only once detail or comments arrive, so the report dialog
     * cannot open before there is anything to report.
     */
    private MenuItem reportItem;

    /**
     * Stores both values under "show_key_bord" and "position". initView reads them back with the
     * same keys, so the spellings must stay in step.
     */
    public static TutorDetailFragment newInstance(boolean showKeyBoard, int position) {
        Bundle args = new Bundle();
        args.putBoolean("show_key_bord", showKeyBoard);
        args.putInt("position", position);
        TutorDetailFragment fragment = new TutorDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, so the report item appears in the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a destroy that happens before setPresenter ran.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_report, menu);
        reportItem = menu.findItem(R.id.action_report);
        if (reportItem != null) {
            // Disabled until data arrives; showTutorDetail and showComments switch it back on.
            reportItem.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_report:
                showReportDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected View getContentView() {
        // Hands the recycler view to BaseFragment as this fragment's content view.
        return mRecyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutor_detail;
    }

    @Override
    protected void initView() {
        // Requires the arguments bundle built by newInstance.
        showKeyBoard = getArguments().getBoolean("show_key_bord");
        position = getArguments().getInt("position");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // Adapter starts with no items; showComments adds them later.
        adapter = new TutorDetailAdapter(mContext, null);
        adapter.openLoadAnimation(3);
        //提问
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_tutor_detail_question_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtils.dip2px(mContext, 16f);
        layoutParams.bottomMargin = DisplayUtils.dip2px(mContext, 8f);
        layoutParams.leftMargin = DisplayUtils.dip2px(mContext, 16f);
        layoutParams.rightMargin = DisplayUtils.dip2px(mContext, 16f);
        headView.setLayoutParams(layoutParams);
        // This header is what getHeaderLayout returns. showTutorDetail, onLikeSuccess and
        // onVoteCompleted all look up views through it, so it must be in place before any data
        // arrives.
        adapter.addHeaderView(headView);
        // Adds a 16dp empty footer below the last comment.
        adapter.addFooterView(createSpacer());
        adapter.isFirstOnly(true);
        mRecyclerView.setAdapter(adapter);
        // Loading stays visible until showComments or an error callback hides it.
        showLoading();
        presenter.loadTutorDetail();
    }

    private Space createSpacer() {
        Space spacer = new Space(mContext);
        // A width of -1 is MATCH_PARENT.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, DisplayUtils.dip2px(mContext, 16f));
        spacer.setLayoutParams(layoutParams);
        return spacer;
    }

    @OnClick({R.id.btn_send, R.id.iv_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Only sends when there is text or a photo. The loading indicator shown here is
                // hidden again by onCommentSuccess or one of the error callbacks.
                if (hasCommentContent()) {
                    showLoading();
                    submitComment();
    /*关闭键盘*/
                    KeyboardUtils.hideKeyboard(mEtContent);
                }
                break;
            case R.id.iv_photo:
                // With no photo attached, the tap opens the picker (request 110). With a photo
                // attached, it opens a preview with delete enabled (request 120). onActivityResult
                // handles both request codes.
                if (TextUtils.isEmpty(photoPath)) {
                    openCamera();
                } else {
                    Bundle args = new Bundle();
                    args.putBoolean("show_delete", true);
                    args.putInt("position", 0);
                    args.putStringArray("file_keys", new String[]{photoPath});
                    launchActivityForResult(PreviewBigImgActivity.class, 120, args);
                }
                break;
        }
    }

    private void submitComment() {
        // With a photo, the presenter receives the path and the trimmed text; otherwise it
        // receives the text alone.
        if (!TextUtils.isEmpty(photoPath)) {
            presenter.sendCommentWithPhoto(photoPath, mEtContent.getText().toString().trim());
        } else {
            presenter.sendComment(mEtContent.getText().toString().trim());
        }
    }

    /**
     * Refuses only when the trimmed text and the photo path are both empty. For example, "  " with
     * no photo shows the toast, while empty text with a photo passes.
     */
    private boolean hasCommentContent() {
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())
                && TextUtils.isEmpty(photoPath)) {
            showToast(R.string.text_no_comment);
            return false;
        }
        return true;
    }

    /**
     * Fills the header with the question's author, time, subject, asker count, like state, message
     * and rich exercise text. It clamps long text behind an expand toggle, wires the like and
     * asker taps, and binds the tutor answer when there is one.
     */
    private void bindQuestion(View view, final TutorDetailEntity.DataEntity dataEntity) {
        ImageView headImgView = (ImageView) view.findViewById(R.id.iv_head);
        ImageLoader.loadHead(mContext, headImgView,
                ImageUrlUtils.getImageUrl(dataEntity.getReqStudent().getHeadPortraitsKey()));
        TextView userNameView = (TextView) view.findViewById(R.id.tv_name);
        userNameView.setText(dataEntity.getReqStudent().getUserName());
        TextView timeView = (TextView) view.findViewById(R.id.tv_time);
        timeView.setText(getString(R.string.text_grade_and_time, dataEntity.getSubjectName(),
                TimeUtils.formatTime(dataEntity.getReqTime(), dataEntity.getSystemTime(), mContext)));
        final TextView quizzerView = (TextView) view.findViewById(R.id.tv_quizzer);
        quizzerView.setText(getString(R.string.text_quizzer, dataEntity.getReqNum()));
        TextView goodTextView = (TextView) view.findViewById(R.id.tv_like);
        goodTextView.setText(String.valueOf(dataEntity.getLikeNum()));
        ImageView goodImgView = (ImageView) view.findViewById(R.id.iv_like);
        if (dataEntity.isLikeFlag()) {
            goodImgView.setImageResource(R.drawable.ic_good);
        } else {
            goodImgView.setImageResource(R.drawable.ic_un_good);
        }
        TextView contentView = (TextView) view.findViewById(R.id.tv_message);
        contentView.setText(dataEntity.getReqContent());
        final FlexibleRichTextView htmlView = (FlexibleRichTextView) view.findViewById(R.id.tv_exercise_content);
        final TextView moreView = (TextView) view.findViewById(R.id.tv_more);
        final TextView expandView = (TextView) view.findViewById(R.id.tv_expand);
        //设置HTML文本
        String answer = dataEntity.getExerciseContent();
        // When exercise content exists, it comes first, followed by a newline. The question is
        // appended in both branches, so the branch only decides whether that content and separator
        // precede it.
        StringBuilder span = new StringBuilder(TextUtils.isEmpty(answer) ? "" : answer);
        if (!TextUtils.isEmpty(answer)) {
            span.append("\n");
            RichTextBuilder.appendQuestion(mContext,
                    dataEntity.getQuestion(), span);
        } else {
            RichTextBuilder.appendQuestion(mContext,
                    dataEntity.getQuestion(), span);
        }
        htmlView.setText(span.toString(), false);
        htmlView.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {

            @Override
            public void onQuoteButtonClick(View v, boolean expand) {

            }

            @Override
            public void onAttClick(Attachment attachment) {

            }

            // Opens the photo preview with just the tapped image source.
            @Override
            public void onImgClick(ImageView iv, String src) {
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(src);
                Bundle args = new Bundle();
                args.putStringArrayList("file_keys", imgs);
                args.putString("source", "tag_handler");
                launchActivity(PhotoPreviewActivity.class, args);
            }
        });
        //判断文本是否超出范围
        final int maxHeight = DisplayUtils.dip2px(mContext, 80f);
        int realHeight = 0;
        int width = DisplayUtils.getScreenWidth(mContext);
        //行间距
        int interval = mContext.getResources().getDimensionPixelSize(R.dimen.spacing_little);
        int childCount = htmlView.getChildCount();
        // Estimates the text height instead of measuring it. For each LaTeXtView child, the line
        // count is characters times font spacing divided by screen width, and each line adds font
        // spacing plus the little spacing dimension.
        for (int i = 0; i < childCount; i++) {
            View child = htmlView.getChildAt(i);
            if (child instanceof LaTeXtView) {
                LaTeXtView textView = (LaTeXtView) child;
                float fontSize = textView.getPaint().getFontSpacing();
                //计算行数
                float count = textView.getText().length() * fontSize / width;
                // Worked example: 100 characters at 40px font spacing on a 1080px screen gives
                // about 3.7 lines. With an 8px spacing that adds 3.7 × 48 ≈ 177px, which is then
                // compared with the 80dp cap.
                realHeight = realHeight + (int) (count * (fontSize + interval));
            }
        }
        // Above the cap, the view is clamped to maxHeight and both the "more" marker and the
        // expand toggle are shown. Otherwise the view wraps its content and both are hidden.
        if (realHeight > maxHeight) {
            htmlView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
            moreView.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.VISIBLE);
            expandView.setText(R.string.text_expand);
            expandView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_blue, 0);
        } else {
            htmlView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            moreView.setVisibility(View.GONE);
            expandView.setVisibility(View.GONE);
        }
        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand(moreView, htmlView, expandView, maxHeight);
            }
        });
        // Tapping the text itself also toggles, but only when it was clamped.
        if (realHeight > maxHeight) {
            htmlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleExpand(moreView, htmlView, expandView, maxHeight);
                }
            });
        }
        quizzerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                // Sends the question's tutor id list to TutorAsksActivity as a JSON string under
                // "tutorial_ids".
                String jsonString = gson.toJson(tutorDetail.getReqTutorIds());
                bundle.putString("tutorial_ids", jsonString);
                launchActivity(TutorAsksActivity.class, bundle);
            }
        });
        //点赞
        view.findViewById(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored once the question is liked. Otherwise the tapped view is kept
                // for the animation and the presenter is asked to like; onLikeSuccess then updates
                // the header.
                if (!dataEntity.isLikeFlag()) {
                    showLoading();
                    clickedView = v;
                    presenter.likeQuestion();
                }
            }
        });
        // The tutor layout comes from a ViewStub, and it is inflated only when the entity says
        // there is a tutor answer. A ViewStub can inflate only once and then leaves the hierarchy.
        if (dataEntity.isTutor()) {
            ViewStub stub = (ViewStub) view.findViewById(R.id.view_stub);
            stub.setLayoutResource(R.layout.item_tutor_detail_tutor_layout);
            View inflate = stub.inflate();
            bindTutor(inflate, dataEntity.getTutorInfo());
        }
    }

    /**
     * Reads the current state from the "more" marker. If it is visible the text is clamped, so
     * this expands to wrap content and shows the shrink label with an up arrow. Otherwise it
     * clamps back to maxHeight with the expand label and a down arrow.
     */
    private void toggleExpand(TextView moreView, FlexibleRichTextView htmlView, TextView expandView, int maxHeight) {
        if (moreView.getVisibility() == View.VISIBLE) {
            //展开
            htmlView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            moreView.setVisibility(View.GONE);
            expandView.setVisibility(View.VISIBLE);
            expandView.setText(R.string.text_shrink);
            expandView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_upper_blue, 0);
        } else {
            //收起
            htmlView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
            moreView.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.VISIBLE);
            expandView.setText(R.string.text_expand);
            expandView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_down_blue, 0);
        }
    }

    /**
     * Fills the tutor answer block with avatar, name, time, like state, optional text, photos and
     * an optional video button. Its like control opens a vote dialog instead of calling the
     * presenter.
     */
    private void bindTutor(View view, final TutorDetailEntity.DataEntity.TutorInfoEntity tutorInfo) {
        ImageView headImgView = (ImageView) view.findViewById(R.id.iv_head);
        ImageLoader.loadHeadWithDefault(mContext, headImgView,
                ImageUrlUtils.getImageUrl(tutorInfo.getHeadPortraitsKey()), R.drawable.ic_default_teacher);
        TextView userNameView = (TextView) view.findViewById(R.id.tv_name);
        userNameView.setText(tutorInfo.getUserName());
        TextView timeView = (TextView) view.findViewById(R.id.tv_time);
        timeView.setText(TimeUtils.formatTime(tutorInfo.getTutorTime(), tutorInfo.getSystemTime(), mContext));
        TextView goodTextView = (TextView) view.findViewById(R.id.tv_like);
        ImageView goodImgView = (ImageView) view.findViewById(R.id.iv_like);
        if (tutorInfo.isLikeFlag()) {
            goodImgView.setImageResource(R.drawable.ic_good);
        } else {
            goodImgView.setImageResource(R.drawable.ic_un_good);
        }
        goodTextView.setText(String.valueOf(tutorInfo.getLikeNum()));
        TextView contentView = (TextView) view.findViewById(R.id.tv_message);
        // The text row is hidden when the answer has no text.
        if (!TextUtils.isEmpty(tutorInfo.getTutorContent())) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(tutorInfo.getTutorContent());
        } else {
            contentView.setVisibility(View.GONE);
        }
        //图片解析
        MultiImageView multiImageView = (MultiImageView) view.findViewById(R.id.multi_image_view);
        // Expects a non-null photo key list; the grid is shown only when it has at least one key.
        if (tutorInfo.getTutorPhotoKey().size() > 0) {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(tutorInfo.getTutorPhotoKey());
            multiImageView.setPxMargin(DisplayUtils.dip2px(mContext, 2));
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle args = new Bundle();
                    args.putInt("position", position);
                    // Passes every photo key plus the tapped index, so the preview opens at that
                    // image.
                    String[] keys = new String[tutorInfo.getTutorPhotoKey().size()];
                    keys = tutorInfo.getTutorPhotoKey().toArray(keys);
                    args.putStringArray("file_keys", keys);
                    launchActivity(PreviewBigImgActivity.class, args);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        view.findViewById(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the vote dialog only while the answer is not yet liked. The dialog calls
                // back onVoteCompleted on this fragment, which updates the count.
                if (!tutorDetail.getTutorInfo().isLikeFlag()) {
                    clickedView = v;
                    VoteDialog.newInstance(
                            tutorDetail.getTutorialExerciseId(),
                            tutorDetail.getTutorInfo().getUserId(),
                            tutorDetail.getTutorInfo().getHeadPortraitsKey(),
                            tutorDetail.getTutorInfo().getUserName(),
                            TutorDetailFragment.this).show(getHostFragmentManager(), "vote");
                }
            }
        });
        Button videoButton = (Button) view.findViewById(R.id.btn_video);
        if (!TextUtils.isEmpty(tutorInfo.getVideoUrl())) {
            videoButton.setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks for a network before launching the player; without one it only shows
                    // a toast.
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        playVideo(tutorInfo.getVideoUrl());
                    } else {
                        showToast(R.string.error_network);
                    }
                }
            });
        } else {
            videoButton.setVisibility(View.GONE);
        }
    }

    private void playVideo(String videoUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("video_url", videoUrl);
        launchActivity(EasyVideoPlayerActivity.class, bundle);
    }

    /**
     * Builds a comment on the device from the session user's name and head image, so a successful
     * post shows at once without reloading. A non-empty key becomes the single photo key; an empty
     * key leaves the photo list empty.
     */
    private TutorDetailEntity.DataEntity.StudentCommentInfosEntity buildLocalComment(String key, String content) {
        //构建一条本地评论
        TutorDetailEntity.DataEntity.StudentCommentInfosEntity entity =
                new TutorDetailEntity.DataEntity.StudentCommentInfosEntity();
        TutorDetailEntity.DataEntity.StudentCommentInfosEntity.StudentInfoEntity studentInfoEntity =
                new TutorDetailEntity.DataEntity.StudentCommentInfosEntity.StudentInfoEntity();
        String headPortraitsKey = SessionManager.getInstance().getUserInfo().getHeadImgKey();
        String userName = SessionManager.getInstance().getUserInfo().getUserName();
        studentInfoEntity.setHeadPortraitsKey(headPortraitsKey);
        studentInfoEntity.setUserName(userName);
        entity.setMyComment(true);
        entity.setStudentInfo(studentInfoEntity);
        entity.setCommentContent(content);
        List<String> photoKeys = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            photoKeys.add(key);
        }
        entity.setCommentPhotoKeys(photoKeys);
        // The comment time comes from the device clock, while systemTime is the server time saved
        // from the loaded detail.
        entity.setCommentTime(System.currentTimeMillis());
        entity.setSystemTime(systemTime);
        return entity;
    }

    @Override
    public void showTutorDetail(TutorDetailEntity.DataEntity entity) {
        if (reportItem != null) {
            reportItem.setEnabled(true);
        }
        // Saves the server time and the detail before binding, because the header's handlers read
        // tutorDetail.
        systemTime = entity.getSystemTime();
        this.tutorDetail = entity;
        bindQuestion(adapter.getHeaderLayout(), entity);
    }

    @Override
    public void showComments(List<TutorDetailEntity.DataEntity.StudentCommentInfosEntity> entities) {
        hideLoading();
        if (reportItem != null) {
            reportItem.setEnabled(true);
        }
        // The comment bar appears only after comments load. The keyboard opens here if newInstance
        // asked for it.
        mLlBottomBar.setVisibility(View.VISIBLE);
        if (showKeyBoard) {
            KeyboardUtils.showKeyboard(mEtContent);
        }
        // With no comments, a 160dp message without an icon is shown as the adapter's empty view
        // instead of adding items.
        if (entities.size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.message_layout, null);
            View iconView = emptyView.findViewById(R.id.message_icon);
            iconView.setVisibility(View.GONE);
            TextView textView = (TextView) emptyView.findViewById(R.id.message_info);
            textView.setText(R.string.text_comment_tips);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dip2px(mContext, 160f)));
            adapter.setEmptyView(emptyView);
        } else {
            adapter.addData(entities);
        }
    }

    @Override
    public void onLoadError(int code, String errorMsg) {
        // Shows the error with a retry that reloads the whole detail.
        toggleShowError(true,
                R.drawable.ic_blank_wrong, errorMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        presenter.loadTutorDetail();
                    }
                });
    }

    @Override
    public void onEmpty() {
        // Shows the network-error state with the same reload retry.
        toggleNetworkError(true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        presenter.loadTutorDetail();
                    }
                });
    }

    @Override
    public void onError(String errorMsg) {
        // Shows the message without a retry listener.
        toggleShowEmpty(true, R.drawable.ic_blank_wrong, errorMsg, null);
    }

    @Override
    public void onCommentSuccess(String msg, String photoKey) {
        hideLoading();
        // The text is read here, before it is cleared below. The comment goes in at data index 0,
        // and since the header holds adapter position 0, scrolling to position 1 brings the new
        // comment into view.
        adapter.add(0, buildLocalComment(photoKey,
                mEtContent.getText().toString().trim()));
        mRecyclerView.scrollToPosition(1);
        photoPath = null;
        mEtContent.setText("");
        mIvPhoto.setImageResource(R.drawable.ic_camera_selector);
        int likeNum = tutorDetail.getLikeNum();
        int commentNum = adapter.getData().size();
        long tutorialId = tutorDetail.getTutorialId();
        // The event carries the question's like count, the number of comments now in the adapter
        // (loaded plus locally added), the tutorial id and the position passed to newInstance.
        CommentLikeEvent event = new CommentLikeEvent(likeNum, commentNum, tutorialId, position);
        EventBus.getDefault().post(new EventCenter(556, event));
    }

    @Override
    public void onCommentError(int code, String errorMsg) {
        hideLoading();
        showMessage(errorMsg);
    }

    @Override
    public void onNetworkError() {
        hideLoading();
        showToast(R.string.error_network);
    }

    @Override
    public void onLikeSuccess(String msg) {
        hideLoading();
        // The model is updated first. The pre-increment means likeNum already holds the new count,
        // so a count of 4 becomes 5 in both the entity and the text shown.
        tutorDetail.setLikeFlag(true);
        int likeNum = tutorDetail.getLikeNum();
        tutorDetail.setLikeNum(++likeNum);
        ImageView likeView = (ImageView) adapter.getHeaderLayout().findViewById(R.id.iv_like);
        TextView likeNumView = (TextView) adapter.getHeaderLayout().findViewById(R.id.tv_like);
        likeView.setImageResource(R.drawable.ic_good);
        likeNumView.setText(String.valueOf(likeNum));
        if (goodView == null) {
            goodView = new GoodView(mContext);
        }
        goodView.setImage(R.drawable.ic_good);
        // The animation plays over the like icon tapped in bindQuestion.
        goodView.show(clickedView);
        int commentNum = adapter.getData().size();
        long tutorialId = tutorDetail.getTutorialId();
        CommentLikeEvent event = new CommentLikeEvent(likeNum, commentNum, tutorialId, position);
        // Posts the same kind of event as onCommentSuccess, so listeners see the new like count
        // together with the current comment count.
        EventBus.getDefault().post(new EventCenter(556, event));

    }

    @Override
    public void onLikeError(int code, String errorMsg) {
        hideLoading();
        showMessage(errorMsg);
    }

    @Override
    public void onNetworkFailure() {
        hideLoading();
        showToast(R.string.error_network);
    }

    @Override
    public void onReportError(String errorMsg) {
        hideLoading();
        showMessage(errorMsg);
    }

    @Override
    public void onDeleteError(int code, String errorMsg) {
        hideLoading();
        showMessage(errorMsg);
    }

    @Override
    public void onNetworkUnavailable() {
        hideLoading();
        showToast(R.string.error_network);
    }

    @Override
    protected void initListeners() {

    }

    protected void onRetryRequested() {

    }

    protected void onReloadData() {

    }

    @Override
    public void setPresenter(TutorDetailContract.Presenter presenter) {
        // Must be called before the view is initialised, since initView uses the presenter
        // straight away.
        this.presenter = presenter;
    }

    /**
     * Opens the picker with the camera shown, under request code 110.
     */
    private void openCamera() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_camera", true);
        bundle.putInt("select_count_mode", 0);
        launchActivityForResult(MultiImageSelectorActivity.class, 110, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 110:
                if (resultCode == Activity.RESULT_OK) {
                    // Keeps only the first selected path and shows it as a thumbnail on the photo
                    // button.
                    List<String> images = data.getStringArrayListExtra("select_result");
                    photoPath = images.get(0);
                    ImageLoader.loadLocalImage(mContext, mIvPhoto, photoPath);
                }
                break;
            case 120:
                if (resultCode == Activity.RESULT_OK) {
                    // The preview returns the images that remain. An empty array means the
                    // attached photo was deleted, so the path and the camera icon are reset; any
                    // other result leaves the attachment as it is.
                    String[] images = data.getStringArrayExtra("result_preview");
                    if (images.length == 0) {
                        photoPath = null;
                        mIvPhoto.setImageResource(R.drawable.ic_camera_selector);
                    }
                }
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        // The fragment does not subscribe to EventBus; it only posts through the default bus, so
        // onEventReceived is left empty.
        return false;
    }

    @Override
    protected void onEventReceived(EventCenter event) {

    }

    /**
     * Marks the tutor answer as liked and raises its count the same way onLikeSuccess does for the
     * question, but posts no event.
     */
    @Override
    public void onVoteCompleted() {
        tutorDetail.getTutorInfo().setLikeFlag(true);
        int likeNum = tutorDetail.getTutorInfo().getLikeNum();
        tutorDetail.getTutorInfo().setLikeNum(++likeNum);
        // The lookup is scoped to the tutor container because the question and the tutor layouts
        // both use iv_like and tv_like. A search of the whole header could return the question's
        // views instead.
        View itemView = adapter.getHeaderLayout().findViewById(R.id.ll_tutor_container);
        ImageView likeView = (ImageView) itemView.findViewById(R.id.iv_like);
        TextView likeNumView = (TextView) itemView.findViewById(R.id.tv_like);
        likeView.setImageResource(R.drawable.ic_good);
        likeNumView.setText(String.valueOf(likeNum));
        if (goodView == null) {
            goodView = new GoodView(mContext);
        }
        goodView.setImage(R.drawable.ic_good);
        goodView.show(clickedView);
    }

    /**
     * Lists the report reasons in a dialog that cannot be dismissed by touching outside it.
     */
    private void showReportDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.text_warn_title)
                .items(R.array.warn_items)
                .titleColor(ContextCompat.getColor(getActivity(), R.color.black))
                .negativeColor(ContextCompat.getColorStateList(getActivity(), R.color.blue))
                .negativeText(R.string.btn_cancel)
                .itemsColor(ContextCompat.getColor(getActivity(), R.color.black_light))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        showLoading();
                        // Maps the item index to a report type: index 0 gives 1, index 1 gives 2,
                        // index 2 gives 3, and any other index gives 0.
                        if (which == 0) {
                            presenter.report(1);
                        } else if (which == 1) {
                            presenter.report(2);
                        } else if (which == 2) {
                            presenter.report(3);
                        } else {
                            presenter.report(0);
                        }
                    }
                })
                .show().setCanceledOnTouchOutside(false);
    }
}
