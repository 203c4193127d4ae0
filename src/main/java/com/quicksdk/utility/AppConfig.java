/*
 * Singleton settings store: load reads the asset into one Properties table, and the getters look
 * keys up there, converting some values to int or boolean. QuickSdkApplication calls load before
 * any value is read.
 */
package com.quicksdk.utility;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/** The app's QuickSDK settings, read from assets/quicksdk.properties. */
public class AppConfig {
	private static final AppConfig instance = new AppConfig();
	private final Properties config = new Properties();

	public static AppConfig getInstance() {
		return instance;
	}

	public void load(Context context) {
		try (InputStream in = context.getAssets().open("quicksdk.properties")) {
			config.load(in);
		} catch (Exception e) {
			Log.e("QuickSDK", "cannot read quicksdk.properties", e);
		}
	}

	public String getConfigValue(String key) {
		return config.getProperty(key);
	}

	public int getChannelType() {
		// Integer.parseInt throws NumberFormatException when the key is absent or is not a number.
		return Integer.parseInt(getConfigValue("channel_type"));
	}

	public String getProductCode() {
		return getConfigValue("product_code");
	}

	public boolean isLandScape() {
		// parseBoolean gives true only for "true" in any letter case; an absent key reads as
		// false.
		return Boolean.parseBoolean(getConfigValue("is_landscape"));
	}
}
