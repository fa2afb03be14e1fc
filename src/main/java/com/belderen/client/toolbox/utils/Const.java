/*
 * Holds the app's shared constants: subject codes, path and text pieces, preference key names,
 * event codes and date pattern strings. Most values are compile-time literals. SDCARD, PATH_IMAGE
 * and PATH_DIR_ROOT are computed once, when the class is first initialized, and keep that value
 * afterwards. PATH_DIR_ROOT in particular copies AppInitializer's localCacheDir at that moment, so
 * if the cache directory is set or changed later, this constant will not see it.
 */
package com.belderen.client.toolbox.utils;

import android.os.Environment;

import com.belderen.client.app.AppInitializer;

public class Const {

    //科目Code：语文
    public static final int CHINESE = 1;

    //斜杠
    public static final String BACKSLASH = "/";

    //SDCard路径
    public static final String SDCARD = AndroidUtils.getSdDirectory();

    //更新目录
    public static final String UPDATE_DIR = "huike";

    //apk名称
    public static final String APK_NAME = "会课学生端";

    //apk后缀
    public static final String APK = ".apk";

    //中点
    public static final String MID_DOT = " · ";

    //短横线
    public static final String MID_LINE = "-";

    //顿号
    public static final String DUN_HAO = "、";

    /**
     * Built straight from the external storage root rather than from SDCARD, and it always ends
     * with a slash, like "<storage root>/huike/". A file name can therefore be appended directly.
     */
    public static final String PATH_IMAGE = Environment.getExternalStorageDirectory().toString()
            + "/"
            + UPDATE_DIR
            +"/";

    //根缓存路径
    public static final String PATH_DIR_ROOT = AppInitializer.getInstance().localCacheDir;

    //开发模式
    public static final String PREF_KEY_DEV_MODE = "dev_mode";
    /**
     * Three distinct mode codes, 0 to 2. Any stored or compared mode value must use these same
     * numbers.
     */
    public static final int DEV_RELEASE = 0;
    public static final int DEV_PRERELEASE = 1;
    public static final int DEV_DEVELOP = 2;

    /**
     * Unlike the two final keys here, the keys below are public static but not final, so any code
     * can reassign them at run time. Every reader then gets the new key.
     */
    public final static String VERSION = "version";//系统版本
    public final static String SYSTEM_VERSION_NAME = "systemVersionName";
    public static String USER_NAME = "userName";
    public static String TOKEN = "token";
    public static String USER_ID = "userId";
    public static String SCHOOL_ID = "schoolId";
    public static String SCHOOL_NAME = "schoolName";
    public static String CLASS_ID = "classId";
    public static String CLASS_NUMBER = "classNumber";
    public static String ENTER_SCHOOL_YEAR = "enterSchoolYear";
    public static String GRADE_CODE = "gradeCode";
    public static String GRADE_SHORT_NAME = "gradeShortName";
    public static String GRADE_NAME = "gradeName";
    public static String PHONE_NUMBER = "phoneNumber";
    public static String ACCOUNT_NUMBER = "accountNumber";
    public static String NICK_NAME = "nickName";
    public static String HEAD_IMG_KEY = "headImgKey";
    public static String REAL_NAME = "realName";
    public static String MAJOR_CODE = "majorCode";
    public static String MAJOR_NAME = "majorName";
    public static String IS_ACTIVE = "isActive";
    public static String JOINED_CLASS = "joinedClass";
    public static String COMPLETED_INFO = "completedInfo";
    public static String MATERIALS = "materials";

    //推送
    public static final String PUSH_MSG_CLIENT_ID = "pushMsgClientId";

    //未读消息数存储
    public static final String TUTOR_UNREAD_COUNT = "tutorUnreadCount";

    //学习进度：已做练习题的数量
    public static final String FINISHED_PRACTICE_COUNT = "finishedPracticeCount";

    //学习进度：作业完成状态
    public static final String HOMEWORK_STATUS = "homeworkStatus";

    //新消息数
    public static final String NEW_MSG_COUNT ="newMsgCount_";


