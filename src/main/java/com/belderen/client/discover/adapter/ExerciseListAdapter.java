/*
 * Binds exercise rows for a RecyclerView. Each row shows the subject name joined to the task time,
 * a difficulty rating, and HTML content rendered by parseHtml. When an exercise has no content of
 * its own, the first question's content is shown instead, plus one inflated option view per option
 * if that question is objective. setExercises replaces the data list as a whole, and clicks reach
 * the listener set through setItemClickListener by way of the view holder.
 */
package com.belderen.client.discover.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.discover.entity.ExerciseListEntity;
import com.belderen.client.toolbox.view.html.CenteredImageSpan;
import com.belderen.client.toolbox.view.html.HtmlImageGetter;
import com.belderen.client.toolbox.view.htmltextview.HtmlTagHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 对试题列表的展示，每一项展示科目、难度、试题内容以及客观题的选项
 */
public class ExerciseListAdapter extends RecyclerView.Adapter<ExerciseListAdapter$ExerciseViewHolder> {

    /**
     * Starts as an empty list, so getItemCount and getExercise work before setExercises is called.
     */
    private List<ExerciseListEntity.ResultBean> exercises = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-private so the view holder can read it; while it is null, clicks are ignored.
     */
    ExerciseItemClickListener itemClickListener;

    public ExerciseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 针对HTML的解析的操作直接安排出其对应的呈现情况即可啦
     *
     * @param content
     * @param tagView
     * @return
     */
    private Spanned parseHtml(String content, TextView tagView) {
        Html.ImageGetter imageGetter = new HtmlImageGetter(this.context, tagView);
        Html.TagHandler tagHandler = new HtmlTagHandler(this.context);
        // Both the image getter and the tag handler are created for each call, and the image
        // getter is tied to the TextView that will show the text.
        Spanned spanned = Html.fromHtml(content, imageGetter, tagHandler);
        //将其中的图片替换为居中对齐的图片样式
        if (spanned instanceof SpannableStringBuilder) {
            ImageSpan[] imageSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            for (ImageSpan imageSpan : imageSpans) {
                int start = spanned.getSpanStart(imageSpan);
                int end = spanned.getSpanEnd(imageSpan);
                Drawable drawable = imageSpan.getDrawable();

                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
                ((SpannableStringBuilder) spanned).setSpan(centeredImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((SpannableStringBuilder) spanned).removeSpan(imageSpan);
            }
        }
        return spanned;
    }

    /**
     * 做上试题选项的内容呈现
     *
     * @param opt
     * @param content
     * @return
     */
    private View createOptionView(String opt, String content) {
        // Inflated without a parent; createOptionView's caller adds the returned view to the
        // option container.
        View root = inflater.inflate(R.layout.layout_subjective_option, null);
        TextView mTvOptionLabel = (TextView) (TextView) root.findViewById(R.id.tv_option_label);
        TextView mTvOptionContent = (TextView) root.findViewById(R.id.tv_option_content);


        mTvOptionLabel.setText(opt);
        // Option content goes through the same HTML and image handling as the question text.
        mTvOptionContent.setText(parseHtml(content, mTvOptionContent));
        return root;
    }


    public ExerciseListAdapter$ExerciseViewHolder createExerciseViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.list_item_excercise, parent, false);
        return new ExerciseListAdapter$ExerciseViewHolder(this, view);
    }


    /**
     * 获取指定位置处的内容，位置越界时返回null
     *
     * @param position
     * @return
     */
    public ExerciseListEntity.ResultBean getExercise(int position) {
        // Both bindExercise and the activity's click handler rely on this null for an out-of-range
        // position.
        if (position < exercises.size() && position >= 0) {
            return this.exercises.get(position);
        }
        return null;
    }


    public void bindExercise(ExerciseListAdapter$ExerciseViewHolder holder, int position) {
        ExerciseListEntity.ResultBean exercise = getExercise(position);
        if (exercise != null && holder != null) {

            //科目名称加上作业时间
            StringBuilder subjectName = new StringBuilder(exercise.getSubjectName()).append(exercise.getTaskTime());
            holder.mTvExerciseSubject.setText(subjectName.toString());

            //难度星级的等级信息处理
            holder.mRbDifficultDegree.setRating(exercise.getDifficultyDegree());

            //获取相应的试题主体内容的信息
            String content = exercise.getExerciseContent();

            //此处的展示主要是基于HTML文本格式的呈现，所以就需要对于其图片的处理进行操作啦
            if (!TextUtils.isEmpty(content)) {//单个的试题的内容呈现操作
                holder.mTvExerciseMainContent.setText(parseHtml(content, holder.mTvExerciseMainContent));//同时呈现图片跟内容的信息
                holder.mLlSbOptionContainer.setVisibility(View.GONE);
            } else {//没有试题内容时展示第一道小题的内容
                // The text and options are reset first because holders are reused. If there is no
                // usable first question, the row keeps an empty text.
                holder.mTvExerciseMainContent.setText("");
                holder.mLlSbOptionContainer.setVisibility(View.GONE);
                List<ExerciseListEntity.ResultBean.QuestionBean> questionBeen = exercise.getQuestion();
                if (questionBeen != null && questionBeen.size() > 0) {
                    ExerciseListEntity.ResultBean.QuestionBean questionBean = questionBeen.get(0);
                    if (questionBean != null) {
                        holder.mTvExerciseMainContent.setText(parseHtml(questionBean.getContent(), holder.mTvExerciseMainContent));
                        //若是客观题则展示其下面的选项
                        if (questionBean.isQuestionIsObjective()) {//题目的类型的选择
                            holder.mLlSbOptionContainer.setVisibility(View.VISIBLE);

                            // Clearing first stops a reused row from keeping option views left
                            // over from the previous exercise it showed.
                            holder.mLlSbOptionContainer.removeAllViews();

                            List<ExerciseListEntity.ResultBean.OptionBean> optionBeen = questionBean.getOption();
                            for (ExerciseListEntity.ResultBean.OptionBean optionBean : optionBeen) {//对应的选项的内容的具体操作呈现
                                // One option view is added per option, in list order, each with
                                // its label and HTML content.
                                holder.mLlSbOptionContainer.addView(createOptionView(optionBean.getOption(), optionBean.getContent()));
                            }
                        } else {
                            holder.mLlSbOptionContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    public void setItemClickListener(ExerciseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setExercises(List<ExerciseListEntity.ResultBean> exercises) {
        // Stores the given list itself. The activity passes its exerciseList, clears or appends to
        // it later, and calls this method again to refresh the rows.
        this.exercises = exercises;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return exercises == null ? 0 : exercises.size();
    }

    @Override
    public void onBindViewHolder(ExerciseListAdapter$ExerciseViewHolder holder, int position) {
        bindExercise(holder, position);
    }

    @Override
    public ExerciseListAdapter$ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createExerciseViewHolder(parent, viewType);
    }
}
