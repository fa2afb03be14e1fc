// Stand-in for the Baijiayun live SDK's repackaged Glide CircleCrop (not served): the served Glide 4's.
package com.baijiayun.glide.load.resource.bitmap;

public class CircleCrop {

    public final com.bumptech.glide.load.resource.bitmap.CircleCrop transformation =
            new com.bumptech.glide.load.resource.bitmap.CircleCrop();
}
