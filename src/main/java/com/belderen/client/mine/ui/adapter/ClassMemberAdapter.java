/*
 * Shows class members in a RecyclerView: each row displays a student's sub-account name and a head
 * portrait loaded through ImageLoader by the student's key, with R.drawable.ic_default_head passed
 * as both drawable arguments. Rows and the inflater come from BaseRecyclerViewAdapter.
 */
package com.belderen.client.mine.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.mine.model.entity.ClassInfoEntity;
import com.belderen.client.toolbox.utils.ImageLoader;

public class ClassMemberAdapter extends BaseRecyclerViewAdapter<ClassInfoEntity.StudentEntity> {

    public ClassMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        final View memberView = mInflater.inflate(R.layout.item_class_member_layout, parent, false);
        return new MemberHolder(memberView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ClassInfoEntity.StudentEntity   student = mData.get(position);
        MemberHolder memberHolder = (MemberHolder) holder;

        memberHolder.mTvName.setText(student.getSubAccountName());

        // The image is loaded on each bind, so a recycled row gets the new student's portrait
        // instead of the previous one's.
        ImageLoader.displayImage(mContext, memberHolder.mIvHead,
                student.getHeadPortraitsKey(), "P256", R.drawable.ic_default_head, R.drawable.ic_default_head);

    }

    public class MemberHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView mIvHead;
        @BindView(R.id.tv_name)
        TextView mTvName;

        public MemberHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
