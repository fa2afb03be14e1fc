/*
 * Shows a cartoon's detail screen: a header with cover, author, category, serial and update times
 * and description, followed by a chapter list. initViewsAndEvents sets up the toolbar, the
 * presenter, the chapter adapter with two header views and a divider, then shows loading and asks
 * the presenter to load. The presenter answers through showCartoonInfo, which fills the header,
 * and showChapterList, which hides loading and replaces the list data. Tapping a chapter opens its
 * reader for a result under request code 100, and onActivityResult uses the remembered tap
 * position to move the last-read mark. Both error views offer a retry that repeats the same
 * loading call.
 */
package com.belderen.client.mine.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.mine.contract.CartoonDetailContract;
import com.belderen.client.mine.presenter.CartoonDetailPresenter;
import com.belderen.client.mine.model.entity.CartoonDetailEntity;
import com.belderen.client.mine.ui.activity.CartoonChapterDetailActivity;
import com.belderen.client.mine.ui.adapter.CartoonChapterAdapter2;
import com.belderen.client.toolbox.utils.ImageLoader;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.belderen.client.tutor.activity.PreviewBigImgActivity;

import java.util.List;

public class CartoonDetailFragment extends BaseFragment implements CartoonDetailContract.CartoonDetailView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Assigned only in setPresenter; the load and retry calls below assume it is already set,
     * while onDestroy tolerates null.
     */
    private CartoonDetailContract.CartoonDetailPresenterApi presenter;
    /**
     * Created in initViewsAndEvents; the item click listener, showCartoonInfo and onActivityResult
     * all dereference it, so they must run after that setup.
     */
    private CartoonChapterAdapter2 chapterAdapter;
    /**
     * Position of the most recently tapped row, read back in onActivityResult to decide which
     * chapter gets the last-read mark.
     */
    private int chapterPosition;

    /**
     * Kept in a field so the header image listener opens whatever cover the latest showCartoonInfo
     * call stored.
     */
    private String cartoonCover;

    /**
     * The bundle stays empty; nothing in this fragment reads arguments.
     */
    public static CartoonDetailFragment newInstance() {

        Bundle args = new Bundle();

        CartoonDetailFragment fragment = new CartoonDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_cartoon_detail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        // The recycler view is the view handed to the base class for the loading and error
        // displays used below.
        return mRecyclerView;
    }

    @Override
    protected void initViewsAndEvents() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        // the presenter registers itself through setPresenter
        new CartoonDetailPresenter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The position i is stored first and then passed to getItem, so the same index drives both
        // the chapter id sent now and the mark set on return.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //进入章节阅读详情界面
                chapterPosition = i;
                Bundle bundle = new Bundle();
                // The chapter id is the only extra the reader screen receives.
                bundle.putLong("chapterId", chapterAdapter.getItem(i).getChapterId());
                // Request code 100 must match the check in onActivityResult, or the last-read mark
                // is never updated.
                readyGoForResult(CartoonChapterDetailActivity.class, 100, bundle);
            }
        });
        // Starts with no data; chapter rows appear only once showChapterList calls setNewData.
        chapterAdapter = new CartoonChapterAdapter2(null);
        //添加头部
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_cartoon_detail_header_layout, null);
        // Inflated without a parent; showCartoonInfo later finds its views again through
        // getHeaderLayout.
        chapterAdapter.addHeaderView(headerView);
        //顶部间距
        chapterAdapter.addHeaderView(createHeaderSpace());

        //初始化分割线
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.drawable(R.drawable.item_divider);
        mRecyclerView.addItemDecoration(builder.build());
        mRecyclerView.setAdapter(chapterAdapter);

        // Loading is shown before the request, the same order the retry listeners use.
        showLoading();
        presenter.loadCartoonDetail();
    }

    private Space createHeaderSpace() {
        Space headerSpace = new Space(mContext);
        // Full width, 16 dp tall converted to pixels for the current screen density.
        headerSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(mContext, 16.0F)));
        return headerSpace;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed after the base teardown; the null check covers a fragment
        // whose presenter was never set.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the chapter request are handled; the result code and data are not
        // inspected.
        if (requestCode == 100) {
            //更新状态
            int count = chapterAdapter.getData().size();
            for (int i = 0; i < count; i++) {
                if (chapterPosition == i) {
                    chapterAdapter.getItem(i).setIfLastRead(true);
                    chapterAdapter.getItem(i).setIfNew(false);
                } else {
                    chapterAdapter.getItem(i).setIfLastRead(false);
                }
            }
            // A full refresh is used because any row's flag may have changed.
            chapterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCartoonInfo(CartoonDetailEntity.CartoonCommonInfoEntity commonInfo) {
        cartoonCover = commonInfo.getCartoonCover();
        //绑定头部view的内容
        View headerView = chapterAdapter.getHeaderLayout();
        ImageView headImg = (ImageView) headerView.findViewById(R.id.iv_head);
        // The cover key is turned into a URL by ImageUrlUtils with the "P256" argument before
        // loading.
        ImageLoader.loadImage(mContext, headImg, ImageUrlUtils.getImageUrl(commonInfo.getCartoonCover(), "P256"));
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] files = new String[]{cartoonCover};
                Bundle bundle = new Bundle();
                bundle.putStringArray("file_keys", files);
                // The log tag is passed under the "cartoon" key next to the single-element file
                // key array.
                bundle.putString("cartoon", TAG_LOG);
                readyGo(PreviewBigImgActivity.class, bundle);
            }
        });
        ((TextView) headerView.findViewById(R.id.tv_author)).setText(mContext.getString(R.string.text_cartoon_author, commonInfo.getAuthor()));
        ((TextView) headerView.findViewById(R.id.tv_classify)).setText(mContext.getString(R.string.text_cartoon_category, commonInfo.getCategory()));
        ((TextView) headerView.findViewById(R.id.tv_start_time)).setText(mContext.getString(R.string.text_cartoon_serial_time, commonInfo.getSerialTime()));
        ((TextView) headerView.findViewById(R.id.tv_update_time)).setText(mContext.getString(R.string.text_cartoon_update_time, commonInfo.getLastUpdateTime()));
        ((TextView) headerView.findViewById(R.id.tv_content)).setText(mContext.getString(R.string.text_cartoon_desc, commonInfo.getCartoonDesc()));
    }

    @Override
    public void showChapterList(List<CartoonDetailEntity.CartoonChapterListEntity> chapterList) {
        // setNewData replaces the whole list, so a retry does not duplicate rows.
        hideLoading();
        chapterAdapter.setNewData(chapterList);
    }

    @Override
    public void showError(int errorCode, String msg) {
        // The error code is ignored here; only the message is shown, and the retry click restarts
        // loading.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.loadCartoonDetail();
            }
        });
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.loadCartoonDetail();
            }
        });
    }

    @Override
    public void setPresenter(CartoonDetailContract.CartoonDetailPresenterApi presenter) {
        this.presenter = presenter;
    }
}
