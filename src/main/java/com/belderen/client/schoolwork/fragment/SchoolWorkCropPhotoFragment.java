/*
 * Lets the user crop a photo into up to five answer-photo slots for one subjective question, then
 * uploads the cropped images and writes the result back into that question's answer card. The
 * shared state is answerPhotos, which maps slot keys 0 to 4 to a path or to null. A path
 * containing "huiKe/crop_pic" counts as a local crop waiting for upload, and any other path counts
 * as a remote photo. The screen has two modes. Crop mode shows cropPhotoAdapter with the crop,
 * upload and rotate buttons. Question-list mode shows questionIndexAdapter, and picking a question
 * from it returns to crop mode. Each upload callback calls commitAnswerPhotos, which rebuilds the
 * question's photo list, posts an event and switches to list mode.
 */
package com.belderen.client.schoolwork.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.SparseArray;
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
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.schoolwork.adapter.SchoolWorkCropPhotoAdapter;
import com.belderen.client.schoolwork.adapter.SchoolWorkQuestionIndexAdapter;
import com.belderen.client.schoolwork.contract.PhotoUploadContract.PhotoUploadCallback;
import com.belderen.client.schoolwork.contract.PhotoUploadContract.PhotoUploadView;
import com.belderen.client.schoolwork.event.PhotoEventPayload;
import com.belderen.client.schoolwork.model.entity.ExerciseAnswerCardProvider;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.schoolwork.presenter.PhotoUploadPresenter;
import com.belderen.client.toolbox.guide.GuideDialog;
import com.belderen.client.toolbox.utils.BitmapUtils;
import com.belderen.client.toolbox.utils.Constants;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.photoview.PhotoView;
import com.belderen.client.toolbox.view.photoview.PhotoViewInfo;
import com.belderen.client.toolbox.view.photoview.RoundCornerTransform;
import com.jakewharton.rxbinding2.view.RxView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SchoolWorkCropPhotoFragment extends BaseFragment implements PhotoUploadCallback, SchoolWorkCropPhotoAdapter.CropPhotoListener, SchoolWorkQuestionIndexAdapter.IndexClickListener {
    @BindView(R.id.CropImageView)
    CropImageView mCropImageView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_crop_photo)
    TextView mTvCropPhoto;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;

    private SchoolWorkQuestionIndexAdapter questionIndexAdapter;
    private SchoolWorkCropPhotoAdapter cropPhotoAdapter;
    /**
     * Slot key to photo path, filled as keys 0 to 4 whenever a question is shown, with null
     * marking an empty slot. Code here reads it with get(i) for i below size(), which finds every
     * slot only while the keys stay 0..size-1.
     */
    private SparseArray<String> answerPhotos;
    /**
     * Holds only the non-objective answer results of the current exercise, keyed by task question
     * index. Its getAnswerPhoto lists are edited in place by saves, deletes and commits.
     */
    private SparseArray<SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> exerciseAnswerResults;
    private int taskExerciseIndex;
    private int taskQuestionIndex;
    private int exerciseQuestionIndex;
    private String filePath;
    /**
     * Non-null when the photo came as bytes, and then the retry button offers a new camera shot.
     * When null, the image is decoded from filePath and retry offers to pick another photo.
     */
    private byte[] bitmapBytes;
    @BindView(R.id.tv_rotation)
    TextView mTvRotation;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    private Bitmap bitmap;
    /**
     * When false, the crop button shows an error toast and closes the activity instead of
     * cropping.
     */
    private boolean bitmapLoaded = true;

    /**
     * 上传服务
     */
    private PhotoUploadView presenter;

    /**
     * 上传的编号
     */
    private int uploadIndex;

    /**
     * 已上传的图片
     */
    private List<String> uploadedPhotos;

    /**
     * 裁剪图片集合
     */
    private List<String> cropPhotos;

    /**
     * 远程图片
     */
    private List<String> remotePhotos;

    /**
     * The argument keys written here must match the ones read in initViews. taskExerciseIndex is
     * read back there as a 1-based position in the provider's answer card list.
     */
    public static SchoolWorkCropPhotoFragment newInstance(int taskExerciseIndex, int taskQuestionIndex, int exerciseQuestionIndex,
                                                          String filePath, byte[] bitmapByte) {
        SchoolWorkCropPhotoFragment fragment = new SchoolWorkCropPhotoFragment();
        Bundle args = new Bundle();
        args.putInt("taskExerciseIndex", taskExerciseIndex);
        args.putInt("task_question_index", taskQuestionIndex);
        args.putInt("exercise_question_index", exerciseQuestionIndex);
        args.putString("file_path", filePath);
        args.putByteArray("bitmap_Byte", bitmapByte);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schoolwork_crop_photo;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 上传服务
        new PhotoUploadPresenter(mContext, this);
    }

    @Override
    protected void initViews() {
        // Everything below depends on these arguments, so the fragment must be created through
        // newInstance.
        Bundle args = getArguments();
        taskExerciseIndex = args.getInt("taskExerciseIndex");
        taskQuestionIndex = args.getInt("task_question_index");
        exerciseQuestionIndex = args.getInt("exercise_question_index");
        filePath = args.getString("file_path");
        bitmapBytes = args.getByteArray("bitmap_Byte");

        uploadedPhotos = new ArrayList<>();
        exerciseAnswerResults = new SparseArray<>();
        // The size check guards the 1-based lookup. For example, taskExerciseIndex 3 needs at
        // least three cards and reads element 2. Without matching cards the map stays empty and
        // the question list is empty.
        if (ExerciseAnswerCardProvider.getInstances().getOriginAnswerCards() != null &&
                ExerciseAnswerCardProvider.getInstances().getOriginAnswerCards().size() > taskExerciseIndex - 1) {
            List<SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerCards = ExerciseAnswerCardProvider.getInstances().getOriginAnswerCards().get(taskExerciseIndex - 1).getExerciseAnswerResult();
            for (SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity exerciseAnswerResultEntity : answerCards) {
                if (!exerciseAnswerResultEntity.isQuestionIsObjective()) {
                    exerciseAnswerResults.put(exerciseAnswerResultEntity.getTaskQuestionIndex(), exerciseAnswerResultEntity);
                }
            }
        }
        // 初始化
        mCropImageView.setGuidelines(2);
        if (bitmapBytes != null) {
            // Decoding targets half the screen width, so a 1080-pixel-wide screen asks for 540.
            // The image is then rotated by the degree BitmapUtils reports for filePath.
            int reqWidth = getResources().getDisplayMetrics().widthPixels / 2;
            Bitmap scaledBitmap = BitmapUtils.decodeByteArray(bitmapBytes, reqWidth);
            int rotateDegree = BitmapUtils.getRotateDegree(filePath);
            bitmap = BitmapUtils.rotateBitmap(scaledBitmap, rotateDegree);
        } else {
            bitmap = BitmapUtils.decodeFile(filePath);
        }
        // A failed decode leaves the crop view empty and makes the crop button close the screen.
        if (bitmap != null) {
            mCropImageView.setImageBitmap(bitmap);
            bitmapLoaded = true;
        } else {
            bitmapLoaded = false;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        questionIndexAdapter = new SchoolWorkQuestionIndexAdapter(mContext);
        questionIndexAdapter.setAnswerCards(exerciseAnswerResults);
        questionIndexAdapter.setListener(this);
        cropPhotoAdapter = new SchoolWorkCropPhotoAdapter(mContext);
        cropPhotoAdapter.setListener(this);
        setActionButtonsVisible(true);

        mCropImageView.showCropOverlay();
        List<String> answerPhoto = null;
        // A question with no entry in the map, or with a null photo list, starts with five empty
        // slots.
        if (questionIndexAdapter.getAnswerCards().indexOfKey(taskQuestionIndex) >= 0) {
            answerPhoto = questionIndexAdapter.getAnswerCards().get(taskQuestionIndex).getAnswerPhoto();
        }
        if (answerPhoto == null) {
            answerPhoto = new ArrayList<>();
        }
        int pictureNum = answerPhoto.size();
        answerPhotos = new SparseArray<>();
        // Only the first five saved photos get slots. If a question has three photos, slots 0 to 2
        // hold them and slots 3 and 4 are null.
        for (int i = 0; i < 5; i++) {
            if (i < pictureNum) {
                answerPhotos.put(i, answerPhoto.get(i));
            } else {
                answerPhotos.put(i, null);
            }
        }

        collectRemotePhotos();
        cropPhotoAdapter.setPhotoPaths(answerPhotos);
        cropPhotoAdapter.setQuestionIndex(taskQuestionIndex);
        mRecyclerView.setAdapter(cropPhotoAdapter);
        updateCropButton();
        if (PhotoTipsPrefs.getInstance().isShowCropGuide()) {
            showCropGuide();
        }
        setupCropButton();
        setupUploadButton();
    }

    private void collectRemotePhotos() {
        // Rebuilds remotePhotos in place from the current slots. It keeps every non-empty path
        // without the crop marker, because commitAnswerPhotos adds these back after the pending
        // crops.
        final int photoSize = answerPhotos.size();
        if (remotePhotos != null) {
            remotePhotos.clear();
        } else {
            remotePhotos = new ArrayList<>();
        }
        for (int i = 0; i < photoSize; i++) {
            String answerPhotoItem = answerPhotos.get(i);
            if (TextUtils.isEmpty(answerPhotoItem) || answerPhotoItem.contains("huiKe/crop_pic")) {
                continue;
            }
            remotePhotos.add(answerPhotoItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only once, and the field is nulled so later code cannot reach the
        // recycled image.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
        // presenter is assigned only through setPresenter, so this check covers the case where
        // that call never happened.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @OnClick({R.id.tv_rotation, R.id.tv_retry, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rotation:
                mCropImageView.rotateImage(90);
                break;
            case R.id.tv_retry: {
                String strRetrySelect = mContext.getString(R.string.text_retry_select_photo);
                String strRetryCamera = mContext.getString(R.string.text_retry_take_photo);
                // The branch is picked by comparing the button's current label with the two string
                // resources. setActionButtonsVisible picks the label from bitmapBytes, so a
                // camera-sourced photo pops back to the previous fragment and a picked photo
                // closes the activity and posts event 536.
                String textRetry = mTvRetry.getText().toString().trim();
                if (textRetry.equals(strRetrySelect)) {
                    getActivity().finish();
                    EventBus.getDefault().post(new EventCenter(536));
                } else if (textRetry.equals(strRetryCamera)) {
                    getHostFragmentManager().popBackStack();
                }
                break;
            }
            case R.id.tv_exit: {
                getActivity().finish();
                break;
            }
        }
    }

    private void setupUploadButton() {
        // throttleFirst lets through the first click in each 500 ms window, so a quick double tap
        // cannot start two uploads. uploadedPhotos is reset for each new round.
        RxView.clicks(mTvUpload).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                uploadedPhotos.clear();
                final int photoSize = answerPhotos.size();
                if (cropPhotos != null) {
                    cropPhotos.clear();
                } else {
                    cropPhotos = new ArrayList<>();
                }
                for (int i = 0; i < photoSize; i++) {
                    String answerPhotoItem = answerPhotos.get(i);
                    // Only local crops go to the presenter. Remote photos are already stored and
                    // are skipped.
                    if (TextUtils.isEmpty(answerPhotoItem) || !answerPhotoItem.contains("huiKe/crop_pic")) {
                        continue;
                    }
                    cropPhotos.add(answerPhotoItem);
                }
                // The loading dialog cannot be dismissed here. It is closed by hideLoading in the
                // upload callbacks.
                if (cropPhotos.size() > 0) {
                    showLoading();
                    setLoadingCancelable(false);
                    presenter.uploadPhotos(cropPhotos, 3);
                } else {
                    showToast(R.string.error_nothing_new_crop);
                }
            }
        });
    }

    private void setupCropButton() {
        RxView.clicks(mTvCropPhoto).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (bitmapLoaded) {
                    saveCroppedImage();
                } else {
                    showToast(R.string.error_crop);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onMoreClick() {
        if (PhotoTipsPrefs.getInstance().isShowUploadGuide()) {
            showUploadGuide();
        }
        // Switches to question-list mode. Clearing answerPhotos leaves no slots until a question
        // is picked in onItemClick.
        setActionButtonsVisible(false);
        mCropImageView.clearImage();
        mCropImageView.hideCropOverlay();
        answerPhotos.clear();
        questionIndexAdapter.setAnswerCards(exerciseAnswerResults);
        mRecyclerView.setAdapter(questionIndexAdapter);
        questionIndexAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick(View view, String remoteFile) {
        // The path is removed from the answer card only when the current question has an entry
        // that contains it. updateCropButton then rereads answerPhotos.
        if (exerciseAnswerResults.indexOfKey(taskQuestionIndex) >= 0 &&
                exerciseAnswerResults.get(taskQuestionIndex).getAnswerPhoto().contains(remoteFile)) {
            exerciseAnswerResults.get(taskQuestionIndex).getAnswerPhoto().remove(remoteFile);
        }
        updateCropButton();
        // Only remote deletions update remotePhotos and post event 546 with the question's photo
        // list. A deleted local crop posts nothing.
        if (remoteFile != null && !remoteFile.contains("huiKe/crop_pic")) {
            remotePhotos.remove(remoteFile);
            if (exerciseAnswerResults.indexOfKey(taskQuestionIndex) >= 0) {
                PhotoEventPayload eventPayload = new PhotoEventPayload(taskQuestionIndex, exerciseAnswerResults.get(taskQuestionIndex).getAnswerPhoto());
                EventBus.getDefault().post(new EventCenter(546, eventPayload));
            }
        }

    }

    @Override
    public void onPhotoClick(PhotoView view, int position, String remoteFile) {
        // Local crops load as given. A remote path is first passed through
        // ImageUrlUtils.getSizedUrl with the code "P19201080". Both use rounded corners and show
        // default_error if the load fails.
        if (remoteFile.contains("huiKe/crop_pic")) {
            RequestOptions options = new RequestOptions().error(R.drawable.default_error).transform(new RoundCornerTransform(mContext, 90.0F));
            Glide.with(mContext).load(remoteFile).apply(options).into(mPhotoView);
        } else {
            RequestOptions options = new RequestOptions().error(R.drawable.default_error).transform(new RoundCornerTransform(mContext, 90.0F));
            Glide.with(mContext).load(ImageUrlUtils.getSizedUrl(remoteFile, "P19201080")).apply(options).into(mPhotoView);
        }
        final PhotoViewInfo info = view.getInfo();
        // The enlarged view is shown and animated out of the thumbnail's position after 200 ms
        // rather than at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPhotoView.setVisibility(View.VISIBLE);
                mPhotoView.setImageDrawable(mPhotoView.getDrawable());
                mPhotoView.animateFrom(info);
            }
        }, 200L);
        mPhotoView.enable();
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoView.animateTo(info, new Runnable() {
                    @Override
                    public void run() {
                        // mPhotoView can be null by the time the closing animation ends, because
                        // unbinding clears the field.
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
        setActionButtonsVisible(true);
        mCropImageView.showCropOverlay();
        // position is an index into the sparse array in key order, not a question key. valueAt
        // turns it into the chosen answer result, whose indices become the current question.
        taskQuestionIndex = questionIndexAdapter.getAnswerCards().valueAt(position).getTaskQuestionIndex();
        exerciseQuestionIndex = questionIndexAdapter.getAnswerCards().valueAt(position).getExerciseQuestionIndex();
        List<String> answerPhoto = questionIndexAdapter.getAnswerCards().valueAt(position).getAnswerPhoto();
        // Rebuilds the five slots exactly as initViews does, but for the chosen question.
        int pictureNum = answerPhoto.size();
        answerPhotos.clear();
        for (int i = 0; i < 5; i++) {
            if (i < pictureNum) {
                answerPhotos.put(i, answerPhoto.get(i));
            } else {
                answerPhotos.put(i, null);
            }
        }
        collectRemotePhotos();
        cropPhotoAdapter.setPhotoPaths(answerPhotos);
        cropPhotoAdapter.setQuestionIndex(taskQuestionIndex);
        mRecyclerView.setAdapter(cropPhotoAdapter);
        cropPhotoAdapter.notifyDataSetChanged();
        updateCropButton();
    }

    public void saveCroppedImage() {
        CropperImage croppedImage = mCropImageView.getCroppedImage();
        // A null crop means nothing is saved and no slot changes.
        if (croppedImage == null) {
            return;
        }
        // The cropped bitmap is rotated by -90 degrees before it is stored.
        int degrees = -90;
        Bitmap finaBitmap = BitmapRotator.rotate(croppedImage.getBitmap(), degrees);
        final long dateTaken = System.currentTimeMillis();
        // The file name is the capture time in the form year-month-day hour.minute.second with a
        // .jpg ending, and the same name is reused for the slot path.
        final String filename = DateFormat.format("yyyy-MM-dd kk.mm.ss", dateTaken).toString() + ".jpg";
        ImageUrlUtils.addImage(getActivity().getContentResolver(), filename, dateTaken, Constants.CROP_PHOTO_DIR, filename, finaBitmap, null);

        final int photoSize = answerPhotos.size();
        String answerPhotoItem;
        // The new path goes into the first empty slot in key order, and the loop breaks so only
        // one slot is filled. If all five slots are full, the image is still saved but no slot or
        // answer card changes.
        for (int i = 0; i < photoSize; i++) {
            answerPhotoItem = answerPhotos.get(i);
            if (!TextUtils.isEmpty(answerPhotoItem)) {
                continue;
            }
            answerPhotoItem = Constants.CROP_PHOTO_DIR + filename;
            answerPhotos.put(i, answerPhotoItem);
            // A slot filled here also adds the path to the question's answer photo list, so delete
            // and commit see it.
            if (exerciseAnswerResults.indexOfKey(taskQuestionIndex) >= 0) {
                exerciseAnswerResults.get(taskQuestionIndex).getAnswerPhoto().add(answerPhotoItem);
            }
            break;
        }

        updateCropButton();
        cropPhotoAdapter.notifyDataSetChanged();
    }

    private void updateCropButton() {
        boolean hasEmptyPhotos = false;
        final int photoSize = answerPhotos.size();
        // The crop button stays visible while any slot is empty. With all five filled, or with no
        // slots at all after onMoreClick, it is hidden.
        for (int i = 0; i < photoSize; i++) {
            String answerPhoto = answerPhotos.get(i);
            if (TextUtils.isEmpty(answerPhoto)) {
                hasEmptyPhotos = true;
                break;
            }
        }
        if (!hasEmptyPhotos) {
            mTvCropPhoto.setVisibility(View.GONE);
        } else {
            mTvCropPhoto.setVisibility(View.VISIBLE);
        }
    }

    private void setActionButtonsVisible(boolean isOperation) {
        // true means crop mode, with crop, upload and rotate shown and exit hidden. false means
        // question-list mode, which reverses this. The null checks cover calls made while views
        // are unbound.
        if (isOperation) {
            if (mTvCropPhoto != null) mTvCropPhoto.setVisibility(View.VISIBLE);
            if (mTvUpload != null) mTvUpload.setVisibility(View.VISIBLE);
            if (mTvRotation != null) mTvRotation.setVisibility(View.VISIBLE);
            if (mTvExit != null) mTvExit.setVisibility(View.GONE);
            if (mTvRetry != null) {
                // The retry label does not depend on the mode. It always follows the photo source,
                // and onClick relies on that label to choose its action.
                if (bitmapBytes != null) {
                    mTvRetry.setText(R.string.text_retry_take_photo);
                } else {
                    mTvRetry.setText(R.string.text_retry_select_photo);
                }
            }
        } else {
            if (mTvCropPhoto != null) mTvCropPhoto.setVisibility(View.GONE);
            if (mTvUpload != null) mTvUpload.setVisibility(View.GONE);
            if (mTvRotation != null) mTvRotation.setVisibility(View.GONE);
            if (mTvExit != null) mTvExit.setVisibility(View.VISIBLE);
            if (mTvRetry != null) {
                if (bitmapBytes != null) {
                    mTvRetry.setText(R.string.text_retry_take_photo);
                } else {
                    mTvRetry.setText(R.string.text_retry_select_photo);
                }
            }
        }
    }

    /**
     * 提交拍照的剪题图片
     */
    private void commitAnswerPhotos() {
        if (PhotoTipsPrefs.getInstance().isShowUploadGuide()) {
            showUploadGuide();
        }
        // Collects the crops still in slots. onUploadSuccess nulls the uploaded slot first, so the
        // image just uploaded shows up through uploadedPhotos and not here.
        List<String> commitPhotos = new ArrayList<>();
        final int photoSize = answerPhotos.size();
        for (int i = 0; i < photoSize; i++) {
            String answerPhotoItem = answerPhotos.get(i);
            if (TextUtils.isEmpty(answerPhotoItem) || !answerPhotoItem.contains("huiKe/crop_pic")) {
                continue;
            }
            commitPhotos.add(answerPhotoItem);
        }
        List<String> remotePhotoItems = new ArrayList<>();
        // A question missing from the map posts an empty list in the event and leaves no answer
        // card changed.
        if (exerciseAnswerResults.indexOfKey(taskQuestionIndex) >= 0) {
            remotePhotoItems = exerciseAnswerResults.get(taskQuestionIndex).getAnswerPhoto();
            // getAnswerPhoto's own list is cleared and refilled in place. The order is pending
            // crops, then remote photos from when the question was shown, then paths uploaded in this
            // round.
            remotePhotoItems.clear();
            remotePhotoItems.addAll(commitPhotos);
            remotePhotoItems.addAll(remotePhotos);
            remotePhotoItems.addAll(uploadedPhotos);
            exerciseAnswerResults.get(taskQuestionIndex).setAnswerPhoto(remotePhotoItems);
        }
        questionIndexAdapter.setAnswerCards(exerciseAnswerResults);
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(questionIndexAdapter);
        }
        questionIndexAdapter.notifyDataSetChanged();
        if (mCropImageView != null) {
            mCropImageView.clearImage();
            mCropImageView.hideCropOverlay();
        }

        // Event 516 carries the question index and its rebuilt photo list.
        PhotoEventPayload eventPayload = new PhotoEventPayload(taskQuestionIndex, remotePhotoItems);
        EventBus.getDefault().post(new EventCenter(516, eventPayload));

        // The last step always ends in question-list mode with the loading dialog closed, whether
        // the upload succeeded or failed.
        hideLoading();
        setActionButtonsVisible(false);
    }

    private void showCropGuide() {
        GuideDialog guideDialog = new GuideDialog(getActivity());
        GuideDialog.GuideItem item1 = new GuideDialog.GuideItem(R.drawable.ic_guide_1, Gravity.RIGHT | Gravity.BOTTOM);
        int dimensionPixelSize = (int) mContext.getResources().getDimension(R.dimen.spacing_normal);
        item1.setOffset(-dimensionPixelSize, 0);
        guideDialog.addItems(item1);
        guideDialog.addItems(new GuideDialog.GuideItem(R.drawable.ic_guide_2, Gravity.RIGHT | Gravity.TOP));
        guideDialog.addItems(new GuideDialog.GuideItem(R.drawable.ic_guide_3, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        guideDialog.setCancelable(false);
        // The guide is shown again on later visits until it is dismissed once, because the dismiss
        // listener clears the preference.
        guideDialog.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PhotoTipsPrefs.getInstance().setShowCropGuide(false);
            }
        });
    }

    private void showUploadGuide() {
        GuideDialog guideDialog = new GuideDialog(getActivity());
        guideDialog.addItems(new GuideDialog.GuideItem(R.drawable.ic_guide_5, Gravity.TOP | Gravity.RIGHT));
        GuideDialog.GuideItem i = new GuideDialog.GuideItem(R.drawable.ic_guide_6, Gravity.LEFT | Gravity.BOTTOM);
        int dimensionPixelSize = (int) mContext.getResources().getDimension(R.dimen.spacing_normal);
        i.setOffset(dimensionPixelSize, 0);
        guideDialog.addItems(i);
        guideDialog.setCancelable(false);
        // Like the crop guide, this one stops appearing only after a dismiss clears its
        // preference.
        guideDialog.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PhotoTipsPrefs.getInstance().setShowUploadGuide(false);
            }
        });
    }

    @Override
    public void onUploadSuccess(boolean isTask, int index, String remoteUrl, String filePath) {
        hideLoading();
        // index refers to cropPhotos from the latest upload round. An index outside it ends the
        // callback with no change apart from closing the loading dialog.
        if (cropPhotos == null || cropPhotos.size() <= index) {
            return;
        }
        // SparseArray.indexOfValue compares by identity, so this finds the slot that holds the
        // very string object put into cropPhotos. Because the keys are 0 to 4, the position found
        // is also the key. For example, with crops in slots 2 and 4, index 1 gives slot 4.
        uploadIndex = answerPhotos.indexOfValue(cropPhotos.get(index));
        // The callback's filePath, not remoteUrl, is what commitAnswerPhotos later adds to the
        // answer list.
        uploadedPhotos.add(filePath);
        answerPhotos.put(uploadIndex, null);
        boolean hasCropPhotos = false;
        final int photoSize = answerPhotos.size();
        for (int i = 0; i < photoSize; i++) {
            String answerPhotoItem = answerPhotos.get(i);
            if (!TextUtils.isEmpty(answerPhotoItem) && answerPhotoItem.contains("huiKe/crop_pic")) {
                hasCropPhotos = true;
                break;
            }
        }
        // The success message appears only once no crop is left in any slot, and it is formatted
        // with taskQuestionIndex.
        commitAnswerPhotos();
        if (!hasCropPhotos) {
            showMessage(mContext.getString(R.string.text_upload_file_success, taskQuestionIndex));
        }
    }

    @Override
    public void onUploadFailure(boolean isTask, int index) {
        hideLoading();
        // The failure message shows a 1-based position, so index 0 appears as 1. The remaining
        // crops are still committed, which moves the screen to list mode.
        showMessage(mContext.getString(R.string.error_position_upload_failure, index + 1));
        commitAnswerPhotos();
    }

    /**
     * This is the only place presenter gets a value. Uploads and the release in onDestroy depend
     * on it.
     */
    @Override
    public void setPresenter(PhotoUploadView presenter) {
        this.presenter = presenter;
    }
}
