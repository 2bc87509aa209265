/*
 * For each string in listData, in order, adds an ItemSplashModel titled with that string whose
 * setIdNumbers value is the string's hashCode.
 */
package com.torvaren.photosquare.epoxy.controller

import com.airbnb.epoxy.EpoxyController
import com.torvaren.photosquare.ItemSplashModel

class Anim2Controller(private val listData: java.util.ArrayList<String>) :
    EpoxyController() {
    override fun buildModels() {
        listData.forEachIndexed { _, s ->
            ItemSplashModel().apply {
                val model = this
                model.setIdNumbers(s.hashCode())
                model.setTitle(s)
                this@Anim2Controller.add(model)
            }
        }
    }
}
