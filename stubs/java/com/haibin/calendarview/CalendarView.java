// Stand-in for CalendarView (the library is not served): a month grid that reports the selected day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one month as a row of weekday names (Sunday first) over six weeks, with the days of the
 * neighbouring months grayed. Today is drawn in blue, the selected day on a blue circle, days
 * outside the range light gray, and a day with a scheme (see {@link #setSchemeDate}) with its
 * scheme text on a small circle of its scheme color. A tap selects the day (reported with isClick
 * true); moving to another month selects the same day of that month (or the nearest day in range)
 * and reports it with isClick false; a change of the shown year is reported too. Moves are
 * immediate: this stand-in does not animate, so smoothScroll is accepted only.
 */
public class CalendarView extends View {

    /** Told about selections. */
    public interface OnCalendarSelectListener {
        /** A day outside the range was tapped or asked for; nothing changed. */
        void onCalendarOutOfRange(Calendar calendar);

        /** calendar is now selected; isClick tells a tap from a move. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Told when the shown month moves into another year. */
    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ACCENT = Color.rgb(33, 150, 243);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar today = fromJava(java.util.Calendar.getInstance());
    private Calendar selected = copy(today);
    private int shownYear = today.getYear();
    private int shownMonth = today.getMonth();
    private int minKey = 19000101;
    private int maxKey = 20991231;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnYearChangeListener onYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Today's year. */
    public int getCurYear() {
        return today.getYear();
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return today.getMonth();
    }

    /** The selected day (today until another is selected). */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.onYearChangeListener = listener;
    }

    /** Limits the days that can be selected and the months that can be shown (months 1 to 12). */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = key(minYear, minYearMonth, minYearDay);
        maxKey = key(maxYear, maxYearMonth, maxYearDay);
        invalidate();
    }

    /** Marks days: each value is drawn with its scheme text and color on its day (keys are not read). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = new HashMap<>();
        if (schemeDates != null) {
            for (Calendar calendar : schemeDates.values()) {
                schemes.put(calendar.toString(), calendar);
            }
        }
        invalidate();
    }

    /** Selects today, as {@link #scrollToCurrent(boolean)}. */
    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    /** Shows today's month and selects today (reported with isClick false). */
    public void scrollToCurrent(boolean smoothScroll) {
        select(copy(today), false);
    }

    /** Shows the next month, when it lies in the range. */
    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    /** Shows the previous month, when it lies in the range. */
    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    private void moveMonth(int delta) {
        int year = shownYear + Math.floorDiv(shownMonth - 1 + delta, 12);
        int month = Math.floorMod(shownMonth - 1 + delta, 12) + 1;
        int first = key(year, month, 1);
        int last = key(year, month, daysIn(year, month));
        if (last < minKey || first > maxKey) {
            return;
        }
        int day = Math.min(selected.getDay(), daysIn(year, month));
        int wanted = Math.max(minKey, Math.min(maxKey, key(year, month, day)));
        select(fromKey(wanted), false);
    }

    private void select(Calendar calendar, boolean isClick) {
        int key = key(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (key < minKey || key > maxKey) {
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        int oldYear = shownYear;
        selected = calendar;
        shownYear = calendar.getYear();
        shownMonth = calendar.getMonth();
        invalidate();
        if (shownYear != oldYear && onYearChangeListener != null) {
            onYearChangeListener.onYearChange(shownYear);
        }
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = Math.round(dp(32) + 6 * dp(48)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Calendar day = dayAt(event.getX(), event.getY());
            if (day != null) {
                select(day, true);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float headerHeight = dp(32);
        float rowHeight = (getHeight() - getPaddingBottom() - top - headerHeight) / 6f;
        if (cellWidth <= 0 || rowHeight <= 0) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(13));
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKDAYS[i], left + (i + 0.5f) * cellWidth, top + headerHeight / 2 + dp(5), paint);
        }
        int todayKey = key(today.getYear(), today.getMonth(), today.getDay());
        int selectedKey = key(selected.getYear(), selected.getMonth(), selected.getDay());
        for (int cell = 0; cell < 42; cell++) {
            Calendar day = dayOfCell(cell);
            int key = key(day.getYear(), day.getMonth(), day.getDay());
            float cx = left + (cell % 7 + 0.5f) * cellWidth;
            float cy = top + headerHeight + (cell / 7 + 0.5f) * rowHeight;
            float radius = Math.min(cellWidth, rowHeight) / 2 - dp(4);
            boolean inMonth = day.getMonth() == shownMonth;
            boolean inRange = key >= minKey && key <= maxKey;
            paint.setStyle(Paint.Style.FILL);
            if (key == selectedKey) {
                paint.setColor(ACCENT);
                canvas.drawCircle(cx, cy, radius, paint);
                paint.setColor(Color.WHITE);
            } else if (!inRange) {
                paint.setColor(Color.rgb(224, 224, 224));
            } else if (key == todayKey) {
                paint.setColor(ACCENT);
            } else {
                paint.setColor(inMonth ? Color.rgb(51, 51, 51) : Color.rgb(176, 176, 176));
            }
            paint.setTextSize(dp(15));
            canvas.drawText(String.valueOf(day.getDay()), cx, cy + dp(5), paint);

            Calendar scheme = schemes.get(day.toString());
            if (scheme != null) {
                float markRadius = dp(8);
                float mx = cx + radius * 0.7f;
                float my = cy - radius * 0.7f;
                paint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(mx, my, markRadius, paint);
                if (scheme.getScheme() != null) {
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(dp(10));
                    canvas.drawText(scheme.getScheme(), mx, my + dp(3.5f), paint);
                }
            }
        }
    }

    /** The day of the tapped cell, or null outside the grid. */
    private Calendar dayAt(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float gridTop = getPaddingTop() + dp(32);
        float rowHeight = (getHeight() - getPaddingBottom() - gridTop) / 6f;
        if (cellWidth <= 0 || rowHeight <= 0 || y < gridTop || x < getPaddingLeft()) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - gridTop) / rowHeight);
        if (column > 6 || row > 5) {
            return null;
        }
        return dayOfCell(row * 7 + column);
    }

    /** Cell 0 is the Sunday on or before the first of the shown month. */
    private Calendar dayOfCell(int cell) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(shownYear, shownMonth - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, cell - (date.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        return fromJava(date);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        return date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static Calendar fromKey(int key) {
        Calendar calendar = new Calendar();
        calendar.setYear(key / 10000);
        calendar.setMonth(key / 100 % 100);
        calendar.setDay(key % 100);
        return calendar;
    }

    private static Calendar fromJava(java.util.Calendar date) {
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private static Calendar copy(Calendar calendar) {
        return fromKey(key(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
    }
}
