/*
 * Builds one ItemSplashModel per string in listData, in list order, with the string as its title
 * and the string's hashCode passed to setIdNumbers.
 */
package com.torvaren.photosquare.epoxy.controller

import com.airbnb.epoxy.EpoxyController
import com.torvaren.photosquare.ItemSplashModel

class Anim1Controller(private val listData: java.util.ArrayList<String>) :
    EpoxyController() {
    override fun buildModels() {
        listData.forEachIndexed { _, s ->
            ItemSplashModel().apply {
                val model = this
                model.setIdNumbers(s.hashCode())
                model.setTitle(s)
                this@Anim1Controller.add(model)
            }
        }
    }
}
