/*
 * Runs a remote-control screen with three sections: a row of quick-launch tiles that each send one
 * launch command, a grid of channels loaded in the background, and a grid of recent channels read
 * from a Realm store. onCreateView inflates the layout and builds the binding, so initData and
 * initViews, which both read binding, depend on it having run first. initData opens the Realm
 * instance, attaches both adapters, applies the stored collapse flags and starts the first load,
 * while initViews wires taps to launches, reloads, clearing and the collapse toggles. The Realm
 * instance and the load subscriptions are shared across these methods and released in
 * onDestroyView.
 */
package com.ixleto.roku.remote.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.model.RokuRealmChannel;

import common.AppUtils;

import app.remote.fragment.BaseRemoteFragment;
import app.remote.fragment.ChannelCallback;
import app.remote.fragment.FragmentCallback;

import app.device.RequestTask;
import app.device.DiscoveredDevicesLoader;

import app.roku.adapter.ChannelAdapter;
import app.roku.adapter.RealmChannelAdapter;

import app.strings.StringDecryptor;

import app.util.DensityUtil;
import app.util.DialogUtil;
import app.util.RequestType;

import app.schedulers.android.Schedulers;

import bindings.ChannelBinding;

import settings.AppSettings;
import settings.PreferenceStore;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.disposables.ResourceHolder;

import io.reactivex.functions.Consumer;

import app.defaults.RxDefaults;

import http.RequestWrapper;

import app.observable.CallableObservable;

import model.ChannelModel;

import app.request.CommandRequest;

import app.schedulers.BackgroundSchedulers;

public class ChannelFragment extends BaseRemoteFragment {

    public static final int DEFAULT_INDEX;

    /**
     * Holds the child views found in onCreateView and is null until then, so every method that
     * reads it relies on the view already existing.
     */
    public ChannelBinding binding;

    /**
     * Collects every subscription that refreshChannelList creates, one more per call, so that
     * onDestroyView can dispose all of them together.
     */
    public final ResourceHolder loadSubscriptions = new ResourceHolder(0);

    /**
     * Adapter for the loaded-channel grid; refreshChannelList replaces the contents of its
     * channels list in place instead of swapping in a new adapter.
     */
    public ChannelAdapter channelAdapter;

    /**
     * Opened in initData and closed in onDestroyView; the clear-recent dialog writes through it,
     * so it has to stay open for as long as the view exists.
     */
    public Realm realm;

    public RealmChannelAdapter realmAdapter;

    static {
        DEFAULT_INDEX = 0;
        // The decrypted values are not kept; only the calls are made.
        StringDecryptor.decrypt(-21637738642631L);
        StringDecryptor.decrypt(-21667803413703L);
        StringDecryptor.decrypt(-21689278250183L);
        StringDecryptor.decrypt(-21702163152071L);
    }

    /**
     * Sends a launch command for channelId to the host that AppUtils stores for this context. When
     * the network is unavailable it only shows the dialog and sends nothing. Otherwise it wraps a
     * CommandRequest in a RequestWrapper with a null second argument, runs it on a RequestTask
     * tagged CHANNELS, and passes the outcome to a ChannelCallback bound to the fragment.
     */
    public static void startChannel(ChannelFragment fragment, String channelId) {
        if (fragment.isNetworkUnavailable()) {
            fragment.showNetworkDialog();
            return;
        }
        RequestWrapper requestWrapper = new RequestWrapper(
                new CommandRequest(AppUtils.getHost(fragment.getContext()), channelId, 1),
                null);

        new RequestTask(requestWrapper, new ChannelCallback(fragment))
                .execute(new RequestType[]{RequestType.CHANNELS});
    }


