package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of R.layout.aw (a device row), filled by DeviceAdapter's view holder. The root is
 * not kept: nothing reads it.
 */
public final class DeviceItemBinding {
    public final ImageButton viewBtn;
    public final TextView deviceText;
    public final ImageView icon;
    public final TextView tvSerialNo;

    public DeviceItemBinding(LinearLayout root, ImageButton viewBtn, TextView deviceText, ImageView icon,
            TextView tvSerialNo) {
        this.viewBtn = viewBtn;
        this.deviceText = deviceText;
        this.icon = icon;
        this.tvSerialNo = tvSerialNo;
    }
}
