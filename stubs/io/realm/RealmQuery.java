// Stands in for Realm's io.realm.RealmQuery (a native database, not available here).
package io.realm;

/** A query over one model class; with no conditions it matches every stored object. */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz);
    }
}
