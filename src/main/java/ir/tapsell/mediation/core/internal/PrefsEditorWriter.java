/*
 * A single-method callback that is given a SharedPreferences.Editor to put values into.
 */
package ir.tapsell.mediation.core.internal;

import android.content.SharedPreferences;

public interface PrefsEditorWriter {
    void write(SharedPreferences.Editor editor);
}
