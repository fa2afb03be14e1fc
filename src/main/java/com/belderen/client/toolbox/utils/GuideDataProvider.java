/*
 * Returns the three guide-page drawable ids in a fixed order, as a fixed-size list from
 * Arrays.asList.
 */
package com.belderen.client.toolbox.utils;

import com.belderen.client.R;

import java.util.Arrays;
import java.util.List;

/**
 * Desc 引导页图片
 */
public class GuideDataProvider {

    public static List<Integer> getGuidePages() {
        return Arrays.asList(R.drawable.bg_guide_01, R.drawable.bg_guide_02, R.drawable.bg_guide_03);
    }
}
