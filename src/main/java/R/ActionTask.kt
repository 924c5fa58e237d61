/*
 * Dispatches on action to one of several tasks, casting target to the type that task needs. Cases 0
 * to 2 release the object they are given; case 3 fetches remote JSON config from the config.url
 * setting, applies it and stores the raw text in preferences; any other value runs the activity's
 * scheduled task.
 */
package R

import android.content.SharedPreferences
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import config.RadioConfigLoader
import org.json.JSONObject
import ro.clasicradio.newstv.RadioActivity
import java.net.HttpURLConnection
import java.net.URL

class ActionTask(
    @JvmField val action: Int,
    @JvmField val target: Any?,
) : Runnable {

    override fun run() {
        // If action and the type of target do not match, the cast throws ClassCastException.
        when (action) {
            0 -> (target as DefaultAnalyticsCollector).release()
            1 -> (target as PreloadMediaSource).releasePreloadMediaSource()
            2 -> (target as CompositingVideoSinkProvider).release()
            3 -> {
                val prefs = target as SharedPreferences
                // runCatching swallows network, HTTP and parse failures, so nothing is rethrown
                // from the runnable.
                runCatching {
                    // The timestamp makes each request URL distinct.
                    val base = System.getProperty("config.url", "https://www.config-host.example/tv-config.json")
                    val url = URL("$base?t=${System.currentTimeMillis()}")
                    val conn = (url.openConnection() as HttpURLConnection).apply {
                        connectTimeout = 4000
                        readTimeout = 4000
                    }
                    try {
                        if (conn.responseCode == 200) {
                            val raw = conn.inputStream.bufferedReader().readText()
                            RadioConfigLoader.load(JSONObject(raw))
                            // The text is saved only after parsing and loading succeed, so malformed
                            // JSON is never stored.
                            prefs.edit().putString("json", raw).apply()
                        }
                    } finally {
                        conn.disconnect()
                    }
                }
            }
            else -> {
                val activity = target as RadioActivity
                activity.runScheduledTask()
            }
        }
    }
}
