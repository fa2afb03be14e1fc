/*
 * Shows a list of menu entries. Each entry is a name with an optional left icon, and every row
 * except the first has a divider above it. Taps on the name go to the base adapter's item click
 * listener. onCreateViewHolder delegates to the public createPopWindowHolder. Because
 * getItemViewType returns the position itself, every row has its own view type.
 */
package com.belderen.client.mine.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.mine.model.entity.PopupWindowMenuEntity;

/**
 * Function: 弹出菜单适配器
 */
public class PopupWindowMenuAdapter extends BaseRecyclerViewAdapter<PopupWindowMenuEntity> {


    public PopupWindowMenuAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPopWindowHolder(parent, viewType);
    }


    public PopWindowHolder createPopWindowHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent's context gives the row the parent's theme.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_window, parent, false);
        PopWindowHolder popWindowHolder = new PopWindowHolder(view);
        return popWindowHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopWindowHolder popWindowHolder = (PopWindowHolder) holder;

        PopupWindowMenuEntity menuEntity = mDataList.get(position);
        // For a null entry the row keeps the default text and divider from its layout.
        if (menuEntity != null) {
            popWindowHolder.mTvName.setText(menuEntity.getName());
            // An icon value of 0 means no icon. The call is then skipped, and no existing drawable
            // is cleared.
            if (menuEntity.getIcon() != 0) {
                popWindowHolder.mTvName.setCompoundDrawablesWithIntrinsicBounds(menuEntity.getIcon(), 0, 0, 0);
            }
            // The divider is hidden on the first row so that lines appear only between entries.
            if (position == 0) {
                popWindowHolder.mViewLine.setVisibility(View.GONE);
            } else {
                popWindowHolder.mViewLine.setVisibility(View.VISIBLE);
            }

        }


    }


    @Override
    public int getItemViewType(int position) {
        // Five entries give view types 0 to 4. RecyclerView pools holders by type, so a holder is
        // only ever rebound to its own position and never reused for another row.
        return position;
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public class PopWindowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.view_line)
        View mViewLine;

        public PopWindowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        @OnClick(R.id.tv_name)
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Clicks before a listener is set are ignored.
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

    }
}
