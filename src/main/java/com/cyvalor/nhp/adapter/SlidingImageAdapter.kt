/*
 * Feeds a ViewPager with one page per slider entry, each showing the entry's image and a share
 * button. instantiateItem inflates the page and loads the picture into the view with Picasso. It
 * also fetches the same image as a bitmap with Glide; when that arrives, the bitmap is written as
 * a PNG to the app's external pictures directory and exposed through a FileProvider URI. Only then
 * is the share button's click listener attached. Pages are added to and removed from the container
 * directly, and the page view itself is the object that isViewFromObject compares.
 */
package com.cyvalor.nhp.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.FileProvider
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.models.ResponseSliderDTO
import com.squareup.picasso.Picasso

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Sliding image adapter corresponding to the slider view.
 *
 * @param context activity context.
 * @param imageModelArrayList slider list items.
 */
class SlidingImageAdapter(val context: Activity, private val imageModelArrayList: ArrayList<ResponseSliderDTO>) : PagerAdapter() {
    private val inflater: LayoutInflater
    private var IO_BUFFER_SIZE = 4 * 1024

    /**
     * This function for destroying the view object.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     *  This function return the total number of items .
     */
    override fun getCount(): Int {
        return imageModelArrayList.size
    }

    /**
     * This function for Creating item by inflating the layout and set data.
     */
    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        // attachToRoot is false so the container's layout params apply without attaching; the view
        // is added explicitly just before returning.
        val imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false)!!
        val imageView = imageLayout.findViewById(R.id.image) as ImageView
        Picasso.with(context).load(imageModelArrayList[position].image).into(imageView)
        val ivshare = imageLayout.findViewById(R.id.ivshare) as ImageView
        Glide.with(context)
            .asBitmap()
            .load(imageModelArrayList[position].image)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // Stays null if the output file cannot be opened, in which case the share
                    // intent is still built but carries no stream.
                    var bmpUri: Uri? = null
                    // Store image in the app's external pictures directory
                    val file = File(
                        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "share_image_" + System.currentTimeMillis().toString() + ".png"
                    )
                    try {
                        val out: FileOutputStream = FileOutputStream(file)
                        // PNG is lossless, so the quality argument of 90 has no effect on the
                        // output.
                        resource.compress(Bitmap.CompressFormat.PNG, 90, out)
                        try {
                            out.close()
                        } catch (e: IOException) {
                        }
                        // The authority string must match a FileProvider declared for the app,
                        // otherwise getUriForFile throws.
                        bmpUri = FileProvider.getUriForFile(
                            context,
                            "com.cyvalor.nhp.provider",
                            file
                        )
                    } catch (e: FileNotFoundException) {
                    }
                    Log.e("Hello", "----chechk---------------" + resource)
                    // The listener is attached only after the bitmap is saved, so until Glide
                    // finishes this code gives the share button no click handling.
                    ivshare.setOnClickListener {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, context.resources.getString(R.string.share_using
                        )
                        )
                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
                        shareIntent.type = "image/*"
                        // Lets the receiving app read the content URI for the duration of the
                        // share.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(Intent.createChooser(shareIntent, "Share Opportunity"))
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        // Index 0 inserts the page at the front of the container's children.
        view.addView(imageLayout, 0)
        return imageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the inflated layout as the key, so a plain equality check
        // matches a page to its view.
        return view == `object`
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    /**
     * Returning null means no adapter state is saved, matching the empty restoreState.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
