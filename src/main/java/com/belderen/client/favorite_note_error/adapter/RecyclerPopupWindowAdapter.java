/*
 * Shows a list of strings as popup rows, each a text label with a divider line above it that is
 * hidden on the first row. Tapping a label reports that row's layout position to the item click
 * listener kept by the base adapter, whose data list supplies the rows.
 */
package com.belderen.client.favorite_note_error.adapter;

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
import com.belderen.client.library.adapter.BaseRecyclerAdapter;

public class RecyclerPopupWindowAdapter extends BaseRecyclerAdapter<String> {

    public RecyclerPopupWindowAdapter(Context context) {
        super(context);
    }

    /**
     * Each position is its own view type, and RecyclerView pools recycled holders by view type, so
     * a holder is never handed to a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPopWindowHolder(parent, viewType);
    }

    public PopWindowHolder createPopWindowHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_window,
                parent, false);
        return new PopWindowHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopWindowHolder popWindowHolder = (PopWindowHolder) holder;
        String data = mDataList.get(position);
        popWindowHolder.mTvName.setText(data);

        // Visibility is set in both branches so that a bound row always has an explicit divider
        // state.
        if (position == 0) {
            popWindowHolder.mViewLine.setVisibility(View.GONE);
        } else {
            popWindowHolder.mViewLine.setVisibility(View.VISIBLE);
        }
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

        /**
         * getLayoutPosition gives the row's position in the current layout, so the listener gets
         * the index the user actually tapped.
         */
        @OnClick(R.id.tv_name)
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
