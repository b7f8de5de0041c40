package com.ixleto.roku.remote.ui.fragment;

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

import androidx.lifecycle.f0_2;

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

import java.util.ArrayDeque;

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
 * Remote screen: binds each on-screen button to a RemoteKey command for the device, cycles inputs,
 * opens the keypad dialog, and sends voice results as text.
 */
public class RemoteFragment extends BaseRemoteFragment {
    public static final int defaultRequestCode = 0;
    public FragmentRemoteBinding binding;
    /**
     * Next input to select, cycling through 0..5. It lives on the fragment instance, so a new
     * instance starts again at AV1.
     */
    public int inputIndex = 0;

    /**
     * binding must already be set, and it is assigned only in onCreateView. Only select and play
     * also get notifyListener; every other ButtonClickListener gets null.
     */
    @Override
    public void initData() {
        View.OnClickListener notifyListener = new View.OnClickListener() {
            public void onClick(View view) {
                notifyActivity();
            }
        };
        final RoMoteVibratingButton selectButton = binding.p;
        final RemoteKey selectKey = RemoteKey.SELECT;
        selectButton.setOnClickListener(new ButtonClickListener(this, selectKey, selectButton, notifyListener));
        final RemoteKey remoteKey = RemoteKey.LEFT;
        // Left, right, up, down, volume down and volume up go through bindRepeatButton instead of
        // a ButtonClickListener.
        bindRepeatButton(binding.m, remoteKey);
        final RemoteKey remoteKey2 = RemoteKey.RIGHT;
        bindRepeatButton(binding.t, remoteKey2);
        final RemoteKey remoteKey3 = RemoteKey.UP;
        bindRepeatButton(binding.v, remoteKey3);
        final RemoteKey remoteKey4 = RemoteKey.DOWN;
        bindRepeatButton(binding.f, remoteKey4);
        final RoMoteVibratingImageButton backButton = binding.b;
        final RemoteKey remoteKey5 = RemoteKey.BACK;
        binding.b.setOnClickListener(new ButtonClickListener(this, remoteKey5, backButton, null));
        final RoMoteVibratingImageButton homeButton = binding.h;
        final RemoteKey remoteKey6 = RemoteKey.HOME;
        binding.h.setOnClickListener(new ButtonClickListener(this, remoteKey6, homeButton, null));
        final RoMoteVibratingImageButton replayButton =
                binding.k;
        final RemoteKey remoteKey7 = RemoteKey.INTANT_REPLAY;
        binding.k.setOnClickListener(new ButtonClickListener(this, remoteKey7, replayButton, null));
        final RoMoteVibratingImageButton infoButton = binding.i;
        final RemoteKey remoteKey8 = RemoteKey.INFO;
        binding.i.setOnClickListener(new ButtonClickListener(this, remoteKey8, infoButton, null));
        final RoMoteVibratingImageButton forwardButton = binding.g;
        final RemoteKey remoteKey9 = RemoteKey.FWD;
        binding.g.setOnClickListener(new ButtonClickListener(this, remoteKey9, forwardButton, null));
        final RoMoteVibratingImageButton rewindButton = binding.s;
        final RemoteKey remoteKey10 = RemoteKey.REV;
        binding.s.setOnClickListener(new ButtonClickListener(this, remoteKey10, rewindButton, null));
        final RoMoteVibratingImageButton playButton = binding.r;
        final RemoteKey remoteKey11 = RemoteKey.PLAY;
        binding.r.setOnClickListener(new ButtonClickListener(this, remoteKey11, playButton, notifyListener));
        final RemoteKey remoteKey12 = RemoteKey.VOLUME_DOWN;
        bindRepeatButton(binding.w, remoteKey12);
        final RemoteKey remoteKey13 = RemoteKey.VOLUME_UP;
        bindRepeatButton(binding.x, remoteKey13);
        final RoMoteVibratingImageButton searchButton = binding.u;
        final RemoteKey remoteKey14 = RemoteKey.SEARCH;
        binding.u.setOnClickListener(new ButtonClickListener(this, remoteKey14, searchButton, null));
        final RoMoteVibratingImageButton muteButton = binding.o;
        final RemoteKey remoteKey15 = RemoteKey.VOLUME_MUTE;
        binding.o.setOnClickListener(new ButtonClickListener(this, remoteKey15, muteButton, null));
        final RoMoteVibratingImageButton channelDownButton = binding.d;
        final RemoteKey remoteKey16 = RemoteKey.CHANNELDOWN;
        binding.d.setOnClickListener(new ButtonClickListener(this, remoteKey16, channelDownButton, null));
        final RoMoteVibratingImageButton channelUpButton = binding.e;
        final RemoteKey remoteKey17 = RemoteKey.CHANNELUP;
        binding.e.setOnClickListener(new ButtonClickListener(this, remoteKey17, channelUpButton, null));
    }

