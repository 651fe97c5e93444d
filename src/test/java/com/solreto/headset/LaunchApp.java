/*
 * The test prints the server's root URL once per class, then launches the app through AppStart. It
 * prints each activity returned and the absolute screenshot folder. It asserts nothing; its output
 * is what it prints and the screenshots.
 */
package com.solreto.headset;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app (launcher activity, real AskApplication), lets
 * Ac_Welcome's 2 s delay run and writes a screenshot of each screen reached to target/screens/.
 * The app's server is the stand-in (stubs/standin/server), started first on a free loopback port.
 * Not a *Test class, so `mvn test` skips it:
 * mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @BeforeClass
    public static void startServer() throws Exception {
        // before the app starts: ApiUrls reads the server's address when it loads
        System.out.println("Stand-in server: " + ServerStandIn.start());
    }

    @Test
    public void launch() throws Exception {
        for (Activity activity : AppStart.launch(1, true)) {
            System.out.println("Reached " + activity.getClass().getName());
        }
        // The relative path resolves against the working directory, which Maven sets to the
        // project folder.
        System.out.println("Screens: " + new java.io.File("target/screens").getAbsolutePath());
    }
}
