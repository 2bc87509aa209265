/*
 * The dialog inflates its binding once, at construction, and sets up its window in init. It keeps
 * no other state, so callers simply show it and dismiss it around the ad.
 */
package com.tech.libAds.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.tech.libAds.databinding.DialogPrepairLoadingAdsBinding

/**
 * "Loading ads" dialog shown just before a full-screen ad: transparent window, not cancelable.
 */
class PrepareLoadingAdsDialog(context: Context) : Dialog(context) {
    private val binding = DialogPrepairLoadingAdsBinding.inflate(LayoutInflater.from(context))

    init {
        // requestWindowFeature must come before setContentView; called afterwards, it throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
