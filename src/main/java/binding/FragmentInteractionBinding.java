/*
 * Inflates the touchpad layout and looks up its buttons and touch area once, so the fragment reads
 * them as fields. Only inflate builds an instance, since the constructor is private.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixleto.remote.roku.R;

/**
 * View binding of R.layout.fragment_interaction (the touchpad).
 */
public final class FragmentInteractionBinding {
    public final LinearLayout rootView;
    public final ImageButton backButton;
    public final ImageButton homeButton;
    public final ImageButton searchButton;
    public final ImageButton playButton;
    public final ImageButton keypadButton;
    public final ImageButton voiceButton;
    public final FrameLayout touchPad;

    private FragmentInteractionBinding(View rootView) {
        // The cast requires a LinearLayout root; another root type throws ClassCastException here.
        this.rootView = (LinearLayout) rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.homeButton = rootView.findViewById(R.id.home_button);
        this.searchButton = rootView.findViewById(R.id.search_button);
        this.playButton = rootView.findViewById(R.id.play_button);
        this.keypadButton = rootView.findViewById(R.id.keypad_button);
        this.voiceButton = rootView.findViewById(R.id.voice_button);
        // The touch area is a FrameLayout, unlike the buttons above; any view missing from the
        // layout leaves its field null.
        this.touchPad = rootView.findViewById(R.id.touch_pad);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** The fragment adds the view itself, so it is never attached here. */
    public static FragmentInteractionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a null parent, LayoutInflater drops the root's layout parameters from the layout
        // file.
        return new FragmentInteractionBinding(inflater.inflate(R.layout.fragment_interaction, parent, false));
    }
}
