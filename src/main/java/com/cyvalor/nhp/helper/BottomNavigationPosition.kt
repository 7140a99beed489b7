package com.cyvalor.nhp.helper

import androidx.fragment.app.Fragment

import com.cyvalor.nhp.R
import com.cyvalor.nhp.fragment.HelplineFragment
import com.cyvalor.nhp.fragment.HomeFragment
import com.cyvalor.nhp.fragment.LocateFragment
import com.cyvalor.nhp.ui.NotificationsFragment
import com.cyvalor.nhp.ui.SearchFragment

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

/**
 * An unknown id falls back to HOME rather than failing, so callers always get a tab.
 */
fun findNavigationPositionById(id: Int): BottomNavigationPosition {
    return when (id) {
        BottomNavigationPosition.HOME.id -> BottomNavigationPosition.HOME //if HOME id comes return HOME
        BottomNavigationPosition.SEARCH.id -> BottomNavigationPosition.SEARCH //if SEARCH id comes return SEARCH
        BottomNavigationPosition.NOTIFICATION.id -> BottomNavigationPosition.NOTIFICATION //if NOTIFICATION id comes return NOTIFICATION
        BottomNavigationPosition.LOCATION.id -> BottomNavigationPosition.LOCATION //if LOCATION id comes return LOCATION
        BottomNavigationPosition.HELPLINE.id -> BottomNavigationPosition.HELPLINE //if HELPLINE id comes return HELPLINE
        else -> BottomNavigationPosition.HOME
    }
}

/**
 * Create fragment by bottom navigation position
 */
fun BottomNavigationPosition.createFragment(): Fragment {
    // This when has no else branch, so adding an enum entry won't compile until it gets a fragment
    // here and a tag in getTag.
    return when (this) {
        BottomNavigationPosition.HOME -> HomeFragment.newInstance()
        BottomNavigationPosition.SEARCH -> SearchFragment.newInstance()
        BottomNavigationPosition.NOTIFICATION -> NotificationsFragment.newInstance()
        BottomNavigationPosition.LOCATION -> LocateFragment.newInstance()
        BottomNavigationPosition.HELPLINE -> HelplineFragment.newInstance()
    }
}

/**
 * Uses each fragment class's own TAG, so the tag always names the same fragment type that
 * createFragment builds for this position.
 */
fun BottomNavigationPosition.getTag(): String {
    return when (this) {
        BottomNavigationPosition.HOME -> HomeFragment.TAG
        BottomNavigationPosition.SEARCH -> SearchFragment.TAG
        BottomNavigationPosition.NOTIFICATION -> NotificationsFragment.TAG
        BottomNavigationPosition.LOCATION -> LocateFragment.TAG
        BottomNavigationPosition.HELPLINE -> HelplineFragment.TAG
    }
}
