/*
 * Shows one sub-question of a homework exercise and records the student's answer on an answer card
 * that other screens receive through EventBus. newInstance packs both entities as JSON into the
 * arguments, initViewsAndEvents parses them back into this fragment's own copies, and refreshUI
 * then builds one of two layouts. Objective questions get a vertical option list, where a tap
 * stores a single answer. Other questions get a five-column photo grid whose answers are uploaded
 * images. Photo flows run through activities whose request codes onActivityResult tells apart:
 * album results go to cropping, crop or camera results go to actionUpload, and preview results may
 * remove photos. After each answer or photo change the whole card is posted as an event.
 */
package com.belderen.client.homework.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.camera.TakePhotoActivity;
import com.belderen.client.homework.mvp.model.HomeworkAnswerSheetEntity;
import com.belderen.client.homework.mvp.model.HomeworkExerciseEntity;
import com.belderen.client.homework.ui.activity.PhotoPreviewActivity;
import com.belderen.client.homework.ui.adapter.HomeworkExerciseAdapter;
import com.belderen.client.homework.ui.adapter.HomeworkChildExerciseWithImageAdapter;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.mine.model.entity.UploadFileEntity;
import com.belderen.client.mine.ui.activity.CropPhotoActivity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.GridSpacingItemDecoration;
import com.belderen.client.toolbox.utils.Const;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class HomeworkChildExerciseFragment extends BaseFragment implements HomeworkChildExerciseWithImageAdapter.ItemClickListener, HomeworkExerciseAdapter.ItemClickListener {
    /**
     * Bundle keys written by newInstance and read back in initViewsAndEvents; both sides must use
     * the same string for a value to survive.
     */
    private static final String ARG_QUESTION_INFO = "question_info";
    private static final String ARG_ANSWER_CARD_INFO = "answer_card_info";
    private static final String ARG_TASK_QUESTION_INDEX = "taskQuestionIndex";
    private static final String ARG_TASK_QUESTION_SUMTOTAL = "taskQuestionSumTotal";

    private static final String ARG_TITLE = "title";
    private static final String ARG_CHILD_POSITION = "child_position";
    private static final String ARG_CHILD_TOTAL = "child_total";
    /**
     * Request codes let onActivityResult tell the steps apart: an album pick leads to a crop
     * request, crop and camera results lead to an upload, and the preview result can shrink the
     * photo list.
     */
    private static final int REQUEST_ALBUM = 113;
    private static final int REQUEST_CAMERA = 114;
    private static final int REQUEST_CROP = 115;
    private static final int REQUEST_REMOVE_PHOTO = 116;
    /**
     * Stays null when newInstance got a null entity, because the argument is then never written;
     * refreshUI returns early in that case and builds no list.
     */
    private HomeworkExerciseEntity.DataEntity.ResultEntity.QuestionEntity mCurrentQuestionEntity;//当前子试题对象
    /**
     * Mutated in place by option taps, uploads and photo removal, then posted whole as the payload
     * of each event.
     */
    private HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity mAnswerCardEntity;//答题卡对象，用于显示已选择答案的记录
    private int mTaskQuestionIndex;//当前子试题所属大题题号
    private int mTaskQuestionSumTotal;//大题总数
    private String mTitle;//父试题描述
    /**
     * Used as an index into getExerciseAnswerResult(), so position 2 reads and writes the third
     * sub-question's result.
     */
    private int mChildPosition;//子试题在父试题中的位置，从0开始
    private int mChildTotal;//父试题中子试题个数
    private HomeworkExerciseAdapter mAdapter;
    private HomeworkChildExerciseWithImageAdapter mImageAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Compared with the index the dialog reports, so the first entry of take_photo_type_items must
     * be the camera choice and the second the album choice.
     */
    private static final int CAMERA_TYPE = 0;
    private static final int ALBUM_TYPE = 1;

    /**
     * Entities are turned into JSON strings so they fit in a Bundle; the int and title arguments
     * are stored as they are.
     */
    public static HomeworkChildExerciseFragment newInstance(HomeworkExerciseEntity.DataEntity.ResultEntity.QuestionEntity questionEntity, HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity answerCardEntity,
                                                            int taskQuestionIndex, int taskQuestionSumTotal, String title, int childPosition, int childTotal) {
        HomeworkChildExerciseFragment fragment = new HomeworkChildExerciseFragment();
        Bundle args = new Bundle();
        String strQuestionEntity;
        String strAnswerCardEntity;
        if (questionEntity != null) {
            strQuestionEntity = new Gson().toJson(questionEntity);
            args.putString(ARG_QUESTION_INFO, strQuestionEntity);
        }
        if (answerCardEntity != null) {
            strAnswerCardEntity = new Gson().toJson(answerCardEntity);
            args.putString(ARG_ANSWER_CARD_INFO, strAnswerCardEntity);
        }
        args.putInt(ARG_TASK_QUESTION_INDEX, taskQuestionIndex);
        args.putInt(ARG_TASK_QUESTION_SUMTOTAL, taskQuestionSumTotal);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_CHILD_POSITION, childPosition);
        args.putInt(ARG_CHILD_TOTAL, childTotal);
        fragment.setArguments(args);
        return fragment;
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
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Parsing JSON yields new objects, so later edits to the answer card here do not touch the
        // caller's instance; other screens see them only through the posted events.
        String questionInfo = getArguments().getString(ARG_QUESTION_INFO);
        if (!TextUtils.isEmpty(questionInfo)) {
            mCurrentQuestionEntity = new Gson().fromJson(questionInfo, HomeworkExerciseEntity.DataEntity.ResultEntity.QuestionEntity.class);
        }
        String answerCardInfo = getArguments().getString(ARG_ANSWER_CARD_INFO);
        if (!TextUtils.isEmpty(answerCardInfo)) {
            mAnswerCardEntity = new Gson().fromJson(answerCardInfo, HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity.class);
        }
        mTaskQuestionIndex = getArguments().getInt(ARG_TASK_QUESTION_INDEX);
        mTaskQuestionSumTotal = getArguments().getInt(ARG_TASK_QUESTION_SUMTOTAL);
        mTitle = getArguments().getString(ARG_TITLE);
        mChildPosition = getArguments().getInt(ARG_CHILD_POSITION);
        mChildTotal = getArguments().getInt(ARG_CHILD_TOTAL);
        refreshUI();
    }

    private void refreshUI() {
        // Both entities are needed: the question picks the layout and the card supplies stored
        // answers and photos.
        if(mCurrentQuestionEntity==null||mAnswerCardEntity==null){
            return;
        }
        // Objective questions show options in a single vertical list handled by mAdapter;
        // mImageAdapter stays null on this path.
        if (mCurrentQuestionEntity.isQuestionIsObjective()) {
            mRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mAdapter = new HomeworkExerciseAdapter(mContext);
            mAdapter.setItemClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
            String exerciseContent = mCurrentQuestionEntity.getContent();
            mAdapter.setDataEntity(mCurrentQuestionEntity.getOption(), mTitle, mTaskQuestionIndex, mTaskQuestionSumTotal, exerciseContent);
            // Restores an earlier choice for this sub-question; an empty answer list leaves the
            // adapter with no marked option.
            if (mAnswerCardEntity.getExerciseAnswerResult().get(mChildPosition).getStudentAnswer().size() > 0) {
                mAdapter.setAnswers(mAnswerCardEntity.getExerciseAnswerResult().get(mChildPosition).getStudentAnswer());
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setHasFixedSize(true);
            // Five photo cells per row; the same count is given to the spacing decoration so gaps
            // line up with the columns.
            int spanCount = 5;
            final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
            mRecyclerView.setLayoutManager(layoutManager);
            //添加分割线
            int spacing = getResources().getDimensionPixelOffset(R.dimen.spacing_normal);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true, true));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mImageAdapter = new HomeworkChildExerciseWithImageAdapter(mContext);
            mImageAdapter.setItemClickListener(this);
            mRecyclerView.setAdapter(mImageAdapter);
            //解决GridView Header 占一行的问题
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? layoutManager.getSpanCount() : 1;
                }
            });
            String exerciseContent = mCurrentQuestionEntity.getContent();
            mImageAdapter.setDataEntity(mTitle, mTaskQuestionIndex, mTaskQuestionSumTotal, "", exerciseContent, true);
            // Photos belong to the whole card, not to one sub-question, so each result gets the
            // total count; with 3 photos every result is set to 3.
            int size = mAnswerCardEntity.getExerciseAnswerResult().size();
            for (int i = 0; i < size; i++) {
                mAnswerCardEntity.getExerciseAnswerResult().get(i).setAnswerPhotoCount(mAnswerCardEntity.getAnswerPhoto().size());
            }
            List<String> answerPhoto = mAnswerCardEntity.getAnswerPhoto();
            // With no photos setPhotos is not called, so the adapter keeps whatever list it starts
            // with.
            if (answerPhoto.size() > 0) {
                mImageAdapter.setPhotos(answerPhoto);
            }
            mImageAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homework_child_exercise;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * RecyclerView 选择选项(单选、判断题)时触发
     */
    @Override
    public void onItemClick(View view, int position) {
        //同步选择结果到本地
        String answerName = mCurrentQuestionEntity.getOption().get(position - 1).getOption();
        // Clearing before adding keeps exactly one answer: tapping B after A leaves only B in the
        // list.
        mAnswerCardEntity.getExerciseAnswerResult().get(mChildPosition).getStudentAnswer().clear();
        mAnswerCardEntity.getExerciseAnswerResult().get(mChildPosition).getStudentAnswer().add(answerName);
        mAnswerCardEntity.getExerciseAnswerResult().set(mChildPosition, mAnswerCardEntity.getExerciseAnswerResult().get(mChildPosition));
        // The adapter gets the card's own answer list, so the marked option follows the stored
        // answer.
        mAdapter.setAnswers(mAnswerCardEntity.getExerciseAnswerResult().get(mChildPosition).getStudentAnswer());
        mAdapter.notifyDataSetChanged();
        //非最后一条子试题则发送转到下一条的事件，否则发送另一事件
        if (mChildPosition + 1 < mChildTotal) {
            EventBus.getDefault().post(new EventCenter<>(Const.EVENT_HOMEWORK_CHILD_EXERCISE_CLICK, mAnswerCardEntity));
        } else {
            EventBus.getDefault().post(new EventCenter<>(Const.EVENT_HOMEWORK_CHILD_WITH_PARENT_EXERCISE_CLICK, mAnswerCardEntity));
        }
    }

    /**
     * RecyclerView 点击图片时触发，打开预览
     */
    @Override
    public void onItemImageClick(View view, int position) {
        // The position is passed on unchanged as the index of the photo to open in the preview.
        photoPreview(position);
    }

    @Override
    public void onItemTakePhotoClick(View view) {
        showTakePhotoListDialog();
    }

    /**
     * 显示拍照列表
     */
    private void showTakePhotoListDialog() {
        // Choosing a list item starts the camera or album flow; dismissing the dialog without
        // choosing starts nothing.
        new MaterialDialog.Builder(mContext)
                .title(R.string.take_photo_type_title)
                .items(R.array.take_photo_type_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case CAMERA_TYPE:
                                openCamera();
                                break;
                            case ALBUM_TYPE:
                                openAlbum();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * 打开拍照页面
     */
    private void openCamera() {
        Intent intent = new Intent(mContext, TakePhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 100);
        intent.putExtras(bundle);
        // Started through the parent fragment, so Android delivers the result to the parent's
        // onActivityResult; the handler below sees REQUEST_CAMERA only if the parent passes the
        // call on.
        getParentFragment().startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Album selection with the in-picker camera tile turned off; the "select_result" list it
        // returns is read under REQUEST_ALBUM below.
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_camera", false);
        bundle.putInt("select_count_mode", 0);
        intent.putExtras(bundle);
        getParentFragment().startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void photoPreview(int position) {
        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The cast succeeds only if the card's photo list is an ArrayList; the preview receives
        // the card's file keys and the tapped index.
        ArrayList<String> fileKeys = (ArrayList<String>) mAnswerCardEntity.getAnswerPhoto();
        bundle.putStringArrayList("file_keys", fileKeys);
        intent.putExtras(bundle);
        // REQUEST_REMOVE_PHOTO marks the preview's result as a possibly shorter key list to apply
        // to the card.
        getParentFragment().startActivityForResult(intent, REQUEST_REMOVE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK leave the card and the grid untouched for every request
        // code.
        if (requestCode == REQUEST_ALBUM) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(mContext, CropPhotoActivity.class);
                ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                Bundle bundle = new Bundle();
                // Only the first selected path is sent to cropping, and the cropped file comes
                // back under REQUEST_CROP.
                bundle.putString("file_path", mSelectPath.get(0));
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                getParentFragment().startActivityForResult(intent, REQUEST_CROP);
            }
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("file_path");
                File file = new File(path);
                // The progress dialog stays up until one of the upload callbacks dismisses it.
                showProgressDialog();
                setCanTouch(false);
                actionUpload(file);
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera screen returns its file under the "path" extra, while cropping uses
                // "file_path".
                String path = data.getStringExtra("path");
                File file = new File(path);
                showProgressDialog();
                setCanTouch(false);
                actionUpload(file);
            }
        } else if (requestCode == REQUEST_REMOVE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> filekeys = data.getStringArrayListExtra("file_keys");
                // Only the size is compared: with 4 photos before and 3 returned, the card list is
                // replaced by the 3 returned keys, while an equal count changes nothing and posts
                // no event.
                if (mAnswerCardEntity.getAnswerPhoto().size() != filekeys.size()) {
                    mAnswerCardEntity.getAnswerPhoto().clear();
                    if (filekeys.size() != 0) {
                        mAnswerCardEntity.getAnswerPhoto().addAll(filekeys);
                    }
                    //同步照片个数到每个子试题的答题结果
                    int size = mAnswerCardEntity.getExerciseAnswerResult().size();
                    for (int i = 0; i < size; i++) {
                        mAnswerCardEntity.getExerciseAnswerResult().get(i).setAnswerPhotoCount(mAnswerCardEntity.getAnswerPhoto().size());
                    }
                    // mImageAdapter exists only on the photo-grid path, so this check skips grid
                    // updates for objective questions.
                    if (mImageAdapter != null) {
                        mImageAdapter.setPhotos(filekeys);
                        mImageAdapter.notifyDataSetChanged();
                    }
                    // Posting the save event hands the updated card to whichever subscriber stores
                    // answers.
                    EventBus.getDefault().post(new EventCenter<>(Const.EVENT_HOMEWORK_CHILD_EXERCISE_SAVE_ANSWER, mAnswerCardEntity));
                }

            }
        }
    }

    /**
     * 上传文件到服务器
     */
    public void actionUpload(final File imgFile) {
        // Builds multipart form fields from the app version, device id, login token and fixed
        // platform and usage values.
        String version = CommonUtils.getSoftwareVersionName(BelderenApp.getInstance().getBaseContext());
        String device_id = CommonUtils.getDeviceId(BelderenApp.getInstance().getBaseContext());
        String token = UserInfoPrefs.getInstance().getUserInfo().getToken();

        // A null device id is sent as an empty string.
        RequestBody body_device_id = RequestBody.create(MediaType.parse("text/plain"), device_id == null ? "" : device_id);
        RequestBody body_platform_type = RequestBody.create(MediaType.parse("text/plain"), "android");
        RequestBody body_version = RequestBody.create(MediaType.parse("text/plain"), version);
        RequestBody body_loginToken = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody body_file_usage_type = RequestBody.create(MediaType.parse("text/plain"), "3");

        // The file part is sent as image/png whatever the picked or cropped file actually
        // contains.
        RequestBody body_file = RequestBody.create(MediaType.parse("image/png"), imgFile);

        Map<String, RequestBody> map = new HashMap<>();
        map.put("device_id", body_device_id);
        map.put("platform_type", body_platform_type);
        map.put("version", body_version);
        map.put("loginToken", body_loginToken);
        map.put("fileUsageType", body_file_usage_type);
        if (imgFile != null) {// 上传图片文件
            // file是key
            map.put("file\"; filename=" + imgFile.getName() + "", body_file);
        }

        // The call runs asynchronously, and its callbacks update the card and the adapter.
        BeldeRenAPI api = BeldeRenService.createUploadService(BeldeRenAPI.class);
        Call<UploadFileEntity> call = api.upload(map);
        call.enqueue(new Callback<UploadFileEntity>() {
            @Override
            public void onResponse(Response<UploadFileEntity> response, Retrofit retrofit) {
                // There are three outcomes: an HTTP success whose body also reports success stores
                // the key, a body failure shows the server's message, and an HTTP failure shows
                // the HTTP status message.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        dismissProgressDialog();
                        String fileKey = response.body().getData().getFileKey();
                        // Keys are appended, so the grid lists photos in upload order.
                        mAnswerCardEntity.getAnswerPhoto().add(fileKey);
                        //同步照片个数到每个子试题的答题结果
                        int size = mAnswerCardEntity.getExerciseAnswerResult().size();
                        for (int i = 0; i < size; i++) {
                            mAnswerCardEntity.getExerciseAnswerResult().get(i).setAnswerPhotoCount(mAnswerCardEntity.getAnswerPhoto().size());
                        }
                        if (mImageAdapter != null) {
                            mImageAdapter.setPhotos(mAnswerCardEntity.getAnswerPhoto());
                            mImageAdapter.notifyDataSetChanged();
                        }
                        // Uploads post the same save event as photo removal, carrying the whole
                        // updated card.
                        EventBus.getDefault().post(new EventCenter<HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity>(Const.EVENT_HOMEWORK_CHILD_EXERCISE_SAVE_ANSWER, mAnswerCardEntity));
                        return;
                    } else {
                        dismissProgressDialog();
                        showToast(response.body().getMsg());
                        return;
                    }
                }
                dismissProgressDialog();
                showToast(response.message());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport errors such as no connection end here with a generic network error
                // message.
                dismissProgressDialog();
                showToast(R.string.error_network);
            }
        });


    }
}
