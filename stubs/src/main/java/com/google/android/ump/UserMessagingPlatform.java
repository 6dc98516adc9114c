// Stand-in for Google's User Messaging Platform (UMP, not served here): the consent form, when
// asked for, is dismissed at once with no error; the activity it was asked for is kept.
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {
  public static Activity formActivity;

  private UserMessagingPlatform() {}

  public static void loadAndShowConsentFormIfRequired(
      Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    formActivity = activity;
    listener.onConsentFormDismissed(null);
  }
}
