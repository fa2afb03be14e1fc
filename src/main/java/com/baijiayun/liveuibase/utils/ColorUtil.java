package com.baijiayun.liveuibase.utils;

/** A colour per user, stable for a user number. */
public final class ColorUtil {

    private ColorUtil() {
    }

    /** The HSV triple of a user's colour: the hue from the number's hash, fixed saturation and value. */
    public static float[] getColor(String userNumber) {
        int hash = userNumber == null ? 0 : userNumber.hashCode();
        return new float[]{Math.floorMod(hash, 360), 0.5f, 0.85f};
    }
}
