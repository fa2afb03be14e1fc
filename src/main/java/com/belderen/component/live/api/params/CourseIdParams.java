/*
 * Request parameter holding a single course id, which can only be written through its setter.
 */
package com.belderen.component.live.api.params;

import com.belderen.component.commonsdk.base.RequestParam;

public class CourseIdParams extends RequestParam {

    private long courseId;

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }
}
