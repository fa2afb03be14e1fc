/*
 * Scans a string one UTF-16 char at a time and returns true at the first char that is a surrogate
 * or falls in the listed symbol ranges. Null or empty input returns false.
 */
package com.belderen.client.toolbox.utils;

/**
 * Desc 表情符号检测：代理对（补充平面字符）与少数符号区的字符视为表情
 */
public final class EmojiFilter {

    private EmojiFilter() {
    }

    /**
     * 含有表情符号时为 true
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); i++) {
            if (isEmojiChar(source.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any surrogate matches, so every character outside the Basic Multilingual Plane counts as
     * emoji, not only emoji; e.g. "a☀" is true at index 1.
     */
    private static boolean isEmojiChar(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || c == 0x200D
                || c == 0xFE0F;
    }
}
