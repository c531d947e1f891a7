// Stand-in for the debug bridge's entry point: it would expose the app to a desktop inspector.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
        // No desktop inspector connects to this build, so there is nothing to bridge.
    }
}
