// Stand-in for CalendarView's CalendarLayout (the library is not served): stacks the calendar over the content below it.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout for a {@link CalendarView} and the content under it; this stand-in always
 * shows the whole month (it does not fold to one week).
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
