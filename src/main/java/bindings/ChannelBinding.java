/*
 * Holds the channels screen's views, which the caller has already found and passes in. The
 * constructor only stores them, with no lookups or null checks, so the binding is only as correct
 * as the arguments it is given.
 */
package bindings;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding of R.layout.ar (the channels screen), filled by ChannelFragment in layout id order.
 * The root is not kept: nothing reads it.
 */
public final class ChannelBinding {
    public final RoundedImageView quickLaunch1;
    public final ImageButton channelsToggle;
    public final ImageButton quickLaunchToggle;
    public final ImageButton recentToggle;
    public final RoundedImageView quickLaunch2;
    public final RoundedImageView quickLaunch3;
    public final ImageButton refreshChannelsButton;
    public final ImageButton clearRecentButton;
    public final RoundedImageView quickLaunch4;
    public final RelativeLayout channelsPanel;
    public final LinearLayout quickLaunchRow;
    public final RelativeLayout recentPanel;
    public final CardView channelsCard;
    public final CardView recentCard;
    public final RecyclerView channelsList;
    public final RecyclerView recentList;
    public final TextView noChannelsText;
    public final TextView noRecentText;

    /**
     * The types repeat (four RoundedImageView, five ImageButton, and two each of RelativeLayout,
     * LinearLayout, CardView, RecyclerView and TextView), so the compiler cannot catch swapped
     * arguments of one type; callers must keep exactly this order or views end up in the wrong
     * fields.
     */
    public ChannelBinding(LinearLayout rootView, RoundedImageView quickLaunch1,
            ImageButton channelsToggle, ImageButton quickLaunchToggle, ImageButton recentToggle,
            RoundedImageView quickLaunch2, RoundedImageView quickLaunch3,
            ImageButton refreshChannelsButton, ImageButton clearRecentButton,
            RoundedImageView quickLaunch4, RelativeLayout channelsPanel, LinearLayout quickLaunchRow,
            RelativeLayout recentPanel, CardView channelsCard, CardView recentCard,
            RecyclerView channelsList, RecyclerView recentList, TextView noChannelsText,
            TextView noRecentText) {
        // Each argument is stored as given; a null argument stays null here and fails only when
        // the field is used.
        this.quickLaunch1 = quickLaunch1;
        this.channelsToggle = channelsToggle;
        this.quickLaunchToggle = quickLaunchToggle;
        this.recentToggle = recentToggle;
        this.quickLaunch2 = quickLaunch2;
        this.quickLaunch3 = quickLaunch3;
        this.refreshChannelsButton = refreshChannelsButton;
        this.clearRecentButton = clearRecentButton;
        this.quickLaunch4 = quickLaunch4;
        this.channelsPanel = channelsPanel;
        this.quickLaunchRow = quickLaunchRow;
        this.recentPanel = recentPanel;
        this.channelsCard = channelsCard;
        this.recentCard = recentCard;
        this.channelsList = channelsList;
        this.recentList = recentList;
        this.noChannelsText = noChannelsText;
        this.noRecentText = noRecentText;
    }
}
