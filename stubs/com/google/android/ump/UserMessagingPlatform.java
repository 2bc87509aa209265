// Stand-in for Google's UMP UserMessagingPlatform: no consent service here. A consent info update
// succeeds; no consent form is available, so loadConsentForm reports a FormError ("no form").
// Both answer on the main thread, as the real SDK does.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return (activity, params, onSuccess, onFailure) ->
                new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        FormError noForm = new FormError(FormError.ErrorCode.INVALID_OPERATION, "no form: no consent service here");
        new Handler(Looper.getMainLooper()).post(() -> onFailure.onConsentFormLoadFailure(noForm));
    }
}
