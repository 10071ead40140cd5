/*
 * Writes debug and error lines to Logcat under one fixed tag; clearing the static enabled flag
 * silences both.
 */
package com.mitavio.testsuite.ads;

import android.util.Log;

public class TsLog {

    public static boolean enabled = true;

    private static final String TAG = "MitaVioTS";

    public static void debug(String s) {
        if (!enabled) {
            return;
        }
        Log.d(TAG, s);
    }

    public static void error(String s) {
        if (!enabled) {
            return;
        }
        Log.e(TAG, s);
    }
}
