/*
 * Hosts HomeFragment as the whole content of the activity.
 */
package com.drabenor.cactus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drabenor.cactus.home.HomeFragment;

public final class MainActivity extends AppCompatActivity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the old fragment, so adding it here too
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
