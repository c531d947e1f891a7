// Stand-in for the app-distribution service's crash reporter.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    /** Stand-in: no report service here, so nothing is recorded or sent. */
    public static void register(Context context) {
    }
}
