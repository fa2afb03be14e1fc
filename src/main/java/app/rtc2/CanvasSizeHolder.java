/*
 * Pairs a stream identity built from a user id and stream label with a canvas and the last
 * reported video size, so a size that arrives before the canvas still reaches it once the canvas
 * is attached.
 */
package app.rtc2;

import stream.LocalStreamState;

public class CanvasSizeHolder {
    CanvasSizeHolder(String userId, String mediaStreamLabel) {
        identity = new LocalStreamState(userId, mediaStreamLabel);
    }

    private LocalStreamState identity;
    private CloudVideoCanvas canvas;
    private int width;
    private int height;

    public void setCanvas(CloudVideoCanvas canvas) {
        this.canvas = canvas;
        // A stored size with either side zero is not replayed, which leaves the canvas with
        // whatever size it already had.
        if (canvas != null && width != 0 && height != 0) {
            canvas.setVideoSize(width, height);
        }
    }

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (canvas != null) {
            canvas.setVideoSize(width, height);
        }
    }

    LocalStreamState getIdentity() {
        return identity;
    }
}
