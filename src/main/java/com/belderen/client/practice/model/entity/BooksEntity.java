/*
 * Response for a subject's textbook volumes: a books list whose items carry an int id and a name.
 * BooksPresenter treats a null or empty list as the empty state.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 教材分册列表
 */
public class BooksEntity extends BaseEntity<BooksEntity.DataEntity> {

    public static class DataEntity {

        private List<BookEntity> books;

        public List<BookEntity> getBooks() {
            return books;
        }

        public static class BookEntity {

            /**
             * The id is an int here, whereas ChaptersEntity.BookListEntity holds book ids as long.
             */
            private int bookId;
            private String bookName;

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }
        }
    }
}
