// Stand-in for Google's UMP ConsentForm (no consent service here): no form is ever available, so
// none is ever made; the type exists for the project's success callback.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
