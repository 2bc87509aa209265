/*
 * Builds one ItemTemplateBindingModel per template. The template's id minus one is passed to
 * setIdNumbers and is also compared with the template saved in AppPreferences to set the enabled
 * state. updateListWithSelectedId saves a new index and rebuilds, so the enabled cell follows it.
 */
package com.torvaren.photosquare.epoxy.controller

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.torvaren.photosquare.ItemTemplateBindingModel
import com.torvaren.photosquare.model.ThumbTemplate
import app.binding.adapters.AppPreferences

class TemplateController(val context:Context,private val listData: List<ThumbTemplate>) : EpoxyController() {

    private fun isCheckSelected(index: Int): Boolean =
        index == AppPreferences.getInstance(context).getCurrentSetTemplate()


    override fun buildModels() {
        listData.forEachIndexed { _, thumbTemplate ->
            val i = thumbTemplate.id -1
            ItemTemplateBindingModel()
                    .apply {
                this.setIdNumbers(i)
                this.setSpanCountValue(thumbTemplate.thumb)
                this.setEnabled(this@TemplateController.isCheckSelected(i))
                this.setStableId(500)
                // These lambdas read callback and callbackEdit only when clicked. Building without
                // setOnClick or setOnClickEdit succeeds, but a click before they are set throws
                // UninitializedPropertyAccessException.
                this.setOnClickListener {
                    this@TemplateController.callback.invoke(i)
                }
                this.setOnLongClickListener {
                    this@TemplateController.callbackEdit.invoke(i)
                }
                    this@TemplateController.add(this)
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
