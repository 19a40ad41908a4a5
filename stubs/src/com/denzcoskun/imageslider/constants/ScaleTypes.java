// Stand-in for com.denzcoskun.imageslider (an image slider from JitPack, not served by any registry):
// how a slide's image fills the slide; FIT stretches it to the slide's bounds.
package com.denzcoskun.imageslider.constants;

/**
 * Only FIT exists here; the library's enum also has CENTER_CROP and CENTER_INSIDE.
 */
public enum ScaleTypes {
    FIT
}