    @Override
    public void initData() {
        // The instance is kept in the field so that the clear handler can write through it and
        // onDestroyView can close it.
        realm = Realm.getDefaultInstance();
        // Two separate queries over all stored channel rows: the first only decides whether the
        // empty label is hidden, and the second backs the adapter.
        RealmResults<RokuRealmChannel> storedChannels = realm.where(RokuRealmChannel.class).findAll();
        RealmResults<RokuRealmChannel> realmChannelResults = realm.where(RokuRealmChannel.class).findAll();

        realmAdapter = new RealmChannelAdapter(
                realmChannelResults,
                true,
                getContext(),
                new ChannelFragmentCallbacks(this));
        // The label is hidden only when rows exist; with an empty store it keeps whatever
        // visibility the layout gave it.
        if (storedChannels.size() > 0) {
            binding.noRecentText.setVisibility(View.INVISIBLE);
        }
        // Both grids use three columns, so seven channels, for example, fill rows of 3, 3 and 1.
        binding.recentList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recentList.setAdapter(realmAdapter);

        // The stored collapse flags are applied before the first load, so each panel opens in its
        // saved state.
        updateQuickLaunchRow();
        updateChannelsPanel();
        updateRecentPanel();

        // Starts from an empty list; refreshChannelList fills the adapter's channels list once the
        // background load returns.
        channelAdapter = new ChannelAdapter(
                getContext(),
                new ArrayList<>(),
                new FragmentCallback(this));

        binding.channelsList.setAdapter(channelAdapter);
        binding.channelsList.setLayoutManager(new GridLayoutManager(getContext(), 3));

        refreshChannelList();
    }

    public final void refreshChannelList() {
        // Loading runs on the IO scheduler and results come back on the main thread, because the
        // callback touches views. The subscription is kept in loadSubscriptions.
        loadSubscriptions.add(new CallableObservable<>(new DiscoveredDevicesLoader(getContext()))
                .subscribeOn(BackgroundSchedulers.IO)
                .observeOn(Schedulers.getMainThread())
                .subscribe((Consumer<List<ChannelModel>>) loadedChannels -> {
            // An empty result only shows the no-channels label and leaves the adapter holding
            // whatever an earlier load put there.
            if (loadedChannels.size() == 0) {
                binding.noChannelsText.setVisibility(View.VISIBLE);
            }else {
                // clear followed by addAll replaces the list in place, and notifyDataSetChanged
                // redraws the whole grid because no finer change set is computed.
                channelAdapter.channels.clear();
                channelAdapter.channels.addAll(loadedChannels);
                channelAdapter.notifyDataSetChanged();
                binding.noChannelsText.setVisibility(View.INVISIBLE);
            }
        }, RxDefaults.ON_ERROR, RxDefaults.EMPTY_ACTION, RxDefaults.EMPTY_CONSUMER));
    }

    /**
     * Collapses or expands the channels card from a stored boolean flag, where the default false
     * means expanded. When collapsed, the panel is GONE and the weight is 0, so the card takes
     * only its wrapped height. When expanded, the panel is VISIBLE and the weight is 1, so the
     * card shares leftover space in its LinearLayout parent with any other weighted siblings.
     */
    public final void updateChannelsPanel() {
        // 8 dp converted to pixels for the screen density, which gives 16 px at a density of 2.0;
        // it is applied to all four sides below.
        int margin = DensityUtil.dpToPx(getContext(), 8);
        PreferenceStore settings = AppSettings.getInstance();
        // This key must match the one the channels toggle in initViews flips, or a tap would not
        // change what this method reads.
        String key = StringDecryptor.decrypt(-5222373637319L);
        LinearLayout.LayoutParams params;
        if (settings.preferences.getBoolean(key, false)) {
            binding.channelsPanel.setVisibility(View.GONE);
            binding.channelsToggle.setImageResource(R.drawable.dt);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
        }else {
            binding.channelsPanel.setVisibility(View.VISIBLE);
            binding.channelsToggle.setImageResource(R.drawable.dw);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        }

        // Fresh params replace the card's old ones, so the margins have to be set again on every
        // call.
        params.setMargins(margin, margin, margin, margin);
        binding.channelsCard.setLayoutParams(params);
    }

    /**
     * Unlike the two card methods, this one only switches the row's visibility and the toggle
     * image; it leaves weight and margins unchanged.
     */
    public final void updateQuickLaunchRow() {
        PreferenceStore settings = AppSettings.getInstance();
        String key = StringDecryptor.decrypt(-5024805141703L);
        if (settings.preferences.getBoolean(key, false)) {
            binding.quickLaunchRow.setVisibility(View.GONE);
            binding.quickLaunchToggle.setImageResource(R.drawable.dt);
        }else {
            binding.quickLaunchRow.setVisibility(View.VISIBLE);
            binding.quickLaunchToggle.setImageResource(R.drawable.dw);
        }
    }

