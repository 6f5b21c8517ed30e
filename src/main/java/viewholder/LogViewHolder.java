package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemviewLogBinding;

/**
 * Holder for one log item view, keeping its binding.
 */
public final class LogViewHolder extends RecyclerView.ViewHolder {

    public final ItemviewLogBinding binding;

    public LogViewHolder(ItemviewLogBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
