// Stand-in for Firestore's FirebaseFirestore: one shared in-process store of named collections.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, Map<String, Map<String, Object>>> collections = new ConcurrentHashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        // Firestore requires an initialized FirebaseApp first; nothing here checks for one.
        return INSTANCE;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(collections.computeIfAbsent(name, k -> new LinkedHashMap<>()));
    }
}
