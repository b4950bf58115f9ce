package com.zalletor.zalletor.utils;

/**
 * Builds the address an ImageViewThumbr loads for an image URL. No thumbnail service is set up
 * for this app, so the image is loaded from its own URL and the view's loader (Glide) fits it to
 * the requested size and crops it round when asked.
 */
public class ThumbrIO {
    private final String url;
    private int width;
    private int height;
    private boolean centerFace;
    private boolean round;

    public ThumbrIO(String url) {
        this.url = url;
    }

    public ThumbrIO resize(int width, int height, boolean centerFace) {
        this.width = width;
        this.height = height;
        this.centerFace = centerFace;
        return this;
    }

    public ThumbrIO round(boolean round) {
        this.round = round;
        return this;
    }

    public String compile() {
        return url;
    }
}
