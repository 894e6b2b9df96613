// Stand-in for Firestore's CollectionReference: documents of one collection kept in memory in
// insertion order. Whole numbers are stored as Long, as the real store returns them.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Map<String, Object>> documents;

    CollectionReference(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    public Task<DocumentReference> add(Map<String, Object> data) {
        Map<String, Object> copy = copyMap(data);
        String id;
        synchronized (documents) {
            do {
                id = newId();
            } while (documents.containsKey(id));
            documents.put(id, copy);
        }
        return Tasks.forResult(new DocumentReference(documents, id));
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        synchronized (documents) {
            for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
                result.add(new QueryDocumentSnapshot(e.getKey(), copyMap(e.getValue())));
            }
        }
        return Tasks.forResult(new QuerySnapshot(result));
    }

    public DocumentReference document(String id) {
        if (id == null || id.isEmpty()) {
            throw new IllegalArgumentException("Document id must not be empty");
        }
        return new DocumentReference(documents, id);
    }

    private static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return id.toString();
    }

    private static Map<String, Object> copyMap(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (!(e.getKey() instanceof String)) {
                throw new IllegalArgumentException("Map keys must be strings: " + e.getKey());
            }
            copy.put((String) e.getKey(), copyValue(e.getValue()));
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            return copyMap((Map<?, ?>) value);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(copyValue(item));
            }
            return copy;
        }
        return value;
    }
}
