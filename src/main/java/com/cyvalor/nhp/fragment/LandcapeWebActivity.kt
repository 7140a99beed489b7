package com.cyvalor.nhp.fragment

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.cyvalor.nhp.R

/**
 * Plays a web game full screen (landscape, set in the manifest); the game's URL comes as the
 * "Key" extra.
 */
class LandcapeWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landscape_web)
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        // Keeps the game's own page loads inside this view.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("Key")!!)
    }
}
