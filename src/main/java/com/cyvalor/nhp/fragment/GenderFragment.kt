package com.cyvalor.nhp.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cyvalor.nhp.R
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence

/**
 * The questions of the HIV risk self-check, starting with gender. Each answer either replaces the
 * question in place or ends in ResultFragment with the matching "hivrisk" value.
 */
class GenderFragment : Fragment() {

    companion object {
        /**
         * Question text and its answers (up to three); an answer leads to the question at that
         * index (Int) or to the result with that "hivrisk" value (String). All 13 values of
         * ResultFragment are reachable.
         */
        private val questions: Array<Pair<Int, List<Pair<Int, Any>>>> = arrayOf(
            R.string.risk_q_gender to listOf(R.string.risk_a_male to 2, R.string.risk_a_female to 1, R.string.risk_a_transgender to 2),
            R.string.risk_q_pregnant to listOf(R.string.risk_a_yes to "pregnant", R.string.risk_a_no to 2),
            R.string.risk_q_status to listOf(R.string.risk_a_positive to "positive", R.string.risk_a_negative to "negative", R.string.risk_a_dont_know to 3),
            R.string.risk_q_sex to listOf(R.string.risk_a_yes to 4, R.string.risk_a_no to 6),
            R.string.risk_q_condom to listOf(R.string.risk_a_yes to "condom_r_n", R.string.risk_a_no to 5),
            R.string.risk_q_partner to listOf(R.string.risk_a_positive to "p_d_sex", R.string.risk_a_negative to "sex", R.string.risk_a_dont_know to "condom_r_y"),
            R.string.risk_q_needle to listOf(R.string.risk_a_no to 7, R.string.risk_a_needle_shared to "needle_yes", R.string.risk_a_needle_new to "needle_no"),
            R.string.risk_q_blood to listOf(R.string.risk_a_yes to 8, R.string.risk_a_no to "blood_no"),
            R.string.risk_q_licensed to listOf(R.string.risk_a_yes to "lic_blood_yes", R.string.risk_a_no to "lic_blood_no", R.string.risk_a_dont_know to "dontknow"))

        /**
         * The fontId size scale and the colorId theme of the other screens, for the heading
         * (tvMainRisk), the text (tvRiskText) and the buttons of both risk screens.
         */
        fun setFontColor(view: View, vararg buttons: Button) {
            view.findViewById<TextView>(R.id.tvMainRisk).setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(headingTextSize()))
            (buttons.toList() + view.findViewById<TextView>(R.id.tvRiskText)).forEach {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(bodyTextSize()))
            }
            if (RetrofitClient.colorId == 2) {
                buttons.forEach {
                    it.setTextColor(Color.YELLOW)
                    it.setBackgroundResource(R.drawable.btn_shape_black)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gender, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvMainRisk).text = Sharedprefence(activity).hivrisk ?: getString(R.string.hivrisk)
        view.findViewById<View>(R.id.iv_back).setOnClickListener {
            if (fragmentManager!!.backStackEntryCount > 0) {
                fragmentManager!!.popBackStack()
            }
        }
        setFontColor(view, view.findViewById(R.id.btnAnswer1), view.findViewById(R.id.btnAnswer2), view.findViewById(R.id.btnAnswer3))
        showQuestion(0)
    }

    private fun showQuestion(index: Int) {
        val (question, answers) = questions[index]
        requireView().findViewById<TextView>(R.id.tvRiskText).setText(question)
        listOf(R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3).forEachIndexed { i, id ->
            val button = requireView().findViewById<Button>(id)
            val answer = answers.getOrNull(i)
            button.visibility = if (answer == null) View.GONE else View.VISIBLE
            answer?.let { (text, next) ->
                button.setText(text)
                button.setOnClickListener { if (next is Int) showQuestion(next) else showResult(next as String) }
            }
        }
    }

    private fun showResult(hivRisk: String) {
        val fragment = ResultFragment()
        fragment.arguments = Bundle().apply { putString("hivrisk", hivRisk) }
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        // On the back stack, so back from the result returns to the questions.
        transaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
        transaction?.commit()
    }
}
