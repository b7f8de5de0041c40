package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixleto.roku.remote.view.RepeatingImageButton;
import com.ixleto.roku.remote.view.RoMoteVibratingButton;
import com.ixleto.roku.remote.view.RoMoteVibratingImageButton;

/**
 * View binding of R.layout.au (the remote). RemoteFragment looks the views up and passes them in
 * layout id order; the one-letter fields are the ones it reads. The root, ft, kl (q) and kx are
 * not kept: nothing reads them.
 */
public final class FragmentRemoteBinding {
    public final RoMoteVibratingImageButton b;
    public final RoMoteVibratingImageButton c;
    public final RoMoteVibratingImageButton d;
    public final RoMoteVibratingImageButton e;
    public final RepeatingImageButton f;
    public final RoMoteVibratingImageButton g;
    public final RoMoteVibratingImageButton h;
    public final RoMoteVibratingImageButton i;
    public final RoMoteVibratingImageButton j;
    public final RoMoteVibratingImageButton k;
    public final RoMoteVibratingImageButton l;
    public final RepeatingImageButton m;
    public final RoMoteVibratingImageButton n;
    public final RoMoteVibratingImageButton o;
    public final RoMoteVibratingButton p;
    public final RoMoteVibratingImageButton r;
    public final RoMoteVibratingImageButton s;
    public final RepeatingImageButton t;
    public final RoMoteVibratingImageButton u;
    public final RepeatingImageButton v;
    public final RepeatingImageButton w;
    public final RepeatingImageButton x;

    public FragmentRemoteBinding(ScrollView a, RoMoteVibratingImageButton b, RoMoteVibratingImageButton c,
            RoMoteVibratingImageButton d, RoMoteVibratingImageButton e, RepeatingImageButton f,
            RoMoteVibratingImageButton g, LinearLayout ft, RoMoteVibratingImageButton h,
            RoMoteVibratingImageButton i, RoMoteVibratingImageButton j, RoMoteVibratingImageButton k,
            RoMoteVibratingImageButton l, RepeatingImageButton m, RoMoteVibratingImageButton n,
            RoMoteVibratingImageButton o, RoMoteVibratingButton p, FrameLayout q,
            RoMoteVibratingImageButton r, LinearLayout kx, RoMoteVibratingImageButton s,
            RepeatingImageButton t, RoMoteVibratingImageButton u, RepeatingImageButton v,
            RepeatingImageButton w, RepeatingImageButton x) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
    }
}
