// Stand-in for com.denzcoskun.imageslider.constants.ScaleTypes: how a slide's image is scaled.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    FIT, CENTER_CROP, CENTER_INSIDE
}
