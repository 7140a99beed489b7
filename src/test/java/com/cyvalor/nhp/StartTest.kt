/*
 * Checks that the launcher intent opens MainActivity and that, after Backend.idle(), Home shows
 * its tiles and tabs, leaves out "Contact Us" and has five bottom tabs.
 */
package com.cyvalor.nhp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun setUp() = Backend.reset()

    @Test
    fun launcherOpensHomeWithTilesAndTabs() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage resolves the app's launcher activity, and !! fails the test if
        // there is none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        Backend.idle()
        val shown = Backend.texts(activity)
        assertTrue(shown.containsAll(listOf("About Us", "Games", "Notification", "Home", "Search", "Helpline")))
        assertTrue("item 7 is dropped", "Contact Us" !in shown)
        assertEquals(5, MainActivity.bottomNavigation.menu.size())
    }
}
