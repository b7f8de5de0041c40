// Stands in for Realm's io.realm.Realm (a native database, not available here).
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-process store of model objects, one list per model class. Changes are made inside
 * transactions; when one commits, the change listeners (the live lists' adapters) hear of it.
 */
public class Realm {
    private static Realm defaultInstance;

    public final RealmConfiguration configuration = new RealmConfiguration();

    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    final List<Runnable> changeListeners = new ArrayList<>();
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The store lives in memory and belongs to the app that initialises it: it starts empty. */
    public static synchronized void init(Context context) {
        defaultInstance = null;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
        return defaultInstance;
    }

    /** Runs the transaction, then tells the change listeners. */
    public void executeTransaction(Transaction transaction) {
        inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    /** The store is one in-process instance with nothing native to free, so this frees nothing. */
    public void close() {
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Removes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        table(clazz).clear();
    }

    List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }
}