    /**
     * Same scheme as updateChannelsPanel, applied to the recent card: flag true gives a GONE panel
     * with weight 0, and flag false gives a VISIBLE panel with weight 1, each with 8 dp margins.
     */
    public final void updateRecentPanel() {
        int margin = DensityUtil.dpToPx(getContext(), 8);
        PreferenceStore settings = AppSettings.getInstance();
        String key = StringDecryptor.decrypt(-5376992459975L);
        LinearLayout.LayoutParams params;
        if (settings.preferences.getBoolean(key, false)) {
            binding.recentPanel.setVisibility(View.GONE);
            binding.recentToggle.setImageResource(R.drawable.dt);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
        }else {
            binding.recentPanel.setVisibility(View.VISIBLE);
            binding.recentToggle.setImageResource(R.drawable.dw);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        }

        params.setMargins(margin, margin, margin, margin);
        binding.recentCard.setLayoutParams(params);
    }

    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        android.view.View view = inflater.inflate(R.layout.ar, container, false);
        // Holds the last resource id looked up, so that if a lookup fails the exception names
        // exactly the view that was missing.
        int id;
        // Every child is required. The lookups run in order, and the first null falls out of the
        // nested ifs to the throw below. Only when all eighteen are found is the binding built and
        // the view returned.
        missingId: {
            id = R.id.ca;
            RoundedImageView quickLaunch1 = ViewBindings.findChildViewById(view, id);
            if (quickLaunch1 != null) {
                id = R.id.cg;
                ImageButton channelsToggle = ViewBindings.findChildViewById(view, id);
                if (channelsToggle != null) {
                    id = R.id.ch;
                    ImageButton quickLaunchToggle = ViewBindings.findChildViewById(view, id);
                    if (quickLaunchToggle != null) {
                        id = R.id.ci;
                        ImageButton recentToggle = ViewBindings.findChildViewById(view, id);
                        if (recentToggle != null) {
                            id = R.id.cb;
                            RoundedImageView quickLaunch2 = ViewBindings.findChildViewById(view, id);
                            if (quickLaunch2 != null) {
                                id = R.id.cd;
                                RoundedImageView quickLaunch3 = ViewBindings.findChildViewById(view, id);
                                if (quickLaunch3 != null) {
                                    id = R.id.cn;
                                    ImageButton refreshChannelsButton = ViewBindings.findChildViewById(view, id);
                                    if (refreshChannelsButton != null) {
                                        id = R.id.co;
                                        ImageButton clearRecentButton = ViewBindings.findChildViewById(view, id);
                                        if (clearRecentButton != null) {
                                            id = R.id.ce;
                                            RoundedImageView quickLaunch4 = ViewBindings.findChildViewById(view, id);
                                            if (quickLaunch4 != null) {
                                                id = R.id.h_;
                                                RelativeLayout channelsPanel = ViewBindings.findChildViewById(view, id);
                                                if (channelsPanel != null) {
                                                    id = R.id.ha;
                                                    LinearLayout quickLaunchRow = ViewBindings.findChildViewById(view, id);
                                                    if (quickLaunchRow != null) {
                                                        id = R.id.hb;
                                                        RelativeLayout recentPanel = ViewBindings.findChildViewById(view, id);
                                                        if (recentPanel != null) {
                                                            id = R.id.jt;
                                                            CardView channelsCard = ViewBindings.findChildViewById(view, id);
                                                            if (channelsCard != null) {
                                                                id = R.id.l_;
                                                                CardView recentCard = ViewBindings.findChildViewById(view, id);
                                                                if (recentCard != null) {
                                                                    id = R.id.lt;
                                                                    RecyclerView channelsList = ViewBindings.findChildViewById(view, id);
                                                                    if (channelsList != null) {
                                                                        id = R.id.lu;
                                                                        RecyclerView recentList = ViewBindings.findChildViewById(view, id);
                                                                        if (recentList != null) {
                                                                            id = R.id.pc;
                                                                            TextView noChannelsText = ViewBindings.findChildViewById(view, id);
                                                                            if (noChannelsText != null) {
                                                                                id = R.id.pd;
                                                                                TextView noRecentText = ViewBindings.findChildViewById(view, id);
                                                                                if (noRecentText != null) {
                                                                                    // The root is cast to LinearLayout, so the layout's
                                                                                    // root element has to be one.
                                                                                    binding = new ChannelBinding((LinearLayout) view, quickLaunch1, channelsToggle, quickLaunchToggle, recentToggle, quickLaunch2, quickLaunch3, refreshChannelsButton, clearRecentButton, quickLaunch4, channelsPanel, quickLaunchRow, recentPanel, channelsCard, recentCard, channelsList, recentList, noChannelsText, noRecentText);
                                                                                    return view;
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
            break missingId;
        }
        // Reached only after a null lookup; if the recent grid were absent, for example, the
        // message would carry that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initViews() {
        // A visible empty label is taken to mean there is nothing to clear, so the tap only
        // vibrates; otherwise a confirmation dialog runs before anything is deleted.
        binding.clearRecentButton.setOnClickListener(v -> {
            if (binding.noRecentText.getVisibility() == View.VISIBLE) {
                AppUtils.vibrate(getContext());
            }else {
                DialogUtil.showDialog(getActivity(),
                        getString(R.string.bd),
                        getString(R.string.ah),
                        true, new DialogUtil.DialogCallback() {
                            @Override
                            public void onPositive() {
                                // Realm accepts writes only inside a transaction;
                                // executeTransaction commits it, or cancels it if execute throws.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public final void execute(Realm realm) {
                                        // Deletes every stored channel row
                                        realm.delete(RokuRealmChannel.class);
                                    }
                                });

                                // The label is shown here by hand, because nothing else in this
                                // class makes it visible after a delete.
                                binding.noRecentText.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNegative() {}
                        });
            }
        });

        // Each tile sends one fixed app id. The network check happens inside startChannel.
        binding.quickLaunch1.setOnClickListener(v -> {
            // Vibration comes before the network check inside startChannel, so a tap gives
            // feedback even when no command is sent.
            AppUtils.vibrate(getContext());
            startChannel(this, StringDecryptor.decrypt(-21547544329415L));});

        binding.quickLaunch2.setOnClickListener(v -> {
            AppUtils.vibrate(getContext());
            startChannel(this, StringDecryptor.decrypt(-21577609100487L));});

        binding.quickLaunch4.setOnClickListener(v -> {
            AppUtils.vibrate(getContext());
            startChannel(this, StringDecryptor.decrypt(-21599083936967L));});

        binding.quickLaunch3.setOnClickListener(v -> {
            AppUtils.vibrate(getContext());
            startChannel(this, StringDecryptor.decrypt(-21624853740743L));});

        // Reloads without clearing the grid first; the current channels stay on screen until the
        // new result arrives.
        binding.refreshChannelsButton.setOnClickListener(v -> {
            AppUtils.vibrate(getContext());
            refreshChannelList();});

        // Each toggle inverts one stored flag
        binding.quickLaunchToggle.setOnClickListener(v -> {
            // Reads the current flag, defaulting to false, and writes its inverse, so an expanded
            // row (false) becomes collapsed (true). The key has to be the same one
            // updateQuickLaunchRow reads.
            boolean val = !AppSettings.getInstance().preferences.getBoolean(StringDecryptor.decrypt(-5024805141703L), false);
            AppSettings.getInstance().preferences.putBoolean(StringDecryptor.decrypt(-5024805141703L), val);
            // The row is redrawn from the stored value rather than from val, so the screen follows
            // whatever the store now holds.
            updateQuickLaunchRow();});

        binding.channelsToggle.setOnClickListener(v -> {
            boolean val = !AppSettings.getInstance().preferences.getBoolean(StringDecryptor.decrypt(-5222373637319L), false);
            AppSettings.getInstance().preferences.putBoolean(StringDecryptor.decrypt(-5222373637319L), val);
            updateChannelsPanel();});

        binding.recentToggle.setOnClickListener(v -> {
            boolean val = !AppSettings.getInstance().preferences.getBoolean(StringDecryptor.decrypt(-5376992459975L), false);
            AppSettings.getInstance().preferences.putBoolean(StringDecryptor.decrypt(-5376992459975L), val);
            updateRecentPanel();});
    }


    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so coming back to this screen shows the dialog again while the
        // network is still down.
        if (isNetworkUnavailable()) {
            showNetworkDialog();
        }
        // The flag is cleared before the reload, so the channel list reloads once for each time
        // the flag is set rather than on every later start.
        if (settingsOpened) {
            settingsOpened = false;
            refreshChannelList();
        }

    }

    @Override
    public void onDestroyView() {
        // The recent grid lets go of its adapter, which then stops following the store; a channel
        // load still in flight ends, and the Realm instance opened in initData is closed.
        binding.recentList.setAdapter(null);
        loadSubscriptions.dispose();
        // Closed only after the recent grid has dropped its adapter, because that adapter's
        // results come from this instance.
        realm.close();
        // The base class is called last, after this class has released its own resources.
        super.onDestroyView();
    }
}
