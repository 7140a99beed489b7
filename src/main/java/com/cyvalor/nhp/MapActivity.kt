/*
 * Runs a map screen where the user narrows down a place through a chain of state, district, city
 * and address lookups, then marks the place found by a text search on the map. onCreate prepares
 * the window, reads the center id from the "Key" extra and calls mapSet and then init, which asks
 * for permission, requests the map and starts the first state request. Each set*Data method shows
 * the shared progress dialog, checks connectivity and enqueues a Retrofit call whose callback
 * object is given this activity. setAddressMarker handles its own answer inline. Map, dialog,
 * client and selection state live in the companion object, so they outlive a single instance until
 * onDestroy clears part of them. Once the map is ready and location permission is held, a
 * GoogleApiClient connects and the first fix places a "Current Position" marker; four adapters
 * render the fetched lists as item_language rows.
 */
package com.cyvalor.nhp

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.cyvalor.nhp.model.mapModel.Example
import com.cyvalor.nhp.model.models.ResponseAddressDTO
import com.cyvalor.nhp.model.models.ResponseCityDTO
import com.cyvalor.nhp.model.models.ResponseDistrictDTO
import com.cyvalor.nhp.model.models.ResponseStateDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection

import kotlinx.android.synthetic.main.fragment_map.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own callback for getMapAsync, for the GoogleApiClient connection events and
 * for fused location updates, so all of those land in the overrides below.
 */
class MapActivity : AppCompatActivity(), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    LocationListener {

