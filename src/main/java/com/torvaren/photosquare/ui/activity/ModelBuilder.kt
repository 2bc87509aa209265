/*
 * Fills an Epoxy controller with one item per template and places a single ad item before the
 * entry at adPosition for non-premium users. Implementing the function type lets an instance serve
 * directly as the controller's build callback. A click on a template calls the activity's
 * onTemplateSelected.
 */
package com.torvaren.photosquare.ui.activity

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyController
import com.torvaren.photosquare.AdsItem2Model
import com.tech.libAds.AdsSDK
import app.binding.FrameContainerBinding
import epoxy.ItemTemplateStyle1EpoxyModel
import app.binding.adapters.AdManager

// Builds the template list, inserting an ad item at the given position for non-premium users.
class ModelBuilder(
    private val activity: ListTemplateActivity,
    private val adPosition: Int
) : (EpoxyController) -> Unit {

    override fun invoke(collector: EpoxyController) {
        val myList = activity.templates

        // The ad takes index adPosition and later templates shift by one. With adPosition 2 and
        // five templates, the order is t0, t1, ad, t2, t3, t4. An adPosition outside the list adds
        // no ad.
        myList.forEachIndexed { index, item ->
            if (!AdsSDK.isPremium && index == adPosition) {
                val adItem = AdsItem2Model()
                adItem.id("item_ads")
                adItem.onBind { model, holder, position -> bindAdsItem(model, holder, position) }
                collector.add(adItem)
            }

            val element = ItemTemplateStyle1EpoxyModel()
            element.id("template"+index)
            element.setContext(activity)
            element.setListTemplate(item)
            element.setStyleBuilder { activity.onTemplateSelected(item) }
            collector.add(element)
        }
    }

    companion object {
        @JvmStatic
        fun bindAdsItem(model: AdsItem2Model, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
            bindAdView(model, holder, position)
        }

        private fun bindAdView(model: AdsItem2Model, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
            // Assumes the ad layout uses FrameContainerBinding; any other binding throws
            // ClassCastException.
            val binding = holder.dataBinding as FrameContainerBinding
            val view = binding.root

            val bannerKey = "spacing_screen_list_template_in_list"

            AdManager.loadAd(bannerKey, view)
        }
    }
}
