/*
 * Lists ShareEntity items in a RecyclerView, and each row shows the entity's name with its icon
 * drawn above the text. A tap on a row passes the row's position to the base adapter's item click
 * listener. The data list, inflater and listener come from the base class.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.practice.model.entity.ShareEntity;

public class CustomShareAdapter extends BaseRecyclerViewAdapter<ShareEntity> {

    public CustomShareAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_share_layout, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareEntity shareEntity = mDataList.get(position);
        ContentHolder contentHolder = (ContentHolder) holder;
        contentHolder.mTvName.setText(shareEntity.getName());
        // getIcon supplies a drawable resource id for the top slot; 0 in the other slots means no
        // drawable there.
        contentHolder.mTvName.setCompoundDrawablesWithIntrinsicBounds(0, shareEntity.getIcon(), 0, 0);
    }


    public class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_item)
        public void onClick(View v) {
            if (null != mOnItemClickListener) {
                // Passes the position the row currently occupies in the layout; with no listener
                // set the tap is simply dropped.
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
