package com.google.firebase.remoteconfig;

// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the registry).
// There is no server: every fetch succeeds at once, and the getters serve the values that a run or
// test puts in SERVER_VALUES (the console's values), else the defaults that the app sets (from its
// defaults XML resource or from a map).

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();

    private final Context context;
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    /** The values that the console would serve; empty unless a run or test sets them. */
    public static final Map<String, String> SERVER_VALUES = new ConcurrentHashMap<>();
    /** Set by a test for a console that cannot be reached: every fetch then fails. */
    public static volatile boolean FETCH_FAILS = false;
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance of the default FirebaseApp, which must be initialized first. */
    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = INSTANCES.get(app.getName());
        if (config == null) {
            config = new FirebaseRemoteConfig(app.getApplicationContext());
            INSTANCES.put(app.getName(), config);
        }
        return config;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads {@code <defaultsMap><entry><key/><value/></entry>...</defaultsMap>} from res/xml. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        parsed.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "defaults resource " + resourceId + " not read", e);
            return Tasks.forException(e);
        }
        defaults.clear();
        defaults.putAll(parsed);
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        Map<String, String> copy = new HashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            copy.put(e.getKey(), String.valueOf(e.getValue()));
        }
        defaults.clear();
        defaults.putAll(copy);
        return Tasks.forResult(null);
    }

    /**
     * Succeeds at once (fails while {@link #FETCH_FAILS} is set). Its result is false: no fetched values were activated, so the values stay
     * the defaults.
     */
    public Task<Boolean> fetchAndActivate() {
        if (FETCH_FAILS) {
            Log.d(TAG, "fetchAndActivate: the server cannot be reached");
            return Tasks.forException(new java.io.IOException("remote config fetch failed: no connection"));
        }
        Log.d(TAG, "fetchAndActivate: no server, serving defaults (timeout "
                + settings.getFetchTimeoutInSeconds() + " s)");
        return Tasks.forResult(false);
    }

    private String value(String key) {
        String value = SERVER_VALUES.get(key);
        return value != null ? value : defaults.get(key);
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    /** "1", "true", "t", "yes", "y", "on" (any case) are true; anything else false. */
    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) return false;
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    /** 0 when the key has no value or the value is no whole number. */
    public long getLong(String key) {
        String value = value(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
