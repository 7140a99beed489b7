/*
 * Runs a registration screen that first loads the designation list from the server and shows it in
 * a spinner through the nested adapter, with a placeholder entry at the top. Choosing a real entry
 * stores its text in valueDes. The register button sends the typed number and valueDes to the
 * registration call, so a designation must be loaded and picked before registration can start. A
 * true status saves a flag and the number in shared preferences, then opens the login screen. Each
 * request shows the progress bar, is skipped with a toast when offline, and hides the bar on
 * failure.
 */
package com.cyvalor.nhp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.cyvalor.nhp.model.ResponseRegDTO
import com.cyvalor.nhp.model.models.ResponseDesignationDTODes
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterActivity : AppCompatActivity() {
    lateinit var sharedprefence : Sharedprefence
    /**
     * Stays null until the designation response arrives; after that it holds the server entries
     * with the placeholder at index 0.
     */
    var listOfDes : ArrayList<ResponseDesignationDTODes>? = null
    /**
     * Set only when a non-placeholder entry is selected and never cleared afterwards, so choosing
     * the placeholder again keeps the last real designation.
     */
    var valueDes : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before setContentView, so both window settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_register)

        sharedprefence = Sharedprefence(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The designation request takes RetrofitClient.languageId, passed in through the parameter
        // named number.
        setDesData(RetrofitClient.languageId)

        findViewById<Button>(R.id.btnRegister).setOnClickListener {
            // The text is read untrimmed at click time, so spaces count toward the length: "98765
            // 4321" has ten characters and passes the check.
            val value = findViewById<EditText>(R.id.etNumberReg).text.toString()
            // Only ten characters with a chosen designation go to registration. Anything else
            // reaches the error branch below.
            if (value.length == 10 && valueDes != null) {
                setRegData(value)
            } else {
                when {
                    value.isEmpty() -> {
                        findViewById<EditText>(R.id.etNumberReg).error = resources.getText(R.string.mobile)
                    }
                    // This branch catches any length other than ten.
                    value.length > 10 || value.length < 10 -> {
                        findViewById<EditText>(R.id.etNumberReg).error = resources.getText(R.string.mobile)
                    }
                }

                // This check runs separately from the number checks, so a valid number with no
                // designation gets only the toast and no field error.
                if (valueDes == null){
                    Toast.makeText(this, "Please Select Designation", Toast.LENGTH_LONG).show()

                }
            }
        }

    }

    private fun setDesData(number : String?) {
        findViewById<ProgressBar>(R.id.progressBarReg).visibility = View.VISIBLE
        val isInternetConnected: Boolean = NetworkConnection().isNetworkConnected(this)
        if (isInternetConnected) {
            // If the Retrofit instance is null, the safe calls leave call null and enqueue is
            // skipped, so neither callback runs.
            val call: Call<ArrayList<ResponseDesignationDTODes>>? =
                    RetrofitClient.retrofiltInstance?.create(Api::class.java)?.getDesgData(number)

            call?.enqueue(object : Callback<ArrayList<ResponseDesignationDTODes>> {
                override fun onFailure(call:Call<ArrayList<ResponseDesignationDTODes>>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.progressBarReg).visibility = View.INVISIBLE
                    Toast.makeText(this@RegisterActivity, "Error reading json", Toast.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<ArrayList<ResponseDesignationDTODes>>,
                        response: Response<ArrayList<ResponseDesignationDTODes>>) {
                    println("-----hello-----------$response")
                    // An error answer has no body: it is reported like a failed request.
                    // Inserting at index 0 shifts every server entry down by one, so spinner
                    // position 1 is the first real designation.
                    listOfDes = response.body()
                    if (listOfDes == null) {
                        onFailure(call, Throwable(response.message()))
                        return
                    }
                    // Placeholder entry shown first in the spinner
                        listOfDes?.add(
                            0,
                            ResponseDesignationDTODes("","-1","Select Designation")
                        )

                    // The progress bar is hidden only inside this branch, after the adapter is
                    // attached.
                    if(findViewById<Spinner>(R.id.spChoosen) != null){
                        // The activity is passed twice, once as RegisterActivity for its
                        // layoutInflater and once as the FragmentActivity context.
                        val adapter = DesignationAdapter(this@RegisterActivity,this@RegisterActivity,listOfDes)

                        findViewById<Spinner>(R.id.spChoosen).adapter = adapter
                        findViewById<ProgressBar>(R.id.progressBarReg).visibility = View.INVISIBLE
                        findViewById<Spinner>(R.id.spChoosen).onItemSelectedListener = object :
                            AdapterView.OnItemSelectedListener {
                            override fun onNothingSelected(parent: AdapterView<*>) {

                            }

                            override fun onItemSelected (
                                parent: AdapterView<*>,
                                view: android.view.View,
                                position: Int,
                                id: Long ) {
                                // Spinner positions match indexes in listOfDes because the adapter
                                // is built on the same list. The placeholder is recognised by its
                                // text, so the spinner's first callback for position 0 leaves
                                // valueDes unset. A server entry with that same text would be
                                // ignored too.
                                if (listOfDes?.get(position)?.designation != "Select Designation"){
                                    valueDes = listOfDes?.get(position)?.designation
                                }
                            }

                        }
                    }
                }
            })
        }
        else {
            findViewById<ProgressBar>(R.id.progressBarReg).visibility = View.INVISIBLE
            Toast.makeText(this, "Please turn on your Internet", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Registers the number together with an empty second argument and the chosen valueDes.
     */
    private fun setRegData(number : String) {
        findViewById<ProgressBar>(R.id.progressBarReg).visibility = View.VISIBLE
        val isInternetConnected: Boolean = NetworkConnection().isNetworkConnected(this)
        if (isInternetConnected) {
            val call: Call<ResponseRegDTO>? =
                RetrofitClient.retrofiltInstance?.create(Api::class.java)?.getRegData(number,"",valueDes)

            call?.enqueue(object : Callback<ResponseRegDTO> {
                override fun onFailure(call:Call<ResponseRegDTO>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.progressBarReg).visibility = View.INVISIBLE
                    Toast.makeText(this@RegisterActivity, "Error reading json", Toast.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<ResponseRegDTO>,response: Response<ResponseRegDTO>) {
                    println("-----hello-----------$response")
                    // A null body and a false status both take the else branch. With a null body,
                    // message.toString() shows the text "null".
                    if (response.body()?.status==true) {
                        sharedprefence.status = true
                        sharedprefence.mobile = number
                        // finish() only marks the activity to close. The lines after it still run,
                        // so the login screen starts and the toast shows.
                        finish()
                        val intent = Intent(this@RegisterActivity, LoginActivity::class.java)
                        startActivity(intent)
                        Toast.makeText(this@RegisterActivity, response.body()?.message.toString(), Toast.LENGTH_LONG).show()
                    }
                    else{
                        findViewById<ProgressBar>(R.id.progressBarReg).visibility = View.INVISIBLE
                        Toast.makeText(this@RegisterActivity, response.body()?.message.toString(), Toast.LENGTH_LONG).show()
                    }
                }
            })
        }
        else {
            findViewById<ProgressBar>(R.id.progressBarReg).visibility = View.INVISIBLE
            Toast.makeText(this, "Please turn on your Internet", Toast.LENGTH_LONG).show()
        }
    }



    /**
     * Holds the row's title view so recycled rows skip the lookup. The cast requires a non-null
     * view that contains tv_title.
     */
    private class ViewHolder(view: View?) {
        val tvTitle: TextView = view?.findViewById<View>(R.id.tv_title) as TextView
    }
        /**
         * Feeds the spinner rows straight from the designation list. Its item lookups are not used
         * for selection; the listener above reads listOfDes by position.
         */
        class DesignationAdapter(private val activity: RegisterActivity, private var context: FragmentActivity, private var notesList: ArrayList<ResponseDesignationDTODes>?) :
        BaseAdapter() {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            val holder: ViewHolder
            var rowView: View? = convertView
            // A new row is inflated and tagged with its holder only when there is no recycled
            // view; otherwise the holder stored in the tag is reused.
            if (convertView == null) {
                val inflater = activity.layoutInflater
                rowView = inflater.inflate(R.layout.item_social, parent, false)
                holder = ViewHolder(rowView)
                rowView.tag = holder
                Log.i("JSA", "set Tag for ViewHolder, position: $position")
            } else {
                holder = rowView!!.tag as ViewHolder
            }


            val mList: ResponseDesignationDTODes? = notesList?.get(position)

            // Each row shows only the designation text of the entry at that position.
            holder.tvTitle.setText(mList?.designation)

            println("level value ------- ${notesList?.get(position)}")

                return rowView
        }

        override fun getItemId(i: Int): Long {
            return 0
        }

        /**
         * Every item is null and every id is 0, so the selected designation has to come from
         * listOfDes by position rather than from the adapter.
         */
        override fun getItem(i: Int): Any? {
            return null
        }

        override fun getCount(): Int {
            // The list is non-null here because onResponse returns before the adapter is built
            // whenever the body is null.
            return notesList!!.size
        }
    }
    }
