// Stands in for Realm's schema mediator (io.realm.internal.RealmProxyMediator), not available here.
package io.realm;

import java.util.List;
import java.util.Map;

/** Writes model objects into a Realm's store. */
public class RealmProxyMediator {

    /**
     * Stores the object under its class and records it in createdObjects with its row index.
     */
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> createdObjects) {
        List<RealmModel> table = realm.table(object.getClass());
        table.add(object);
        createdObjects.put(object, (long) (table.size() - 1));
    }
}
