/*
 * Gives each caller the same UUID for this install. getInstance creates a single shared factory
 * under double-checked locking. The constructor reads the saved id, or derives a new one and saves
 * it, so later runs read back the same value.
 */
package com.syritra.meditation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id for this install: made once from ANDROID_ID (or at random when there is none) and
 * kept in preferences.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * Volatile so that a thread passing the unlocked null test in getInstance sees a fully built
     * instance.
     */
    private static volatile DeviceUuidFactory instance;

    private final UUID uuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null) {
            uuid = UUID.fromString(id);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A non-empty ANDROID_ID always maps to the same name-based UUID, so cleared
            // preferences give back the same id; without one, a fresh random UUID is used.
            uuid = androidId == null || androidId.isEmpty()
                    ? UUID.randomUUID()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
        }
    }

    public static DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceUuidFactory.class) {
                if (instance == null) {
                    // The application context is passed so the singleton never holds an Activity.
                    instance = new DeviceUuidFactory(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
