package com.belderen.client.toolbox.view.htmltextview;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml 的补充标签处理：
 * <ul>
 * <li>&lt;ul&gt;、&lt;ol&gt;、&lt;li&gt;：每项另起一行、缩进，前面加 "•" 或序号 "1."；</li>
 * <li>&lt;del&gt;、&lt;s&gt;、&lt;strike&gt;：删除线。</li>
 * </ul>
 * 系统已处理的标签不会交给这里；其余未知标签原样忽略。
 */
public class HtmlTagHandler implements Html.TagHandler {

    private final int indent;
    /**
     * Open lists, innermost first: -1 for an unordered list, otherwise the next item number.
     */
    private final Deque<int[]> lists = new ArrayDeque<>();

    public HtmlTagHandler(Context context) {
        indent = Math.round(16 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        String name = tag.toLowerCase();
        if ("ul".equals(name) || "ol".equals(name)) {
            if (opening) {
                lists.push(new int[]{"ol".equals(name) ? 1 : -1});
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            ensureLineStart(output);
        } else if ("li".equals(name)) {
            if (opening) {
                ensureLineStart(output);
                int[] list = lists.peek();
                String prefix;
                if (list != null && list[0] > 0) {
                    prefix = list[0] + ". ";
                    list[0]++;
                } else {
                    prefix = "\u2022 ";
                }
                // Enclosing open items already indent their nested content, so only add the remaining steps.
                int open = output.getSpans(0, output.length(), ListItem.class).length;
                start(output, new ListItem(Math.max(1, lists.size() - open)));
                output.append(prefix);
            } else {
                ensureLineStart(output);
                ListItem item = last(output, ListItem.class);
                if (item != null) {
                    int start = output.getSpanStart(item);
                    output.removeSpan(item);
                    if (start < output.length()) {
                        output.setSpan(new LeadingMarginSpan.Standard(indent * item.depth),
                                start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        } else if ("del".equals(name) || "s".equals(name) || "strike".equals(name)) {
            if (opening) {
                start(output, new Strike());
            } else {
                Strike strike = last(output, Strike.class);
                if (strike != null) {
                    int start = output.getSpanStart(strike);
                    output.removeSpan(strike);
                    if (start < output.length()) {
                        output.setSpan(new StrikethroughSpan(), start, output.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    private static void ensureLineStart(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    private static void start(Editable output, Object mark) {
        int length = output.length();
        output.setSpan(mark, length, length, Spanned.SPAN_MARK_MARK);
    }

    private static <T> T last(Editable output, Class<T> kind) {
        T[] marks = output.getSpans(0, output.length(), kind);
        return marks.length == 0 ? null : marks[marks.length - 1];
    }

    /**
     * Marks where an open list item starts.
     */
    private static class ListItem {
        final int depth;

        ListItem(int depth) {
            this.depth = depth;
        }
    }

    /**
     * Marks where an open strike-through tag starts.
     */
    private static class Strike {
    }
}
