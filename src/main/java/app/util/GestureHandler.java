package app.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns swipes, taps, double taps and long presses into the hooks below, which the fragment's own
 * touch handler overrides to send its keys.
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

    // Overridden by the fragment's own touch handler; a gesture it does not override does nothing.
    protected void onSwipeLeft() {}
    protected void onSwipeRight() {}
    protected void onSwipeTop() {}
    protected void onSwipeBottom() {}
    protected void onClick() {}
    protected void onDoubleClick() {}
    protected void onLongClick() {}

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
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        return true;
                    }
                } else {
                    if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        if (diffY > 0) {
                            onSwipeBottom();
                        } else {
                            onSwipeTop();
                        }
                        return true;
                    }
                }
            } catch (Exception exception) {
                // Any failure, such as a missing start event or a hook throwing, is only
                // logged and the fling is reported as unhandled.
                exception.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onClick();
            // Returns the superclass result even though the key was already sent.
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleClick();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            onLongClick();
        }

    }
}