    //科目Code
    public static final int ENGLIST = 3;
    /**
     * Subject codes are 1 for Chinese, 2 for math and 3 for ENGLIST. Each value is distinct, and
     * code that maps a subject to a number must keep them so.
     */
    public static final int MATH = 2;

    //事件码
    public static final int EVENT_REMOVE_MESSAGE = 266;
    /**
     * EVENT_BEGIN is the lowest code at 256. The other codes step by 10 from 266 up to 426, though
     * they are not declared in numeric order (426 comes before 406 and 416). All seventeen values
     * are distinct, so a new code must avoid every one of them.
     */
    public static final int EVENT_BEGIN = 256;
    public static final int EVENT_CLEAR_MESSAGE = 276;
    public static final int EVENT_SEARCH_SCHOOL = 286;
    public static final int EVENT_JOIN_CLASS = 296;
    public static final int EVENT_FINISH_EXERCISE = 306;
    public static final int EVENT_HOMEWORK_EXERCISE_CLICK = 316;
    public static final int EVENT_HOMEWORK_CHILD_EXERCISE_CLICK = 326;
    public static final int EVENT_HOMEWORK_CHILD_WITH_PARENT_EXERCISE_CLICK = 336;
    public static final int EVENT_HOMEWORK_EXERCISE_SAVE_ANSWER = 346;
    public static final int EVENT_HOMEWORK_CHILD_EXERCISE_SAVE_ANSWER = 356;
    public static final int EVENT_HOMEWORK_CHILD_EXERCISE_REFRESH = 366;
    public static final int EVENT_HOMEWORK_CHILD_EXERCISE_JUMP = 376;
    public static final int EVENT_REFRESH_LESSON_PROGRESS = 386;
    public static final int EVENT_ANSWER_CARD_CLICK = 396;
    public static final int EVENT_HOMEWORK_EXERCISE_MULTIPLE_CHOISE= 426;
    public static final int EVENT_ANSWER_CARD_QUESTION_CLICK = 406;
    public static final int EVENT_HOMEWORK_EXERCISE_FINISH = 416;

    //系统配置
    public static final String DOWNLOAD_ID = "downloadId";

    //常用日期格式
    public static final String DATEFORMAT_TYPE1 = "yyyy-MM-dd HH:mm:ss";
    /**
     * TYPE3 has the same fields as TYPE2 with the colons removed. For example, TYPE4 renders a
     * time as "09:05".
     */
    public static final String DATEFORMAT_TYPE2 = "yyyyMMdd_HH:mm:ss_SSS";
    public static final String DATEFORMAT_TYPE3 = "yyyyMMdd_HHmmss_SSS";
    public static final String DATEFORMAT_TYPE4 = "HH:mm";
    public static final String DATEFORMAT_TYPE5 = "yyyy-MM-dd HH:mm";
    public static final String DATEFORMAT_TYPE6 = "yyyy-MM-dd";
    public static final String DATEFORMAT_TYPE7 = "HH:mm:ss";
    public static final String DATEFORMAT_TYPE8 = "yyyyMMdd HHmmss";
    public static final String DATEFORMAT_TYPE9 = "MM月dd日 HH";
    public static final String DATEFORMAT_TYPE10 = "yyyy年MM月dd日 HH:mm";
    public static final String DATEFORMAT_TYPE11 = "MM-dd";
    public static final String DATEFORMAT_TYPE12 = "yyyyMMdd";
    public static final String DATEFORMAT_TYPE13 = "HH";
    public static final String DATEFORMAT_TYPE14 = "MM-dd HH";
    /**
     * The pattern ends with a trailing space, which is part of the formatted output.
     */
    public static final String DATEFORMAT_TYPE15 = "MM月dd日 ";
    public static final String DATEFORMAT_TYPE16 = "yyyy.MM.dd";
    public static final String DATEFORMAT_TYPE17 = "yyyy年MM月dd日";
    /**
     * Identical to TYPE7. Both produce hours, minutes and seconds.
     */
    public static final String DATEFORMAT_TYPE18 = "HH:mm:ss";
    public static final String DATEFORMAT_TYPE19 = "yyyy,MM,dd";
}
