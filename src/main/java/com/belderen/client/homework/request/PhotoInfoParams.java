package com.belderen.client.homework.request;

import com.belderen.client.library.base.BaseParams;

/**
 * 小题答案截图信息
 */
public class PhotoInfoParams extends BaseParams {
    // 上传后得到的文件key
    private String photoKey;

    public void setPhotoKey(String photoKey) {
        this.photoKey = photoKey;
    }
}
