package com.torvaren.photosquare.model

/**
 * Which parts of a timestamp stamp are switched on: title, time, address, coordinates, the three
 * services, phone, text box and map.
 */
class OptionState(
    var isSelectedTitle: Boolean,
    var isSelectedTime: Boolean,
    var isSelectedAddress: Boolean,
    var isSelectedLatLog: Boolean,
    var isSelectedSv1: Boolean,
    var isSelectedSv2: Boolean,
    var isSelectedSv3: Boolean,
    var isSelectedPhoneNumber: Boolean,
    var isSelectedTextBox: Boolean,
    var isSelectedMap: Boolean
)
