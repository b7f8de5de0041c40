// Stands in for Realm's io.realm.OrderedRealmCollection (a native database, not available here).
package io.realm;

import java.util.List;

/** A list of stored objects in a fixed order. */
public interface OrderedRealmCollection<E> extends List<E> {
}
