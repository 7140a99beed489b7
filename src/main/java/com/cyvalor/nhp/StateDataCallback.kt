/*
 * Starts MapActivity's state, district, city and address chain. It fills the state spinner from
 * the server's list and, on each pick, resets the lower three spinners and asks for the chosen
 * state's districts. The list and the chosen id live in MapActivity's shared listOfState and
 * stateId. The chosen state's status is saved through the activity's sharedprefence. Both answer
 * paths dismiss the shared progress dialog.
 */
package com.cyvalor.nhp

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.cyvalor.nhp.model.models.ResponseStateDTO
import com.cyvalor.nhp.remote.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * lang_Id is not used for the state list itself; it is only passed on with the chosen state id to
 * setDistrictData.
 */
internal class StateDataCallback(
    private val activity: MapActivity,
    private val lang_Id: String?
) : Callback<ArrayList<ResponseStateDTO>> {
    override fun onResponse(
        call: Call<ArrayList<ResponseStateDTO>>,
        response: Response<ArrayList<ResponseStateDTO>>
    ) {
        println("-----hello-----------" + response)
        // Stored before the null check, so an error answer leaves listOfState null.
        MapActivity.listOfState = response.body()
        // An error answer has no body: it is reported like a failed request.
        if (MapActivity.listOfState == null) {
            onFailure(call, Throwable(response.message()))
            return
        }
        // The placeholder with id "-1" at index 0 keeps spinner positions aligned with list
        // indices.
        MapActivity.listOfState?.add(0, ResponseStateDTO("Select State", "-1", "-1", ""))
        val stateAdapter = MapActivity.StateAdapter(activity, activity, MapActivity.listOfState)
        activity.findViewById<Spinner>(R.id.spState).adapter = stateAdapter
        MapActivity.pDialog?.dismiss()

        activity.findViewById<Spinner>(R.id.spState).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                // colorId 1 paints the selected row's tvTitle white and 2 paints it yellow; other
                // values keep the layout's color.
                if (RetrofitClient.colorId != null && RetrofitClient.colorId == 1) {
                    adapterView.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.WHITE)
                } else if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
                    adapterView.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.YELLOW)
                }

                // Position i maps straight to the list: with four states in the body the list has
                // five rows, and position 4 is the last state.
                MapActivity.stateId = MapActivity.listOfState?.get(i)?.id

                // The placeholder hides all three lower spinners and shows their text labels in
                // their place, so nothing below the state can be chosen.
                if (MapActivity.stateId == "-1") {
                    activity.findViewById<Spinner>(R.id.spDistrict).visibility = View.INVISIBLE
                    activity.findViewById<Spinner>(R.id.spCity).visibility = View.INVISIBLE
                    activity.findViewById<Spinner>(R.id.spAddress).visibility = View.INVISIBLE
                    activity.findViewById<TextView>(R.id.spDistrictText).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.spCityText).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.spAddressText).visibility = View.VISIBLE
                } else {
                    // A real state shows and enables only the district spinner and requests its
                    // districts. City and address are hidden and disabled again, even if they were
                    // open for an earlier state, so the chain restarts from districts.
                    activity.findViewById<Spinner>(R.id.spDistrict).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.spDistrictText).visibility = View.INVISIBLE
                    activity.findViewById<Spinner>(R.id.spDistrict).isEnabled = true
                    activity.setDistrictData(MapActivity.stateId, lang_Id)
                    activity.findViewById<Spinner>(R.id.spCity).visibility = View.INVISIBLE
                    activity.findViewById<Spinner>(R.id.spCity).isEnabled = false
                    activity.findViewById<TextView>(R.id.spCityText).visibility = View.VISIBLE
                    activity.findViewById<Spinner>(R.id.spAddress).visibility = View.INVISIBLE
                    activity.findViewById<Spinner>(R.id.spAddress).isEnabled = false
                    activity.findViewById<TextView>(R.id.spAddressText).visibility = View.VISIBLE
                    // Saved only for real states; picking the placeholder keeps the previous
                    // state's status.
                    activity.sharedprefence.state_status = MapActivity.listOfState?.get(i)?.status

                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
    }

    /**
     * The same toast is shown whether the request failed or the answer had no body.
     */
    override fun onFailure(call: Call<ArrayList<ResponseStateDTO>>, t: Throwable) {
        MapActivity.pDialog?.dismiss()
        Toast.makeText(activity, "Error reading json", Toast.LENGTH_LONG).show()
    }
}
