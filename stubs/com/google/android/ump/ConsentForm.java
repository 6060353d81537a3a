// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry here serves:
// a consent form and its dismiss listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
