// Stand-in for Realm's PrimaryKey (see io/realm/Realm.java): marks the field that the store keys by.
package io.realm.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
}
