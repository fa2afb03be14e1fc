/*
 * Dumps raw I420 video frames to a .yuv file. start() arms the saver from INIT, and each onFrame
 * while armed converts the frame to I420 and appends its Y, U and V planes to one file. Once more
 * than 450 frames have been written, it closes the file and resets to INIT, so start() must be
 * called again for another capture. The file is opened on the first written frame and named from
 * the directory, the tag and that frame's size.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoFrameSaver implements VideoSink {

    private enum SAVE_STATE { INIT, START, STOP }

    private String directory;
    private SAVE_STATE state = SAVE_STATE.INIT;
    /**
     * Frames written to the current file; only a write that finishes without IOException
     * increments it.
     */
    private int savedFrameCount;
    private File outputFile;
    private FileOutputStream outputStream;
    private String tag;

    public VideoFrameSaver(String directory, String tag) {
        this.directory = directory;
        this.tag = tag;
    }

    /**
     * Allocates a new array when the given one is null or too small, then reads array.length
     * bytes, which for a fresh array is exactly the buffer's remaining bytes; the read advances
     * the buffer position.
     */
    private static byte[] readPlane(byte[] array, ByteBuffer buffer) {
        final int capacity = buffer.remaining();
        if (array == null || capacity > array.length) {
            array = new byte[capacity];
        }
        buffer.get(array, 0, array.length);
        return array;
    }

    private void writeFrame(VideoFrame videoFrame) {
        byte[] y = null;
        byte[] u = null;
        byte[] v = null;

        // An empty directory turns writing off, and the frame is not counted.
        if (directory.isEmpty()) {
            return;
        }

        // The frame is retained across the I420 conversion and released once the planes are
        // copied; the converted buffer is released separately at the end.
        videoFrame.retain();
        final VideoFrame.I420Buffer buffer = videoFrame.getBuffer().toI420();
        y = readPlane(y, buffer.getDataY());
        u = readPlane(u, buffer.getDataU());
        v = readPlane(v, buffer.getDataV());
        final int width = buffer.getWidth();
        final int height = buffer.getHeight();
        // Chroma planes are half size, rounded up: 641x481 gives 321x241.
        final int chromaWidth = (width + 1) / 2;
        final int chromaHeight = (height + 1) / 2;

        // Later frames of a different size still go to this file, which is named after the first
        // frame's dimensions.
        if (outputFile == null) {
            outputFile = new File(directory + "/brtc_" +tag+"_"+ width +"x" + height + ".yuv");
            try {
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
                outputStream = new FileOutputStream(outputFile);
            } catch (IOException e) {
                // Clearing outputFile makes the next frame try to open the file again; the buffer
                // and the frame are both released before returning.
                e.printStackTrace();
                outputFile = null;
                buffer.release();
                videoFrame.release();
                return;
            }
        }
        videoFrame.release();

        try {
            // write frame yuv data
            int strideY = 0;
            // Writes width bytes per row and steps by the stride, which drops row padding; a
            // 640x480 frame adds 307200 Y bytes plus 76800 each for U and V, 460800 bytes in all.
            for (int i = 0; i < height; ++i) {
                outputStream.write(y, strideY, width);
                strideY += buffer.getStrideY();
            }
            int strideU = 0;
            for (int i = 0; i < chromaHeight; ++i) {
                outputStream.write(u, strideU, chromaWidth);
                strideU += buffer.getStrideU();
            }
            int strideV = 0;
            for (int i = 0; i < chromaHeight; ++i) {
                outputStream.write(v, strideV, chromaWidth);
                strideV += buffer.getStrideV();
            }

            outputStream.flush();
            savedFrameCount++;
        } catch (IOException e) {
            e.printStackTrace();
        }
        buffer.release();
    }

    public void start() {
        if (this.state == SAVE_STATE.INIT) {
            this.state = SAVE_STATE.START;
        }
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        if (this.state == SAVE_STATE.START) {
            // Counts 0 through 450 are written, so 451 frames reach the file; the next frame
            // closes the file and is itself not written.
            if (savedFrameCount <= 450) {
                writeFrame(videoFrame);
            } else {
                this.state = SAVE_STATE.STOP;
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                savedFrameCount = 0;
                outputFile = null;
                this.state = SAVE_STATE.INIT;
            }
        }
    }

    @Override
    public boolean isPreview() {
        return false;
    }
}
