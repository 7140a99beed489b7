/*
 * Robolectric tests of the helpline: the bottom-navigation tab that shows HelplineFragment, and
 * the toll-free tile on Home that leads to a helpline dialog. Each test launches Home after
 * Backend.reset, switches screens through MainActivity's static bottomNavigation, and checks the
 * fragment in R.id.container and the dial intent the activity started. Backend.idle after each
 * step lets posted work and fragment transactions finish before the next assertion.
 */
package com.cyvalor.nhp

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvalor.nhp.fragment.HelplineFragment
import com.cyvalor.nhp.fragment.HomeFragment
import com.cyvalor.nhp.ui.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HelplineTest {
    @Before fun setUp() = Backend.reset()

    /**
     * Home with its first answers already handled.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Backend.idle() }

    /**
     * The fragment now in the container; the !! makes a test fail at once if nothing is shown.
     */
    private fun shown(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.container)!!

    private fun assertDials1097(a: MainActivity) {
        // nextStartedActivity takes the oldest started intent off Robolectric's queue, so each
        // call checks the next activity started.
        val dial = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:1097", dial.dataString)
    }

    @Test
    fun tabCallsAndCloseShowsHome() {
        val a = home()
        MainActivity.bottomNavigation.selectedItemId = R.id.helpline
        Backend.idle()
        val helpline = shown(a).requireView()
        assertEquals(HelplineFragment::class.java, shown(a).javaClass)
        // The view is taken before the click, so tvClose is then found on the same helpline view.
        helpline.findViewById<TextView>(R.id.tvOk).performClick()
        assertDials1097(a)
        helpline.findViewById<TextView>(R.id.tvClose).performClick()
        Backend.idle()
        assertEquals(HomeFragment::class.java, shown(a).javaClass)
        // Close moves the bottom bar's selection back to home as well as swapping the fragment.
        assertEquals(R.id.home, MainActivity.bottomNavigation.selectedItemId)
        // The bottom navigation now goes through HelplineFragment.
        MainActivity.bottomNavigation.selectedItemId = R.id.search
        Backend.idle()
        assertEquals(SearchFragment::class.java, shown(a).javaClass)
    }

    @Test
    fun closeShowsHomeAfterTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Backend.idle()
        MainActivity.bottomNavigation.selectedItemId = R.id.helpline
        Backend.idle()
        // recreate destroys the activity and builds it again from saved state, so Close has to
        // work from the restored fragment instance.
        controller.recreate()
        Backend.idle()
        // After recreate, get() returns the new activity.
        val a = controller.get()
        shown(a).requireView().findViewById<TextView>(R.id.tvClose).performClick()
        Backend.idle()
        assertEquals(HomeFragment::class.java, shown(a).javaClass)
    }

    @Test
    fun tollFreeTileLeadsToTheHelplineDialog() {
        val a = home()
        val grid = shown(a).requireView().findViewById<RecyclerView>(R.id.recyclerView3)
        // Position 2 of the third row is the toll-free tile, overall tile index 10.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val tollFree = ShadowDialog.getLatestDialog()
        // This opens a second dialog, so getLatestDialog now returns the helpline dialog.
        tollFree.findViewById<android.view.View>(R.id.rlClickToll).performClick()
        val helpline = ShadowDialog.getLatestDialog()
        assertEquals("1097", helpline.findViewById<TextView>(R.id.tvHeadingText).text.toString())
        helpline.findViewById<TextView>(R.id.tvOk).performClick()
        assertDials1097(a)
        helpline.findViewById<TextView>(R.id.tvClose).performClick()
        // Here Close dismisses the dialog instead of changing fragments.
        assertFalse(helpline.isShowing)
    }
}
