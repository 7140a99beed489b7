/*
 * Shows the toll-free screen: onCreateView sets the activity title to the helpline title string
 * and inflates fragment_toll_free without attaching it, leaving that to the fragment manager.
 */
package com.cyvalor.nhp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.cyvalor.nhp.R

class TollFreeFragment : Fragment() {
    companion object {
        val TAG: String = TollFreeFragment::class.java.simpleName
        /**
         * Creates a fragment with no arguments set.
         */
        fun newInstance(): TollFreeFragment = TollFreeFragment()
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.setTitle(getString(R.string.title_helpline))

        return inflater.inflate(R.layout.fragment_toll_free, container, false)
    }

}
