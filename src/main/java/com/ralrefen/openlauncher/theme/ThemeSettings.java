/*
 * Keeps one SharedPreferences store, called "theme_settings" and opened in private mode, behind a
 * lazily created singleton, and reads and writes typed values in it. The get and put overloads
 * pick the storage call from the runtime type of the default or value. Strings, booleans, floats,
 * ints and longs use the native preference calls, and any other object is stored as a Gson JSON
 * string. Errors in get and put are logged and never rethrown, and get then returns the caller's
 * default. Small helpers build on these to keep a per-page "back_" position and a
 * "theme_using_back" flag.
 */
package com.ralrefen.openlauncher.theme;

import app.network.AppContext;

import app.util.Logger;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class ThemeSettings {


    private static ThemeSettings instance;
    private static SharedPreferences sharedPreferences;

    /**
     * The store is static and filled only by the first instance built, so every later instance
     * shares it, and subclass overrides of getPrefName or getPrefMode take effect only if that
     * subclass is constructed first.
     */
    public ThemeSettings() {
        if (sharedPreferences == null) {
            sharedPreferences = AppContext.getInstance().getSharedPreferences(getPrefName(), getPrefMode());
        }
    }

    public static ThemeSettings get() {
        if (instance == null) {
            instance = new ThemeSettings();
        }
        return instance;
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * The string resource text for id is used as the preference key.
     */
    public <T> T get(int id, T defaultValue) {
        return get(AppContext.getInstance().getString(id), defaultValue);
    }

    public <T> T get(String key, T defaultValue) {
        try {
            // Type matching is on the exact class. A null default throws here, and the catch below
            // then returns that null.
            if (defaultValue.getClass() == String.class)
                return (T) sharedPreferences.getString(key, (String) defaultValue);
            else if (defaultValue.getClass() == Boolean.class)
                return (T) (Boolean) sharedPreferences.getBoolean(key, (Boolean) defaultValue);
            else if (defaultValue.getClass() == Float.class)
                return (T) (Float) sharedPreferences.getFloat(key, (Float) defaultValue);
            else if (defaultValue.getClass() == Integer.class)
                return (T) (Integer) sharedPreferences.getInt(key, (Integer) defaultValue);
            else if (defaultValue.getClass() == Long.class)
                return (T) (Long) sharedPreferences.getLong(key, (Long) defaultValue);
            else {
                // A missing key reads as "", which Gson parses to null, so the default comes back.
                // A key stored under a different type throws ClassCastException and also falls
                // back to the default.
                Object object = new Gson().fromJson(sharedPreferences.getString(key, ""), defaultValue.getClass());
                return object == null ? defaultValue : (T) object;
            }
        } catch (Exception e) {
            Logger.error("theme settings get " + e.getMessage());
            return defaultValue;
        }
    }

    public int getPrefMode() {
        return Context.MODE_PRIVATE;
    }

    public String getPrefName() {
        return "theme_settings";
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public int positionBack(String page) {
        // Reads the Integer written by the setter below, or -1 if the page has no stored position.
        return (int) get("back_" + page, -1);
    }

    public void positionBack(String page, int position) {
        put("back_" + page, position);
    }

    public <T> void put(int id, T value) {
        put(AppContext.getInstance().getString(id), value);
    }

    public <T> void put(String key, T value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (value instanceof String)
                editor.putString(key, (String) value);
            else if (value instanceof Boolean)
                editor.putBoolean(key, (boolean) value);
            else if (value instanceof Integer)
                editor.putInt(key, (int) value);
            else if (value instanceof Long)
                editor.putLong(key, (long) value);
            else if (value instanceof Float)
                editor.putFloat(key, (float) value);
            else {
                editor.putString(key, new Gson().toJson(value));
            }
            // apply commits the write to memory at once and writes it to disk in the background.
            editor.apply();
        } catch (Exception e) {
            Logger.error("theme settings put " + e.getMessage());
        }
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void usingBack(boolean value) {
        put("theme_using_back", value);
    }

    public boolean usingBack() {
        // Defaults to true until a value has been stored.
        return get("theme_using_back", true);
    }
}
