/* Stand-in for the Meiqia chat SDK's Glide 4 image loader (com.meiqia:meiqiasdk is not served): the chat screen shows no images. */
package com.meiqia.meiqiasdk.imageloader;

public class MQGlideImageLoader4 implements MQImageLoader {
}
