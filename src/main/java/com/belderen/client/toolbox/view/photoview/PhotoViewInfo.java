package com.belderen.client.toolbox.view.photoview;

/**
 * 图片在屏幕上的位置信息，用于放大/缩小动画
 */
public class PhotoViewInfo {
}
