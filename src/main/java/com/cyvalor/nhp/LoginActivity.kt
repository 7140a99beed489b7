package com.cyvalor.nhp

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.cyvalor.nhp.fragment.LoginFragment

/**
 * The login screen: its content is LoginFragment, which holds the form and the request.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.login_container, LoginFragment()).commit()
        }
    }
}
