/*
 * Walks the risk self-check under Robolectric from Home's first grid. setUp opens it, answer()
 * presses Start and taps answers by their string labels, and result() reads the verdict shown on
 * ResultFragment. The answers chosen decide both the verdict text and which of the result's
 * buttons are visible. The tests follow those buttons to a website, the map, the dialer, the FAQ
 * and a restart, and back() checks after each Back that the container holds only one screen's
 * view.
 */
package com.cyvalor.nhp

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvalor.nhp.fragment.FaqFragment
import com.cyvalor.nhp.fragment.GenderFragment
import com.cyvalor.nhp.fragment.HomeFragment
import com.cyvalor.nhp.fragment.ResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The risk self-check from its Home tile: questions, results and the result's buttons. */
@RunWith(RobolectricTestRunner::class)
class RiskCheckTest {
    /**
     * This is built fresh in setUp for each test.
     */
    private lateinit var a: MainActivity

    @Before fun setUp() {
        Backend.reset()
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Backend.idle()
        // Position 1 of the first grid is the risk-check tile.
        a.findViewById<RecyclerView>(R.id.recyclerView1).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Backend.idle()
    }

    private fun screen() = a.supportFragmentManager.findFragmentById(R.id.container)!!
    /**
     * Each click is followed by Backend.idle(), so the next lookup sees the screen it produced.
     */
    private fun click(id: Int) { a.findViewById<View>(id).performClick(); Backend.idle() }
    private fun visible(id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE
    /** Presses Back; the container must then hold a single screen, not two on top of each other. */
    private fun back() {
        a.onBackPressed(); Backend.idle()
        // Two children would mean the earlier screen's view was left behind under the new one.
        assertEquals(1, a.findViewById<ViewGroup>(R.id.container).childCount)
    }

    /** Starts the check and taps the answers with these labels. */
    private fun answer(vararg labels: Int) {
        // answer() always presses Start first, so each test calls it once.
        click(R.id.btnStart)
        labels.forEach { label ->
            val text = a.getString(label)
            // The label must be on exactly one visible answer button: single() fails on none or on
            // two, and hidden buttons are skipped.
            listOf(R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3).map { a.findViewById<Button>(it) }
                .single { it.visibility == View.VISIBLE && it.text.toString() == text }.performClick()
            Backend.idle()
        }
    }

    private fun result() = a.findViewById<TextView>(R.id.tv_result).text.toString()

    @Test
    fun riskyAnswersEndInARiskResultWhoseButtonsWork() {
        assertTrue(Backend.texts(a).containsAll(listOf("HIV Risk Evaluator", a.getString(R.string.risk_intro))))
        // This path takes five answers, against three on the female path below, so the answers
        // given decide which questions follow.
        answer(R.string.risk_a_male, R.string.risk_a_dont_know, R.string.risk_a_yes, R.string.risk_a_no, R.string.risk_a_positive)
        assertTrue(screen() is ResultFragment)
        assertEquals(a.getString(R.string.yes_blood), result())
        // A risky result shows all five buttons, while the low-risk result below shows only
        // btnAnalysis.
        assertTrue(listOf(R.id.tv_website, R.id.btnAnalysis, R.id.btnLocate, R.id.btnClick, R.id.btnCall).all { visible(it) })
        click(R.id.tv_website)
        assertEquals("https://www.hivtest.example/", shadowOf(a).nextStartedActivity.dataString)
        click(R.id.btnLocate)
        val map = shadowOf(a).nextStartedActivity
        // The map intent must name MapActivity and carry "2" under "Key"; both are compared as one
        // pair.
        assertEquals(MapActivity::class.java.name to "2", map.component!!.className to map.getStringExtra("Key"))
        click(R.id.btnCall)
        // Call first asks in a dialog; tvOk then starts ACTION_DIAL, and tvClose dismisses the
        // dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
        assertEquals(Intent.ACTION_DIAL to "tel:1097", shadowOf(a).nextStartedActivity.let { it.action to it.dataString })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvClose).performClick()
        click(R.id.btnClick)
        // btnClick opens the FAQ, and Back returns to the result.
        assertTrue(screen() is FaqFragment)
        back()
        assertTrue(screen() is ResultFragment)
    }

    @Test
    fun safeAnswersEndInALowRiskResultAndCheckAgainRestarts() {
        answer(R.string.risk_a_female, R.string.risk_a_no, R.string.risk_a_negative)
        assertEquals(a.getString(R.string.negative_risk), result())
        assertEquals(listOf(true, false, false, false, false),
            listOf(R.id.btnAnalysis, R.id.btnLocate, R.id.btnClick, R.id.btnCall, R.id.tv_website).map { visible(it) })
        // Check-again restarts at the gender question.
        click(R.id.btnAnalysis)
        assertTrue(screen() is GenderFragment)
        assertTrue(a.getString(R.string.risk_q_gender) in Backend.texts(a))
        back()
        assertTrue(screen() is ResultFragment)
        // The logo goes Home yet keeps the result on the back stack, so Back shows the result
        // again.
        click(R.id.logo)
        assertTrue(screen() is HomeFragment)
        back()
        assertTrue(screen() is ResultFragment)
    }
}
