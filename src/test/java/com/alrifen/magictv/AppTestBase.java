package com.alrifen.magictv;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.alrifen.magictv.util.Utility;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the panel stand-in on 127.0.0.1, serving a copy of
 * stubs/panel/panel.json that a test may rewrite.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static PanelServer panel;
    protected static Path data;

    @BeforeClass
    public static void startPanel() throws Exception {
        data = Files.createTempFile("panel", ".json");
        Files.copy(Paths.get("stubs/panel/panel.json"), data, StandardCopyOption.REPLACE_EXISTING);
        panel = PanelServer.start(0, data);
        System.setProperty(NewTvAppApplication.AUTH_ENDPOINT_PROPERTY, "http://127.0.0.1:" + panel.getPort() + "/");
    }

    @AfterClass
    public static void stopPanel() throws Exception {
        panel.stop();
        Files.deleteIfExists(data);
    }

    /**
     * Pending main looper tasks run first: one of them re-enables ButterKnife's click debouncing,
     * which is shared by all tests.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
    }

    /**
     * The state a successful sign-in as "demo" leaves behind.
     */
    protected static void signIn() {
        Utility.saveLoginPref("device", "http://127.0.0.1", panel.getPort(), "demo", "demo123", "1924992000");
        NewTvAppApplication.createApiServices();
        NewTvAppApplication.createSecondApiServices();
    }

    /**
     * Runs the main looper until the condition holds, while answers come back from the socket.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.call());
    }
}
