package com.torvaren.photosquare.model

/** A note added to a stamp: its row tag and its "title: text" content. */
data class AddNotesModel(val id: String, val content: String)
