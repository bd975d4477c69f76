// Stand-in for Realm's RealmQuery (see Realm.java): conditions are read when the query is run.
package io.realm;

import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;

    private final Class<E> clazz;

    private Predicate<Object> condition = object -> true;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        condition = condition.and(object -> Objects.equals(Realm.value(object, fieldName), value));
        return this;
    }

    /**
     * Returns a list fixed at the time it runs; Realm's own results update as the store changes.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (RealmObject object : realm.table(clazz).values()) {
            if (condition.test(object)) {
                results.add(clazz.cast(object));
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
