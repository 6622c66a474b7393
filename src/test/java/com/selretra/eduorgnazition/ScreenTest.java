package com.selretra.eduorgnazition;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.BackEnd;

/** Runs screens under Robolectric against the back end stand-in, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = BackEnd.start();
    }

    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void networkUp() throws Exception {
        backEnd.down = false;
        for (int i = 0; i < 3; i++) {
            waitFor(() -> backEnd.inFlight.get() == 0);
            Thread.sleep(50);
        }
        waitFor(() -> true);
    }

    /** Idles the main looper until the condition holds (answers arrive on OkHttp's threads), at most 10 s. */
    protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) return true;
            Thread.sleep(25);
        }
        return false;
    }
}
