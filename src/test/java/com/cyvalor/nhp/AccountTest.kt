/*
 * Robolectric tests of registration, login and two drawer screens, run against canned server
 * answers keyed by path. setUp resets those answers before each test. The tests drive activities
 * by setting text and clicking, and call Backend.idle after each action before asserting. They
 * then check the form bodies sent, the stored preferences, the latest toast and the texts on
 * screen. login and submit drive the login screen, and drawerRow opens Home as a logged-in user
 * and clicks one drawer row.
 */
package com.cyvalor.nhp

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Each test starts from these answers; some tests then remove or replace one, as with
     * designation and login below.
     */
    @Before fun setUp() = Backend.reset(mapOf(
        "/naco/designation" to """[{"id":"1","designation":"Doctor","language_id":"1"},{"id":"2","designation":"Student","language_id":"1"}]""",
        "/naco/register" to """{"status":true,"message":"Registered successfully"}""",
        "/naco/login" to """{"status":true,"message":"Login successful"}""",
        "/naco/profile" to """[{"id":"1","game_name":"Bottle shoot","mobile_number":"9876543210","game_score":"40"},
            {"id":"2","game_name":"Cross Snail","mobile_number":"9876543210","game_score":"75"}]"""))

    /**
     * The same preferences file the app writes to; the tests read and write STATUS and mobile in
     * it directly.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DriverEducationPref", Context.MODE_PRIVATE)

    /**
     * A null intent starts the activity plainly; passing a nextStartedActivity carries a flow on
     * from the previous screen.
     */
    private fun login(intent: Intent? = null) = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

    /**
     * Types the number, presses login, and idles, so the answer has been handled before the caller
     * asserts.
     */
    private fun submit(activity: LoginActivity, number: String) {
        activity.findViewById<EditText>(R.id.etNumberLogin).setText(number)
        activity.findViewById<android.view.View>(R.id.btnLogin).performClick()
        Backend.idle()
    }

    @Test
    fun registerThenLoginStoresStatusAndMobileAndHomeShowsTheNumber() {
        val start = login()
        start.findViewById<android.view.View>(R.id.tvRegister).performClick()
        // Built from the intent the login screen started, so the register screen gets what a real
        // tap would pass it.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        Backend.idle()
        // The form assertion below expects position 2 to send Student, the second of the two
        // served designations.
        register.findViewById<Spinner>(R.id.spChoosen).setSelection(2, false)
        Backend.idle()
        register.findViewById<EditText>(R.id.etNumberReg).setText("9876543210")
        register.findViewById<android.view.View>(R.id.btnRegister).performClick()
        Backend.idle()
        // The form carries the number, an empty location and the chosen designation.
        assertEquals("mobile=9876543210&location=&designation=Student", Backend.form("/naco/register"))
        // Registration stores them too: clear them so the login below must store them itself.
        prefs.edit().clear().commit()
        // The login screen is started from the register screen's next intent, continuing the flow.
        val loginActivity = login(shadowOf(register).nextStartedActivity)
        submit(loginActivity, "9876543210")
        assertEquals("mobile=9876543210", Backend.form("/naco/login"))
        assertTrue(prefs.getBoolean("STATUS", false))
        assertEquals("9876543210", prefs.getString("mobile", null))
        // A successful login finishes the login screen.
        assertTrue(loginActivity.isFinishing)
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(loginActivity).nextStartedActivity).setup().get()
        Backend.idle()
        // Home shows the stored number with the +91- prefix.
        assertTrue(Backend.texts(home).contains("+91-9876543210"))
    }

    @Test
    fun registerNeedsADesignationAndSurvivesAnErrorAnswer() {
        // Without a designation answer the screen must still hide its progress bar and refuse to
        // register.
        Backend.answers.remove("/naco/designation")
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        Backend.idle()
        assertEquals(android.view.View.INVISIBLE, register.findViewById<android.view.View>(R.id.progressBarReg).visibility)
        register.findViewById<EditText>(R.id.etNumberReg).setText("9876543210")
        register.findViewById<android.view.View>(R.id.btnRegister).performClick()
        Backend.idle()
        assertEquals("Please Select Designation", ShadowToast.getTextOfLatestToast())
        assertTrue(Backend.requests.none { it.path!!.startsWith("/naco/register") })
    }

    @Test
    fun unknownNumberStoresNothingAndShowsTheServersMessage() {
        // A false status must store nothing, keep the login screen open and show the server's
        // message as a toast.
        Backend.answers["/naco/login"] = """{"status":false,"message":"Mobile number not registered"}"""
        val activity = login()
        submit(activity, "9000000000")
        assertEquals("Mobile number not registered", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.contains("STATUS") || prefs.contains("mobile"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun emptyOrShortNumberShowsTheMobileErrorAndSendsNothing() {
        val activity = login()
        // Both an empty number and a five-digit number are refused; the field error must equal the
        // mobile string resource.
        for (number in listOf("", "98765")) {
            submit(activity, number)
            assertEquals(activity.getString(R.string.mobile), activity.findViewById<EditText>(R.id.etNumberLogin).error.toString())
        }
        // Neither attempt may reach the server.
        assertTrue(Backend.requests.none { it.path!!.startsWith("/naco/login") })
    }

    /**
     * Stores a logged-in state first, so Home opens for a returning user, then opens the drawer
     * and clicks the given row, idling after each step. The tests below expect row 1 to be Profile
     * and row 2 to be Contact Us.
     */
    private fun drawerRow(position: Int): MainActivity {
        prefs.edit().putBoolean("STATUS", true).putString("mobile", "9876543210").commit()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Backend.idle()
        home.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(android.view.Gravity.LEFT)
        Backend.idle()
        val rows = home.findViewById<ListView>(R.id.lvNavigation)
        rows.performItemClick(rows.getChildAt(position), position, 0)
        Backend.idle()
        return home
    }

    @Test
    fun profileListsTheStoredMobilesRows() {
        val home = drawerRow(1)
        // The fragment sends the stored mobile number as its only field.
        assertEquals("mobile=9876543210", Backend.form("/naco/profile"))
        val texts = Backend.texts(home.supportFragmentManager.findFragmentById(R.id.container)!!.requireView())
        // The list of texts is the failure message, so a missing row shows everything that was
        // found on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Profile", "Bottle shoot", "40", "Cross Snail", "75")))
    }

    @Test
    fun contactUsShowsTheHelplineAndDialsIt() {
        val home = drawerRow(2)
        val view = home.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        assertTrue(Backend.texts(view).containsAll(listOf("Contact Us", "1097", "http://www.health-helpline.example")))
        view.findViewById<android.view.View>(R.id.tvContactNumber).performClick()
        val dial = shadowOf(home).nextStartedActivity
        // Tapping the number must open the dialer with the number filled in, not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:1097", dial.data.toString())
    }
}
