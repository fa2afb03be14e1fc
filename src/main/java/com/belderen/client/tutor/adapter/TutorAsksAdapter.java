/*
 * Fills each row of a list of tutor answers to one exercise from that answer's tutor info: the
 * avatar with a default teacher image, the name, a relative time, the answer text and photos, the
 * like state and count, and whether a video button shows. Taps on ll_like and btn_video are not
 * handled here. They are registered with the base adapter, so the screen's child-click listener
 * receives them together with the row position.
 */
package com.belderen.client.tutor.adapter;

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
import com.belderen.client.tutor.model.entity.TutorAsksEntity.DataEntity.ExerciseAllDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 同一道题各次求辅导的老师解答：老师、时间、解答文字与图片、点赞（ll_like）与视频（btn_video）
 */
public class TutorAsksAdapter extends BaseQuickAdapter<ExerciseAllDetailEntity, BaseViewHolder> {

    public TutorAsksAdapter(List<ExerciseAllDetailEntity> data) {
        super(R.layout.item_tutor_detail_tutor_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseAllDetailEntity item) {
        final ExerciseAllDetailEntity.TutorInfoEntity tutorInfo = item.getTutorInfo();
        // An item without tutor info rebinds nothing, so a recycled row keeps whatever the
        // previous item put in it.
        if (tutorInfo == null) {
            return;
        }
        ImageView headView = helper.getView(R.id.iv_head);
        ImageLoader.loadHeadWithDefault(mContext, headView,
                ImageUrlUtils.getImageUrl(tutorInfo.getHeadPortraitsKey()), R.drawable.ic_default_teacher);
        helper.setText(R.id.tv_name, tutorInfo.getUserName());
        // Both the answer time and the system time come from the same item, so the relative label
        // is measured against the data rather than the device clock.
        helper.setText(R.id.tv_time, TimeUtils.formatTime(tutorInfo.getTutorTime(), tutorInfo.getSystemTime(), mContext));
        // setGone shows the view when its flag is true, so the message is hidden only when the
        // text is null or empty, and null text is then set as "".
        helper.setGone(R.id.tv_message, !TextUtils.isEmpty(tutorInfo.getTutorContent()));
        helper.setText(R.id.tv_message, tutorInfo.getTutorContent() == null ? "" : tutorInfo.getTutorContent());
        // The like icon follows the item's own like flag, and the count is shown as the plain
        // number.
        helper.setImageResource(R.id.iv_like, tutorInfo.isLikeFlag() ? R.drawable.ic_good : R.drawable.ic_un_good);
        helper.setText(R.id.tv_like, String.valueOf(tutorInfo.getLikeNum()));
        helper.setGone(R.id.btn_video, !TextUtils.isEmpty(tutorInfo.getVideoUrl()));
        MultiImageView multiImageView = helper.getView(R.id.multi_image_view);
        final List<String> photos = tutorInfo.getTutorPhotoKey();
        // Visibility is set in both branches because rows are recycled: a row without photos must
        // hide a grid that an earlier item made visible.
        if (photos != null && !photos.isEmpty()) {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(photos);
            multiImageView.setPxMargin(DisplayUtils.dip2px(mContext, 2));
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The preview receives the whole photo list and the tapped index; for example,
                    // tapping the third of four photos passes position 2.
                    new ImagePreviewHelper().preview(mContext, view, photos, position);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.btn_video);
    }
}
