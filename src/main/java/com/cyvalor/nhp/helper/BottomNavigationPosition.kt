package com.cyvalor.nhp.helper

import com.cyvalor.nhp.R

/**
 * position is the tab index and id the menu item id; findNavigationPositionById maps an id back to
 * its entry.
 */
enum class BottomNavigationPosition(val position: Int, val id: Int) {
    HOME(0, R.id.home), //bottom navigation home position and id
    SEARCH(1, R.id.search), //bottom navigation search position and id
    NOTIFICATION(2, R.id.notification), //bottom navigation notification position and id
    LOCATION(3, R.id.locations), //bottom navigation location position and id
    HELPLINE(4, R.id.helpline) //bottom navigation helpline position and id
}
