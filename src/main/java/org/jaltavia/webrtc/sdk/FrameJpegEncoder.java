/*
 * Converts a video frame into JPEG bytes. The frame is brought to I420 and repacked into one
 * semi-planar buffer, which is copied into a byte array. The array is then wrapped as an NV21
 * YuvImage and compressed at the caller's quality.
 */
package org.jaltavia.webrtc.sdk;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.baijiayun.VideoFrame;
import com.baijiayun.YuvHelper;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class FrameJpegEncoder {

    public static byte[] toJpeg(VideoFrame inputFrame, int quality) {
        final VideoFrame.Buffer buffer = inputFrame.getBuffer();
        final VideoFrame.I420Buffer i420Buffer = buffer.toI420();

        // The size follows the plane strides. For strides 640/320/320 and height 480 it is 307200
        // + 76800 + 76800 = 460800 bytes: a full luma plane plus one interleaved chroma plane.
        final int frameSize = i420Buffer.getStrideY() * i420Buffer.getHeight()
                + i420Buffer.getStrideU() * i420Buffer.getHeight() / 2
                + i420Buffer.getStrideV() * i420Buffer.getHeight() / 2;
        final ByteBuffer argbBuffer = ByteBuffer.allocateDirect(frameSize);
        // V is passed in the U slot and U in the V slot, so the interleaved chroma comes out V
        // first, which is the byte order NV21 expects.
        YuvHelper.I420ToNV12(i420Buffer.getDataY(), i420Buffer.getStrideY(),
                i420Buffer.getDataV(), i420Buffer.getStrideV(), i420Buffer.getDataU(),
                i420Buffer.getStrideU(), argbBuffer, i420Buffer.getWidth(), i420Buffer.getHeight());
        byte[] bytes = new byte[frameSize];
        ((Buffer) argbBuffer).rewind();
        argbBuffer.get(bytes);
        YuvImage image = new YuvImage(bytes, ImageFormat.NV21, i420Buffer.getWidth(), i420Buffer.getHeight(), null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream(frameSize);
        image.compressToJpeg(new Rect(0, 0, i420Buffer.getWidth(), i420Buffer.getHeight()), quality, stream);
        // toI420 hands back a buffer the caller owns. It is released only after compression has
        // read the copied byte array.
        i420Buffer.release();
        return stream.toByteArray();
    }
}
