/*
 * Defines a single callback that receives the id of a selected menu item.
 */
package com.zalvotor.love_status_dp.model;

public interface MenuActionListener {
    void onMenuItemSelected(int selectedId);
}
