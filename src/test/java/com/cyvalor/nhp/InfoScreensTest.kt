/*
 * Robolectric tests of the information screens opened from Home's tiles. Each test checks the
 * request body sent (mostly language_id=2), the texts shown, and any dialogs or links on the
 * screen. open() resets Backend, sets the language to 2, launches Home, puts the extra answers
 * back after Home has loaded, and then clicks the chosen tile. One test leaves the screens before
 * their failing answers arrive.
 */
package com.cyvalor.nhp

import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvalor.nhp.fragment.AboutFragment
import com.cyvalor.nhp.fragment.FaqFragment
import com.cyvalor.nhp.remote.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** About, myths and facts, FAQ, acts and social protection, each opened from its Home tile. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    /** Home in language 2 with [extra] answers, then the tile at [pos] of [grid]. */
    private fun open(grid: Int, pos: Int, extra: Map<String, String> = emptyMap(), noFaq: Boolean = false): MainActivity {
        // languageId is set after reset, because reset sets it back to 1.
        Backend.reset(extra); RetrofitClient.languageId = "2"
        // Home's own FAQ load then gets 404, so no list is preloaded.
        if (noFaq) Backend.answers.remove("/naco/faq")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Putting extra back after Home has loaded restores an answer that noFaq removed, so only
        // the screen's own request can find it.
        Backend.idle(); Backend.answers.putAll(extra)
        activity.findViewById<RecyclerView>(grid).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        Backend.idle()
        return activity
    }

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun aboutShowsTextVisitLinkAndHelpline() {
        val a = open(R.id.recyclerView1, 0, mapOf("/naco/about" to """[{"id":"2","name":"NACO hi","description":"About hi"}]"""))
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.container) is AboutFragment)
        // language_id=2 because open() set that language.
        assertEquals("language_id=2", Backend.form("/naco/about"))
        assertTrue(Backend.texts(a).containsAll(listOf("About Us", "NACO hi", "About hi")))
        // The visit link starts an intent whose data is the site address.
        a.click(R.id.tv_visit)
        assertEquals("http://www.health-helpline.example", shadowOf(a).nextStartedActivity.dataString)
        // The number in the dialog heading is the one that OK then dials.
        a.click(R.id.tv_Dailog)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("5550100", dialog.findViewById<TextView>(R.id.tvHeadingText).text.toString())
        dialog.findViewById<View>(R.id.tvOk).performClick()
        val dial = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:5550100", dial.action to dial.dataString)
        dialog.findViewById<View>(R.id.tvClose).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun mythsPageThroughAndCheckingShowsVerdictThenFact() {
        val a = open(R.id.recyclerView1, 3, mapOf("/naco/mythfact" to
            """[{"id":"1","myths":"M1","facts":"F1","validate":"False"},{"id":"2","myths":"M2","facts":"F2","validate":"True"}]"""))
        assertEquals("language_id=2", Backend.form("/naco/mythfact"))
        assertTrue(Backend.texts(a).containsAll(listOf("Myths & Facts", "M1")))
        // A fact stays hidden until its myth has been checked.
        assertFalse("F1" in Backend.texts(a))
        // Each check opens the verdict dialog, advances the clock 2 s so the dialog's timed
        // dismissal runs, and then expects the fact to be shown.
        fun check(verdict: Int, fact: String) {
            a.click(R.id.rlClickHere)
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(a.getString(verdict), dialog.findViewById<TextView>(R.id.tvCondition).text.toString())
            // idleFor runs delayed work up to 2 seconds ahead on the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertFalse(dialog.isShowing)
            assertTrue(fact in Backend.texts(a))
        }
        // validate False gives the falsevalue verdict; True gives truevalue.
        check(R.string.falsevalue, "F1")
        a.click(R.id.ivNext)
        assertTrue("M2" in Backend.texts(a) && "F2" !in Backend.texts(a))
        // On the last of the two items, Next is hidden.
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.ivNext).visibility)
        check(R.string.truevalue, "F2")
        a.click(R.id.ivBack)
        assertTrue("M1" in Backend.texts(a))
        // Going back to the first item hides Back.
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.ivBack).visibility)
    }

    @Test
    fun mythsFailureClosesTheLoadingDialog() {
        open(R.id.recyclerView1, 3, mapOf("/naco/mythfact" to "not json"))
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
    }

    @Test
    fun leavingAboutCentresOrMythsBeforeTheirRequestFailsIsSafe() {
        // Failing answers for about, centres and myths, each handled only after its screen has
        // been left.
        Backend.reset(listOf("about", "center", "mythfact").associate { "/naco/$it" to "not json" })
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Backend.idle()
        for (pos in listOf(0, 2, 3)) {
            a.findViewById<RecyclerView>(R.id.recyclerView1).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            // Runs the tile's transaction so the screen starts its request, then pops it at once;
            // idling only afterwards delivers the failure once the fragment is gone.
            a.supportFragmentManager.executePendingTransactions()
            a.supportFragmentManager.popBackStackImmediate()
            Backend.idle()
        }
        // About and myths did send their requests, so their failures really arrived after the
        // screens were left.
        assertTrue(listOf("/naco/about", "/naco/mythfact").all { p -> Backend.requests.any { it.path == p } })
    }

    @Test
    fun faqListsHomesPreloadedListAndARowOpensItsAnswer() {
        val a = open(R.id.recyclerView2, 0)
        // Only Home's preload asks for /naco/faq; the FAQ screen shows that list without asking
        // again.
        assertEquals("Home's preload only", 1, Backend.requests.count { it.path == "/naco/faq" })
        assertTrue(Backend.texts(a).containsAll(listOf("Frequently Asked Questions", "What is HIV?")))
        assertFalse("A virus." in Backend.texts(a))
        // The arrow on row 0 expands that row's answer.
        a.findViewById<ListView>(R.id.lvFaq).getChildAt(0).findViewById<View>(R.id.ivArrowDown).performClick()
        assertTrue("A virus." in Backend.texts(a))
    }

    @Test
    fun faqAsksTheBackendInTheCurrentLanguageWhenHomeHasNoList() {
        // With noFaq, Home has no list, so the screen requests /naco/faq itself in language 2.
        val a = open(R.id.recyclerView2, 0, mapOf("/naco/faq" to """[{"id":"9","question":"Q hi","answer":"A hi"}]"""), noFaq = true)
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.container) is FaqFragment)
        assertEquals("language_id=2", Backend.form("/naco/faq"))
        assertTrue("Q hi" in Backend.texts(a))
    }

    @Test
    fun actsListTheirEntries() {
        // Position 1 of the third row is the Act tile, overall index 9.
        val a = open(R.id.recyclerView3, 1, mapOf("/naco/act" to """[{"id":"1","title":"Act 2017","description":"Rights"}]"""))
        // The act call sends mobile=Hello instead of a language id.
        assertEquals("mobile=Hello", Backend.form("/naco/act"))
        assertTrue(Backend.texts(a).containsAll(listOf("HIV/AIDS Act", "Act 2017", "Rights")))
    }

    @Test
    fun socialProtectionListsTheSchemesOfTheCurrentLanguage() {
        // Position 0 of the third row is Social Protection, overall index 8.
        val a = open(R.id.recyclerView3, 0, mapOf("/naco/sprotection" to """[{"id":"4","title":"Scheme hi","description":"Pension"}]"""))
        assertEquals("language_id=2", Backend.form("/naco/sprotection"))
        assertTrue(Backend.texts(a).containsAll(listOf("Social Protection", "Scheme hi", "Pension")))
    }
}
