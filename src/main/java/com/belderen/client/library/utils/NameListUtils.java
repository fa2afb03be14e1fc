/*
 * Joins names with a separator and tidies question HTML for rich text display. Each format method
 * runs normalize. formatContent also turns fill-in blanks into underline elements, and
 * isInputPlaceholder tells whether underlined text is only a blank.
 */
package com.belderen.client.library.utils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Desc 名称列表拼接，以及交给 FlexibleRichTextView 显示前的 HTML 整理：
 * 换行标签与段落转成换行符，&amp;nbsp; 转成空格，其余标签（u、img 等）原样保留
 */
public final class NameListUtils {

    private static final String SEPARATOR = "、";

    private static final Pattern BR = Pattern.compile("<br\\s*/?>", Pattern.CASE_INSENSITIVE);
    /**
     * Needs whitespace or the closing bracket right after p, so pre and param tags are left alone.
     */
    private static final Pattern P_START = Pattern.compile("<p(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    private static final Pattern P_END = Pattern.compile("</p>", Pattern.CASE_INSENSITIVE);
    /**
     * 填空题的空：&lt;font class='html_fill' ...&gt;_&lt;/font&gt;
     */
    private static final Pattern FILL_BLANK = Pattern.compile(
            "<font[^>]*class\\s*=\\s*['\"]html_fill['\"][^>]*>(.*?)</font>", Pattern.CASE_INSENSITIVE);
    /**
     * 只由下划线、空白组成的内容
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("[_\\s\\u00a0\\u3000]*");

    private NameListUtils() {
    }

    /**
     * 用顿号连接，null 或空列表返回空串
     */
    public static String join(List<String> names) {
        StringBuilder sb = new StringBuilder();
        if (names != null) {
            for (String name : names) {
                // Tests the built length, so an empty first name adds no separator: "" then "b"
                // gives "b"; a null element appends "null".
                if (sb.length() > 0) {
                    sb.append(SEPARATOR);
                }
                sb.append(name);
            }
        }
        return sb.toString();
    }

    /**
     * 整理试题内容，并把填空题的空转成 &lt;u&gt;，供之后替换成输入框
     */
    public static String formatContent(String content) {
        String text = normalize(content);
        // The lazy group stops at the first closing font tag, so an html_fill font element holding
        // ___ becomes a u element holding ___.
        return FILL_BLANK.matcher(text).replaceAll("<u>$1</u>");
    }

    /**
     * 整理题干文字
     */
    public static String formatText(String text) {
        return normalize(text);
    }

    /**
     * 整理题目 HTML
     */
    public static String formatHtml(String html) {
        return normalize(html);
    }

    /**
     * 整理含图片的内容，图片标签原样保留给 FlexibleRichTextView
     */
    public static String addImageShader(String content) {
        return normalize(content);
    }

    /**
     * 下划线里的内容只有下划线或空白（含 &amp;nbsp;）时为 true，即答题的空
     */
    public static boolean isInputPlaceholder(String text) {
        // null and "" count as blanks; "__&nbsp;_" becomes "__ _" and matches, but any letter or
        // digit makes it false.
        return text == null || PLACEHOLDER.matcher(text.replace("&nbsp;", " ")).matches();
    }

    /**
     * 同 isInputPlaceholder
     */
    public static boolean isEmptyContent(String text) {
        return isInputPlaceholder(text);
    }

    private static String normalize(String html) {
        if (html == null) {
            return "";
        }
        // Breaks and closing paragraph tags become newlines before opening tags are dropped, so a,
        // break, b inside a paragraph yields a, newline, b, newline.
        String text = BR.matcher(html).replaceAll("\n");
        text = P_END.matcher(text).replaceAll("\n");
        text = P_START.matcher(text).replaceAll("");
        return text.replace("&nbsp;", " ");
    }
}
