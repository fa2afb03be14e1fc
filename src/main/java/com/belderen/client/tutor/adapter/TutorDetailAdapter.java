/*
 * Binds each comment row on the tutor detail screen: the commenter's avatar and name, a relative
 * time, the comment text and a photo grid. Missing student info gives a null image key and an
 * empty name instead of a crash. The viewer's own comments have their name wrapped in a format
 * string. The adapter uses a Context passed in by the caller and registers no child clicks.
 */
package com.belderen.client.tutor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belderen.client.R;
import com.belderen.client.examination.ui.helper.ImagePreviewHelper;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.toolbox.utils.ImageLoader;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.utils.TimeUtils;
import com.belderen.client.toolbox.view.MultiImageView;
import com.belderen.client.tutor.model.entity.TutorDetailEntity.DataEntity.StudentCommentInfosEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 辅导详情的评论列表：评论人、时间、文字与图片；自己的评论标出“我”
 */
public class TutorDetailAdapter extends BaseQuickAdapter<StudentCommentInfosEntity, BaseViewHolder> {

    /**
     * Used for string lookup, time formatting, dip conversion and image loading in place of the
     * base adapter's context.
     */
    private final Context context;

    public TutorDetailAdapter(Context context, List<StudentCommentInfosEntity> data) {
        super(R.layout.item_tutor_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentCommentInfosEntity item) {
        StudentCommentInfosEntity.StudentInfoEntity student = item.getStudentInfo();
        ImageView headView = helper.getView(R.id.iv_head);
        ImageLoader.loadHead(context, headView, ImageUrlUtils.getImageUrl(student == null ? null : student.getHeadPortraitsKey()));
        String name = student == null ? "" : student.getUserName();
        // For the user's own comment, the name fills the argument of text_my_comment_name;
        // otherwise the plain name shows, which is empty when student info is missing.
        helper.setText(R.id.tv_name, item.isMyComment() ? context.getString(R.string.text_my_comment_name, name) : name);
        helper.setText(R.id.tv_time, TimeUtils.formatTime(item.getCommentTime(), item.getSystemTime(), context));
        // The message view shows only when the comment text is non-empty, and null text is set as
        // "".
        helper.setGone(R.id.tv_message, !TextUtils.isEmpty(item.getCommentContent()));
        helper.setText(R.id.tv_message, item.getCommentContent() == null ? "" : item.getCommentContent());
        MultiImageView multiImageView = helper.getView(R.id.multi_image_view);
        final List<String> photos = item.getCommentPhotoKeys();
        // The grid is shown or hidden on every bind, because a recycled row may still show photos
        // from an earlier comment.
        if (photos != null && !photos.isEmpty()) {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(photos);
            multiImageView.setPxMargin(DisplayUtils.dip2px(context, 2));
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The preview receives the full photo list and the tapped index, so it opens
                    // at that photo.
                    new ImagePreviewHelper().preview(context, view, photos, position);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
    }
}
