// Stands in for Realm's io.realm.RealmModel (a native database, not available here).
package io.realm;

/** Marks a class whose objects a Realm stores. */
public interface RealmModel {
}
