/*
 * Receives the adapter position of the home card the user tapped.
 */
package com.drabenor.cactus.home.adapter;

public interface CardClickListener {
    void onHomeCardClick(int position);
}
