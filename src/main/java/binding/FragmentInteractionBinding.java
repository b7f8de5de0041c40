package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.lifecycle.f0_2;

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

    public FragmentInteractionBinding(LinearLayout rootView, ImageButton backButton, ImageButton homeButton,
            ImageButton searchButton, ImageButton playButton, ImageButton keypadButton, ImageButton voiceButton,
            FrameLayout touchPad) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.homeButton = homeButton;
        this.searchButton = searchButton;
        this.playButton = playButton;
        this.keypadButton = keypadButton;
        this.voiceButton = voiceButton;
        this.touchPad = touchPad;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentInteractionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_interaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInteractionBinding bind(View rootView) {
        int id = R.id.back_button;
        ImageButton backButton = (ImageButton) f0_2.e(rootView, id);
        if (backButton != null) {
            id = R.id.home_button;
            ImageButton homeButton = (ImageButton) f0_2.e(rootView, id);
            if (homeButton != null) {
                id = R.id.search_button;
                ImageButton searchButton = (ImageButton) f0_2.e(rootView, id);
                if (searchButton != null) {
                    id = R.id.play_button;
                    ImageButton playButton = (ImageButton) f0_2.e(rootView, id);
                    if (playButton != null) {
                        id = R.id.keypad_button;
                        ImageButton keypadButton = (ImageButton) f0_2.e(rootView, id);
                        if (keypadButton != null) {
                            id = R.id.voice_button;
                            ImageButton voiceButton = (ImageButton) f0_2.e(rootView, id);
                            if (voiceButton != null) {
                                id = R.id.touch_pad;
                                FrameLayout touchPad = (FrameLayout) f0_2.e(rootView, id);
                                if (touchPad != null) {
                                    return new FragmentInteractionBinding((LinearLayout) rootView, backButton,
                                            homeButton, searchButton, playButton, keypadButton, voiceButton, touchPad);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
