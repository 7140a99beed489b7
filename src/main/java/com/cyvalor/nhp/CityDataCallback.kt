/*
 * Fills the city spinner from the server's city list. When a city is chosen, it opens the address
 * spinner and passes the city's id to the activity's address loading. The list lives in
 * MapActivity's shared listOfCity and the chosen id in MapActivity.cityId. Each answer, good or
 * failed, dismisses the shared progress dialog.
 */
package com.cyvalor.nhp

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.cyvalor.nhp.model.models.ResponseCityDTO
import com.cyvalor.nhp.remote.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CityDataCallback(private val activity: MapActivity) : Callback<ArrayList<ResponseCityDTO>> {

    override fun onResponse(call: Call<ArrayList<ResponseCityDTO>>, response: Response<ArrayList<ResponseCityDTO>>) {
        println("-----hello-----------$response")
        // Assigned before the null check, so a failed answer leaves listOfCity null.
        MapActivity.listOfCity = response.body()
        // An error answer has no body: it is reported like a failed request.
        if (MapActivity.listOfCity == null) {
            onFailure(call, Throwable(response.message()))
            return
        }
        // The placeholder with id "-1" at index 0 keeps spinner positions aligned with list
        // indices.
        MapActivity.listOfCity?.add(0, ResponseCityDTO("Select City", "-1", "-1", ""))
        val cityAdapter = MapActivity.CityAdapter(activity, activity, MapActivity.listOfCity)
        activity.findViewById<Spinner>(R.id.spCity).adapter = cityAdapter
        MapActivity.pDialog?.dismiss()

        activity.findViewById<Spinner>(R.id.spCity).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {

                // colorId 1 paints the selected row's tvTitle white and 2 paints it yellow; null
                // or any other value keeps the layout's color.
                if (RetrofitClient.colorId != null && RetrofitClient.colorId == 1) {
                    adapterView.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.WHITE)
                } else if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
                    adapterView.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.YELLOW)
                }

                // Written for both the placeholder and real cities, so picking the placeholder
                // sets cityId to "-1".
                MapActivity.cityId = MapActivity.listOfCity?.get(i)?.id


                // The placeholder only makes the address spinner visible. It neither enables it
                // nor hides spAddressText, and no addresses are requested.
                if (MapActivity.cityId == "-1") {
                    activity.findViewById<Spinner>(R.id.spAddress).visibility = View.VISIBLE

                } else {
                    activity.findViewById<Spinner>(R.id.spAddress).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.spAddressText).visibility = View.INVISIBLE
                    activity.findViewById<Spinner>(R.id.spAddress).isEnabled = true
                    // Example: picking position 3 stores the third server city's id in cityId and
                    // passes that id to setAddressData.
                    activity.setAddressData(MapActivity.cityId)


                }


            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
    }

    /**
     * The same toast is shown for a failed request and for an error answer routed here from
     * onResponse.
     */
    override fun onFailure(call: Call<ArrayList<ResponseCityDTO>>, t: Throwable) {
        MapActivity.pDialog?.dismiss()
        Toast.makeText(activity, "Error reading json", Toast.LENGTH_LONG).show()
    }
}
