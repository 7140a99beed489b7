/*
 * Builds a searchable list from the menu, center and FAQ data that RetrofitClient already holds,
 * and routes a tapped result to the matching screen. onViewCreated flattens the three lists into
 * one ArrayList of HashMaps, each with a "name" and a "version" key, and hands it to a
 * CustomAdapter behind a ListView. Typing in the SearchView shows that list, passes the query to
 * the adapter's filter, and enables the close view. A tap reads the entry's "name" and passes it
 * to setValueAfterClick, which matches it against fixed strings to replace the fragment in
 * R.id.container, start MapActivity with a Key extra, or show the helpline dialog.
 */
package com.cyvalor.nhp.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.cyvalor.nhp.MapActivity
import com.cyvalor.nhp.R
import com.cyvalor.nhp.adapter.CustomAdapter
import com.cyvalor.nhp.fragment.AboutFragment
import com.cyvalor.nhp.fragment.ActsFragment
import com.cyvalor.nhp.fragment.FaqFragment
import com.cyvalor.nhp.fragment.GamePlayListFragment
import com.cyvalor.nhp.fragment.LocateFragment
import com.cyvalor.nhp.fragment.MediaJingleFragment
import com.cyvalor.nhp.fragment.MythsFactsFragment
import com.cyvalor.nhp.fragment.RiskEvaluatorFragment
import com.cyvalor.nhp.fragment.SocialFragment
import com.cyvalor.nhp.fragment.SocialProtectionFragment
import com.cyvalor.nhp.model.models.ResponseCenterDTO
import com.cyvalor.nhp.model.models.ResponseFAQDTO
import com.cyvalor.nhp.model.models.menu.MoreDTO
import com.cyvalor.nhp.remote.RetrofitClient

import java.util.ArrayList
import java.util.HashMap

/**
 * No arguments are read, so every instance starts the same way and takes all its data from
 * RetrofitClient when its view is created.
 */
