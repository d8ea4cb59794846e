package com.denzcoskun.imageslider.interfaces;

/**
 * Stand-in for the image slider library's ItemChangeListener, written for this project from its callers:
 * told the position of the slide that became current.
 */
public interface ItemChangeListener {
    void onItemChanged(int position);
}
