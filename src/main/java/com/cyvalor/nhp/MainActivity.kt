/*
 * Shows one fragment per bottom-navigation tab in R.id.container and swaps it whenever a bar item
 * is selected. The bar and the current tab position live in the companion, so other screens can
 * reach them through MainActivity, such as showInfoHeader's back button and the Launcher. Both
 * values hold only after onCreate has run. Selecting an item maps its id to a position, then
 * switchFragment looks up or creates that tab's fragment and commits the change at once.
 */
package com.cyvalor.nhp

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyvalor.nhp.extension.attach
import com.cyvalor.nhp.extension.detach
import com.cyvalor.nhp.helper.BottomNavigationPosition
import com.cyvalor.nhp.helper.createFragment
import com.cyvalor.nhp.helper.findNavigationPositionById
import com.cyvalor.nhp.helper.getTag

/**
 * Launcher: hosts R.id.container and the five-tab bottom navigation, and starts on Home.
 */
class MainActivity : AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    companion object {
        /**
         * Reading this before any MainActivity's onCreate throws. A re-created activity overwrites
         * it with its own bar.
         */
        lateinit var bottomNavigation: BottomNavigationView
        var navPosition: BottomNavigationPosition = BottomNavigationPosition.HOME
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        bottomNavigation.setOnNavigationItemSelectedListener(this)
        // After a re-creation the fragment manager restores the shown fragment itself, and
        // navPosition keeps its companion value.
        if (savedInstanceState == null) {
            navPosition = BottomNavigationPosition.HOME
            switchFragment(navPosition)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The Boolean returned tells the bar whether to mark the item as selected.
        navPosition = findNavigationPositionById(item.itemId)
        return switchFragment(navPosition)
    }

    /**
     * Reuses the fragment kept under the tab's tag, as HelplineFragment does; false when it is
     * already shown.
     */
    private fun switchFragment(position: BottomNavigationPosition): Boolean {
        // A fragment already kept under the tab's tag is reused with its state. createFragment
        // runs only when none is found.
        val fragment = supportFragmentManager.findFragmentByTag(position.getTag()) ?: position.createFragment()
        if (fragment.isAdded) return false
        supportFragmentManager.detach()
        supportFragmentManager.attach(fragment, position.getTag())
        // This runs the queued detach and attach now. It gives true only when there were pending
        // transactions to run.
        return supportFragmentManager.executePendingTransactions()
    }
}
