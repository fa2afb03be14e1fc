// Stand-in for the Baijiayun live SDK's AliCloudImageUtil (not served): the URL of an image on Aliyun OSS scaled by the service's resize parameters.
package com.baijiayun.livecore.ppt.util;

public final class AliCloudImageUtil {

    private AliCloudImageUtil() {
    }

    public static String getScaledUrl(String url, String mode, int width, int height) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize," + mode
                + ",w_" + width + ",h_" + height;
    }
}
