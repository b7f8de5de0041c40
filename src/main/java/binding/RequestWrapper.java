package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;

import com.ixleto.remote.roku.R;

/**
 * View binding of R.layout.av (a channel tile).
 */
public final class RequestWrapper {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;

    public RequestWrapper(ConstraintLayout rootLayout, ImageView iconView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }

    public static RequestWrapper bind(View rootView) {
        int id = R.id.icon;
        ImageView iconView = (ImageView) f0_2.e(rootView, id);
        if (iconView != null) {
            return new RequestWrapper((ConstraintLayout) rootView, iconView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
