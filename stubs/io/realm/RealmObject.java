// Stand-in for Realm's RealmObject (see Realm.java): a stored object is the instance that was handed to
// the store, so changing it changes what the store holds.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;

public abstract class RealmObject {

    // transient, so that Gson neither writes nor reads it
    transient Realm realm;

    Object primaryKey() {
        for (Field field : getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return Realm.value(this, field.getName());
            }
        }
        throw new IllegalArgumentException(getClass().getSimpleName() + " has no @PrimaryKey field");
    }

    public final void deleteFromRealm() {
        realm.checkInTransaction();
        realm.table(getClass()).remove(primaryKey());
        realm = null;
    }
}
