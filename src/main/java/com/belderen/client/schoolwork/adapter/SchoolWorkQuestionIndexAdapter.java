/*
 * Shows one cell per answer card in answerCards, in the array's index order. Each cell shows the
 * card's task question number, with a solid white frame if the card has answer photos or a dashed
 * frame if it has none. A tag appears when any photo path contains the crop marker. Taps on a
 * frame report the cell's position to the IndexClickListener. answerCards must be set before the
 * adapter is queried.
 */
package com.belderen.client.schoolwork.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;

import java.util.List;

public class SchoolWorkQuestionIndexAdapter extends BaseRecyclerViewAdapter<Integer>
{
    /**
     * Read by index with valueAt, so cell order follows SparseArray's ascending key order, not the
     * key values themselves.
     */
    private SparseArray<SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerCards;
    private IndexClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        return createHolder(parent, viewType);
    }

    public SchoolWorkQuestionIndexAdapter(Context context)
    {
        super(context);
    }

    public void setAnswerCards(SparseArray<SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerCards)
    {
        this.answerCards = answerCards;
    }

    public SparseArray<SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> getAnswerCards()
    {
        return answerCards;
    }

    public void setListener(IndexClickListener listener)
    {
        this.listener = listener;
    }

    class Holder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.tv_index)
        TextView mTvIndex;
        @BindView(R.id.tv_frame)
        TextView mTvFrame;
        @BindView(R.id.tv_tag)
        TextView mTvTag;


        Holder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.tv_frame)
        public void onClick(View v)
        {
            if (listener != null)
            {
                // The position passed is an index into answerCards for valueAt, not a key.
                listener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public Holder createHolder(ViewGroup parent, int layout)
    {
        // The layout argument is unused; every holder inflates item_question_index_layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_index_layout, parent, false);
        return new Holder(itemView);
    }

    public interface IndexClickListener
    {
        public void onItemClick(View v, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Holder it = (Holder) holder;
        int taskQuestionIndex = answerCards.valueAt(position).getTaskQuestionIndex();
        List<String> paths = answerCards.valueAt(position).getAnswerPhoto();
        // With no photos the cell is drawn as a dashed placeholder with no tag.
        if (paths.size() > 0)
        {
            // tag is shown when any answer photo is a cropped one
            boolean isCrop = false;
            for (String s : paths)
            {
                if (s.contains("huiKe/crop_pic"))
                {
                    isCrop = true;
                    break;
                }
            }
            if (isCrop)
            {
                it.mTvTag.setVisibility(View.VISIBLE);
            }
            else
            {
                it.mTvTag.setVisibility(View.GONE);
            }
            // The white background replaces any dashed frame the holder may have had before.
            it.mTvFrame.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        else
        {
            it.mTvTag.setVisibility(View.GONE);
            it.mTvFrame.setBackgroundResource(R.drawable.white_dash_stroke_rectangle_square_normal);
        }
        it.mTvIndex.setText(mContext.getString(R.string.text_question_number, taskQuestionIndex));
    }

    @Override
    public int getItemCount()
    {
        return answerCards.size();
    }


    @Override
    public int getItemViewType(int position)
    {
        // Each position becomes its own view type, so a holder is only reused for the position it
        // was first created for.
        return position;
    }

}
