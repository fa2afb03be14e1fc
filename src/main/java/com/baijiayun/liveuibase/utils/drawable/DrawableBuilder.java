/*
 * Collects the look of a shape drawable through chained setters that each return the builder, then
 * applies it in build. build makes a new GradientDrawable on every call, so one configured builder
 * can produce several drawables with the same look.
 */
package com.baijiayun.liveuibase.utils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds a shape drawable: fill, stroke and corners. */
public class DrawableBuilder {

    private int shape = GradientDrawable.RECTANGLE;
    /**
     * Stays 0 unless solidColor is called, and build always applies it; as an ARGB int, 0 is a
     * fully transparent fill.
     */
    private int solidColor;
    /**
     * A width of 0 or less means build adds no stroke at all, and strokeColor is then ignored.
     */
    private int strokeWidth;
    private int strokeColor;
    /**
     * Stays null until cornerRadius or cornerRadii is called; while null, build leaves the
     * drawable's default corners.
     */
    private float[] radii;

    public DrawableBuilder rectangle() {
        shape = GradientDrawable.RECTANGLE;
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    public DrawableBuilder strokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public DrawableBuilder strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public DrawableBuilder cornerRadius(int radius) {
        return cornerRadii(radius, radius, radius, radius);
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public DrawableBuilder cornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // GradientDrawable takes eight values, an x and a y radius per corner, so each corner is
        // written twice to keep it circular. Example: cornerRadii(8, 0, 0, 8) gives
        // {8,8,0,0,0,0,8,8}, rounding only the left side.
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        if (radii != null) {
            drawable.setCornerRadii(radii);
        }
        return drawable;
    }
}
