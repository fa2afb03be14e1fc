/*
 * Shows one exercise as a RecyclerView list: a header item with the title, position, total and
 * HTML main and exercise content, then one tile per answer photo and, unless exactly
 * MAX_PHOTO_COUNT photos are held, a trailing add tile. Callers set text with setDataEntity and
 * photos with setPhotos, and neither call refreshes the list. getItemCount works out both the item
 * count and the showAppendItem flag that getItemViewType reads. onBindViewHolder tags each image
 * tile with its type, so the click handler can report either a photo index or an add-photo
 * request.
 */
package com.belderen.client.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.view.htmltextview.HtmlTagHandler;
import com.belderen.client.toolbox.view.htmltextview.URLImageParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions map as header at 0, photos at 1..n read from mAnswerPhotos[position - 1], then the add
 * tile last when shown; with 3 photos that gives 5 items: 0 header, 1 to 3 photos, 4 add tile.
 */
public class HomeworkChildExerciseWithImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mAnswerPhotos;
    private String mExerciseContent;
    private String mTitle;
    private String mMainContent;
    /**
     * Recomputed on every getItemCount call and returned from there.
     */
    private int mItemCount;
    private int mCurrentPosition;
    private int mTotal;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Written only by getItemCount, so getItemViewType sees the value left by the most recent
     * count call.
     */
    private boolean showAppendItem;
    public static final int MAX_PHOTO_COUNT = 5;
    /**
     * When true, the header title gets a left padding of R.dimen.spacing_huge; otherwise its
     * padding is reset to zero.
     */
    private boolean isChild = false;

    public enum ITEM_TYPE {
        ITEM_TYPE_QUESTION,
        ITEM_TYPE_IMAGE_OPTION,
        ITEM_TYPE_APPEND;
    }

    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemImageClick(View view, int position);

        void onItemTakePhotoClick(View view);
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    public HomeworkChildExerciseWithImageAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mAnswerPhotos = new ArrayList<>();
    }

    /**
     * 配置数据
     *
     * @param title           试题标题
     * @param currentPosition 当前位置
     * @param total           总数
     * @param mainContent     主体部分
     * @param exerciseContent 试题内容
     */
    public void setDataEntity(String title, int currentPosition, int total, String mainContent, String exerciseContent, boolean isChild) {
        // Only stores the values; the header shows them the next time it is bound.
        this.mTitle = title;
        this.mCurrentPosition = currentPosition;
        this.mTotal = total;
        this.mMainContent = mainContent;
        this.mExerciseContent = exerciseContent;
        this.isChild = isChild;
    }

    public void setPhotos(List<String> photos) {
        // A null list is ignored and the previous photos stay; a non-null list is kept by
        // reference, so later changes to it show on the next count and bind.
        if (photos != null) {
            this.mAnswerPhotos = photos;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header has its own layout; photo tiles and the add tile share item_image_layout
        // and ImageViewHolder, and are told apart later by the tag set in onBindViewHolder.
        if (viewType == ITEM_TYPE.ITEM_TYPE_QUESTION.ordinal()) {
            return new QuestionViewHolder(mLayoutInflater.inflate(R.layout.item_exercise_with_image_header_layout, parent, false));
        } else {
            return new ImageViewHolder(mLayoutInflater.inflate(R.layout.item_image_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (ITEM_TYPE.ITEM_TYPE_QUESTION.ordinal() == getItemViewType(position)) {
            ((QuestionViewHolder) holder).mTvTitle.setText(mTitle);
            ((QuestionViewHolder) holder).mTvPosition.setText(String.valueOf(mCurrentPosition));
            ((QuestionViewHolder) holder).mTvTotal.setText(mContext.getResources().getString(R.string.position_location, mTotal));
            // Padding is set in both branches because view holders are reused, so a holder first
            // bound with the indent must lose it when isChild is false.
            if (isChild) {
                ((QuestionViewHolder) holder).mTvTitle.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.spacing_huge), 0, 0, 0);
            } else {
                ((QuestionViewHolder) holder).mTvTitle.setPadding(0, 0, 0, 0);
            }
            //显示主体内容
            String mainContent = mMainContent;
            // Empty or null main content hides its view; otherwise the HTML is rendered with
            // images loaded into this TextView through URLImageParser, and LinkMovementMethod
            // makes its links clickable.
            if (!TextUtils.isEmpty(mainContent)) {
                ((QuestionViewHolder) holder).mTvMainContent.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(mainContent,
                        new URLImageParser(mContext, ((QuestionViewHolder) holder).mTvMainContent),
                        new HtmlTagHandler(mContext));
                ((QuestionViewHolder) holder).mTvMainContent.setText(spanned);
                ((QuestionViewHolder) holder).mTvMainContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                ((QuestionViewHolder) holder).mTvMainContent.setVisibility(View.GONE);
            }
            //显示试题内容
            String exerciseContent = mExerciseContent;
            if (!TextUtils.isEmpty(exerciseContent)) {
                ((QuestionViewHolder) holder).mTvExerciseContent.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(exerciseContent,
                        new URLImageParser(mContext, ((QuestionViewHolder) holder).mTvExerciseContent),
                        new HtmlTagHandler(mContext));
                ((QuestionViewHolder) holder).mTvExerciseContent.setText(spanned);
                ((QuestionViewHolder) holder).mTvExerciseContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else if (ITEM_TYPE.ITEM_TYPE_APPEND.ordinal() == getItemViewType(position)) {
            // The add tile shows ic_add_pic once at least one photo exists and ic_add_camera while
            // the list is empty; its tag marks it so a click asks for a new photo.
            if (mAnswerPhotos.size() > 0) {
                ((ImageViewHolder) holder).mIvItem.setImageResource(R.drawable.ic_add_pic);
            } else {
                ((ImageViewHolder) holder).mIvItem.setImageResource(R.drawable.ic_add_camera);
            }
            ((ImageViewHolder) holder).mLlItem.setTag(ITEM_TYPE.ITEM_TYPE_APPEND.ordinal());
        } else {
            // Shifted by one for the header, so position 1 shows the first photo.
            String photoKey = mAnswerPhotos.get(position - 1);
            // The photo string goes to CommonUtils.loadRoundImage along with 10 and
            // ic_exercise_error_pic for both fallback drawables.
            CommonUtils.loadRoundImage(mContext, 10,
                    ((ImageViewHolder) holder).mIvItem,
                    photoKey,
                    R.drawable.ic_exercise_error_pic, R.drawable.ic_exercise_error_pic);
            ((ImageViewHolder) holder).mLlItem.setTag(ITEM_TYPE.ITEM_TYPE_IMAGE_OPTION.ordinal());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With showAppendItem true the last position is the add tile; for example 2 photos give 4
        // items and position 3 is the add tile.
        if (position == 0) {
            return ITEM_TYPE.ITEM_TYPE_QUESTION.ordinal();
        } else if (showAppendItem && (position == (getItemCount() - 1))) {
            return ITEM_TYPE.ITEM_TYPE_APPEND.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_IMAGE_OPTION.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        int count = mAnswerPhotos.size();
        // At exactly MAX_PHOTO_COUNT photos the add tile is dropped, so 5 photos give 6 items; any
        // other count adds both the header and the add tile, so 0 photos give 2 items.
        if (count == MAX_PHOTO_COUNT) {
            mItemCount = count + 1;
            showAppendItem = false;
        } else {
            mItemCount = count + 2;
            showAppendItem = true;
        }

        return mItemCount;
    }

    /**
     * Holds the header views that ButterKnife binds from item_exercise_with_image_header_layout.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_position)
        TextView mTvPosition;
        @BindView(R.id.tv_total)
        TextView mTvTotal;
        @BindView(R.id.tv_main_content)
        TextView mTvMainContent;
        @BindView(R.id.tv_question_content)
        TextView mTvExerciseContent;

        QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Used for both photo tiles and the add tile; its click handler reads mLlItem's tag to tell
     * them apart.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item)
        ImageView mIvItem;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;

        ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_item)
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // Every bind of this holder sets the tag to an ordinal, so the unboxing cast here
                // relies on the holder having been bound first.
                int type = (int) mLlItem.getTag();
                if (type == ITEM_TYPE.ITEM_TYPE_APPEND.ordinal()) {
                    mItemClickListener.onItemTakePhotoClick(view);
                } else {
                    // The layout position minus one is the photo index, so a click on position 3
                    // reports index 2 of mAnswerPhotos.
                    mItemClickListener.onItemImageClick(view, getLayoutPosition() - 1);
                }
            }
        }


    }
}
