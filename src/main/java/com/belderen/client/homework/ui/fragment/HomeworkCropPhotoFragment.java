/*
 * Lets the user crop a photographed page into up to five answer photos per question, upload the
 * new crops, and report the results through event-bus posts. initData reads the arguments, decodes
 * the photo into the crop view, and builds answerPhotos as five slots from the shared answer-card
 * store. Saving a crop fills the first empty slot; upload sends only the slots whose path contains
 * "huiKe/crop_pic". The RecyclerView switches between cropPhotoAdapter, which shows the current
 * question's slots, and questionIndexAdapter, which picks another question and reloads questionId,
 * questionNo and the slots. After each upload the returned URL replaces the local path in both
 * answerPhotos and the store entry.
 */
package com.belderen.client.homework.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belderen.client.R;
import com.belderen.client.camera.CropperImage;
import com.belderen.client.camera.cropper.CropImageView;
import com.belderen.client.camera.utils.BitmapRotator;
import com.belderen.client.homework.event.AnswerUpdateEvent;
import com.belderen.client.homework.model.HomeworkDataManager;
import com.belderen.client.homework.model.entity.AnswerCardEntity;
import com.belderen.client.homework.ui.adapter.CropPhotoAdapter;
import com.belderen.client.homework.ui.adapter.CropPhotoQuestionIndexAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.permission.PermissionHelper;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.schoolwork.contract.PhotoUploadContract;
import com.belderen.client.schoolwork.presenter.PhotoUploadPresenter;
import com.belderen.client.toolbox.guide.GuideDialog;
import com.belderen.client.toolbox.utils.BitmapUtils;
import com.belderen.client.toolbox.utils.Constants;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.photoview.PhotoView;
import com.belderen.client.toolbox.view.photoview.PhotoViewInfo;
import com.belderen.client.toolbox.view.photoview.RoundCornerTransform;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 作业裁剪页
 */
