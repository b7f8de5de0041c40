/*
 * Every read and write goes straight to the MMKV instance in kv, with no separate commit or apply
 * step. Lists round-trip through reflection. putList writes each item's public non-static fields
 * into one JSON object. getList builds each item with its no-argument constructor, then copies
 * back only the fields that are present in the JSON.
 */
package settings;

import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's key-value store over the default MMKV. Lists are kept as JSON arrays of their items'
 * public fields. `prefs` and `preferences` are this same store under the names its callers use.
 */
public class PreferenceStore {
    public final MMKV kv = MMKV.defaultMMKV();
    public final PreferenceStore prefs = this;
    public final PreferenceStore preferences = this;

    public boolean getBoolean(String key, boolean defaultValue) {
        return kv.decodeBool(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        kv.encode(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return kv.decodeInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        kv.encode(key, value);
    }

    public String getString(String key, String defaultValue) {
        return kv.decodeString(key, defaultValue);
    }

    public void setString(String key, String value) {
        kv.encode(key, value);
    }

    /**
     * The list stored under key, or null when none is stored.
     */
    public <T> ArrayList<T> getList(String key, Class<T> type) {
        // Reads with a null default so that an absent key can be told apart from a stored empty
        // list, which is kept as "[]".
        String json = kv.decodeString(key, null);
        if (json == null) return null;
        ArrayList<T> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // The item type needs an accessible no-argument constructor; without one,
                // newInstance fails and the call throws IllegalStateException.
                T item = type.newInstance();
                for (Field field : fields(type)) {
                    // Fields absent from the JSON keep the values the constructor gave them; this
                    // includes fields that were null when the list was stored.
                    if (object.has(field.getName())) {
                        field.set(item, object.get(field.getName()));
                    }
                }
                list.add(item);
            }
        } catch (JSONException | ReflectiveOperationException e) {
            // Malformed JSON and failed reflective steps both come out as an unchecked
            // IllegalStateException that carries the cause.
            throw new IllegalStateException(e);
        }
        return list;
    }

    public <T> void putList(String key, List<T> list) {
        JSONArray array = new JSONArray();
        try {
            for (T item : list) {
                JSONObject object = new JSONObject();
                // Uses each item's runtime class, so a subclass's extra public fields are written
                // too; a null item throws NullPointerException here.
                for (Field field : fields(item.getClass())) {
                    // org.json drops a key that is put with a null value, so a null field leaves
                    // no entry.
                    object.put(field.getName(), field.get(item));
                }
                array.put(object);
            }
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // An empty list is stored as "[]" and reads back as an empty list, not as null.
        kv.encode(key, array.toString());
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // getFields returns only public fields, inherited ones included; static fields are skipped
        // so constants are never stored.
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) fields.add(field);
        }
        return fields;
    }
}
