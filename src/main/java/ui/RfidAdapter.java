/*
 * Binds a caller-owned list of RFID ids to rows, each with a text and a delete control. The
 * adapter keeps no copy: the count and the row text are read from the list whenever RecyclerView
 * asks. A delete tap only reports the id and the position to the listener, which decides whether
 * and how the list changes.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.cptool.R;

import java.util.List;

/**
 * Shows one row per RFID id. The adapter reads the caller's list, so the caller notifies it after
 * each change.
 */
public final class RfidAdapter extends RecyclerView.Adapter<RfidAdapter.RfidViewHolder> {
    /**
     * A raw list; every element must be a String, since onBindViewHolder casts it.
     */
    private final List items;
    private final OnRfidDeleteListener deleteListener;

    public RfidAdapter(List items, OnRfidDeleteListener deleteListener) {
        this.items = items;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RfidViewHolder holder, int position) {
        String rfid = (String) this.items.get(position);
        holder.getRfidText().setText(rfid);
        // The position is the one from bind time; a row not rebound after an earlier removal still
        // reports its old index.
        holder.getDeleteButton().setOnClickListener(view -> this.deleteListener.onRfidDelete(rfid, position));
    }

    @Override
    public RfidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rfid_list_item, parent, false);
        return new RfidViewHolder(view);
    }

    public final static class RfidViewHolder extends RecyclerView.ViewHolder {
        private final TextView rfidText;
        private final TextView deleteButton;

        public final TextView getRfidText() {
            return this.rfidText;
        }

        public final TextView getDeleteButton() {
            return this.deleteButton;
        }

        public RfidViewHolder(View itemView) {
            super(itemView);
            this.rfidText = (TextView) itemView.findViewById(R.id.rfidText);
            this.deleteButton = (TextView) itemView.findViewById(R.id.rfidDelete);
        }
    }
}
