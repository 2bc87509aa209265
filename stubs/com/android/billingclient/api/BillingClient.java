// Stand-in for Play Billing's BillingClient (PBL 6 shape): no app store here, so the app stays
// unpaid. Setup succeeds; product queries find nothing; purchase queries return only what a test
// gave with givePurchaseForTest; launchBillingFlow answers ITEM_UNAVAILABLE and buys nothing.
// Every answer comes on the main thread. No start, setting, date or property can make it paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    // The store's side, shared by every client in the process: purchase token -> {type, purchase}.
    private static final Map<String, Object[]> OWNED = new LinkedHashMap<>();
    private static final List<PurchasesUpdatedListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile String packageName = "";

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        packageName = context.getPackageName();
        if (listener != null) LISTENERS.add(listener);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static List<Purchase> owned(String productType) {
        List<Purchase> list = new ArrayList<>();
        synchronized (OWNED) {
            for (Object[] entry : OWNED.values()) {
                if (entry[0].equals(productType)) list.add((Purchase) entry[1]);
            }
        }
        return list;
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        post(() -> listener.onProductDetailsResponse(
                result(BillingResponseCode.OK, "no app store here: no products"), new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> list = owned(params.getProductType());
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), list));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase p : owned(params.getProductType())) records.add(new PurchaseHistoryRecord(p));
        post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result(BillingResponseCode.ITEM_UNAVAILABLE, "no app store here: nothing can be bought");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean known;
        synchronized (OWNED) {
            Object[] entry = OWNED.get(params.getPurchaseToken());
            known = entry != null;
            if (known) entry[1] = ((Purchase) entry[1]).acknowledgedCopy();
        }
        BillingResult r = known ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "unknown purchase token");
        post(() -> listener.onAcknowledgePurchaseResponse(r));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        boolean known;
        synchronized (OWNED) {
            known = OWNED.remove(token) != null;
        }
        BillingResult r = known ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "unknown purchase token");
        post(() -> listener.onConsumeResponse(r, token));
    }

    /**
     * TEST ONLY: the one way to make the stand-in store paid. Records a PURCHASED, not yet
     * acknowledged purchase of productId (productType is ProductType.INAPP or SUBS) that later
     * queries return, and delivers it to every client's PurchasesUpdatedListener on the main
     * thread. App code must never call this.
     */
    public static Purchase givePurchaseForTest(String productId, String productType) {
        String token = "test-token-" + UUID.randomUUID();
        Purchase purchase = new Purchase("GPA.TEST-" + UUID.randomUUID(), packageName, productId,
                System.currentTimeMillis(), token, false);
        synchronized (OWNED) {
            OWNED.put(token, new Object[]{productType, purchase});
        }
        BillingResult ok = result(BillingResponseCode.OK, "");
        for (PurchasesUpdatedListener l : LISTENERS) {
            post(() -> l.onPurchasesUpdated(ok, Collections.singletonList(purchase)));
        }
        return purchase;
    }

    /** TEST ONLY: givePurchaseForTest(productId, ProductType.INAPP). */
    public static Purchase givePurchaseForTest(String productId) {
        return givePurchaseForTest(productId, ProductType.INAPP);
    }

    /** TEST ONLY: forgets every given purchase and every registered listener (between tests). */
    public static void resetForTest() {
        synchronized (OWNED) {
            OWNED.clear();
        }
        LISTENERS.clear();
    }
}
