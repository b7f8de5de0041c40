// Stands in for Realm's io.realm.RealmConfiguration (a native database, not available here).
package io.realm;

/** How a Realm is set up; here just the mediator that writes model objects into it. */
public class RealmConfiguration {
    public final RealmProxyMediator schemaMediator = new RealmProxyMediator();
}
