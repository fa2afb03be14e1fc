/*
 * Shows a cartoon chapter's pages followed by its comments in one list, saves the reading position
 * and lets the user like, delete, report and add comments. setupRecyclerView creates two
 * presenters, which hand themselves back through setCommentPresenter and setChapterPresenter. The
 * chapter presenter loads the list, supplies page info through setPageInfo and saves progress on
 * pause. The comment presenter handles likes, paging, adding and deleting. The scroll listener
 * keeps currentPosition as a 1-based page number capped at totalCount. selectedPosition records
 * the row that a pending like, delete or report acts on, because the result callbacks read it
 * later.
 */
package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.mine.contract.CartoonChapterContract;
import com.belderen.client.mine.contract.CartoonCommentContract;
import com.belderen.client.mine.presenter.CartoonChapterPresenterImpl;
import com.belderen.client.mine.presenter.CartoonCommentPresenterImpl;
import com.belderen.client.mine.model.entity.AddCartoonCommentEntity;
import com.belderen.client.mine.model.entity.CartoonEntity;
import com.belderen.client.mine.ui.activity.CartoonCommentReportActivity;
import com.belderen.client.mine.ui.adapter.CartoonChapterAdapter;
import com.belderen.client.toolbox.util.ToastUtil;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.belderen.client.tutor.activity.PreviewBigImgActivity;
import com.wingsofts.byeburgernavigationview.ByeBurgerBehavior;

import java.util.Collection;
import java.util.List;

/**
 * 漫画章节详情
 */
