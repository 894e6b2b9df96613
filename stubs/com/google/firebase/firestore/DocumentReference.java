// Stand-in for Firestore's DocumentReference: points at one document of an in-memory collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final Map<String, Map<String, Object>> documents;
    private final String id;

    DocumentReference(Map<String, Map<String, Object>> documents, String id) {
        this.documents = documents;
        this.id = id;
    }

    public Task<Void> delete() {
        synchronized (documents) {
            documents.remove(id);
        }
        // The task is already complete, while Firestore's completes only once the deletion is
        // committed.
        return Tasks.forResult(null);
    }
}
