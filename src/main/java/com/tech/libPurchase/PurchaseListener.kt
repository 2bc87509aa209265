package com.tech.libPurchase

/** Purchase events reported by PurchaseSDK. */
interface PurchaseListener {
    fun onProductPurchased(orderId: String, originalJson: String)
    fun displayErrorMessage(message: String)
    fun onUserCancelBilling()
}
