/*
 * Holds the remote configuration: the site shown by the radio screen and the TV and radio stream
 * URLs that the players open. Each value starts at its default, and load replaces only the values
 * whose keys the JSON has, so a partial config keeps the rest.
 */
package config;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public abstract class RadioConfigLoader {
	public static String SITE_URL = "https://www.config-host.example/";

	public static String SITE_LABEL = "www.config-host.example";

	public static String TV_STREAM_URL = "https://live.config-host.example/tv";

	public static String RADIO_STREAM_URL = "https://live.config-host.example/radio";

	public static final void load(final JSONObject json) {
		Intrinsics.checkNotNullParameter(json, "json");
		SITE_URL = json.optString("site_url", SITE_URL);
		SITE_LABEL = json.optString("site_label", SITE_LABEL);
		TV_STREAM_URL = json.optString("tv_stream_url", TV_STREAM_URL);
		RADIO_STREAM_URL = json.optString("radio_stream_url", RADIO_STREAM_URL);
	}
}
