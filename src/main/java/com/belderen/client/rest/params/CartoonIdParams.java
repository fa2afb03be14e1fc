/*
 * Wraps one cartoon id in a BaseParams subclass; an instance whose setter is never called carries
 * id 0.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 漫画id参数
 */
public class CartoonIdParams extends BaseParams {

    private long cartoonId;

    public long getCartoonId() {
        return cartoonId;
    }

    public void setCartoonId(long cartoonId) {
        this.cartoonId = cartoonId;
    }

}
