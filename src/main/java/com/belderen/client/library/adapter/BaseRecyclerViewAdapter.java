/*
 * Keeps the list behind a RecyclerView adapter, along with an inflater and two kinds of click
 * listener, and leaves view holder creation and binding to subclasses. The list is held in four
 * fields, and setList always points all four at the same object. getItemCount, the getters and
 * every edit method work on that shared list and then notify the adapter. setData keeps the
 * caller's list itself, so a change made through that list or through getData shows in the adapter
 * only after a notify call.
 */
package com.belderen.client.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc RecyclerView 适配器基类：持有数据列表、布局填充器与两种条目点击监听。
 * 同义字段（mDataList / mData / mItemList / items 等）始终指向同一个对象。
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * mContext and context hold the same constructor argument, and the three inflater fields below
     * share one inflater made from it.
     */
    protected Context mContext;
    protected Context context;

    protected LayoutInflater mLayoutInflater;
    protected LayoutInflater mInflater;
    protected LayoutInflater inflater;

    protected List<T> mDataList;
    protected List<T> mData;
    protected List<T> mItemList;
    protected List<T> items;

    protected OnItemClickListener mOnItemClickListener;
    protected OnItemClickListener onItemClickListener;
    protected ItemClickListener mItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mInflater = mLayoutInflater;
        this.inflater = mLayoutInflater;
        // Starting with an empty list means mDataList is never null, so getItemCount and the edit
        // methods need no null check.
        setList(new ArrayList<T>());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 替换数据（保存传入的列表本身，null 视为空列表）并刷新
     */
    public void setData(List<T> data) {
        // Null becomes a fresh empty list, so the list fields are never null.
        setList(data == null ? new ArrayList<T>() : data);
        notifyDataSetChanged();
    }

    /**
     * 同 setData
     */
    public void setDataList(List<T> dataList) {
        setData(dataList);
    }

    /**
     * 当前数据列表
     */
    public List<T> getData() {
        return mDataList;
    }

    /**
     * 同 getData
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * 同 getData
     */
    public List<T> getItems() {
        return mDataList;
    }

    /**
     * 设置为给定的条目并刷新
     */
    public void addItems(List<T> newItems) {
        // The copy is taken before clearing, so passing the adapter's own list, as in
        // addItems(getData()), keeps its items instead of emptying the source first.
        List<T> source = newItems == null ? null : new ArrayList<T>(newItems);
        mDataList.clear();
        if (source != null) {
            mDataList.addAll(source);
        }
        notifyDataSetChanged();
    }

    /**
     * 移除一条数据，越界的位置不处理
     */
    public void removeItem(int position) {
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one each move up by one, so they are rebound; with five
            // items, removing position 1 leaves four and rebinds positions 1 to 3.
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    /**
     * 清空数据并刷新
     */
    public void clearItems() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 没有数据时为 true
     */
    public boolean isEmpty() {
        return mDataList.isEmpty();
    }

    /**
     * 设置 OnItemClickListener（子类通过 mOnItemClickListener / onItemClickListener 回调）
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        onItemClickListener = listener;
    }

    /**
     * 设置 ItemClickListener（子类通过 mItemClickListener 回调）
     */
    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * The only place the four list fields are assigned, which keeps them pointing at one list.
     */
    private void setList(List<T> list) {
        mDataList = list;
        mData = list;
        mItemList = list;
        items = list;
    }

    /**
     * 条目点击回调
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 条目点击回调；onAnalysisItemClick 为查看解析的点击，默认不处理
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        default void onAnalysisItemClick(View view, int position) {
        }
    }
}
