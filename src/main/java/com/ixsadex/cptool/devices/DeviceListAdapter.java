/*
 * Feeds a RecyclerView with rows built from DeviceInfo objects, each showing a title, a subtitle
 * and an optional action button. setData replaces the held list and redraws all rows.
 * onCreateViewHolder inflates a row and its holder finds the three text views once, and
 * onBindViewHolder fills them for a position. Row and button taps go through two static helpers to
 * whichever listener is registered at the moment of the tap, so listeners may be set before or
 * after data.
 */
package com.ixsadex.cptool.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.cptool.R;
import model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public final class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    /**
     * Elements are cast to DeviceInfo in onBindViewHolder, so only DeviceInfo objects may be
     * passed to setData.
     */
    private List items = new ArrayList();
    private OnActionClickListener actionClickListener;
    private OnItemClickListener itemClickListener;

    public interface OnActionClickListener {
        void onActionClick(View view, DeviceInfo deviceInfo);
    }

    private static final void handleItemClick(DeviceListAdapter adapter, DeviceInfo deviceInfo, View view) {
        // The field is read at tap time, not at bind time, so a listener replaced or cleared after
        // binding applies to the next tap; with none set the tap is ignored.
        OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(view, deviceInfo);
        }

    }

    private static final void handleActionClick(DeviceListAdapter adapter, DeviceInfo deviceInfo, View view) {
        OnActionClickListener listener = adapter.actionClickListener;
        if (listener != null) {
            listener.onActionClick(view, deviceInfo);
        }

    }

    public final void setActionClickListener(OnActionClickListener listener) {
        this.actionClickListener = listener;
    }

    public final void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final void setData(List data) {
        // Clearing and then copying means the adapter keeps its own list, so later changes to the
        // caller's list do not show until setData is called again.
        this.items.clear();
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        DeviceInfo deviceInfo = (DeviceInfo) this.items.get(position);
        // Listeners are reset on every bind because holders are recycled; each lambda captures
        // this position's DeviceInfo, so a reused holder never reports an earlier item.
        holder.itemView.setOnClickListener(view -> handleItemClick(this, deviceInfo, view));
        holder.getTitleText().setText(deviceInfo.getTitle());
        holder.getSubtitleText().setText(deviceInfo.getSubtitle());
        // 0 and 8 are View.VISIBLE and View.GONE; GONE also frees the button's space in the row.
        holder.getActionButton().setVisibility(deviceInfo.isActionVisible() ? 0 : 8);
        holder.getActionButton().setOnClickListener(view -> handleActionClick(this, deviceInfo, view));
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item, parent, false);
        return new DeviceViewHolder(view);
    }

    public final static class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView subtitleText;
        private final TextView actionButton;

        public final TextView getActionButton() {
            return this.actionButton;
        }

        public final TextView getSubtitleText() {
            return this.subtitleText;
        }

        public final TextView getTitleText() {
            return this.titleText;
        }

        public DeviceViewHolder(View itemView) {
            super(itemView);
            View found = itemView.findViewById(R.id.deviceTitle);
            this.titleText = (TextView) found;
            found = itemView.findViewById(R.id.deviceSubtitle);
            this.subtitleText = (TextView) found;
            found = itemView.findViewById(R.id.deviceAction);
            this.actionButton = (TextView) found;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, DeviceInfo deviceInfo);
    }
}
