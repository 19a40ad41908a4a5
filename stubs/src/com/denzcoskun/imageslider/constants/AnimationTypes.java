// Stand-in for com.denzcoskun.imageslider (an image slider from JitPack, not served by any registry):
// the page change animation; ZOOM_OUT shrinks and fades the pages that move away.
package com.denzcoskun.imageslider.constants;

/**
 * Only ZOOM_OUT exists here; the library's enum has many more page animations.
 */
public enum AnimationTypes {
    ZOOM_OUT
}
