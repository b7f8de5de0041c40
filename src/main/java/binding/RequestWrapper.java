/*
 * Wraps an already inflated channel tile, casting its root to ConstraintLayout and finding its
 * icon; bind is the only way in.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixleto.remote.roku.R;

/**
 * View binding of R.layout.av (a channel tile).
 */
public final class RequestWrapper {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;

    private RequestWrapper(View rootView) {
        this.rootLayout = (ConstraintLayout) rootView;
        // Null when the tile has no view with this id.
        this.iconView = rootView.findViewById(R.id.icon);
    }

    public static RequestWrapper bind(View rootView) {
        return new RequestWrapper(rootView);
    }
}
