/*
 * Backs a RecyclerView of tutoring problems, each row showing the subject and request date, the
 * problem text rendered from HTML, single-choice options, a count line and action buttons.
 * onBindViewHolder hands each row to bindData, which reads the entity through getItem and styles
 * the row one of two ways according to the tutored flag fixed at construction. Clicks on the more
 * control, the action button and the content area go to the single OnClickListener set through
 * setOnClickListener, together with the row position and the ids captured at bind time.
 * updateTutorProblemList replaces the backing list and redraws every row.
 */
package com.belderen.client.tutor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.view.htmltextview.HtmlTagHandler;
import com.belderen.client.toolbox.view.htmltextview.URLImageParser;
import com.belderen.client.tutor.entities.TutorListItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 辅导问题的adapter<p>
 *
 */
public class TutorListAdapter extends RecyclerView.Adapter<TutorListAdapter.TutorViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by reference in updateTutorProblemList; getItemCount treats null as empty.
     */
    private List<TutorListItemEntity.ExerciseEntity> mTutorProblemList = new ArrayList<>();
    private OnClickListener mOnClickListener;
    /**
     * Chooses between the two row styles: true adds the feedback rate, the unread marker, the more
     * control and a check button, while false shows the request count and a cancel-request button.
     */
    private boolean mIsTutored;
    private Resources mRes;

    public TutorListAdapter(Context context, boolean isTutored) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mRes = mContext.getResources();
        mIsTutored = isTutored;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids carry no row identity.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mTutorProblemList == null ? 0 : mTutorProblemList.size();
    }

    @Override
    public TutorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = mLayoutInflater.inflate(R.layout.item_tutor_problem, viewGroup, false);
        TutorViewHolder holder = new TutorViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(TutorViewHolder holder, int position) {
        bindData(holder, position);
    }

    public TutorListItemEntity.ExerciseEntity getItem(int position) {
        TutorListItemEntity.ExerciseEntity entity = null;
        // Returns null for positions outside the list; bindData then leaves the row untouched.
        if (position < mTutorProblemList.size() && position >= 0) {
            entity = mTutorProblemList.get(position);
        }
        return entity;
    }

    /**
     * 数据绑定
     *
     * @param viewHolder viewHolder
     * @param position   位置
     */
    private void bindData(TutorViewHolder viewHolder, final int position) {
        final TutorListItemEntity.ExerciseEntity currentItem = getItem(position);
        // Built once per bind and captured by the content click listener, which passes the same
        // text on as the row's subject.
        final StringBuilder subject = new StringBuilder();
        if (currentItem != null) {
            Log.d("wentest", "position : " + mIsTutored + ", " + currentItem.getTutorialExerciseId() + ", "
                    + (currentItem.getQuestion() == null ? 0 : currentItem.getQuestion().size()) + ", " + currentItem.getExerciseId());
            // Yields text such as the subject name, a spaced middle dot and the formatted date;
            // the tutored style appends another dot and the feedback rate string.
            subject.append(currentItem.getSubjectName())
                    .append(" ")
                    .append("·")
                    .append(" ")
                    .append(CommonUtils.formatDate(currentItem.getRequestDate()));
            if (mIsTutored) {
                subject.append(" ")
                        .append("·")
                        .append(" ")
                        .append(mRes.getString(R.string.tutor_detail_feedback_rate, currentItem.getVotePercent()));
            }
            viewHolder.tvSubject.setText(subject.toString());

            // The red marker appears only for unread items in tutored mode and is hidden
            // explicitly otherwise, so a recycled row does not keep it.
            boolean isNewProblem = currentItem.getIsRead() == 0 && mIsTutored;
            viewHolder.ivRedIcon.setVisibility(isNewProblem ? View.VISIBLE : View.GONE);

            // 复用的条目可能残留上一条的选项
            viewHolder.llAnswerContainer.setVisibility(View.GONE);
            viewHolder.llAnswerContainer.removeAllViews();
            // Clearing the title matters when there is neither exercise content nor any question,
            // since no later branch would set it.
            viewHolder.tvTitle.setText(null);

            String title;
            // Exercise-level content takes priority, and the question list is consulted only when
            // that content is null or empty.
            if (!TextUtils.isEmpty(currentItem.getExerciseContent())) {
                title = currentItem.getExerciseContent();
                // Html.fromHtml turns the markup into styled text, using the image getter for img
                // tags and the tag handler for tags it does not handle itself.
                Spanned titleSpan = Html.fromHtml(title, new URLImageParser(mContext, viewHolder.tvTitle), new HtmlTagHandler(mContext));
                viewHolder.tvTitle.setText(titleSpan);
                //工程没有子题目，不需要处理
            } else if (currentItem.getQuestion() != null && currentItem.getQuestion().size() > 0) {
                //取第一道题目作为显示
                TutorListItemEntity.ExerciseEntity.QuestionEntity question = currentItem.getQuestion().get(0);
                title = question.getContent();
                Spanned titleSpan = Html.fromHtml(title, new URLImageParser(mContext, viewHolder.tvTitle), new HtmlTagHandler(mContext));
                viewHolder.tvTitle.setText(titleSpan);
                // Options are built only for single-choice exercises and only from the first
                // question; other types show the title alone.
                if (currentItem.isOneChoiceExercise()) {
                    //显示选项
                    viewHolder.llAnswerContainer.setVisibility(View.VISIBLE);
                    viewHolder.llAnswerContainer.removeAllViews();
                    // Null options are skipped, and each remaining one becomes a name-and-content
                    // view appended in list order.
                    for (TutorListItemEntity.ExerciseEntity.QuestionEntity.OptionEntity option : question.getOption()) {
                        if (option != null) {
                            viewHolder.llAnswerContainer.addView(
                                    createAnswerView(option.getName(), option.getContent()));
                        }
                    }
                }
            }

            String reqPersonStr;
            if (mIsTutored) {
                // Tutored rows show the check count and other rows the request count; each comes
                // from a string resource with one format argument.
                reqPersonStr = mRes.getString(R.string.tutor_detail_check_count, currentItem.getCheckPersonCount());
            } else {
                reqPersonStr = String.format(mRes.getString(R.string.tutor_list_item_req_count), currentItem.getRequestPersonCount());
            }
            viewHolder.tvReqCount.setText(reqPersonStr);

            viewHolder.viewMore.setVisibility(mIsTutored ? View.VISIBLE : View.GONE);
            // Listeners are replaced on every bind, so each one reports the position and entity
            // from the latest bind to this holder.
            viewHolder.viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onMoreClick(position, currentItem.getTutorialExerciseId());
                    }
                }
            });

            if (mIsTutored) {
                // The button's label, text colour and background change with the mode, while the
                // click callback below is the same in both and passes the exercise and teacher
                // ids.
                viewHolder.btnCheck.setText(R.string.tutor_list_item_check);
                viewHolder.btnCheck.setTextColor(mRes.getColor(R.color.white));
                viewHolder.btnCheck.setBackgroundResource(R.drawable.bg_roundrect_blue_small_selector);
            } else {
                viewHolder.btnCheck.setText(R.string.tutor_list_item_cancel_req);
                viewHolder.btnCheck.setTextColor(mRes.getColor(R.color.text_color_4));
                viewHolder.btnCheck.setBackgroundResource(R.drawable.bg_roundrect_small_selector);
            }
            viewHolder.btnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onBtnClick(position, currentItem.getTutorialExerciseId(), currentItem.getTeacherId());
                    }
                }
            });

            viewHolder.vProblemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        // Passes the subject text built above, so the receiver gets exactly what
                        // the row displays.
                        mOnClickListener.onContentClick(position, currentItem.getTutorialExerciseId(), subject.toString());
                    }
                }
            });
        }
    }

    /**
     * 构造选项的view
     *
     * @param name    名字
     * @param content 选项内容
     * @return 生成的view
     */
    private View createAnswerView(String name, String content) {
        // Inflated without a parent, so the layout root's own layout parameters are dropped and
        // addView on the container applies default ones.
        View rootView = mLayoutInflater.inflate(R.layout.item_tutor_list_problem_option, null);

        TextView tvOptName = (TextView) rootView.findViewById(R.id.tv_name);
        tvOptName.setText(name);
        TextView tvOpt = (TextView) rootView.findViewById(R.id.tv_content);
        // Option content is HTML as well and is rendered the same way as the title.
        Spanned optSpan = Html.fromHtml(content, new URLImageParser(mContext, tvOpt), new HtmlTagHandler(mContext));
        tvOpt.setText(optSpan);

        return rootView;
    }

    public void updateTutorProblemList(List<TutorListItemEntity.ExerciseEntity> list) {
        // Keeps the caller's list itself, so later changes to it appear on the next bind; a null
        // list shows no rows.
        mTutorProblemList = list;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public static class TutorViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivRedIcon;
        private TextView tvSubject;
        private View viewMore;
        private TextView tvTitle;
        private LinearLayout llAnswerContainer;
        private TextView tvReqCount;
        private TextView btnCheck;
        private View vProblemContent;

        public TutorViewHolder(View root) {
            super(root);
            ivRedIcon = (ImageView) root.findViewById(R.id.ic_red_circle);
            tvSubject = (TextView) root.findViewById(R.id.tv_problem_subject);
            viewMore = root.findViewById(R.id.ll_more);
            tvTitle = (TextView) root.findViewById(R.id.tv_problem_title);
            llAnswerContainer = (LinearLayout) root.findViewById(R.id.ll_problem_answer_container);
            tvReqCount = (TextView) root.findViewById(R.id.tv_req_count);
            btnCheck = (TextView) root.findViewById(R.id.btn_check);
            vProblemContent = root.findViewById(R.id.ll_problem_content);
        }
    }

    /**
     * Receives the three row actions; calls are dropped while no listener is set.
     */
    public interface OnClickListener {

        /**
         * 更多按钮点击回调
         *
         * @param position           位置
         * @param tutorialExerciseId 辅导作业id
         */
        void onMoreClick(int position, long tutorialExerciseId);

        /**
         * 按钮点击回调
         *
         * @param position           位置
         * @param tutorialExerciseId 辅导作业id
         * @param teacherId          老师id
         */
        void onBtnClick(int position, long tutorialExerciseId, long teacherId);

        /**
         * 条目内容点击回调
         *
         * @param position           位置
         * @param tutorialExerciseId 辅导作业id
         * @param subject            此条目显示的主题
         */
        void onContentClick(int position, long tutorialExerciseId, String subject);
    }
}
