/*
 * Paging parameters for fetching a tutoring list filtered by tutorial type and class.
 */
package com.belderen.client.rest.params;

/**
 *  获取辅导列表参数类
 */
public class TutorGetListParams extends BaseParams{

    /**
     * Stored in all-lowercase fields; the camel-case setters map onto them one to one.
     */
    private int pagenum;
    private int pagesize;
    private long tutorialtypeid;
    private long classid;
    /**
     * Written by setImgTextSize, which is spelled differently from setImageTextSize in the other
     * classes.
     */
    private int size;

    public void setPageNum(int pageNum) {
        this.pagenum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pagesize = pageSize;
    }

    public void setTutorialTypeId(long tutorialTypeId) {
        this.tutorialtypeid = tutorialTypeId;
    }

    public void setClassId(long classId) {
        this.classid = classId;
    }

    public void setImgTextSize(int size) {
        this.size = size;
    }
}
