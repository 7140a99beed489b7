/*
 * Shows menu entries from a list of MoreDTO items, each row with a title and an icon that Picasso
 * loads, styled by a shared colorId and fontSize. Tapping a row picks its destination by position:
 * most swap a fragment into R.id.container and add it to the back stack, and position 10 opens a
 * dialog instead. That dialog can open a second one on top of it with a button that opens the
 * phone dialer. The two dialogs live in the lateinit fields myDialog and myDialog1, and each is
 * rebuilt every time it is shown.
 */
package com.cyvalor.nhp.adapter

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvalor.nhp.R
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
import com.cyvalor.nhp.model.models.menu.MoreDTO
import com.cyvalor.nhp.ui.NotificationsFragment
import com.squareup.picasso.Picasso

/**
 * The context must be a FragmentActivity because row clicks use its supportFragmentManager.
 * colorId and fontSize apply to every row alike.
 */
class HomeMoreRecyclerAdapter(
    var context: FragmentActivity,
    var list: List<MoreDTO>?,
    var colorId: Int?,
    var fontSize: Int?
) : RecyclerView.Adapter<HomeMoreRecyclerAdapter.ViewHolder>() {


    /**
     * Assigned only inside showDialog, so reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var myDialog: Dialog
    /**
     * Assigned only inside showDialogTollfree, which is reached only from a tap inside the first
     * dialog.
     */
    internal lateinit var myDialog1: Dialog

    /**
     * The icon path and title come from the item at this position. The safe calls pass null along
     * when the list or the item is null.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val arr = list?.get(position)?.icon

        Log.e("Hiiiii----", "arr------" + list?.size)

        Log.e("Hiiiii----", "new------" + list?.size)

        holder.tvHomeTitle.visibility = View.VISIBLE
        // Styling is applied before the text is set. setFontColor may return early and leave the
        // layout's default look.
        setFontColor(colorId, fontSize, holder)
        holder.tvHomeTitle.text = list?.get(position)?.name
        Picasso.with(context).load(arr).into(holder.ivIcon)
        // The item position decides which screen or dialog is opened
        holder.itemView.setOnClickListener {

            // Positions outside 0 to 11 match no branch, so tapping those rows does nothing.
            when (position) {

                0 -> {
                    // replace removes whatever fragment is in the container. The back-stack entry
                    // lets Back return to the previous screen.
                    context.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, AboutFragment())
                        .addToBackStack("HomeFragment").commit()
                }

                1 -> {
                    context.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, RiskEvaluatorFragment())
                        .addToBackStack("HomeFragment").commit()
                }
                2 -> {
                    context.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, LocateFragment())
                        .addToBackStack("HomeFragment").commit()
                }

                3 -> {
                    context.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, MythsFactsFragment())
                        .addToBackStack("HomeFragment").commit()
                }
                4 -> {
                    context.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, FaqFragment())
                        .addToBackStack("HomeFragment").commit()
                }


                5 -> {
                    context.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, MediaJingleFragment())
                        .addToBackStack("HomeFragment").commit()
                }

                6 -> {
                    context.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, SocialFragment())
                        .addToBackStack("HomeFragment").commit()
                }

                7 -> {
                    context.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, GamePlayListFragment())
                        .addToBackStack("HomeFragment").commit()
                }
                8 -> {
                    context.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, SocialProtectionFragment())
                        .addToBackStack("HomeFragment").commit()
                }
                9 -> {
                    context.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, ActsFragment())
                        .addToBackStack("HomeFragment").commit()
                }
                10 -> {
                    // Only this position opens a dialog instead of a fragment.
                    showDialog()
                }

                11 -> {
                    context.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, NotificationsFragment())
                        .addToBackStack("HomeFragment").commit()
                }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_home_m, parent, false)
        )
    }

    override fun getItemCount(): Int {

        // The row count equals the list size.
        return list!!.size
    }

    /**
     * Builds a non-cancelable dialog, so Back and outside taps do not close it and only the close
     * icon dismisses it. The transparent window background lets the layout's own shape show.
     * Tapping rlClickToll opens the second dialog over this one without dismissing it.
     */
    private fun showDialog() {
        myDialog = Dialog(context)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        myDialog.setContentView(R.layout.fragment_toll_free)
        myDialog.setTitle("Information about Centers")
        myDialog.setCancelable(false)
        val rlClickToll = myDialog.findViewById<View>(R.id.rlClickToll) as RelativeLayout
        val tvCloseToll = myDialog.findViewById<View>(R.id.tvCloseToll) as ImageView
        tvCloseToll.setOnClickListener {
            myDialog.dismiss()
        }
        rlClickToll.setOnClickListener {
            showDialogTollfree()
        }

        myDialog.show()
    }

    /**
     * Turns fontSize 0, 1 or 2 into a dimension resource, then applies a theme by colorId: 1 gives
     * white text on btn_shape, and 2 gives yellow text on btn_shape_black. For example, fontSize 1
     * with colorId 2 gives yellow text sized by font_size_small_12 on the black shape. Any other
     * fontSize returns before the colour is touched, and any other colorId changes neither colour
     * nor size.
     */
    private fun setFontColor(colorId: Int?, fontSize: Int?, holder: ViewHolder) {

        // Holds a resource ID, not a size in pixels.
        var textSize: Int? = 0
        when (fontSize) {
            1 -> {
                textSize = R.dimen.font_size_small_12
            }
            2 -> {
                textSize = R.dimen.text_size_small
            }
            0 -> textSize = R.dimen.font_size_small_1
            else -> return
        }

        when (colorId) {
            1 -> {
                holder.tvHomeTitle.setTextColor(Color.WHITE)
                holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape)
                // getDimension returns pixels, so the unit must be COMPLEX_UNIT_PX to avoid
                // scaling the size twice.
                holder.tvHomeTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(
                        textSize!!
                    )
                )
            }
            2 -> {
                holder.tvHomeTitle.setTextColor(Color.YELLOW)
                holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape_black)
                holder.tvHomeTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(
                        textSize!!
                    )
                )

            }

        }

    }

    /**
     * Looks up the row's views once per inflated row, so rebinding does not search the view tree
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvHomeTitle = itemView.findViewById<TextView>(R.id.tvHomeTitle)
        var ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.relativeLayout)

    }

    /**
     * Reuses the helpline layout and fills its texts in code. ACTION_DIAL only opens the dialer
     * with the number filled in, so the user still places the call and no call permission is
     * needed. Closing dismisses only this dialog, and the first one is still open underneath.
     */
    private fun showDialogTollfree() {
        myDialog1 = Dialog(context)
        myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog1.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        myDialog1.setContentView(R.layout.fragment_helpline)

        myDialog1.setCancelable(false)

        val rlClickToll = myDialog1.findViewById<View>(R.id.rlDailog) as RelativeLayout
        val tvCall = myDialog1.findViewById<View>(R.id.tvOk) as TextView
        val tvNumber = myDialog1.findViewById<View>(R.id.tvHeadingText) as TextView
        val tvClose = myDialog1.findViewById<View>(R.id.tvClose) as TextView

        // Clears the container's background so only the dialog content shows against the
        // transparent window.
        rlClickToll.setBackgroundColor(context.resources.getColor(R.color.transparent))
        tvCall.text = "Call"
        tvNumber.text = "1097"
        // The number's colour and size are set here in code, whatever the layout defines.
        tvNumber.setTextColor(Color.BLACK)
        tvNumber.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.text_size_high_increase)
        )

        tvCall.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:1097")
            context.startActivity(intent)
        }
        tvClose.setOnClickListener {
            myDialog1.dismiss()
        }

        myDialog1.show()
    }
}
