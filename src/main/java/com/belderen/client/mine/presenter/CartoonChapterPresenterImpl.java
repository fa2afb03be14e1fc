/*
 * Loads a cartoon chapter's pages and saves how far the reader got. loadChapters turns the
 * chapter's picture list into picture items and appends one comment-title item. It then gives the
 * view the page count and the page to resume at before handing over the list. saveProgress posts
 * the reading position and reports success or failure with a status and message. Both requests
 * share one CompositeDisposable, which detach clears before dropping the view.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.CartoonChapterContract;
import com.belderen.client.mine.model.entity.CartoonChapterDetailEntity;
import com.belderen.client.mine.model.entity.CartoonEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.CartoonChapterIdParams;
import com.belderen.client.rest.params.CartoonProgressParams;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 漫画章节：章节图片（其后接评论标题）与阅读进度
 */
public class CartoonChapterPresenterImpl implements CartoonChapterContract.CartoonChapterPresenter {

    private CartoonChapterContract.CartoonChapterView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * chapterId 为页面打开的章节；加载与保存进度时页面会再传入同一个id
     */
    public CartoonChapterPresenterImpl(CartoonChapterContract.CartoonChapterView view, long chapterId) {
        // The chapterId argument is not kept; each request uses the id passed to that method call.
        this.view = view;
        view.setChapterPresenter(this);
    }

    @Override
    public void loadChapters(long chapterId) {
        CartoonChapterIdParams params = new CartoonChapterIdParams();
        params.setChapterId(chapterId);
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getCartoonChapterDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // A rejected response and a success with null data both end in the retry view,
                    // the same as a network failure.
                    if (!entity.isSuccess() || entity.getData() == null) {
                        view.showRetryView();
                        return;
                    }
                    CartoonChapterDetailEntity chapter = entity.getData();
                    List<CartoonEntity> items = new ArrayList<>();
                    // A null picture list yields no picture items, so the list holds just the
                    // comment title and totalCount is 0.
                    if (chapter.getCartoonPictureList() != null) {
                        for (CartoonChapterDetailEntity.CartoonPictureListEntity picture : chapter.getCartoonPictureList()) {
                            CartoonEntity item = new CartoonEntity();
                            item.setItemType(CartoonEntity.TYPE_PICTURE);
                            item.setCartoonKey(picture.getFileKey());
                            items.add(item);
                        }
                    }
                    // The count is taken before the title item is added, so only pictures count as
                    // pages. The resume page is then clamped to 1..totalCount: with 12 pictures, a
                    // last index of 0 gives 1 and 20 gives 12; with no pictures it is 1.
                    int totalCount = items.size();
                    CartoonEntity title = new CartoonEntity();
                    title.setItemType(CartoonEntity.TYPE_COMMENT_TITLE);
                    items.add(title);
                    // 上次读到的页（从1开始），没有记录时从第1页开始
                    view.setPageInfo(totalCount, Math.max(1, Math.min(chapter.getLastReadIndex(), totalCount)));
                    view.showCommentList(items);
                }, throwable -> {
                    if (view != null) {
                        view.showRetryView();
                    }
                }));
    }

    @Override
    public void saveProgress(long chapterId, int currentPosition) {
        CartoonProgressParams params = new CartoonProgressParams();
        params.setChapterId(chapterId);
        // currentPosition is sent unchanged as the read index; no conversion happens here.
        params.setReadIndex(currentPosition);
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).recordCartoonProgress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        view.onSaveProgressSuccess(entity.getStatus(), entity.getMsg());
                    } else {
                        view.onSaveProgressError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        // A transport failure reuses the error callback with status -1 and the
                        // exception's message, which may be null, so the view handles both kinds
                        // of failure in one place.
                        view.onSaveProgressError(-1, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void detach() {
        disposables.clear();
        view = null;
    }
}
