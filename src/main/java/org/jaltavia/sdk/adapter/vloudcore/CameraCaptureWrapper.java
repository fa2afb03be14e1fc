/*
 * Wraps camera capturer creation for the video engine. getCapturer builds a CameraVideoCapturer on
 * its first call: it checks the camera permission, chooses a Camera1 or Camera2 enumerator, then
 * takes the first device whose facing matches the requested one. Settings from setCameraApi,
 * setFacing and setListener must be made before that first getCapturer call to affect creation.
 * Creation also fills the format and size lists that getClosestSize reads, so sizes stay empty
 * until a capturer exists. Camera events and switch results are forwarded to the listener, and
 * error, disconnect and close events drop the enumerator so that a later creation picks one again.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.baijiayun.Camera1Enumerator;
import com.baijiayun.Camera2Enumerator;
import com.baijiayun.CameraEnumerationAndroid;
import com.baijiayun.CameraEnumerationAndroid.CaptureFormat;
import com.baijiayun.CameraEnumerator;
import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.Logging;
import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraCaptureWrapper {

    /**
     * Receives the capturer's camera events and camera switch results; nothing is delivered while
     * no listener is set.
     */
    public interface CameraListener {
        void onCameraError(String message);
        void onCameraDisconnected();
        void onCameraFreezed(String s);
        void onFirstFrameAvailable();
        void onCameraClosed();
        void onCameraSwitchDone(boolean b);
        void onCameraSwitchError(String s);
    }

    /**
     * id is 0 for FRONT and 1 for BACK; toString returns the label used in the creation log
     * messages.
     */
    public enum CameraFacing{
        FRONT(0, "FRONT"),
        BACK(1, "BACK");

        private int id;
        private String type;
        CameraFacing(int value, String type){
            this.id = value;
            this.type = type;
        }
        public int getId(){
            return id;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    private CameraVideoCapturer capturer;
    private Context context;
    private CameraEnumerator enumerator;
    private CameraListener listener;
    /**
     * Optional API name set by setCameraApi; null or empty leaves the choice to ensureEnumerator.
     */
    private String cameraApi;
    /**
     * Passed to Camera1Enumerator only when camera1 is preselected; the Camera1 fallback in
     * ensureEnumerator passes true instead.
     */
    private boolean toTexture;
    /**
     * Formats of the selected device, deduplicated and sorted by ascending area during creation;
     * sizes holds their width and height in the same order.
     */
    private List<CaptureFormat> formats = new ArrayList<CaptureFormat>();
    private List<Size> sizes = new ArrayList<>();
    /**
     * Facing used when choosing the device; switchHandler updates it after a completed switch.
     */
    private CameraFacing facing = CameraFacing.FRONT;
    private final CameraVideoCapturer.CameraSwitchHandler switchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
        @Override
        public void onCameraSwitchDone(boolean b) {
            // The switch callback's flag is mapped to facing, with true meaning FRONT, so
            // getFacing and any later creation follow the camera actually in use.
            facing = b ? CameraFacing.FRONT : CameraFacing.BACK;
            if (listener != null){
                listener.onCameraSwitchDone(b);
            }
        }

        @Override
        public void onCameraSwitchError(String s) {
            if (listener != null){
                listener.onCameraSwitchError(s);
            }
        }
    };


    public CameraCaptureWrapper(Context context) {
        this.context = context;
    }

    /**
     * Returns true at once if a capturer exists; otherwise it checks permission, chooses the
     * enumerator, chooses the device and collects formats in that order, returning false if there
     * is no permission, no enumerator or no device.
     */
    private boolean createCapturer(){

        if (capturer != null){
            return true;
        }

        if (!hasCameraPermission(context)){
            Logging.report(Logging.Severity.LS_ERROR, "CameraCaptureWrapper", "Failed to create camera capture" +
                    " because insufficient permissions");
            return false;
        }

        // An unsupported name only logs a warning; ensureEnumerator then falls back to the default
        // choice.
        if (cameraApi != null && !cameraApi.equals("")){
            if (!preselectEnumerator()){
                LogUtil.w("CameraCaptureWrapper", "Prepare selection camera: "
                        +  cameraApi + "(toTexture: " + toTexture + ") is not support, Use the default creation method");
            }
        }

        if (!ensureEnumerator()){
            LogUtil.w("CameraCaptureWrapper", "Failed to create camera capture because CameraEnumerator is null object");
            return false;
        }

        if (enumerator.getDeviceNames().length == 0){
            LogUtil.e("CameraCaptureWrapper", "Failed to create camera capture because not found any camera device name");
            return false;
        }

        // The empty string marks that no device with the requested facing has been found yet.
        String selectCameraName = "";

        LogUtil.i("CameraCaptureWrapper", "Create camera capture with facing " + facing.toString());

        final String[] deviceNames = enumerator.getDeviceNames();

        // Takes the first device whose facing matches; for example, with names [a, b] where only b
        // is back-facing and facing is BACK, b is chosen.
        for (String deviceName: deviceNames){
            if (facing == CameraFacing.FRONT && enumerator.isFrontFacing(deviceName)){
                selectCameraName = deviceName;
                break;
            }else if (facing == CameraFacing.BACK && enumerator.isBackFacing(deviceName)){
                selectCameraName = deviceName;
                break;
            }
        }

        if (selectCameraName.isEmpty()){
            LogUtil.w("CameraCaptureWrapper", "Not found camera device name by facing("
                    + facing.toString() + "), use the first one");
            // A capturer is still created when no device reports the requested facing, so facing
            // is a preference rather than a requirement.
            selectCameraName = deviceNames[0];
        }else{
            LogUtil.i("CameraCaptureWrapper", "Select camera (" + selectCameraName + "), facing: " + facing.toString());
        }

        capturer = enumerator.createCapturer(selectCameraName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String s) {
                // Clearing the enumerator makes the next creation choose the API again; the
                // capturer field is left as it is.
                enumerator = null;
                if (listener != null){
                    listener.onCameraError(s);
                }
            }

            @Override
            public void onCameraDisconnected() {
                enumerator = null;
                if (listener != null){
                    listener.onCameraDisconnected();
                }
            }

            @Override
            public void onCameraFreezed(String s) {
                if (listener != null){
                    listener.onCameraFreezed(s);
                }
            }

            @Override
            public void onCameraOpening(String s) {

            }

            @Override
            public void onFirstFrameAvailable() {
                if (listener != null){
                    listener.onFirstFrameAvailable();
                }
            }

            @Override
            public void onCameraClosed() {
                enumerator = null;
                if (listener != null){
                    listener.onCameraClosed();
                }
            }
        });

        // The lists are cleared before refilling, so a later creation does not mix the formats of
        // two devices.
        formats.clear();
        sizes.clear();
        for (CaptureFormat format: enumerator.getSupportedFormats(selectCameraName)){
            formats.add(format);
        }

        // Order matters: duplicates are removed first, so sorting and the size list see each
        // resolution once.
        removeDuplicateFormats();
        sortFormatsByArea();
        collectSupportedSizes();

        return capturer != null;
    }

    /**
     * Used when nothing was preselected or preselection failed: Camera2 if the device supports it,
     * otherwise Camera1 with true as its argument; an existing enumerator is kept.
     */
    private boolean ensureEnumerator(){
        if (enumerator == null){
            if (Camera2Enumerator.isSupported(context)){
                enumerator = new Camera2Enumerator(context);
                LogUtil.i("CameraCaptureWrapper", "Use Camera2 API.");
            }else{
                enumerator = new Camera1Enumerator(true);
                LogUtil.i("CameraCaptureWrapper", "Does not support Camera2 API, use Camera1 instead");
            }
        }

        return enumerator != null;
    }

    /**
     * Appends one Size per format in the current order and logs its frame rate range; it runs
     * after sorting, so sizes go from the smallest to the largest area.
     */
    private List<Size> collectSupportedSizes(){
        if (formats == null || formats.isEmpty()){
            return sizes;
        }
        for (int i = 0; i < formats.size(); ++i){
            Size size = new Size(formats.get(i).width, formats.get(i).height);
            LogUtil.i("CameraCaptureWrapper" , "Camera size: [" + size.width + "x" + size.height + ", fps range: ["
                    + formats.get(i).framerate.min
                    + "~" + formats.get(i).framerate.max + "]");
            sizes.add(size);
        }
        return sizes;
    }

    /**
     * Matches camera1 or camera2 ignoring case; any other name leaves the enumerator null and
     * returns false. An enumerator that already exists is kept whatever the name.
     */
    private boolean preselectEnumerator(){
        if (enumerator == null){
            if (cameraApi.equalsIgnoreCase("camera1")){
                enumerator = new Camera1Enumerator(toTexture);
                LogUtil.i("CameraCaptureWrapper", "PreSelection Use Camera1 API.(toTexture: " + toTexture + ")");
            } else if (cameraApi.equalsIgnoreCase("camera2")){
                enumerator = new Camera2Enumerator(context);
                LogUtil.i("CameraCaptureWrapper", "PreSelection Use Camera2 API.");
            }else{
                LogUtil.i("CameraCaptureWrapper", "PreSelection Use " + cameraApi + " API is not support");
            }
        }
        return enumerator != null;
    }

    /**
     * Treats two formats as duplicates when their width and height match either directly or
     * swapped, and keeps the earlier one; for example, 640x480 followed by 480x640 or by another
     * 640x480 leaves only the first. After each removal the whole scan starts again recursively.
     */
    private void removeDuplicateFormats(){
        for (int i = 0; i < formats.size(); ++i){
            for (int j = i + 1; j < formats.size(); ++j) {
                if ((formats.get(i).width == formats.get(j).width && formats.get(i).height == formats.get(j).height) ||
                        (formats.get(i).width == formats.get(j).height && formats.get(i).height == formats.get(j).width)){
                    formats.remove(j);
                    removeDuplicateFormats();
                }
            }
        }
    }

    /**
     * Exchange sort into ascending width*height: with 1280x720 (921600) before 640x480 (307200)
     * the pair is swapped, so index 0 ends up holding the smallest area.
     */
    private void sortFormatsByArea(){
        for (int i = 0; i < formats.size(); ++i){
            for (int j = i + 1; j < formats.size(); ++j){
                if (formats.get(i).width * formats.get(i).height > formats.get(j).width * formats.get(j).height){
                    CaptureFormat caps = formats.get(i);
                    formats.set(i, formats.get(j));
                    formats.set(j, caps);
                }
            }
        }
    }


    /**
     * Synchronized like releaseCapturer; afterwards both fields are null, so the next getCapturer
     * builds a new enumerator and capturer.
     */
    public synchronized void dispose(){
        LogUtil.i("CameraCaptureWrapper", "dispose CameraCaptureWrapper");
        releaseCapturer();
        enumerator = null;
        capturer = null;
    }

    /**
     * Creation failures are not reported here; the result is then null, so callers must check it.
     */
    public VideoCapturer getCapturer(){
        if (capturer == null){
            createCapturer();
        }
        return capturer;
    }

    /**
     * Before a capturer has been created, or if the device listed no formats, the requested size
     * comes back unchanged; for example, 640x360 gives 640x360.
     */
    public Size getClosestSize(int width, int height){
        if (sizes.isEmpty()){
            return new Size(width, height);
        }
        return CameraEnumerationAndroid.getClosestSupportedSize(sizes, width, height);
    }

    public void setCameraApi(String apiName, boolean isTexture){
        this.cameraApi = apiName;
        this.toTexture = isTexture;
    }

    /**
     * Disposes the capturer but keeps the reference, so getCapturer returns the same object until
     * dispose clears it.
     */
    public synchronized void releaseCapturer(){
        if (capturer != null){
            capturer.dispose();
        }
    }

    /**
     * A true result only means the switch was requested; the outcome arrives through
     * switchHandler, which updates facing and notifies the listener.
     */
    public boolean switchCamera() {
        if (capturer != null){
            capturer.switchCamera(switchHandler);
            return true;
        }
        return false;
    }

    public static boolean hasCameraPermission(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasRecordAudioPermission(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public void setListener(CameraListener l){
        listener = l;
    }

    /**
     * Only affects the next capturer creation; an existing capturer is not switched, which is what
     * switchCamera is for.
     */
    public void setFacing(CameraFacing facing){
        this.facing = facing;
    }

}
