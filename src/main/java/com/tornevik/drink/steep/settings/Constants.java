/*
 * Holds fixed app values behind getters on a single INSTANCE: keys, scale and ratio floats, a zero
 * default, a path separator and a day length.
 */
package com.tornevik.drink.steep.settings;

/**
 * Common constants.
 */
public final class Constants {

    private static final String POS_TEA_NAME = "pos_tea";

    private static final String FIRST_OPEN_KEY = "first_open_app";
    private static final float MAX_SCALE = 1.0f;
    private static final float RATIO_LOW = 0.4f;
    /**
     * Not final: INSTANCE is declared later, so the constructor's 1.0f - 0.4f overwrites this 0.6f
     * during class loading and is the value callers read.
     */
    private static float RATIO_HIGH = 0.6f;
    private static final int DEFAULT_INT = 0;
    private static final String PATH_SEPARATOR = "/";
    /**
     * 24 * 60 * 60 * 1000L gives 86,400,000.
     */
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static final Constants INSTANCE = new Constants();


    public final float getMaxScale() {
        return this.MAX_SCALE;
    }

    public final float getRatioHigh() {
        return this.RATIO_HIGH;
    }

    public final String getFirstOpenKey() {
        return this.FIRST_OPEN_KEY;
    }

    public final int getDefaultInt() {
        return this.DEFAULT_INT;
    }

    public final float getRatioLow() {
        return this.RATIO_LOW;
    }

    public final String getPosTeaName() {
        return this.POS_TEA_NAME;
    }

    public final long getOneDayMillis() {
        return this.ONE_DAY_MILLIS;
    }

    public final String getPathSeparator() {
        return this.PATH_SEPARATOR;
    }



    private Constants() {
        //no instance
        RATIO_HIGH = 1.0f - 0.4f;
    }
}
