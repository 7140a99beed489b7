/*
 * Shows a result screen whose image, coloured result text and action buttons are chosen by the
 * string argument "hivrisk". onCreateView inflates the layout and starts the banner ad.
 * onViewCreated then wires the navigation buttons and sends each of thirteen recognised values to
 * its own styling method, which sizes text from RetrofitClient.fontId, themes buttons from
 * RetrofitClient.colorId, and sets the labels, the result text and which buttons stay visible.
 * Eight of those values also reveal a website link through showAppointment. mPublisherAdView is
 * shared with onPause, onResume and onDestroy, and myDialog1 is rebuilt by the btnCall handler on
 * each tap.
 */
package com.cyvalor.nhp.fragment

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.codesgood.views.JustifiedTextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.material.textview.MaterialTextView
import com.cyvalor.nhp.MapActivity
import com.cyvalor.nhp.R
import com.cyvalor.nhp.remote.RetrofitClient

/**
 * Result screen. It reads the "hivrisk" argument and shows a matching image, result text and
 * button set, plus a website link for results drawn with the sad image. It also hosts a banner ad
 * and a helpline dialog. Text sizes and button colours follow the static RetrofitClient.fontId and
 * colorId values.
 */
class ResultFragment : Fragment() {

  /**
   * Inflates with attachToRoot false because the fragment manager adds the returned view to the
   * container itself. Passing true would attach the view here as well, and the manager's own add
   * would then fail because the view already has a parent.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    val view = inflater.inflate(R.layout.fragment_result, container, false)
    // The ad is set up here, not in onViewCreated, so mPublisherAdView is assigned before
    // onResume, onPause or onDestroy read it. Those methods use the lateinit field, which throws
    // UninitializedPropertyAccessException if read before assignment.
    setAdsValue(view)
    // From onViewCreated onward, requireView() returns this same view.
    return view
  }

  /**
   * Runs after onCreateView, so requireView() is the same view passed in here. The "hivrisk"
   * argument chooses the result image, the text colour of tv_result, one styling method and
   * whether the website link appears. Styling reads RetrofitClient.fontId and colorId once, here,
   * so later changes to them show only when the view is created again.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).text =
      getString(R.string.hivrisk)
    // Back arrow. It uses the manager that holds this fragment, not the activity's
    // supportFragmentManager used by the forward buttons below.
    requireView().findViewById<View>(R.id.iv_back).setOnClickListener {
      // With no back-stack entries the tap does nothing. The !! means the tap must arrive while
      // the fragment is still attached to a manager.
      if (fragmentManager!!.backStackEntryCount > 0) {
        // popBackStack is asynchronous: it queues the pop and returns, so this fragment's view is
        // torn down on the main thread after the listener has finished.
        fragmentManager!!.popBackStack()
      }
    }
    // The logo leaves the result in the forward direction, while the arrow above goes back; the
    // two taps end on different screens and leave the back stack in different states.
    requireView().findViewById<View>(R.id.logo).setOnClickListener {
      // Replaces whatever fills R.id.container on the back stack, so Back from the home screen
      // returns to this result; without an entry, popping the entry that brought this result
      // would add the last question on top of Home. If the fragment is already detached, activity
      // is null, the transaction is null and the tap is ignored.
      val fragment: Fragment = HomeFragment()
      val transaction =
        activity?.supportFragmentManager?.beginTransaction()
      // Every navigation in this class names its entry "HomeFragment", whichever fragment it adds,
      // so a popBackStack by that name would find the most recent of these entries, not
      // necessarily this one.
      transaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
      // commit is asynchronous and may only be called before the activity saves its instance
      // state; a tap handled after that point makes commit throw IllegalStateException.
      transaction?.commit()
    }
    // The !! requires arguments to be set before the fragment is shown. A missing key gives null,
    // and null or any value not listed below matches no branch. In that case the image, result
    // text, button labels and the visibility of all four buttons stay as the layout defines them,
    // and showAppointment is not called.
    val hivRisk = arguments!!.getString("hivrisk")
    // Each branch sets the image and the tv_result colour first, then calls its styling method.
    // The styling method changes tv_result's size and text but never its colour, so the red or
    // green chosen here survives.
    if (hivRisk == "positive") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.sad)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(Color.RED)
      // Four buttons with no_risk text. setFontColor and showAppointment touch disjoint sets of
      // views (titles, tv_result and the buttons versus tv_website), so swapping these two calls
      // would not change the screen.
      setFontColor()
      // Every branch that colours tv_result red also calls showAppointment; the green branches
      // never do.
      showAppointment()
    } else if (hivRisk == "negative") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.happy)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(resources.getColor(R.color.green))
      // setFontColor1 hides three buttons and leaves only btnAnalysis, with negative_risk as the
      // text.
      setFontColor1()
    } else if (hivRisk == "dontknow") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.sad)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(Color.RED)
      // setFontColor2 has the same statements as setFontColor, no_risk text included, so
      // "dontknow" and "positive" render the same screen as long as both methods stay identical.
      setFontColor2()
      // Reveals the website link, as for "positive".
      showAppointment()
    } else if (hivRisk == "condom_r_n") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.happy)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(resources.getColor(R.color.green))
      // One button and negative_risk text, which is the same outcome as "negative".
      setFontColor3()
    } else if (hivRisk == "condom_r_y") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.sad)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(Color.RED)
      // Four buttons with rsult_hiv as the text; setFontColor11, used for "lic_blood_no", produces
      // the same screen.
      setFontColor4()
      showAppointment()
    } else if (hivRisk == "sex") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.happy)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(resources.getColor(R.color.green))
      // The only branch whose result text is yes_advisable; it is green with one button and no
      // link.
      setFontColor5()
    } else if (hivRisk == "p_d_sex") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.sad)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(Color.RED)
      // Four buttons with yes_blood as the text.
      setFontColor6()
      showAppointment()
    } else if (hivRisk == "needle_yes") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.sad)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(Color.RED)
      // Four buttons with yes_risk as the text.
      setFontColor7()
      showAppointment()
    } else if (hivRisk == "needle_no") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.happy)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(resources.getColor(R.color.green))
      // One button and negative_risk, the same outcome as "negative".
      setFontColor8()
    } else if (hivRisk == "blood_no") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.happy)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(resources.getColor(R.color.green))
      // Same outcome as "needle_no". A value such as "blood_yes" has no branch here and would
      // leave the layout defaults in place.
      setFontColor9()
    } else if (hivRisk == "lic_blood_yes") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.sad)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(Color.RED)
      // Four buttons with risk_comp text. Its styling method sizes only btnAnalysis inside its
      // branches and copies that size to the other three buttons.
      setFontColor10()
      showAppointment()
    } else if (hivRisk == "lic_blood_no") {
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setBackgroundResource(R.drawable.sad)
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(Color.RED)
      // Red and sad like "lic_blood_yes", but with setFontColor11's rsult_hiv text.
      setFontColor11()
      showAppointment()
    } else if (hivRisk == "pregnant") {
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView)
        .setTextColor(Color.RED)
      (requireView().findViewById<View>(R.id.ivResultImage) as ImageView)
        .setImageResource(R.drawable.sad)
      // Unlike the other branches, this one sets the ImageView's content rather than its
      // background. The drawable is therefore scaled by the view's scaleType instead of being
      // stretched to the view's bounds.
      setFontColor12()
      // Reveals the link even though setFontColor12 leaves only btnAnalysis visible.
      showAppointment()
    }
    // Replaces this screen with GenderFragment on the back stack, as the questions reach this
    // screen, so Back returns here rather than adding the old question beside the new one.
    requireView().findViewById<View>(R.id.btnAnalysis).setOnClickListener {
      // A new GenderFragment is created on each tap. Because commit is asynchronous, two quick
      // taps can queue two replace transactions and two back-stack entries.
      val fragment: Fragment = GenderFragment()
      val transaction =
        activity?.supportFragmentManager?.beginTransaction()
      // replace removes this fragment's view, but addToBackStack keeps the fragment instance. Back
      // therefore rebuilds it, and onCreateView and onViewCreated run again with the same
      // arguments.
      transaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
      transaction?.commit()
    }
    requireView().findViewById<View>(R.id.btnLocate).setOnClickListener {
      // MapActivity starts as a separate activity outside the fragment back stack, so Back from it
      // returns to this activity with the fragment still in place.
      val intent = Intent(activity, MapActivity::class.java)
      // The extra is the String "2", not an Int. The receiving side must read it with
      // getStringExtra under the same "Key" name.
      intent.putExtra("Key", "2")
      startActivity(intent)
    }
    // Opens FaqFragment the same way, on the back stack.
    requireView().findViewById<View>(R.id.btnClick).setOnClickListener {
      // Like the GenderFragment handler, this builds a fresh instance on each tap.
      val fragment: Fragment = FaqFragment()
      val transaction =
        activity?.supportFragmentManager?.beginTransaction()
      // R.id.container is looked up in the activity's layout, so this handler works only while the
      // hosting activity has a view with that id.
      transaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
      transaction?.commit()
    }
    // The explicit OnClickListener form behaves like the lambdas above; the labelled return just
    // ends the handler after the dialog is shown.
    requireView().findViewById<View>(R.id.btnCall).setOnClickListener(View.OnClickListener {
      // Builds and shows a new dialog on every tap. While a dialog is showing it takes all
      // touches, so btnCall cannot be tapped again until that dialog closes.
      showDialogTollfree()
      return@OnClickListener
    })
  }

  /**
   * Styles the result for "positive". It applies the fontId size set to both titles, tv_result and
   * all four buttons, applies the colorId theme to all four buttons, then sets every button
   * label, the result heading and the no_risk result text. Every lookup goes through
   * requireView(), so this may only run once the view exists.
   */
  private fun setFontColor() {
    // Tracing fontId through the three tests: 0 fails this test and takes the outer else, giving
    // the titles font_size_high_2 and the rest text_size_normal. 1 passes here, fails the next
    // test and takes its else, giving the titles text_size_normal and the rest font_size_small_1.
    // 2 passes all three tests, giving the titles font_size_heading and the rest font_size_high_2.
    // Null or any other number passes the first two and fails the third, so no size changes and
    // the layout sizes remain.
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      // Sizes come from getDimension, which returns pixels already scaled for screen density; that
      // is why COMPLEX_UNIT_PX is used. The one-argument setTextSize would treat the number as sp
      // and scale it a second time.
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        // Each of the three branches sizes the same seven views. A view added to one branch but
        // not the others keeps its layout size for the other fontId values.
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // colorId follows the same null-tolerant pattern. A value of 1 gives white text on btn_shape,
    // 2 gives yellow text on btn_shape_black, and null or any other value leaves the button text
    // colour and background from the layout.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      // Trace: colorId 2 passes the outer test and then the inner one, giving yellow text on
      // btn_shape_black. colorId 1 fails the outer test and takes the else, giving white text on
      // btn_shape.
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.btnLocate) as Button).text =
      getString(R.string.locate)
    (requireView().findViewById<View>(R.id.btnCall) as Button).text =
      getString(R.string.call_to)
    (requireView().findViewById<View>(R.id.btnClick) as Button).text =
      getString(R.string.click_to)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.no_risk)
  }

  /**
   * Styling for "negative". Only btnAnalysis is sized and themed, because the other three buttons
   * are made INVISIBLE further down. Unlike GONE, INVISIBLE keeps their space in the layout, so
   * btnAnalysis stays where the layout places it.
   */
  private fun setFontColor1() {
    // Same three-way choice as in setFontColor, limited to four views. For example, fontId 1 gives
    // both titles text_size_normal, and tv_result and btnAnalysis font_size_small_1.
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // colorId themes only btnAnalysis. The hidden buttons keep the layout's colours, which would
    // show if a later change made them visible.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnLocate) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnCall) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnClick) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.negative_risk)
  }

  /**
   * Styling for "dontknow". Its statements match setFontColor one for one, no_risk text included,
   * so a change meant for both results has to be made in both methods.
   */
  private fun setFontColor2() {
    // All four buttons are sized here. With fontId 0, for example, every button gets
    // text_size_normal and both titles get font_size_high_2.
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // Themes all four buttons. Visibility is not touched, so the buttons show as the layout
    // defines them.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.btnLocate) as Button).text =
      getString(R.string.locate)
    (requireView().findViewById<View>(R.id.btnCall) as Button).text =
      getString(R.string.call_to)
    (requireView().findViewById<View>(R.id.btnClick) as Button).text =
      getString(R.string.click_to)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.no_risk)
  }

  /**
   * Reveals tv_website and attaches the handler that opens a fixed URL. onViewCreated calls it for
   * eight values, each of which also colours tv_result red. For the other five values,
   * tv_website's visibility is whatever the layout gives it.
   */
  private fun showAppointment() {
    (requireView().findViewById<View>(R.id.tv_website) as MaterialTextView).visibility =
      View.VISIBLE
    // The listener is attached each time showAppointment runs. That happens once per
    // onViewCreated, so a view rebuilt after a back-stack return gets one fresh listener.
    requireView().findViewById<View>(R.id.tv_website).setOnClickListener {
      val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://www.hivtest.example/")
      )
      // With NEW_TASK the browser activity is placed in a task by its own affinity rather than
      // being stacked inside this app's task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      // Setting the package makes the system resolve the intent only against that one app. If the
      // app is absent, startActivity throws ActivityNotFoundException, which the catch below
      // handles.
      intent.setPackage("com.android.chrome")
      // context!! requires the fragment to be attached when the link is tapped.
      try {
        context!!.startActivity(intent)
      } catch (ex: ActivityNotFoundException) {
        // Chrome is not installed; let the system pick a browser
        intent.setPackage(null)
        // With the package cleared, the system picks any app that handles http URLs, or shows its
        // chooser when several do and none is the default.
        context!!.startActivity(intent)
      }
    }
  }

  /**
   * Styling for "condom_r_n". Its statements match setFontColor1, so this result shows the same
   * one-button screen with negative_risk text.
   */
  private fun setFontColor3() {
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // As in setFontColor1, only btnAnalysis is themed, since the other buttons are then hidden.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnLocate) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnCall) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnClick) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.negative_risk)
  }

  /**
   * Styling for "condom_r_y". It keeps all four buttons, sized and themed as in setFontColor, and
   * differs from setFontColor only in using rsult_hiv for tv_result.
   */
  private fun setFontColor4() {
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // colorId 1 gives all four buttons white text on btn_shape. Any colorId other than 1 or 2
    // leaves all four as the layout has them.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.btnLocate) as Button).text =
      getString(R.string.locate)
    (requireView().findViewById<View>(R.id.btnCall) as Button).text =
      getString(R.string.call_to)
    (requireView().findViewById<View>(R.id.btnClick) as Button).text =
      getString(R.string.click_to)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.rsult_hiv)
  }

  /**
   * Styling for "sex". One visible button, as in setFontColor1, with yes_advisable as the result
   * text.
   */
  private fun setFontColor5() {
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // Only btnAnalysis takes the theme; the three buttons hidden below keep their layout colours.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnLocate) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnCall) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnClick) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.yes_advisable)
  }

  /**
   * Styling for "p_d_sex". Four buttons sized, themed and labelled as in setFontColor, with
   * yes_blood as the result text.
   */
  private fun setFontColor6() {
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // All four buttons are themed, matching the four-button sizing above.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.btnLocate) as Button).text =
      getString(R.string.locate)
    (requireView().findViewById<View>(R.id.btnCall) as Button).text =
      getString(R.string.call_to)
    (requireView().findViewById<View>(R.id.btnClick) as Button).text =
      getString(R.string.click_to)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.yes_blood)
  }

  /**
   * Styling for "needle_yes". Four buttons as in setFontColor, with yes_risk as the result text.
   */
  private fun setFontColor7() {
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // With colorId null, no button's colour or background is changed, and the labels set next
    // still apply.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.btnLocate) as Button).text =
      getString(R.string.locate)
    (requireView().findViewById<View>(R.id.btnCall) as Button).text =
      getString(R.string.call_to)
    (requireView().findViewById<View>(R.id.btnClick) as Button).text =
      getString(R.string.click_to)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.yes_risk)
  }

  /**
   * Styling for "needle_no". Same statements as setFontColor1: one button and negative_risk text.
   */
  private fun setFontColor8() {
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // Themes only btnAnalysis, the one button left visible.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnLocate) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnCall) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnClick) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.negative_risk)
  }

  /**
   * Styling for "blood_no", also identical to setFontColor1. That makes four methods producing the
   * negative_risk screen, and a change to that screen must be made in each of them to keep the
   * four results alike.
   */
  private fun setFontColor9() {
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // Only btnAnalysis is themed; the rest are hidden just below.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnLocate) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnCall) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnClick) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.negative_risk)
  }

  /**
   * Variant for "lic_blood_yes". It applies the size, colorId theme and labels to all four
   * buttons and uses risk_comp as the result text.
   */
  private fun setFontColor10() {
    // Unlike the other four-button variants, these branches size only btnAnalysis among the
    // buttons. The copy step after the colour block spreads that size to the other buttons, so for
    // fontId 0, 1 and 2 the final sizes match setFontColor's.
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // All four buttons are themed, although only btnAnalysis was sized above; sizing for the rest
    // happens next.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    // The other three buttons take the size just given to btnAnalysis.
    val size = (requireView().findViewById<View>(R.id.btnAnalysis) as Button).textSize
    // textSize returns pixels, which matches the COMPLEX_UNIT_PX unit used to reapply it. With
    // fontId null the branches leave btnAnalysis at its layout size, and that size is copied, so
    // all four buttons end up at btnAnalysis's layout size even if the layout gave the others
    // different sizes.
    for (id in intArrayOf(R.id.btnLocate, R.id.btnClick, R.id.btnCall)) {
      (requireView().findViewById<View>(id) as Button).setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.btnLocate) as Button).text =
      getString(R.string.locate)
    (requireView().findViewById<View>(R.id.btnClick) as Button).text =
      getString(R.string.click_to)
    (requireView().findViewById<View>(R.id.btnCall) as Button).text =
      getString(R.string.call_to)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.risk_comp)
  }

  /**
   * Styling for "lic_blood_no". Its statements match setFontColor4, so this screen is the same as
   * the one for "condom_r_y", rsult_hiv text included.
   */
  private fun setFontColor11() {
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape_black)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnLocate) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnClick) as Button).setBackgroundResource(R.drawable.btn_shape)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnCall) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.btnLocate) as Button).text =
      getString(R.string.locate)
    (requireView().findViewById<View>(R.id.btnCall) as Button).text =
      getString(R.string.call_to)
    (requireView().findViewById<View>(R.id.btnClick) as Button).text =
      getString(R.string.click_to)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.rsult_hiv)
  }

  /**
   * Styling for "pregnant". One visible button, as in setFontColor1, with pregancy as the result
   * text. Unlike the other one-button results, its caller also reveals the website link.
   */
  private fun setFontColor12() {
    if (RetrofitClient.fontId == null || RetrofitClient.fontId != 0) {
      if (RetrofitClient.fontId == null || RetrofitClient.fontId != 1) {
        if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2) {
          (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_heading)
          )
          (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
          (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_high_2)
          )
        }
      } else {
        (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_normal)
        )
        (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.font_size_small_1)
        )
      }
    } else {
      (requireView().findViewById<View>(R.id.tvMainHiV11) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_size_high_2)
      )
      (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.text_size_normal)
      )
    }
    // Themes only btnAnalysis; the other three are hidden next.
    if (RetrofitClient.colorId == null || RetrofitClient.colorId != 1) {
      if (RetrofitClient.colorId != null && RetrofitClient.colorId == 2) {
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.YELLOW)
        (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape_black)
      }
    } else {
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setTextColor(Color.WHITE)
      (requireView().findViewById<View>(R.id.btnAnalysis) as Button).setBackgroundResource(R.drawable.btn_shape)
    }
    (requireView().findViewById<View>(R.id.btnLocate) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnCall) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnClick) as Button).visibility = View.INVISIBLE
    (requireView().findViewById<View>(R.id.btnAnalysis) as Button).text =
      getString(R.string.analysis)
    (requireView().findViewById<View>(R.id.appCompatTextView) as TextView).text =
      getString(R.string.result)
    (requireView().findViewById<View>(R.id.tv_result) as JustifiedTextView).text =
      getString(R.string.pregancy)
  }

  /**
   * Assigned in setAdsValue, which onCreateView calls. Reading a lateinit property before it is
   * assigned throws UninitializedPropertyAccessException.
   */
  lateinit var mPublisherAdView: PublisherAdView
  /**
   * Loads a banner into the ad view that the inflated layout declares as iv_banner.
   */
  private fun setAdsValue(view: View) {
    val adView = PublisherAdView((activity as Context?)!!)
    adView.setAdSizes(AdSize.BANNER)
    adView.adUnitId = getString(R.string.ads_banner)
    // Uses the view parameter rather than requireView() because this runs inside onCreateView,
    // before the fragment records its view; requireView() would throw at this point.
    mPublisherAdView = view.findViewById(R.id.iv_banner)
    // A default request with no extra targeting.
    val adRequest = PublisherAdRequest.Builder().build()
    // loadAd returns at once. The ad arrives asynchronously and the view shows it when it does.
    mPublisherAdView.loadAd(adRequest)
    // The listener overrides nothing, so each callback uses AdListener's default, which does
    // nothing.
    mPublisherAdView.adListener = object : AdListener() {}
  }

  /**
   * Pauses the ad before the fragment's own pause handling. This mirrors onResume, which resumes
   * the ad after the fragment's.
   */
  override fun onPause() {
    if (mPublisherAdView != null) {
      mPublisherAdView.pause()
    }
    // super.onPause comes last, so the ad is paused while the fragment is still in its resumed
    // state.
    super.onPause()
  }

  /**
   * super first, then the ad resumes, which is the reverse of onPause.
   */
  override fun onResume() {
    super.onResume()
    if (mPublisherAdView != null) {
      mPublisherAdView.resume()
    }
  }

  /**
   * Releases the ad view held in the field before the fragment's own teardown runs.
   */
  override fun onDestroy() {
    if (mPublisherAdView != null) {
      mPublisherAdView.destroy()
    }
    super.onDestroy()
  }

  /**
   * Holds the dialog from the latest showDialogTollfree call. Each call replaces it, and the
   * tvClose handler reads it to dismiss.
   */
  internal lateinit var myDialog1: Dialog
  /**
   * Builds the dial dialog from fragment_helpline each time it is called. The number shown and the
   * number dialled are separate literals that must be kept equal.
   */
  private fun showDialogTollfree() {

    // The dialog uses the fragment's context, so context!! requires the fragment to be attached
    // when btnCall is tapped.
    myDialog1 = Dialog(context!!)
    // requestWindowFeature must run before setContentView; calling it after content has been added
    // throws, which is why it comes first.
    myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
    if (myDialog1.window != null)
      // A transparent window background removes the default dialog frame, so the layout's own
      // backgrounds define what the dialog looks like.
      myDialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    myDialog1.setContentView(R.layout.fragment_helpline)
    // Not cancelable, so Back and taps outside do not close the dialog. tvClose is the only
    // control here that dismisses it; tapping tvCall opens the dialer but leaves the dialog
    // showing behind it.
    myDialog1.setCancelable(false)

    // Views are looked up on the dialog after setContentView, because before that the dialog has
    // no content to search.
    val rl_view = myDialog1.findViewById<RelativeLayout>(R.id.rlDailog)
    val tvCall = myDialog1.findViewById<TextView>(R.id.tvOk)
    val tvNumber = myDialog1.findViewById<TextView>(R.id.tvHeadingText)
    val tvCancel = myDialog1.findViewById<TextView>(R.id.tvClose)

    // Only the dialog's root layout is made transparent; its children keep the colours from
    // fragment_helpline.
    if (context != null && context!!.resources != null)
      rl_view.setBackgroundColor(
        context!!.resources.getColor(R.color.transparent)
      )

    // These texts are literals, not string resources, so they are not translated along with the
    // rest of the screen.
    tvCall.text = "Call"
    tvNumber.text = "1097"

    // The number gets black text and a size from text_size_high_increase, again in COMPLEX_UNIT_PX
    // because getDimension already returns pixels.
    tvNumber.setTextColor(Color.BLACK)
    if (context != null && context!!.resources != null)
      tvNumber.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        context!!.resources.getDimension(R.dimen.text_size_high_increase)
      )


    // The listener captures no dialog state; it only starts the dialer.
    tvCall.setOnClickListener {
      // ACTION_DIAL only fills the number into the dialer and the user places the call, so no call
      // permission is needed.
      val intent = Intent(Intent.ACTION_DIAL)
      // The tel: URI carries the same digits shown in tvNumber. Changing one without the other
      // makes the dialog show one number and dial another.
      intent.data = Uri.parse("tel:1097")
      // The context check skips the start if the fragment has been detached while the dialog is
      // still up.
      if (context != null)
        context!!.startActivity(intent)
    }

    // Reads the property at tap time. Because the showing dialog blocks btnCall, no newer dialog
    // can have replaced it, so this dismisses the dialog the tap came from.
    tvCancel.setOnClickListener { myDialog1.dismiss() }
    // show is called last, after the content, texts and listeners are in place, so the dialog
    // never appears partly set up.
    myDialog1.show()

  }

}
