/*
 * Treats input as forbidden exactly when EmojiFilter.containsEmoji reports an emoji in it.
 */
package com.belderen.client.toolbox.utils;

/**
 * Desc 输入检查：不允许输入表情符号
 */
public final class InputChecker {

    private InputChecker() {
    }

    /**
     * 含有不允许的字符（表情符号）时为 true
     */
    public static boolean isForbidden(String input) {
        return EmojiFilter.containsEmoji(input);
    }
}
