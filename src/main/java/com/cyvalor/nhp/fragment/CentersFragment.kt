/*
 * Shows the centers screen: onCreateView sets the activity title and inflates fragment_centers
 * without attaching it to the container, since the fragment manager adds the view itself.
 */
package com.cyvalor.nhp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.cyvalor.nhp.R

class CentersFragment : Fragment() {
    companion object {
        val TAG: String = CentersFragment::class.java.simpleName
        /**
         * Takes no arguments, so each call gives a fresh fragment.
         */
        fun newInstance(): CentersFragment = CentersFragment()
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.setTitle(getString(R.string.title_centers))

        return inflater.inflate(R.layout.fragment_centers, container, false)
    }

}
