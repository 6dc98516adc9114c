// Stand-in for Google Mobile Ads' AdError (not served here): only what the admob adapter calls.
package com.google.android.gms.ads;

public class AdError {
  private final String message;

  public AdError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return message;
  }
}
