/*
 * Drives the comment list under a cartoon chapter, along with posting, liking and deleting
 * comments. The presenter is bound to a CartoonChapterDetailFragment, which is both its view and
 * the source of the chapter id used for paging. loadMore fetches the page at pageIndex, tags each
 * comment as a comment item, advances the page and picks the view callback by whether the page was
 * full. Every request shares one CompositeDisposable with io work and main-thread delivery; detach
 * clears it and drops the view.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.CartoonCommentContract;
import com.belderen.client.mine.model.entity.CartoonEntity;
import com.belderen.client.mine.ui.fragment.CartoonChapterDetailFragment;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenApiConstants;
import com.belderen.client.rest.params.AddCartoonCommentParams;
import com.belderen.client.rest.params.CartoonCommentIdParams;
import com.belderen.client.rest.params.CartoonCommentLikeParams;
import com.belderen.client.rest.params.CartoonCommentPageParams;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 漫画章节评论：逐页加载（每页10条）、发表、点赞与删除
 */
public class CartoonCommentPresenterImpl implements CartoonCommentContract.CartoonCommentPresenter {

    private CartoonCommentContract.CartoonCommentView view;
    /**
     * 评论所属章节，与页面一样从页面参数 "chapterId" 读取
     */
    private final CartoonChapterDetailFragment fragment;
    /**
     * Next page to request, starting at 1; it advances only after a successful response, so a
     * failed or rejected load retried through loadMore asks for the same page again.
     */
    private int pageIndex = 1;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CartoonCommentPresenterImpl(CartoonChapterDetailFragment fragment) {
        this.fragment = fragment;
        this.view = fragment;
        view.setCommentPresenter(this);
    }

    @Override
    public void loadMore() {
        final int pageSize = BeldeRenApiConstants.Integers.TEN_PAGE_SIZE;
        CartoonCommentPageParams params = new CartoonCommentPageParams();
        // The chapter id is read from the fragment's arguments on every call; the fragment needs
        // arguments, and a missing key reads as 0 by Bundle's default.
        params.setChapterId(fragment.getArguments().getLong("chapterId"));
        params.setPageIndex(pageIndex);
        params.setPageSize(pageSize);
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getCartoonComments(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (!entity.isSuccess()) {
                        view.showRefreshError(entity.getMsg());
                        return;
                    }
                    // Null data counts as an empty page, which is below pageSize and so takes the
                    // last-page path.
                    List<CartoonEntity> comments = entity.getData() == null ? new ArrayList<CartoonEntity>() : entity.getData();
                    for (CartoonEntity comment : comments) {
                        // Each comment is tagged TYPE_COMMENT, within the same CartoonEntity type
                        // scheme the chapter presenter uses for pictures and the comment title.
                        comment.setItemType(CartoonEntity.TYPE_COMMENT);
                    }
                    // The page advances even for a short or empty page, so a later loadMore asks
                    // for the page after it.
                    pageIndex++;
                    // 不足一页即为最后一页
                    if (comments.size() < pageSize) {
                        // With pageSize 10, a page of 7 lands here as the last page; a page of
                        // exactly 10 goes to showRefreshList, and only the empty page that follows
                        // arrives here.
                        view.showLoadMoreList(comments);
                    } else {
                        view.showRefreshList(comments);
                    }
                }, throwable -> {
                    if (view != null) {
                        // The throwable's message may be null and is passed on as is.
                        view.showRefreshError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void addComment(long chapterId, String comment) {
        AddCartoonCommentParams params = new AddCartoonCommentParams();
        // addComment uses the chapterId it is given rather than the fragment's argument.
        params.setChapterId(chapterId);
        params.setCommentContent(comment);
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).addCartoonComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        view.onCommentSuccess(entity);
                    } else {
                        view.onCommentError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showNetworkError();
                    }
                }));
    }

    @Override
    public void praiseComment(long commentId, boolean praise) {
        CartoonCommentLikeParams params = new CartoonCommentLikeParams();
        params.setCommentId(commentId);
        params.setPraise(praise);
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).praiseCartoonComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        view.onPraiseSuccess(entity.getStatus(), entity.getMsg());
                    } else {
                        view.onPraiseError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showNetworkError();
                    }
                }));
    }

    @Override
    public void deleteComment(long commentId) {
        CartoonCommentIdParams params = new CartoonCommentIdParams();
        params.setCommentId(commentId);
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).removeCartoonComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        view.onDeleteSuccess(entity.getStatus(), entity.getMsg());
                    } else {
                        view.onDeleteError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        // Adding, praising and deleting all map a thrown error to the same
                        // showNetworkError.
                        view.showNetworkError();
                    }
                }));
    }

    @Override
    public void detach() {
        // pageIndex is not reset, so loading again with this instance continues from the page it
        // had reached.
        disposables.clear();
        view = null;
    }
}
