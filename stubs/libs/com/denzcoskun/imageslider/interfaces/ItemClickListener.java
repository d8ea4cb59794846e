package com.denzcoskun.imageslider.interfaces;

/**
 * Stand-in for the image slider library's ItemClickListener, written for this project from its callers:
 * told the position of a slide the user taps.
 */
public interface ItemClickListener {
    void onItemSelected(int position);
}
