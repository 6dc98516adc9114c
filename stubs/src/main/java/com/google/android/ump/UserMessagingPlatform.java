// Stand-in for Google's User Messaging Platform (UMP, not served here): the consent form, when
// asked for, is dismissed at once with no error.
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {
  private UserMessagingPlatform() {}

  public static void loadAndShowConsentFormIfRequired(
      Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    listener.onConsentFormDismissed(null);
  }
}
