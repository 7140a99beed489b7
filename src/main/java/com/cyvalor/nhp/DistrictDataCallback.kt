/*
 * Fills the district spinner from the server's district list. On a pick, it opens the city spinner
 * and requests that district's cities, passing the language id given at construction. The list and
 * the chosen id live in MapActivity's shared listOfDistrict and districtId. Either outcome
 * dismisses the shared progress dialog.
 */
package com.cyvalor.nhp

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.cyvalor.nhp.model.models.ResponseDistrictDTO
import com.cyvalor.nhp.remote.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * langId plays no part in this list; it is only handed on to setCityData together with the chosen
 * district id.
 */
class DistrictDataCallback(
    private val activity: MapActivity,
    private val langId: String?
) :
    Callback<ArrayList<ResponseDistrictDTO>> {

    override fun onResponse(
        call: Call<ArrayList<ResponseDistrictDTO>>,
        response: Response<ArrayList<ResponseDistrictDTO>>
    ) {
        println("-----hello-----------" + response)
        // Assigned before the null check, so an error answer leaves listOfDistrict null instead of
        // the previous list.
        MapActivity.listOfDistrict = response.body()
        // An error answer has no body: it is reported like a failed request.
        if (MapActivity.listOfDistrict == null) {
            onFailure(call, Throwable(response.message()))
            return
        }
        // The placeholder with id "-1" at index 0 keeps spinner positions aligned with list
        // indices.
        MapActivity.listOfDistrict?.add(0, ResponseDistrictDTO("Select District", "-1", "-1", ""))
        val districtAdapter = MapActivity.DistrictAdapter(activity, activity, MapActivity.listOfDistrict)
        activity.findViewById<Spinner>(R.id.spDistrict).adapter = districtAdapter
        MapActivity.pDialog?.dismiss()

        activity.findViewById<Spinner>(R.id.spDistrict).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                // colorId 1 turns the selected row's tvTitle white and 2 turns it yellow; any
                // other value, or null, leaves its color alone.
                if (RetrofitClient.colorId != null && RetrofitClient.colorId == 1) {
                    adapterView.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.WHITE)
                } else if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
                    adapterView.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.YELLOW)
                }

                // With two districts in the body the list holds three rows: position 1 yields the
                // first district's id, and position 0 yields the placeholder's "-1".
                MapActivity.districtId = MapActivity.listOfDistrict?.get(i)?.id


                // Picking the placeholder only keeps spCity visible. spCityText and the city
                // spinner's enabled state stay as they were, and no cities are requested.
                if (MapActivity.districtId == "-1") {
                    activity.findViewById<Spinner>(R.id.spCity).visibility = View.VISIBLE
                } else {
                    activity.findViewById<Spinner>(R.id.spCity).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.spCityText).visibility = View.INVISIBLE
                    activity.findViewById<Spinner>(R.id.spCity).isEnabled = true
                    activity.setCityData(MapActivity.districtId, langId)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
    }

    /**
     * One toast text covers both a failed request and an error answer passed here from onResponse.
     */
    override fun onFailure(call: Call<ArrayList<ResponseDistrictDTO>>, t: Throwable) {
        MapActivity.pDialog?.dismiss()
        Toast.makeText(activity, "Error reading json", Toast.LENGTH_LONG).show()
    }
}
