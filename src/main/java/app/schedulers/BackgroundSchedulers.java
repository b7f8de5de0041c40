/*
 * Exposes RxJava's shared IO scheduler as one constant for background work.
 */
package app.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class BackgroundSchedulers {
    public static final Scheduler IO = Schedulers.io();
}
