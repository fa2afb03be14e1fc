/*
 * Holds one tutor answer: the text, a video URL, image URLs, the teacher's name and avatar, and a
 * vote flag stored as an int. There are only getters, so callers can read these values but not
 * change them.
 */
package com.belderen.client.tutor.entities;

import com.belderen.client.base.BaseEntity;

/**
 * 助学解答内容
 */
public class TutorContent extends BaseEntity<TutorContent> {

    private String content;
    private String videourl;
    private String[] imgurl;
    private String teachername;
    private String teacherheaderimg;
    private int isvote;

    public String getContent() {
        return content;
    }

    public String getVideourl() {
        return videourl;
    }

    public String[] getImgurl() {
        return imgurl;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getTeacherheaderimg() {
        return teacherheaderimg;
    }

    public int getIsvote() {
        return isvote;
    }
}
