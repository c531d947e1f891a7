// Stands in for the app's backend during tests: starts the Server once per test JVM, outside the
// Robolectric sandboxes, and points the app at it through the credits.server system property.
package com.melsavio.credits.server;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class StartServer extends RunListener {
    static Server server;

    @Override
    public synchronized void testRunStarted(Description description) throws Exception {
        if (server == null) {
            server = new Server(0);
            System.setProperty("credits.server", server.start());
        }
    }

    @Override
    public synchronized void testRunFinished(Result result) {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
