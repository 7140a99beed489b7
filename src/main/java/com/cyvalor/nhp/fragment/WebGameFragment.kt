package com.cyvalor.nhp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.cyvalor.nhp.R

/**
 * Plays a web game inside the app; the game's URL comes as the "Key" argument.
 */
class WebGameFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_web_game, container, false)
        val webView = view.findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        // Keeps the game's own page loads inside this view.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(arguments!!.getString("Key")!!)
        return view
    }
}
