/*
 * Feeds a RecyclerView with every time zone id the JVM reports, each shown in a MessageBinding
 * row. Tapping a row passes its id to the listener given at construction.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.TimeZone;

import app.databinding.MessageBinding;

/**
 * Lists the platform's time zone ids, one row each; a tap hands the id to the listener.
 */
public final class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.ViewHolder> {
    /**
     * Read once when the adapter is built. Positions index this array, so getItemCount and
     * onBindViewHolder stay in step.
     */
    private final String[] timeZones = TimeZone.getAvailableIDs();
    private final OnTimeZoneSelectedListener listener;

    public TimeZoneAdapter(OnTimeZoneSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout parameters apply, but the row is not attached,
        // because RecyclerView adds the row itself.
        return new ViewHolder(MessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String timeZone = timeZones[position];
        holder.binding.messageText.setText(timeZone);
        // The listener is set on every bind, so a recycled row's click reports the id it shows
        // now.
        holder.itemView.setOnClickListener(view -> listener.onTimeZoneSelected(timeZone));
    }

    @Override
    public int getItemCount() {
        return timeZones.length;
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final MessageBinding binding;

        ViewHolder(MessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
