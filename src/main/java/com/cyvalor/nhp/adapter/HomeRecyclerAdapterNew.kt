/*
 * Builds home-screen menu rows from a list of MoreDTO entries and turns a tap on one of the first
 * four rows into a fragment swap inside the hosting activity. onCreateViewHolder inflates
 * item_home, and the ViewHolder caches its views. onBindViewHolder then fills the title and icon,
 * applies the text size and colour scheme passed to the constructor, and attaches the click
 * handler. Before each swap the tapped entry's name is written to Sharedprefence so the opened
 * screen can read it. Two private helpers build stacked dialogs, and the second one opens the
 * phone dialer.
 */
package com.cyvalor.nhp.adapter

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
import androidx.recyclerview.widget.RecyclerView
import com.cyvalor.nhp.R
import com.cyvalor.nhp.fragment.FaqFragment
import com.cyvalor.nhp.fragment.GamePlayListFragment
import com.cyvalor.nhp.fragment.MediaJingleFragment
import com.cyvalor.nhp.fragment.SocialFragment
import com.cyvalor.nhp.model.models.menu.MoreDTO
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.squareup.picasso.Picasso

/**
 * colorId and fontSize are fixed for the adapter's lifetime, so every row gets the same styling.
 * Changing it means changing these fields and rebinding, or creating a new adapter.
 */
