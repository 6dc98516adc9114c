package ir.tapsell.mediation.example;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;
import ir.tapsell.mediation.core.internal.init.TapsellInitProvider;
import ir.tapsell.mediation.stubs.AdServerStub;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, which Android does on a device: the server's stand-in with a config, a waterfall
 * and one billboard ad, the SDK's config pointed at it, the SDK started from its provider, then the
 * example activity and the activities it starts, with the user tapping the ad's close button.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    private static final String PLACEMENT = "example-placement";

    @Test
    public void runExample() throws Exception {
        try (AdServerStub server = new AdServerStub()) {
            // Responses are keyed by path. This config names Tapsell as the only network, with its
            // own app key.
            server.put("api/v1/ad-networks/example-app-key",
                    "{\"adNetworks\":[{\"name\":\"Tapsell\",\"appKey\":\"example-billboard-key\",\"timeout\":10000}]}");
            // The placement maps to one waterfall with a single Tapsell interstitial entry, so the
            // request asks exactly one network.
            server.put("api/v1/waterfalls/example-app-key", "{\"" + PLACEMENT + "\":{\"id\":\"waterfall-1\",\"type\":\"INTERSTITIAL\","
                    + "\"adNetworks\":[{\"type\":\"INTERSTITIAL\",\"name\":\"Tapsell\",\"zoneId\":\"billboard-zone\",\"gapTime\":0,\"timeout\":10000}]}}");
            server.put(AD_PATH, AD);

            Application app = RuntimeEnvironment.getApplication();
            // The SDK's stored configs are written first so that its API and the billboard's serve
            // and event calls reach the local server. commit, not apply, makes them durable before
            // the provider starts.
            app.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE).edit()
                    .putString("tapsell-config", new JSONObject().put("apiBaseUrl", server.baseUrl()).toString())
                    .putString("billboard-config", new JSONObject().put("serveApiBaseUrl", server.baseUrl())
                            .put("eventApiBaseUrl", server.baseUrl()).toString())
                    .commit();
            // SynchronousExecutor runs work inline, so releasing constraints in runWork executes
            // the work within the loop.
            WorkManagerTestInitHelper.initializeTestWorkManager(app,
                    new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
            // This starts the SDK as its provider would at app start. It must come after the
            // stored configs and WorkManager are set up.
            Robolectric.setupContentProvider(TapsellInitProvider.class);

            // The example opens as the app does, while the SDK is still fetching its configs and waterfalls.
            TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
            Intent intent = new Intent(app, ExampleActivity.class)
                    .putExtra(ExampleActivity.EXTRA_PLACEMENT, System.getProperty("placement", PLACEMENT));
            ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
            Activity adActivity = null;
            long closeSeen = 0;
            // The loop stops after 60 seconds whether or not the example set done.
            long end = System.currentTimeMillis() + 60_000;
            while (!example.done && System.currentTimeMillis() < end) {
                runWork(app, driver);
                // Robolectric only records activities that the app starts, so each one is built
                // here. A later start replaces adActivity.
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null) {
                    adActivity = startActivity(started);
                }
                if (adActivity != null) {
                    // The user looks at the ad for a second, then taps its close button.
                    Button close = findButton(adActivity.getWindow().getDecorView(), "Close");
                    // closeSeen marks when the button first showed. The click waits until more
                    // than 1000 ms later and repeats on each pass until done.
                    if (close != null && close.isShown() && closeSeen == 0) {
                        closeSeen = System.currentTimeMillis();
                    } else if (close != null && closeSeen > 0 && System.currentTimeMillis() - closeSeen > 1_000) {
                        close.performClick();
                    }
                }
            }
        }
    }

    /** Lets the SDK's background work and the main thread run for a moment. */
    private static void runWork(Application app, TestDriver driver) throws Exception {
        // Under the test driver, enqueued work waits on its constraints. Meeting them all runs it
        // at once on the synchronous executor.
        for (WorkInfo work : WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
            driver.setAllConstraintsMet(work.getId());
        }
        // idle runs the main looper's posted tasks, including the SDK's UI callbacks. The sleep
        // gives other threads time.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    /** Starts the activity that the app asked for, as Android would. */
    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so only explicit intents can be started.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search for a Button whose text equals text. Returns the first match, or null
     * when none matches.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static final String AD_PATH = "api/v1/ad/load/single/gzip";
    /** One page with a title and a close button. */
    private static final String AD = "{\"adId\":\"example-ad-1\",\"rewardPages\":[],\"pages\":[{\"pageId\":\"p1\","
            + "\"pageIndex\":{\"index\":0},\"completeTime\":{\"type\":\"EXACT\",\"time\":0},"
            + "\"triggerTime\":{\"type\":\"EXACT\",\"time\":60000},\"elements\":["
            + button("title", "An example ad", "{\"type\":\"INTERNAL\",\"action\":\"NO_ACTION\"}") + ","
            + button("close", "Close", "{\"type\":\"INTERNAL\",\"action\":\"DISMISS\"}") + "]}]}";

    /**
     * tag and text go in without escaping, so they must not contain quotes or backslashes.
     */
    private static String button(String tag, String text, String onClick) {
        return "{\"type\":\"Button\",\"tag\":\"" + tag + "\",\"visibility\":{\"portrait\":true,\"landscape\":true},"
                + "\"appearTime\":{\"type\":\"EXACT\",\"time\":0},\"mandatory\":false,\"onClick\":" + onClick
                + ",\"text\":\"" + text + "\",\"txtSize\":{\"type\":\"EXACT\",\"value\":14}}";
    }
}
