package buttons;

import com.ixleto.roku.remote.view.RepeatingImageButton;

/**
 * Fires one repeat of a held RepeatingImageButton and queues the next one while it stays pressed.
 */
public class RepeatRunnable implements Runnable {
    public final RepeatingImageButton button;

    public RepeatRunnable(RepeatingImageButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.fireRepeat(false);
        if (button.isPressed()) {
            button.postDelayed(this, button.repeatDelay);
        }
    }
}
