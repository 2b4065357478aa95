package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dalveren.bke.lib.toolkit.AppProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Values in the app's SharedPreferences files; serializable objects are kept as Base64 text.
 */
public final class PreferencesUtils {
    private static final String DEFAULT_FILE = "bke_preferences";
    private static final PreferencesUtils INSTANCE = new PreferencesUtils();

    private PreferencesUtils() {
    }

    public static PreferencesUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(String file) {
        return AppProxy.getInstance().getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public void put(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public String getString(String file, String key, String defValue) {
        return prefs(file).getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs(DEFAULT_FILE).getBoolean(key, defValue);
    }

    public void delete(String file, String key) {
        prefs(file).edit().remove(key).apply();
    }

    /** Keeps the object; null removes it. False when the object can't be written. */
    public boolean saveSerializable(String file, String key, Serializable value) {
        if (value == null) {
            delete(file, key);
            return true;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            return false;
        }
        put(file, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        return true;
    }

    /** The object kept under the key, or null when there is none or it can't be read. */
    public Object readSerializable(String file, String key) {
        String text = getString(file, key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
