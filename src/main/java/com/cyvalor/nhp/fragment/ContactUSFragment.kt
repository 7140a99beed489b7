package com.cyvalor.nhp.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvalor.nhp.R

/**
 * Opened from the drawer: the helpline number, which opens the dialer, and the website, which
 * opens in a browser.
 */
class ContactUSFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contact_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showInfoHeader(view, getString(R.string.info_contact_us))
        val tvNumber: TextView = view.findViewById(R.id.tvContactNumber)
        val tvWebsite: TextView = view.findViewById(R.id.tvContactWebsite)
        // The four texts follow the text size chosen on Home.
        val ids = intArrayOf(R.id.tvContactHelpline, R.id.tvContactNumber, R.id.tvContactWebsiteLabel, R.id.tvContactWebsite)
        for (id in ids) {
            view.findViewById<TextView>(id).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(bodyTextSize()))
        }
        tvNumber.setOnClickListener {
            // ACTION_DIAL only fills in the number, so no call permission is needed.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.info_helpline_number))))
        }
        tvWebsite.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.info_website_url))))
        }
    }
}
