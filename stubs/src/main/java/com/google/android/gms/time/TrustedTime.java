// Stand-in for Google Play services' TrustedTime (com.google.android.gms:play-services-time), which
// is not served here. Only what the SDK calls: createClient gives, through a real Play services
// Task, a client that reads the device's clock.
package com.google.android.gms.time;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TrustedTime {
    private TrustedTime() {
    }

    public static Task<TrustedTimeClient> createClient(Context context) {
        // This client always reads the device clock and never gives null. The Play services one
        // gives null until a trusted time is known.
        return Tasks.forResult(System::currentTimeMillis);
    }
}
