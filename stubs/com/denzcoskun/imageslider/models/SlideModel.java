// Stand-in for com.denzcoskun.imageslider.models.SlideModel: one slide (image address and scale type).
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {
    private final String imageUrl;
    private final ScaleTypes scaleType;

    /**
     * Takes no title, unlike the library's SlideModel, which can carry one.
     */
    public SlideModel(String imageUrl, ScaleTypes scaleType) {
        this.imageUrl = imageUrl;
        this.scaleType = scaleType;
    }

    public String getImageUrl() { return imageUrl; }

    public ScaleTypes getScaleType() { return scaleType; }
}
