/*
 * Handles the server's address list for MapActivity's last spinner. It stores the list in
 * MapActivity's shared listOfAddress, puts a placeholder in front and binds the list to spAddress.
 * On each pick it moves the map marker. Both answer paths dismiss the shared progress dialog.
 */
package com.cyvalor.nhp

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.cyvalor.nhp.model.models.ResponseAddressDTO
import com.cyvalor.nhp.remote.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddressDataCallback(private val activity: MapActivity) : Callback<ArrayList<ResponseAddressDTO>> {

    override fun onResponse(call: Call<ArrayList<ResponseAddressDTO>>, response: Response<ArrayList<ResponseAddressDTO>>) {
        println("-----hello-----------$response")
        // Stored before the null check, so an error answer leaves the shared list null rather than
        // keeping the previous list.
        MapActivity.listOfAddress = response.body()
        // An error answer has no body: it is reported like a failed request.
        if (MapActivity.listOfAddress == null) {
            onFailure(call, Throwable(response.message()))
            return
        }
        // The placeholder at index 0 keeps spinner positions equal to list indices.
        MapActivity.listOfAddress?.add(0, ResponseAddressDTO("Select Address", "-1", " ", "-1"))
        // The adapter is given the list with the placeholder already added, so the placeholder is
        // row 0 of the spinner.
        val adapter = MapActivity.AddressAdapter(activity, activity, MapActivity.listOfAddress)
        activity.findViewById<Spinner>(R.id.spAddress).adapter = adapter
        MapActivity.pDialog?.dismiss()
        activity.findViewById<Spinner>(R.id.spAddress).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                // Only colorId 1 or 2 recolors the first tvTitle under the spinner. Any
                // other value keeps the layout's color.
                if (RetrofitClient.colorId != null && RetrofitClient.colorId == 1) {
                    adapterView.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.WHITE)
                } else if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
                    adapterView.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.YELLOW)
                }
                // Position i indexes the stored list directly: with a body of three addresses,
                // position 2 is the second server address.
                val address = MapActivity.listOfAddress?.get(i)?.address
                val id = MapActivity.listOfAddress?.get(i)?.id

                // The placeholder's id is "-1", so picking it leaves the map as it is. Any other
                // pick clears the map before the marker for that address is placed.
                if (id != "-1") {
                    MapActivity.mMap?.clear()
                    activity.setAddressMarker(address)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
    }

    override fun onFailure(call: Call<ArrayList<ResponseAddressDTO>>, t: Throwable) {
        MapActivity.pDialog?.dismiss()
        Toast.makeText(activity, "Error reading json", Toast.LENGTH_LONG).show()
    }
}
