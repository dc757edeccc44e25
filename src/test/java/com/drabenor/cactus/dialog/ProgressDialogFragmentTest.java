/*
 * Checks that ProgressDialogFragment, shown in a launched MainActivity, displays a dialog with its
 * send message that the user cannot cancel.
 */
package com.drabenor.cactus.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drabenor.cactus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class ProgressDialogFragmentTest {
    @Test
    public void showsSpinnerThatCannotBeCancelled() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), "progress");
        // Runs the show transaction now, so the dialog exists and is showing before the asserts
        // read it.
        activity.getSupportFragmentManager().executePendingTransactions();
        // progressDialog is read directly, which works because this test sits in the fragment's
        // package.
        assertTrue(fragment.progressDialog.isShowing());
        assertEquals("Getting Icons Ready for Send", shadowOf(fragment.progressDialog).getMessage().toString());
        assertFalse(shadowOf(fragment.progressDialog).isCancelable());
    }
}
