/*
 * Tests the search tab after Home has loaded: search() selects the tab, type() sets the query and
 * reads each row's header from the adapter, and tap() clicks a row. In these tests, a centre match
 * starts MapActivity, a question opens FaqFragment, and the Games entry opens the games list. The
 * game answer is an empty array, so that list has no entries.
 */
package com.cyvalor.nhp

import android.view.View
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import com.cyvalor.nhp.fragment.FaqFragment
import com.cyvalor.nhp.fragment.GamePlayListFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before fun setUp() = Backend.reset(mapOf("/naco/game" to "[]"))

    /** Home loads menu, centres and FAQ, then the search tab is opened. */
    private fun search(): MainActivity {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Backend.idle()
        MainActivity.bottomNavigation.selectedItemId = R.id.search
        Backend.idle()
        return a
    }

    private fun shown(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.container)!!

    private fun list(a: MainActivity) = shown(a).requireView().findViewById<ListView>(R.id.listViewSearch)

    private fun type(a: MainActivity, q: String): List<String> {
        // submit is false, so only the text-change path filters the list.
        shown(a).requireView().findViewById<SearchView>(R.id.searchView_Search).setQuery(q, false)
        val l = list(a)
        // Rows are built with getView rather than read from the ListView's children, so the count
        // does not depend on layout.
        return (0 until l.adapter.count).map { l.adapter.getView(it, null, l).findViewById<TextView>(R.id.header).text.toString() }
    }

    /**
     * The row's view is made fresh from the adapter, and its id is passed as 0.
     */
    private fun tap(a: MainActivity, p: Int) { list(a).let { it.performItemClick(it.adapter.getView(p, null, it), p, 0) }; Backend.idle() }

    @Test
    fun queryFiltersAndTapsOpenTheMatch() {
        val a = search()
        assertEquals(listOf("ICTC"), type(a, "ict"))
        assertEquals(View.VISIBLE, list(a).visibility)
        tap(a, 0)
        val map = shadowOf(a).nextStartedActivity
        assertEquals(MapActivity::class.java.name, map.component!!.className)
        assertEquals("2", map.getStringExtra("Key"))

        // Upper case still matches, so the filter ignores case.
        assertEquals(listOf("What is HIV?"), type(a, "WHAT IS"))
        tap(a, 0)
        assertEquals(FaqFragment::class.java, shown(a).javaClass)
        // The FAQ screen is popped at once, so the search screen is back for the next query.
        a.supportFragmentManager.popBackStackImmediate()
        Backend.idle()

        assertEquals(listOf("Games"), type(a, "game"))
        tap(a, 0)
        assertEquals(GamePlayListFragment::class.java, shown(a).javaClass)
    }

    @Test
    fun emptyQueryHidesTheList() {
        val a = search()
        type(a, "c")
        type(a, "")
        assertEquals(View.INVISIBLE, list(a).visibility)
    }
}
