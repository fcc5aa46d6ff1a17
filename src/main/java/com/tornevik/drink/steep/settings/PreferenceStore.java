/*
 * Wraps one private SharedPreferences file with typed reads and writes, plus getters for the key
 * strings that callers pass back in. Each call looks the file up again through the given Context.
 * Reads return "", 0 or 0L for a missing key, and writes use apply.
 */
package com.tornevik.drink.steep.settings;

import android.content.Context;

/**
 * Shared preferences store.
 */
public final class PreferenceStore {

    /**
     * Changing this file name or any key value hides previously saved data, because reads would
     * then look in a new file or under a new key.
     */
    private static final String PREFS_NAME = "teabrew20032019_prefs";
    private static final String COUNT_ADS_KEY = "count_ads";
    private static final String COUNT_RATE_KEY = "count_rate";
    private static final String COUNT_CHECK_RATE_KEY = "count_check_rate";
    private static final String CURRENT_CAROUSEL_KEY = "current_carosel";

    private static final String DEGREE_KEY = "degree";
    private static final String CHECK_ADS_FULL_KEY = "check_ads_full";
    private static final String SAVE_ADS_KEY = "save_ads";

    private static final String TIME_SHOW_FULL_KEY = "time_show_full";
    private static final String SOURCE_ABI_KEY = "abi_nguon";

    private static final String COUNT_CLICK_KEY = "count_click";

    private static final String TIME_CLICK_KEY = "time_click";

    private static final String COUNT_MESSAGE_KEY = "count_message";

    private static final String LAST_AD_TIME_KEY = "last_ad_time";

    public static final PreferenceStore INSTANCE = new PreferenceStore();



    public final String getSourceAbiKey() {
        return this.SOURCE_ABI_KEY;
    }

    public final String getCountAdsKey() {
        return this.COUNT_ADS_KEY;
    }

    public final String getCountCheckRateKey() {
        return this.COUNT_CHECK_RATE_KEY;
    }

    public final String getCountClickKey() {
        return this.COUNT_CLICK_KEY;
    }

    public final String getCurrentCaroselKey() {
        return this.CURRENT_CAROUSEL_KEY;
    }

    public final String getCheckAdsFullKey() {
        return this.CHECK_ADS_FULL_KEY;
    }

    public final String getCountRateKey() {
        return this.COUNT_RATE_KEY;
    }

    public final String getSaveAdsKey() {
        return this.SAVE_ADS_KEY;
    }

    public final String getTimeShowFullKey() {
        return this.TIME_SHOW_FULL_KEY;
    }

    public final String getTimeClickKey() {
        return this.TIME_CLICK_KEY;
    }

    public final String getDegreeKey() {
        return this.DEGREE_KEY;
    }

    public final String getCountMessageKey() {
        return this.COUNT_MESSAGE_KEY;
    }

    public final String getLastAdTimeKey() {
        return this.LAST_AD_TIME_KEY;
    }

    /**
     * A missing key and a saved empty string read the same here, and ApiClient.getSource relies on
     * that to fall back to its resource.
     */
    public final String getString(Context context, String key) {
        String string = context.getSharedPreferences(this.PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
        if (string == null) {
            throw new NullPointerException();
        }
        return string;
    }

    /**
     * A missing key reads as 0, so an unset value cannot be told apart from a stored 0.
     */
    public final int getInt(Context context, String key) {
        return context.getSharedPreferences(this.PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public final long getLong(Context context, String key) {
        return context.getSharedPreferences(this.PREFS_NAME, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    /**
     * apply returns before the disk write finishes, but an immediate read already sees the new
     * value in memory.
     */
    public final void putString(Context context, String key, String value) {
        context.getSharedPreferences(this.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Reading a key with a getter of a different type than the one it was written with makes
     * SharedPreferences throw ClassCastException.
     */
    public final void putInt(Context context, String key, int value) {
        context.getSharedPreferences(this.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public final void putLong(Context context, String key, long value) {
        context.getSharedPreferences(this.PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }


    private PreferenceStore() {
        //no instance
    }
}
