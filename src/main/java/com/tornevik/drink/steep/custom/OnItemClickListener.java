/*
 * Reports the adapter position of a tapped list row to its owner.
 */
package com.tornevik.drink.steep.custom;

public interface OnItemClickListener {
    void onItemClick(int position);
}
