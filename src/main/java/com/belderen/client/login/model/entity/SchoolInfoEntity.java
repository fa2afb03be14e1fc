/*
 * Holds one school's id and name, as listed in school search results.
 */
package com.belderen.client.login.model.entity;

/**
 * 学校信息
 */
public class SchoolInfoEntity {

    private long schoolId;
    private String schoolName;

    public long getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
