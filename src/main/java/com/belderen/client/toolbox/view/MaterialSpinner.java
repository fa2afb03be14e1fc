package com.belderen.client.toolbox.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * 带提示文字的下拉框：用户选择之前显示灰色的 hint，getSelectedItemPosition 返回 -1；
 * 在下拉列表中选过一项后，显示并返回该项（位置与传入 adapter 的位置一致）。
 */
public class MaterialSpinner extends AppCompatSpinner {

    private static final int HINT_COLOR = Color.rgb(153, 153, 153);

    private CharSequence hint;
    private boolean hintShown = true;
    private HintAdapter hintAdapter;
    private boolean measuring;

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置未选择时显示的提示文字。
     */
    public void setHint(int resId) {
        hint = getContext().getText(resId);
        if (hintAdapter != null) {
            hintAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        hintShown = true;
        hintAdapter = adapter == null ? null : new HintAdapter(adapter);
        super.setAdapter(hintAdapter);
    }

    /**
     * 用户在下拉列表中点选时由系统调用；从此不再显示提示。
     */
    @Override
    public void setSelection(int position) {
        boolean changed = hintShown;
        hintShown = false;
        super.setSelection(position);
        if (changed && hintAdapter != null) {
            // The shown view must be rebuilt even when the chosen position is the current one.
            hintAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The base spinner measures the view of getSelectedItemPosition, so while measuring the hint
     * row's own position is given and the hint is measured as it is shown.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuring = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuring = false;
    }

    /**
     * @return 选中项在调用方 adapter 中的位置；尚未选择时为 {@link AdapterView#INVALID_POSITION}
     */
    @Override
    public int getSelectedItemPosition() {
        if (hintShown && hint != null && !measuring) {
            return AdapterView.INVALID_POSITION;
        }
        return super.getSelectedItemPosition();
    }

    /**
     * Passes everything to the caller's adapter, except that the closed spinner shows the hint
     * while nothing has been chosen.
     */
    private class HintAdapter extends BaseAdapter {

        private final SpinnerAdapter delegate;
        private View hintView;

        HintAdapter(SpinnerAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled hint view keeps the hint colour, so it is never handed to the delegate.
            View recycled = convertView == hintView ? null : convertView;
            if (hintShown && hint != null) {
                View view = delegate.getView(position, null, parent);
                if (view instanceof TextView) {
                    ((TextView) view).setText(hint);
                    ((TextView) view).setTextColor(HINT_COLOR);
                }
                hintView = view;
                return view;
            }
            return delegate.getView(position, recycled, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return delegate.getDropDownView(position, convertView, parent);
        }
    }
}
