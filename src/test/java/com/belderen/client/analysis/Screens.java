package com.belderen.client.analysis;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



/**
 * What the analysis, favourite and wrong-answer tests do on a screen: read the texts it shows,
 * tap a list row, confirm the dialog it opened.
 */
public final class Screens {

    private Screens() {
    }

    /** The texts of the visible text views, in layout order, each in brackets. */
    public static String text(Activity screen) {
        return text(screen.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The innermost visible view of the given class that shows the text; null if none. */
    public static <T extends View> T holding(View root, Class<T> type, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = holding(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return type.isInstance(root) && text(root).contains(text) ? type.cast(root) : null;
    }

    public static String text(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }


}
