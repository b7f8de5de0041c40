// Stands in for Realm's io.realm.RealmResults (a native database, not available here).
package io.realm;

import java.util.AbstractList;

/** A live view of the stored objects of one class: it always shows what the store holds now. */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    @Override
    public E get(int location) {
        return clazz.cast(realm.table(clazz).get(location));
    }

    @Override
    public int size() {
        return realm.table(clazz).size();
    }
}
