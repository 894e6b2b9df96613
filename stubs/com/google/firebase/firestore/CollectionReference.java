// Stand-in for Firestore's CollectionReference: documents of one collection kept in memory in
// insertion order. Whole numbers are stored as Long, as the real store returns them.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {
    private final Map<String, Map<String, Object>> documents;

    CollectionReference(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    public Task<DocumentReference> add(Map<String, Object> data) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        synchronized (documents) {
            documents.put(id, copyMap(data));
        }
        return Tasks.forResult(new DocumentReference(documents, id));
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        synchronized (documents) {
            // Documents come back in insertion order, while Firestore orders a collection's
            // documents by id.
            for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
                result.add(new QueryDocumentSnapshot(e.getKey(), copyMap(e.getValue())));
            }
        }
        return Tasks.forResult(new QuerySnapshot(result));
    }

    public DocumentReference document(String id) {
        return new DocumentReference(documents, id);
    }

    private static Map<String, Object> copyMap(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            copy.put((String) e.getKey(), copyValue(e.getValue()));
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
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
        // Float and Character values are stored as given, while Firestore stores floats as Double
        // and rejects Character.
        return value;
    }
}
