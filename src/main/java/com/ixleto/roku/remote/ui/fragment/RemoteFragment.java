/*
 * Builds a device remote-control screen and sends a RemoteKey command for each button press.
 * onCreateView inflates the layout and gathers every required child view into a
 * FragmentRemoteBinding. initData and initViews then attach click handlers to those views. Most
 * buttons go through ButtonClickListener, while the arrow and volume buttons are bound with
 * bindRepeatButton so that onRepeat can replay a held button's click. The input button steps
 * through six input keys using the inputIndex counter. The voice button starts an activity whose
 * first returned string onActivityResult sends as a literal-text keypress, and onStart shows a
 * network dialog when the network is unavailable.
 */
package com.ixleto.roku.remote.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import databinding.FragmentRemoteBinding;

import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.ui.activity.MainActivity;
import com.ixleto.roku.remote.view.RepeatingImageButton;
import com.ixleto.roku.remote.view.RoMoteVibratingButton;
import com.ixleto.roku.remote.view.RoMoteVibratingImageButton;

import common.AppUtils;

import app.device.RequestTask;

import text.MessageFormatter;

import app.strings.StringDecryptor;

import app.remote.fragment.BaseRemoteFragment;
import app.remote.fragment.ButtonClickListener;
import app.remote.fragment.RemoteCallback;

import app.util.IntentUtil;
import app.util.ToastUtil;

import app.init.AdsInitializer;

import app.keypad.KeypadDialog;

import app.util.RequestType;

import http.RequestWrapper;

import app.keys.RemoteKey;

import app.request.CommandRequest;

/**
 * sendCommand, bindRepeatButton, notifyActivity, isNetworkUnavailable and showNetworkDialog are
 * not declared here, so they come from BaseRemoteFragment or its ancestors.
 */
public class RemoteFragment extends BaseRemoteFragment {
    public static final int defaultRequestCode = 0;
    /**
     * Stays null until onCreateView finds every required view. initData and initViews dereference
     * its fields, so calling them before a successful onCreateView throws a NullPointerException.
     */
    public FragmentRemoteBinding binding;
    /**
     * Picks which of six input keys the next input-button press sends: 0 is AV1, 1 to 4 are HDMI1
     * to HDMI4, and 5 is the tuner. It lives only in this instance, so a newly created fragment
     * starts again at AV1.
     */
    public int inputIndex = 0;

