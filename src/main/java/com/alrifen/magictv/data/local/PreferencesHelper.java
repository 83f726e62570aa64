/*
 * Reads and writes app settings in a private SharedPreferences file named by PREF_FILE_NAME. The
 * constructor stores the opened preferences in a static field that every method uses, so a
 * PreferencesHelper must be constructed before any call, and each new instance replaces the shared
 * reference for all instances. Setters use apply(), which updates the in-memory values at once and
 * writes to disk in the background. Getters return a fixed default when a key is absent.
 */
package com.alrifen.magictv.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.Nullable;

/**
 * Keeps the app's global settings in {@link SharedPreferences}.
 *
 * <p>Each value has a key field, e.g.
 * {@link PreferencesHelper#PREF_KEY_ACTIVATION_CODE}, a setter, e.g.
 * {@link PreferencesHelper#setActivationCode(String)}, and a getter, e.g.
 * {@link PreferencesHelper#getActivationCode()}.
 */
public class PreferencesHelper {

    public static final String PREF_FILE_NAME = "tv_pref_file";
    private static final String DEFAULT_LOCK_PIN = "0000";
    private static final int DEFAULT_DEVICE_TYPE = 2;
    /**
     * Static, so this is shared by every instance and set by whichever constructor ran last.
     */
    private static SharedPreferences mSharedPreferences;
    private static final String PREF_KEY_SHOW_EPG = "prefs_show_epg";
    private static final String PREF_KEY_ACTIVATION_CODE = "PREF_KEY_ACTIVATION_CODE";
    private static final String PREF_KEY_HOST = "PREF_KEY_HOST";
    private static final String PREF_KEY_PORT = "PREF_KEY_PORT";
    private static final String PREF_KEY_DEVICE_ID = "PREF_KEY_DEVICE_ID";
    private static final String PREF_KEY_USERNAME = "PREF_KEY_USERNAME";
    private static final String PREF_KEY_PASSWORD = "PREF_KEY_PASSWORD";
    private static final String PREF_KEY_EXPIRE_DATE = "PREF_KEY_EXPIRE_DATE";
    private static final String PREF_KEY_EXPIRE_DATE_STRING = "PREF_KEY_EXPIRE_DATE_STRING";
    private static final String PREF_KEY_IS_SIGNED = "PREF_KEY_IS_SIGNED";
    private static final String PREF_KEY_IS_DEBUG_MODE = "PREF_KEY_IS_DEBUG_MODE";
    private static final String PREF_KEY_LOCK_PIN = "PREF_KEY_LOCK_PIN";
    private static final String PREF_KEY_DEVICE_TYPE = "PREF_KEY_DEVICE_TYPE";

    public PreferencesHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void clear() {
        // Removes every key in the file, after which each getter returns its default, e.g.
        // getLockPin returns DEFAULT_LOCK_PIN.
        mSharedPreferences.edit().clear().apply();
    }

    public void setActivationCode(String value) {
        mSharedPreferences.edit().putString(PREF_KEY_ACTIVATION_CODE, value).apply();
    }

    public void setHost(String value) {
        mSharedPreferences.edit().putString(PREF_KEY_HOST, value).apply();
    }

    /**
     * The Integer is unboxed for putInt, so passing null throws a NullPointerException.
     */
    public void setPort(Integer port) {
        mSharedPreferences.edit().putInt(PREF_KEY_PORT, port).apply();
    }

    public void setDeviceId(String value) {
        mSharedPreferences.edit().putString(PREF_KEY_DEVICE_ID, value).apply();
    }

    public void setUsername(String value) {
        mSharedPreferences.edit().putString(PREF_KEY_USERNAME, value).apply();
    }

    public void setPassword(String value) {
        mSharedPreferences.edit().putString(PREF_KEY_PASSWORD, value).apply();
    }

    /**
     * Stored under PREF_KEY_EXPIRE_DATE_STRING, the same key getExpireDate reads.
     */
    public void setExpireDate(String value) {
        mSharedPreferences.edit().putString(PREF_KEY_EXPIRE_DATE_STRING, value).apply();
    }

    public void setIsSigned(boolean value) {
        mSharedPreferences.edit().putBoolean(PREF_KEY_IS_SIGNED, value).apply();
    }

    public void setIsDebugMode(boolean value) {
        mSharedPreferences.edit().putBoolean(PREF_KEY_IS_DEBUG_MODE, value).apply();
    }

    public void setLockPin(String value) {
        mSharedPreferences.edit().putString(PREF_KEY_LOCK_PIN, value).apply();
    }

    public void setDeviceType(int deviceType) {
        mSharedPreferences.edit().putInt(PREF_KEY_DEVICE_TYPE, deviceType).apply();
    }

    public String getActivationCode() {
        // Default value is null.
        return mSharedPreferences.getString(PREF_KEY_ACTIVATION_CODE, null);
    }

    public String getHost() {
        return mSharedPreferences.getString(PREF_KEY_HOST, null);
    }

    /**
     * Returns -1 when no port has been stored, boxed into an Integer, so the result is never null.
     */
    public Integer getPort() {
        return mSharedPreferences.getInt(PREF_KEY_PORT, -1);
    }

    /**
     * Null until setDeviceId stores a value, or again after clear().
     */
    @Nullable
    public String getDeviceId() {
        return mSharedPreferences.getString(PREF_KEY_DEVICE_ID, null);
    }

    public String getUsername() {
        return mSharedPreferences.getString(PREF_KEY_USERNAME, null);
    }

    public String getPassword() {
        return mSharedPreferences.getString(PREF_KEY_PASSWORD, null);
    }

    public String getExpireDate() {
        return mSharedPreferences.getString(PREF_KEY_EXPIRE_DATE_STRING, null);
    }

    public boolean getIsSigned() {
        return mSharedPreferences.getBoolean(PREF_KEY_IS_SIGNED, false);
    }

    public boolean getIsDebugMode() {
        return mSharedPreferences.getBoolean(PREF_KEY_IS_DEBUG_MODE, false);
    }

    public String getLockPin() {
        // Falls back to DEFAULT_LOCK_PIN when no pin has been set.
        return mSharedPreferences.getString(PREF_KEY_LOCK_PIN, DEFAULT_LOCK_PIN);
    }

    public int getDeviceType() {
        // Falls back to DEFAULT_DEVICE_TYPE when setDeviceType has never been called.
        return mSharedPreferences.getInt(PREF_KEY_DEVICE_TYPE, DEFAULT_DEVICE_TYPE);
    }

}
