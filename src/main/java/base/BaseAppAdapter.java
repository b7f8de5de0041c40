package base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.model.MoreAppItem;

import java.util.List;

/**
 * Base of the more-apps list: keeps the context, the items and the row layout id its subclass
 * inflates.
 */
public abstract class BaseAppAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<MoreAppItem> items;
    public final int layoutId;

    public class BaseAppViewHolder extends RecyclerView.ViewHolder {
        public BaseAppViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    public BaseAppAdapter(Context context, List<MoreAppItem> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
