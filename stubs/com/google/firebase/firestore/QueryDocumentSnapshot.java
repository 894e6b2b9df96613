// Stand-in for Firestore's QueryDocumentSnapshot: one document's id and a copy of its fields.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public Object get(String field) {
        return data.get(field);
    }

    public String getString(String field) {
        return (String) data.get(field);
    }

    public Long getLong(String field) {
        // A direct cast, so a stored Double throws, while Firestore converts any number to Long.
        return (Long) data.get(field);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) data.get(field);
    }
}
