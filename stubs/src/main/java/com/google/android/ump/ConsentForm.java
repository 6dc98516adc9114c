// Stand-in for UMP's ConsentForm (not served here): only its dismissal listener is used.
package com.google.android.ump;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
  }
}
