/*
 * Inflates the device-list layout and looks each child view up once, so the fragment reads them as
 * fields instead of searching the tree again. The constructor is private, so inflate is the only
 * way to get an instance, and the fields are fixed for the binding's life.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    private FragmentDeviceBinding(View rootView) {
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException here.
        this.rootView = (LinearLayout) rootView;
        // findViewById gives null for an id the layout lacks, so a missing view shows up as a null
        // field later, not as an error here.
        this.refreshButton = rootView.findViewById(R.id.refresh_button);
        this.deviceSelector = rootView.findViewById(R.id.device_selector);
        this.deviceNameText = rootView.findViewById(R.id.device_name_text);
        this.serialText = rootView.findViewById(R.id.serial_text);
        this.deviceList = rootView.findViewById(R.id.device_list);
        this.loadingLayout = rootView.findViewById(R.id.loading_layout);
        this.loadingText = rootView.findViewById(R.id.loading_text);
        this.noDataTv = rootView.findViewById(R.id.no_data_tv);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** The fragment adds the view itself, so it is never attached here. */
    public static FragmentDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null; LayoutInflater then drops the root's layout parameters from the
        // layout file, since there is no parent to build them for.
        return new FragmentDeviceBinding(inflater.inflate(R.layout.fragment_device, parent, false));
    }
}
