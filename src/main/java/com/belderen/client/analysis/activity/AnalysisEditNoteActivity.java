/*
 * Lets the user write or edit a note of up to 200 characters, with up to five photos, for one
 * question of a task, saves it through the presenter, and returns the text and photo keys.
 * photoPaths is the shared state: five slots, 0 to 4, each holding a path or key, or an empty
 * string when free. restorePhotos, addPhoto and the preview result are the only writers. After
 * each change, the adapter list and the enabled state of the camera and gallery buttons are
 * rebuilt from the slots. Back or home with content asks whether to save; saving splits the slots
 * into files on disk and other entries before calling the presenter.
 */
package com.belderen.client.analysis.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderen.client.R;
import com.belderen.client.analysis.adapter.NotePhotoAdapter;
import com.belderen.client.analysis.contract.NoteEditContract;
import com.belderen.client.analysis.presenter.NoteEditPresenterImpl;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.permission.PermissionHelper;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.GridSpacingItemDecoration;
import com.belderen.client.tutor.activity.PreviewBigImgActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class AnalysisEditNoteActivity extends BaseActivity implements NoteEditContract.NoteEditView {

    /**
     * The permission request code is also passed to the settings dialog, so returning from system
     * settings arrives in onActivityResult with this code.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1;
    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int PICTURE_REQUEST_CODE = 110;
    private static final int PHOTO_PREVIEW_REQUEST_CODE = 120;

    /*
     * 是否为编辑
     */
    private boolean isEdit;

    /*
     * 任务ID
     */
    private long taskId;

    /*
     * 习题ID
     */
    private long exerciseId;

    /*
     * 问题ID
     */
    private long questionId;

    /*
     * 编辑内容
     */
    private String note;

    @BindView(R.id.et_note)
    EditText mEtNote;

    @BindView(R.id.tv_max_length)
    TextView mTvMaxLength;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_camera)
    ImageView mIvCamera;

    @BindView(R.id.iv_image)
    ImageView mIvImage;

    private NotePhotoAdapter adapter;
    private NoteEditContract.NoteEditPresenter presenter;

     /*
     * 拍照照片存储路径
     */
    private File cameraFile;
    /*
     * 照片
     */
    private String[] photoKeys = new String[]{};
    /**
     * Slots are keyed 0 to 4 in display order and are read by index, as if they were a list. An
     * empty string marks a free slot.
     */
    private SparseArray<String> photoPaths = new SparseArray<>();

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected void readArguments(Bundle args) {
        isEdit = args.getBoolean("arg_is_edit");
        taskId = args.getLong("arg_task_id");
        questionId = args.getLong("arg_question_id");
        exerciseId = args.getLong("arg_exercise_id");
        note = args.getString("arg_note");
        // restorePhotos reads photos.length, so callers must supply photo_keys, even as an empty
        // array.
        photoKeys = args.getStringArray("photo_keys");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_edit_note;
    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }

    @Override
    protected void onReload() {

    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initViews() {
        // The presenter field is only set through setPresenter, so this constructor call must lead
        // to that callback before any save is started.
        new NoteEditPresenterImpl(mContext, taskId, exerciseId, questionId, this);
        if (mToolbar != null) {
            mToolbar.setTitle(isEdit ? R.string.note_title_edit : R.string.note_title_add);
            setSupportActionBar(mToolbar);
        }
        // When editing an existing note, the text is restored with the cursor at its end, and the
        // counter starts at the note's length instead of 0.
        if (isEdit && !TextUtils.isEmpty(note)) {
            mEtNote.setText(note);
            mEtNote.setSelection(note.length());
            String maxText = getString(R.string.note_content_max_length, note.length(), 200);
            int blueColor = ContextCompat.getColor(mContext, R.color.blue);
            int endIndex = maxText.length() - 4; // 蓝色文本从第几个字符结束
            int textSize = DisplayUtils.dp2px(this, 12f);
            ImageUrlUtils.setSpanText(mTvMaxLength, maxText, blueColor, textSize, 0, endIndex);
        } else {
            String maxText = getString(R.string.note_content_max_length, 0, 200);
            int blueColor = ContextCompat.getColor(mContext, R.color.blue);
            int endIndex = maxText.length() - 4; // 蓝色文本从第几个字符结束
            int textSize = DisplayUtils.dp2px(this, 12f);
            ImageUrlUtils.setSpanText(mTvMaxLength, maxText, blueColor, textSize, 0, endIndex);
        }

        // 初始化图片本地路径
        restorePhotos(photoKeys);

        // The 200-character filter matches the 200 passed into the counter text, so the count
        // shown can never pass the limit.
        mEtNote.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        mEtNote.addTextChangedListener(maxLengthWatcher);

        mRecyclerView.setHasFixedSize(true);
        // The grid uses five columns, one row for the five photo slots.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(manager);

        int decoration = getResources().getDimensionPixelOffset(R.dimen.spacing_small);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, decoration, true, false));

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // All five slots are passed to the adapter, empty ones included, so its item count follows
        // the slot count.
        List<String> photoData = new ArrayList<>();
        for (int i = 0, size = photoPaths.size(); i < size; i++) {
            photoData.add(photoPaths.get(i));
        }
        adapter = new NotePhotoAdapter(photoData);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the image child open the preview, and previewPhoto returns early
                // for an empty slot.
                if (view.getId() == R.id.iv_item) {
                    previewPhoto(position);
                }
            }
        });
        cameraFile = me.nereo.multi_image_selector.utils.FileUtils.createTmpFile(mContext);
        // 刷新按钮
        refreshPhotoButtons();
    }


    private void restorePhotos(String[] photos) {
        // Always writes exactly five slots: keys beyond the fifth are dropped and missing ones
        // become "". For example, ["a", "b"] gives {0:a, 1:b, 2:"", 3:"", 4:""}.
        int length = photos.length;
        for (int i = 0; i < 5; i++) {
            if (i < length) {
                String item = photos[i];
                photoPaths.put(i, item);
            } else {
                photoPaths.put(i, "");
            }
        }
    }

    private void previewPhoto(int position) {
        if (TextUtils.isEmpty(photoPaths.get(position))) {
            return;
        }
        // 将已有照片传给预览界面
        List<String> newData = new ArrayList<>();
        for (int i = 0, size = photoPaths.size(); i < size; i++) {
            if (!TextUtils.isEmpty(photoPaths.get(i))) {
                newData.add(photoPaths.get(i));
            }
        }
        String[] photos = newData.toArray(new String[newData.size()]);
        if (photos.length > 0) {
            Bundle args = new Bundle();
            args.putBoolean("show_delete", true);
            // position is the tapped slot index, while photos holds only the filled slots in slot
            // order.
            args.putInt("position", position);
            args.putStringArray("file_keys", photos);
            readyGoForResult(PreviewBigImgActivity.class, PHOTO_PREVIEW_REQUEST_CODE, args);
        }
    }

    @OnClick({R.id.iv_camera, R.id.iv_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera:
                // From API 23 the runtime permission check decides. Below that,
                // ImageUrlUtils.isCameraCanUse is checked first; if it fails, the app settings
                // open and the rationale is shown.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkCameraPermission();
                } else {
                    if (ImageUrlUtils.isCameraCanUse()) {
                        checkCameraPermission();
                    } else {
                        ImageUrlUtils.gotoPermissionSettings(mContext);
                        showToast(R.string.rationale_camera);
                    }
                }
                break;
            case R.id.iv_image:
                openImagePicker();
                break;
        }
    }

    private void openImagePicker() {
        Bundle args = new Bundle();
        // The picker's built-in camera is turned off because the separate camera button handles
        // capture.
        args.putBoolean("show_camera", false);
        // 多选模式
        args.putInt("select_count_mode", 1);
        // 限制剩余可包含的照片数量
        int max = getRemainingCount();
        args.putInt("max_select_count", max);
        readyGoForResult(MultiImageSelectorActivity.class, PICTURE_REQUEST_CODE, args);
    }

    /**
     * Counts free slots as the adapter size minus its non-empty entries. With five slots and two
     * photos this gives 3, which openImagePicker uses as the selection limit.
     */
    public int getRemainingCount() {
        int inputCount = 0;
        for (String item : adapter.getData()) {
            if (!TextUtils.isEmpty(item)) {
                inputCount++;
            }
        }
        return adapter.getItemCount() - inputCount;
    }

    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE, so the "no
        // camera" toast is shown instead of starting an activity that cannot run.
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) { // 是否有可以启动的相机
            // A new temp file is made for each capture, and cameraFile keeps it for the
            // CAMERA_REQUEST_CODE result.
            cameraFile = me.nereo.multi_image_selector.utils.FileUtils.createTmpFile(mContext);
            if (cameraFile != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    Uri uri = mContext.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                } else {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                }
            } else {
                Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "没有系统相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (hasContent()) {
            showSaveDialog();
        } else {
            finish();
        }
    }

    /**
     * A note that is only whitespace and has no filled slot counts as empty, so back and home
     * close without asking.
     */
    private boolean hasContent() {
        boolean hasPhoto = false;
        for (int i = 0, size = photoPaths.size(); i < size; i++) {
            if (!TextUtils.isEmpty(photoPaths.get(i))) {
                hasPhoto = true;
            }
        }
        // 存在照片或者笔记内容
        return !TextUtils.isEmpty(mEtNote.getText().toString().trim()) || hasPhoto;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            if (hasContent()) {
                showSaveDialog();
            } else {
                finish();
            }
            return true;
        } else if (i == R.id.action_save) {
            // Save with no content does nothing, but the event is still consumed.
            if (hasContent()) {
                showProgressDialog();
                saveNote();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // 保存笔记对话框
    private void showSaveDialog() {
        new MaterialDialog.Builder(mContext)
                .content(R.string.text_save_note)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .positiveText(R.string.btn_save_note)
                .negativeText(R.string.btn_not_save)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The progress dialog stays up until one of onSaveSuccess, onSaveError,
                        // onNetworkError or onUploadError dismisses it.
                        showProgressDialog();
                        saveNote();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Choosing not to save finishes without setting a result.
                        finish();

                    }
                })
                .show();
    }

    private void saveNote() {
        List<String> existingFiles = new ArrayList<>(); // 本地存在、需要上传的照片路径
        List<String> fileNeedToUpload = new ArrayList<>(); // 本地不存在、已上传过的照片key

        for (int i = 0, size = photoPaths.size(); i < size; i++) {
            if (!TextUtils.isEmpty(photoPaths.get(i))) {
                String path = photoPaths.get(i);
                File file = new File(path);
                // Paths that exist on disk go to the first list; every other non-empty slot value,
                // such as a key passed in through photo_keys, goes to the second.
                if (file.exists()) { // 图片本地路径是否存在
                    existingFiles.add(photoPaths.get(i));
                } else {
                    fileNeedToUpload.add(photoPaths.get(i));
                }
            }
        }

        // Example: slots [local file p, key k, "", "", ""] give [p] and [k], so the upload path is
        // taken; with only keys, saveNote is called directly.
        if (existingFiles.size() > 0) {
            presenter.uploadPhotosAndSaveNote(mEtNote.getText().toString().trim(), existingFiles, fileNeedToUpload);
        } else {
            presenter.saveNote(mEtNote.getText().toString().trim(), fileNeedToUpload);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each result branch below rebuilds the adapter list from all five slots and then
        // refreshes the buttons, keeping the grid and the button state in step with photoPaths.
        if (requestCode == PICTURE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                List<String> temp = intent.getStringArrayListExtra("select_result");
                // Selections beyond the free slots are dropped, because addPhoto finds no empty
                // slot for them.
                addPhotos(temp);
                // 刷新Adapter
                List<String> newData = new ArrayList<>();
                for (int i = 0, size = photoPaths.size(); i < size; i++) {
                    newData.add(photoPaths.get(i));
                }
                adapter.setNewData(newData);
                refreshPhotoButtons();
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // cameraFile is the file created by the latest openCamera call, which the camera
                // app was told to write to.
                if (cameraFile != null) {
                    addPhoto(cameraFile.getAbsolutePath());
                    // 刷新Adapter
                    List<String> newData = new ArrayList<>();
                    for (int i = 0, size = photoPaths.size(); i < size; i++) {
                        newData.add(photoPaths.get(i));
                    }
                    adapter.setNewData(newData);
                    refreshPhotoButtons();
                }
            }
        } else if (requestCode == PHOTO_PREVIEW_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String[] keys = intent.getStringArrayExtra("result_preview");
                // The preview returns the remaining keys; restorePhotos repacks them from slot 0,
                // so photos deleted in the preview disappear here.
                photoPaths.clear();
                restorePhotos(keys);
                // 刷新Adapter
                List<String> newData = new ArrayList<>();
                for (int i = 0, size = photoPaths.size(); i < size; i++) {
                    newData.add(photoPaths.get(i));
                }
                adapter.setNewData(newData);
                refreshPhotoButtons();
            }
        } else if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Reached when returning from the settings screen. It tries the camera again if the
            // camera permission has been granted.
            if (PermissionHelper.hasPermissions(mContext, Manifest.permission.CAMERA)) {
                openCamera();
            }
        }
    }

    private void addPhotos(List<String> photoLists) {
        for (String key : photoLists) {
            addPhoto(key);
        }
    }

    /**
     * Fills the lowest free slot; when all five are taken, the path is silently dropped.
     */
    private void addPhoto(String photoPath) {
        // 此刻的照片集合
        for (int i = 0, size = photoPaths.size(); i < size; i++) {
            if (TextUtils.isEmpty(photoPaths.get(i))) { // 找到第一个空位添加照片
                photoPaths.put(i, photoPath);
                break;
            }
        }
    }

    /**
     * Both add buttons stay enabled only while at least one slot is free.
     */
    private void refreshPhotoButtons() { // 空的位置不为0
        boolean canAdd = false;
        for (int i = 0, size = photoPaths.size(); i < size; i++) {
            if (TextUtils.isEmpty(photoPaths.get(i))) { // 空位
                canAdd = true;
            }
        }
        mIvCamera.setEnabled(canAdd);
        mIvImage.setEnabled(canAdd);
    }

    /*
     * 保存成功
     */
    @Override
    public void onSaveSuccess(String results) {
        // The returned text is trimmed, and result_file_key lists the non-empty slot values in
        // slot order.
        dismissProgressDialog();
        showToast(isEdit ? R.string.note_edit_success_toast : R.string.note_add_success_toast);
        Intent intent = new Intent();
        intent.putExtra("result_note", mEtNote.getEditableText().toString().trim());
        // 返回图片key
        List<String> newData = new ArrayList<>();
        for (int i = 0, size = photoPaths.size(); i < size; i++) {
            if (!TextUtils.isEmpty(photoPaths.get(i))) {
                newData.add(photoPaths.get(i));
            }
        }
        String[] keys = newData.toArray(new String[newData.size()]);
        intent.putExtra("result_file_key", keys);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveError(int retcode, String message) {
        dismissProgressDialog();
        showToastMessage(message);
    }

    @Override
    public void onNetworkError() {
        dismissProgressDialog();
        showToast(R.string.error_network);
    }

    @Override
    public void onUploadError() {
        dismissProgressDialog();
        showToast(R.string.error_part_upload_failure);
    }

    @Override
    public void setPresenter(NoteEditContract.NoteEditPresenter presenter) {
        this.presenter = presenter;
    }

    /*
     * 检查相机权限
     */
    public void checkCameraPermission() {
        // Granted permission opens the camera at once; otherwise PermissionHelper asks for it, and
        // the outcome arrives in onPermissionsGranted or onPermissionsDenied.
        String cameraPermission = Manifest.permission.CAMERA;
        if (PermissionHelper.hasPermissions(mContext, cameraPermission)) {
            openCamera();
        } else {
            PermissionHelper.requestPermissions(this, getString(R.string.rationale_camera),
                    CAMERA_PERMISSION_REQUEST_CODE, new String[]{cameraPermission});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        openCamera();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog reuses CAMERA_PERMISSION_REQUEST_CODE, so onActivityResult retries
        // the camera after the user comes back from settings.
        PermissionHelper.showSettingsDialog(this,
                getString(R.string.rationale_camera),
                getString(R.string.rationale_title),
                getString(android.R.string.ok),
                getString(android.R.string.cancel),
                CAMERA_PERMISSION_REQUEST_CODE);
    }

    /*
     *  字数控制
     */
    private TextWatcher maxLengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter is rebuilt after every edit from the current length. For example, 15
            // typed characters format the text with 15 and 200, using the same span styling as
            // initViews.
            String maxText = getString(R.string.note_content_max_length, s.length(), 200);
            int blueColor = ContextCompat.getColor(mContext, R.color.blue);
            int endIndex = maxText.length() - 4; // 蓝色文本从第几个字符结束
            int textSize = DisplayUtils.dp2px(mContext, 12f);
            ImageUrlUtils.setSpanText(mTvMaxLength, maxText, blueColor, textSize, 0, endIndex);
        }
    };
}
