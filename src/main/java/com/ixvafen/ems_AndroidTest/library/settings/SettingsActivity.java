/*
 * Shows the settings layout and binds its check box to the tracker service: the box starts at the
 * stored flag, and each toggle writes straight back to the service.
 */
package com.ixvafen.ems_AndroidTest.library.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.R;
import com.ixvafen.ems_AndroidTest.analytics.TrackerService;

import javax.inject.Inject;

/**
 * The settings screen: one check box bound to the tracker's enabled flag.
 */
public class SettingsActivity extends Activity {
    @Inject TrackerService _trackerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before the views, so the tracker service is set when the box is filled.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        setContentView(R.layout.settings);

        CheckBox trackerEnabled = findViewById(R.id.settings_tracker_enabled);
        // The state is set before the listener is attached, so filling the box does not write the
        // flag back.
        trackerEnabled.setChecked(_trackerService.getTrackerEnabled());
        trackerEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                _trackerService.setTrackerEnabled(isChecked);
            }
        });
    }
}
