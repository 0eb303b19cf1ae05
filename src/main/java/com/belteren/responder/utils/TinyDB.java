/*
 * Stores lists in the default SharedPreferences as JSON, through one shared Gson instance. Object
 * lists are encoded twice: each element becomes a JSON string, and putListString writes the list
 * of those strings. getListObject reads that string list back and decodes each element as the
 * class the caller names.
 */
package com.belteren.responder.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps string lists and object lists in the app's default SharedPreferences. Object lists are
 * stored as one JSON text per element and read back as instances of the given class.
 */
public class TinyDB {
    /**
     * One Gson is shared by all instances; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns an empty list when nothing is stored under the key.
     */
    public ArrayList<String> getListString(String key) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return new ArrayList<>();
        }
        // Arrays.asList is fixed-size, so it is copied into an ArrayList the caller can grow. A
        // stored value that is not a JSON string array throws JsonSyntaxException.
        return new ArrayList<>(Arrays.asList(GSON.fromJson(stored, String[].class)));
    }

    public void putListString(String key, ArrayList<String> list) {
        // apply writes to disk in the background, but reads see the new value at once.
        preferences.edit().putString(key, GSON.toJson(list)).apply();
    }

    public ArrayList<Object> getListObject(String key, Class<?> type) {
        ArrayList<Object> objects = new ArrayList<>();
        for (String json : getListString(key)) {
            // Example: a WebsiteUrl with only name "A" set is stored as the string {"name":"A"},
            // since Gson leaves out null fields, and is decoded back with the given class.
            // Elements come back typed as Object for the caller to cast.
            objects.add(GSON.fromJson(json, type));
        }
        return objects;
    }

    public void putListObject(String key, ArrayList<Object> list) {
        ArrayList<String> jsons = new ArrayList<>();
        for (Object object : list) {
            jsons.add(GSON.toJson(object));
        }
        putListString(key, jsons);
    }
}
