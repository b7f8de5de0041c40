/*
 * Drives the remote control screen: fixed buttons, touchpad gestures, an on-screen keypad and
 * voice input all send commands to the current device. Buttons use ButtonClickListener with a
 * RemoteKey, and gestures go through sendKey, which vibrates and then calls the inherited
 * sendCommand. The voice button starts an activity for result with request code 5.
 * onActivityResult turns the first returned text into a literal command for the current host and
 * sends it through RequestTask with RequestType.LITERAL. onStart shows the network dialog when
 * there is no network.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixleto.remote.roku.R;

import app.device.RequestTask;
import app.keypad.KeypadDialog;
import app.remote.fragment.BaseRemoteFragment;
import app.remote.fragment.ButtonClickListener;
import app.remote.fragment.InteractionCallback;
import app.strings.StringDecryptor;
import app.util.GestureHandler;
import app.util.IntentUtil;
import app.util.RequestType;

import binding.FragmentInteractionBinding;

import http.RequestWrapper;

import common.AppUtils;

import java.util.ArrayList;

import app.keys.RemoteKey;

import app.request.CommandRequest;

import app.disposables.ResourceHolder;

import text.MessageFormatter;

public class InteractionFragment extends BaseRemoteFragment {

    /**
     * Disposed in onDestroy along with the fragment.
     */
    public ResourceHolder localSubscriptions = new ResourceHolder(0);
    public FragmentInteractionBinding binding;

    /**
     * Static helper the touchpad callbacks share: gives haptic feedback, then sends the key
     * through the fragment.
     */
    public static void sendKey(InteractionFragment fragment, RemoteKey key) {
        AppUtils.vibrate(fragment.getContext());
        fragment.sendCommand(key);
    }

    @Override
    public void initData() {
        // Passed only to the play button, so only a play tap also calls notifyActivity; the other
        // buttons get null.
        View.OnClickListener notifyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyActivity();
            }
        };
        binding.backButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.BACK, binding.backButton, null));

        binding.homeButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.HOME, binding.homeButton, null));

        binding.searchButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.SEARCH, binding.searchButton, null));

        binding.playButton.setOnClickListener(new ButtonClickListener(this, RemoteKey.PLAY, binding.playButton, notifyListener));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the voice input started by actionSpeak()
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // The activity returns a list of candidates; only the first is used as the text to
            // send.
            ArrayList<String> result = data.getStringArrayListExtra(StringDecryptor.decrypt(-24343568039111L));
            String searchText = result.get(0);
            // Empty or null text is skipped, so nothing is sent.
            if (!TextUtils.isEmpty(searchText)) {


                String host = AppUtils.getHost(getActivity());
                // The key combines the "Lit_" prefix with the recognized text, and the LITERAL
                // request type below sends it as text.
                String key = MessageFormatter.concat("Lit_", searchText);
                CommandRequest commandRequest = new CommandRequest(host, key, 0);
                RequestWrapper wrapper = new RequestWrapper(commandRequest, null);


                // Runs the request asynchronously; InteractionCallback receives the outcome for
                // this fragment.
                RequestTask task = new RequestTask(wrapper, new InteractionCallback(this));
                task.execute(new RequestType[]{RequestType.LITERAL});
            }
        }
        // Called for every request code, so results this fragment does not handle still reach the
        // base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentInteractionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {

        binding.keypadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.vibrate(getContext());
                // Shown through the activity's fragment manager, tagged with the dialog's class
                // name.
                KeypadDialog fragment = new KeypadDialog();
                fragment.show(getActivity().getSupportFragmentManager(), KeypadDialog.class.getName());
            }
        });

        // Swipes map to the four direction keys; single tap, double tap and long press all send
        // SELECT.
        binding.touchPad.setOnTouchListener(new GestureHandler(this.getContext()) {
            @Override
            protected void onSwipeLeft() {
                sendKey(InteractionFragment.this, RemoteKey.LEFT);
            }

            @Override
            protected void onSwipeRight() {
                sendKey(InteractionFragment.this, RemoteKey.RIGHT);
            }

            @Override
            protected void onSwipeBottom() {
                sendKey(InteractionFragment.this, RemoteKey.DOWN);
            }

            @Override
            protected void onSwipeTop() {
                sendKey(InteractionFragment.this, RemoteKey.UP);

            }

            @Override
            protected void onClick() {
                sendKey(InteractionFragment.this, RemoteKey.SELECT);
            }

            @Override
            protected void onDoubleClick() {
                sendKey(InteractionFragment.this, RemoteKey.SELECT);
            }

            @Override
            protected void onLongClick() {
                sendKey(InteractionFragment.this, RemoteKey.SELECT);
            }
        });

        binding.voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.vibrate(getContext());
                actionSpeak();
            }
        });

    }

    /**
     * Request code 5 must match the check in onActivityResult. If no activity can handle the
     * intent, IntentUtil.openStore is opened instead of showing an error.
     */
    public void actionSpeak() {
        try {
            Intent intent = new Intent(StringDecryptor.decrypt(-24468122090695L));
            intent.putExtra(StringDecryptor.decrypt(-24635625815239L), StringDecryptor.decrypt(-24790244637895L));
            intent.putExtra(StringDecryptor.decrypt(-24833194310855L), getString(R.string.g4));
            startActivityForResult(intent, 5);
        } catch (ActivityNotFoundException e) {
            IntentUtil.openStore(getContext(), StringDecryptor.decrypt(-24953453395143L));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localSubscriptions.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only warns; unlike DeviceFragment, nothing here is blocked or retried when the network
        // is missing.
        if (isNetworkUnavailable()) {
            showNetworkDialog();
        }
    }
}
