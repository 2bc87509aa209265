/*
 * Premium paywall screen. A Handler runnable reposts itself to scroll the benefit icons sideways
 * until onDestroy clears it. The buy button purchases the first in-app product from PurchaseSDK,
 * and the listener registered during setup restarts MainActivity in a fresh task when a purchase
 * completes. Restore and the two policy links hand off to PurchaseSDK and AppItems.openUri.
 */
package com.torvaren.photosquare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.IconAdapter;

import androidx.annotation.NonNull;

import app.gallery2.ConfirmActivity;

import com.android.billingclient.api.ProductDetails;
import com.torvaren.photosquare.R;
import com.tech.libPurchase.PurchaseListener;
import com.tech.libPurchase.PurchaseSDK;

import databinding.PremiumActivityBinding;

import app.binding.adapters.AppItems;

public class PremiumActivity extends ConfirmActivity {
    public PremiumActivityBinding binding;
    public Handler scrollHandler;

    public PremiumActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PremiumActivityBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.root);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, which stops the self-reposting
        // scroll runnable.
        super.onDestroy();
        // Stop the endless auto-scroll loop once the screen is gone
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }

    private void setupViews() {
        binding.benefitsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        IconAdapter iconAdapter = new IconAdapter(this);
        binding.benefitsList.setAdapter(iconAdapter);

        // The scroll starts before the purchase listener is registered, and both are set up once
        // from onCreate.
        startAutoScroll();

        setupPurchaseListener();

        binding.closeButton.setOnClickListener(this::onCloseClick);

        binding.buyButton.setOnClickListener(this::onBuyClick);

        SpannableString privacyPolicy = new SpannableString(getString(R.string.privacy_policy));
        // Underlines the whole label, from 0 to its length.
        privacyPolicy.setSpan(new UnderlineSpan(), 0, privacyPolicy.length(), 0);
        binding.privacyLink.setText(privacyPolicy);

        SpannableString termsOfService = new SpannableString(getString(R.string.terms_of_service));
        termsOfService.setSpan(new UnderlineSpan(), 0, termsOfService.length(), 0);
        binding.termsLink.setText(termsOfService);

        // A fixed price string shown with a strikethrough. It is not read from the store.
        SpannableString priceText = new SpannableString("$49.99");
        priceText.setSpan(new StrikethroughSpan(), 0, priceText.length(), 0);
        binding.priceText.setText(priceText);

        binding.privacyLink.setOnClickListener(this::openPrivacyPolicy);
        binding.termsLink.setOnClickListener(this::openTermsOfService);

        binding.restoreButton.setOnClickListener(PremiumActivity::onRestoreClick);
    }

    public void startAutoScroll() {
        // Created in onCreate, so it posts to the main thread's looper.
        scrollHandler = new Handler();
        int scrollSpeed = 2; // px per step
        // One step a frame: a 0 ms delay would repost the step on every pass of the message loop
        // and never let it go idle. It keeps going until onDestroy removes the callbacks.
        int scrollDelay = 16; // ms between steps

        Runnable scrollRunnable = new Runnable() {
            @Override
            public void run() {
                binding.benefitsList.scrollBy(scrollSpeed, 0);
                // Each step queues the next one. At 2 px every 16 ms the list moves about 125 px
                // per second.
                scrollHandler.postDelayed(this, scrollDelay);
            }
        };

        scrollHandler.postDelayed(scrollRunnable, scrollDelay);
    }

    public final void onCloseClick(View v) {
        finish();
    }

    private void onBuyClick(View v) {
        try {
            PurchaseSDK purchaseSDK = PurchaseSDK.INSTANCE;
            // Only the first in-app product is bought. An empty list throws
            // IndexOutOfBoundsException, which shows the "purchase unavailable" toast.
            ProductDetails itemInfor = purchaseSDK.getSkuListINAPFromStore().get(0);
            purchaseSDK.purchase(this, itemInfor);
        } catch (IndexOutOfBoundsException e) {
            Toast.makeText(this, getString(R.string.purchase_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    private void openPrivacyPolicy(View v) {
        // Opens the privacy policy page through AppItems.openUri.
        AppItems.openUri(this, "https://policy.example/privacy");
    }

    private void openTermsOfService(View v) {
        AppItems.openUri(this, "https://policy.example/terms");
    }

    /**
     * Static and ignores the view. Restoring is left entirely to PurchaseSDK.
     */
    public static void onRestoreClick(View v) {
        restorePurchase(v);
    }

    private static void restorePurchase(View v) {
        PurchaseSDK.INSTANCE.restorePurchase();
    }

    public final void setupPurchaseListener() {
        PurchaseListener purchaseListener = new PurchaseListener() {

            @Override
            public void onProductPurchased(@NonNull String orderId, @NonNull String originalJson) {
                Intent intent = new Intent(PremiumActivity.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK leaves a new MainActivity as the only
                // activity, so the home screen is rebuilt and hides the pro button once AdsSDK
                // reports premium.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void displayErrorMessage(@NonNull String message) {
                // No implementation
            }

            @Override
            public void onUserCancelBilling() {
                // No implementation
            }
        };
        // The listener is set on the PurchaseSDK singleton and refers to this activity, which it
        // finishes after a purchase.
        PurchaseSDK.INSTANCE.setPurchaseListener(purchaseListener);
    }
}
