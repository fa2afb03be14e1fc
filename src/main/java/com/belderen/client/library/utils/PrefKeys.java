package com.belderen.client.library.utils;

/**
 * Desc Prefs 中保存的键
 */
public final class PrefKeys {

    /**
     * 是否有私人班级（虚拟班）
     */
    public static final String HAS_PRIVATE_GROUP = "hasPrivateGroup";

    /**
     * 是否已加入班级，与 toolbox.utils.Const.JOINED_CLASS 是同一个键
     */
    public static final String HAS_JOINED_CLASS = "joinedClass";

    private PrefKeys() {
    }
}