class SearchFragment : Fragment() {
    companion object {
        val TAG: String = SearchFragment::class.java.simpleName
        fun newInstance(): SearchFragment = SearchFragment()
    }
    /**
     * Assigned only inside showDialog, so any read before the first helpline tap would throw an
     * uninitialized-property exception.
     */
    internal lateinit var myDialog:Dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets the hosting activity's title each time the view is inflated, so the search title
        // shows while this fragment is on screen.
        activity?.title = getString(R.string.title_search)
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireView().findViewById(R.id.ivCloseSearchView)as TextView).isEnabled = false
        (requireView().findViewById(R.id.listViewSearch)as ListView).visibility = View.INVISIBLE
        // Starting state: the list is hidden and the close view is gray and disabled until a
        // non-empty query arrives in onQueryTextChange.
        requireView().findViewById<TextView>(R.id.ivCloseSearchView).setTextColor(resources.getColor(R.color.gray))
        // Cancel only hides the list and grays the close view; it leaves the query text and the
        // enabled flag alone, so the next text change makes the list visible again.
        requireView().findViewById<LinearLayout>(R.id.llCancelSearch).setOnClickListener {
            (requireView().findViewById(R.id.listViewSearch)as ListView).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.ivCloseSearchView).setTextColor(resources.getColor(R.color.gray))
        }

        // Single backing list for the adapter, filled in order: menu entries, then centers, then
        // FAQ questions.
        val Data: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        var item: HashMap<String, String> = HashMap<String, String>()
        var center: HashMap<String, String> = HashMap<String, String>()
        var faq: HashMap<String, String> = HashMap<String, String>()


        // Builds the searchable entries from menu items, centers and FAQ questions
        try {
            // A list that has not loaded counts as empty, so the others are still searched.
            val moreResponseData: List<MoreDTO?> = RetrofitClient.moreData.orEmpty()
            // Centers and FAQs are turned into the same two-key shape as menu items, so the
            // adapter and the click handler treat all three sources the same way.
            val centerResponse: List<ResponseCenterDTO> = RetrofitClient.centerData.orEmpty()
            val faqResponse: List<ResponseFAQDTO> = RetrofitClient.FAQData.orEmpty()




            // A null field makes a `!!` throw, and the catch below swallows it. Entries added
            // before the throw stay in Data. An empty list gives the range 0..-1, which runs zero
            // times.
            for (i in 0..moreResponseData!!.size - 1) {
                // A fresh map for each entry is needed because Data holds references; reusing one
                // map would leave every row showing the last name written.
                item = HashMap<String, String>()
                item["name"] = moreResponseData?.get(i)?.name!!
                // "version" carries the source id, for example a center whose id is 7 is stored as
                // "7"; the click handler never reads this key and routes by name alone.
                item["version"] = moreResponseData?.get(i)?.id!!
                // Logs each menu name at error level under the tag "Hello" while the list is being
                // built.
                Log.e("Hello", "Search0----" + moreResponseData?.get(i)?.name!!)
                Data.add(item)
            }
            for (i in 0..centerResponse!!.size - 1) {
                // The id is converted with toString, so whatever numeric or other type it has ends
                // up as a String in the map.
                val join_from: String = centerResponse.get(i).id!!.toString()
                center = HashMap<String, String>()
                center["name"] = centerResponse.get(i).name!!
                center["version"] = join_from
                Data.add(center)
            }
            for (i in 0..faqResponse!!.size - 1) {
                val join_from: String = faqResponse.get(i).id!!.toString()
                faq = HashMap<String, String>()
                // FAQ entries are keyed by their question text, which is the string
                // setValueAfterClick compares against in its FAQ branch.
                faq["name"] = faqResponse.get(i).question!!
                faq["version"] = join_from
                Data.add(faq)
            }


        }
        catch (e: NullPointerException) {

        }

        // The adapter is created once with the full list; later queries go through its filter
        // rather than rebuilding Data.
        var hello1: CustomAdapter = CustomAdapter(activity, Data)
        (requireView().findViewById(R.id.listViewSearch) as ListView).adapter = hello1
        ((requireView().findViewById(R.id.listViewSearch) as ListView).adapter as CustomAdapter).notifyDataSetChanged()

        (requireView().findViewById(R.id.listViewSearch) as ListView).setOnItemClickListener { _, _, position, _ ->
            var map: HashMap<String, String> = hello1.getItem(position) as HashMap<String, String>
            // The item is cast back to the HashMap built above, and only its "name" value decides
            // where the tap leads.
            setValueAfterClick(map.get("name"))
        }


        requireView().findViewById<SearchView>(R.id.searchView_Search).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning false on submit leaves the SearchView's default submit handling in place;
            // nothing extra happens on submit here.
            override fun onQueryTextSubmit(searchQuery: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(searchQuery:String?): Boolean {

                // An empty string means the query was cleared, so the list is hidden and the close
                // view goes back to gray and disabled.
                if(searchQuery==""){
                    (requireView().findViewById(R.id.ivCloseSearchView)as TextView).isEnabled = false
                    requireView().findViewById<TextView>(R.id.ivCloseSearchView).setTextColor(resources.getColor(R.color.gray))
                    (requireView().findViewById(R.id.listViewSearch)as ListView).visibility = View.INVISIBLE
                }
                else {
                    (requireView().findViewById(R.id.ivCloseSearchView)as TextView).isEnabled = true
                    // Any non-empty query turns the close view blue and enabled and shows the
                    // list.
                    requireView().findViewById<TextView>(R.id.ivCloseSearchView).setTextColor(Color.BLUE)
                    (requireView().findViewById(R.id.listViewSearch)as ListView).visibility = View.VISIBLE
                    // What counts as a match is decided inside CustomAdapter.filter; this listener
                    // only passes the raw query through.
                    hello1.filter(searchQuery)
                }
                // Returning false lets the SearchView carry on with its default handling of the
                // text change.
                return false
            }
        })


    }
    /**
     * Builds a new Dialog on every call and stores it in myDialog.
     */
    private fun showDialog(){
        this.myDialog = context?.let { Dialog(it) }!!
        // The no-title feature has to be requested before setContentView; if requested afterwards
        // the window raises an error.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (myDialog.window != null){
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            myDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        myDialog.setContentView(R.layout.fragment_toll_free)
        myDialog.setTitle("Information about Centers")
        // Since the dialog can't be cancelled by back or an outside tap, the tvCloseToll image is
        // the only way to close it.
        myDialog.setCancelable(false)
        (myDialog.findViewById<View>(R.id.tvCloseToll) as ImageView).setOnClickListener {
            myDialog.dismiss()
        }
        myDialog.show()
    }

    /**
     * Routes by exact, case-sensitive string equality; a name that matches no branch, or a null
     * name, does nothing.
     */
    private fun setValueAfterClick(searchData:String?){

        if(searchData=="About Us"){
            val fragment = AboutFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            // Replacing R.id.container and adding to the back stack under "HomeFragment" means
            // back returns to this search screen; if the activity is gone, the safe calls make the
            // whole transaction a no-op.
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()
        }
        else if (searchData=="HIV Risk Evaluator"){
            val fragment = RiskEvaluatorFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()

        }
        else if (searchData=="NACO Toll free Helpline"){
            (requireView().findViewById(R.id.listViewSearch)as ListView).visibility = View.INVISIBLE
            // The list is hidden first so it doesn't show behind the helpline dialog.
            showDialog()
        }
        else if (searchData=="Myths & Facts"){
            val fragment = MythsFactsFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()

        }
        else if (searchData=="Frequently Asked Questions" ){
            val fragment = FaqFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()

        }
        else if (searchData=="Media Jingle"){
            val fragment = MediaJingleFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()

        }
        else if (searchData=="Social Outreach"){
            val fragment = SocialFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()

        }
        else if (searchData=="Games"){
            val fragment = GamePlayListFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()

        }
        else if (searchData=="Social Protection"){
            val fragment = SocialProtectionFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()

        }
        else if (searchData=="HIV/AIDS Act"){
            val fragment = ActsFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()
        }
        else if (searchData=="HIV Service Centers"){
            val fragment = LocateFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()
        }
        else if (searchData=="Notification"){
            // NotificationsFragment has no import, so it is resolved from this same ui package.
            val fragment = NotificationsFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()
        }
        else if (searchData=="Blood Bank"){
            // Center-type names launch MapActivity instead of swapping fragments; activity!!
            // throws if the fragment is already detached from its activity.
            val mapIntent= Intent(activity!!,MapActivity::class.java)
            // Each center name sends its own Key string, from "1" for Blood Bank to "6" for DMC
            // Center; MapActivity decides what each value selects.
            mapIntent.putExtra("Key","1")
            startActivity(mapIntent)
        }
        else if (searchData=="ICTC"){
            val mapIntent= Intent(activity!!,MapActivity::class.java)
            mapIntent.putExtra("Key","2")
            startActivity(mapIntent)
        }
        else if (searchData=="Suraksha Clinic"){
            val mapIntent= Intent(activity!!,MapActivity::class.java)
            mapIntent.putExtra("Key","3")
            startActivity(mapIntent)
        }
        else if (searchData=="ART Center"){
            val mapIntent= Intent(activity!!,MapActivity::class.java)
            mapIntent.putExtra("Key","4")
            startActivity(mapIntent)
        }
        else if (searchData=="OST Center"){
            val mapIntent= Intent(activity!!,MapActivity::class.java)
            mapIntent.putExtra("Key","5")
            startActivity(mapIntent)
        }

        else if (searchData=="DMC Center"){
            val mapIntent= Intent(activity!!,MapActivity::class.java)
            mapIntent.putExtra("Key","6")
            startActivity(mapIntent)
        }
        // Any FAQ question opens the FAQ screen
        else if (searchData=="What is HIV?" || searchData=="What is AIDS?" || searchData=="What is Tuberculosis (TB)?"||searchData=="Do all people with HIV have AIDS?"
            ||searchData=="How do people get infected with HIV?"||searchData=="Why the HIV/ AIDS epidemic is considered so serious?"||searchData=="Can I get HIV from getting a tattoo or through body piercing?"
            ||searchData=="How effective are latex condoms in preventing HIV?"||searchData=="How can I avoid being infected through sex?"||searchData=="I had sex with someone and the condom broke. I think I could be at risk for HIV? What should I do?"
            ||searchData=="How does a mother transmit HIV to her unborn child?"||searchData=="Can HIV be transmitted through breast-feeding and what can be done?"||searchData=="What is the window period?"
            ||searchData=="Can I get HIV from kissing on the cheek?"||searchData=="Can I get HIV from open-mouth kissing?"||searchData=="Can I get AIDS from sharing a cup or shaking hands with someone who has HIV or AIDS?" ||searchData=="Can HIV be transmitted through an insect bite?"
            ||searchData=="Is there a connection between HIV and other sexually transmitted infection?"||searchData=="Why is early and complete treatment of STI important?"||searchData=="What are Sexually Transmitted Infections? What are their symptoms in men & women?"
            ||searchData=="Is there a treatment available for HIV/AIDS?"||searchData=="Why should young people be concerned about HIV/AIDS?"||searchData=="Why is it important to tell people to fight AIDS & not people living with HIV/AIDS?" ||searchData=="What support can I give a person who is living with HIV/AIDS?"
            ||searchData=="How can we win the war against HIV/AIDS?"||searchData=="Can we assume responsibility in preventing HIV infection?"||searchData=="How is tuberculosis caused?" ||searchData=="What are the symptoms of tuberculosis?" ||searchData=="What is relation between TUBERCULOSIS AND HIV?"
            ||searchData=="Will I get HIV from anal sex?" ||searchData=="How can HIV transmission through blood transfusion be prevented?"
        ){
            // No arguments are passed, so FaqFragment opens in its default state rather than at
            // the tapped question.
            val fragment = FaqFragment()
            var fragmentManager: FragmentManager? = activity?.supportFragmentManager
            var fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
            fragmentTransaction?.commit()
        }

    }



}
