/*
 * Builds the template grid and, unless the user is premium, inserts one ad cell ahead of the
 * template at a position taken from remote config. Each template cell is enabled when its index
 * equals the template saved in AppPreferences. updateListWithSelectedId saves a new index and
 * rebuilds, which moves that mark. Taps and long presses call callback and callbackEdit, which are
 * read only at click time. setOnClick and setOnClickEdit must therefore run before the first
 * click, or reading the lateinit property throws.
 */
package com.torvaren.photosquare.epoxy.controller

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.torvaren.photosquare.AdsItemGalleryBindingModel
import com.torvaren.photosquare.ItemGalleryTemplateModel
import com.torvaren.photosquare.model.ThumbTemplate
import com.tech.libAds.AdsSDK
import app.binding.BaseFrameBinding
import util.AdLoader
import app.binding.adapters.AppPreferences
import app.binding.adapters.RemoteConfigHelper
import kotlin.math.abs
import kotlin.math.min

class GalleryTemplateController(val context:Context,private val listData: List<ThumbTemplate>) : EpoxyController() {

    private fun isCheckSelected(index: Int): Boolean =
        index == AppPreferences.getInstance(context).getCurrentSetTemplate()


    override fun buildModels() {
        val pos = RemoteConfigHelper.photoTimestampAdPosition
        var position = 0
        try {
            // The config value is one-based and clamped to the last index: "3" gives 2, and "0"
            // gives abs(-1) = 1. With an empty list, size - 1 is -1, so no index matches and no ad
            // is added.
            position = min(abs(pos.toInt() - 1), listData.size - 1)
        } catch (e: NumberFormatException) {
            // keep the ad at the first position
        }
        listData.forEachIndexed { index, thumbTemplate ->
            if (!AdsSDK.isPremium && index == position) {
                AdsItemGalleryBindingModel().apply {
                    id("item_ads")
                    onBind { _, holder, _ ->
                        val root = holder.dataBinding as BaseFrameBinding
                        val binding = root.frameLayout
                        // Loading runs on every bind, so a recycled ad cell fetches into its frame
                        // again.
                        AdLoader.loadInto("spacing_screen_edit_photo_timestamp_2", binding)
                    }
                    this@GalleryTemplateController.add(this)
                }
            }

            val i = thumbTemplate.id -1
            ItemGalleryTemplateModel().apply {
                setIdNumbers(i)
                setSpanCountValue(thumbTemplate.thumb)
                setEnabled(this@GalleryTemplateController.isCheckSelected(i))
                setStableId(500)
                setOnClickListener {
                    this@GalleryTemplateController.callback.invoke(i)
                }
                setOnLongClickListener {
                    this@GalleryTemplateController.callbackEdit.invoke(i)
                }
                this@GalleryTemplateController.add(this)
            } }
    }
    fun setOnClick(callback: (Int) -> Unit) {
        this.callback = callback
    }

    fun setOnClickEdit(callbackEdit: (Int) -> Unit) {
        this.callbackEdit = callbackEdit
    }

    private lateinit var callback: (Int) -> Unit
    private lateinit var callbackEdit: (Int) -> Unit

    fun updateListWithSelectedId(index: Int) {
        AppPreferences.getInstance(context).setCurrentSetTemplate(index)
        requestModelBuild()
    }
}
