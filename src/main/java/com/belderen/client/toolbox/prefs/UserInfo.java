/*
 * Holds the signed-in user's profile in one process-wide object: ids, school, class, grade, names,
 * flags and a materials list. UserInfoPrefs fills it from the Prefs store and writes it back. The
 * plain setters change memory only, so a change survives a restart only after
 * UserInfoPrefs.saveUserInfo runs. logout, clearUserData and setHasPrivateGroup also write
 * storage, and between logout and clearUserData every field of this class is reset. The role,
 * subject-mode and platform values are read from storage on each call instead of being held in
 * fields.
 */
package com.belderen.client.toolbox.prefs;

import android.text.TextUtils;

import com.belderen.client.library.utils.PrefKeys;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.toolbox.utils.Const;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

public class UserInfo {

    /**
     * UserInfoPrefs loads and saves this like the other fields, but logout leaves it alone; only
     * clearUserData resets it.
     */
    private String userName;
    /**
     * isLogin treats a null or empty token as signed out.
     */
    private String token;
    private int userId;
    private int schoolId;
    private String schoolName;
    private int classId;
    private int classNumber;
    private int enterSchoolYear;
    private int gradeCode;
    private String gradeShortName;
    private String gradeName;
    private String phoneNumber;
    private String accountNumber;
    private String nickName;
    private String headImgKey;
    private String realName;
    private int majorCode;
    private String majorName;
    private boolean isActive;
    private boolean joinedClass;
    private boolean completedInfo;
    /**
     * Starts false on each new object, because loadUserInfo never reads
     * PrefKeys.HAS_PRIVATE_GROUP; only setHasPrivateGroup and clearUserData change it.
     */
    private boolean hasPrivateGroup;

    /**
     * Null until set. UserInfoPrefs stores it as a Gson JSON string under Const.MATERIALS.
     */
    private List<UserInfoEntity.DataEntity.StudentInfoEntity.MaterialsEntity> materials;

    private static UserInfo mInstances;

    /**
     * Prefs keys of the values that only the class-list requests read. Nothing in UserInfoPrefs
     * loads them, so the getters read storage directly and return 0 until something stores them.
     */
    private static final String ROLE_ID = "roleId";
    private static final String SUBJECT_MODE = "subjectMode";
    private static final String SCHOOL_PLATFORM_ID = "schoolPlatformId";

    /**
     * Created empty on first call. After dispose, the next call builds a new, empty object.
     */
    public static UserInfo getInstances() {
        if (mInstances == null) {
            mInstances = new UserInfo();
        }
        return mInstances;
    }

    public void dispose() {
        // Clears only this static reference. UserInfoPrefs keeps its own reference to the object
        // it already holds and goes on reading and writing that object.
        mInstances = null;
    }

    public void logout() {
        // Storage is written first: zero, false or null for each login field. For
        // SharedPreferences a null string removes the key, so later loads fall back to their
        // defaults.
        Prefs.putString(Const.TOKEN, null);
        Prefs.putInt(Const.USER_ID, 0);
        Prefs.putInt(Const.SCHOOL_ID, 0);
        Prefs.putString(Const.SCHOOL_NAME, null);
        Prefs.putInt(Const.CLASS_ID, 0);
        Prefs.putInt(Const.CLASS_NUMBER, 0);
        Prefs.putInt(Const.ENTER_SCHOOL_YEAR, 0);
        Prefs.putInt(Const.GRADE_CODE, 0);
        Prefs.putString(Const.GRADE_SHORT_NAME, null);
        Prefs.putString(Const.GRADE_NAME, null);
        Prefs.putString(Const.PHONE_NUMBER, null);
        Prefs.putString(Const.ACCOUNT_NUMBER, null);
        Prefs.putString(Const.NICK_NAME, null);
        Prefs.putString(Const.HEAD_IMG_KEY, null);
        Prefs.putString(Const.REAL_NAME, null);
        Prefs.putInt(Const.MAJOR_CODE, 0);
        Prefs.putString(Const.MAJOR_NAME, null);
        Prefs.putBoolean(Const.IS_ACTIVE, false);
        Prefs.putBoolean(Const.JOINED_CLASS, false);
        Prefs.putBoolean(Const.COMPLETED_INFO, false);
        Prefs.putString(Const.MATERIALS, null);

        // The same fields are then cleared in memory, so the running app sees a signed-out user at
        // once. isLogin turns false here, once the token is null.
        setToken(null);
        setUserId(0);
        setSchoolId(0);
        setClassId(0);
        setClassNumber(0);
        setEnterSchoolYear(0);
        setGradeCode(0);
        setGradeShortName(null);
        setGradeName(null);
        setPhoneNumber(null);
        setAccountNumber(null);
        setNickName(null);
        setHeadImgKey(null);
        setRealName(null);
        setMajorCode(0);
        setMajorName(null);
        setIsActive(false);
        setJoinedClass(false);
        setCompletedInfo(false);
        setMaterials(null);
    }

