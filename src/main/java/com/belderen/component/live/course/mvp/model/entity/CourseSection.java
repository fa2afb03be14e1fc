/*
 * A row for a sectioned course list. Header rows carry header text and an isMore flag. Content
 * rows wrap a CourseInfo and leave isMore false.
 */
package com.belderen.component.live.course.mvp.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CourseSection extends SectionEntity<CourseInfo> {

    private boolean isMore;

    /**
     * Header constructor. The base class takes the header flag and text, and isMore is set here.
     */
    public CourseSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * Content constructor. isMore keeps the boolean default, false.
     */
    public CourseSection(CourseInfo courseInfo) {
        super(courseInfo);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
