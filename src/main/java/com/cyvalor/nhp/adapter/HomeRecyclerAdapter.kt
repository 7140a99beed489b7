/*
 * Builds the home menu as a RecyclerView list: each MoreDTO becomes an item_home card with its
 * name as text and its icon loaded by Picasso, styled by the adapter-wide font size and color
 * values. On bind, setFontColor applies the style, and a click listener keyed on the bound
 * position swaps the activity's R.id.container for one of four fragments after saving the tapped
 * name into Sharedprefence. The two dialog methods chain: the centers dialog from showDialog opens
 * the helpline dialog from showDialogTollfree when its inner area is tapped.
 */
package com.cyvalor.nhp.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.cyvalor.nhp.R
import com.cyvalor.nhp.fragment.AboutFragment
import com.cyvalor.nhp.fragment.LocateFragment
import com.cyvalor.nhp.fragment.MythsFactsFragment
import com.cyvalor.nhp.fragment.RiskEvaluatorFragment
import com.cyvalor.nhp.model.models.menu.MoreDTO
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.squareup.picasso.Picasso

/**
 * The list is nullable here, but getItemCount dereferences it with !!, so it must be non-null
 * whenever the RecyclerView asks for a count.
 */
class HomeRecyclerAdapter(var context: FragmentActivity, var list: List<MoreDTO>?, var colorId:  Int?, var fontSize:  Int?, var sel: String) : RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder>() {
    lateinit var sharedprefence: Sharedprefence
    private lateinit var myDialog: Dialog
    private lateinit var myDialog1: Dialog
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.tvHomeTitle.visibility = View.VISIBLE
        setFontColor(colorId, fontSize, holder)
        holder.tvHomeTitle.text = list?.get(position)?.name
        Picasso.with(context).load(list?.get(position)?.icon).into(holder.ivIcon)
        // A new Sharedprefence is made on every bind and the field keeps the last one, which all
        // click listeners then share.
        sharedprefence = Sharedprefence(context)
        holder.itemView.setOnClickListener {
            // Menu order in the list decides the target: 0 About, 1 risk evaluator, 2 locate, 3
            // myths and facts; a tap on position 4 or later matches no branch and does nothing.
            when (position) {
                0 -> {
                    val aboutFragment = AboutFragment()
                    // Reads the name from index 0 rather than from position, which is the same
                    // item only because this branch runs for position 0.
                    sharedprefence.about = list?.get(0)?.name
                    val ft: FragmentTransaction? =
                        context.supportFragmentManager?.beginTransaction()
                    // Replacing the container and adding the transaction to the back stack means
                    // the Back key pops the fragment and shows the home list again.
                    ft?.replace(R.id.container, aboutFragment)?.addToBackStack("HomeFragment")
                    ft?.commit()
                }
                1 -> {
                    sharedprefence.hivrisk = list?.get(1)?.name
                    val riskEvaluatorFragment = RiskEvaluatorFragment()
                    val ft: FragmentTransaction? =
                        context.supportFragmentManager?.beginTransaction()
                    ft?.replace(R.id.container, riskEvaluatorFragment)?.addToBackStack("HomeFragment")
                    ft?.commit()
                }
                2 -> {
                    sharedprefence.center = list?.get(2)?.name
                    val locateFragment = LocateFragment()
                    val ft: FragmentTransaction? =
                        context.supportFragmentManager?.beginTransaction()
                    ft?.replace(R.id.container, locateFragment)?.addToBackStack("HomeFragment")
                    ft?.commit()
                }
                3 -> {
                    sharedprefence.myth = list?.get(3)?.name
                    val mythsFactsFragment = MythsFactsFragment()
                    val ft: FragmentTransaction? =
                        context.supportFragmentManager?.beginTransaction()
                    ft?.replace(R.id.container, mythsFactsFragment)?.addToBackStack("HomeFragment")
                    ft?.commit()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Throws NullPointerException if the adapter was built with a null list.
        return list!!.size
    }

    /**
     * Builds a fresh Dialog on each call and stores it in myDialog, so the close listener
     * dismisses the dialog created by this call.
     */
    private fun showDialog() {
        myDialog = Dialog(context)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A ColorDrawable of 0 is a fully transparent color, so only the shape drawn by the layout
        // shows around the content.
        myDialog.getWindow()?.setBackgroundDrawable(
            ColorDrawable(
                 0
            )
        );
        myDialog.setContentView(R.layout.fragment_toll_free)
        myDialog.setTitle("Information about Centers")
        // With cancelable false, Back and outside touches do not close it; only the tvCloseToll
        // icon dismisses it.
        myDialog.setCancelable(false)
        val tvCloseToll = myDialog.findViewById(R.id.tvCloseToll) as ImageView
        val rlClickToll = myDialog.findViewById(R.id.rlClickToll) as RelativeLayout
        tvCloseToll.setOnClickListener { myDialog.dismiss() }
        // The helpline dialog opens on top while this dialog stays open underneath.
        rlClickToll.setOnClickListener { showDialogTollfree() }
        myDialog.show()
    }

    /**
     * Same setup as showDialog: no title bar, transparent window and not cancelable, so tvClose is
     * the only way out.
     */
    private fun showDialogTollfree() {
        myDialog1 = Dialog(context)
        myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog1.getWindow()?.setBackgroundDrawable(ColorDrawable( 0 ));
        myDialog1.setContentView(R.layout.fragment_helpline)
        myDialog1.setCancelable(false)
        val rlTollFree = myDialog1.findViewById(R.id.rlDailog) as RelativeLayout
        val tvTollFree = myDialog1.findViewById(R.id.tvOk) as TextView
        val tvTollNumber = myDialog1.findViewById(R.id.tvHeadingText) as TextView
        val tvCloseTollFree = myDialog1.findViewById(R.id.tvClose) as TextView
        rlTollFree.setBackgroundColor(context.resources.getColor(R.color.transparent))
        tvTollFree.setText("Call")
        tvTollNumber.setText("1097")
        tvTollNumber.setTextColor(Color.BLACK)
        val resources = context.resources
        // Guards the size change; when resources is null the number keeps the layout's text size.
        if (resources != null) {
            tvTollNumber.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_high_increase)
            )
        }
        tvTollFree.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            intent.data = Uri.parse("tel:1097")
            context.startActivity(intent)
        }
        tvCloseTollFree.setOnClickListener { myDialog1.dismiss() }
        myDialog1.show()
    }

    // fontSize selects the text dimension, colorId the light (1) or dark (2) button style
    private fun setFontColor(colorId: Int?, fontSize: Int?, holder: ViewHolder) {
        // The outer when picks the size resource and the inner when the colors. Example: fontSize
        // 2 with colorId 2 gives yellow text on btn_shape_black at text_size_small, capped to two
        // lines. A fontSize outside 0 to 2 or a colorId other than 1 or 2 sets nothing, so the
        // card keeps its layout defaults or the style from an earlier bind.
        when (fontSize) {
            0 -> {
                when (colorId) {
                    2 -> {
                        holder.tvHomeTitle.setTextColor(Color.YELLOW)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape_black)
                        holder.tvHomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.font_size_small_1)
                        )
                    }
                    1 -> {
                        holder.tvHomeTitle.setTextColor(Color.WHITE)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape)
                        holder.tvHomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.font_size_small_1)
                        )
                    }
                }
            }
            1 -> {
                when (colorId) {
                    2 -> {
                        holder.tvHomeTitle.setTextColor(Color.YELLOW)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape_black)
                        holder.tvHomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.font_size_small_12)
                        )
                    }
                    1 -> {
                        holder.tvHomeTitle.setTextColor(Color.WHITE)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape)
                        holder.tvHomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.font_size_small_12)
                        )
                    }
                }
            }
            2 -> {
                // Only this branch sets maxLines and ellipsize, and nothing in this adapter resets
                // them, so long names end in an ellipsis after two lines only at this size.
                holder.tvHomeTitle.maxLines = 2
                holder.tvHomeTitle.ellipsize = TextUtils.TruncateAt.END
                when (colorId) {
                    2 -> {
                        holder.tvHomeTitle.setTextColor(Color.YELLOW)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape_black)
                        holder.tvHomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.text_size_small)
                        )
                    }
                    1 -> {
                        holder.tvHomeTitle.setTextColor(Color.WHITE)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape)
                        holder.tvHomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.text_size_small)
                        )
                    }
                }
            }

        }
    }

    /**
     * Looks up the three views once when an item is inflated, so each bind reuses the stored
     * references without searching the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvHomeTitle: TextView = itemView.findViewById(R.id.tvHomeTitle)
        var ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.relativeLayout)

    }


}