public class HomeworkCropPhotoFragment extends BaseFragment implements CropPhotoAdapter.CropPhotoListener,
        CropPhotoQuestionIndexAdapter.QuestionIndexListener, PermissionHelper.PermissionCallbacks, PhotoUploadContract.PhotoUploadCallback {

    /**
     * The view binding fills these view fields and sets them back to null on unbind, which is why
     * setControlsVisible and refreshQuestionList check them for null.
     */
    @BindView(R.id.CropImageView)
    CropImageView mCropImageView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_crop_photo)
    TextView mTvCropPhoto;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.tv_rotation)
    TextView mTvRotation;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;

    //当前题目对应ID
    private long questionId;
    //当前题目的序号
    private String questionNo;
    //裁剪的照片地址
    private String filePath;
    //当前裁剪的位图
    private Bitmap cropBitmap;
    //当前裁剪题目对应的图片地址
    private List<String> answerPhotos;
    //答题卡属性
    private List<AnswerCardEntity> answerCards;
    //题目列表适配器
    private CropPhotoQuestionIndexAdapter questionIndexAdapter;
    //裁剪照片适配器
    private CropPhotoAdapter cropPhotoAdapter;
    //上传照片视图回调
    private PhotoUploadContract.PhotoUploadView uploadView;
    //标记位图加载状态
    private boolean bitmapLoaded = true;

    /**
     * The keys "questionId", "questionNo" and "file_path" must match the ones initData reads;
     * questionNo travels as a String and is only displayed or passed on, never parsed.
     */
    public static HomeworkCropPhotoFragment newInstance(long questionId, String questionNo, String filePath) {
        HomeworkCropPhotoFragment fragment = new HomeworkCropPhotoFragment();
        Bundle args = new Bundle();
        args.putLong("questionId", questionId);
        args.putString("questionNo", questionNo);
        args.putString("file_path", filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its PhotoUploadCallback. uploadView, which the
        // upload click and onDestroy both use, is assigned only in setUploadView.
        new PhotoUploadPresenter(mContext, this);
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {
    }

    @Override
    protected void initData() {
        // Without arguments the method returns before the crop view, the slots or either adapter
        // is set up.
        if (getArguments() == null) {
            return;
        }
        //恢复数据
        questionId = getArguments().getLong("questionId");
        questionNo = getArguments().getString("questionNo");
        filePath = getArguments().getString("file_path");

        // The guide shows only while the preference flag is set; showPhotoGuide clears the flag
        // when the dialog is dismissed, so it appears until the user dismisses it once.
        if (PhotoTipsPrefs.getInstance().isShowCropGuide()) {
            //显示图片裁剪引导
            showPhotoGuide();
        }

        //初始化裁剪视图
        setupCropView();
        //设置控件可见性
        setControlsVisible(true);

        //初始化裁剪图片地址
        answerPhotos = new ArrayList<>();
        //获取答题卡属性
        answerCards = HomeworkDataManager.getInstance().getAnswerCards(questionId);
        //初始化照片数据
        loadAnswerPhotos();

        // The list starts on cropPhotoAdapter. questionIndexAdapter receives the cards now but is
        // attached only by onMoreClick and refreshQuestionList. answerPhotos must already be
        // loaded here, because setPhotoPaths and updateCropButton both read it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        questionIndexAdapter = new CropPhotoQuestionIndexAdapter(mContext);
        questionIndexAdapter.setAnswerCards(answerCards);
        questionIndexAdapter.setListener(this);
        cropPhotoAdapter = new CropPhotoAdapter(mContext);
        cropPhotoAdapter.setListener(this);
        cropPhotoAdapter.setPhotoPaths(answerPhotos);
        cropPhotoAdapter.setQuestionOrder(questionNo);
        mRecyclerView.setAdapter(cropPhotoAdapter);
        //更新裁剪按钮状态
        updateCropButton();
        //绑定裁剪照片点击
        bindCropClick();
        //绑定上传照片点击
        bindUploadClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schoolwork_crop_photo;
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    /**
     * The isRecycled check stops a second recycle of the decoded bitmap. detach is called only
     * when the presenter has supplied an upload view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cropBitmap != null && !cropBitmap.isRecycled()) {
            cropBitmap.recycle();
            cropBitmap = null;
            System.gc();
        }
        if (uploadView != null) {
            uploadView.detach();
        }
    }

    @OnClick({R.id.tv_exit, R.id.tv_retry, R.id.tv_rotation})
    public void onClick(View view) {
        // Each rotation tap turns the crop image by 90 degrees. Retry and exit both finish the
        // host activity.
        switch (view.getId()) {
            case R.id.tv_rotation:
                //旋转功能
                mCropImageView.rotateImage(90);
                break;
            case R.id.tv_retry:
            case R.id.tv_exit:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
        }
    }

    @Override
    public void onMoreClick() {
        // Enters question-picker mode: crop, upload and rotate are hidden, exit is shown, the crop
        // selection is cleared, and the list switches to the question index.
        if (PhotoTipsPrefs.getInstance().isShowRotateGuide()) {
            //显示旋转引导
            showRotateGuide();
        }
        //隐藏控件
        setControlsVisible(false);
        //重置裁剪视图
        mCropImageView.resetCropView();
        //清除已绘制的矩形区域
        mCropImageView.clearCropRect();
        //切换适配器
        mRecyclerView.setAdapter(questionIndexAdapter);
        questionIndexAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick(View view, String photoPath) {
        // The path is removed from the store entry's photo list; if no entry exists, an empty list
        // is used. Event 456 is posted only for paths without "huiKe/crop_pic". For example,
        // deleting an uploaded URL posts the entry's remaining photos, while deleting a local crop
        // posts nothing. A null path posts nothing either.
        AnswerCardEntity entity = (AnswerCardEntity) HomeworkDataManager.getInstance().getAnswerCardMap().get(questionId);

        List<String> list = new ArrayList<>();
        if (entity != null) {
            list = entity.getAnswerPhoto();
            list.remove(photoPath);
        }
        //更新裁剪按钮状态
        updateCropButton();

        //删除的不是新裁剪的照片时才通知更新
        boolean check = photoPath != null && !photoPath.contains("huiKe/crop_pic");
        if (check) {
            //发送更新事件
            AnswerUpdateEvent answerUpdateEvent = new AnswerUpdateEvent(questionId, list);
            EventBus.getDefault().post(new EventCenter(456, answerUpdateEvent));
        }
    }

    @Override
    public void onPhotoClick(final PhotoView view, int position, String photoPath) {
        RequestOptions options;
        // Local crops, detected by the "huiKe/crop_pic" substring, load as they are. Other paths
        // first go through ImageUrlUtils.getSizedUrl with "P19201080". Both branches use the same
        // error drawable and corner transform.
        if (photoPath.contains("huiKe/crop_pic")) {
            options = new RequestOptions()
                    .error(R.drawable.default_error)
                    .transform(new RoundCornerTransform(mContext, 90.0F));
            Glide.with(mContext).load(photoPath).apply(options).into(mPhotoView);
        } else {
            options = new RequestOptions()
                    .error(R.drawable.default_error)
                    .transform(new RoundCornerTransform(mContext, 90.0F));
            Glide.with(mContext).load(ImageUrlUtils.getSizedUrl(photoPath, "P19201080")).apply(options).into(mPhotoView);
        }

        final PhotoViewInfo info = view.getInfo();
        // The enlarged view animates in from the tapped thumbnail's PhotoViewInfo 200 ms after the
        // load starts. Tapping it animates back to the same info and then hides it. The null check
        // covers the case where the view binding was cleared before the animation ended.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPhotoView.setVisibility(View.VISIBLE);
                mPhotoView.setImageDrawable(mPhotoView.getDrawable());
                mPhotoView.animateFrom(info);
            }
        }, 200);

        mPhotoView.enable();
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPhotoView.animateTo(info, new Runnable() {
                    @Override
                    public void run() {
                        if (mPhotoView != null) {
                            mPhotoView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        //显示控件
        setControlsVisible(true);
        //切换图片后重置裁剪视图状态
        mCropImageView.showCropWindow();
        //切换答题卡内容
        questionId = answerCards.get(position).getQuestionId();
        questionNo = answerCards.get(position).getQuestionNo();
        loadAnswerPhotos();
        cropPhotoAdapter.setPhotoPaths(answerPhotos);
        cropPhotoAdapter.setQuestionOrder(questionNo);
        mRecyclerView.setAdapter(cropPhotoAdapter);
        cropPhotoAdapter.notifyDataSetChanged();
        //更新裁剪按钮状态
        updateCropButton();
    }

    @Override
    public void onUploadSuccess(boolean quizSheet, int position, String oldUrl, String url) {
        //关闭顶部进度指示框
        dismissProgressDialog();
        //替换为上传后的地址
        int size = answerPhotos.size();
        // oldUrl is replaced in the slots and in the store entry. The scan then checks whether any
        // non-empty slot still holds a local crop. For example, slots [cropA, urlB, null, null,
        // null] become [urlA, urlB, null, null, null] when cropA succeeds, so the success message
        // names questionNo. Every success also calls refreshQuestionList, which posts event 516
        // and switches to the question list.
        int index = answerPhotos.indexOf(oldUrl);
        if (index >= 0) {
            answerPhotos.set(index, url);
        }
        //更新原始题目图片地址
        replaceAnswerPhoto(oldUrl, url);
        //是否全部为原始照片（都已成功上传）
        boolean originalPhotos = true;
        for (int i = 0; i < size; i++) {
            //获取当前实际完整URL
            String path = answerPhotos.get(i);
            if (!TextUtils.isEmpty(path)) {
                boolean isOriginal = !path.contains("huiKe/crop_pic");
                if (!isOriginal) {
                    originalPhotos = false;
                    break;
                }
            }
        }
        //刷新题目列表
        refreshQuestionList();
        if (originalPhotos) {
            showMessage(mContext.getString(R.string.text_upload_file_success2, questionNo));
        }
    }

    @Override
    public void onUploadFailure(boolean quizSheet, int position) {
        //关闭顶部进度指示框
        dismissProgressDialog();
        //上传失败文本提示
        showMessage(mContext.getString(R.string.error_position_upload_failure, (position + 1)));
        //刷新题目列表
        refreshQuestionList();
    }

    @Override
    public void setUploadView(PhotoUploadContract.PhotoUploadView view) {
        this.uploadView = view;
    }

    /**
     * 上传点击绑定
     */
    @SuppressLint("CheckResult")
    private void bindUploadClick() {
        // throttleFirst lets one tap through and drops further taps for the next 500 ms. Only
        // non-empty slots containing "huiKe/crop_pic" are sent, together with the value 3. If
        // there is no such slot, a toast is shown and upload is not called.
        RxView.clicks(mTvUpload).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //查找所有需要上传的图片地址
                List<String> list = new ArrayList<>();
                int size = answerPhotos.size();
                for (int i = 0; i < size; i++) {
                    String path = answerPhotos.get(i);
                    if (!TextUtils.isEmpty(path)) {
                        boolean needUpload = path.contains("huiKe/crop_pic");
                        if (needUpload) {
                            list.add(path);
                        }
                    }
                }

                if (list.size() > 0) {
                    //显示顶部进度指示框
                    showProgressDialog();
                    //不允许点击事件
                    setLoadingCancelable(false);
                    //执行上传
                    uploadView.upload(list, 3);
                } else {
                    //没有可上传的图片，吐司提示
                    showToast(R.string.error_nothing_new_crop);
                }
            }
        });
    }

    /**
     * 裁剪点击绑定
     */
    @SuppressLint("CheckResult")
    private void bindCropClick() {
        // A crop tap is throttled the same way as upload. It always goes through the storage
        // permission check before saveOrExit runs.
        RxView.clicks(mTvCropPhoto).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                checkStoragePermission();
            }
        });
    }

    /**
     * 初始化答题卡照片数据（显示空位）
     */
    private void loadAnswerPhotos() {
        // Always produces exactly five slots: the entry's first photos, then nulls for the rest.
        // For example, two stored photos give [p0, p1, null, null, null]; seven give only the
        // first five. A missing entry or a null photo list gives five nulls.
        AnswerCardEntity entity = (AnswerCardEntity) HomeworkDataManager.getInstance().getAnswerCardMap().get(questionId);
        List<String> photos = null;
        if (entity != null) {
            photos = entity.getAnswerPhoto();
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }
        //最多5张照片
        int size = photos.size();
        int max = 5;
        answerPhotos = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            if (i < size) {
                answerPhotos.add(photos.get(i));
            } else {
                answerPhotos.add(null);
            }
        }
    }

    /**
     * 设置裁剪视图
     */
    private void setupCropView() {
        mCropImageView.setGuidelines(2);
        mCropImageView.showCropWindow();
        //读取待裁剪的图片
        cropBitmap = BitmapUtils.decodeFile(filePath);
        if (cropBitmap != null) {
            mCropImageView.setImageBitmap(cropBitmap);
            bitmapLoaded = true;
        } else {
            bitmapLoaded = false;
        }
    }

    /**
     * 保存裁剪图片
     */
    public void saveCroppedImage() {
        //获取裁剪结果
        CropperImage croppedImage = mCropImageView.getCroppedImage();
        // Nothing happens if the crop view returns no result or the fragment is detached. The crop
        // is rotated by -90 degrees before it is stored. Its name is the current time to the
        // second, for example "2024-01-05 14.03.09.jpg", where kk counts hours 1 to 24. The new
        // path goes into the first empty slot and is appended to the store entry. When all five
        // slots are full, the image is still inserted but nothing is recorded.
        if (croppedImage != null && getActivity() != null) {
            //旋转-90度
            Bitmap bitmap = BitmapRotator.rotate(croppedImage.getBitmap(), -90);
            long currentTime = System.currentTimeMillis();
            String time = DateFormat.format("yyyy-MM-dd kk.mm.ss", currentTime).toString();
            String imageName = time + ".jpg";
            //保存到本地媒体数据库
            ImageUrlUtils.insertImage(getActivity().getContentResolver(), imageName, currentTime,
                    Constants.CROP_PIC_DIR, imageName, bitmap, null);

            //更新当前题目裁剪的图片地址（用于显示）
            int size = answerPhotos.size();
            for (int i = 0; i < size; i++) {
                //获取当前实际完整URL
                String path = answerPhotos.get(i);
                if (TextUtils.isEmpty(path)) {
                    path = Constants.CROP_PIC_DIR + imageName;
                    answerPhotos.set(i, path);
                    //获取答题卡属性集合
                    AnswerCardEntity entity = (AnswerCardEntity) HomeworkDataManager.getInstance().getAnswerCardMap().get(questionId);
                    if (entity != null) {
                        entity.getAnswerPhoto().add(path);
                    }
                    break;
                }
            }
            //更新裁剪按钮状态
            updateCropButton();
            //刷新裁剪适配器
            cropPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新裁剪按钮状态
     */
    private void updateCropButton() {
        // The crop button is visible exactly when some slot is null or empty. Example: [a, b,
        // null, null, null] shows it; five filled slots hide it. initData and onItemClick call
        // this after setControlsVisible(true), which had unconditionally shown the button.
        int size = answerPhotos.size();
        boolean emptyCrop = false;
        for (int i = 0; i < size; i++) {
            if (TextUtils.isEmpty(answerPhotos.get(i))) {
                emptyCrop = true;
                break;
            }
        }
        if (emptyCrop) {
            mTvCropPhoto.setVisibility(View.VISIBLE);
        } else {
            mTvCropPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * 切换控件可见性
     *
     * @param visible 是否可见，否则只显示退出文本
     */
    private void setControlsVisible(boolean visible) {
        // true restores the crop, upload and rotate controls and hides exit; false leaves only
        // exit visible. Both branches set the same retry text.
        if (visible) {
            if (mTvCropPhoto != null) {
                mTvCropPhoto.setVisibility(View.VISIBLE);
            }
            if (mTvUpload != null) {
                mTvUpload.setVisibility(View.VISIBLE);
            }
            if (mTvRotation != null) {
                mTvRotation.setVisibility(View.VISIBLE);
            }
            if (mTvExit != null) {
                mTvExit.setVisibility(View.GONE);
            }
            if (mTvRetry != null) {
                mTvRetry.setText(R.string.text_retry_take_photo);
            }
        } else {
            if (mTvCropPhoto != null) {
                mTvCropPhoto.setVisibility(View.GONE);
            }
            if (mTvUpload != null) {
                mTvUpload.setVisibility(View.GONE);
            }
            if (mTvRotation != null) {
                mTvRotation.setVisibility(View.GONE);
            }
            if (mTvExit != null) {
                mTvExit.setVisibility(View.VISIBLE);
            }
            if (mTvRetry != null) {
                mTvRetry.setText(R.string.text_retry_take_photo);
            }
        }
    }

    /**
     * 刷新题目列表并发送照片更新事件
     */
    private void refreshQuestionList() {
        //显示旋转提示（答题卡）
        if (PhotoTipsPrefs.getInstance().isShowRotateGuide()) {
            //显示旋转引导
            showRotateGuide();
        }
        //获取更新后的题目属性列表
        answerCards = HomeworkDataManager.getInstance().getAnswerCards(questionId);
        //显示题目列表
        questionIndexAdapter.setAnswerCards(answerCards);
        // The cards are reloaded from the store so the question list reflects URLs just replaced
        // by replaceAnswerPhoto. This runs after every upload success or failure.
        mRecyclerView.setAdapter(questionIndexAdapter);
        questionIndexAdapter.notifyDataSetChanged();
        //清除已选定区域
        if (mCropImageView != null) {
            mCropImageView.resetCropView();
            mCropImageView.clearCropRect();
        }

        //筛选已上传的原始照片
        List<String> list = new ArrayList<>();
        // Only non-empty slots without "huiKe/crop_pic", the uploaded photos, go into event 516.
        // For example, [urlA, cropB, null, null, null] posts [urlA], leaving out the crop that is
        // still local.
        int size = answerPhotos.size();
        for (int i = 0; i < size; i++) {
            //获取当前实际完整URL
            String path = answerPhotos.get(i);
            boolean needUpload = !TextUtils.isEmpty(path);
            if (needUpload) {
                boolean isOriginal = !path.contains("huiKe/crop_pic");
                if (isOriginal) {
                    list.add(path);
                }
            }
        }
        //发送更新事件
        AnswerUpdateEvent answerUpdateEvent = new AnswerUpdateEvent(questionId, list);
        EventBus.getDefault().post(new EventCenter(516, answerUpdateEvent));
        //关闭顶部进度指示框
        dismissProgressDialog();
        //设置控件可见
        setControlsVisible(false);
    }

    /**
     * 替换答题卡照片地址
     *
     * @param tempUrl 本地裁剪地址
     * @param realUrl 上传后的地址
     */
    private void replaceAnswerPhoto(String tempUrl, String realUrl) {
        // Only the first occurrence of tempUrl is replaced. If there is no entry or the list lacks
        // tempUrl, nothing changes.
        AnswerCardEntity entity = (AnswerCardEntity) HomeworkDataManager.getInstance().getAnswerCardMap().get(questionId);
        if (entity != null) {
            List<String> list = entity.getAnswerPhoto();
            if (list.contains(tempUrl)) {
                int index = list.indexOf(tempUrl);
                if (index >= 0) {
                    //更新原始题目图片地址
                    list.set(index, realUrl);
                }
            }
        }
    }

    /**
     * 显示图片裁剪引导
     */
    private void showPhotoGuide() {
        GuideDialog guideDialog = new GuideDialog(getActivity());
        // The dialog shows three items. The first is shifted left by spacing_normal. The dialog
        // cannot be cancelled, and dismissing it clears the crop-guide flag.
        GuideDialog.GuideItem guide_1 = new GuideDialog.GuideItem(R.drawable.ic_guide_1, Gravity.BOTTOM | Gravity
                .RIGHT);
        guide_1.setOffset(-(int) mContext.getResources().getDimension(R.dimen.spacing_normal), 0);
        guideDialog.addGuideItems(new GuideDialog.GuideItem[]{guide_1});
        GuideDialog.GuideItem guide_2 = new GuideDialog.GuideItem(R.drawable.ic_guide_2, Gravity.TOP | Gravity.RIGHT);
        guideDialog.addGuideItems(new GuideDialog.GuideItem[]{guide_2});
        GuideDialog.GuideItem guide_3 = new GuideDialog.GuideItem(R.drawable.ic_guide_3, Gravity.BOTTOM | Gravity
                .CENTER_HORIZONTAL);
        guideDialog.addGuideItems(new GuideDialog.GuideItem[]{guide_3});
        guideDialog.setCancelable(false);
        guideDialog.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PhotoTipsPrefs.getInstance().setShowCropGuide(false);
            }
        });
    }

    /**
     * 显示旋转引导
     */
    private void showRotateGuide() {
        GuideDialog guideDialog = new GuideDialog(getActivity());
        // The dialog shows two items, with the second shifted right by spacing_normal. Dismissing
        // it clears the rotate-guide flag, which both onMoreClick and refreshQuestionList check.
        GuideDialog.GuideItem guide_5 = new GuideDialog.GuideItem(R.drawable.ic_guide_5, Gravity.TOP | Gravity.RIGHT);
        guideDialog.addGuideItems(new GuideDialog.GuideItem[]{guide_5});

        GuideDialog.GuideItem guide_6 = new GuideDialog.GuideItem(R.drawable.ic_guide_6, Gravity.BOTTOM | Gravity
                .LEFT);
        guide_6.setOffset((int) mContext.getResources().getDimension(R.dimen.spacing_normal), 0);
        guideDialog.addGuideItems(new GuideDialog.GuideItem[]{guide_6});
        guideDialog.setCancelable(false);
        guideDialog.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PhotoTipsPrefs.getInstance().setShowRotateGuide(false);
            }
        });
    }

    /**
     * 保存或退出
     */
    private void saveOrExit() {
        // bitmapLoaded is false only when setupCropView could not decode filePath.
        if (bitmapLoaded) {
            saveCroppedImage();
        } else if (getActivity() != null) {
            showToast(R.string.error_crop);
            getActivity().finish();
        }
    }

    /**
     * 保存前，检查权限
     */
    public void checkStoragePermission() {
        // Request code 1 is shared by the permission request and the app-settings dialog, so
        // onActivityResult can re-check after the user returns from settings.
        boolean hasPermission = PermissionHelper.hasPermissions(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (hasPermission) {
            //有权限
            saveOrExit();
        } else {
            //没有权限，需要申请
            PermissionHelper.requestPermissions(this, getString(R.string.rationale_storage_permission), 1,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode is not checked, so any grant delivered to this callback leads to a save.
        saveOrExit();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //没有权限，弹出应用信息页面，提示用户权限的重要性
        PermissionHelper.showAppSettingsDialog(this, getString(R.string.rationale_storage_permission),
                getString(R.string.rationale_title), getString(android.R.string.ok),
                getString(android.R.string.cancel), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            //从权限设置页返回后重新检查权限
            checkStoragePermission();
        }
    }
}
