/*
 * Gives subclasses a context, an inflater, a data list and a click listener, each under more than
 * one field name. In this class, setList and setOnItemClickListener assign each group of alias
 * fields together. Creating and binding views is left to subclasses.
 */
package com.belderen.client.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc RecyclerView 适配器基类：持有数据列表、布局填充器与条目点击监听。
 * 同义字段（mDataList / mDatas / items 等）始终指向同一个对象。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected Context context;

    protected LayoutInflater mInflater;
    protected LayoutInflater inflater;

    protected List<T> mDataList;
    protected List<T> mDatas;
    protected List<T> items;

    protected OnItemClickListener mItemClickListener;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * 公开，供另写成顶层类的 ViewHolder 读取
     */
    public OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.inflater = mInflater;
        // Starts with an empty list, so subclasses can read the data before setData is ever
        // called.
        setList(new ArrayList<T>());
    }

    /**
     * 替换数据（保存传入的列表本身，null 视为空列表）并刷新
     */
    public void setData(List<T> data) {
        // The caller's list is kept, not copied, so later changes the caller makes to it show up
        // after the next notify.
        setList(data == null ? new ArrayList<T>() : data);
        // Refreshes every row, not just the ones that changed.
        notifyDataSetChanged();
    }

    /**
     * 设置条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // All three are assigned together. Assigning one field directly would leave the other two
        // holding the old listener.
        mItemClickListener = listener;
        mOnItemClickListener = listener;
        onItemClickListener = listener;
    }

    private void setList(List<T> list) {
        mDataList = list;
        mDatas = list;
        items = list;
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
