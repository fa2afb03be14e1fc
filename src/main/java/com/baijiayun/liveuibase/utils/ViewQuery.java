package com.baijiayun.liveuibase.utils;

import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Finds a view under a root by id (the lookups are cached) and sets its state in chained calls:
 * {@code $.id(R.id.x).visibility(View.GONE)}. Calls on an id the root does not hold do nothing.
 */
public class ViewQuery {

    private final View root;
    private final SparseArray<View> refCache = new SparseArray<>();
    private View view;

    public ViewQuery(View root) {
        this.root = root;
    }

    /** Reports a click on a compound button: the button, and 0 when it became checked, 1 when unchecked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, int isChecked);
    }

    public ViewQuery id(int id) {
        view = refCache.get(id);
        if (view == null) {
            view = root.findViewById(id);
            if (view != null) {
                refCache.put(id, view);
            }
        }
        return this;
    }

    public View view() {
        return view;
    }

    /** Forgets the cached lookups (after the views under the root were replaced). */
    public void clearRefCache() {
        refCache.clear();
    }

    public ViewQuery visibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public ViewQuery visible() {
        return visibility(View.VISIBLE);
    }

    public ViewQuery gone() {
        return visibility(View.GONE);
    }

    public ViewQuery clicked(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public ViewQuery enable(boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
        return this;
    }

    public ViewQuery text(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /** Colours the text with a colour resource. */
    public ViewQuery textColor(int colorRes) {
        return setTextColor(ContextCompat.getColor(root.getContext(), colorRes));
    }

    public ViewQuery setTextColor(int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public ViewQuery check(boolean checked) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
        return this;
    }

    public ViewQuery setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener(listener == null ? null
                    : (button, checked) -> listener.onCheckedChanged(button, checked ? 0 : 1));
        }
        return this;
    }
}
