package com.cyvalor.nhp.fragment

import android.content.Intent
import android.graphics.Color.BLACK
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyvalor.nhp.MainActivity
import com.cyvalor.nhp.R
import com.cyvalor.nhp.extension.active
import com.cyvalor.nhp.extension.attach
import com.cyvalor.nhp.extension.detach
import com.cyvalor.nhp.helper.BottomNavigationPosition
import com.cyvalor.nhp.helper.createFragment
import com.cyvalor.nhp.helper.findNavigationPositionById
import com.cyvalor.nhp.helper.getTag

/**
 * Helpline dial prompt; once closed, it takes over the shared bottom navigation of MainActivity
 * and switches fragments from it.
 */
class HelplineFragment : Fragment(), BottomNavigationView.OnNavigationItemSelectedListener {

    private var navPosition: BottomNavigationPosition = BottomNavigationPosition.HOME

    companion object {
        val TAG: String = HelplineFragment::class.java.simpleName
        fun newInstance(): HelplineFragment = HelplineFragment()
    }
     override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The selection is stored on MainActivity, not in this fragment's navPosition.
        MainActivity.navPosition = findNavigationPositionById(item.itemId)
        return switchFragment(MainActivity.navPosition)!!

    }

     override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)


    }

    /**
     * Init bottom navigation.
     */
    private fun initBottomNavigation() {
        // navPosition is never reassigned here, so the HOME item is always marked active.
        MainActivity.bottomNavigation.active(navPosition.position)
        MainActivity.bottomNavigation.setOnNavigationItemSelectedListener(this)
    }

    /**
     * Shows the home fragment when there is no previously saved state.
     * @param savedInstanceState the fragment's previously saved state, if any.
     */
    private fun initFragment(savedInstanceState: Bundle?) {

        // After a restore the fragment manager brings its fragments back itself, so HOME is shown
        // only on a fresh start.
        if (savedInstanceState == null) {
            switchFragment(BottomNavigationPosition.HOME)

        }
    }

    /**
     * Finds a fragment that was identified by the given position in the bottom navigation view.
     *
     * @param fragmentManager needs a FragmentManager object to be able to find fragments by tag.
     * @param position the position that the required fragment was identified by.
     * @return a fragment that was identified by the given position.
     */
    private fun findFragment(fragmentManager: FragmentManager, position: BottomNavigationPosition): Fragment {

        // An existing fragment under the position's tag is reused so its state survives; a new one
        // is created only when none is found.
        return fragmentManager.findFragmentByTag(position.getTag()) ?: position.createFragment()
    }

    /**
     * Function that allows us to switch between different fragments in the bottom navigation view.
     *
     * @param navPosition is either a specific item view or an item view id that was selected in the bottom navigation view.
     * @return false if the fragment is already added, otherwise the result of executing the pending transactions.
     */
    private fun switchFragment(navPosition: BottomNavigationPosition): Boolean? {
        System.out.print("Hello------------ " + navPosition)
        val fragment :Fragment? = activity?.supportFragmentManager?.let { findFragment(it, navPosition) }

        // An already added fragment means nothing changes; returning false tells the bottom
        // navigation not to select the item.
        return if(fragment?.isAdded!!) {

            false
        } else {

            // The current fragment is detached before attaching, and pending transactions are run
            // at once so the switch shows now and gives the result.
            activity?.supportFragmentManager?.detach()
            activity?.supportFragmentManager?.attach(fragment, navPosition.getTag())
            activity?.supportFragmentManager?.executePendingTransactions()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.setTitle(getString(R.string.title_helpline))

        return inflater.inflate(R.layout.fragment_helpline, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        requireView().findViewById<RelativeLayout>(R.id.rlDailog).setBackgroundColor(resources.getColor(R.color.transparent))
        requireView().findViewById<TextView>(R.id.tvOk).text ="Call"

        requireView().findViewById<TextView>(R.id.tvHeadingText).text ="1097"
        requireView().findViewById<TextView>(R.id.tvHeadingText).setTextColor(BLACK)
        // The dimension is already in pixels, hence COMPLEX_UNIT_PX; a plain setTextSize would
        // read it as sp.
        activity?.resources?.getDimension(R.dimen.text_size_high_increase)?.let {
            requireView().findViewById<TextView>(R.id.tvHeadingText).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                it
            )
        }
        requireView().findViewById<TextView>(R.id.tvOk).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:1097")
            startActivity(intent)
        }
        // Close always shows Home, also when this view was restored with a saved state.
        requireView().findViewById<TextView>(R.id.tvClose).setOnClickListener {
            initBottomNavigation()
            initFragment(null)
        }

    }

}
