/*
 * Holds the details of one cartoon chapter: its id, its chapter index label, its pictures, and the
 * picture index where reading last stopped. Only getters and setters, with no checks, so any field
 * may be null or zero if it was never set.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

public class CartoonChapterDetailEntity extends BaseEntity<CartoonChapterDetailEntity> {

    /**
     * One picture in the chapter, given by its position index and a fileKey string.
     */
    public static class CartoonPictureListEntity {
        private int index;

        private String fileKey;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getFileKey() {
            return fileKey;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }
    }

    /**
     * 章节Id
     */
    private long chapterId;

    /**
     * 章节索引
     */
    private String chapterIndex;

    /**
     * Null until setCartoonPictureList is called; the getter returns this same list, so changes
     * made through it change this object.
     */
    private List<CartoonPictureListEntity> cartoonPictureList;

    /**
     * 最后阅读图片索引
     */
    private int lastReadIndex;

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(String chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public List<CartoonPictureListEntity> getCartoonPictureList() {
        return cartoonPictureList;
    }

    public void setCartoonPictureList(List<CartoonPictureListEntity> cartoonPictureList) {
        this.cartoonPictureList = cartoonPictureList;
    }

    public int getLastReadIndex() {
        return lastReadIndex;
    }

    public void setLastReadIndex(int lastReadIndex) {
        this.lastReadIndex = lastReadIndex;
    }
}
