/*
 * Holds a cartoon's detail data: one common info block and a list of its chapters. The info block
 * stores author, category, last update time, serial time, description and cover URL, all as
 * strings. Each chapter entry carries its id, a chapter index label and two flags, one for a new
 * chapter and one for the last chapter read. Nested objects and lists are stored and returned by
 * reference and are null until set.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

public class CartoonDetailEntity extends BaseEntity<CartoonDetailEntity> {

    /**
     * Times are kept as plain strings; nothing here parses or formats them.
     */
    public static class CartoonCommonInfoEntity {

        /**
         * 作者
         */
        private String author;

        /**
         * 分类
         */
        private String category;

        /**
         * 最后更新时间
         */
        private String lastUpdateTime;

        /**
         * 连载时间
         */
        private String serialTime;

        /**
         * 描述
         */
        private String cartoonDesc;

        /**
         * 封面Url
         */
        private String cartoonCover;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public String getCartoonCover() {
            return cartoonCover;
        }

        public void setCartoonCover(String cartoonCover) {
            this.cartoonCover = cartoonCover;
        }

        public String getSerialTime() {
            return serialTime;
        }

        public void setSerialTime(String serialTime) {
            this.serialTime = serialTime;
        }

        public String getCartoonDesc() {
            return cartoonDesc;
        }

        public void setCartoonDesc(String cartoonDesc) {
            this.cartoonDesc = cartoonDesc;
        }
    }

    /**
     * chapterId is an int here but a long in CartoonChapterDetailEntity, so code comparing the two
     * must widen this one.
     */
    public static class CartoonChapterListEntity {

        /**
         * 章节Id
         */
        private int chapterId;

        /**
         * 是否是新章节
         */
        private boolean ifNew;

        /**
         * 是否是最近阅读章节
         */
        private boolean ifLastRead;

        /**
         * 章节.
         */
        private String chapterIndex;

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        /**
         * ifNew and ifLastRead are separate flags, and nothing here keeps the last-read mark on at
         * most one chapter of the list.
         */
        public boolean isIfNew() {
            return ifNew;
        }

        public void setIfNew(boolean ifNew) {
            this.ifNew = ifNew;
        }

        public boolean isIfLastRead() {
            return ifLastRead;
        }

        public void setIfLastRead(boolean ifLastRead) {
            this.ifLastRead = ifLastRead;
        }

        public String getChapterIndex() {
            return chapterIndex;
        }

        public void setChapterIndex(String chapterIndex) {
            this.chapterIndex = chapterIndex;
        }
    }

    /**
     * Null until setCartoonCommonInfo is called.
     */
    private CartoonCommonInfoEntity cartoonCommonInfo;

    /**
     * Order of the list is kept as given; no sorting by chapterId or chapterIndex happens here.
     */
    private List<CartoonChapterListEntity> cartoonChapterList;

    public CartoonCommonInfoEntity getCartoonCommonInfo() {
        return cartoonCommonInfo;
    }

    public void setCartoonCommonInfo(CartoonCommonInfoEntity cartoonCommonInfo) {
        this.cartoonCommonInfo = cartoonCommonInfo;
    }

    public List<CartoonChapterListEntity> getCartoonChapterList() {
        return cartoonChapterList;
    }

    public void setCartoonChapterList(List<CartoonChapterListEntity> cartoonChapterList) {
        this.cartoonChapterList = cartoonChapterList;
    }
}
