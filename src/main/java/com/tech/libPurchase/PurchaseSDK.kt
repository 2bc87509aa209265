/*
 * Tracks Google Play Billing purchases and mirrors the resulting premium flag into ad handling and
 * MMKV storage. init restores the stored flag, records the subscription and in-app product ids,
 * then connects the billing client. Once setup finishes it checks owned purchases and, if setup
 * succeeded, loads product details into the public lists and private maps. purchase starts a
 * billing flow only after both product queries have completed, and the update listener passes each
 * returned purchase to handlePurchase. Callback-based billing queries are wrapped in
 * suspendCancellableCoroutine and awaited one after another on IO coroutines, and all state lives
 * in this singleton, so init has to run first.
 */
package com.tech.libPurchase

import kotlinx.coroutines.Dispatchers

import android.app.Activity
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.tech.libAds.AdsSDK
import com.tencent.mmkv.MMKV

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Single shared instance whose fields are read and written from billing callbacks, IO coroutines
 * and public callers alike.
 */
object PurchaseSDK {
    /**
     * Built lazily by requireBillingClient; consumePurchase, handlePurchase, purchaseProduct and
     * subscribeProduct use it directly, so by then it must already exist.
     */
    private lateinit var billingClient: BillingClient
    /**
     * In-memory premium flag, kept in step with AdsSDK and the MMKV entry by setAppPremium and
     * handlePurchase.
     */
    private var isPurchased = false
    /**
     * MMKV key for the persisted premium flag, read back in init so ads know the state before
     * billing connects.
     */
    private const val keyPremium = "key.premium"
    /**
     * Receives purchase and cancel events; while it is null those events are simply dropped.
     */
    var purchaseListener: PurchaseListener? = null
    /**
     * Product ids passed to init; they decide which products are queried and which owned products
     * count toward premium.
     */
    private val listSubsIds = mutableListOf<String>()
    private val listInAppIds = mutableListOf<String>()
    /**
     * Public lists that are cleared and refilled on each product-details callback; a purchase flow
     * refuses to launch while its matching list is empty.
     */
    val skuListINAPFromStore = mutableListOf<ProductDetails>()
    val skuListSubsFromStore = mutableListOf<ProductDetails>()
    /**
     * Keyed by productId; a later query overwrites entries with the same id but does not remove
     * ids missing from the new result.
     */
    private val skuDetailsINAPMap = mutableMapOf<String, ProductDetails>()
    private val skuDetailsSubsMap = mutableMapOf<String, ProductDetails>()
    /**
     * Becomes true only when both product queries have resumed with true; it gates purchaseProduct
     * and subscribeProduct.
     */
    private var isQueryProductComplete = false
    /**
     * Purchases currently considered owned, filled by handlePurchase and the verify queries, and
     * consumed by resetIAP.
     */
    private val listPurchased = mutableSetOf<Purchase>()

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        when {
            // Only an OK result with at least one purchase is processed; an OK result with a null
            // or empty list falls through to the empty branch.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty() -> {
                purchases.forEach { purchase ->
                    handlePurchase(purchase)
                }
            }