public class CartoonChapterDetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, CartoonCommentContract.CartoonCommentView, CartoonChapterContract.CartoonChapterView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Comment bar: tapping it opens CommentBottomDialog, and the scroll listener shows or hides it
     * through ByeBurgerBehavior.
     */
    @BindView(R.id.ll_comment)
    LinearLayout mLLComment;
    private CartoonChapterAdapter adapter;

    private CartoonCommentContract.CartoonCommentPresenter commentPresenter;
    private CartoonChapterContract.CartoonChapterPresenter chapterPresenter;
    /**
     * Read from the fragment arguments in setupRecyclerView and used for loading, saving progress
     * and adding comments.
     */
    private long chapterId;

    /**
     * 1-based reading position: first set by setPageInfo, then updated on scroll, saved in onPause
     * and turned back into an index by showCommentList.
     */
    private int currentPosition;
    /**
     * Number of chapter rows from setPageInfo; it stays 0 until that call arrives, which caps
     * currentPosition at 0.
     */
    private int totalCount;
    /**
     * Row of the last like tap or long press; onPraiseSuccess, onDeleteSuccess and both dialogs
     * read it after the request returns.
     */
    private int selectedPosition;

    /**
     * Stores the chapter id under the "chapterId" key that setupRecyclerView reads back.
     */
    public static CartoonChapterDetailFragment newInstance(long chapterId) {
        CartoonChapterDetailFragment fragment = new CartoonChapterDetailFragment();
        Bundle args = new Bundle();
        args.putLong("chapterId", chapterId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves progress on every pause, so the position is kept even if the fragment is never
     * resumed; this needs setupRecyclerView to have created the chapter presenter.
     */
    @Override
    public void onPause() {
        super.onPause();
        chapterPresenter.saveProgress(chapterId, currentPosition);
    }

    /**
     * Each presenter is detached only if it was set, since both arrive through setter callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commentPresenter != null) {
            commentPresenter.detach();
        }
        if (chapterPresenter != null) {
            chapterPresenter.detach();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_cartoon_chapter_detail;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * setupRecyclerView must run first: it reads chapterId and creates the presenters that
     * loadChapters needs.
     */
    @Override
    protected void initViewsAndEvents() {
        setupRecyclerView();
        showLoading();
        chapterPresenter.loadChapters(chapterId);
    }

    /**
     * Besides the list, this sets the toolbar, reads chapterId and creates both presenters, so it
     * has to run before any presenter call.
     */
    private void setupRecyclerView() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        Bundle args = getArguments();
        chapterId = args.getLong("chapterId");
        // the presenters hand themselves back through setCommentPresenter / setChapterPresenter
        new CartoonCommentPresenterImpl(this);
        new CartoonChapterPresenterImpl(this, chapterId);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; showCommentList later replaces it with the loaded list.
        adapter = new CartoonChapterAdapter(null);
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.drawable(R.drawable.item_divider);
        // The 15dp divider margin on each side is converted to pixels for the current screen
        // density.
        final int padding = DisplayUtils.dip2px(mContext, 15f);
        builder.margin(padding, padding);
        mRecyclerView.addItemDecoration(builder.build());
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        // A like tap sends the inverse of the row's current like state; an image tap opens the
        // full-size preview with that row's single cartoon key and this fragment's log tag.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Stored before the request goes out, so onPraiseSuccess updates the same row when
                // the reply arrives.
                selectedPosition = position;
                CartoonEntity entity = (CartoonEntity) CartoonChapterDetailFragment.this.adapter.getItem(selectedPosition);
                if (viewId == R.id.tv_like) {
                    CartoonChapterDetailFragment.this.showProgressDialog();
                    CartoonChapterDetailFragment.this.commentPresenter.praiseComment(entity.getCommentId(), !entity.isPraise());
                } else if (viewId == R.id.iv_detail) {
                    String keys[] = new String[]{entity.getCartoonKey()};
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("file_keys", keys);
                    bundle.putString("cartoon", CartoonChapterDetailFragment.this.TAG_LOG);
                    CartoonChapterDetailFragment.this.openActivity(PreviewBigImgActivity.class, bundle);
                }
            }
        });
        // A long press only acts on rows whose item type is 3: the user's own comments get the
        // delete dialog and other comments get the report dialog.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CartoonEntity entity = (CartoonEntity) CartoonChapterDetailFragment.this.adapter.getItem(position);
                if (entity.getItemType() == 3) {
                    selectedPosition = position;
                    if (entity.isIfSelf()) {
                        showDeleteCommentDialog();
                    } else {
                        showReportCommentDialog();
                    }
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: if the first visible index is 4, currentPosition becomes 5; with a
                // totalCount of 3 it is then capped to 3.
                currentPosition = mLayoutManager.findFirstVisibleItemPosition() + 1;
                // the reading position never goes past the chapter's page count
                if (currentPosition > totalCount) {
                    currentPosition = totalCount;
                }
                // The comment bar appears only near the end of the chapter: with a totalCount of
                // 20, first visible indexes 19 and above show it and lower ones hide it.
                if (mLayoutManager.findFirstVisibleItemPosition() > totalCount - 2) {
                    ByeBurgerBehavior.from(mLLComment).show();
                } else {
                    ByeBurgerBehavior.from(mLLComment).hide();
                }
            }
        });
    }

    /**
     * Submitting text in the bottom dialog shows progress and posts the comment to the current
     * chapter; the reply arrives in onCommentSuccess or onCommentError.
     */
    @OnClick(R.id.ll_comment)
    public void onClick(View view) {
        CommentBottomDialog commentBottomDialog = new CommentBottomDialog();
        commentBottomDialog.setOnCommentListener(new CommentBottomDialog.OnCommentListener() {
            @Override
            public void onCommentSubmitted(View view, String comment) {
                CartoonChapterDetailFragment.this.showProgressDialog();
                CartoonChapterDetailFragment.this.commentPresenter.addComment(chapterId, comment);
            }
        });
        commentBottomDialog.showDialog(getHostFragmentManager());
    }

    /**
     * Appends the page and marks load-more complete, so the adapter can ask for more.
     */
    @Override
    public void showRefreshList(List<CartoonEntity> list) {
        adapter.addData((Collection) list);
        adapter.loadMoreComplete();
    }

    /**
     * Marks the load-more footer as failed; nothing already in the list changes.
     */
    @Override
    public void showRefreshError(String msg) {
        adapter.loadMoreFail();
    }

    /**
     * Appends the last page and marks load-more as ended, so no further onLoadMoreRequested
     * follows.
     */
    @Override
    public void showLoadMoreList(List<CartoonEntity> list) {
        adapter.addData((Collection) list);
        adapter.loadMoreEnd();
    }

    /**
     * Flips the like locally instead of reloading. Example: a liked comment with 7 likes becomes
     * unliked with 6, and an unliked one with 7 becomes liked with 8. Only that row is redrawn.
     */
    @Override
    public void onPraiseSuccess(int code, String msg) {
        dismissProgressDialog();
        boolean isPraised = ((CartoonEntity) adapter.getItem(selectedPosition)).isPraise();
        int praiseCount = ((CartoonEntity) adapter.getItem(selectedPosition)).getPraiseNumber();
        if (isPraised) {
            ((CartoonEntity) adapter.getItem(selectedPosition)).setPraise(false);
            ((CartoonEntity) adapter.getItem(selectedPosition)).setPraiseNumber(--praiseCount);
        } else {
            ((CartoonEntity) adapter.getItem(selectedPosition)).setPraise(true);
            ((CartoonEntity) adapter.getItem(selectedPosition)).setPraiseNumber(++praiseCount);
        }
        adapter.notifyItemChanged(selectedPosition);
        showToast(R.string.text_success);
    }

    @Override
    public void onPraiseError(int code, String msg) {
        dismissProgressDialog();
        showToast(R.string.text_failure);
    }

    @Override
    public void showNetworkError() {
        dismissProgressDialog();
        showToast(mContext.getString(R.string.error_network));
    }

    /**
     * Converts the reply into a list entity and inserts it right after the chapter rows, at index
     * totalCount + 1, then scrolls there. Example: with a totalCount of 20 the new comment goes to
     * index 21.
     */
    @Override
    public void onCommentSuccess(AddCartoonCommentEntity entity) {
        dismissProgressDialog();
        CartoonEntity cartoonEntity = toCartoonEntity(entity.getData());
        adapter.getData().add(totalCount + 1, cartoonEntity);
        adapter.notifyItemInserted(totalCount + 1);
        mRecyclerView.scrollToPosition(totalCount + 1);
        ToastUtil.showIconToast(mContext, R.drawable.ic_comment_suc, entity.getMsg());
    }

    @Override
    public void onCommentError(int code, String msg) {
        dismissProgressDialog();
        ToastUtil.showIconToast(mContext, R.drawable.ic_oper_fail, msg);
    }

    /**
     * Removes the row that was long-pressed; selectedPosition must still point at it when the
     * reply arrives.
     */
    @Override
    public void onDeleteSuccess(int code, String msg) {
        dismissProgressDialog();
        adapter.getData().remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
        showToast(R.string.text_success);
    }

    @Override
    public void onDeleteError(int code, String msg) {
        dismissProgressDialog();
        showToast(R.string.text_failure);
    }

    @Override
    public void setCommentPresenter(CartoonCommentContract.CartoonCommentPresenter presenter) {
        this.commentPresenter = presenter;
    }

    /**
     * Paging past the first load is handled by the comment presenter; showRefreshList and
     * showLoadMoreList receive the results.
     */
    @Override
    public void onLoadMoreRequested() {
        commentPresenter.loadMore();
    }

    /**
     * Confirming deletes the comment at selectedPosition by its comment id; the reply arrives in
     * onDeleteSuccess or onDeleteError.
     */
    private void showDeleteCommentDialog() {
        new MaterialDialog.Builder(mContext)
                .theme(Theme.DARK)
                .content(R.string.text_message_comment_delete)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.red_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.text_gray_multi_status))
                .positiveText(R.string.btn_comment_delete)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CartoonChapterDetailFragment.this.showProgressDialog();
                        CartoonChapterDetailFragment.this.commentPresenter.deleteComment(((CartoonEntity) CartoonChapterDetailFragment.this.adapter.getItem(selectedPosition)).getCommentId());
                    }
                })
                .show();
    }

    /**
     * Confirming copies the selected comment's id, author, time, text, avatar key and like state
     * into the bundle keys that CartoonCommentReportActivity receives.
     */
    private void showReportCommentDialog() {
        new MaterialDialog.Builder(mContext)
                .theme(Theme.DARK)
                .content(R.string.text_message_comment_report)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.red_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.text_gray_multi_status))
                .positiveText(R.string.btn_comment_report)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CartoonEntity entity = (CartoonEntity) CartoonChapterDetailFragment.this.adapter.getItem(selectedPosition);
                        Bundle bundle = new Bundle();
                        long errorId = entity.getCommentId();
                        String nickName = entity.getNickName();
                        String time = entity.getCommentTime();
                        String content = entity.getCommentContent();
                        String imgKey = entity.getUserCover();
                        int praisedCount = entity.getPraiseNumber();
                        boolean hasPraised = entity.isPraise();
                        bundle.putLong("commentId", errorId);
                        bundle.putString("nickName", nickName);
                        bundle.putString("time", time);
                        bundle.putString("content", content);
                        bundle.putString("head_key", imgKey);
                        bundle.putInt("praise_num", praisedCount);
                        bundle.putBoolean("praise", hasPraised);
                        CartoonChapterDetailFragment.this.openActivity(CartoonCommentReportActivity.class, bundle);
                    }
                })
                .show();
    }

    /**
     * Replaces all rows and scrolls to currentPosition - 1, turning the 1-based page back into an
     * index. Example: a saved position of 5 scrolls to index 4, and 0 gives -1.
     */
    @Override
    public void showCommentList(List<CartoonEntity> list) {
        hideLoading();
        adapter.setNewData(list);
        mRecyclerView.scrollToPosition(currentPosition - 1);
    }

    @Override
    public void onSaveProgressSuccess(int code, String msg) {

    }

    /**
     * Sets the page count used for capping and for placing new comments, and the starting position
     * used by showCommentList.
     */
    @Override
    public void setPageInfo(int totalCount, int currentPosition) {
        this.totalCount = totalCount;
        this.currentPosition = currentPosition;
    }

    @Override
    public void onSaveProgressError(int code, String msg) {

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        adapter.setEnableLoadMore(enabled);
    }

    /**
     * Hides loading and shows a tap-to-refresh error whose tap reloads the whole chapter.
     */
    @Override
    public void showRetryView() {
        hideLoading();
        toggleShowError(true, "点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartoonChapterDetailFragment.this.showLoading();
                CartoonChapterDetailFragment.this.chapterPresenter.loadChapters(chapterId);
            }
        });
    }

    @Override
    public void setChapterPresenter(CartoonChapterContract.CartoonChapterPresenter presenter) {
        this.chapterPresenter = presenter;
    }

    /**
     * Copies the eight comment fields of the add-comment reply into a list entity; fields not
     * copied keep CartoonEntity's defaults.
     */
    private CartoonEntity toCartoonEntity(AddCartoonCommentEntity entity) {
        CartoonEntity dst = new CartoonEntity();
        dst.setCommentId(entity.getCommentId());
        dst.setCommentContent(entity.getCommentContent());
        dst.setCommentTime(entity.getCommentTime());
        dst.setIfSelf(entity.isIfSelf());
        dst.setNickName(entity.getNickName());
        dst.setPraise(entity.isPraise());
        dst.setPraiseNumber(entity.getPraiseNumber());
        dst.setUserCover(entity.getUserCover());
        return dst;
    }
}
