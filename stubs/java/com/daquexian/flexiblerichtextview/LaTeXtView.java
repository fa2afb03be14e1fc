// Stand-in for FlexibleRichTextView's LaTeXtView (the library is not served): the text view for one run of rich text.
package com.daquexian.flexiblerichtextview;

import android.content.Context;
import android.widget.TextView;

/**
 * One run of text between images in a {@link FlexibleRichTextView}. Simple tags are shown as
 * styles, blanks as {@link ReplaceSpan}s; LaTeX formulas are shown as their source text.
 */
public class LaTeXtView extends TextView {

    public LaTeXtView(Context context) {
        super(context);
    }
}