class HomeRecyclerAdapterNew (
    var context: FragmentActivity,
    var list : List<MoreDTO>?,var colorId:Int?,
    var fontSize:Int?,
    var sel:String

): RecyclerView.Adapter<HomeRecyclerAdapterNew.ViewHolder>()  {
    /**
     * Both dialogs are rebuilt on each show call, so these fields only point at the latest
     * instance, which is the one their close buttons dismiss.
     */
    internal lateinit var myDialog: Dialog
    internal lateinit var myDialog1: Dialog
    lateinit var sharedprefence : Sharedprefence

    /**
     * Visibility and styling are set again on every bind because holders are recycled and may
     * carry state from another row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvHomeTitle.visibility=View.VISIBLE
        setFontColor(colorId,fontSize,holder)
        // A null list or null entry yields null here through the safe calls instead of an index
        // lookup on a missing list.
        holder.tvHomeTitle.setText(list?.get(position)?.name)
        Picasso.with(context).load(list?.get(position)?.icon).into(holder.ivIcon)
        // The handler keys on the position captured at bind time: 0 opens FaqFragment, 1
        // MediaJingleFragment, 2 SocialFragment and 3 GamePlayListFragment, and any later row does
        // nothing. Each branch saves that row's name under its own preference. It then replaces
        // R.id.container and adds a back-stack entry named "HomeFragment", so Back returns to the
        // menu.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A fresh Sharedprefence is created on each tap and kept in the lateinit field.
                sharedprefence= Sharedprefence(context)
                if (position==0){
                    sharedprefence.faq = list?.get(0)?.name
                    val toolbarFragment = FaqFragment()
                    (this@HomeRecyclerAdapterNew.context as FragmentActivity).supportFragmentManager.beginTransaction().replace(
                        R.id.container,
                        toolbarFragment
                    ).addToBackStack("HomeFragment").commit()
                }
                if (position==1){
                    sharedprefence.media = list?.get(1)?.name
                    val toolbarFragment = MediaJingleFragment()
                    (this@HomeRecyclerAdapterNew.context as FragmentActivity).supportFragmentManager.beginTransaction().replace(
                        R.id.container,
                        toolbarFragment
                    ).addToBackStack("HomeFragment").commit()
                }
                if (position==2){
                    sharedprefence.social = list?.get(2)?.name
                    val toolbarFragment = SocialFragment()
                    (this@HomeRecyclerAdapterNew.context as FragmentActivity).supportFragmentManager.beginTransaction().replace(
                        R.id.container,
                        toolbarFragment
                    ).addToBackStack("HomeFragment").commit()
                }
                if (position==3){
                    sharedprefence.game = list?.get(3)?.name
                    val toolbarFragment = GamePlayListFragment()
                    (this@HomeRecyclerAdapterNew.context as FragmentActivity).supportFragmentManager.beginTransaction().replace(
                        R.id.container,
                        toolbarFragment
                    ).addToBackStack("HomeFragment").commit()
                }
            }
        })

    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself, and parent is passed
     * only for its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home,parent,false)
        return ViewHolder(view)
    }

    /**
     * list must be non-null by the time the RecyclerView asks for the count, since it is read with
     * a non-null assertion.
     */
    override fun getItemCount(): Int {
        return  list!!.size
    }

    /**
     * The lookups run once per inflated row, so binds reuse these references instead of searching
     * the view tree.
     */
    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val tvHomeTitle = itemView.findViewById<TextView>(R.id.tvHomeTitle)
        var ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.relativeLayout)
    }

    /**
     * Shows the first dialog with no title bar and a transparent window, so only the layout's own
     * shape is visible. Because it is not cancelable, Back and outside taps don't close it, and
     * only the close icon does. Tapping rlClickToll opens the second dialog on top while this one
     * stays open.
     */
    private fun showDialog() {
        myDialog= Dialog(context)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        myDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        myDialog.setContentView(R.layout.fragment_toll_free)
        myDialog.setTitle("Information about Centers")
        myDialog.setCancelable(false)

        val tvClose           = myDialog.findViewById(R.id.tvCloseToll) as ImageView
        val rlClickToll       = myDialog.findViewById(R.id.rlClickToll) as RelativeLayout

        tvClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
            }
        })

        rlClickToll.setOnClickListener(object:View.OnClickListener {

            override fun onClick(v: android.view.View?) {

                showDialogTollfree()
            }
        })
        myDialog.show()
    }

    /**
     * Builds the second dialog with the same non-cancelable, transparent style, and its tvClose is
     * the only way to close it. The heading shows the number, and Call fires ACTION_DIAL with that
     * number as a tel: URI. This opens the dialer prefilled but does not place the call.
     */
    private fun showDialogTollfree() {
        myDialog1= Dialog(context)
        myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog1.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        myDialog1.setContentView(R.layout.fragment_helpline)
        myDialog1.setCancelable(false)
        val rlCallToll = myDialog1.findViewById(R.id.rlDailog) as RelativeLayout
        val txtCall    = myDialog1.findViewById(R.id.tvOk) as TextView
        val txtHelp    = myDialog1.findViewById(R.id.tvHeadingText) as TextView
        val  txtclosedialog    = myDialog1.findViewById(R.id.tvClose) as TextView
        rlCallToll.setBackgroundColor(context.getResources().getColor(R.color.transparent))
        txtCall.setText("Call")
        txtHelp.setText("1097")
        txtHelp.setTextColor(Color.BLACK)
        // getDimension returns pixels already scaled for density, hence COMPLEX_UNIT_PX. Passing
        // the value as sp would scale it twice.
        context.resources?.getDimension(R.dimen.text_size_high_increase)?.let {
            txtHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }
        txtCall.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:1097")
                context.startActivity(intent)
            }
        })
        txtclosedialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                myDialog1.dismiss()
            }
        })
        myDialog1.show()
    }

    /**
     * Maps size 0, 1 and 2 to font_size_small_1, font_size_small_12 and text_size_small. It maps
     * colorID 1 to white text on btn_shape and colorID 2 to yellow text on btn_shape_black. For
     * example, size 2 with colorID 2 gives yellow text capped at two lines with an ellipsis. A
     * null or unmatched size or colour leaves the row's previous look untouched.
     */
    private fun setFontColor(colorID:Int?, size:Int?, holder:HomeRecyclerAdapterNew.ViewHolder ){

        when(size){

            0->{
                when(colorID){

                    1->{
                        holder.tvHomeTitle.setTextColor(Color.WHITE)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape)
                        holder.tvHomeTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.font_size_small_1)
                        )
                    }
                    2->{
                        holder.tvHomeTitle.setTextColor(Color.YELLOW)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape_black)
                        holder.tvHomeTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.font_size_small_1)
                        )

                    }
                }

            }
            1->{
                when(colorID){

                    1->{
                        holder.tvHomeTitle.setTextColor(Color.WHITE)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape)
                        holder.tvHomeTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.font_size_small_12)
                        )

                    }
                    2->{
                        holder.tvHomeTitle.setTextColor(Color.YELLOW)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape_black)
                        holder.tvHomeTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.font_size_small_12)
                        )
                    }

                }
            }
            2->{
                // Only the largest-size branch caps the line count, while the other sizes keep the
                // layout's own line settings.
                holder.tvHomeTitle.setMaxLines(2)
                holder.tvHomeTitle.setEllipsize(TextUtils.TruncateAt.END)
                when(colorID){
                    1->{
                        holder.tvHomeTitle.setTextColor(Color.WHITE)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape)
                        holder.tvHomeTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_small)
                        )
                    }
                    2->{
                        holder.tvHomeTitle.setTextColor(Color.YELLOW)
                        holder.relativeLayout.setBackgroundResource(R.drawable.btn_shape_black)
                        holder.tvHomeTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_small)
                        )

                    }

                }
            }

        }

    }
}