    @Override
    public void initData() {
        // One listener instance is shared by the select and play buttons, so both trigger
        // notifyActivity after their key handling.
        View.OnClickListener notifyListener = new View.OnClickListener() {
            public void onClick(View view) {
                notifyActivity();
            }
        };
        // Select and play pass notifyListener as the fourth ButtonClickListener argument. Every
        // other single-press button passes null there.
        binding.selectButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.SELECT, binding.selectButton, notifyListener));
        // The arrow keys go through bindRepeatButton instead of a plain ButtonClickListener, so a
        // held press is replayed through onRepeat rather than sent once.
        bindRepeatButton(binding.leftButton, RemoteKey.LEFT);
        bindRepeatButton(binding.rightButton, RemoteKey.RIGHT);
        bindRepeatButton(binding.upButton, RemoteKey.UP);
        bindRepeatButton(binding.downButton, RemoteKey.DOWN);
        // Back, home, replay, info, forward and rewind each send their key once per click, with no
        // extra listener.
        binding.backButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.BACK, binding.backButton, null));
        binding.homeButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.HOME, binding.homeButton, null));
        binding.replayButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.INTANT_REPLAY, binding.replayButton, null));
        binding.infoButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.INFO, binding.infoButton, null));
        binding.forwardButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.FWD, binding.forwardButton, null));
        binding.rewindButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.REV, binding.rewindButton, null));
        binding.playButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.PLAY, binding.playButton, notifyListener));
        // Volume down and up are repeat buttons like the arrows, so holding them keeps sending the
        // key.
        bindRepeatButton(binding.volumeDownButton, RemoteKey.VOLUME_DOWN);
        bindRepeatButton(binding.volumeUpButton, RemoteKey.VOLUME_UP);
        binding.searchButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.SEARCH, binding.searchButton, null));
        binding.muteButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.VOLUME_MUTE, binding.muteButton, null));
        binding.channelDownButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.CHANNELDOWN, binding.channelDownButton, null));
        binding.channelUpButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.CHANNELUP, binding.channelUpButton, null));
    }

    @Override
    public void initViews() {
        binding.devicesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The click is registered before the activity call, so it is counted even when
                // that call fails.
                AppUtils.registerClick(getContext());
                try {
                    ((MainActivity) getActivity()).onRemoteButtonClicked();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyActivity();
            }
        });
        binding.keypadButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppUtils.registerClick(getContext());
                // The dialog is tagged with KeypadDialog's class name. getActivity() is used
                // unchecked, so a detached fragment throws here.
                new KeypadDialog().show(getActivity().getSupportFragmentManager(), KeypadDialog.class.getName());
            }
        });
        // Each press switches to the next TV input, wrapping around after the tuner.
        binding.inputButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppUtils.registerClick(getContext());
                // The value is read before it is advanced. For example, with inputIndex 2 this
                // press sends INPUTHDMI2 and shows its toast, and the counter then becomes 3.
                int i = inputIndex;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    if (i == 5) {
                                        sendCommand(RemoteKey.INPUTTUNER);
                                        ToastUtil.showToastResId(getContext(), R.string.gn, false);
                                    }
                                } else {
                                    sendCommand(RemoteKey.INPUTHDMI4);
                                    ToastUtil.showToastResId(getContext(), R.string.cd, false);
                                }
                            } else {
                                sendCommand(RemoteKey.INPUTHDMI3);
                                ToastUtil.showToastResId(getContext(), R.string.cc, false);
                            }
                        } else {
                            sendCommand(RemoteKey.INPUTHDMI2);
                            ToastUtil.showToastResId(getContext(), R.string.cb, false);
                        }
                    } else {
                        sendCommand(RemoteKey.INPUTHDMI1);
                        ToastUtil.showToastResId(getContext(), R.string.ca, false);
                    }
                } else {
                    sendCommand(RemoteKey.INPUTAV1);
                    ToastUtil.showToastResId(getContext(), R.string.ai, false);
                }
                // Advancing after the send makes a press at index 5 send INPUTTUNER, move to 6,
                // and then reset to 0. The next press therefore sends INPUTAV1 again.
                inputIndex++;
                if (inputIndex > 5) {
                    inputIndex = 0;
                }
            }
        });
        binding.voiceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils.registerClick(getContext());
                try {
                    // The action and two extras come from decrypted constants, and the second
                    // extra's value is the localized string R.string.g4.
                    Intent intent = new Intent(StringDecryptor.decrypt(-25340000451783L));
                    intent.putExtra(StringDecryptor.decrypt(-25507504176327L), StringDecryptor.decrypt(-25662122998983L));
                    intent.putExtra(StringDecryptor.decrypt(-25705072671943L), getString(R.string.g4));
                    // Request code 5 is what onActivityResult checks to pick up this activity's
                    // result.
                    startActivityForResult(intent, 5);
                } catch (ActivityNotFoundException unused) {
                    // If no installed activity handles the intent, IntentUtil.openStore is used
                    // instead, with a decrypted argument. Nothing is sent to the device in that
                    // case.
                    IntentUtil.openStore(getContext(), StringDecryptor.decrypt(-25825331756231L));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String spokenText;
        // Request code 5 must match the one passed to startActivityForResult in the voice button
        // handler. Cancelled or failed results send nothing.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                // Only element 0 of the returned string list is used, and any later entries are
                // ignored.
                spokenText = intent.getStringArrayListExtra(StringDecryptor.decrypt(-25215446400199L)).get(0);
                if (!TextUtils.isEmpty(spokenText)) {
                    // Sends the first recognized result to the device as literal text.
                    CommandRequest commandRequest = new CommandRequest(AppUtils.getHost(getActivity()), MessageFormatter.concat("Lit_", spokenText), 0);
                    // The request runs through RequestTask with type KEYPRESS and no second
                    // RequestWrapper argument. RemoteCallback, bound to this fragment, receives
                    // the outcome.
                    new RequestTask(new RequestWrapper(commandRequest, null), new RemoteCallback(this)).execute(new RequestType[]{RequestType.KEYPRESS});
                }
            }
        }
        // Super is called for every request code, after this handler, so other results still reach
        // the base handling.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Runs on every view creation, before the layout is inflated.
        AdsInitializer.initialize();
        // attachToRoot is false, so the returned view is added to the container by the fragment
        // machinery, not here.
        View rootView = layoutInflater.inflate(R.layout.au, viewGroup, false);
        int i = R.id.bt;
        RoMoteVibratingImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.bt);
        if (backButton != null) {
            i = R.id.cl;
            RoMoteVibratingImageButton devicesButton = ViewBindings.findChildViewById(rootView, R.id.cl);
            if (devicesButton != null) {
                i = R.id.d2;
                RoMoteVibratingImageButton channelDownButton = ViewBindings.findChildViewById(rootView, R.id.d2);
                if (channelDownButton != null) {
                    i = R.id.d3;
                    RoMoteVibratingImageButton channelUpButton = ViewBindings.findChildViewById(rootView, R.id.d3);
                    if (channelUpButton != null) {
                        i = R.id.ep;
                        RepeatingImageButton downButton = ViewBindings.findChildViewById(rootView, R.id.ep);
                        if (downButton != null) {
                            i = R.id.fs;
                            RoMoteVibratingImageButton forwardButton = ViewBindings.findChildViewById(rootView, R.id.fs);
                            if (forwardButton != null) {
                                i = R.id.ft;
                                LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.ft);
                                if (linearLayout != null) {
                                    i = R.id.g9;
                                    RoMoteVibratingImageButton homeButton = ViewBindings.findChildViewById(rootView, R.id.g9);
                                    if (homeButton != null) {
                                        i = R.id.gn;
                                        RoMoteVibratingImageButton infoButton = ViewBindings.findChildViewById(rootView, R.id.gn);
                                        if (infoButton != null) {
                                            i = R.id.gp;
                                            RoMoteVibratingImageButton inputButton = ViewBindings.findChildViewById(rootView, R.id.gp);
                                            if (inputButton != null) {
                                                i = R.id.gq;
                                                RoMoteVibratingImageButton replayButton = ViewBindings.findChildViewById(rootView, R.id.gq);
                                                if (replayButton != null) {
                                                    i = R.id.h5;
                                                    RoMoteVibratingImageButton keypadButton = ViewBindings.findChildViewById(rootView, R.id.h5);
                                                    if (keypadButton != null) {
                                                        i = R.id.he;
                                                        RepeatingImageButton leftButton = ViewBindings.findChildViewById(rootView, R.id.he);
                                                        if (leftButton != null) {
                                                            i = R.id.it;
                                                            RoMoteVibratingImageButton voiceButton = ViewBindings.findChildViewById(rootView, R.id.it);
                                                            if (voiceButton != null) {
                                                                i = R.id.js;
                                                                RoMoteVibratingImageButton muteButton = ViewBindings.findChildViewById(rootView, R.id.js);
                                                                if (muteButton != null) {
                                                                    i = R.id.ke;
                                                                    RoMoteVibratingButton selectButton = ViewBindings.findChildViewById(rootView, R.id.ke);
                                                                    if (selectButton != null) {
                                                                        i = R.id.kl;
                                                                        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.kl);
                                                                        if (frameLayout != null) {
                                                                            i = R.id.ky;
                                                                            RoMoteVibratingImageButton playButton = ViewBindings.findChildViewById(rootView, R.id.ky);
                                                                            if (playButton != null) {
                                                                                i = R.id.kx;
                                                                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.kx);
                                                                                if (linearLayout2 != null) {
                                                                                    i = R.id.lg;
                                                                                    RoMoteVibratingImageButton rewindButton = ViewBindings.findChildViewById(rootView, R.id.lg);
                                                                                    if (rewindButton != null) {
                                                                                        i = R.id.ll;
                                                                                        RepeatingImageButton rightButton = ViewBindings.findChildViewById(rootView, R.id.ll);
                                                                                        if (rightButton != null) {
                                                                                            i = R.id.m7;
                                                                                            RoMoteVibratingImageButton searchButton = ViewBindings.findChildViewById(rootView, R.id.m7);
                                                                                            if (searchButton != null) {
                                                                                                i = R.id.pk;
                                                                                                RepeatingImageButton upButton = ViewBindings.findChildViewById(rootView, R.id.pk);
                                                                                                if (upButton != null) {
                                                                                                    i = R.id.py;
                                                                                                    RepeatingImageButton volumeDownButton = ViewBindings.findChildViewById(rootView, R.id.py);
                                                                                                    if (volumeDownButton != null) {
                                                                                                        i = R.id.pz;
                                                                                                        RepeatingImageButton volumeUpButton = ViewBindings.findChildViewById(rootView, R.id.pz);
                                                                                                        if (volumeUpButton != null) {
                                                                                                            // The layout's root view must be a ScrollView, or
                                                                                                            // this cast throws a ClassCastException.
                                                                                                            ScrollView root = (ScrollView) rootView;
                                                                                                            FragmentRemoteBinding fragmentRemoteBinding = new FragmentRemoteBinding(root, backButton, devicesButton, channelDownButton, channelUpButton, downButton, forwardButton, linearLayout, homeButton, infoButton, inputButton, replayButton, keypadButton, leftButton, voiceButton, muteButton, selectButton, frameLayout, playButton, linearLayout2, rewindButton, rightButton, searchButton, upButton, volumeDownButton, volumeUpButton);
                                                                                                            // The binding is assigned only after all twenty-four
                                                                                                            // child lookups succeed, so a failed inflation never
                                                                                                            // leaves a partial binding.
                                                                                                            this.binding = fragmentRemoteBinding;
                                                                                                            return root;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the nesting stops at the first
        // missing view. For example, if R.id.ft is absent, every lookup before it succeeded and
        // the message names R.id.ft's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check repeats on every start, so returning to this fragment while offline shows the
        // dialog again.
        if (isNetworkUnavailable()) {
            showNetworkDialog();
        }
    }

    /**
     * Called while a repeat button is held and once more on release: the button's key is sent again
     * through the click listener bindRepeatButton gave it.
     */
    public void onRepeat(RepeatingImageButton button) {
        // Reuses the button's stored click listener, so each repeat sends the same key a normal
        // click would.
        button.clickListener.onClick(button);
    }

    /**
     * The repeat listener bindRepeatButton sets on a button of this fragment.
     */
    public static class RepeatTask implements RepeatingImageButton.RepeatListener {
        public final RemoteFragment fragment;
        public final RepeatingImageButton button;

        public RepeatTask(RemoteFragment fragment, RepeatingImageButton button) {
            this.fragment = fragment;
            this.button = button;
        }
    }
}
