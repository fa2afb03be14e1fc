/*
 * Static helpers for the client: date and time formatting, string and phone checks, screen
 * metrics, version lookup, external storage and cache paths, bitmap decoding and saving, Glide
 * image loading, and copying login data into the stored user profile. The only shared state is the
 * lazily built cache path in sLocalCachePath. The key-based image loaders turn a server file key
 * into a URL through formatUrl. The crop picture path used by saveBitmapFile comes from
 * getCurrentPicturePath, which creates its directory on each call.
 */
package com.belderen.client.toolbox.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.utils.DensityUtils;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.view.GlideCircleTransform;
import com.belderen.client.toolbox.view.GlideRoundTransform;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CommonUtils {
    private static final String TAG = "CommonUtils";
    public static final String SYMBOL = "&belderen&";

    /**
     * 日期格式
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT_HM = "HH:mm";
    public static final String TIME_FORMAT_MS = "mm:ss";

    /**
     * Cache directory path ending in a file separator. It is null until getLocalCachePath first
     * runs initLocalCachePath, and after that it is reused for the life of the process.
     */
    private static String sLocalCachePath;

    public static String formatDate(long times, String formatType) {
        if (formatType == null) {
            throw new NullPointerException("formatType is null!");
        }
        // Formats in the device's default time zone, unlike formatTime, which pins GMT, so the
        // same millis may show a different day on another device.
        SimpleDateFormat df = new SimpleDateFormat(formatType);
        return df.format(times);
    }

    public static String formatDateString(Context context, long time) {
        // Both formats follow the user's locale and 12/24-hour settings, so the result is the date
        // and the time in those styles, joined by one space.
        java.text.DateFormat dformat = android.text.format.DateFormat.getDateFormat(context);
        java.text.DateFormat tformat = android.text.format.DateFormat.getTimeFormat(context);
        final Date date = new Date(time);

        StringBuilder sb = new StringBuilder();
        sb.append(dformat.format(date));
        sb.append(" ");
        sb.append(tformat.format(date));

        return sb.toString();
    }

    /**
     * 获取软件版本名称
     *
     * @param ctx 上下文
     * @return 返回软件的版本名称
     */

    public static String getSoftwareVersionName(Context ctx) {
        String versionName = "";

        try {
            // Flag 0 requests only basic package data. If the lookup throws NameNotFoundException,
            // the method returns the empty string set above.
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Returns 0 when the package lookup fails, so callers that compare versions see the lowest
     * possible code.
     */
    public static int getSoftwareVersionCode(Context ctx) {
        int versionCode = 0;

        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getSoftwareVersionCode", e);
        }

        return versionCode;
    }

    /**
     * 判断String是否为空，认为给定的“null”字符串是空字符串
     *
     * @param str 待比较的字符串。
     * @return 如果空，则返回true，否则，返回false。
     */
    public static boolean isEmpty(String str) {
        if (str == null) {
            return true;
        }
        // Trimming before the checks makes whitespace-only input empty, and the literal text null
        // also counts as empty. For example, '  null ' returns true, while 'Null' returns false
        // because equals is case-sensitive.
        str = str.trim();
        return str.length() == 0 || str.equals("null");
    }

    public static boolean isPhoneNumber(String phoneNum) {
        // The length check rejects short input early. The pattern then demands exactly 11
        // characters: a three-character prefix from the listed groups followed by eight digits, so
        // spaces, dashes or a leading country code fail.
        if (phoneNum == null || phoneNum.length() < 11) return false;
        String reg = "^(13[0-9]|15[0-35-9]|17[0|6|7|8]|18[0-9])\\d{8}$";
        return phoneNum.matches(reg);
    }

    /**
     * Queries the default display through WindowManager on every call; nothing is cached.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Returns the empty string rather than null when external storage is not mounted, so a caller
     * that concatenates paths gets a path rooted at / instead of a crash.
     */
    public static String getSdcardPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir == null ? "" : sdDir.getPath();
    }

    /**
     * 获取存放缓存的文件路径
     */
    public static String getLocalCachePath(Context context) {
        // Lazy initialization: the first call resolves and caches the path, and later calls return
        // the cached value even if the storage state changes.
        if (TextUtils.isEmpty(sLocalCachePath)) {
            initLocalCachePath(context);
        }
        return sLocalCachePath;
    }

    /**
     * 初始化本地的缓存文件路径
     */
    @SuppressWarnings("all")
    private static void initLocalCachePath(Context context) {
        File cacheDir = null;
        try {
            // getExternalCacheDir exists from API 8. Older releases build the same app-specific
            // cache path by hand from the storage root and the package name.
            if (Build.VERSION.SDK_INT > 7) {
                cacheDir = context.getExternalCacheDir();
            } else {
                String packageName = context.getPackageName();
                String cacheDirPath = CommonUtils.getSdcardPath() + "/Android/data/" + packageName + "/cache";
                cacheDir = new File(cacheDirPath);
            }
            // getExternalCacheDir can return null when storage is unavailable. Calling exists() on
            // null then throws NullPointerException, which the catch below handles by falling back
            // to the hand-built path.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        } catch (Exception e) {
            String packageName = context.getPackageName();
            // If storage is not mounted, getSdcardPath gives an empty string, so this path becomes
            // /Android/data/<package>/cache at the filesystem root.
            String cacheDirPath = CommonUtils.getSdcardPath() + "/Android/data/" + packageName + "/cache";
            cacheDir = new File(cacheDirPath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        // The trailing separator lets callers append a file name directly, giving <cache
        // dir>/img.jpg.
        sLocalCachePath = cacheDir.getAbsolutePath() + File.separator;
    }


    public static String formatTime(long millisecond, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Pinning GMT makes the pattern format a duration rather than a clock time. For example,
        // 65000 ms with TIME_FORMAT_MS gives 01:05 whatever the device's time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        Date date = new Date(millisecond);
        return sdf.format(date);
    }

    /**
     * get app version name
     *
     * @param context
     * @return
     */
    public static String getVerionName(Context context) {
        String versionName = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 获取设备唯一标识号
     *
     * @param context 应用上下文
     * @return 设备唯一id
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephonyManager == null ? null : telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // Without the phone-state permission no id is sent.
            return null;
        }
    }

    public static File getCurrentPictureFile() {

        String currentPictureName = getCurrentPicturePath();
        File picture = new File(currentPictureName);
        return picture;
    }

    /**
     * Builds <external storage>/belderen/belderen_teacher_crop.jpg and creates the belderen
     * directory if it is missing. Every call yields the same fixed file, so a new crop overwrites
     * the previous one.
     */
    public static String getCurrentPicturePath() {
        String name = "belderen_teacher_crop.jpg";
        String mCurrentDir = getFileFullPath(Environment.getExternalStorageDirectory().toString(), "belderen");

        makeDir(mCurrentDir);
        String currentPictureName = getFileFullPath(mCurrentDir, name);
        return currentPictureName;
    }

    /**
     * Joins with exactly one slash: (/sdcard, a.jpg) and (/sdcard/, a.jpg) both give
     * /sdcard/a.jpg. A null fPath returns fileName unchanged.
     */
    public static String getFileFullPath(String fPath, String fileName) {
        if (fPath != null) {
            fPath = fPath.trim();
            if (fPath.endsWith("/")) {
                fileName = fPath + fileName;
            } else {
                fileName = fPath + "/" + fileName;
            }
        }
        return fileName;
    }

    /**
     * 新建目录
     *
     * @param folderPath 目录
     * @return 目录不存在且创建成功时返回true，否则返回false
     */
    public static boolean makeDir(String folderPath) {
        boolean isOk = false;
        File path = new File(folderPath);
        // An existing directory returns false, just like a failed mkdirs, so false does not mean
        // the directory is missing.
        if (!path.exists()) {
            isOk = path.mkdirs();
            return isOk;
        }
        return isOk;
    }

    public static Bitmap readBitMap(Context context, Uri uri) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel, and inSampleSize 4 decodes at a quarter of each side. A
        // 4000x3000 image therefore becomes 1000x750, about 1.5 MB instead of 48 MB at full-size
        // ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inSampleSize = 4;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // Returns null if the stream cannot be opened (FileNotFoundException) or decoding
            // fails. The stream is closed in finally either way.
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Creates a Bitmap from the given Uri.
     *
     * @param context The context.
     * @param uri     The uri to the bitmap.
     * @return The new bitmap or null.
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;

        // A null context or uri yields null without touching the content resolver.
        if (context != null && uri != null) {
            bitmap = readBitMap(context, uri);
        }
        return bitmap;
    }


    /**
     * bitmap 保存为文件
     *
     * @param bm
     */

    public static void saveBitmapFile(Bitmap bm) {
        // Writes to the fixed crop file from getCurrentPicturePath at JPEG quality 60, replacing
        // any earlier contents. Errors are only printed.
        File file = new File(getCurrentPicturePath());
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String formatUrl(String fileKey) {

        // The file key is appended directly to the service's image base URL, with no encoding or
        // separator added.
        String url = BeldeRenService.SHOW_IMAGE_URL + fileKey;
        Logger.d(TAG, url);
        return url;
    }


    public static void loadImage(Context context, ImageView imageView, String fileKey) {
        // Uses the default student drawable for both the placeholder and the error image.
        loadImage(context, imageView, fileKey, R.drawable.ic_default_student, R.drawable.ic_default_student);
    }

    public static void loadImage(Context context, ImageView image, String fileKey, int defaultResource, int errorResource) {
        // An empty key skips Glide and shows defaultResource at once. Otherwise Glide shows the
        // placeholder, loads a thumbnail at a tenth of the target size first, center-crops, and
        // falls back to errorResource on failure.
        if (TextUtils.isEmpty(fileKey)) {
            image.setImageResource(defaultResource);
        } else {
            Glide.with(context)
                    .load(formatUrl(fileKey))
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(defaultResource)
                    .error(errorResource)
                    .into(image);
        }
    }

    public static void loadPreviewImage(Context context, ImageView image, String fileKey, int defaultResource, int errorResource) {
        // Same as loadImage but without centerCrop, so scaling is left to the ImageView's own
        // scale type.
        if (TextUtils.isEmpty(fileKey)) {
            image.setImageResource(defaultResource);
        } else {
            Glide.with(context)
                    .load(formatUrl(fileKey))
                    .thumbnail(0.1f)
                    .placeholder(defaultResource)
                    .error(errorResource)
                    .into(image);
        }
    }

    public static void loadPreviewImageByFullPath(Context context, ImageView image, String fullPath, int defaultResource, int errorResource) {
        // Takes a full path or URL instead of a file key and has no empty check, so the value goes
        // to Glide unchanged.
        Glide.with(context)
                .load(fullPath)
                .thumbnail(0.1f)
                .placeholder(defaultResource)
                .error(errorResource)
                .into(image);
    }


    /**
     * Follows the loadPreviewImage path and adds GlideCircleTransform. loadRoundImage below does
     * the same with GlideRoundTransform and the given radius.
     */
    public static void loadCircleImage(Context context, ImageView image, String fileKey, int defaultResource, int errorResource) {
        if (TextUtils.isEmpty(fileKey)) {
            image.setImageResource(defaultResource);
        } else {
            Glide.with(context)
                    .load(formatUrl(fileKey))
                    .thumbnail(0.1f)
                    .placeholder(defaultResource)
                    .error(errorResource)
                    .transform(new GlideCircleTransform(context))
                    .into(image);
        }
    }

    public static void loadRoundImage(Context context, int radius, ImageView image, String fileKey, int defaultResource, int errorResource) {
        if (TextUtils.isEmpty(fileKey)) {
            image.setImageResource(defaultResource);
        } else {
            Glide.with(context)
                    .load(formatUrl(fileKey))
                    .thumbnail(0.1f)
                    .placeholder(defaultResource)
                    .error(errorResource)
                    .transform(new GlideRoundTransform(context, radius))
                    .into(image);
        }
    }

    /**
     * 根据与当前日期的间隔来格式化时间 1 当天的显示格式为 HH:mm 2 昨天的显示格式为 昨天 HH:mm 注：带上时间，有助于增加清晰度 3
     * 其他情况就正常显示时间 yyyy-MM-dd
     *
     * @param times 需要格式化的时间
     * @return 返回格式化后的字符串
     */

    public static String formatDate(long times) {
        // Chooses the pattern by calendar day. The same day as now gives 14:30, the day before
        // gives 昨天 14:30, and anything older or in the future gives yyyy-MM-dd.
        Date curDate = new Date(times);
        String s;
        if (isDiffToday(curDate, 0)) {
            SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT_HM);
            s = df.format(times);
        } else if (isDiffToday(curDate, 1)) {
            SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT_HM);
            s = "昨天 " + df.format(times);
        } else {
            SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
            s = df.format(times);
        }
        return s;
    }

    /**
     * 判断时间是否为当天
     *
     * @param date 需要判断的时间
     * @param diff 与当前时间的间隔
     * @return 是当天的话，返回true，否则，返回false
     */
    public static boolean isDiffToday(Date date, int diff) {
        Calendar c = Calendar.getInstance();
        // Subtracting from DAY_OF_MONTH relies on the lenient Calendar rolling over. For example,
        // on the 1st with diff 1 the day becomes 0, which resolves to the last day of the previous
        // month.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - diff);

        Date today = c.getTime();

        // Comparing the two formatted day strings ignores the time of day, and both strings use
        // the default time zone.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        String todayStr = format.format(today);
        String dateStr = format.format(date);

        return todayStr.equals(dateStr);
    }

    /**
     * 保存用户信息到SharedPreference
     *
     * @param data    用户信息数据
     */
    public static void saveUserInfoPreference(UserInfoEntity.DataEntity data) {
        // Without student info nothing is saved, not even the token.
        UserInfoEntity.DataEntity.StudentInfoEntity studentInfo = data.getStudentInfo();
        if (null == studentInfo) {
            return;
        }

        // Mutates the instance held by UserInfoPrefs. The values reach storage only when
        // saveUserInfo runs at the end.
        UserInfo userInfo = UserInfoPrefs.getInstance().getUserInfo();

        String token = data.getToken();
        // A null token keeps the previously stored token rather than clearing it.
        if (token != null) {
            userInfo.setToken(token);
        }

        int userId = studentInfo.getUserId();
        int schoolId = studentInfo.getSchoolId();
        String schoolName = studentInfo.getSchoolName();
        int classId = studentInfo.getClassId();
        int classNumber = studentInfo.getClassNumber();
        int enterSchoolYear = studentInfo.getEnterSchoolYear();
        int gradeCode = studentInfo.getGradeCode();
        String gradeShortName = studentInfo.getGradeShortName();
        String gradeName = studentInfo.getGradeName();
        String phoneNumber = studentInfo.getPhoneNumber();
        String acountNumber = studentInfo.getAccountNumber();
        String nickName = studentInfo.getNickName();
        String headImgKey = studentInfo.getHeadImgKey();
        String realName = studentInfo.getRealName();
        int majorCode = studentInfo.getMajorCode();
        String majorName = studentInfo.getMajorName();
        boolean isActive = studentInfo.isIsActive();
        boolean isJoinedClass = studentInfo.isJoinedClass();
        boolean isCompletedInfo = studentInfo.isCompletedInfo();
        List<UserInfoEntity.DataEntity.StudentInfoEntity.MaterialsEntity> materials = studentInfo.getMaterials();

        userInfo.setUserId(userId);
        userInfo.setSchoolId(schoolId);
        userInfo.setSchoolName(schoolName);
        userInfo.setClassId(classId);
        userInfo.setClassNumber(classNumber);
        userInfo.setEnterSchoolYear(enterSchoolYear);
        userInfo.setGradeCode(gradeCode);
        userInfo.setGradeShortName(gradeShortName);
        userInfo.setGradeName(gradeName);
        userInfo.setPhoneNumber(phoneNumber);
        userInfo.setAccountNumber(acountNumber);
        // An empty nickname is replaced with the placeholder 某同学, so the stored nickname is never
        // empty.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "某同学";
        }
        userInfo.setNickName(nickName);
        userInfo.setHeadImgKey(headImgKey);
        userInfo.setRealName(realName);
        userInfo.setMajorCode(majorCode);
        userInfo.setMajorName(majorName);
        userInfo.setIsActive(isActive);
        userInfo.setJoinedClass(isJoinedClass);
        userInfo.setCompletedInfo(isCompletedInfo);
        userInfo.setMaterials(materials);

        UserInfoPrefs.saveUserInfo();
    }

    /**
     * Returns 100 labels for class numbers 1 to 100, each formatted through the unit_class string
     * resource, so index i holds the label for class i + 1.
     */
    public static String[] createClass(Context context) {
        String[] classNo = new String[100];
        for (int i = 0; i < classNo.length; i++)
            classNo[i] = context.getString(R.string.unit_class, (i + 1));
        return classNo;
    }

    /**
     * 保存图片
     *
     * @param contentResolver ContentResolver对象
     * @param name            图片名称
     * @param dateTaken       图片拍摄时间
     * @param directory       图片路径
     * @param filename        文件名
     * @param source          bitmap
     * @param jpegData        JPEG图像数据
     */
    public static void saveImage(ContentResolver contentResolver, String name,
                                 long dateTaken, String directory, String filename,
                                 Bitmap source, byte[] jpegData) {
        OutputStream outputStream = null;
        String filePath = directory + filename;
        try {
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // createNewFile returns false when the file already exists. In that case nothing is
            // written and the old file is left as it is.
            File file = new File(directory, filename);
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                // A non-null bitmap takes priority and is compressed at JPEG quality 75. jpegData
                // is written raw only when source is null.
                if (source != null) {
                    source.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
                } else {
                    outputStream.write(jpegData);
                }
            }
        } catch (FileNotFoundException ex) {
            Log.e(TAG, ex.getMessage());
        } catch (IOException ex) {
            Log.e(TAG, ex.getMessage());
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (Throwable t) {
                }
            }
        }
    }

    /**
     * dp转成px
     *
     * @param res    resource
     * @param dpSize dp值
     * @return 返回px
     */
    public static float dp2px(Resources res, float dpSize) {
        float scale = res.getDisplayMetrics().density;
        // Adding 0.5 makes a later int cast round to the nearest value. For example, density 1.5
        // and 3 dp gives 5.0, while 3.3 dp gives 5.45, which casts to 5.
        return dpSize * scale + 0.5f;
    }

    /**
     * sp转成px
     *
     * @param res    resource
     * @param spSize sp值
     * @return 返回px
     */
    public static float sp2px(Resources res, float spSize) {
        // scaledDensity includes the user's font size setting, so the result grows with the system
        // text scale. No rounding offset is added here.
        float scale = res.getDisplayMetrics().scaledDensity;
        return spSize * scale;
    }

    /**
     * 根据手机的分辨率从 dp(dpi) 的单位 转成为 px(像素)
     */
    public static int getRelativeSize() {
        // Converts a fixed 12 dp using the application instance's base context, so no caller
        // context is needed.
        int relativeSize = DensityUtils.dip2px(BelderenApp.getInstance().getBaseContext(), 12.0f);
        return relativeSize;
    }


    /**
     * The separator goes only between items, so [a, b, c] with a comma gives a,b,c. A null symbol
     * joins with nothing, a null list gives the empty string, and null elements appear as the text
     * null.
     */
    public static String strListToString(List<String> paths, String symbol) {

        StringBuilder sb = new StringBuilder();
        if (symbol == null) {
            symbol = "";
        }
        if (paths != null) {
            int i = 0;
            for (String path : paths) {
                sb.append(path);
                if (i < paths.size() - 1) {
                    sb.append(symbol);
                }
                i++;
            }
        }

        return sb.toString();
    }

}
