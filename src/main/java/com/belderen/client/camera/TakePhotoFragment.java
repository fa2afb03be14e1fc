/*
 * Shows a live camera preview and turns a captured picture into a crop step. initViewsAndEvents
 * reads the three index arguments set by newInstance and attaches cameraListener. onResume starts
 * the preview only when camera permission is held and otherwise asks for it; onPause stops the
 * preview. Tapping the shutter calls takePicture, and onPictureTaken passes the JPEG bytes, the
 * indexes and a time-based file path to a SchoolWorkCropPhotoFragment, which replaces this one on
 * the back stack.
 */
package com.belderen.client.camera;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.cameraview.CameraView;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.schoolwork.fragment.SchoolWorkCropPhotoFragment;
import com.belderen.client.toolbox.utils.Constants;
import com.belderen.client.toolbox.dialog.ConfirmationDialog;

/**
 * <p>描述：拍照</p>
 */
public class TakePhotoFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.camera)
    CameraView  mCameraView;
    @BindView(R.id.hint)
    TextView    mHint;

    private     int     taskExerciseIndex;
    private     int     taskQuestionIndex;
    private     int     exerciseQuestionIndex;

    /**
     * Open and close events are only logged; the flow continues in onPictureTaken.
     */
    private CameraView.Callback cameraListener = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d(TAG_LOG, "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d(TAG_LOG, "onCameraClosed");
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            // The name is the current date, then hour (kk, 1 to 24), minute and second separated
            // by dots, plus ".jpg". It is appended to PHOTO_DIR with no separator added, so
            // PHOTO_DIR's own form decides the path.
            String filename = DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString() + ".jpg";
            String fileUrl = Constants.PHOTO_DIR + filename;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The four animations are the enter and exit pair used on commit and the reverse pair
            // used when the back stack is popped.
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);

            // Only the path and raw bytes are handed on; nothing here writes the file.
            Fragment schoolWorkCropPhotoFragment =  SchoolWorkCropPhotoFragment.newInstance(taskExerciseIndex, taskQuestionIndex, exerciseQuestionIndex, fileUrl, data);
            fragmentTransaction.replace(R.id.content, schoolWorkCropPhotoFragment);
            // Adding to the back stack lets TakePhotoActivity's back handling pop the crop screen
            // and bring this fragment back.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

    };

    /**
     * The indexes go into the arguments bundle so they survive fragment recreation; the keys must
     * match those read in initViewsAndEvents.
     */
    public static TakePhotoFragment newInstance(int taskExerciseIndex, int taskQuestionIndex, int exerciseQuestionIndex){
        TakePhotoFragment takePhotoFragment = new TakePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("taskExerciseIndex", taskExerciseIndex);
        bundle.putInt("task_question_index", taskQuestionIndex);
        bundle.putInt("exercise_question_index", exerciseQuestionIndex);
        takePhotoFragment.setArguments(bundle);
        return takePhotoFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCameraView != null) {
            // Stopping first means the start below begins from a stopped camera, even when
            // onResume runs again without an onPause in between.
            mCameraView.stop();
        }
        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            mCameraView.start();
            // Once the preview starts, the hint waits 800 ms and then turns from 0 to 90 degrees
            // at an even rate over 1000 ms.
            ObjectAnimator rotation = ObjectAnimator.ofFloat(mHint, "rotation", 0, 90);
            rotation.setStartDelay(800L);
            rotation.setDuration(1000L);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.start();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {

            // If the user has declined before, a dialog explains the reason before asking again,
            // using the same permission and request code 1 that onRequestPermissionsResult checks.
            ConfirmationDialog.newInstance(R.string.camera_permission_confirmation,
                    new String[]{Manifest.permission.CAMERA}, 1, R.string.camera_permission_not_granted)
                    .show(getSupportFragmentManager(), "dialog");
        } else {
            // Otherwise the system prompt is shown directly with request code 1.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onPause() {
        // Stopping here releases the camera while the screen is hidden; onResume starts it again.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_take_photo;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        taskExerciseIndex = getArguments().getInt("taskExerciseIndex");
        taskQuestionIndex = getArguments().getInt("task_question_index");
        exerciseQuestionIndex = getArguments().getInt("exercise_question_index");
        if (mCameraView != null) {
            mCameraView.addCallback(cameraListener);
        }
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

    @OnClick({R.id.iv_close, R.id.iv_take_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.iv_take_photo:
                // A picture is taken only while the camera is open, so taps before onCameraOpened
                // or without permission do nothing.
                if (mCameraView != null && mCameraView.isCameraOpened()) {
                    mCameraView.takePicture();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Request code 1 always asks for exactly one permission, so any other array length is
            // thrown as an error.
            if (permissions.length != 1 || grantResults.length != 1) {
                throw new RuntimeException("Error on requesting camera permission.");
            }
            // A denial only shows a toast; the preview stays stopped until permission is granted
            // and the fragment resumes.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast(R.string.camera_permission_not_granted);
            }

        }
    }

}
