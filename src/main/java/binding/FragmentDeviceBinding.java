package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.f0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.remote.roku.R;

/**
 * View binding of R.layout.fragment_device (the device list).
 */
public final class FragmentDeviceBinding {
    public final LinearLayout rootView;
    public final ImageButton refreshButton;
    public final LinearLayout deviceSelector;
    public final TextView deviceNameText;
    public final TextView serialText;
    public final RecyclerView deviceList;
    public final LinearLayout loadingLayout;
    public final TextView loadingText;
    public final TextView noDataTv;

    public FragmentDeviceBinding(LinearLayout rootView, ImageButton refreshButton, LinearLayout deviceSelector,
            TextView deviceNameText, TextView serialText, RecyclerView deviceList, LinearLayout loadingLayout,
            TextView loadingText, TextView noDataTv) {
        this.rootView = rootView;
        this.refreshButton = refreshButton;
        this.deviceSelector = deviceSelector;
        this.deviceNameText = deviceNameText;
        this.serialText = serialText;
        this.deviceList = deviceList;
        this.loadingLayout = loadingLayout;
        this.loadingText = loadingText;
        this.noDataTv = noDataTv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDeviceBinding bind(View rootView) {
        int id = R.id.refresh_button;
        ImageButton refreshButton = (ImageButton) f0_2.e(rootView, id);
        if (refreshButton != null) {
            id = R.id.device_selector;
            LinearLayout deviceSelector = (LinearLayout) f0_2.e(rootView, id);
            if (deviceSelector != null) {
                id = R.id.device_name_text;
                TextView deviceNameText = (TextView) f0_2.e(rootView, id);
                if (deviceNameText != null) {
                    id = R.id.serial_text;
                    TextView serialText = (TextView) f0_2.e(rootView, id);
                    if (serialText != null) {
                        id = R.id.device_list;
                        RecyclerView deviceList = (RecyclerView) f0_2.e(rootView, id);
                        if (deviceList != null) {
                            id = R.id.loading_layout;
                            LinearLayout loadingLayout = (LinearLayout) f0_2.e(rootView, id);
                            if (loadingLayout != null) {
                                id = R.id.loading_text;
                                TextView loadingText = (TextView) f0_2.e(rootView, id);
                                if (loadingText != null) {
                                    id = R.id.no_data_tv;
                                    TextView noDataTv = (TextView) f0_2.e(rootView, id);
                                    if (noDataTv != null) {
                                        return new FragmentDeviceBinding((LinearLayout) rootView, refreshButton,
                                                deviceSelector, deviceNameText, serialText, deviceList,
                                                loadingLayout, loadingText, noDataTv);
                                    }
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
