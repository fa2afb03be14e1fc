/* Stand-in for the Meiqia chat SDK's image loader type (com.meiqia:meiqiasdk is not served): the chat screen shows no images. */
package com.meiqia.meiqiasdk.imageloader;

public interface MQImageLoader {
}
