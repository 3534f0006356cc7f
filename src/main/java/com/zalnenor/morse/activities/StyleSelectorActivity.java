/*
 * Shows the style selector fragment in the activity_nowplaying layout's container and passes it
 * the key "style_selector_nowplaying".
 */
package com.zalnenor.morse.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalnenor.morse.R;
import com.zalnenor.morse.style.StyleSelectorFragment;

/**
 * Hosts the now-playing style selector; the list's home button opens it.
 */
public class StyleSelectorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nowplaying);
        // On a recreation the fragment manager restores the earlier fragment, so replacing it
        // again would throw away that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, StyleSelectorFragment.newInstance("style_selector_nowplaying")).commit();
        }
    }
}
