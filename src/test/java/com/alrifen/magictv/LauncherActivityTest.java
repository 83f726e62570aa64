package com.alrifen.magictv;

import android.content.Intent;

import com.alrifen.magictv.ui.launcher.LauncherActivity;
import com.alrifen.magictv.ui.phone.login.PhoneLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherActivityTest extends AppTestBase {

    @Test
    public void phoneNotSignedInOpensPhoneLogin() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, NewTvAppApplication.getPreferencesHelper().getDeviceType());
        assertTrue(launcher.get().isFinishing());
    }
}
