/*
 * Lets the user crop the image at the "file_path" extra and returns the cropped copy to the
 * caller. On start the file is decoded into the crop view. An unreadable or missing file shows a
 * toast and closes the screen. Close returns RESULT_CANCELED. Confirm writes the crop as a JPEG in
 * the cache directory and returns its path under the same "file_path" key with RESULT_OK.
 */
package com.belderen.client.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.camera.CropperImage;
import com.belderen.client.camera.cropper.CropImageView;
import com.belderen.client.library.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @desc : 裁剪图片：传入 file_path（待裁剪图片）与 type（1 头像，2 作业照片），
 * 裁剪结果保存为文件，以 file_path 返回
 */
public class CropPhotoActivity extends BaseActivity {

    @BindView(R.id.CropImageView)
    CropImageView mCropImageView;

    private String filePath;
    /**
     * Defaults to 1 when absent and is used only in the output file name.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_photo;
    }

    @Override
    protected void initViewsAndEvents() {
        filePath = getIntent().getStringExtra("file_path");
        type = getIntent().getIntExtra("type", 1);
        // A missing path skips decoding, so both a null path and an undecodable file take the
        // failure branch.
        Bitmap bitmap = filePath == null ? null : BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            showToast(R.string.text_image_load_failure);
            finish();
            // Returning after finish keeps the crop view from being set up with no image.
            return;
        }
        mCropImageView.setGuidelines(2);
        mCropImageView.setImageBitmap(bitmap);
    }

    @OnClick({R.id.iv_close, R.id.iv_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.iv_start:
                saveCroppedImage();
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪结果写入缓存目录，成功后返回文件路径
     */
    private void saveCroppedImage() {
        CropperImage croppedImage = mCropImageView.getCroppedImage();
        // Nothing is written or returned when the crop view yields no bitmap; the screen stays
        // open so the user can retry.
        if (croppedImage == null || croppedImage.getBitmap() == null) {
            showToast(R.string.text_image_load_failure);
            return;
        }
        // The timestamp keeps names unique, for example crop_2_1700000000000.jpg for type 2.
        File file = new File(getCacheDir(), "crop_" + type + "_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100 trades a little detail for a smaller file.
            croppedImage.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // The screen stays open on a write failure, so no result is set yet.
            showToast(R.string.text_image_save_failure);
            return;
        }
        Intent data = new Intent();
        data.putExtra("file_path", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