    /**
     * Order matters here: the permission prompt is raised first and then Play Services are
     * checked. finish() only schedules the close, so the map request at the end is still sent when
     * Play Services are missing.
     */
    private fun mapSet(){

        if (Build.VERSION.SDK_INT >= 23) {  //check build version

            // The permission prompt is asynchronous; its answer reaches
            // onRequestPermissionsResult, which may run before or after onMapReady.
            checkLocationPermission();

        }

        //Checking if Google Play Services Available or not
        if (!CheckGooglePlayServices()) {
            Log.d("onCreate", "Finishing test case since Google Play Services are not available")
            // Nothing returns after finish(), so the getMapAsync call below runs in both branches.
            // It needs R.id.map in fragment_map to be a SupportMapFragment, otherwise the cast
            // throws.
            finish()
        } else {
            Log.d("onCreate", "Google Play Services available.")
        }


        //Sending an async request to get GoogleMap
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this);

    }

    /**
     * Sets the heading and starts the first request in the chain. It wires the back button,
     * applies the font and colour choice from RetrofitClient, and leaves only spState enabled
     * among the selectors.
     */
    private fun init() {
        tvMainCenter.setText(getString(R.string.centers))

        // Needs pDialog to exist already, which onCreate ensures. The answer arrives later on the
        // main thread, after the rest of init has run.
        setStateData(centerId, RetrofitClient.languageId)
        iv_back.setOnClickListener { finish() }

        // The fontId values 0, 1 and 2 choose the heading size, and colorId 2 gives black shapes
        // with yellow text while 1 gives plain shapes with white text. Any other value leaves the
        // layout defaults. The list rows map the same fontId values to different sizes than the
        // heading.
        when (RetrofitClient.fontId) {
            0 ->{
                tvMainCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
                if(RetrofitClient.colorId == 2){
                    spAddress.setBackgroundResource(R.drawable.btn_shape_black)
                    spCity.setBackgroundResource(R.drawable.btn_shape_black)
                    spDistrict.setBackgroundResource(R.drawable.btn_shape_black)
                    spState.setBackgroundResource(R.drawable.btn_shape_black)
                    spAddressText.setBackgroundResource(R.drawable.btn_shape_black)
                    spCityText.setBackgroundResource(R.drawable.btn_shape_black)
                    spDistrictText.setBackgroundResource(R.drawable.btn_shape_black)
                    spDistrictText.setTextColor(resources.getColor(R.color.yellow))
                    spCityText.setTextColor(resources.getColor(R.color.yellow))
                    spAddressText.setTextColor(resources.getColor(R.color.yellow))
                }else if(RetrofitClient.colorId == 1){
                    spAddress.setBackgroundResource(R.drawable.btn_shape)
                    spCity.setBackgroundResource(R.drawable.btn_shape)
                    spDistrict.setBackgroundResource(R.drawable.btn_shape)
                    spState.setBackgroundResource(R.drawable.btn_shape)
                    spAddressText.setBackgroundResource(R.drawable.btn_shape)
                    spCityText.setBackgroundResource(R.drawable.btn_shape)
                    spDistrictText.setBackgroundResource(R.drawable.btn_shape)
                    spDistrictText.setTextColor(resources.getColor(R.color.white))
                    spCityText.setTextColor(resources.getColor(R.color.white))
                    spAddressText.setTextColor(resources.getColor(R.color.white))
                }
            }
            1 -> {
                tvMainCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
                if(RetrofitClient.colorId == 2){
                    spAddress.setBackgroundResource(R.drawable.btn_shape_black)
                    spCity.setBackgroundResource(R.drawable.btn_shape_black)
                    spDistrict.setBackgroundResource(R.drawable.btn_shape_black)
                    spState.setBackgroundResource(R.drawable.btn_shape_black)
                    spAddressText.setBackgroundResource(R.drawable.btn_shape_black)
                    spCityText.setBackgroundResource(R.drawable.btn_shape_black)
                    spDistrictText.setBackgroundResource(R.drawable.btn_shape_black)
                    spDistrictText.setTextColor(resources.getColor(R.color.yellow))
                    spCityText.setTextColor(resources.getColor(R.color.yellow))
                    spAddressText.setTextColor(resources.getColor(R.color.yellow))
                }else if(RetrofitClient.colorId == 1){
                    spAddress.setBackgroundResource(R.drawable.btn_shape)
                    spCity.setBackgroundResource(R.drawable.btn_shape)
                    spDistrict.setBackgroundResource(R.drawable.btn_shape)
                    spState.setBackgroundResource(R.drawable.btn_shape)
                    spAddressText.setBackgroundResource(R.drawable.btn_shape)
                    spCityText.setBackgroundResource(R.drawable.btn_shape)
                    spDistrictText.setBackgroundResource(R.drawable.btn_shape)
                    spDistrictText.setTextColor(resources.getColor(R.color.white))
                    spCityText.setTextColor(resources.getColor(R.color.white))
                    spAddressText.setTextColor(resources.getColor(R.color.white))
                }
            }
            2 -> {
                tvMainCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_heading))
                if(RetrofitClient.colorId == 2){
                    spAddress.setBackgroundResource(R.drawable.btn_shape_black)
                    spCity.setBackgroundResource(R.drawable.btn_shape_black)
                    spDistrict.setBackgroundResource(R.drawable.btn_shape_black)
                    spState.setBackgroundResource(R.drawable.btn_shape_black)
                    spAddressText.setBackgroundResource(R.drawable.btn_shape_black)
                    spCityText.setBackgroundResource(R.drawable.btn_shape_black)
                    spDistrictText.setBackgroundResource(R.drawable.btn_shape_black)
                    spDistrictText.setTextColor(resources.getColor(R.color.yellow))
                    spCityText.setTextColor(resources.getColor(R.color.yellow))
                    spAddressText.setTextColor(resources.getColor(R.color.yellow))
                }else if(RetrofitClient.colorId == 1){
                    spAddress.setBackgroundResource(R.drawable.btn_shape)
                    spCity.setBackgroundResource(R.drawable.btn_shape)
                    spDistrict.setBackgroundResource(R.drawable.btn_shape)
                    spState.setBackgroundResource(R.drawable.btn_shape)
                    spAddressText.setBackgroundResource(R.drawable.btn_shape)
                    spCityText.setBackgroundResource(R.drawable.btn_shape)
                    spDistrictText.setBackgroundResource(R.drawable.btn_shape)
                    spDistrictText.setTextColor(resources.getColor(R.color.white))
                    spCityText.setTextColor(resources.getColor(R.color.white))
                    spAddressText.setTextColor(resources.getColor(R.color.white))
                }
            }
        }
        // District, city and address selectors start disabled, so at first the state selector is
        // the only one the user can operate.
        spDistrict.isEnabled = false
        spCity.isEnabled = false
        spAddress.isEnabled = false

        spDistrictText.isEnabled = false
        spCityText.isEnabled = false
        spAddressText.isEnabled = false

    }

    /**
     * The window is configured before super.onCreate. sharedprefence and pDialog are created
     * before mapSet and init, because the request and answer paths read both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features must be requested before any content is set. After setContentView this
        // call throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window
            .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

        super.onCreate(savedInstanceState)
        // sharedprefence is lateinit, and setAddressMarker reads state_status from it. Any read
        // before this line throws UninitializedPropertyAccessException.
        sharedprefence= Sharedprefence(this)
        // These flags let the layout extend under the status bar. changeStatusBarColor then makes
        // that bar transparent, so the layout shows through it.
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView: View = getWindow().getDecorView()
            val options: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = options
        }

        setContentView(R.layout.fragment_map)
        changeStatusBarColor()

        // Returns null when the extra is absent or when there is no intent. The null is then
        // passed unchanged as the center id of the state request.
        centerId = intent?.getStringExtra("Key")

        Log.e("Center ID", centerId)
        // The dialog must exist before init runs. Every request method uses pDialog?., so a null
        // dialog would silently skip showing and dismissing it.
        pDialog = ProgressDialog(this)

        // mapSet runs before init, so the permission prompt and the map request start before the
        // state request is sent.
        mapSet()
        init()


    }





    companion object {
        /**
         * mMap is null until onMapReady runs and again after onDestroy, and the address and
         * location paths test or assert on it.
         */
        internal var mMap: GoogleMap? = null
        val TAG = MapActivity::class.java.simpleName
        private var locationManager: LocationManager? = null
        /**
         * These hold the last fix written by onLocationChanged. setAddressMarker declares local
         * values with the same names, so it neither reads nor changes these.
         */
        private var latitude: Double = 0.toDouble()
        private var longitude: Double = 0.toDouble()
        /**
         * The client is null until buildGoogleApiClient runs. onRequestPermissionsResult tests it
         * for null so that it does not build a second client, and onDestroy resets it.
         */
        private var mGoogleApiClient: GoogleApiClient? = null
        private var mLocationRequest: LocationRequest? = null
        /**
         * One dialog is shared by all five request methods. Two overlapping requests show the same
         * dialog, and the first answer to arrive dismisses it.
         */
        internal var pDialog: ProgressDialog? = null
        /**
         * Set only when a search result is placed on the map. Reading it earlier throws
         * UninitializedPropertyAccessException, and each new search overwrites the reference.
         */
        lateinit var marker: Marker

        private var mLastLocation: Location? = null
        /**
         * Removed before each new fix is drawn, so at most one "Current Position" marker exists at
         * a time.
         */
        private var mCurrLocationMarker: Marker? = null
        /**
         * The request code passed to requestPermissions; onRequestPermissionsResult only reacts
         * when the code it receives equals this value.
         */
        val MY_PERMISSIONS_REQUEST_LOCATION = 99
        /**
         * Both dialogs are rebuilt on every show. A dialog that is still open loses its reference
         * when a new one replaces it.
         */
        internal lateinit var myDialog: Dialog
        internal lateinit var myDialog2: Dialog
        /**
         * Holds the parsed body of the most recent text search. It stays null when that response
         * had no body.
         */
        private var listAddress: Example? = null
        private var mapFragment: SupportMapFragment? = null;
        var defLangIdVal: Int? = 1

        /**
         * Selections and fetched lists of the state-to-address chain. Because they sit in the
         * companion, they keep their values when this screen is opened again.
         */
        var centerId: String? = null
        var listOfState: ArrayList<ResponseStateDTO>? = null
        var stateId: String? = null
        var districtId: String? = null
        var cityId: String? = null
        var listOfDistrict: ArrayList<ResponseDistrictDTO>? = null
        var listOfCity: ArrayList<ResponseCityDTO>? = null
        var listOfAddress: ArrayList<ResponseAddressDTO>? = null
        var AddressId: Int? = null

    }

    /**
     * lateinit, assigned in onCreate right after super.onCreate.
     */
    lateinit var sharedprefence: Sharedprefence

    /**
     * Shows the non-cancelable dialog and then either enqueues the state request or handles the
     * offline case. When RetrofitClient.retrofiltInstance is null, apiService and call are null,
     * nothing is enqueued and the dialog stays up.
     */
    private fun setStateData(center_id: String?, langId: String?) {
        val stateList = ArrayList<String>()
        val aa = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item, stateList
        )

        // With the dialog non-cancelable, it closes only through a callback's dismiss call, the
        // offline branch or onDestroy.
        pDialog?.setCancelable(false)
        pDialog?.setMessage("Loading...")
        pDialog?.show()

        // Connectivity is checked before any call is built; when offline, the dialog and the
        // progress bar are hidden and a toast is shown.
        if (NetworkConnection().isNetworkConnected(this)) {

            // A new Api proxy is created from the shared Retrofit instance on every request; none
            // is cached in this class.
            val apiService: Api? = RetrofitClient.retrofiltInstance?.create(Api::class.java)

            val call: Call<ArrayList<ResponseStateDTO>>? = apiService?.getStateData(center_id, langId)
            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // answer on the main thread. StateDataCallback receives both the activity and the
            // language id.
            call?.enqueue(StateDataCallback(this,langId))
        } else {
            pDialog?.dismiss()
            progressBar1.visibility = View.INVISIBLE
            Toast.makeText(this, "Please turn on your Internet", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Second link of the chain, taking a state id. It follows the same show, check and enqueue
     * pattern as setStateData and is internal, so other classes in the module can call it.
     */
    internal fun setDistrictData(state_id: String?, langId: String?) {
        pDialog?.setCancelable(false)
        pDialog?.setMessage("Loading...")
        pDialog?.show()


        if (NetworkConnection().isNetworkConnected(this)) {

            val apiService: Api? = RetrofitClient.retrofiltInstance?.create(Api::class.java)

            val call: Call<ArrayList<ResponseDistrictDTO>>? = apiService?.getDistrictData(state_id, langId)
            // The district callback also receives langId, just like the state callback.
            call?.enqueue(DistrictDataCallback(this,langId))
        } else {
            pDialog?.dismiss()
            progressBar1.visibility = View.INVISIBLE
            Toast.makeText(this, "Please turn on your Internet", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Third link, taking a district id. The language id goes into the request, but
     * CityDataCallback receives only the activity.
     */
    internal fun setCityData(disId: String?, langId : String?) {
        pDialog?.setCancelable(false)
        pDialog?.setMessage("Loading...")
        pDialog?.show()


        if (NetworkConnection().isNetworkConnected(this)) {

            val apiService: Api? = RetrofitClient.retrofiltInstance?.create(Api::class.java)

            val call: Call<ArrayList<ResponseCityDTO>>? = apiService?.getCityData(disId, langId)
            call?.enqueue(CityDataCallback(this))
        } else {
            pDialog?.dismiss()
            progressBar1.visibility = View.INVISIBLE
            Toast.makeText(this, "Please turn on your Internet", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Last list request. getAddressData is called with the city id only, so no language id is sent
     * for addresses.
     */
    internal fun setAddressData(cityId: String?) {
        pDialog?.setCancelable(false)
        pDialog?.setMessage("Loading...")
        pDialog?.show()


        if (NetworkConnection().isNetworkConnected(this)) {

            val apiService: Api? = RetrofitClient.retrofiltInstance?.create(Api::class.java)

            val call: Call<ArrayList<ResponseAddressDTO>>? = apiService?.getAddressData(cityId)
            call?.enqueue(AddressDataCallback(this))
        } else {
            pDialog?.dismiss()
            progressBar1.visibility = View.INVISIBLE
            Toast.makeText(this, "Please turn on your Internet", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Runs a place text search for the chosen address and, on status "OK", drops a marker on the
     * first candidate and moves the camera there. When the status is "ZERO_RESULTS" a not-found
     * dialog appears instead. The hours notice may appear as well, whatever the status.
     */
    internal fun setAddressMarker(address1: String?) {
        Log.e("address1", address1)
        pDialog?.setCancelable(false)
        pDialog?.setMessage("Loading...")
        pDialog?.show()


        if (NetworkConnection().isNetworkConnected(this)) {

            val apiService: Api? = RetrofitClient.retrofiltInstance?.create(Api::class.java)

            val address2 = address1?.replace(" ", "%20")
            Log.e("address2", address2)
            // The request asks for photos, address, name, rating, hours and geometry, but the
            // handler below reads only status, geometry.location and name.
            val call: Call<Example>? =
                apiService?.getGoogleMapData(address1, "textquery", "photos,formatted_address,name,rating,opening_hours,geometry", "YOUR_GOOGLE_MAPS_API_KEY")
            call?.enqueue(object : Callback<Example> {
                override fun onResponse(
                    call: Call<Example>,
                    response: Response<Example>
                ) {
                    // Dismissed first, so the dialog closes whatever status or body comes back.
                    pDialog?.dismiss()
                    Log.e("Hello", "-----hello---hjjjj--------" + response.body()?.status)
                    listAddress = response.body()
                    Log.e("Hello-------", "Location---------------" + listAddress)

                    val status = listAddress?.status
                    val candidatesList = listAddress?.candidates
                    Log.e("Hello", "-----Hello-----jjj------" + candidatesList?.size)
                    // When the stored state is "Close", the hours dialog is shown but processing
                    // goes on, so a marker can still be placed under it.
                    if (sharedprefence.state_status.equals("Close")) {
                        pDialog?.dismiss()
                        closeShowDialog()
                    }
                    // status is a nullable String, and Kotlin's equals on a null receiver returns
                    // false. A missing body therefore takes neither branch and leaves progressBar1
                    // as it was.
                    if (status.equals("OK")) {
                        if (mMap != null) {
                            // With status "OK", the first candidate is read through candidates!!
                            // and [0]. A null or empty list throws on the main thread.
                            val latitude = listAddress?.candidates!![0]?.geometry?.location?.lat
                            val longitude = listAddress?.candidates!![0]?.geometry?.location?.lng
                            Log.e("Lat: " + latitude, "Lng: " + longitude)

                            if (latitude != null && longitude != null) {
                                // Each successful search adds another marker without removing
                                // earlier ones. Hue 0f is the red default pin, drawn at 80 %
                                // opacity.
                                var listMarker = mMap!!.addMarker(
                                    MarkerOptions().position(LatLng(latitude, longitude))
                                        .title(listAddress?.candidates!![0]?.name.toString())
                                        .icon(BitmapDescriptorFactory.defaultMarker(0f))
                                        .alpha(0.8f)
                                )

                                // Only the newest search marker is kept in this companion field.
                                marker = listMarker

                                // Move the camera to the found place with a zoom of 15.
                                mMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(latitude, longitude)))
                                // The camera is centred first and then animates to zoom 15. The
                                // current-position path uses zoom 11, so a search result is shown
                                // closer.
                                mMap!!.animateCamera(CameraUpdateFactory.zoomTo(15f))

                                mMap?.getUiSettings()?.setZoomControlsEnabled(true)
                            }

                        }

                        // The progress bar is hidden only on status "OK". The "ZERO_RESULTS" and
                        // other statuses leave it as it was.
                        progressBar1.visibility = View.INVISIBLE
                    } else if (status.equals("ZERO_RESULTS")) {
                        // Any status other than "OK" or "ZERO_RESULTS" gets no further handling.
                        showDialog()
                    }

                }

                // Runs on network or conversion failure. The dialog is dismissed and a toast
                // shown, but progressBar1 is not touched here.
                override fun onFailure(call: Call<Example>, t: Throwable) {

                    pDialog?.dismiss()
                    Toast.makeText(this@MapActivity, "Error reading json", Toast.LENGTH_LONG).show()

                }
            })


        } else {
            pDialog?.dismiss()
            progressBar1.visibility = View.INVISIBLE
            Toast.makeText(this, "Please turn on your Internet", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Builds the not-found popup. It cannot be cancelled by back or an outside touch, so the tvOki
     * view is its only way to close.
     */
    private fun showDialog() {
        myDialog = Dialog(this)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        myDialog.setContentView(R.layout.dialog_boxpopup_map)
        // Non-cancelable: only the tvOki click listener set below dismisses this dialog.
        myDialog.setCancelable(false)
        myDialog.findViewById<TextView>(R.id.tvOki).setOnClickListener { myDialog.dismiss() }


        myDialog.show()
    }

    /**
     * Reuses the same popup layout, replaces its title with the opening-hours text and allows back
     * or an outside touch to close it.
     */
    private fun closeShowDialog() {
        myDialog2 = Dialog(this)
        myDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog2.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        myDialog2.setContentView(R.layout.dialog_boxpopup_map)
        myDialog2.setCancelable(true)
        // Both views must exist in dialog_boxpopup_map. findViewById returning null into the
        // non-null TextView types throws.
        val tvTitle=myDialog2.findViewById<TextView>(R.id.tvMainTitle)
        val tvSubtitle=myDialog2.findViewById<TextView>(R.id.tvOki)
        tvTitle.text = "Centers are open from 8 AM to 2 PM"

        myDialog2.findViewById<TextView>(R.id.tvOki).setOnClickListener { myDialog2.dismiss() }


        myDialog2.show()
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. For any other code it shows the system
     * dialog when the error is user-resolvable, with request code 0, and returns false either way.
     */
    private fun CheckGooglePlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            // Unresolvable errors return false without any dialog, and mapSet then finishes the
            // activity.
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 0).show()
            }
            return false
        }
        return true
    }

    /**
     * Makes the status bar transparent on API 21 and above. Together with the layout flags set in
     * onCreate, the content shows through the bar; below 21 nothing changes.
     */
    private fun changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        // mMap is assigned before anything else, so the search, location and permission paths that
        // use mMap!! can run from now on.
        mMap = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        //Initialize Google Play Services
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and above the location client starts only when fine location is already
            // granted. Otherwise onRequestPermissionsResult starts it after the user answers.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                buildGoogleApiClient();
                // Enabling the my-location layer needs the permission checked above; without it
                // the map throws a SecurityException.
                mMap!!.setMyLocationEnabled(true);
            }
        } else {
            buildGoogleApiClient();
            mMap!!.setMyLocationEnabled(true);
        }
    }

    /**
     * Each call builds and connects a new client and stores it in the companion field. connect is
     * asynchronous and ends in onConnected or onConnectionFailed.
     */
    @Synchronized
    protected fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build();
        mGoogleApiClient!!.connect();
    }

    override fun onConnected(bundle: Bundle?) {
        // Asks for updates every 1000 ms, and at most once per 1000 ms, at balanced power
        // accuracy.
        mLocationRequest = LocationRequest();
        mLocationRequest!!.setInterval(1000);
        mLocationRequest!!.setFastestInterval(1000);
        mLocationRequest!!.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // The permission is checked again because requestLocationUpdates needs it; when it is
        // missing, no updates are requested and onLocationChanged is never called.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
            LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient,
                mLocationRequest, this
            );
    }

    /**
     * The companion keeps the dialog, client and map past this screen, so they are let go here:
     * a late answer then finds no dialog, and the location client stops.
     */
    override fun onDestroy() {
        // Disconnecting before the reference is cleared lets the client stop its work while the
        // reference is still held.
        mGoogleApiClient?.disconnect()
        mGoogleApiClient = null
        pDialog?.dismiss()
        pDialog = null
        // A search answer that arrives after this point finds mMap null and skips placing the
        // marker.
        mMap = null
        super.onDestroy()
    }

    /**
     * A suspended connection is not handled, so no updates arrive until the client reconnects by
     * itself.
     */
    override fun onConnectionSuspended(cause: Int) {
    }

    /**
     * A failed connection is not handled, so the map shows no current-position marker.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    /**
     * If the location of the user changes, it update the current location and keeps track of the previous location.
     */
    override fun onLocationChanged(location: Location) {
        // Draws the newest fix as the only "Current Position" marker, zooms to 11 and then removes
        // this listener. The result is one fix per connected client.
        Log.d("onLocationChanged", "entered")

        mLastLocation = location
        // Removing the previous marker keeps at most one current-position marker on the map.
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker!!.remove()
        }

        latitude = location.latitude
        longitude = location.longitude
        //Place current location marker
        val latLng = LatLng(location.latitude, location.longitude);

        val markerOptions = MarkerOptions();

        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        // Needs the map to be ready; mMap!! throws if a fix arrives while mMap is null.
        mCurrLocationMarker = mMap!!.addMarker(markerOptions);

        //move map camera
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(11f));

        // Rounds to three decimals with the default locale. For example, 12.34567 and 77.12345 log
        // as "latitude:12.346 longitude:77.123", with a comma separator in some locales.
        val msg = String.format(
            "latitude:%.3f longitude:%.3f",
            latitude,
            longitude
        )
        Log.d("onLocationChanged", msg)
        // Updates are stopped after the first fix, so later movement is not tracked unless a new
        // client connects and asks again.
        if (mGoogleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            Log.d("onLocationChanged", "Removing Location Updates")
        }
        Log.d("onLocationChanged", "Exit");

    }

    /**
     * Returns true when fine location is already granted. Otherwise it starts the request and
     * returns false at once, before the user has answered.
     */
    fun checkLocationPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {

            // Asking user if explanation is needed
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {

                // Both branches send the same request; no explanation is shown to the user before
                // it.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )
            }
            // false means "not granted yet"; the real outcome comes later through
            // onRequestPermissionsResult.
            return false
        } else {
            return true
        }
    }

    /**
     * Only the location request code is handled. A grant builds the client if none exists and
     * turns on the my-location layer; a denial or a cancelled request shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_LOCATION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.size > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {

                    // The grant is checked again against the system before starting location,
                    // because requestLocationUpdates and the location layer both need it.
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // The null check stops a second client from being built when onMapReady
                        // already built one.
                        if (mGoogleApiClient == null) {
                            buildGoogleApiClient()
                        }
                        // Needs onMapReady to have run. If the grant arrives before the map is
                        // ready, mMap!! throws.
                        mMap!!.isMyLocationEnabled = true
                    }
                } else {
                    // An empty grantResults array from a cancelled request also ends up here.
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show()
                }
                return
            }
        }
    }

    /**
     * Renders state names, one per row, into recycled item_language views. The row text size
     * follows RetrofitClient.fontId.
     */
    class StateAdapter(
        private val activity: MapActivity,
        private val context: FragmentActivity,
        private val notesList: ArrayList<ResponseStateDTO>?
    ) : BaseAdapter() {

        /**
         * Recycles convertView when possible; the ViewHolder stored in the view's tag saves
         * repeated findViewById calls.
         */
        override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View? {
            // Checks if the parameter named as view is null or not
            val vh: ViewHolder
            val vi: View


            // A new row is inflated without attaching to the parent; the parent list attaches it
            // itself.
            if (view == null) {
                // Initializes the views in the given item
                val inflater = activity.layoutInflater
                vi = inflater.inflate(R.layout.item_language, viewGroup, false)
                vh = ViewHolder(vi)
                // Initializes the viewholder that would alter the contents inside the item
                vi.tag = vh
                Log.i("JSA", "set Tag for ViewHolder, position: $position")
            } else {
                // Reuses the recycled view and its viewholder
                vi = view
                vh = view.tag as ViewHolder
            }

            vh.tvTitle.text = notesList?.get(position)?.name
            // For fontId values other than 0, 1 and 2, the row keeps its text size from the
            // layout.
            when (RetrofitClient.fontId) {
                0 ->{
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.text_size_normal))
                }
                1 -> {
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.font_size_small_1))
                }
                2 -> {
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.font_size_high_2))
                }
            }

            println("level value ------- " + notesList?.get(position)?.name)
            return vi
        }

        // Views defined in the item_language layout
        private class ViewHolder(v: View) {

            /**
             * item_language must contain both tvTitle and llback, otherwise building the holder
             * throws on the null result.
             */
            val tvTitle: TextView = v.findViewById(R.id.tvTitle)
            val llBack: LinearLayout = v.findViewById(R.id.llback)

        }

        override fun getCount(): Int {
            // Needs a non-null list; a null list throws as soon as the list view asks for the
            // count.
            return this.notesList!!.size
        }

        /**
         * Unlike the other three adapters, this one returns null and id 0 for every row, so a
         * selection handler has to read notesList by position itself.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }
    }

    /**
     * Same row rendering as StateAdapter, but for district names, and it returns real items and
     * position ids.
     */
    class DistrictAdapter(
        private val activity: MapActivity,
        private val context: FragmentActivity,
        private val ListDis: ArrayList<ResponseDistrictDTO>?
    ) :
        BaseAdapter() {

        /**
         * Reuses the tagged ViewHolderDis from convertView. Otherwise it inflates item_language
         * and tags the new row.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

            // Checks if the parameter named as view is null or not
            val vh: ViewHolderDis
            val vi: View


            if (convertView == null) {
                // Initializes the views in the given item
                val inflater = activity.layoutInflater
                vi = inflater.inflate(R.layout.item_language, parent, false)
                vh = ViewHolderDis(vi)

                // Initializes the viewholder that would alter the contents inside the item
                vi.tag = vh
                Log.i("JSA", "set Tag for ViewHolder, position: $position")
            } else {
                // Reuses the recycled view and its viewholder
                vi = convertView
                vh = convertView.tag as ViewHolderDis
            }

            // A null list or a null element leaves the row text as null, which a TextView shows as
            // empty.
            vh.tvTitle.text = ListDis?.get(position)?.name
            when (RetrofitClient.fontId) {
                0 ->{
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.text_size_normal))
                }
                1 -> {
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.font_size_small_1))
                }
                2 -> {
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.font_size_high_2))
                }
            }
            println("level valghhhue ------- " + ListDis?.get(position)?.name)
            return vi
        }

        // Views defined in the item_language layout
        private class ViewHolderDis(v: View) {

            val tvTitle: TextView = v.findViewById(R.id.tvTitle)
            val llBack: LinearLayout = v.findViewById(R.id.llback)
        }

        /**
         * Returns the element at the position. !! throws when the list or the element is null.
         */
        override fun getItem(position: Int): Any? {
            return ListDis?.get(position)!!
        }

        /**
         * A null list throws here, so the adapter must be built only after districts have arrived.
         */
        override fun getCount(): Int {
            return ListDis!!.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }
    /**
     * Renders city names in item_language rows, with the same recycling and the same fontId sizes
     * as the district adapter.
     */
    class CityAdapter(
        private val activity: MapActivity,
        private val context: FragmentActivity,
        private val notesListCity: ArrayList<ResponseCityDTO>?
    ) : BaseAdapter() {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

            // Checks if the parameter named as view is null or not
            val vh: ViewHolderCity
            val vi: View


            if (convertView == null) {
                // Initializes the views in the given item
                val inflater = activity.layoutInflater
                vi = inflater.inflate(R.layout.item_language, parent, false)
                vh = ViewHolderCity(vi)

                // Initializes the viewholder that would alter the contents inside the item
                vi.tag = vh
                Log.i("JSA", "set Tag for ViewHolder, position: $position")
            } else {
                // Reuses the recycled view and its viewholder
                vi = convertView
                vh = convertView.tag as ViewHolderCity
            }

            // Shows the city's name field for this position; a null list or element leaves the row
            // empty.
            vh.tvTitle.text = notesListCity?.get(position)?.name
            when (RetrofitClient.fontId) {
                0 ->{
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.text_size_normal))
                }
                1 -> {
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.font_size_small_1))
                }
                2 -> {
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.font_size_high_2))
                }
            }
            println("level value ------- " + notesListCity?.get(position)?.name)
            return vi
        }

        // Views defined in the item_language layout
        private class ViewHolderCity(v: View) {

            val tvTitle: TextView = v.findViewById(R.id.tvTitle)
            val llBack: LinearLayout = v.findViewById(R.id.llback)
        }

        /**
         * Same contract as DistrictAdapter.getItem: the element, or an exception when the list or
         * the element is null.
         */
        override fun getItem(position: Int): Any? {
            return notesListCity?.get(position)!!
        }

        override fun getCount(): Int {
            return this.notesListCity!!.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }
    /**
     * Renders addresses in item_language rows. It uses each element's address field, not a name,
     * with the same recycling and fontId sizes.
     */
    class AddressAdapter(
        private val activity: MapActivity,
        private val context: FragmentActivity,
        private val notesListAdd: ArrayList<ResponseAddressDTO>?
    ) : BaseAdapter() {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

            // Checks if the parameter named as view is null or not
            val vh: ViewHolderAddress
            val vi: View


            if (convertView == null) {
                // Initializes the views in the given item
                val inflater = activity.layoutInflater
                vi = inflater.inflate(R.layout.item_language, parent, false)
                vh = ViewHolderAddress(vi)

                // Initializes the viewholder that would alter the contents inside the item
                vi.tag = vh
                Log.i("JSA", "set Tag for ViewHolder, position: $position")
            } else {
                // Reuses the recycled view and its viewholder
                vi = convertView
                vh = convertView.tag as ViewHolderAddress
            }

            // The row shows the address field; this text is what a selection would pass to
            // setAddressMarker as the search string.
            vh.tvTitle.text = notesListAdd?.get(position)?.address
            when (RetrofitClient.fontId) {
                0 ->{
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.text_size_normal))
                }
                1 -> {
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.font_size_small_1))
                }
                2 -> {
                    vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.font_size_high_2))
                }
            }


            println("level value ------- " + notesListAdd?.get(position)?.address)
            return vi
        }

        // Views defined in the item_language layout
        private class ViewHolderAddress(v: View) {

            val tvTitle: TextView = v.findViewById(R.id.tvTitle)
            val llBack: LinearLayout = v.findViewById(R.id.llback)
        }

        /**
         * Returns the ResponseAddressDTO at the position; !! throws when the list or the element
         * is null.
         */
        override fun getItem(position: Int): Any? {
            return notesListAdd?.get(position)!!
        }

        override fun getCount(): Int {
            // Needs listOfAddress-style data to be non-null before the adapter is attached,
            // otherwise this count throws.
            return this.notesListAdd!!.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }
}
