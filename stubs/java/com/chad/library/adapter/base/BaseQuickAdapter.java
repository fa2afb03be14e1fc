/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a RecyclerView adapter over a
 * List<T> that inflates layoutResId for each item and calls convert(helper, item), with header and
 * footer views, an empty view, load-more (a footer row that asks RequestLoadMoreListener for the
 * next page), item-in animations and expand/collapse of IExpandable items. It also keeps the older
 * 1.x-era calls that part of the app still makes (openLoadMore, notifyDataChangedAfterLoadMore,
 * setLoadingView, setLoadMoreFailedView, setOnRecyclerViewItemClickListener). */
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Animation types for openLoadAnimation(int). */
    public static final int ALPHAIN = 0x00000001;
    public static final int SCALEIN = 0x00000002;
    public static final int SLIDEIN_BOTTOM = 0x00000003;
    public static final int SLIDEIN_LEFT = 0x00000004;
    public static final int SLIDEIN_RIGHT = 0x00000005;

    /** View types of the rows that are not data items. */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    private static final int ANIMATION_DURATION = 300;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView mRecyclerView;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    private int mEmptyWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int mEmptyHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    // load more
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private int mPageSize;
    private View mLoadingView;
    private View mLoadFailView;
    private View mLoadEndView;

    // animation
    private boolean mOpenAnimationEnable;
    private boolean mFirstOnlyEnable = true;
    private int mAnimationType = ALPHAIN;
    private int mLastAnimatedPosition = -1;

    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /** Fills the row view of one data item. */
    protected abstract void convert(K helper, T item);

    // ------------------------------------------------------------------ data

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** The data item at a data index (headers not counted), or null when out of range. */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the whole list (null means empty) and restarts load-more and the animations. */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Appends items at the end of the data. */
    public void addData(@NonNull Collection<? extends T> newData) {
        int oldSize = mData.size();
        int oldLoadMore = getLoadMoreViewCount();
        mData.addAll(newData);
        notifyAppended(oldSize, newData.size(), oldLoadMore);
    }

    /** Inserts one item at a data index. */
    public void add(int position, T item) {
        int oldSize = mData.size();
        int oldLoadMore = getLoadMoreViewCount();
        mData.add(position, item);
        if (oldSize == 0 || oldLoadMore != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position + getHeaderLayoutCount());
        }
    }

    private void notifyAppended(int oldSize, int added, int oldLoadMore) {
        if (added == 0) {
            return;
        }
        if (oldSize == 0 || oldLoadMore != getLoadMoreViewCount()) {
            // the empty view or the load-more row appears or goes: recount everything
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, added);
        }
    }

    // ------------------------------------------------------------------ header, footer, empty

    /** Adds a view at the end of the header row (one row at adapter position 0 holds them all). */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = createFixedLayout(header.getContext());
        }
        int before = getHeaderLayoutCount();
        detach(header);
        mHeaderLayout.addView(header);
        if (before == 0) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    /** Adds a view at the end of the footer row. */
    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    /** Adds a view to the footer row at index (out of range: at the end). */
    public int addFooterView(View footer, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = createFixedLayout(footer.getContext());
        }
        int before = getFooterLayoutCount();
        int childCount = mFooterLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        detach(footer);
        mFooterLayout.addView(footer, index);
        if (before == 0) {
            notifyItemInserted(getFooterViewPosition());
        }
        return index;
    }

    /** The layout holding every header view (findViewById reaches into them), null before any. */
    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    /** 1 while there is a header row, else 0: add it to a data index to get an adapter position. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Shown in place of the data rows while the data list is empty (header and footer rows stay).
     * The empty view's own layout width and height, when set, size the row.
     */
    public void setEmptyView(View emptyView) {
        ViewGroup.LayoutParams own = emptyView.getLayoutParams();
        mEmptyWidth = own != null ? own.width : ViewGroup.LayoutParams.MATCH_PARENT;
        mEmptyHeight = own != null ? own.height : ViewGroup.LayoutParams.MATCH_PARENT;
        if (mEmptyView != null && mEmptyView != emptyView) {
            detach(mEmptyView);
        }
        mEmptyView = emptyView;
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    private boolean isEmptyViewShown() {
        return mEmptyView != null && mData.isEmpty();
    }

    private LinearLayout createFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * Header, footer, empty and load-more rows: each holder gets its own frame, and binding moves
     * the one content view into it (so a second holder for the same row, as a change animation
     * makes, never takes a view that RecyclerView still owns).
     */
    private View createFixedFrame(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (viewType == EMPTY_VIEW) {
            width = mEmptyWidth;
            height = mEmptyHeight;
        }
        RecyclerView.LayoutParams params;
        if (parent instanceof RecyclerView
                && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams gridParams = new StaggeredGridLayoutManager.LayoutParams(width, height);
            gridParams.setFullSpan(true);
            params = gridParams;
        } else {
            params = new RecyclerView.LayoutParams(width, height);
        }
        frame.setLayoutParams(params);
        return frame;
    }

    private static void putInFrame(View frame, View content) {
        if (content == null || content.getParent() == frame) {
            return;
        }
        detach(content);
        ((FrameLayout) frame).addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static <V extends View> V detach(V view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private int getFooterViewPosition() {
        if (isEmptyViewShown()) {
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size();
    }

    // ------------------------------------------------------------------ load more

    /** Called when the load-more row comes into view; answer with addData + loadMoreComplete/End/Fail. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Turns load-more on with this listener. */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
    }

    /** As setOnLoadMoreListener(listener); the listener is then called through recyclerView.post. */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /** Shows (true) or removes (false) the load-more row. */
    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** The page asked for has been added; the next one is asked for when the row shows again. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** There is no further page: the row shows the end text and asks for nothing more. */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mNextLoadEnable = false;
        mLoadMoreStatus = STATUS_END;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Loading the page failed: the row shows the failure view; a tap on it asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * 1.x-era switch: load-more is on (enable) and is asked for only while the data holds at least
     * pageSize rows.
     */
    public void openLoadMore(int pageSize, boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mPageSize = pageSize;
        mLoadMoreEnable = enable;
        mNextLoadEnable = enable;
        mLoadMoreStatus = STATUS_DEFAULT;
        if (oldCount != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        }
    }

    /** 1.x-era answer to a load-more request: appends data; isNextLoad false hides the row. */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    /** 1.x-era answer to a load-more request without data: true allows another request, false stops. */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** 1.x-era: the view shown in the load-more row while a page is loading. */
    public void setLoadingView(View loadingView) {
        if (mLoadingView != null) {
            detach(mLoadingView);
        }
        mLoadingView = loadingView;
    }

    /** 1.x-era: the view shown in the load-more row after loadMoreFail; a tap on it asks again. */
    public void setLoadMoreFailedView(View loadMoreFailedView) {
        if (mLoadFailView != null) {
            detach(mLoadFailView);
        }
        mLoadFailView = loadMoreFailedView;
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mNextLoadEnable && mLoadMoreStatus != STATUS_END) {
            return 0;
        }
        if (mData.isEmpty() || mData.size() < mPageSize) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void autoLoadMore() {
        if (getLoadMoreViewCount() == 0 || mLoadMoreStatus != STATUS_DEFAULT || !mNextLoadEnable) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        if (mRecyclerView != null) {
            // not during onBindViewHolder: the answer (addData, notify...) must not run inside a layout
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            });
        } else {
            listener.onLoadMoreRequested();
        }
    }

    private void bindLoadMoreView(View frame) {
        Context context = frame.getContext();
        if (mLoadingView == null) {
            mLoadingView = createDefaultLoadingView(context);
        }
        if (mLoadFailView == null) {
            mLoadFailView = createLoadMoreText(context, "加载失败，请点我重试");
        }
        if (mLoadEndView == null) {
            mLoadEndView = createLoadMoreText(context, "没有更多数据了");
        }
        View[] views = {mLoadingView, mLoadFailView, mLoadEndView};
        for (View view : views) {
            if (view.getParent() != frame) {
                detach(view);
                ((FrameLayout) frame).addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }
        mLoadFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreStatus == STATUS_FAIL) {
                    mLoadMoreStatus = STATUS_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
        boolean loading = mLoadMoreStatus == STATUS_DEFAULT || mLoadMoreStatus == STATUS_LOADING;
        mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        mLoadFailView.setVisibility(mLoadMoreStatus == STATUS_FAIL ? View.VISIBLE : View.GONE);
        mLoadEndView.setVisibility(mLoadMoreStatus == STATUS_END ? View.VISIBLE : View.GONE);
    }

    private static View createDefaultLoadingView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp(context, 12);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        int size = dp(context, 16);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText("正在加载中...");
        text.setTextColor(0xFF999999);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(context, 8);
        layout.addView(text, textParams);
        return layout;
    }

    private static View createLoadMoreText(Context context, String message) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(0xFF999999);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        int padding = dp(context, 12);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ item click (1.x-era)

    /** 1.x-era item click: position is the data index (headers not counted). */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /** 1.x-era: a click on any data row (section headers included) goes to this listener. */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        mOnRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        notifyDataSetChanged();
    }

    // ------------------------------------------------------------------ animation

    /** Data rows fade in the first time they appear. */
    public void openLoadAnimation() {
        mOpenAnimationEnable = true;
    }

    /** Data rows come in with ALPHAIN, SCALEIN, SLIDEIN_BOTTOM, SLIDEIN_LEFT or SLIDEIN_RIGHT. */
    public void openLoadAnimation(int animationType) {
        mOpenAnimationEnable = true;
        mAnimationType = animationType;
    }

    /** true (the default): a row is animated only the first time it appears; false: every time. */
    public void isFirstOnly(boolean firstOnly) {
        mFirstOnlyEnable = firstOnly;
    }

    private void startAnimation(RecyclerView.ViewHolder holder) {
        if (!mOpenAnimationEnable) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (mFirstOnlyEnable && position <= mLastAnimatedPosition) {
            return;
        }
        mLastAnimatedPosition = position;
        View view = holder.itemView;
        Animator[] animators;
        switch (mAnimationType) {
            case SCALEIN:
                animators = new Animator[]{
                        ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)};
                break;
            case SLIDEIN_BOTTOM:
                animators = new Animator[]{
                        ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0f)};
                break;
            case SLIDEIN_LEFT:
                animators = new Animator[]{
                        ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0f)};
                break;
            case SLIDEIN_RIGHT:
                animators = new Animator[]{
                        ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0f)};
                break;
            case ALPHAIN:
            default:
                animators = new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
                break;
        }
        for (Animator animator : animators) {
            animator.setDuration(ANIMATION_DURATION);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    // ------------------------------------------------------------------ expand / collapse

    /**
     * Shows the sub items of the IExpandable item at this adapter position (headers counted) below
     * it, with those of sub items that are themselves expanded. Returns the number of rows added.
     */
    public int expand(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(dataPosition);
        if (expandable == null) {
            return 0;
        }
        int count = 0;
        if (!expandable.isExpanded()) {
            List<T> rows = visibleSubItems(expandable);
            mData.addAll(dataPosition + 1, rows);
            count = rows.size();
            expandable.setExpanded(true);
        }
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeInserted(position + 1, count);
        }
        return count;
    }

    /** Removes the rows expand(position) showed. Returns the number of rows removed. */
    public int collapse(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(dataPosition);
        if (expandable == null) {
            return 0;
        }
        int count = 0;
        if (expandable.isExpanded()) {
            List<T> rows = visibleSubItems(expandable);
            while (count < rows.size() && dataPosition + 1 < mData.size()
                    && mData.get(dataPosition + 1) == rows.get(count)) {
                mData.remove(dataPosition + 1);
                count++;
            }
            expandable.setExpanded(false);
        }
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        return count;
    }

    private IExpandable getExpandableItem(int dataPosition) {
        T item = getItem(dataPosition);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    @SuppressWarnings("unchecked")
    private List<T> visibleSubItems(IExpandable expandable) {
        List<T> rows = new ArrayList<>();
        List<?> subItems = expandable.getSubItems();
        if (subItems == null) {
            return rows;
        }
        for (Object subItem : subItems) {
            rows.add((T) subItem);
            if (subItem instanceof IExpandable && ((IExpandable) subItem).isExpanded()) {
                rows.addAll(visibleSubItems((IExpandable) subItem));
            }
        }
        return rows;
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            return getHeaderLayoutCount() + 1 + getFooterLayoutCount();
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int adjusted = position - headerCount;
        if (isEmptyViewShown()) {
            return adjusted == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (adjusted < mData.size()) {
            return getDefItemViewType(adjusted);
        }
        adjusted -= mData.size();
        if (adjusted < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /** View type of the data item at a data index; subclasses with several layouts override it. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** True for the rows that span the whole width in grid layouts and are not animated. */
    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW || type == EMPTY_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
            case LOADING_VIEW:
                return createBaseViewHolder(createFixedFrame(parent, viewType));
            default:
                K holder = onCreateDefViewHolder(parent, viewType);
                if (isFixedViewType(viewType)) {
                    setFullSpan(holder);
                }
                return holder;
        }
    }

    /** Creates the holder of a data row; subclasses with several layouts override it. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /** Makes a K for the view: BaseViewHolder, or the subclass named as this adapter's K. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass == null || holderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName()
                    + " (it needs a constructor taking a View), or override createBaseViewHolder", e);
        }
    }

    private static Class<?> findHolderClass(Class<?> type) {
        while (type != null && type != BaseQuickAdapter.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
                    if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                        return (Class<?>) raw;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case LOADING_VIEW:
                bindLoadMoreView(holder.itemView);
                autoLoadMore();
                return;
            case HEADER_VIEW:
                putInFrame(holder.itemView, mHeaderLayout);
                return;
            case FOOTER_VIEW:
                putInFrame(holder.itemView, mFooterLayout);
                return;
            case EMPTY_VIEW:
                putInFrame(holder.itemView, mEmptyView);
                return;
            default:
                bindItemClick(holder);
                convertItem(holder, viewType, getItem(position - getHeaderLayoutCount()));
        }
    }

    /** Routes a data row to convert(); the section adapter sends header rows to convertHead(). */
    void convertItem(K holder, int viewType, T item) {
        convert(holder, item);
    }

    private void bindItemClick(final K holder) {
        if (mOnRecyclerViewItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (position != RecyclerView.NO_POSITION && mOnRecyclerViewItemClickListener != null) {
                    mOnRecyclerViewItemClickListener.onItemClick(v, position - getHeaderLayoutCount());
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            setFullSpan(holder);
        } else {
            startAnimation(holder);
        }
    }

    private static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
}
