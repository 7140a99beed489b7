package com.cyvalor.nhp.extension

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Marks the item at position as checked without calling the selection listener.
 */
fun BottomNavigationView.active(position: Int) {
    menu.getItem(position).isChecked = true
}
