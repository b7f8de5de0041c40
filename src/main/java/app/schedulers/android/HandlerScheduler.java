package app.schedulers.android;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs work by posting messages to a Handler. When asynchronous is true, messages are marked async
 * so synchronization barriers do not hold them back.
 */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    public final boolean asynchronous;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.asynchronous = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(this.handler, this.asynchronous);
    }

    /**
     * The returned object's dispose() removes the pending callback if it has not run yet.
     */
    @Override
    public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        Objects.requireNonNull(runnable, "run == null");
        Objects.requireNonNull(unit, "unit == null");
        ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, runnable);
        Message message = Message.obtain(this.handler, scheduled);
        if (this.asynchronous) {
            message.setAsynchronous(true);
        }
        // TimeUnit.toMillis saturates at Long.MAX_VALUE instead of overflowing on huge delays.
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    /**
     * Wraps the task so anything it throws goes to RxJavaPlugins.onError and does not propagate
     * out of the Handler's looper.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            try {
                this.runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }

    /**
     * Every message this worker sends carries the worker as its obj token. This lets dispose()
     * remove all of them with one removeCallbacksAndMessages call.
     */
    public static final class HandlerWorker extends Worker {
        public volatile boolean disposed;
        public final Handler handler;
        public final boolean asynchronous;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.asynchronous = async;
        }

        @Override
        public void dispose() {
            // The flag is set before removal. Any later schedule() call then refuses new work, or
            // withdraws a message it has just sent.
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
            Message message = Message.obtain(this.handler, scheduled);
            // Token that dispose() uses to find and remove this worker's messages.
            message.obj = this;
            if (this.asynchronous) {
                message.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // If dispose() ran between the first check and sendMessageDelayed, its removal may have
            // missed this message. The message is then withdrawn here.
            if (!this.disposed) {
                return scheduled;
            }
            this.handler.removeCallbacks(scheduled);
            return EmptyDisposable.INSTANCE;
        }
    }
}
