/*
 * RecyclerView adapter that shows one numbered cell per answer card, for picking which question's
 * cropped photos to work on. For each card it sets the index text. A card with no answer photos
 * gets a dashed frame. A card with photos gets a white frame, plus a tag when any photo path
 * contains the crop marker. Frame taps report the cell's layout position to a
 * QuestionIndexListener. setAnswerCards must run before the adapter is counted or bound.
 */
package com.belderen.client.homework.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.homework.model.entity.AnswerCardEntity;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Desc    裁剪类题目索引Adapter
 */

public class CropPhotoQuestionIndexAdapter extends BaseRecyclerViewAdapter<Integer> {
    private List<AnswerCardEntity> answerCards;
    private QuestionIndexListener listener;

    public CropPhotoQuestionIndexAdapter(Context context) {
        super(context);
    }

    public void setAnswerCards(List<AnswerCardEntity> answerCards) {
        this.answerCards = answerCards;
    }

    public void setListener(QuestionIndexListener listener) {
        this.listener = listener;
    }

    /**
     * Each position gets its own view type, so a holder is recycled only back into the same
     * position; createHolder ignores the value and inflates the same layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_index_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder cropPhotoHolder = (Holder) holder;
        // Both the question number and the photo list come from the card at this position.
        String questionOrder = answerCards.get(position).getQuestionNo();
        List<String> answerPhoto = answerCards.get(position).getAnswerPhoto();
        // For example, paths ["a.jpg", "x/huiKe/crop_pic/1.jpg"] show the tag; ["a.jpg"] hides it;
        // an empty list hides it and uses the dashed frame.
        if (answerPhoto.size() > 0) {
            boolean haveCropPic = false;
            for (String path : answerPhoto) {
                // The loop stops at the first path with the crop marker, since one match is
                // enough.
                if (path.contains("huiKe/crop_pic")) {
                    haveCropPic = true;
                    break;
                }
            }
            if (haveCropPic) {
                cropPhotoHolder.mTvTag.setVisibility(View.VISIBLE);
            } else {
                cropPhotoHolder.mTvTag.setVisibility(View.GONE);
            }
            cropPhotoHolder.mTvFrame.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            cropPhotoHolder.mTvTag.setVisibility(View.GONE);
            cropPhotoHolder.mTvFrame.setBackgroundResource(R.drawable.white_dash_stroke_rectangle_square_normal);
        }
        cropPhotoHolder.mTvIndex.setText(mContext.getString(R.string.text_question_number2, questionOrder));
    }


    @Override
    public int getItemCount() {
        // One cell per card, with no header or footer.
        return answerCards.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView mTvIndex;
        @BindView(R.id.tv_frame)
        TextView mTvFrame;
        @BindView(R.id.tv_tag)
        TextView mTvTag;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_frame})
        public void onClick(View view) {
            // Nothing happens on tap until a listener is set; the position is read at click time,
            // so it reflects the current layout.
            if (listener != null) {
                listener.onItemClick(view, getLayoutPosition());
            }
        }
    }


    public interface QuestionIndexListener {
        void onItemClick(View view, int position);
    }
}