            // Cancellation is forwarded to the listener; every other response code is ignored
            // here.
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                purchaseListener?.onUserCancelBilling()
            }

            else -> {
            }
        }
    }

    /**
     * Updates memory, ads and storage together so the three never disagree after a verify or
     * restore pass.
     */
    private fun setAppPremium(purchased: Boolean) {
        isPurchased = purchased
        AdsSDK.setPremiumApp(isPurchased)
        MMKV.defaultMMKV().encode(keyPremium, isPurchased)
    }

    fun init(listSUBSIds: List<String>, listINAPPIds: List<String>) {
        // init Firebase
        FirebaseApp.initializeApp(AdsSDK.mApp)
        // decodeBool yields false when the key has never been written, so a fresh install starts
        // non-premium.
        isPurchased = MMKV.defaultMMKV().decodeBool(keyPremium)
        AdsSDK.setPremiumApp(isPurchased)

        listSubsIds.clear()
        listSubsIds.addAll(listSUBSIds)
        listInAppIds.clear()
        listInAppIds.addAll(listINAPPIds)

        // Product ids are stored before connecting because the setup callback immediately queries
        // with them.
        requireBillingClient().startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
            }

            // Ownership is checked whatever the response code, but product details are loaded only
            // on OK, so after a failed setup isQueryProductComplete stays false and purchases
            // cannot launch.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                verifyPurchased()
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductsFromStore()
                }
            }
        })
    }

    /**
     * The update listener is attached at build time so that results of launchBillingFlow reach
     * purchasesUpdatedListener; enablePendingPurchases is required by the billing library before
     * build.
     */
    private fun requireBillingClient(): BillingClient {
        if (!::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(AdsSDK.mApp)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        }
        return billingClient
    }

    fun purchase(
        activity: Activity, productDetails: ProductDetails?
    ) {
        // A null product is ignored silently; otherwise the product type picks the subscription or
        // one-time flow.
        if (productDetails == null) return
        if (productDetails.productType == BillingClient.ProductType.SUBS) {
            subscribeProduct(activity, productDetails)
        } else {
            purchaseProduct(activity, productDetails)
        }
    }

    /***
     * This function is used to reset purchase
     */

    fun resetIAP(activity: Activity, isPurchased: Boolean) {
        // Nothing happens unless the caller passes true; the parameter shadows the field of the
        // same name. Each owned purchase is consumed, and every successful consume triggers
        // verifyPurchased, which rewrites the premium flag from a fresh store query.
        if (isPurchased) {
            Toast.makeText(activity, "If package is sub please remove it in ChPlay.", Toast.LENGTH_SHORT).show()
            listPurchased.forEach {
                consumePurchase(it)
            }
        }
    }

    private fun consumePurchase(purchase: Purchase) {
        val data = purchase.orderId
        try {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // After an OK consume, re-verifying makes the stored premium flag follow what the
            // store now reports as owned.
            billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    verifyPurchased()
                }
            }
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        if (!purchase.orderId.isNullOrEmpty()) {
            // The listener hears about every purchase that has an order id, including pending
            // ones, before its state is checked.
            purchaseListener?.onProductPurchased(purchase.orderId!!, purchase.originalJson)
        }
        // Only completed purchases grant premium; any other state removes the purchase from the
        // owned set without clearing the flag.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            listPurchased.add(purchase)
            isPurchased = true
            MMKV.defaultMMKV().encode(keyPremium, isPurchased)
            AdsSDK.setPremiumApp(isPurchased)
            // Google Play refunds purchases that stay unacknowledged for three days, so completed
            // purchases are acknowledged once here.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    billingResult.toString()
                }
            }
        } else {
            listPurchased.remove(purchase)
        }
    }

    /**
     * Returns the store's formatted price, or an empty string for null, missing offers or any
     * exception.
     */
    fun getPrice(productDetails: ProductDetails?): String {
        if (productDetails == null) return ""
        return try {
            if (productDetails.productType == BillingClient.ProductType.SUBS) {
                getPriceSub(productDetails)
            } else {
                getPriceInApp(productDetails)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    private fun getPriceInApp(productDetails: ProductDetails?): String {
        if (productDetails == null) return ""
        // Non-subscription products carry a single one-time offer; its absence yields an empty
        // string.
        return productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
    }

    private fun getPriceSub(productDetails: ProductDetails?): String {
        if (productDetails == null) return ""
        val offers = productDetails.subscriptionOfferDetails
        if(offers.isNullOrEmpty()) return ""
        return try {
            // Uses the first offer's first pricing phase, so if that offer starts with a trial
            // phase, the trial's price is returned instead of the recurring one.
            val offerDetails = offers[0]
            offerDetails.pricingPhases.pricingPhaseList[0].formattedPrice
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /******** query product ********/


    private fun queryProductsFromStore() {
        // In-app products are queried first, then subscriptions; both must resume with true for
        // the gate to open.
        CoroutineScope(Dispatchers.IO).launch {
            val isQueryINAppComplete = queryInApp()
            val isQuerySUBSComplete = querySubs()
            isQueryProductComplete = isQueryINAppComplete && isQuerySUBSComplete
        }
    }

    private suspend fun querySubs(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (listSubsIds.isEmpty()) {
                // With no subscription ids there is nothing to fetch, so this counts as complete
                // and does not block in-app purchases.
                continuation.resume(true)
                return@suspendCancellableCoroutine
            }
            val cart = mutableListOf<QueryProductDetailsParams.Product>()
            listSubsIds.forEach {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                cart.add(product)
            }
            if (cart.isEmpty()) {
                continuation.resume(true)
                return@suspendCancellableCoroutine
            }

            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(cart)
                .build()
            // The list is replaced and the query counts as complete whatever the response code; on
            // an error the result is usually empty, and the empty-list check in subscribeProduct
            // then blocks the flow.
            requireBillingClient().queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsResult ->
                skuListSubsFromStore.clear()
                skuListSubsFromStore.addAll(productDetailsResult)
                productDetailsResult.forEach {
                    skuDetailsSubsMap[it.productId] = it
                }
                // runCatching guards against a resume on a continuation that has already resumed;
                // the event suffix 1 marks a delivered result and 2 a coroutine that was no longer
                // active.
                if (continuation.isActive) {
                    runCatching { continuation.resume(true) }
                    Firebase.analytics.logEvent("querySubs_1_${billingResult.debugMessage}",null)
                } else {
                    Firebase.analytics.logEvent("querySubs_2_${billingResult.debugMessage}",null)
                }

            }

        }
    }

    /**
     * Same pattern as querySubs, for one-time products and the in-app list and map.
     */
    private suspend fun queryInApp(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (listInAppIds.isEmpty()) {
                continuation.resume(true)
                return@suspendCancellableCoroutine
            }
            val cart = mutableListOf<QueryProductDetailsParams.Product>()
            listInAppIds.forEach {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                cart.add(product)
            }
            if (cart.isEmpty()) {
                continuation.resume(true)
                return@suspendCancellableCoroutine
            }

            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(cart)
                .build()

            requireBillingClient().queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsResult ->
                skuListINAPFromStore.clear()
                skuListINAPFromStore.addAll(productDetailsResult)
                productDetailsResult.forEach {
                    skuDetailsINAPMap[it.productId] = it
                }
                if (continuation.isActive) {
                    runCatching { continuation.resume(true) }
                    Firebase.analytics.logEvent("queryInApp_1_${billingResult.debugMessage}",null)
                } else {
                    Firebase.analytics.logEvent("queryInApp_2_${billingResult.debugMessage}",null)
                }
            }
        }
    }

    private fun purchaseProduct(activity: Activity, productDetails : ProductDetails) {
        // Returns silently until product details are loaded; the outcome of the launched flow
        // arrives through purchasesUpdatedListener, not through the returned result.
        if (!isQueryProductComplete || skuListINAPFromStore.isEmpty()) {
            return
        }

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    private fun subscribeProduct(activity: Activity, productDetails : ProductDetails) {
        // Same readiness check as purchaseProduct, against the subscription list.
        if (!isQueryProductComplete || skuListSubsFromStore.isEmpty()) {
            return
        }

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                // Subscriptions use the first offer token that is available.
                .setOfferToken(
                    productDetails.subscriptionOfferDetails?.firstNotNullOfOrNull { offer -> offer.offerToken }
                        ?: ""
                )
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /******** Current state ********/

    private fun verifyPurchased() {
        // Subscriptions are checked first, then in-app; premium is true if either is owned. This
        // overwrites the flag, so a store answer can clear a locally stored true.
        CoroutineScope(Dispatchers.IO).launch {
            val isSubscribed = verifySubs()
            val isBuyINApp = verifyInApp()
            setAppPremium(isSubscribed || isBuyINApp)
        }
    }

    /**
     * With no subscription ids it resumes false. Otherwise it flattens the product ids of every
     * owned subscription and checks for overlap: ids [a, b] and purchases holding [c] and [b] give
     * [c, b], so the result is true.
     */
    private suspend fun verifySubs(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (listSubsIds.isEmpty()) {
                runCatching { continuation.resume(false) }
                return@suspendCancellableCoroutine
            }
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            requireBillingClient().queryPurchasesAsync(params) { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val listPurchasedSubs = mutableListOf<String>()
                    list.forEach {
                        listPurchasedSubs.addAll(it.products)
                    }
                    val isSubscribed = listSubsIds.any { listPurchasedSubs.contains(it) }
                    if (continuation.isActive) {
                        runCatching { continuation.resume(isSubscribed) }
                        Firebase.analytics.logEvent("verifySubs_1_${billingResult.responseCode}",null)
                    } else {
                        Firebase.analytics.logEvent("verifySubs_2_${billingResult.responseCode}",null)
                    }
                    // The owned set is synced after resuming: completed purchases are added and
                    // others removed.
                    list.forEach {
                        if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            listPurchased.add(it)
                        } else {
                            listPurchased.remove(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The history result itself is ignored; once the history query returns, verifySubs runs in a
     * new coroutine and its current-ownership answer becomes the result.
     */
    private suspend fun verifySubsHistory(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (listSubsIds.isEmpty()) {
                runCatching { continuation.resume(false) }
                return@suspendCancellableCoroutine
            }
            val params = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            requireBillingClient().queryPurchaseHistoryAsync(params) { _, _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    if (continuation.isActive) {
                        continuation.resume(verifySubs())
                    }
                }
            }
        }
    }

    /**
     * Mirror of verifySubs for one-time products, using the in-app id list.
     */
    private suspend fun verifyInApp(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (listInAppIds.isEmpty()) {
                runCatching { continuation.resume(false) }
                return@suspendCancellableCoroutine
            }
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            requireBillingClient().queryPurchasesAsync(params) { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val listPurchasedInApp = mutableListOf<String>()
                    list.forEach {
                        listPurchasedInApp.addAll(it.products)
                    }
                    val isBuyINApp = listInAppIds.any { listPurchasedInApp.contains(it) }
                    if (continuation.isActive) {
                        runCatching { continuation.resume(isBuyINApp) }
                        Firebase.analytics.logEvent("verifyInApp_1_${billingResult.responseCode}",null)
                    } else {
                        Firebase.analytics.logEvent("verifyInApp_2_${billingResult.responseCode}",null)
                    }
                    list.forEach {
                        if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            listPurchased.add(it)
                        } else {
                            listPurchased.remove(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of verifySubsHistory for one-time products; the answer comes from verifyInApp after
     * the history query returns.
     */
    private suspend fun verifyInAppHistory(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (listInAppIds.isEmpty()) {
                runCatching { continuation.resume(false) }
                return@suspendCancellableCoroutine
            }
            val params = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            requireBillingClient().queryPurchaseHistoryAsync(params) { _, _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    if (continuation.isActive) {
                        continuation.resume(verifyInApp())
                    }
                }
            }
        }
    }
    /**
     * Public restore entry point: runs the subscription and in-app history checks one after
     * another and stores their combined result as the premium flag.
     */
    fun restorePurchase() {
        CoroutineScope(Dispatchers.IO).launch {
            val isPurchasedHistorySub = verifySubsHistory()
            val isPurchasedHistoryInApp = verifyInAppHistory()
            setAppPremium(isPurchasedHistorySub || isPurchasedHistoryInApp)
        }
    }
}
