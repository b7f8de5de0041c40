/*
 * Holds the remote's buttons as final fields that the constructor sets once, with no lookups or
 * null checks of its own, so a null argument stays null. The six arrow and volume buttons are
 * RepeatingImageButton, select is a RoMoteVibratingButton, and the others are
 * RoMoteVibratingImageButton.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixleto.roku.remote.view.RepeatingImageButton;
import com.ixleto.roku.remote.view.RoMoteVibratingButton;
import com.ixleto.roku.remote.view.RoMoteVibratingImageButton;

/**
 * View binding of R.layout.au (the remote). RemoteFragment looks the views up and passes them in
 * layout id order; the fields are the views it reads. The root, ft, kl and kx are not kept:
 * nothing reads them.
 */
public final class FragmentRemoteBinding {
    /**
     * The fields follow the constructor's argument order, not their position on screen.
     */
    public final RoMoteVibratingImageButton backButton;
    public final RoMoteVibratingImageButton devicesButton;
    public final RoMoteVibratingImageButton channelDownButton;
    public final RoMoteVibratingImageButton channelUpButton;
    public final RepeatingImageButton downButton;
    public final RoMoteVibratingImageButton forwardButton;
    public final RoMoteVibratingImageButton homeButton;
    public final RoMoteVibratingImageButton infoButton;
    public final RoMoteVibratingImageButton inputButton;
    public final RoMoteVibratingImageButton replayButton;
    public final RoMoteVibratingImageButton keypadButton;
    public final RepeatingImageButton leftButton;
    public final RoMoteVibratingImageButton voiceButton;
    public final RoMoteVibratingImageButton muteButton;
    public final RoMoteVibratingButton selectButton;
    public final RoMoteVibratingImageButton playButton;
    public final RoMoteVibratingImageButton rewindButton;
    public final RepeatingImageButton rightButton;
    public final RoMoteVibratingImageButton searchButton;
    public final RepeatingImageButton upButton;
    public final RepeatingImageButton volumeDownButton;
    public final RepeatingImageButton volumeUpButton;

    /**
     * Takes 26 views by position and keeps 22. Many neighbouring parameters share a type, so
     * swapping two arguments still compiles and silently binds the wrong button. For example,
     * channelDownButton and channelUpButton are both RoMoteVibratingImageButton, so passing them
     * in reverse makes each field refer to the other key.
     */
    public FragmentRemoteBinding(ScrollView rootView, RoMoteVibratingImageButton backButton,
            RoMoteVibratingImageButton devicesButton, RoMoteVibratingImageButton channelDownButton,
            RoMoteVibratingImageButton channelUpButton, RepeatingImageButton downButton,
            RoMoteVibratingImageButton forwardButton, LinearLayout ft,
            RoMoteVibratingImageButton homeButton, RoMoteVibratingImageButton infoButton,
            RoMoteVibratingImageButton inputButton, RoMoteVibratingImageButton replayButton,
            RoMoteVibratingImageButton keypadButton, RepeatingImageButton leftButton,
            RoMoteVibratingImageButton voiceButton, RoMoteVibratingImageButton muteButton,
            RoMoteVibratingButton selectButton, FrameLayout kl,
            RoMoteVibratingImageButton playButton, LinearLayout kx,
            RoMoteVibratingImageButton rewindButton, RepeatingImageButton rightButton,
            RoMoteVibratingImageButton searchButton, RepeatingImageButton upButton,
            RepeatingImageButton volumeDownButton, RepeatingImageButton volumeUpButton) {
        // The binding holds references to the same view objects the fragment passed in, so changes
        // made through a field show on screen.
        this.backButton = backButton;
        this.devicesButton = devicesButton;
        this.channelDownButton = channelDownButton;
        this.channelUpButton = channelUpButton;
        this.downButton = downButton;
        this.forwardButton = forwardButton;
        this.homeButton = homeButton;
        this.infoButton = infoButton;
        this.inputButton = inputButton;
        this.replayButton = replayButton;
        this.keypadButton = keypadButton;
        this.leftButton = leftButton;
        this.voiceButton = voiceButton;
        this.muteButton = muteButton;
        this.selectButton = selectButton;
        // playButton is the 19th argument but the 16th field, and rewindButton is the 21st
        // argument but the 17th field, because rootView, ft, kl and kx are skipped.
        this.playButton = playButton;
        this.rewindButton = rewindButton;
        this.rightButton = rightButton;
        this.searchButton = searchButton;
        this.upButton = upButton;
        this.volumeDownButton = volumeDownButton;
        this.volumeUpButton = volumeUpButton;
    }
}
