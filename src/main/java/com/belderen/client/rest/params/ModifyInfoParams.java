/*
 * Parameters for editing a user's profile: avatar id, nickname, school, group number, entry year
 * and major.
 */
package com.belderen.client.rest.params;

/**
 *  修改信息参数类
 */
public class ModifyInfoParams extends BaseParams {
    /**
     * A String, so it stays null until set, unlike the int fields below, which default to 0.
     */
    private String headImgId;
    private String nickname;
    private int schoolId;
    /**
     * Group number; it stays 0 when setGroupNo is never called.
     */
    private int groupNo;
    private int enterSchoolYear;
    /**
     * Major as an int code; it defaults to 0 when unset.
     */
    private int major;

    public String getHeadImgId() {
        return headImgId;
    }

    public void setHeadImgId(String headImgId) {
        this.headImgId = headImgId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }

    public int getEnterSchoolYear() {
        return enterSchoolYear;
    }

    public void setEnterSchoolYear(int enterSchoolYear) {
        this.enterSchoolYear = enterSchoolYear;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }
}
