// Firebase Realtime Database replacement (see FirebaseDatabase).
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Serves reads from a local JSON file named by a system property, calling the listener once per
 * registration, whereas Firebase keeps calling it on each change.
 */
public class Query {
    private final String path;
    private final String orderKey;

    Query(String path, String orderKey) {
        this.path = path;
        this.orderKey = orderKey;
    }

    public Query orderByChild(String key) {
        return new Query(path, key);
    }

    // Reads the file now and hands the node at path to the listener
    public void addValueEventListener(ValueEventListener listener) {
        Object node;
        try {
            String file = System.getProperty("firebase.database.file", "stubs/database.json");
            node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError(e));
            return;
        }
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
            }
        }
        listener.onDataChange(new DataSnapshot(path, DataSnapshot.plain(node), orderKey));
    }

    // No listener is kept
    public void removeEventListener(ValueEventListener listener) {
    }
}
