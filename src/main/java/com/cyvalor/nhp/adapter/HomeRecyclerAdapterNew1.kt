/*
 * Shows home menu entries, each a title with a remotely loaded icon, and turns a tap into
 * navigation chosen by the row's position. onBindViewHolder styles the row through setFontColor,
 * fills it from the MoreDTO at that position and sets the click handler. For positions 0, 1 and 3
 * the handler stores the entry's name in Sharedprefence and swaps a fragment into R.id.container
 * with a back stack entry; position 2 opens a dialog instead. That dialog can open a second dialog
 * that offers to dial a number, so showDialogTollfree is only reached from inside showDialog.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvalor.nhp.R
import com.cyvalor.nhp.fragment.ActsFragment
import com.cyvalor.nhp.fragment.SocialProtectionFragment
import com.cyvalor.nhp.model.models.menu.MoreDTO
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.ui.NotificationsFragment
import com.squareup.picasso.Picasso

/**
 * colorId and fontSize are fixed for the adapter and pick the colour, background and text size of
 * every row. getItemCount reads list with !!, so list must be non-null before the adapter is
 * attached.
 */
class HomeRecyclerAdapterNew1(
        var context: FragmentActivity,
        var list: List<MoreDTO>?,
        var colorId: Int?,
        var fontSize: Int?,
        var sel: String
) : RecyclerView.Adapter<HomeRecyclerAdapterNew1.ViewHolder>() {
    /**
     * Recreated from context on each bind; click handlers write the tapped entry's name into it
     * before navigating.
     */
    lateinit var sharedprefence: Sharedprefence
    /**
     * Reassigned on every showDialog call; the close listener reads this property, so it dismisses
     * whichever dialog was assigned last.
     */
    internal lateinit var myDialog: Dialog
    /**
     * Reassigned on every showDialogTollfree call and read by that dialog's close listener.
     */
    internal lateinit var myDialog1: Dialog

    /**
     * Styling runs before the title is set. The click lambda captures position at bind time, so
     * the branch taken depends on the index the row had when it was bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.tvHomeTitle.visibility = View.VISIBLE
        setFontColor(colorId, fontSize, holder)
        holder.tvHomeTitle.text = list?.get(position)?.name
        // Picasso loads the icon URL asynchronously into ivIcon; a recycled holder gets a new
        // request for the current row.
        Picasso.with(context).load(list?.get(position)?.icon).into(holder.ivIcon)
        sharedprefence = Sharedprefence(context)
        holder.itemView.setOnClickListener {
            // Routing is by index, not by entry content: 0 opens SocialProtectionFragment, 1
            // ActsFragment, 2 the dialog and 3 NotificationsFragment. Any other index does nothing
            // on tap.
            if (position == 0) {

                val socpro = list?.get(0)?.name
                sharedprefence.socpro = socpro
                val fragment: Fragment = SocialProtectionFragment()
                val fragmentManager = context.supportFragmentManager
                val ft = fragmentManager?.beginTransaction()
                // The back stack entry named HomeFragment lets back navigation return to the
                // screen that holds this list.
                ft?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
                ft?.commit()
            } else if (position == 1) {
                val act = list?.get(1)?.name;
                // The title of entry 1 is stored under hivaid before ActsFragment replaces the
                // current fragment.
                sharedprefence.hivaid = act
                val fragment: Fragment = ActsFragment()
                val fragmentManager = context.supportFragmentManager
                val ft = fragmentManager?.beginTransaction()
                ft?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
                ft?.commit()
            } else if (position == 2) {

                showDialog()
            } else if (position == 3) {
                val noti = list?.get(3)?.name;
                sharedprefence.noti = noti
                val fragment: Fragment = NotificationsFragment()
                val fragmentManager = context.supportFragmentManager
                val ft = fragmentManager?.beginTransaction()
                ft?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
                ft?.commit()
            }
        }
    }

    /**
     * The row is inflated without attaching it to parent, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_home, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvHomeTitle: TextView = itemView.findViewById(R.id.tvHomeTitle)
        var ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.relativeLayout)
    }


    /**
     * Builds a fresh, untitled dialog from fragment_toll_free with a transparent window
     * background. It is not cancelable, so only the close icon dismisses it. Tapping rlClickToll
     * stacks the second dialog on top without closing this one.
     */
    private fun showDialog() {
        myDialog = Dialog(context)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
        )
        myDialog.setContentView(R.layout.fragment_toll_free)
        myDialog.setTitle("Information about Centers")
        myDialog.setCancelable(false)

        // These casts throw if the layout lacks the id or holds a different view type.
        val tvClose = myDialog.findViewById(R.id.tvCloseToll) as ImageView
        val tvCall = myDialog.findViewById(R.id.rlClickToll) as RelativeLayout

        tvClose.setOnClickListener {
            myDialog.dismiss()
        }
        tvCall.setOnClickListener {
            showDialogTollfree()

        }


        myDialog.show()
    }

    /**
     * Fills the fragment_helpline layout with the number 1097 as its heading and Call as its
     * confirm text. Because it is not cancelable, only tvClose dismisses it.
     */
    private fun showDialogTollfree() {
        myDialog1 = Dialog(context)
        myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog1.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
        )
        myDialog1.setContentView(R.layout.fragment_helpline)
        myDialog1.setCancelable(false)
        val linearLayout = myDialog1.findViewById(R.id.rlDailog) as RelativeLayout

        val tvCall = myDialog1.findViewById(R.id.tvOk) as TextView
        val tvNo = myDialog1.findViewById(R.id.tvHeadingText) as TextView
        val tvClose = myDialog1.findViewById(R.id.tvClose) as TextView

        linearLayout.setBackgroundColor(context.resources.getColor(R.color.transparent))
        tvCall.setText("Call")
        tvNo.setText("1097")
        tvNo.setTextColor(Color.BLACK)
        // The size is given in pixels because getDimension has already converted the dimension
        // resource to pixels.
        tvNo.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.text_size_high_increase)
        )
        tvCall.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
            // the user still places the call. This dialog stays open afterwards.
            var intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:1097");
            context.startActivity(intent);
        }
        tvClose.setOnClickListener {
            myDialog1.dismiss()
        }

        myDialog1.show()
    }

    /**
     * fontSize picks the dimension: 0 gives font_size_small_1, 1 gives font_size_small_12 and 2
     * gives text_size_small. colorId picks white text on btn_shape or yellow on btn_shape_black.
     * Any other value, including null, leaves that part of the row as the layout or an earlier
     * bind left it. For example, fontSize 2 with colorId 2 gives yellow text at most two lines
     * long, ellipsized, on btn_shape_black at text_size_small.
     */
    private fun setFontColor(
            colorId: Int?,
            fontSize: Int?,
            holder: ViewHolder
    ) {
        when (fontSize) {
            1 -> when (colorId) {
                1 -> {
                    holder.tvHomeTitle.setTextColor(Color.WHITE)
                    holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape)
                    holder.tvHomeTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.font_size_small_12)
                    )
                }
                2 -> {
                    holder.tvHomeTitle.setTextColor(Color.YELLOW)
                    holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape_black)
                    holder.tvHomeTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.font_size_small_12)
                    )
                }
            }
            2 -> {
                // Only the size-2 branch caps the title at two lines with a trailing ellipsis.
                holder.tvHomeTitle.maxLines = 2
                holder.tvHomeTitle.ellipsize = TextUtils.TruncateAt.END
                when (colorId) {
                    1 -> {
                        holder.tvHomeTitle.setTextColor(Color.WHITE)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape)
                        holder.tvHomeTitle.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                context.resources.getDimension(R.dimen.text_size_small)
                        )
                    }
                    2 -> {
                        holder.tvHomeTitle.setTextColor(Color.YELLOW)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape_black)
                        holder.tvHomeTitle.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                context.resources.getDimension(R.dimen.text_size_small)
                        )
                    }
                }
            }
            0 -> when (colorId) {
                1 -> {
                    holder.tvHomeTitle.setTextColor(Color.WHITE)
                    holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape)
                    holder.tvHomeTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.font_size_small_1)
                    )
                }
                2 -> {
                    holder.tvHomeTitle.setTextColor(Color.YELLOW)
                    holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape_black)
                    holder.tvHomeTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.font_size_small_1)
                    )
                }
            }
        }
    }

}
