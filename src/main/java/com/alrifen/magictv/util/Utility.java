/*
 * Static helpers shared by the app: telling a phone from a TV device, storing sign-in details,
 * building a film's stream URL from the stored login, fitting grid columns to a width and naming
 * drawable resources as URIs. The login helpers read and write through the application's
 * PreferencesHelper.
 */
package com.alrifen.magictv.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;
import com.alrifen.magictv.NewTvAppApplication;
import com.alrifen.magictv.data.local.PreferencesHelper;
import com.alrifen.magictv.data.uimodel.VodUi;

public class Utility {

    /**
     * 0 = phone, 1 = a television UI mode, 2 = a leanback device that is not in television mode.
     */
    public static int getDeviceType(Context context) {
        int uiModeType = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        // Checked first, so a leanback device that is in television mode returns 1, not 2.
        if (uiModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            return 1;
        }
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            return 2;
        }
        return 0;
    }

    public static void saveLoginPref(String device_id, String host, Integer port,
                                     String username, String password,
                                     String expireDate) {
        PreferencesHelper preferencesHelper = NewTvAppApplication.getPreferencesHelper();
        preferencesHelper.setDeviceId(device_id);
        preferencesHelper.setHost(host);
        preferencesHelper.setPort(port);
        preferencesHelper.setUsername(username);
        preferencesHelper.setPassword(password);
        preferencesHelper.setExpireDate(expireDate);
        // The signed flag is set last, after every login field has been stored.
        preferencesHelper.setIsSigned(true);
    }

    /**
     * host:port/movie/username/password/streamId.containerExtension
     */
    public static String generateVideoUrl(VodUi vodUi) {
        PreferencesHelper preferencesHelper = NewTvAppApplication.getPreferencesHelper();
        return preferencesHelper.getHost() + ":" + preferencesHelper.getPort() + "/movie/"
                + preferencesHelper.getUsername() + "/" + preferencesHelper.getPassword() + "/"
                + vodUi.getStreamId() + "." + vodUi.getContainerExtension();
    }

    /**
     * The number of columns of itemDp width that fit in widthPx, at least 1.
     */
    public static int getSpan(int widthPx, int itemDp) {
        // Uses the system display density, not the context's. At density 2 a 180 dp item is 360
        // px, so a 1920 px width fits 5 columns.
        float itemPx = itemDp * Resources.getSystem().getDisplayMetrics().density;
        // The cast truncates, and a width narrower than one item gives 0, which is raised to 1.
        return Math.max(1, (int) (widthPx / itemPx));
    }

    /**
     * The url of the app's drawable with this name.
     */
    public static String genrateImageUrl(String name) {
        return "android.resource://" + Utils.getApp().getPackageName() + "/drawable/" + name;
    }
}
