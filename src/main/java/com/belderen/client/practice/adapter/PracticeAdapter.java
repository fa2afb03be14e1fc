/*
 * Shows a practice list in a RecyclerView. Adapter position 0 is a header with the current user's
 * nickname, round avatar and a finished-practice tip, and one row per SubjectEntity from the
 * inherited mItemList follows it. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * treat position 0 as the header and shift every other position down by one to index the list.
 * Header values come from UserInfoPrefs and ConfigPrefs at bind time, not from the list. Icon taps
 * on subject rows go to the inherited click listener with the same shifted index.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.homework.mvp.model.SubjectEntity;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.toolbox.prefs.ConfigPrefs;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.CommonUtils;

public class PracticeAdapter extends BaseRecyclerViewAdapter<SubjectEntity> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CONTENT = 2;

    public PracticeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty subject list still gives a count of 1 and the
        // header is always shown.
        return mItemList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; with three subjects, positions 1 to 3 are content.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                View headerView = mInflater.inflate(R.layout.practice_header, parent, false);
                holder = new HeaderHolder(headerView);
                break;
            case TYPE_CONTENT:
            // Unknown view types fall through to the content layout, so this method never returns
            // a null holder.
            default:
                View ContentView = mInflater.inflate(R.layout.item_subject_layout, parent, false);
                holder = new ContentHolder(ContentView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // Header values are read from preferences on every bind, so rebinding position 0 picks
            // up a changed name, avatar or count.
            UserInfo userInfo = UserInfoPrefs.getInstance().getUserInfo();
            String nickName = userInfo.getNickName();
            String studentAvatarUrl = userInfo.getHeadImgKey();
            headerHolder.mTvName.setText(nickName);
            // The same default circle drawable is passed for both trailing resource arguments.
            CommonUtils.loadCircleImage(mContext, headerHolder.mIvHead, studentAvatarUrl, R.drawable
                    .ic_default_circle_student, R.drawable.ic_default_circle_student);
            int finishedCount = ConfigPrefs.getInstance().getFinishedPracticeCount();
            // A count of zero gets its own message; any other count is formatted into
            // text_study_tips, so a count of 5 fills 5 into that string.
            if (finishedCount == 0) {
                headerHolder.mTvStudyTips.setText(mContext.getString(R.string.text_no_study_tips));
            } else {
                headerHolder.mTvStudyTips.setText(mContext.getString(R.string.text_study_tips,
                        finishedCount));
            }
        } else {
            // Undo the header offset: adapter position 1 is list index 0.
            position -= 1;
            // The icon is a drawable resource id; the name is shown as it comes.
            String subjectName = mItemList.get(position).getSubjectName();
            int subjectIcon = mItemList.get(position).getSubjectIcon();
            ContentHolder contentHolder = (ContentHolder) holder;
            contentHolder.mTvName.setText(subjectName);
            contentHolder.mIvSubject.setImageResource(subjectIcon);
        }
    }

    public class ContentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_subject)
        ImageView mIvSubject;
        @BindView(R.id.tv_name)
        TextView mTvName;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only taps on the subject icon are reported, not taps elsewhere in the row.
         */
        @OnClick(R.id.iv_subject)
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // Subtract one so the listener gets the list index, matching the shift in
                // onBindViewHolder; the listener is optional.
                mItemClickListener.onItemClick(view, getLayoutPosition() - 1);
            }
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView mIvHead;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_study_tips)
        TextView mTvStudyTips;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
