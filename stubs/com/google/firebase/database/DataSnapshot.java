// Stand-in for com.google.firebase.database.DataSnapshot of the Firebase Realtime Database
// client, which is not served here: an immutable copy of the data at one location of the
// in-memory tree kept by FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    // null, a String/Long/Double/Boolean leaf, or a never-mutated sorted map of children.
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    /**
     * Like Firebase: null when there is no data, a String, Long, Double or Boolean for a leaf,
     * otherwise a new Map of the children, or a List when the child keys are array indexes.
     */
    public Object getValue() {
        return toPlain(node);
    }

    @SuppressWarnings("unchecked")
    private static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> children = (Map<String, Object>) node;
        int maxIndex = -1;
        boolean arrayLike = true;
        for (String childKey : children.keySet()) {
            int index = FirebaseDatabase.indexOf(childKey);
            if (index < 0) {
                arrayLike = false;
                break;
            }
            maxIndex = Math.max(maxIndex, index);
        }
        if (arrayLike && maxIndex < 2 * children.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= maxIndex; i++) {
                list.add(toPlain(children.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> child : children.entrySet()) {
            map.put(child.getKey(), toPlain(child.getValue()));
        }
        return map;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
