/*
 * Shows and edits the RFID whitelist held on a device, talking to it through the shared CpClient.
 * On start it loads entries in pages of 7 into a local list that backs the RecyclerView adapter.
 * Adding, deleting and clearing each send a request, and the local list changes only once the
 * reply arrives. Device positions are 1-based, so each list index is sent plus one. Entries can be
 * typed, filled in from the ID of a scanned NFC-A tag, or imported from a text file after a
 * preview. The list is capped at 96 entries.
 */
package com.ixsadex.cptool.rfid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsadex.cptool.MyApplication;
import com.ixsadex.cptool.R;

import app.base.BaseActivity;
import app.base.ErrorObserver;

import app.databinding.SearchListBinding;

import app.protocol.BaseResponse;
import app.protocol.CpClient;
import app.protocol.CryptoUtils;
import app.protocol.PositionRequest;
import app.protocol.ProtocolException;
import app.protocol.ShortPairMessage134;
import app.protocol.ShortValueMessage134;
import app.protocol.StringListResponse;
import app.protocol.WhitelistCommand;
import app.protocol.WhitelistReply;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ui.OnRfidDeleteListener;
import ui.RfidAdapter;

import app.util.ErrorLogger;
import app.util.Logger;

public final class RFIDWhitelistActivity extends BaseActivity {
    private SearchListBinding binding;
    private CpClient cpClient;
    /**
     * Start position of the next load request. It grows by the number of items each page returns,
     * so after a first page of 7 it becomes 8.
     */
    private int page = 1;
    /**
     * Local copy of the device's entries in device order, handed to RfidAdapter in setupViews;
     * each change to it is followed by an adapter notify call.
     */
    private final List whitelist = new ArrayList();
    /**
     * Entry count reported by the device; loadWhitelist keeps paging while the list is shorter
     * than this, and deleteRfid overwrites it with the delete reply's value.
     */
    private int totalCount;
    /**
     * Counts consecutive failed load attempts for the current position; a successful page resets
     * it to zero.
     */
    private int loadRetries;
    private RfidAdapter adapter;

    /**
     * With nothing loaded no dialog appears, so a clear request with a count of zero is never
     * sent.
     */
    private final void showClearConfirmDialog() {
        if (whitelist.isEmpty()) {
            return;
        }
        RFIDWhitelistActivity activity = this;
        new AlertDialog.Builder(this).setTitle("Clear whitelist").setMessage("Are you sure to delete all of whitelist?").setPositiveButton("Ok", (dialog, which) -> {
            onClearConfirmed(activity, dialog, which);
        }).setNegativeButton("Cancel", null).show();
    }

    private static final void onClearConfirmed(RFIDWhitelistActivity activity, DialogInterface dialogInterface, int which) {
        activity.clearWhitelist();
    }

