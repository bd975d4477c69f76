// Stand-in for Realm, whose native code and Gradle transformer can't run on the JVM: an in-memory store
// of the objects handed to it, by class and @PrimaryKey, with only the members that the app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {

    private final Map<Class<?>, Map<Object, RealmObject>> tables = new HashMap<>();

    private boolean inTransaction;

    // The rows at beginTransaction(), with copies of their fields, for cancelTransaction().
    private final Map<RealmObject, RealmObject> saved = new LinkedHashMap<>();

    // Each call opens a new, empty store.
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        inTransaction = true;
        saved.clear();
        tables.values().forEach(table -> table.values().forEach(row -> saved.put(row, copy(row, null))));
    }

    public void cancelTransaction() {
        inTransaction = false;
        tables.clear();
        saved.forEach((row, fields) -> table(row.getClass()).put(copy(fields, row).primaryKey(), row));
    }

    /**
     * Only clears the flag, and the store lives only as long as this object; Realm itself writes
     * committed changes to its file.
     */
    public void commitTransaction() {
        inTransaction = false;
    }

    /**
     * Stores and returns the very instance passed, whereas Realm returns a managed copy, so there
     * later changes to the argument don't reach the store.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        object.realm = this;
        table(object.getClass()).put(object.primaryKey(), object);
        return object;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a transaction");
        }
    }

    Map<Object, RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    // Copies a row's fields and store into another row, or into a new one where to is null.
    private static RealmObject copy(RealmObject from, RealmObject to) {
        try {
            to = to != null ? to : from.getClass().getDeclaredConstructor().newInstance();
            for (Field field : from.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                field.set(to, field.get(from));
            }
            to.realm = from.realm;
            return to;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }
}
