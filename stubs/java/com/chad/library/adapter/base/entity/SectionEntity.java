/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a row of a sectioned list, either
 * a section header (isHeader, header) or a content row wrapping one item (t). */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    /** A header row; t stays null. */
    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    /** A content row; header stays null. */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
