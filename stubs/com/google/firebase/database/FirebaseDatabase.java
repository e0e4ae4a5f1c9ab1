// Stand-in for com.google.firebase.database.FirebaseDatabase of the Firebase Realtime Database
// client, which is not served here. It keeps the whole database as an in-memory tree held by
// the process-wide instance, so data lives as long as the process. Writes, listener
// registrations and listener calls all happen synchronously on the calling thread, under the
// instance lock, in the order Firebase raises them (child events before value events).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * Keeps the whole database as a tree of TreeMaps that is never changed in place: each write builds
 * a new tree, then compares the old and new trees at every registered path. It queues child events
 * before value events and runs them all from one queue. Unlike the Firebase client, there is no
 * server behind it, and setPersistenceEnabled does nothing. Listener callbacks run synchronously
 * on the thread that writes or registers, before that call returns, where the Firebase client
 * posts them to the main thread.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private static final Gson GSON = new Gson();

    // Firebase's key order: integer keys first, by value, then the other keys as strings.
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Long intA = intKey(a);
            Long intB = intKey(b);
            if (intA != null && intB != null) {
                return Long.compare(intA, intB);
            }
            if (intA != null) {
                return -1;
            }
            if (intB != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    // Push keys use this alphabet, which is in ASCII order, so later keys sort after earlier ones.
    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final Random random = new Random();
    private final int[] lastRandomChars = new int[12];
    private long lastPushTime;

    // null, a leaf value, or a TreeMap that is never changed once it is part of the tree.
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final ArrayDeque<Runnable> events = new ArrayDeque<>();
    private boolean dispatching;

    /**
     * Unlike the Firebase client, which uses the default FirebaseApp, this needs no app to be set
     * up and always hands out the same process-wide instance.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /** Accepted for compatibility; the in-memory tree has no disk cache. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    // ---- writes ----

    /** Applies every (path, value) at once, then raises the events the change causes. */
    synchronized void write(Map<List<String>, Object> updates) {
        Object before = root;
        Object after = root;
        for (Map.Entry<List<String>, Object> update : updates.entrySet()) {
            after = setAt(after, update.getKey(), 0, toNode(update.getValue()));
        }
        root = after;
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.childListener != null) {
                queueChildEvents(registration, nodeAt(before, registration.path), nodeAt(after, registration.path));
            }
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.valueListener != null) {
                Object oldNode = nodeAt(before, registration.path);
                Object newNode = nodeAt(after, registration.path);
                if (!Objects.equals(oldNode, newNode)) {
                    queueValueEvent(registration, newNode);
                }
            }
        }
        dispatch();
    }

    @SuppressWarnings("unchecked")
    private static Object setAt(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> children = node instanceof TreeMap
                ? new TreeMap<>((TreeMap<String, Object>) node)
                : new TreeMap<String, Object>(KEY_ORDER);
        String key = path.get(depth);
        Object child = setAt(children.get(key), path, depth + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    @SuppressWarnings("unchecked")
    private static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof TreeMap)) {
                return null;
            }
            node = ((TreeMap<String, Object>) node).get(key);
        }
        return node;
    }

    // ---- listeners ----

    synchronized void addListener(List<String> path, ValueEventListener valueListener,
                                  ChildEventListener childListener) {
        Registration registration = new Registration(path, valueListener, childListener);
        registrations.add(registration);
        Object current = nodeAt(root, path);
        // Like Firebase, a new listener is first told the current state.
        if (childListener != null) {
            queueChildEvents(registration, null, current);
        } else {
            queueValueEvent(registration, current);
        }
        dispatch();
    }

    /**
     * Unlike the Firebase client, which removes a listener only from the query it is called on,
     * this drops every registration of that listener at any path. It also marks each one inactive,
     * so events already queued for it are skipped.
     */
    synchronized void removeListener(Object listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.valueListener == listener || registration.childListener == listener) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void queueChildEvents(final Registration registration, Object oldNode, Object newNode) {
        if (Objects.equals(oldNode, newNode)) {
            return;
        }
        final ChildEventListener listener = registration.childListener;
        Map<String, Object> oldChildren = oldNode instanceof TreeMap
                ? (Map<String, Object>) oldNode : Collections.<String, Object>emptyMap();
        Map<String, Object> newChildren = newNode instanceof TreeMap
                ? (Map<String, Object>) newNode : Collections.<String, Object>emptyMap();
        for (Map.Entry<String, Object> child : oldChildren.entrySet()) {
            if (!newChildren.containsKey(child.getKey())) {
                final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                queue(registration, new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildRemoved(snapshot);
                    }
                });
            }
        }
        String previousKey = null;
        for (Map.Entry<String, Object> child : newChildren.entrySet()) {
            if (!oldChildren.containsKey(child.getKey())) {
                final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                final String previous = previousKey;
                queue(registration, new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildAdded(snapshot, previous);
                    }
                });
            }
            previousKey = child.getKey();
        }
        previousKey = null;
        for (Map.Entry<String, Object> child : newChildren.entrySet()) {
            Object oldChild = oldChildren.get(child.getKey());
            if (oldChild != null && !oldChild.equals(child.getValue())) {
                final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                final String previous = previousKey;
                queue(registration, new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildChanged(snapshot, previous);
                    }
                });
            }
            previousKey = child.getKey();
        }
    }

    private void queueValueEvent(Registration registration, Object node) {
        final ValueEventListener listener = registration.valueListener;
        List<String> path = registration.path;
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), node);
        queue(registration, new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private void queue(final Registration registration, final Runnable event) {
        events.add(new Runnable() {
            @Override
            public void run() {
                if (registration.active) {
                    event.run();
                }
            }
        });
    }

    /** Runs queued events; a write made by a listener queues its events behind the current ones. */
    private void dispatch() {
        if (dispatching) {
            return;
        }
        dispatching = true;
        try {
            Runnable event;
            while ((event = events.poll()) != null) {
                event.run();
            }
        } finally {
            dispatching = false;
            events.clear();
        }
    }

    // ---- keys and values ----

    /** A unique key made on the client: 8 characters of time, then 12 random characters. */
    synchronized String newPushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandomChars[i] = random.nextInt(64);
            }
        } else {
            // Same millisecond: count the random part up by one, so keys stay in push order.
            int i = 11;
            while (i >= 0 && lastRandomChars[i] == 63) {
                lastRandomChars[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandomChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastRandomChars[i]);
        }
        return new String(key);
    }

    /** The stored form of a written value: POJOs, maps and lists go through Gson to a tree. */
    private static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return toNumber((Number) value);
        }
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                return toNumber(primitive.getAsNumber());
            }
            return primitive.getAsString();
        }
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) {
                    children.put(String.valueOf(i), child);
                }
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) {
                    children.put(entry.getKey(), child);
                }
            }
        }
        return children.isEmpty() ? null : children;
    }

    /** Whole numbers are stored as Long and others as Double, as Firebase returns them. */
    private static Object toNumber(Number number) {
        if (number instanceof Long || number instanceof Integer || number instanceof Short
                || number instanceof Byte) {
            return number.longValue();
        }
        if (!(number instanceof Double) && !(number instanceof Float)) {
            try {
                return Long.parseLong(number.toString());
            } catch (NumberFormatException notWhole) {
                // falls through to the double value
            }
        }
        double value = number.doubleValue();
        if (value == Math.rint(value) && Math.abs(value) < 9.2e18) {
            return (long) value;
        }
        return value;
    }

    private static Long intKey(String key) {
        if (key.matches("-?[1-9][0-9]{0,9}|0")) {
            long value = Long.parseLong(key);
            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                return value;
            }
        }
        return null;
    }

    /** The array index a key stands for, or -1. */
    static int indexOf(String key) {
        Long value = intKey(key);
        return value != null && value >= 0 ? value.intValue() : -1;
    }

    static List<String> parsePath(String pathString) {
        List<String> segments = new ArrayList<>();
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        boolean active = true;

        Registration(List<String> path, ValueEventListener valueListener, ChildEventListener childListener) {
            this.path = path;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }
}
