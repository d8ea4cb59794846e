package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

/**
 * Stand-in for the image slider library's SlideModel, written for this project from its callers:
 * one slide, an image given by URL or by drawable resource, with a title and a scale type.
 */
public class SlideModel {

    private final String imageUrl;
    private final Integer imagePath;
    private final String title;
    private final ScaleTypes scaleType;

    public SlideModel(String imageUrl, String title, ScaleTypes scaleType) {
        this.imageUrl = imageUrl;
        this.imagePath = null;
        this.title = title;
        this.scaleType = scaleType;
    }

    public SlideModel(int imagePath, String title, ScaleTypes scaleType) {
        this.imageUrl = null;
        this.imagePath = imagePath;
        this.title = title;
        this.scaleType = scaleType;
    }

    /** The URL, or else the drawable resource id, as Glide's load() takes it. */
    public Object getImage() {
        return imageUrl != null ? imageUrl : imagePath;
    }

    public String getTitle() {
        return title;
    }

    public ScaleTypes getScaleType() {
        return scaleType;
    }
}