    /**
     * Clears the range the device holds, as known locally: with 20 loaded entries it sends start 1
     * and count 20. On error only the progress is dismissed and the list is kept.
     */
    private final void clearWhitelist() {
        ShortPairMessage134 shortPairMessage134 = new ShortPairMessage134();
        shortPairMessage134.setStart(1);
        shortPairMessage134.setCount(whitelist.size());
        showProgress("Clearing whitelist...");
        cpClient.enqueue(shortPairMessage134, new ErrorObserver(ShortValueMessage134.class) {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                RFIDWhitelistActivity.this.dismissProgress();
            }

            @Override
            public void onMessage(BaseResponse baseResponse) {
                handleResponse((ShortValueMessage134) baseResponse);
            }

            public void handleResponse(ShortValueMessage134 response) {
                // The local list is emptied only after the device has replied, so a failed clear
                // leaves the displayed list intact.
                RFIDWhitelistActivity.this.whitelist.clear();
                adapter.notifyDataSetChanged();
                RFIDWhitelistActivity.this.dismissProgress();
            }
        });
    }

    /**
     * Deletes the entry typed in the field, matched by exact string after trimming; its list index
     * from indexOf becomes the position sent by deleteRfid.
     */
    private final void deleteTypedRfid() {
        CharSequence text = binding.etRfid.getText().toString();
        // Trim leading and trailing characters up to and including the space
        int start = 0;
        int end = text.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            // The start index moves forward until it reaches a character above space, then the end
            // index moves back the same way, so tabs and newlines go too: "  04A1 \n" yields
            // "04A1".
            boolean isBlank = text.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!isBlank) {
                break;
            } else {
                end--;
            }
        }
        String rfid = text.subSequence(start, end + 1).toString();
        // An all-blank field pushes start past end, the result is empty and nothing is sent.
        if (rfid.length() == 0) {
            return;
        }
        if (!whitelist.contains(rfid)) {
            Logger.INSTANCE.showMessage("RFID does not exist");
        } else {
            deleteRfid(whitelist.indexOf(rfid));
        }
    }

    /**
     * Deletes one entry by list index; index 0 goes out as start 1, count 1. After the reply the
     * same index is removed locally.
     */
    private final void deleteRfid(int index) {
        ShortPairMessage134 shortPairMessage134 = new ShortPairMessage134();
        shortPairMessage134.setStart(index + 1);
        shortPairMessage134.setCount(1);
        showProgress("Deleting...");
        cpClient.enqueue(shortPairMessage134, new ErrorObserver(ShortValueMessage134.class) {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                RFIDWhitelistActivity.this.dismissProgress();
            }

            @Override
            public void onMessage(BaseResponse baseResponse) {
                handleResponse((ShortValueMessage134) baseResponse);
            }

            public void handleResponse(ShortValueMessage134 response) {
                RFIDWhitelistActivity.this.totalCount = response.getValue();
                RFIDWhitelistActivity.this.whitelist.remove(index);
                adapter.notifyDataSetChanged();
                RFIDWhitelistActivity.this.dismissProgress();
            }
        });
    }

    /**
     * Does nothing when the device has no NFC adapter or NFC is off; called from onPause.
     */
    private final void disableNfcReaderMode() {
        NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(this);
        if (defaultAdapter == null) {
            return;
        }
        if (!defaultAdapter.isEnabled()) {
            return;
        }
        defaultAdapter.disableReaderMode(this);
    }

    /**
     * Same guards as disableNfcReaderMode; called when the activity starts and from onResume, so
     * scanning is active only while the screen is in front.
     */
    private final void enableNfcReaderMode() {
        NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(this);
        if (defaultAdapter == null) {
            return;
        }
        if (!defaultAdapter.isEnabled()) {
            return;
        }
        RFIDWhitelistActivity activity = this;
        // NFC-A tags, skipping the NDEF check
        defaultAdapter.enableReaderMode(this, (tag) -> {
            onTagDiscovered(activity, tag);
        }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
    }

    /**
     * Ignores tags with an empty ID; otherwise the ID bytes become an upper-case hex string
     * (default locale) that is written to the input field.
     */
    private static final void onTagDiscovered(RFIDWhitelistActivity activity, Tag tag) {
        byte[] id = tag.getId();
        if (id.length == 0) {
            return;
        }
        String hex = CryptoUtils.toHex(id);
        Objects.requireNonNull(hex);
        Locale locale = Locale.getDefault();
        String upperCase = hex.toUpperCase(locale);
        // The reader-mode callback is not tied to the UI thread, so the view update is posted to
        // it.
        activity.runOnUiThread(() -> {
            setRfidText(activity, upperCase);
        });
    }

    private static final void setRfidText(RFIDWhitelistActivity activity, String rfid) {
        activity.binding.etRfid.setText(rfid);
    }

    /**
     * Requests 7 entries from position page and calls itself again after each reply until the list
     * reaches totalCount. With 16 entries it asks for positions 1, 8 and 15, the last reply
     * holding 2 items.
     */
    private final void loadWhitelist() {
        PositionRequest positionRequest = new PositionRequest();
        positionRequest.setCount(7);
        positionRequest.setStart(page);
        showProgress("Getting RFID whitelist...");
        cpClient.enqueue(positionRequest, new ErrorObserver(StringListResponse.class) {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // A rejected request ends loading. Any other error requests the same position
                // again, up to three times in a row.
                if ((error instanceof ProtocolException) && ((ProtocolException) error).isRejected()
                        || ++RFIDWhitelistActivity.this.loadRetries > 3) {
                    RFIDWhitelistActivity.this.dismissProgress();
                } else {
                    RFIDWhitelistActivity.this.loadWhitelist();
                }
            }

            @Override
            public void onMessage(BaseResponse baseResponse) {
                handleResponse((StringListResponse) baseResponse);
            }

            public void handleResponse(StringListResponse response) {
                RFIDWhitelistActivity.this.loadRetries = 0;
                RFIDWhitelistActivity.this.totalCount = response.getCount();
                String[] items = response.getItems();
                RFIDWhitelistActivity.this.whitelist.addAll(Arrays.asList(items));
                // The first inserted position is computed after addAll: 7 items added to an empty
                // list give size 7, so the range starts at 0.
                adapter.notifyItemRangeInserted(RFIDWhitelistActivity.this.whitelist.size() - items.length, items.length);
                if (RFIDWhitelistActivity.this.whitelist.size() < RFIDWhitelistActivity.this.totalCount) {
                    RFIDWhitelistActivity.this.page = RFIDWhitelistActivity.this.page + items.length;
                    RFIDWhitelistActivity.this.loadWhitelist();
                } else {
                    RFIDWhitelistActivity.this.dismissProgress();
                }
            }
        });
    }

    private final void loadInitialData() {
        loadWhitelist();
        enableNfcReaderMode();
    }

    /**
     * Wires the buttons: first adds the typed RFID, second imports a file, third clears all,
     * fourth deletes the typed RFID. A row's delete action calls deleteRfid with that row's
     * position.
     */
    private final void setupViews() {
        RFIDWhitelistActivity activity = this;
        binding.toolbar.setNavigationOnClickListener((v) -> {
            onBackClick(activity, v);
        });
        binding.thirdButton.setOnClickListener((v) -> {
            onClearClick(activity, v);
        });
        binding.firstButton.setOnClickListener((v) -> {
            onAddClick(activity, v);
        });
        binding.fourthButton.setOnClickListener((v) -> {
            onDeleteClick(activity, v);
        });
        binding.secondButton.setOnClickListener((v) -> {
            onImportClick(activity, v);
        });
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new RfidAdapter(whitelist, new OnRfidDeleteListener() {
            @Override
            public void onRfidDelete(String rfid, int position) {
                RFIDWhitelistActivity.this.deleteRfid(position);
            }
        });
        binding.listView.setAdapter(adapter);
        Logger.setupInput(binding.etRfid);
    }

    private static final void onBackClick(RFIDWhitelistActivity activity, View view) {
        activity.onBackPressed();
    }

    private static final void onClearClick(RFIDWhitelistActivity activity, View view) {
        activity.showClearConfirmDialog();
    }

    private static final void onAddClick(RFIDWhitelistActivity activity, View view) {
        activity.addTypedRfid();
    }

    private static final void onDeleteClick(RFIDWhitelistActivity activity, View view) {
        activity.deleteTypedRfid();
    }

    private static final void onImportClick(RFIDWhitelistActivity activity, View view) {
        activity.openFilePicker();
    }

    /**
     * Reads the chosen file line by line with the platform default charset, trims each line, drops
     * empty ones and shows the rest in a preview. Any failure, including opening the URI, is
     * logged and reported as one message. The early return still closes both streams through
     * try-with-resources.
     */
    private final void readWhitelistFile(Uri uri) {
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            List entries = new ArrayList();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Trim leading and trailing characters up to and including the space
                int start = 0;
                int end = line.length() - 1;
                boolean startFound = false;
                while (start <= end) {
                    boolean isBlank = line.charAt(!startFound ? start : end) <= ' ';
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (!isBlank) {
                        break;
                    } else {
                        end--;
                    }
                }
                String entry = line.subSequence(start, end + 1).toString();
                if (entry.length() > 0) {
                    entries.add(entry);
                }
            }
            if (entries.isEmpty()) {
                Logger.INSTANCE.showMessage("Empty file");
                return;
            }
            showImportPreview(entries);
        } catch (Exception exception) {
            ErrorLogger.INSTANCE.logError("RFIDWhitelistActivity", "Failed to read file", exception);
            Logger.INSTANCE.showMessage("Failed to read file");
        }
    }

    /**
     * Lists every read line in a dialog that tapping outside cannot dismiss. The full list goes to
     * addNewRfids on confirm, which filters out known entries.
     */
    private final void showImportPreview(List list) {
        View inflate = View.inflate(this, R.layout.dialog_rfid_import, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(inflate).show();
        alertDialog.setCanceledOnTouchOutside(false);
        RFIDWhitelistActivity activity = this;
        ((TextView) inflate.findViewById(R.id.tv_rfid_list)).setText(TextUtils.join("\n", list));
        View confirmView = inflate.findViewById(R.id.tv_confirm);
        View cancelView = inflate.findViewById(R.id.tv_cancel);
        ((TextView) confirmView).setOnClickListener((v) -> {
            onImportConfirmed(alertDialog, activity, list, v);
        });
        ((TextView) cancelView).setOnClickListener((v) -> {
            onImportCancelled(alertDialog, v);
        });
    }

    /**
     * The dialog is closed before the add starts, so the progress shown by addRfids is not hidden
     * behind it.
     */
    private static final void onImportConfirmed(AlertDialog alertDialog, RFIDWhitelistActivity activity, List list, View view) {
        alertDialog.dismiss();
        activity.addNewRfids((String[]) list.toArray(new String[0]));
    }

    private static final void onImportCancelled(AlertDialog alertDialog, View view) {
        alertDialog.cancel();
    }

    /**
     * Adds the trimmed typed value unless it is empty, already listed, or the list already holds
     * 96 entries; otherwise it is sent as a batch of one.
     */
    private final void addTypedRfid() {
        CharSequence text = binding.etRfid.getText().toString();
        // Trim leading and trailing characters up to and including the space
        int start = 0;
        int end = text.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            boolean isBlank = text.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!isBlank) {
                break;
            } else {
                end--;
            }
        }
        String rfid = text.subSequence(start, end + 1).toString();
        if (rfid.length() == 0) {
            return;
        }
        if (whitelist.contains(rfid)) {
            Logger.INSTANCE.showMessage("RFID already exists");
        } else if (whitelist.size() >= 96) {
            Logger.INSTANCE.showMessage("RFID whitelist is full");
        } else {
            addRfids(new String[]{rfid}, 0);
        }
    }

    // Sends the entries in batches of 7, starting at offset
    private final void addRfids(String[] entries, int offset) {
        // The upper bound is clamped to the array length: 16 entries at offset 14 give a batch of
        // 2, indices 14 and 15.
        String[] batch = Arrays.copyOfRange(entries, offset, Math.min(offset + 7, entries.length));
        WhitelistCommand whitelistCommand = new WhitelistCommand();
        whitelistCommand.setEntries(batch);
        showProgress("Adding...");
        cpClient.enqueue(whitelistCommand, new ErrorObserver(WhitelistReply.class) {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                RFIDWhitelistActivity.this.dismissProgress();
            }

            @Override
            public void onMessage(BaseResponse baseResponse) {
                handleResponse((WhitelistReply) baseResponse);
            }

            public void handleResponse(WhitelistReply response) {
                // The list grows by exactly the batch that was sent, and only after the reply.
                RFIDWhitelistActivity.this.whitelist.addAll(Arrays.asList(batch));
                adapter.notifyItemRangeInserted(RFIDWhitelistActivity.this.whitelist.size() - batch.length, batch.length);
                // Sends the next batch while the list is under 96 and entries remain: 16 entries
                // go out at offsets 0, 7 and 14. Any error stops the chain, keeping batches
                // already confirmed.
                if (RFIDWhitelistActivity.this.whitelist.size() < 96 && offset + 7 < entries.length) {
                    RFIDWhitelistActivity.this.addRfids(entries, offset + 7);
                } else {
                    RFIDWhitelistActivity.this.dismissProgress();
                }
            }
        });
    }

    /**
     * removeAll drops every occurrence of an entry already in the list. The import is refused as a
     * whole if the rest does not fit: with 90 stored, 6 new entries pass and 7 are rejected.
     */
    private final void addNewRfids(String[] entries) {
        ArrayList newEntries = new ArrayList(Arrays.asList(entries));
        newEntries.removeAll(whitelist);
        if (newEntries.isEmpty()) {
            Logger.INSTANCE.showMessage("RFIDs already exist");
        } else if (newEntries.size() > 96 - whitelist.size()) {
            Logger.INSTANCE.showMessage("RFID whitelist capacity exceeded");
        } else {
            addRfids((String[]) newEntries.toArray(new String[0]), 0);
        }
    }

    /**
     * Lets the user pick an openable plain-text document; request code 1 is what onActivityResult
     * checks.
     */
    private final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches openFilePicker. A cancelled picker is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                readWhitelistFile(uri);
            }
        }
    }

    /**
     * Order matters: the binding must exist before setupViews, and setupViews creates the adapter
     * before loadInitialData, because the load reply handlers call the adapter.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = SearchListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.cpClient = MyApplication.Companion.getInstance().getCpClient();
        setupViews();
        loadInitialData();
    }

    /**
     * Reader mode is turned off while the activity is not in front; onResume turns it back on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        disableNfcReaderMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableNfcReaderMode();
    }
}
