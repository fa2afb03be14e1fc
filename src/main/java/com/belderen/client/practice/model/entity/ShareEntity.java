/*
 * A share channel item pairing a display name with an int icon value, both read-only.
 */
package com.belderen.client.practice.model.entity;

/**
 * 分享渠道项
 */
public class ShareEntity {

    private String name;
    private int icon;

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
