/*
 * A difficulty option holding only a read-only display name.
 */
package com.belderen.client.practice.model.entity;

/**
 * 难度选项
 */
public class DifficultyEntity {

    private String name;

    public String getName() {
        return name;
    }
}
