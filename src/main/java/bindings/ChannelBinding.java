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
    public final RoundedImageView roundedImage1;
    public final ImageButton imageButton1;
    public final ImageButton imageButton2;
    public final ImageButton imageButton3;
    public final RoundedImageView roundedImage2;
    public final RoundedImageView roundedImage3;
    public final ImageButton imageButton4;
    public final ImageButton imageButton5;
    public final RoundedImageView roundedImage4;
    public final RelativeLayout relativeLayout1;
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout2;
    public final CardView cardView1;
    public final CardView cardView2;
    public final RecyclerView recyclerView1;
    public final RecyclerView recyclerView2;
    public final TextView textView1;
    public final TextView textView2;

    public ChannelBinding(LinearLayout rootView, RoundedImageView roundedImage1, ImageButton imageButton1,
            ImageButton imageButton2, ImageButton imageButton3, RoundedImageView roundedImage2,
            RoundedImageView roundedImage3, ImageButton imageButton4, ImageButton imageButton5,
            RoundedImageView roundedImage4, RelativeLayout relativeLayout1, LinearLayout linearLayout,
            RelativeLayout relativeLayout2, CardView cardView1, CardView cardView2,
            RecyclerView recyclerView1, RecyclerView recyclerView2, TextView textView1, TextView textView2) {
        this.roundedImage1 = roundedImage1;
        this.imageButton1 = imageButton1;
        this.imageButton2 = imageButton2;
        this.imageButton3 = imageButton3;
        this.roundedImage2 = roundedImage2;
        this.roundedImage3 = roundedImage3;
        this.imageButton4 = imageButton4;
        this.imageButton5 = imageButton5;
        this.roundedImage4 = roundedImage4;
        this.relativeLayout1 = relativeLayout1;
        this.linearLayout = linearLayout;
        this.relativeLayout2 = relativeLayout2;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
}
