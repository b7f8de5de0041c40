/*
 * Image button that repeats an action while it is long-pressed. performLongClick records the start
 * time, resets the count and posts repeatRunnable. Releasing the button, by lifting a touch or by
 * the center or enter key going up, cancels the pending runnable and makes one final
 * fireRepeat(true) call. fireRepeat hands each call to the RemoteFragment that owns the RepeatTask
 * listener. Clicks go to a RepeatButtonClickListener installed in the constructor.
 */
package com.ixleto.roku.remote.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ixleto.roku.remote.ui.fragment.RemoteFragment;

import common.AppUtils;

import buttons.RepeatButtonClickListener;
import buttons.RepeatRunnable;

public class RepeatingImageButton extends AppCompatImageButton {
    /**
     * pressStartTime is set to this value while no long press is in progress.
     */
    public static final int DEFAULT_REPEAT_STATE = 0;

    public long repeatDelay = 500L;
    public Runnable repeatRunnable = new RepeatRunnable(this);
    public RepeatListener repeatListener;
    public long pressStartTime;
    public int repeatCount;
    /**
     * Holds the listener passed to setOnClickListener.
     */
    public OnClickListener clickListener;

    public RepeatingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
        setFocusable(true);
        setLongClickable(true);

        // Route clicks through our own listener
        super.setOnClickListener(new RepeatButtonClickListener(this));
    }


    // Notify the repeat listener; repeats before the release are counted.
    public final void fireRepeat(boolean isUp) {
        // Does nothing when no listener is set. Otherwise it vibrates for 100 and calls onRepeat
        // on the fragment. The listener must be a RemoteFragment.RepeatTask because it is cast
        // without a check.
        if (repeatListener != null) {
            AppUtils.vibrate(this, 100);

            if (!isUp) {
                repeatCount++;
                RemoteFragment.RepeatTask repeatTask = (RemoteFragment.RepeatTask) repeatListener;
                repeatTask.fragment.onRepeat(repeatTask.button);
            } else {
                RemoteFragment.RepeatTask repeatTask = (RemoteFragment.RepeatTask) repeatListener;
                repeatTask.fragment.onRepeat(repeatTask.button);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Pressing and releasing the center key to generate a click event is generally
        // triggered on key up.  To detect a long press, we shadow that behavior with
        // our own.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                super.onKeyDown(keyCode, event);
                // Returning true consumes the key down for center and enter, while the superclass
                // still tracks the press.
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                removeCallbacks(repeatRunnable);
                // Only a release that ends a long press gets the final call; after a short press
                // pressStartTime is still 0.
                if (pressStartTime != DEFAULT_REPEAT_STATE) {
                    fireRepeat(true);
                    pressStartTime = DEFAULT_REPEAT_STATE;
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean performLongClick() {
        pressStartTime = SystemClock.elapsedRealtime();
        repeatCount = 0;
        // post runs the runnable on the UI thread at once, not after repeatDelay.
        post(repeatRunnable);
        // Reports the long click as handled.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // remove the repeater, but call the hook one more time
                removeCallbacks(repeatRunnable);
                if (pressStartTime != DEFAULT_REPEAT_STATE) {
                    fireRepeat(true);
                    pressStartTime = DEFAULT_REPEAT_STATE;
                }
        }
        // Touch events still reach the superclass, so normal click and long-press detection keep
        // working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Doesn't call super, so the wrapper set in the constructor stays installed and the new
        // listener is only stored.
        clickListener = l;
    }

    /**
     * Has no methods, so fireRepeat reaches the fragment by casting instead.
     */
    public interface RepeatListener {
    }
}
