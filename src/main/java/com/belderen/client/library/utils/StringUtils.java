/*
 * Tests for blank text with trim, which drops only characters up to U+0020, so ideographic spaces
 * still count as content.
 */
package com.belderen.client.library.utils;

import android.text.TextUtils;

/**
 * Desc 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || TextUtils.isEmpty(str.trim());
    }
}
