// Stand-in for com.denzcoskun.imageslider (an image slider from JitPack, not served by any registry):
// told which slide was tapped once or twice.
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);

    void doubleClick(int position);
}
