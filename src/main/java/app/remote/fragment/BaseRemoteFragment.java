/*
 * Base fragment for remote-control screens. Key buttons route through sendCommand, which first
 * checks Wi-Fi. It then runs a DeviceConnectTask on the IO scheduler and passes the result to
 * CommandErrorHandler on the main thread. Each subscription is added to disposables, and
 * onDestroyView disposes them, so pending results stop once the view is gone. When Wi-Fi is
 * missing, showNetworkDialog offers to start an intent and records a positive answer in
 * settingsOpened. onViewCreated runs the subclass hooks and then loads NativeLib.
 */
package app.remote.fragment;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdActivity;
import app.binding.ViewBinder;
import common.AppUtils;
import app.defaults.RxDefaults;
import app.device.DeviceConnectTask;
import app.disposables.ResourceHolder;
import app.keys.RemoteKey;
import http.RequestWrapper;
import app.observable.CallableObservable;
import app.request.CommandRequest;
import app.schedulers.BackgroundSchedulers;
import app.schedulers.android.Schedulers;
import app.strings.StringDecryptor;
import app.util.DialogUtil;
import app.util.RequestType;

import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.ui.fragment.RemoteFragment;
import com.ixleto.roku.remote.view.RepeatingImageButton;
import com.aldenex.util.NativeLib;

public abstract class BaseRemoteFragment extends Fragment {

    /**
     * Collects every subscription started by sendCommand, and all of them are disposed together in
     * onDestroyView.
     */
    public ResourceHolder disposables = new ResourceHolder(0);

    /**
     * Set to true only by the positive choice of the network dialog; nothing in this class resets
     * it.
     */
    public boolean settingsOpened = false;

    public void bindRepeatButton(
            final RepeatingImageButton button, final RemoteKey command) {

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppUtils.notifyKeyPress(BaseRemoteFragment.this.getContext());
                BaseRemoteFragment.this.sendCommand(command);
            }
        });

        // The cast to RemoteFragment means only that subclass can call this method; any other
        // subclass gets a ClassCastException here.
        button.repeatListener = new RemoteFragment.RepeatTask((RemoteFragment) this, button);

        button.repeatDelay = 400L;
    }

    public void sendCommand(final RemoteKey command) {
        // Only Wi-Fi is checked, so with no Wi-Fi link nothing is sent and the dialog is shown
        // instead.
        if (isNetworkUnavailable()) {
            showNetworkDialog();
        } else {
            // The target host is read from AppUtils.getHost for the current context on every call,
            // and command.code selects the key sent.
            final CommandRequest keyRequest = new CommandRequest(
                    AppUtils.getHost(getContext()), command.code, 0);
            final RequestWrapper wrappedRequest = new RequestWrapper(keyRequest, null);
            final RequestType keyPressType = RequestType.KEYPRESS;
            final DeviceConnectTask task = new DeviceConnectTask(
                    getContext(), wrappedRequest, keyPressType);
            // The task runs on the IO scheduler and its result reaches CommandErrorHandler on the
            // main thread, which is needed because the handler opens dialogs; keeping the
            // disposable lets onDestroyView cut the delivery.
            disposables.add(new CallableObservable<>(task)
                    .subscribeOn(BackgroundSchedulers.IO)
                    .observeOn(Schedulers.getMainThread())
                    .subscribe(
                            new CommandErrorHandler(this),
                            RxDefaults.ON_ERROR,
                            RxDefaults.EMPTY_ACTION,
                            RxDefaults.EMPTY_CONSUMER
                    )
            );
        }
    }

    public abstract void initViews();

    public abstract void initData();

    public boolean isNetworkUnavailable() {

        // requireActivity throws if the fragment is detached, and only the Wi-Fi network type is
        // queried.
        final NetworkInfo info =
                ((ConnectivityManager) requireActivity().getSystemService(
                        StringDecryptor.decrypt(-26456691948743L)))
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Missing info and a link that is neither connected nor connecting both count as
        // unavailable.
        return (info == null || !info.isConnectedOrConnecting());
    }

    public void showNetworkDialog() {

        DialogUtil.showSimpleDialog(getActivity(), getString(R.string.et),
                getString(R.string.eo), new DialogUtil.DialogCallback() {
                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onPositive() {
                        settingsOpened = true;
                        final Intent intent = new Intent(
                                StringDecryptor.decrypt(-26323547962567L));
                        // FLAG_ACTIVITY_NEW_TASK starts the target activity in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Shows an interstitial only when the host activity is an AdActivity; any other host makes
     * this a no-op.
     */
    public void notifyActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AdActivity) {
            ((AdActivity) activity).showInterstitialAd();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops in-flight command results from reaching a fragment whose view has
        // been destroyed.
        disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind the views
        ViewBinder.bind(view);

        // initialize data, then views
        initData();
        // Both hooks run after ViewBinder.bind has processed the view, so subclasses can use bound
        // views in initData as well as initViews.
        initViews();
        NativeLib.load();
    }
}
