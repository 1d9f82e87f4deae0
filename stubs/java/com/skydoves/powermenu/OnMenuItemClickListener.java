// Stand-in for PowerMenu's OnMenuItemClickListener (com.skydoves.powermenu): called with the tapped row's position and item.
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
