/*
 * Binds headset log items into list rows: a title naming the connection state, a fixed headphones
 * icon, and the item's date formatted with the SecurityManager's date format. The base adapter
 * builds holders and bindings through the shared LogViewHolderFactory and LogBindingInflater
 * instances.
 */
package app.logs;

import android.content.Context;

import com.crazylegend.vigilante.R;
import com.google.android.material.textview.MaterialTextView;

import databinding.ItemviewLogBinding;

import headset.LogItem;

import helpers.Extensions;
import helpers.ViewHolders;

import app.security.SecurityManager;

import recycler.ViewBindingListAdapter;

import viewholder.LogViewHolder;

public final class HeadsetLogAdapter extends ViewBindingListAdapter<LogItem, LogViewHolder, ItemviewLogBinding> {

    public final SecurityManager securityManager;

    public HeadsetLogAdapter(SecurityManager securityManager) {
        super(LogViewHolderFactory.INSTANCE, LogBindingInflater.INSTANCE);
        this.securityManager = securityManager;
    }


    @Override
    public final void bindItem(LogItem item, LogViewHolder holder) {
        // A null item leaves the recycled row's views unchanged.
        if (item != null) {
            MaterialTextView title = holder.binding.title;

            int stringRes;
            Context context = ViewHolders.getContext(holder);
            String headsetLogType;

            // 0 = disconnected, 1 = connected, 2 = connected with mic, anything else is not available
            int type = item.type;
            // Example: type 2 fails the first two checks and picks connected_with_mic, while type
            // 5 falls through to not_available.
            stringRes = type != 0
                    ? type != 1 ? type != 2 ? R.string.not_available : R.string.connected_with_mic : R.string.connected
                    : R.string.disconnected;

            headsetLogType = context.getString(stringRes);

            String string = context.getString(R.string.headset_connection_type_title, headsetLogType);
            Extensions.setText(title, string);

            holder.binding.icon.setImageResource(R.drawable.headphones);

            MaterialTextView content = holder.binding.content;
            // A null date sets null content text instead of formatting.
            Extensions.setText(content, item.date != null ? Extensions.format(item.date, securityManager.getDateFormat()) : null);
        }
    }

}