    /**
     * binding must already be set here too. Every handler below calls AppUtils.registerClick
     * before doing its own work.
     */
    @Override
    public void initViews() {
        binding.c.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppUtils.registerClick(getContext());
                // Any exception is caught, including a host activity that is not MainActivity or
                // is null. notifyActivity below still runs in that case.
                try {
                    ((MainActivity) getActivity()).onRemoteButtonClicked();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyActivity();
            }
        });
        binding.l.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppUtils.registerClick(getContext());
                // The class name is the fragment tag. getActivity() must be non-null when this is
                // clicked.
                new KeypadDialog().show(getActivity().getSupportFragmentManager(), KeypadDialog.class.getName());
            }
        });
        // Each press switches to the next TV input, wrapping around after the tuner.
        binding.j.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppUtils.registerClick(getContext());
                // The index names the input this press sends: 0 AV1, 1 HDMI1, 2 HDMI2, 3 HDMI3, 4
                // HDMI4, 5 tuner. It is read before it is advanced, so the first press after the
                // fragment is created sends AV1.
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
                // Advancing after the send keeps the key and its toast matched to the index before
                // the press. From 5 it goes to 6 and is reset to 0, so the press after the tuner
                // sends AV1 again. A value above 5 sends nothing on that press and then resets to
                // 0.
                inputIndex++;
                if (inputIndex > 5) {
                    inputIndex = 0;
                }
            }
        });
        binding.n.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils.registerClick(getContext());
                try {
                    // The action and extras come from StringDecryptor at runtime. The label extra
                    // is the app string R.string.g4.
                    Intent intent = new Intent(StringDecryptor.decrypt(-25340000451783L));
                    intent.putExtra(StringDecryptor.decrypt(-25507504176327L), StringDecryptor.decrypt(-25662122998983L));
                    intent.putExtra(StringDecryptor.decrypt(-25705072671943L), getString(R.string.g4));
                    // The request code 5 here must match the check in onActivityResult, or the
                    // result is dropped.
                    startActivityForResult(intent, 5);
                } catch (ActivityNotFoundException unused) {
                    IntentUtil.openStore(getContext(), StringDecryptor.decrypt(-25825331756231L));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String str;
        // Request code 5 must match the one passed to startActivityForResult in the voice button
        // handler. -1 is Activity.RESULT_OK, so cancelled or failed results send nothing.
        if (requestCode == 5) {
            if (resultCode == -1) {
                // Only the first entry of the returned list is used, even if more were delivered.
                str = intent.getStringArrayListExtra(StringDecryptor.decrypt(-25215446400199L)).get(0);
                // An empty or null result sends no request.
                if (!TextUtils.isEmpty(str)) {
                    // Sends the first recognized result to the device as literal text.
                    CommandRequest commandRequest = new CommandRequest(AppUtils.getHost(getActivity()), MessageFormatter.concat("Lit_", str), 0);
                    new RequestTask(new RequestWrapper(commandRequest, null), new RemoteCallback(this)).execute(new RequestType[]{RequestType.KEYPRESS});
                    new ArrayDeque();
                }
            }
        }
        // The superclass is called for every request code, including those handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // This runs on every view creation, before the layout is inflated.
        AdsInitializer.initialize();
        View inflate = layoutInflater.inflate(R.layout.au, viewGroup, false);
        // Each lookup sets i just before it runs. If a view is missing, the exception names the
        // first missing ID in lookup order.
        int i = R.id.bt;
        RoMoteVibratingImageButton appCompatAdvanceImageButton = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.bt);
        if (appCompatAdvanceImageButton != null) {
            i = R.id.cl;
            RoMoteVibratingImageButton appCompatAdvanceImageButton2 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.cl);
            if (appCompatAdvanceImageButton2 != null) {
                i = R.id.d2;
                RoMoteVibratingImageButton appCompatAdvanceImageButton3 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.d2);
                if (appCompatAdvanceImageButton3 != null) {
                    i = R.id.d3;
                    RoMoteVibratingImageButton appCompatAdvanceImageButton4 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.d3);
                    if (appCompatAdvanceImageButton4 != null) {
                        i = R.id.ep;
                        RepeatingImageButton repeatingImageButton = (RepeatingImageButton) f0_2.e(inflate, R.id.ep);
                        if (repeatingImageButton != null) {
                            i = R.id.fs;
                            RoMoteVibratingImageButton appCompatAdvanceImageButton5 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.fs);
                            if (appCompatAdvanceImageButton5 != null) {
                                i = R.id.ft;
                                LinearLayout linearLayout = (LinearLayout) f0_2.e(inflate, R.id.ft);
                                if (linearLayout != null) {
                                    i = R.id.g9;
                                    RoMoteVibratingImageButton appCompatAdvanceImageButton6 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.g9);
                                    if (appCompatAdvanceImageButton6 != null) {
                                        i = R.id.gn;
                                        RoMoteVibratingImageButton appCompatAdvanceImageButton7 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.gn);
                                        if (appCompatAdvanceImageButton7 != null) {
                                            i = R.id.gp;
                                            RoMoteVibratingImageButton appCompatAdvanceImageButton8 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.gp);
                                            if (appCompatAdvanceImageButton8 != null) {
                                                i = R.id.gq;
                                                RoMoteVibratingImageButton appCompatAdvanceImageButton9 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.gq);
                                                if (appCompatAdvanceImageButton9 != null) {
                                                    i = R.id.h5;
                                                    RoMoteVibratingImageButton appCompatAdvanceImageButton10 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.h5);
                                                    if (appCompatAdvanceImageButton10 != null) {
                                                        i = R.id.he;
                                                        RepeatingImageButton repeatingImageButton2 = (RepeatingImageButton) f0_2.e(inflate, R.id.he);
                                                        if (repeatingImageButton2 != null) {
                                                            i = R.id.it;
                                                            RoMoteVibratingImageButton appCompatAdvanceImageButton11 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.it);
                                                            if (appCompatAdvanceImageButton11 != null) {
                                                                i = R.id.js;
                                                                RoMoteVibratingImageButton appCompatAdvanceImageButton12 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.js);
                                                                if (appCompatAdvanceImageButton12 != null) {
                                                                    i = R.id.ke;
                                                                    RoMoteVibratingButton appCompatAdvanceButton = (RoMoteVibratingButton) f0_2.e(inflate, R.id.ke);
                                                                    if (appCompatAdvanceButton != null) {
                                                                        i = R.id.kl;
                                                                        FrameLayout frameLayout = (FrameLayout) f0_2.e(inflate, R.id.kl);
                                                                        if (frameLayout != null) {
                                                                            i = R.id.ky;
                                                                            RoMoteVibratingImageButton appCompatAdvanceImageButton13 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.ky);
                                                                            if (appCompatAdvanceImageButton13 != null) {
                                                                                i = R.id.kx;
                                                                                LinearLayout linearLayout2 = (LinearLayout) f0_2.e(inflate, R.id.kx);
                                                                                if (linearLayout2 != null) {
                                                                                    i = R.id.lg;
                                                                                    RoMoteVibratingImageButton appCompatAdvanceImageButton14 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.lg);
                                                                                    if (appCompatAdvanceImageButton14 != null) {
                                                                                        i = R.id.ll;
                                                                                        RepeatingImageButton repeatingImageButton3 = (RepeatingImageButton) f0_2.e(inflate, R.id.ll);
                                                                                        if (repeatingImageButton3 != null) {
                                                                                            i = R.id.m7;
                                                                                            RoMoteVibratingImageButton appCompatAdvanceImageButton15 = (RoMoteVibratingImageButton) f0_2.e(inflate, R.id.m7);
                                                                                            if (appCompatAdvanceImageButton15 != null) {
                                                                                                i = R.id.pk;
                                                                                                RepeatingImageButton repeatingImageButton4 = (RepeatingImageButton) f0_2.e(inflate, R.id.pk);
                                                                                                if (repeatingImageButton4 != null) {
                                                                                                    i = R.id.py;
                                                                                                    RepeatingImageButton repeatingImageButton5 = (RepeatingImageButton) f0_2.e(inflate, R.id.py);
                                                                                                    if (repeatingImageButton5 != null) {
                                                                                                        i = R.id.pz;
                                                                                                        RepeatingImageButton repeatingImageButton6 = (RepeatingImageButton) f0_2.e(inflate, R.id.pz);
                                                                                                        if (repeatingImageButton6 != null) {
                                                                                                            // The cast assumes the layout root is a ScrollView.
                                                                                                            // Any other root type throws ClassCastException
                                                                                                            // here.
                                                                                                            ScrollView root = (ScrollView) inflate;
                                                                                                            // The argument order must match the
                                                                                                            // FragmentRemoteBinding constructor exactly. Several
                                                                                                            // arguments share a type, so a swap would still
                                                                                                            // compile but wire keys to the wrong views.
                                                                                                            FragmentRemoteBinding fragmentRemoteBinding = new FragmentRemoteBinding(root, appCompatAdvanceImageButton, appCompatAdvanceImageButton2, appCompatAdvanceImageButton3, appCompatAdvanceImageButton4, repeatingImageButton, appCompatAdvanceImageButton5, linearLayout, appCompatAdvanceImageButton6, appCompatAdvanceImageButton7, appCompatAdvanceImageButton8, appCompatAdvanceImageButton9, appCompatAdvanceImageButton10, repeatingImageButton2, appCompatAdvanceImageButton11, appCompatAdvanceImageButton12, appCompatAdvanceButton, frameLayout, appCompatAdvanceImageButton13, linearLayout2, appCompatAdvanceImageButton14, repeatingImageButton3, appCompatAdvanceImageButton15, repeatingImageButton4, repeatingImageButton5, repeatingImageButton6);
                                                                                                            // binding is assigned only when every view was
                                                                                                            // found, so initData and initViews depend on this
                                                                                                            // having returned normally.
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
        // This is reached only when some lookup returned null. No partial binding is kept.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check runs on every start, so the dialog can appear again each time the fragment
        // returns to the foreground.
        if (isNetworkUnavailable()) {
            showNetworkDialog();
        }
    }

    /**
     * Called while a repeat button is held and once more on release: the button's key is sent again
     * through the click listener bindRepeatButton gave it.
     */
    public void onRepeat(RepeatingImageButton button) {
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
