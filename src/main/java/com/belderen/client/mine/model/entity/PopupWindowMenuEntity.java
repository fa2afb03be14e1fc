/*
 * Mutable holder for one popup menu entry, pairing an int id and an int icon with a display name;
 * every field has a plain getter and setter.
 */
package com.belderen.client.mine.model.entity;

/**
 * 弹出菜单项
 */
public class PopupWindowMenuEntity {

    private int id;
    private String name;
    private int icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
