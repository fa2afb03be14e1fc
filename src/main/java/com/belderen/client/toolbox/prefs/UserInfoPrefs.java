/*
 * Moves the shared UserInfo object to and from the Prefs store, one Const key per field, with the
 * materials list kept as a Gson JSON string. Both static methods take UserInfo.getInstances() into
 * their own static reference the first time and keep using it afterwards. The singleton's
 * constructor runs loadUserInfo, so the first getInstance call fills UserInfo from storage. After
 * a setter changes a field, saveUserInfo must run for that change to survive a restart.
 */
package com.belderen.client.toolbox.prefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.toolbox.utils.Const;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserInfoPrefs {
    private static UserInfoPrefs mInstance;
    /**
     * Taken from UserInfo.getInstances() on first use and never replaced, even if UserInfo.dispose
     * later drops its own reference.
     */
    private static UserInfo mUserInfo;

    public static UserInfoPrefs getInstance() {
        if (mInstance == null) {
            mInstance = new UserInfoPrefs();
        }
        return mInstance;
    }

    private UserInfoPrefs() {
        loadUserInfo();
    }

    /**
     * Never null once the instance exists, because the constructor has already loaded it.
     */
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * Writes every field except hasPrivateGroup, which setHasPrivateGroup stores itself. A null
     * string removes its key.
     */
    public static void saveUserInfo() {
        if (mUserInfo == null) {
            mUserInfo = UserInfo.getInstances();
        }
        Prefs.putString(Const.USER_NAME, mUserInfo.getUserName());
        Prefs.putString(Const.TOKEN, mUserInfo.getToken());
        Prefs.putInt(Const.USER_ID, mUserInfo.getUserId());
        Prefs.putInt(Const.SCHOOL_ID, mUserInfo.getSchoolId());
        Prefs.putString(Const.SCHOOL_NAME, mUserInfo.getSchoolName());
        Prefs.putInt(Const.CLASS_ID, mUserInfo.getClassId());
        Prefs.putInt(Const.CLASS_NUMBER, mUserInfo.getClassNumber());
        Prefs.putInt(Const.ENTER_SCHOOL_YEAR, mUserInfo.getEnterSchoolYear());
        Prefs.putInt(Const.GRADE_CODE, mUserInfo.getGradeCode());
        Prefs.putString(Const.GRADE_SHORT_NAME, mUserInfo.getGradeShortName());
        Prefs.putString(Const.GRADE_NAME, mUserInfo.getGradeName());
        Prefs.putString(Const.PHONE_NUMBER, mUserInfo.getPhoneNumber());
        Prefs.putString(Const.ACCOUNT_NUMBER, mUserInfo.getAccountNumber());
        Prefs.putString(Const.NICK_NAME, mUserInfo.getNickName());
        Prefs.putString(Const.HEAD_IMG_KEY, mUserInfo.getHeadImgKey());
        Prefs.putString(Const.REAL_NAME, mUserInfo.getRealName());
        Prefs.putInt(Const.MAJOR_CODE, mUserInfo.getMajorCode());
        Prefs.putString(Const.MAJOR_NAME, mUserInfo.getMajorName());
        Prefs.putBoolean(Const.IS_ACTIVE, mUserInfo.isIsActive());
        Prefs.putBoolean(Const.JOINED_CLASS, mUserInfo.isJoinedClass());
        Prefs.putBoolean(Const.COMPLETED_INFO, mUserInfo.isCompletedInfo());

        // A null or empty list removes any materials JSON already stored.
        if (mUserInfo.getMaterials() != null && mUserInfo.getMaterials().size() != 0) {
            // Example: a list of two entries becomes one JSON array string that holds both.
            String materials = new Gson().toJson(mUserInfo.getMaterials());
            Prefs.putString(Const.MATERIALS, materials);
        } else {
            Prefs.remove(Const.MATERIALS);
        }
    }

    /**
     * Overwrites each field with its stored value or the default (null, 0 or false), so a missing
     * key also clears what memory held. Materials is the one exception.
     */
    public static void loadUserInfo() {
        if (mUserInfo == null) {
            mUserInfo = UserInfo.getInstances();
        }
        mUserInfo.setUserName(Prefs.getString(Const.USER_NAME, null));
        mUserInfo.setToken(Prefs.getString(Const.TOKEN, null));
        mUserInfo.setUserId(Prefs.getInt(Const.USER_ID, 0));
        mUserInfo.setSchoolId(Prefs.getInt(Const.SCHOOL_ID, 0));
        mUserInfo.setSchoolName(Prefs.getString(Const.SCHOOL_NAME, null));
        mUserInfo.setClassId(Prefs.getInt(Const.CLASS_ID, 0));
        mUserInfo.setClassNumber(Prefs.getInt(Const.CLASS_NUMBER, 0));
        mUserInfo.setEnterSchoolYear(Prefs.getInt(Const.ENTER_SCHOOL_YEAR, 0));
        mUserInfo.setGradeCode(Prefs.getInt(Const.GRADE_CODE, 0));
        mUserInfo.setGradeShortName(Prefs.getString(Const.GRADE_SHORT_NAME, null));
        mUserInfo.setGradeName(Prefs.getString(Const.GRADE_NAME, null));
        mUserInfo.setPhoneNumber(Prefs.getString(Const.PHONE_NUMBER, null));
        mUserInfo.setAccountNumber(Prefs.getString(Const.ACCOUNT_NUMBER, null));
        mUserInfo.setNickName(Prefs.getString(Const.NICK_NAME, null));
        mUserInfo.setHeadImgKey(Prefs.getString(Const.HEAD_IMG_KEY, null));
        mUserInfo.setRealName(Prefs.getString(Const.REAL_NAME, null));
        mUserInfo.setMajorCode(Prefs.getInt(Const.MAJOR_CODE, 0));
        mUserInfo.setMajorName(Prefs.getString(Const.MAJOR_NAME, null));
        mUserInfo.setIsActive(Prefs.getBoolean(Const.IS_ACTIVE, false));
        mUserInfo.setJoinedClass(Prefs.getBoolean(Const.JOINED_CLASS, false));
        mUserInfo.setCompletedInfo(Prefs.getBoolean(Const.COMPLETED_INFO, false));

        String materials = Prefs.getString(Const.MATERIALS, null);
        // When the key is absent, the in-memory list keeps whatever it held before.
        if (materials != null) {
            // The anonymous TypeToken subclass keeps the element type that erasure would drop, so
            // Gson builds MaterialsEntity objects instead of generic maps.
            Type type = new TypeToken<List<UserInfoEntity.DataEntity.StudentInfoEntity.MaterialsEntity>>() {}.getType();
            // If the stored string is malformed, Gson throws JsonSyntaxException out of this
            // method, after all the other fields have already been loaded.
            ArrayList<UserInfoEntity.DataEntity.StudentInfoEntity.MaterialsEntity> materialsEntities =
                    new Gson().fromJson(materials, type);
            mUserInfo.setMaterials(materialsEntities);
        }
    }
}
