/*
 * Shows a list of time zones and returns the one picked to the activity that launched it. Callers
 * start it through Companion.startForResult. The list adapter is built with this activity, which
 * implements OnTimeZoneSelectedListener. onTimeZoneSelected then sets an OK result carrying the
 * choice and finishes.
 */
package com.ixsadex.cptool.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.OnTimeZoneSelectedListener;
import adapter.TimeZoneAdapter;
import app.databinding.ListPanelBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneActivity extends AppCompatActivity implements OnTimeZoneSelectedListener {
    public static final Companion Companion = new Companion(null);

    private final void setupViews(ListPanelBinding binding) {
        // Toolbar navigation goes through onBackPressed without setting a result, so the caller
        // gets RESULT_CANCELED and no extra.
        binding.toolbar.setNavigationOnClickListener(view -> onNavigateUp(this, view));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new TimeZoneAdapter(this));
    }

    private static final void onNavigateUp(TimeZoneActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListPanelBinding binding = ListPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intrinsics.checkNotNull(binding);
        setupViews(binding);
    }

    @Override
    public void onTimeZoneSelected(String timeZone) {
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intent intent = new Intent();
        intent.putExtra("timeZone", timeZone);
        // The caller receives the intent with the "timeZone" extra.
        setResult(RESULT_OK, intent);
        // Closes the picker right after the choice, so one selection ends it.
        finish();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * requestCode comes back in the caller's onActivityResult, letting it match this picker's
         * result.
         */
        public final void startForResult(Activity activity, int requestCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivityForResult(new Intent(activity, TimeZoneActivity.class), requestCode);
        }
    }
}
