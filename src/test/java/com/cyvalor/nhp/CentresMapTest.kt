/*
 * Robolectric tests of the centre list and MapActivity: opening a centre from Home, then the chain
 * of state, district, city and address spinners that Backend answers, and the markers and notice
 * dialogs that follow. setUp adds answers for the district, city, location and place-lookup calls
 * on top of Home's defaults. Each test fixes the /naco/state answer before the activity is built,
 * because the state request is already recorded after setup. After every UI step Backend.idle runs
 * the main looper, so answers reach the screen before the assertions read Backend.requests,
 * MapActivity.mMap or the shown dialogs.
 */
package com.cyvalor.nhp

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CentresMapTest {
    /**
     * The lookup the activity sends an address to; Backend drops the query string (input=...)
     * before matching this key.
     */
    private val place = "/maps/api/place/findplacefromtext/json"

    /**
     * The ids chain from one list to the next: district 20, city 30, and the address carries
     * city_id 30 so it belongs to the chosen city.
     */
    @Before fun setUp() = Backend.reset(mapOf(
        "/naco/district" to """[{"id":"20","name":"District A"}]""",
        "/naco/city" to """[{"id":"30","name":"City A"}]""",
        "/naco/location" to """[{"id":"40","address":"1 Main Road","city_id":"30"}]""",
        place to """{"status":"OK","candidates":[{"name":"ICTC Main","geometry":{"location":{"lat":12.5,"lng":77.25}}}]}"""))

    /** Opens the map for centre 2 with one state of [status], then picks state, district, city and address. */
    private fun chooseAll(status: String) {
        // center_id 2 matches the Key extra below; status is passed in so one path yields an open
        // state and another a closed state.
        Backend.answers["/naco/state"] = """[{"id":"10","name":"State A","center_id":"2","status":"$status"}]"""
        val intent = Intent(RuntimeEnvironment.getApplication(), MapActivity::class.java).putExtra("Key", "2")
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        Backend.idle()
        // The two-argument form: Robolectric's setSelection(Int) also calls the listener itself, so
        // each choice would be handled twice.
        for (id in listOf(R.id.spState, R.id.spDistrict, R.id.spCity, R.id.spAddress)) {
            map.findViewById<Spinner>(id).setSelection(1, false)
            // Idling after each pick lets the next list arrive before its spinner is used.
            Backend.idle()
        }
    }

    /**
     * Only dialogs still showing count, and loading dialogs are left out, so the result holds just
     * notices.
     */
    private fun shownTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing && it !is ProgressDialog }
        .flatMap { Backend.texts(it.window!!.decorView) }

    @Test
    fun centresListOpensMapWithItsId() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Backend.idle()
        // Set through MainActivity's static bottomNavigation, just as a user's tab tap would set
        // it.
        MainActivity.bottomNavigation.selectedItemId = R.id.locations
        Backend.idle()
        val list = main.findViewById<ListView>(R.id.lvCenter)
        // Robolectric does not lay out list rows by itself; populateItems does, so that getChildAt
        // and texts find them.
        shadowOf(list).populateItems()
        assertTrue(Backend.texts(list).containsAll(listOf("Blood Bank", "ICTC", "d2")))
        // Row 1 is ICTC, id 2, whose info text is i2.
        list.getChildAt(1).performClick()
        val info: Dialog = ShadowDialog.getLatestDialog()
        assertEquals("i2", info.findViewById<TextView>(R.id.tvDialogInformation).text.toString())
        info.findViewById<TextView>(R.id.btnOk).performClick()
        // The OK button starts MapActivity with the centre's id as the Key extra.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(MapActivity::class.java.name, started.component!!.className)
        assertEquals("2", started.getStringExtra("Key"))
    }

    @Test
    fun eachChoiceLoadsTheNextListAndTheAddressIsMarked() {
        chooseAll("Open")
        // form() reads the last body sent to each path, so each list request is shown to carry the
        // id picked from the list before it.
        assertTrue(Backend.form("/naco/state").contains("center_id=2"))
        assertTrue(Backend.form("/naco/district").contains("state_id=10"))
        assertTrue(Backend.form("/naco/city").contains("district_id=20"))
        // The location request sends only city_id, so the whole body is compared.
        assertEquals("city_id=30", Backend.form("/naco/location"))
        // The address is URL-encoded into the lookup's query with spaces as %20, and this lookup
        // is the last request made.
        assertTrue(Backend.requests.last().path.contains("input=1%20Main%20Road"))
        // single() fails if any second marker, such as the device position, was added.
        val marker = MapActivity.mMap!!.markers.single()
        assertEquals("ICTC Main", marker.title)
        assertEquals(12.5, marker.position.latitude, 0.0)
        assertEquals(77.25, marker.position.longitude, 0.0)
        // Zoom 15 for a found place, against 11 for the device position in
        // devicePositionIsMarkedOnce.
        assertEquals(15f, MapActivity.mMap!!.cameraZoom)
        assertTrue(shownTexts().isEmpty())
    }

    @Test
    fun closedStateAndUnknownAddressShowTheirNotices() {
        // ZERO_RESULTS with no candidates: the address lookup finds nothing.
        Backend.answers[place] = """{"status":"ZERO_RESULTS","candidates":[]}"""
        chooseAll("Close")
        val shown = shownTexts()
        // shown is passed as the message, so a failure prints what was actually displayed.
        assertTrue(shown.toString(), shown.contains("Centers are open from 8 AM to 2 PM"))
        assertTrue(shown.toString(), shown.contains(RuntimeEnvironment.getApplication().getString(R.string.no_center_found)))
        assertTrue(MapActivity.mMap!!.markers.isEmpty())
    }

    @Test
    fun devicePositionIsMarkedOnce() {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted and a last known GPS fix is set before launch, so the position
        // is available as soon as the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 28.6; longitude = 77.2; time = 1 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        // With an empty state list the spinner chain never reaches an address, so the only marker
        // can be the device's.
        Backend.answers["/naco/state"] = "[]"
        val intent = Intent(app, MapActivity::class.java).putExtra("Key", "1")
        Robolectric.buildActivity(MapActivity::class.java, intent).setup()
        Backend.idle()
        // single() fails if the position was marked more than once.
        val marker = MapActivity.mMap!!.markers.single()
        assertEquals("Current Position", marker.title)
        assertEquals(28.6, marker.position.latitude, 0.0)
        assertEquals(11f, MapActivity.mMap!!.cameraZoom)
    }

    @Test
    fun unreadableAnswerOrNoNetworkClosesTheLoadingDialog() {
        // The body arrives but cannot be parsed, so the state call fails after the loading dialog
        // has been shown.
        Backend.answers["/naco/state"] = "not json"
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MapActivity::class.java).putExtra("Key", "2")
        Robolectric.buildActivity(MapActivity::class.java, intent).setup()
        Backend.idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
        // With no active network the second launch is checked without idling, so no loading dialog
        // may be left showing by setup itself.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        Robolectric.buildActivity(MapActivity::class.java, intent).setup()
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
    }

    @Test
    fun centresListFailureHidesTheSpinner() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Backend.idle()
        // Set only after Home has loaded, so Home's own load succeeds and only what the tab
        // triggers meets the bad body.
        Backend.answers["/naco/center"] = "not json"
        MainActivity.bottomNavigation.selectedItemId = R.id.locations
        Backend.idle()
        // INVISIBLE exactly; GONE would fail this check.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.progressBar1).visibility)
    }
}
