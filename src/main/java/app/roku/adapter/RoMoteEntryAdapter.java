/*
 * Shows RoMoteEntry key and value pairs in the platform's two-line list row, with the key on the
 * first line and the value on the second. A recycled row's views are cached in a holder kept as
 * the view's tag.
 */
package app.roku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.model.RoMoteEntry;

import app.strings.StringDecryptor;

import java.util.List;

public class RoMoteEntryAdapter extends ArrayAdapter<RoMoteEntry> {

    public Context context;

    public RoMoteEntryAdapter(Context context, List<RoMoteEntry> entries) {
        super(context, android.R.layout.simple_list_item_2, entries);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntryViewHolder holder;
        // The inflater is fetched as a system service on every call, including calls that reuse a
        // recycled view.
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(
                        StringDecryptor.decrypt(-19485960027335L)
                );

        // Inflation and the findViewById lookups happen only when no view is offered for reuse. A
        // reused view gets its holder back from the tag.
        if (convertView == null) {
            // Inflated with no parent, so the row's own layout params from the XML are not
            // applied.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, null);

            holder = new EntryViewHolder();

            holder.titleView = convertView.findViewById(android.R.id.text1);
            holder.subtitleView = convertView.findViewById(android.R.id.text2);

            convertView.setTag(holder);
        } else {
            holder = (EntryViewHolder) convertView.getTag();
        }

        RoMoteEntry entry = getItem(position);

        // A fixed suffix is appended to each key.
        holder.titleView.setText(entry.getKey() + StringDecryptor.decrypt(-19554679504071L));
        holder.subtitleView.setText(entry.getValue());

        // Colours are set on every bind, so a reused row never keeps the look of an earlier one.
        holder.titleView.setTextColor(context.getResources().getColor(R.color.fz));
        holder.subtitleView.setTextColor(context.getResources().getColor(R.color.g2));

        return convertView;
    }

    public class EntryViewHolder {
        public TextView titleView;
        public TextView subtitleView;
    }
}
