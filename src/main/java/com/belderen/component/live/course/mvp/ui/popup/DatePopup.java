/*
 * Shows a drop-down under an anchor view with a start-date line, an end-date line and a confirm
 * line, and hands the chosen span to a listener. Tapping a date line opens a DatePickerDialog
 * seeded from the current value; the picked day becomes its first millisecond for the start or its
 * last for the end, and both lines are redrawn. Confirm refuses an end before the start with a
 * toast; otherwise it dismisses and reports the span. The fields hold the span of the popup shown
 * last, so one instance serves one popup at a time.
 */
package com.belderen.component.live.course.mvp.ui.popup;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belderen.component.live.R;
import com.belderen.component.live.utils.CalendarUtils;

import java.util.Calendar;

/**
 * 时间段选择：在 anchor 下方显示开始、结束日期（点击用日期对话框修改），确定后交出
 * 开始日期 0 点到结束日期最后一毫秒
 */
public class DatePopup {

    /**
     * Kept across shows and read only when a click happens, so a listener set after show still
     * receives the result.
     */
    private OnDateSelectListener onDateSelectListener;
    private long startTime;
    private long endTime;

    public void show(final Context context, View anchor, long start, long end) {
        // The given values are shown and reported as they are; only a pick through the dialog
        // rounds them to day bounds.
        startTime = start;
        endTime = end;
        // 12 dp in pixels; at density 2 this gives 24 px around the popup's edges and above and
        // below each line.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        final TextView startView = new TextView(context);
        final TextView endView = new TextView(context);
        TextView confirmView = new TextView(context);
        startView.setPadding(0, padding, 0, padding);
        endView.setPadding(0, padding, 0, padding);
        confirmView.setPadding(0, padding, 0, padding);
        confirmView.setText(R.string.live_text_confirm);
        confirmView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        content.addView(startView);
        content.addView(endView);
        content.addView(confirmView);
        updateText(context, startView, endView);

        // The last argument makes the popup focusable, so it takes key input such as back; the
        // popup is built before the listeners because confirm has to dismiss it.
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(context, startTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The dialog's month is zero-based like Calendar.MONTH, so it goes to
                        // toTime unchanged; the result is 00:00:00.000 on that day.
                        startTime = CalendarUtils.getCourseStartTime(toTime(year, month, dayOfMonth));
                        updateText(context, startView, endView);
                    }
                });
            }
        });
        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(context, endTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Rounded to 23:59:59.999 on that day, so an end on the same day as the
                        // start passes the check on confirm.
                        endTime = CalendarUtils.getCourseEndTime(toTime(year, month, dayOfMonth));
                        updateText(context, startView, endView);
                    }
                });
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a strictly earlier end is refused, and the popup stays open for another
                // try.
                if (endTime < startTime) {
                    Toast.makeText(context, R.string.live_text_date_invalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismissing first also runs the dismiss listener, so on confirm the listener
                // hears onDismiss as well as onDateSelected.
                popupWindow.dismiss();
                if (onDateSelectListener != null) {
                    onDateSelectListener.onDateSelected(startTime, endTime);
                }
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDateSelectListener != null) {
                    onDateSelectListener.onDismiss();
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    private void updateText(Context context, TextView startView, TextView endView) {
        startView.setText(context.getString(R.string.live_text_start_date,
                CalendarUtils.formatDate(startTime, "yyyy-MM-dd")));
        endView.setText(context.getString(R.string.live_text_end_date,
                CalendarUtils.formatDate(endTime, "yyyy-MM-dd")));
    }

    private static void pickDate(Context context, long time, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = CalendarUtils.toCalendar(time);
        new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static long toTime(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, so the result is local midnight of that date and carries no
        // time of day from now.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar.getTimeInMillis();
    }

    public interface OnDateSelectListener {
        void onDateSelected(long start, long end);

        void onDismiss();
    }
}
