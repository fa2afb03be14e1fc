/*
 * Static helpers used across the client: app version lookup, sized image addresses built from a
 * file key, text spans, number and duration formatting, an answer-cache key, a camera probe,
 * opening the app's settings page, and locating or writing saved images. Many public methods only
 * forward to one implementation, such as getSizedUrl, getResizedUrl and buildImageUrl to
 * getImageUrl(String, String), and the four format methods to oneDecimal, so a change there
 * changes every alias.
 */
package com.belderen.client.toolbox.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.belderen.client.rest.BeldeRenService;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Desc 应用版本、图片地址与格式化等工具
 */
public class ImageUrlUtils {

    /**
     * 图片地址中尺寸参数的名字，如 "&psize=P256"
     */
    private static final String SIZE_PARAM = "&psize=";

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Looks up this app's own package with no extra flags; NameNotFoundException becomes null so
     * both version getters can return a default instead of throwing.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 文件 key 对应的原图地址
     */
    public static String getImageUrl(String fileKey) {
        // Plain concatenation: the key is not encoded, and a null key turns into the text "null".
        return BeldeRenService.SHOW_IMAGE_URL + fileKey;
    }

    /**
     * 文件 key 对应的指定尺寸（如 "P256"、"P19201080"）图片地址
     */
    public static String getImageUrl(String fileKey, String size) {
        // Example: key K with size "P256" gives SHOW_IMAGE_URL + K + "&psize=P256".
        return getImageUrl(fileKey) + SIZE_PARAM + size;
    }

    /**
     * 同 getImageUrl(String, String)
     */
    public static String getSizedUrl(String fileKey, String size) {
        return getImageUrl(fileKey, size);
    }

    /**
     * 同 getImageUrl(String, String)
     */
    public static String getResizedUrl(String fileKey, String size) {
        return getImageUrl(fileKey, size);
    }

    /**
     * 同 getImageUrl(String, String)
     */
    public static String buildImageUrl(String fileKey, String size) {
        return getImageUrl(fileKey, size);
    }

    /**
     * 每次都不同的 Glide 签名，使同一地址（如图形验证码）重新加载
     */
    public static String getSignatureKey() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 题目接口的 size 参数：12dp 对应的像素（同 CommonUtils.getRelativeSize）
     */
    public static int getImageSize() {
        return CommonUtils.getRelativeSize();
    }

    /**
     * 把 start 到 end 的文字设为 color 颜色、textSize（px）字号
     */
    public static void setSpanText(TextView textView, String text, int color, int textSize, int start, int end) {
        // start and end are character offsets, end exclusive; a range outside the text makes
        // setSpan throw IndexOutOfBoundsException.
        SpannableString spannable = new SpannableString(text);
        // color is a packed ARGB value, not a color resource id.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The one-argument AbsoluteSizeSpan reads textSize as pixels, so the same number looks
        // smaller on denser screens.
        spannable.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * 同 setSpanText
     */
    public static void applyColorSpan(TextView textView, String text, int color, int textSize, int start, int end) {
        setSpanText(textView, text, color, textSize, start, end);
    }

    /**
     * 把 start 到 end 的文字设为 textSize（px）字号
     */
    public static void setSizeSpan(TextView textView, String text, int textSize, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * 分数：最多一位小数，去掉末尾的 0，如 95.0 为 "95"，95.5 为 "95.5"
     */
    public static String formatScore(double score) {
        return oneDecimal(score);
    }

    /**
     * 同 formatScore
     */
    public static String formatNumber(double number) {
        return oneDecimal(number);
    }

    /**
     * 同 formatScore，用于百分比数值
     */
    public static String formatDecimal(double number) {
        return oneDecimal(number);
    }

    /**
     * 同 formatScore，数值不换算
     */
    public static String formatRate(double rate) {
        return oneDecimal(rate);
    }

    /**
     * 秒数显示为 "mm:ss"，满一小时为 "H:mm:ss"
     */
    public static String formatSeconds(int seconds) {
        // Example: 3725 s gives 1 h, 2 min, 5 s, shown as "1:02:05"; 125 s gives "02:05". Hours
        // are not padded.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * 同 formatSeconds，用于做题计时
     */
    public static String formatTime(int seconds) {
        return formatSeconds(seconds);
    }

    /**
     * 按 pattern 格式化毫秒时间戳
     */
    public static String formatDate(long timeMillis, String pattern) {
        return CommonUtils.formatDate(timeMillis, pattern);
    }

    /**
     * 作答缓存的键：作业、试题、小题 id 以下划线连接
     */
    public static String getAnswerCacheKey(long taskId, long exerciseId, long questionId) {
        // Example: task 12, exercise 34, question 5 give "12_34_5".
        return taskId + "_" + exerciseId + "_" + questionId;
    }

    /**
     * 相机能否打开（被禁用权限或被占用时为 false）
     */
    public static boolean isCameraUsable() {
        Camera camera = null;
        try {
            // Opening the camera is the probe; a RuntimeException, as thrown when permission is
            // denied or another app holds the camera, means unusable.
            camera = Camera.open();
            // Camera.open returns null on a device without a back-facing camera, which also yields
            // false.
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // finally runs after the return value is chosen, so a camera opened by the probe is
            // released on the success path too.
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 同 isCameraUsable
     */
    public static boolean isCameraAvailable() {
        return isCameraUsable();
    }

    /**
     * 同 isCameraUsable
     */
    public static boolean isCameraCanUse() {
        return isCameraUsable();
    }

    /**
     * 打开本应用的系统设置页，让用户手动授权
     */
    public static void openAppSettings(Context context) {
        // The "package:" URI with this app's own name selects its details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an Activity, such as the application context, start
        // the page without an exception.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 同 openAppSettings
     */
    public static void openPermissionSettings(Context context) {
        openAppSettings(context);
    }

    /**
     * 同 openAppSettings
     */
    public static void gotoPermissionSettings(Context context) {
        openAppSettings(context);
    }

    /**
     * 保存图片的目录（以分隔符结尾）
     */
    public static String getSaveDirectory() {
        return Const.PATH_IMAGE;
    }

    /**
     * 保存 fileKey 对应图片的文件，目录不存在时先创建
     */
    public static File getSaveFile(String fileKey) {
        File dir = new File(getSaveDirectory());
        if (!dir.exists()) {
            // mkdirs also creates missing parents; only the directory is made, not the image file.
            dir.mkdirs();
        }
        // The same key always maps to the same file name, the key plus ".jpg".
        return new File(dir, fileKey + ".jpg");
    }

    /**
     * 把图片写入 directory + filename（同 CommonUtils.saveImage）
     */
    public static void insertImage(ContentResolver contentResolver, String name, long dateTaken,
                                   String directory, String filename, Bitmap source, byte[] jpegData) {
        CommonUtils.saveImage(contentResolver, name, dateTaken, directory, filename, source, jpegData);
    }

    /**
     * 同 insertImage
     */
    public static void addImage(ContentResolver contentResolver, String name, long dateTaken,
                                String directory, String filename, Bitmap source, byte[] jpegData) {
        CommonUtils.saveImage(contentResolver, name, dateTaken, directory, filename, source, jpegData);
    }

    /**
     * "0.#" keeps one integer digit at least and one decimal at most, drops a trailing zero and
     * rounds half-even: 95.25 gives "95.2", 0.04 gives "0". US symbols force '.' as the point; a
     * new DecimalFormat per call shares none between threads.
     */
    private static String oneDecimal(double value) {
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
