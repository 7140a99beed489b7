/*
 * Checks the notification screen under Robolectric, reached both from the bottom tab and from
 * Home's last tile, against set answers for /naco/notification. Each test puts its answer into
 * Backend.answers before home() builds MainActivity. It then reads the fragment in R.id.container
 * after Backend.idle().
 */
package com.cyvalor.nhp

import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.cyvalor.nhp.ui.NotificationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @Before fun setUp() = Backend.reset()

    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Backend.idle() }

    /**
     * The cast fails the test if the container holds any other screen.
     */
    private fun shown(activity: MainActivity): NotificationsFragment =
        activity.supportFragmentManager.findFragmentById(R.id.container) as NotificationsFragment

    @Test
    fun tabListsTheNotificationsTheBackendReturns() {
        Backend.answers["/naco/notification"] = """{"notification":[{"id":"1","name":"Test camp","description":"Free testing on Sunday"},
            {"id":"2","name":"New centre","description":"ICTC opened in Pune"}],"status":true,"message":"2 notifications"}"""
        val activity = home()
        // bottomNavigation is reached through the MainActivity class, not the instance, and
        // setting selectedItemId acts as a tab tap.
        MainActivity.bottomNavigation.selectedItemId = R.id.notification
        Backend.idle()
        val texts = Backend.texts(shown(activity).requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Test camp", "Free testing on Sunday", "New centre", "ICTC opened in Pune")))
    }

    @Test
    fun lastHomeTileWithAnEmptyListShowsNone() {
        Backend.answers["/naco/notification"] = """{"notification":[],"status":true,"message":"0 notifications"}"""
        val activity = home()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView3)
        // Position 3 of the third Home grid is the Notification tile.
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        Backend.idle()
        val view = shown(activity).requireView()
        assertTrue(Backend.texts(view).contains("Notification"))
        // An empty "notification" array gives a list with no rows, while the title still shows.
        assertEquals(0, view.findViewById<ListView>(R.id.lvNotification).count)
    }
}
