// Firebase Realtime Database replacement (see FirebaseDatabase): one node. Its
// children go in order of child orderKey (none, numbers, strings, others), then of key.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;
    private final String orderKey;

    DataSnapshot(String key, Object value, String orderKey) {
        this.key = key;
        this.value = value;
        this.orderKey = orderKey;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue(), null));
            }
        }
        // Booleans rank with objects, after strings, while Firebase puts false and true before
        // numbers; ties fall back to plain string order of keys, while Firebase puts integer keys
        // first, in numeric order.
        children.sort((a, b) -> {
            Object x = a.child(orderKey), y = b.child(orderKey);
            int c = rank(x) - rank(y);
            if (c == 0 && x instanceof Number) {
                c = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            } else if (c == 0 && x instanceof String) {
                c = ((String) x).compareTo((String) y);
            }
            return c != 0 ? c : a.key.compareTo(b.key);
        });
        return children;
    }

    public Object getValue() {
        return value;
    }

    private Object child(String name) {
        return value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
    }

    private static int rank(Object x) {
        return x == null ? 0 : x instanceof Number ? 1 : x instanceof String ? 2 : 3;
    }

    // JSON objects become maps and whole numbers Longs, as the service gives them
    static Object plain(Object json) {
        if (!(json instanceof JSONObject)) {
            return json instanceof Integer ? Long.valueOf((Integer) json) : json == JSONObject.NULL ? null : json;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
            String name = keys.next();
            map.put(name, plain(((JSONObject) json).opt(name)));
        }
        return map;
    }
}
