package app.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixleto.roku.remote.ui.fragment.InteractionFragment;
import app.keys.RemoteKey;

/**
 * Turns swipes into arrow keys and single taps into SELECT, sent to the fragment returned by
 * getFragment().
 */
public class GestureHandler implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public GestureHandler(final Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    // Supplied by the fragment's own touch handler; the fragment receives the recognised keys.
    protected InteractionFragment getFragment() {
        // This base version throws, so every gesture that sends a key needs an override of this
        // method.
        throw new UnsupportedOperationException();
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        private SwipeGestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event. Without it the view's touch listener gets no
            // more events of the gesture, and no fling or tap is detected.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger axis decides the direction. An exactly diagonal swipe counts as
                // vertical.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Distance (px) and speed (px/s) must both exceed 100, otherwise the fling is
                    // left unhandled.
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            InteractionFragment.sendKey(getFragment(), RemoteKey.RIGHT);
                        } else {
                            InteractionFragment.sendKey(getFragment(), RemoteKey.LEFT);
                        }
                        return true;
                    }
                } else {
                    if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        if (diffY > 0) {
                            InteractionFragment.sendKey(getFragment(), RemoteKey.DOWN);
                        } else {
                            InteractionFragment.sendKey(getFragment(), RemoteKey.UP);
                        }
                        return true;
                    }
                }
            } catch (Exception exception) {
                // Any failure, such as a missing start event or getFragment() throwing, is only
                // logged and the fling is reported as unhandled.
                exception.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            InteractionFragment.sendKey(getFragment(), RemoteKey.SELECT);
            // Returns the superclass result even though the key was already sent.
            return super.onSingleTapUp(e);
        }

    }
}