    public boolean isLogin() {
        // TextUtils.isEmpty is true for null and for a zero-length string. After logout (token
        // null) this returns false, and any token of one or more characters counts as signed in.
        return !TextUtils.isEmpty(token);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassNumber(int classNumber) {
        this.classNumber = classNumber;
    }

    public void setEnterSchoolYear(int enterSchoolYear) {
        this.enterSchoolYear = enterSchoolYear;
    }

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeShortName(String gradeShortName) {
        this.gradeShortName = gradeShortName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImgKey(String headImgKey) {
        this.headImgKey = headImgKey;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setMajorCode(int majorCode) {
        this.majorCode = majorCode;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setJoinedClass(boolean joinedClass) {
        this.joinedClass = joinedClass;
    }

    public void setCompletedInfo(boolean completedInfo) {
        this.completedInfo = completedInfo;
    }

    public void setMaterials(List<UserInfoEntity.DataEntity.StudentInfoEntity.MaterialsEntity> materials) {
        // Keeps the reference it is given, so later changes to the caller's list show here too.
        this.materials = materials;
    }

    public int getUserId() {
        return userId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getClassId() {
        return classId;
    }

    public int getClassNumber() {
        return classNumber;
    }

    public int getEnterSchoolYear() {
        return enterSchoolYear;
    }

    public int getGradeCode() {
        return gradeCode;
    }

    public String getGradeShortName() {
        return gradeShortName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgKey() {
        return headImgKey;
    }

    public String getRealName() {
        return realName;
    }

    public int getMajorCode() {
        return majorCode;
    }

    public String getMajorName() {
        return majorName;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public boolean isJoinedClass() {
        return joinedClass;
    }

    public boolean isCompletedInfo() {
        return completedInfo;
    }

    public List<UserInfoEntity.DataEntity.StudentInfoEntity.MaterialsEntity> getMaterials() {
        return materials;
    }

    /**
     * Same as logout.
     */
    public void clearLoginState() {
        logout();
    }

    /**
     * Clears what logout keeps: the user name, the in-memory school name and the private-group
     * flag, both here and in storage.
     */
    public void clearUserData() {
        // Storage is cleared first, then memory, in the same order logout uses.
        Prefs.putString(Const.USER_NAME, null);
        Prefs.putBoolean(PrefKeys.HAS_PRIVATE_GROUP, false);
        setUserName(null);
        setSchoolName(null);
        hasPrivateGroup = false;
    }

    /**
     * The phone number the user signed in with.
     */
    public String getPhone() {
        return phoneNumber;
    }

    /**
     * The student's name as shown to others, which is the real name.
     */
    public String getName() {
        return realName;
    }

    /**
     * The signed-in student is the user, so this is the user id.
     */
    public int getStudentId() {
        return userId;
    }

    /**
     * The administrative class (group) of the student, which is the class id.
     */
    public long getGroupId() {
        // Widens the int class id to long. Returns 0 while no class is loaded.
        return classId;
    }

    public int getEnterYear() {
        return enterSchoolYear;
    }

    public int getClassNo() {
        return classNumber;
    }

    public String getAccountId() {
        return accountNumber;
    }

    public int getRoleId() {
        // Reads storage on every call, so a value written under roleId elsewhere is seen at once.
        // It is not touched by logout or clearUserData.
        return Prefs.getInt(ROLE_ID, 0);
    }

    public int getSubjectMode() {
        return Prefs.getInt(SUBJECT_MODE, 0);
    }

    public int getSchoolPlatformId() {
        return Prefs.getInt(SCHOOL_PLATFORM_ID, 0);
    }

    /**
     * Kept in memory and stored under PrefKeys.HAS_PRIVATE_GROUP.
     */
    public void setHasPrivateGroup(boolean hasPrivateGroup) {
        this.hasPrivateGroup = hasPrivateGroup;
        // Unlike the plain setters, which wait for saveUserInfo, this writes storage at once.
        Prefs.putBoolean(PrefKeys.HAS_PRIVATE_GROUP, hasPrivateGroup);
    }
}
