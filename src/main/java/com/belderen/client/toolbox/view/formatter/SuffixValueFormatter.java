/*
 * Formats chart values through one DecimalFormat and appends a fixed suffix. A null suffix is
 * stored as an empty one, so nothing is appended.
 */
package com.belderen.client.toolbox.view.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 折线图数值格式：最多保留一位小数并加上单位后缀，例如后缀 "分" 时 85.25 显示为 "85.3分"，
 * 后缀 "%" 时 60 显示为 "60%"。
 */
public class SuffixValueFormatter implements ValueFormatter {

    /**
     * "0.#" keeps at most one decimal place and drops a trailing zero, so 7.0 shows as 7.
     */
    private final DecimalFormat format = new DecimalFormat("0.#");
    private final String suffix;

    public SuffixValueFormatter(String suffix) {
        this.suffix = suffix == null ? "" : suffix;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value) + suffix;
    }
}
