/*
 * Checks PreferencesHelper, the settings store the Application exposes: the values on a fresh
 * install, values that survive a new instance over the same settings file, and clear(). values()
 * reads all eleven getters in one fixed order, so each test compares a single list against
 * DEFAULTS or the expected values.
 */
package com.alrifen.magictv;

import android.content.Context;

import com.alrifen.magictv.data.local.PreferencesHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/**
 * The app's settings store, as the Application creates it.
 */
public class PreferencesHelperTest extends AppTestBase {

    /**
     * The order follows values(): activation code, host, port, device id, username, password,
     * expire date, signed, debug mode, lock pin, device type. Port starts at -1, the lock pin at
     * "0000" and the device type at 2.
     */
    private static final List<Object> DEFAULTS = asList(null, null, -1, null, null, null, null, false, false, "0000", 2);

    @Test
    public void aFreshInstallHasTheDefaults() {
        assertEquals(DEFAULTS, values(NewTvAppApplication.getPreferencesHelper()));
    }

    @Test
    public void valuesAreKeptInTheSettingsFileAcrossARestart() {
        PreferencesHelper prefs = NewTvAppApplication.getPreferencesHelper();
        prefs.setActivationCode("code");
        prefs.setHost("http://127.0.0.1");
        prefs.setPort(25461);
        prefs.setDeviceId("device");
        prefs.setUsername("demo");
        prefs.setPassword("demo123");
        prefs.setExpireDate("1924992000");
        prefs.setIsSigned(true);
        prefs.setIsDebugMode(true);
        prefs.setLockPin("1234");
        prefs.setDeviceType(0);

        // A new instance built on the Application reads the stored file again, as it would after a
        // restart, so only what was written to disk can come back.
        PreferencesHelper restarted = new PreferencesHelper(RuntimeEnvironment.getApplication());
        assertEquals(asList("code", "http://127.0.0.1", 25461, "device", "demo", "demo123", "1924992000",
                true, true, "1234", 0), values(restarted));
        // Reading the raw SharedPreferences file by PREF_FILE_NAME pins down both the file and the
        // key under which the username is written.
        assertEquals("demo", RuntimeEnvironment.getApplication()
                .getSharedPreferences(PreferencesHelper.PREF_FILE_NAME, Context.MODE_PRIVATE)
                .getString("PREF_KEY_USERNAME", null));
    }

    @Test
    public void clearBringsBackTheDefaults() {
        PreferencesHelper prefs = NewTvAppApplication.getPreferencesHelper();
        prefs.setUsername("demo");
        prefs.setIsSigned(true);
        prefs.setDeviceType(1);

        // clear() must reset every field, the booleans and the device type included, to exactly
        // what a fresh install shows.
        prefs.clear();

        assertEquals(DEFAULTS, values(prefs));
    }

    private static List<Object> values(PreferencesHelper prefs) {
        return asList(prefs.getActivationCode(), prefs.getHost(), prefs.getPort(), prefs.getDeviceId(),
                prefs.getUsername(), prefs.getPassword(), prefs.getExpireDate(), prefs.getIsSigned(),
                prefs.getIsDebugMode(), prefs.getLockPin(), prefs.getDeviceType());
    }
}
