package com.denzcoskun.imageslider.constants;

import android.widget.ImageView;

/**
 * Stand-in for the image slider library's ScaleTypes, written for this project from its callers:
 * how a slide's image is scaled in its view.
 */
public enum ScaleTypes {
    CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE);

    private final ImageView.ScaleType scaleType;

    ScaleTypes(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }
}
