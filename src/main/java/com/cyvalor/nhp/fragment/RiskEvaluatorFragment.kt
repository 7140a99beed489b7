package com.cyvalor.nhp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cyvalor.nhp.R
import com.cyvalor.nhp.sharepreference.Sharedprefence

/**
 * Start of the HIV risk self-check: the menu's name for it as heading, a short introduction and
 * a start button that leads to the first question (GenderFragment).
 */
class RiskEvaluatorFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_risk_evaluator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The heading is stored by the Home grid; arriving through Search it falls back to the
        // result screen's title.
        view.findViewById<TextView>(R.id.tvMainRisk).text = Sharedprefence(activity).hivrisk ?: getString(R.string.hivrisk)
        view.findViewById<View>(R.id.iv_back).setOnClickListener {
            if (fragmentManager!!.backStackEntryCount > 0) {
                fragmentManager!!.popBackStack()
            }
        }
        val btnStart = view.findViewById<Button>(R.id.btnStart)
        btnStart.setOnClickListener {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            // On the back stack, so back from the questions returns here.
            transaction?.replace(R.id.container, GenderFragment())?.addToBackStack("HomeFragment")
            transaction?.commit()
        }
        GenderFragment.setFontColor(view, btnStart)
    }
}
