package com.cyvalor.nhp.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.cyvalor.nhp.MainActivity
import com.cyvalor.nhp.R
import com.cyvalor.nhp.RegisterActivity
import com.cyvalor.nhp.model.ResponseRegDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * LoginActivity's content: a mobile number is posted to /naco/login; on success the number and
 * the logged-in status are stored and the app is shown again.
 */
class LoginFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only inflates the layout; attachToRoot is false because the fragment manager adds the
        // view.
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnLogin).setOnClickListener {
            val etNumber = view.findViewById<EditText>(R.id.etNumberLogin)
            val value = etNumber.text.toString()
            // The same check and error as RegisterActivity: ten or more characters are sent.
            if (value.length > 9) {
                setLoginData(value)
            } else {
                etNumber.error = resources.getText(R.string.mobile)
            }
        }
        // Nothing else in the app leads to registration.
        view.findViewById<View>(R.id.tvRegister).setOnClickListener {
            startActivity(Intent(activity, RegisterActivity::class.java))
        }
    }

    private fun setLoginData(number: String) {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBarLogin)
        progressBar.visibility = View.VISIBLE
        if (NetworkConnection().isNetworkConnected(activity)) {
            RetrofitClient.retrofiltInstance?.create(Api::class.java)?.getLoginData(number)?.enqueue(object : Callback<ResponseRegDTO> {
                override fun onFailure(call: Call<ResponseRegDTO>, t: Throwable) {
                    progressBar.visibility = View.INVISIBLE
                    Toast.makeText(activity, "Error reading json", Toast.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<ResponseRegDTO>, response: Response<ResponseRegDTO>) {
                    progressBar.visibility = View.INVISIBLE
                    Toast.makeText(activity, response.body()?.message.toString(), Toast.LENGTH_LONG).show()
                    if (response.body()?.status == true) {
                        val sharedprefence = Sharedprefence(activity)
                        sharedprefence.status = true
                        sharedprefence.mobile = number
                        // Home reads the status only when its view is created: CLEAR_TOP closes
                        // this screen and starts MainActivity afresh, so Home shows the number and
                        // the logged-in drawer.
                        startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        activity?.finish()
                    }
                }
            })
        } else {
            progressBar.visibility = View.INVISIBLE
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_LONG).show()
        }
    }

}
