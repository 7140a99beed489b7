/*
 * Robolectric tests of Home: its tiles, slide sharing, the language and font pickers, the drawer
 * that follows login status, and how Home behaves when answers fail or are missing. setUp gives
 * the screens the tiles open parsable empty answers. Helpers look up views in whichever fragment
 * sits in R.id.container, map a tile index to a grid row and position, and click list rows the way
 * a user would. Results are read from the shown fragment, the app's SharedPreferences,
 * RetrofitClient's shared settings and Backend's recorded requests.
 */
package com.cyvalor.nhp

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyvalor.nhp.fragment.*
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.ui.NotificationsFragment
import com.cyvalor.nhp.ui.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    // Also answers for the screens the tiles open.
    @Before fun setUp() = Backend.reset(listOf("about", "mythfact", "game", "sprotection", "act")
        .associate { "/naco/$it" to "[]" } + mapOf("/naco/video" to "{}", "/naco/notification" to "{}"))

    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Backend.idle() }

    private fun shown(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.container)!!

    /**
     * Looks up id inside the fragment now in the container; requireView throws if that fragment
     * has no view.
     */
    private fun <T : View> MainActivity.v(id: Int) = shown(this).requireView().findViewById<T>(id)

    /** Tile i of the 3 x 4 grid. */
    private fun tile(a: MainActivity, i: Int) = a.v<RecyclerView>(
        listOf(R.id.recyclerView1, R.id.recyclerView2, R.id.recyclerView3)[i / 4]).findViewHolderForAdapterPosition(i % 4)!!.itemView

    /**
     * Tile i sits in row i / 4 at position i % 4, so for example i = 10 is position 2 of
     * recyclerView3.
     */
    private fun title(a: MainActivity, i: Int) = tile(a, i).findViewById<TextView>(R.id.tvHomeTitle)

    /**
     * The row view comes from the adapter and is handed to performItemClick, which calls the
     * list's item click listener; passing idle = false acts before any answers are handled.
     */
    private fun pick(list: ListView, p: Int, idle: Boolean = true) {
        list.performItemClick(list.adapter.getView(p, null, list), p, p.toLong())
        if (idle) Backend.idle()
    }

    /** The drawer's rows as its adapter draws them. */
    private fun rows(a: MainActivity) = a.v<ListView>(R.id.lvNavigation).let { l ->
        (0 until l.adapter.count).map { l.adapter.getView(it, null, l).findViewById<TextView>(R.id.simpleTextView).text.toString() } }

    /**
     * Mode 0 is MODE_PRIVATE; the app keeps tile headings and login status here.
     */
    private fun prefs(a: MainActivity) = a.getSharedPreferences("DriverEducationPref", 0)

    @Test
    fun eachTileOpensItsScreenAndWritesItsHeading() {
        val a = home()
        // One entry per tile in grid order, pairing the fragment it opens with the preference key
        // its title is stored under; null marks the toll-free tile, which opens a dialog instead.
        val screens = listOf(AboutFragment::class.java to "about", RiskEvaluatorFragment::class.java to "hivrish",
            LocateFragment::class.java to "center", MythsFactsFragment::class.java to "myth", FaqFragment::class.java to "faq",
            MediaJingleFragment::class.java to "media", SocialFragment::class.java to "social", GamePlayListFragment::class.java to "game",
            SocialProtectionFragment::class.java to "socpro", ActsFragment::class.java to "hiv/aid", null, NotificationsFragment::class.java to "noti")
        for ((i, s) in screens.withIndex()) {
            if (s == null) continue // the toll-free dialog: HelplineTest
            // The title is read before the click so the stored heading can be compared with what
            // the tile showed.
            val name = title(a, i).text.toString()
            tile(a, i).performClick()
            Backend.idle()
            assertEquals(s.first, shown(a).javaClass)
            assertEquals(name, prefs(a).getString(s.second, null))
            // Popping returns to Home, so the next tile is clicked on Home's grid.
            a.supportFragmentManager.popBackStackImmediate()
            Backend.idle()
        }
        // Tile 11 stores the menu name Notification, even though that name is the thirteenth entry
        // in Backend's list.
        assertEquals("Notification", prefs(a).getString("noti", null))
    }

    // FileProvider keeps its first root for the whole run: the only test that reaches it.
    @Test
    fun slideShareSendsItsImageThroughTheProvider() {
        // The slide image is an android.resource URI, which the app can read without a server.
        Backend.answers["/naco/slider"] = """[{"id":"1","name":"s","image":"android.resource://com.cyvalor.nhp/drawable/naco_icon"}]"""
        val a = home()
        Backend.idle()
        a.v<ViewPager>(R.id.pager).getChildAt(0).findViewById<ImageView>(R.id.ivshare).performClick()
        // The started intent is a chooser whose EXTRA_INTENT holds the actual send intent.
        val send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", send.type)
        // The image is shared as a content URI under the app's provider authority.
        assertEquals("com.cyvalor.nhp.provider", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    @Test
    fun languagePickReloadsWithItsId() {
        val a = home()
        a.v<ImageView>(R.id.ivSelectLanguage).performClick()
        // Row 1 of the language list is the language with id 2.
        pick(a.v(R.id.listLang), 1)
        assertEquals("2", RetrofitClient.languageId)
        assertEquals(View.INVISIBLE, a.v<ListView>(R.id.listLang).visibility)
        // Checked through the deprecated configuration.locale field.
        assertEquals("hi", a.resources.configuration.locale.language)
        // Each of Home's three loads is sent again with the new id and nothing else in its body.
        for (path in listOf("/naco/menu", "/naco/center", "/naco/faq")) assertEquals("language_id=2", Backend.form(path))
        // The drawer is redrawn from the string array of the new locale.
        assertEquals(a.resources.getStringArray(R.array.profile_array2).toList(), rows(a))
    }

    @Test
    fun fontPicksChangeTheTiles() {
        val a = home()
        val px = { id: Int -> a.resources.getDimension(id) }
        assertEquals(px(R.dimen.font_size_small_1), title(a, 0).textSize)
        a.v<ImageView>(R.id.ivSelectFont).performClick()
        // Row 1 sets fontId to 2, not to 1.
        pick(a.v(R.id.listFontSize), 1)
        assertEquals(2, RetrofitClient.fontId)
        assertEquals(px(R.dimen.text_size_small), title(a, 0).textSize)
        // Rows 2 and 3 change colour instead: row 2 gives yellow titles; row 3 gives white titles
        // and restores font_size_small_1.
        pick(a.v(R.id.listFontSize), 2)
        assertEquals(Color.YELLOW, title(a, 0).currentTextColor)
        pick(a.v(R.id.listFontSize), 3)
        assertEquals(Color.WHITE, title(a, 0).currentTextColor)
        assertEquals(px(R.dimen.font_size_small_1), title(a, 0).textSize)
    }

    @Test
    fun drawerFollowsLoginStatusAndLogoutSwitchesIt() {
        var a = home()
        a.v<ImageView>(R.id.llProfile).performClick()
        // Logged out, the drawer starts with Login.
        assertEquals(listOf("Login", "Home", "Profile", "Contact Us"), rows(a).take(4))
        pick(a.v(R.id.lvNavigation), 0)
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // commit() writes synchronously, so the second Home launch reads the logged-in state.
        prefs(a).edit().putBoolean("STATUS", true).putString("mobile", "9876543210").commit()
        a = home()
        assertEquals("+91-9876543210", a.v<TextView>(R.id.tvMobile).text.toString())
        assertEquals(listOf("Home", "Profile", "Contact Us", "Logout"), rows(a))
        // Row 3 is Logout in the logged-in list.
        pick(a.v(R.id.lvNavigation), 3)
        // The default is true, so a missing key would also fail this check.
        assertEquals(false, prefs(a).getBoolean("STATUS", true))
        assertTrue(shown(a) is HomeFragment)
        // Logout masks the number and rebuilds the drawer without a new launch.
        assertEquals("+91-xxxxxxxxxx", a.v<TextView>(R.id.tvMobile).text.toString())
        assertEquals("Login", rows(a).first())
    }

    @Test
    fun failedAnswersCloseTheLoadingDialog() {
        // All three of Home's loads get bodies that cannot be parsed.
        for (path in listOf("/naco/menu", "/naco/center", "/naco/faq")) Backend.answers[path] = "not json"
        home()
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
    }

    @Test
    fun homeSurvivesMissingAnswersAndLeavingBeforeTheyArrive() {
        // Without slider and language answers those calls get 404.
        Backend.answers.remove("/naco/slider"); Backend.answers.remove("/naco/language")
        val a = home()
        assertTrue("About Us" in Backend.texts(a))
        // When its answer is missing, the language list never gets an adapter.
        assertNull(a.v<ListView>(R.id.listLang).adapter)
        // The font pick is left pending and Home is left at once, so its work must not break the
        // search screen.
        pick(a.v(R.id.listFontSize), 1, idle = false)
        MainActivity.bottomNavigation.selectedItemId = R.id.search
        Backend.idle()
        assertTrue(shown(a) is SearchFragment)
    }
}
