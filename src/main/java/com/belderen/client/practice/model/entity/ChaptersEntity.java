/*
 * Response for a textbook's chapter catalogue. DataEntity holds a list of books, each with a long
 * id, a name and its chapters, and each chapter holds child chapters, so the tree goes two levels
 * below the book. The book list nests BookListEntity.ChapterEntity, whose ids are long. The
 * top-level DataEntity.ChapterEntity has the same simple name but int ids, so imports and
 * qualifiers decide which one code means. ChaptersPresenter passes the book list to the view and
 * treats a null or empty list as empty.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 教材章节目录
 */
public class ChaptersEntity extends BaseEntity<ChaptersEntity.DataEntity> {

    public static class DataEntity {

        private List<BookListEntity> bookList;

        public List<BookListEntity> getBookList() {
            return bookList;
        }

        /**
         * Its ids are int, and it is distinct from BookListEntity.ChapterEntity despite the same
         * name.
         */
        public static class ChapterEntity {

            private int chapterId;
            private String name;
            private List<ChildrenEntity> children;

            public int getChapterId() {
                return chapterId;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenEntity> getChildren() {
                return children;
            }

            /**
             * A leaf with only an int id and a name, and no children list of its own.
             */
            public static class ChildrenEntity {

                private int chapterId;
                private String name;

                public int getChapterId() {
                    return chapterId;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class BookListEntity {

            private long bookId;
            private String bookName;
            private List<ChapterEntity> chapter;

            public long getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public List<ChapterEntity> getChapter() {
                return chapter;
            }

            public static class ChapterEntity {

                private long chapterId;
                private String name;
                /**
                 * The tree stops here because ChildrenEntity has no list of its own; a null list
                 * means the response gave no children.
                 */
                private List<ChildrenEntity> children;

                public long getChapterId() {
                    return chapterId;
                }

                public String getName() {
                    return name;
                }

                public List<ChildrenEntity> getChildren() {
                    return children;
                }

                public static class ChildrenEntity {

                    private long chapterId;
                    private String name;

                    public long getChapterId() {
                        return chapterId;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
