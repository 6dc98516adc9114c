/*
 * Reads the placement from the launching intent, requests one interstitial for it and prints each
 * callback to standard output. The show call is made inside the request's success callback, so a
 * show only starts once an ad id exists. The done flag is the one piece of state the callbacks
 * share with whoever watches the activity. It is set by the close callback and by both failure
 * paths, but not by the impression or click callbacks.
 */
package ir.tapsell.mediation.example;

import android.app.Activity;
import android.os.Bundle;
import ir.tapsell.mediation.AdMediation;
import ir.tapsell.mediation.ad.AdStateListener;
import ir.tapsell.mediation.ad.request.RequestResultListener;
import ir.tapsell.mediation.ad.show.AdShowCompletionState;

/** Requests an interstitial for its placement, shows it when it is ready and prints each callback. */
public class ExampleActivity extends Activity {
    public static final String EXTRA_PLACEMENT = "placement";
    /** Set once the ad has closed or the request or show has failed. */
    public volatile boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read once, at creation, and passed on as is.
        String placement = getIntent().getStringExtra(EXTRA_PLACEMENT);
        AdMediation.requestInterstitialAd(this, placement, new RequestResultListener() {
            @Override
            public void onSuccess(String adId) {
                System.out.println("request succeeded: ad id " + adId);
                // The id given to onSuccess is the only link between the request and this show; it
                // is passed back unchanged.
                AdMediation.showInterstitialAd(ExampleActivity.this, adId, new AdStateListener.Interstitial() {
                    @Override
                    public void onAdImpression() {
                        System.out.println("impression");
                    }

                    @Override
                    public void onAdClicked() {
                        System.out.println("click");
                    }

                    @Override
                    public void onAdClosed(AdShowCompletionState completionState) {
                        System.out.println("closed: " + completionState);
                        // Only closing or failing ends the run; impressions and clicks leave done
                        // as it was.
                        done = true;
                    }

                    @Override
                    public void onAdFailed(String message) {
                        System.out.println("show failed: " + message);
                        done = true;
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                System.out.println("request failed: " + message);
                done = true;
            }
        });
    }
}
