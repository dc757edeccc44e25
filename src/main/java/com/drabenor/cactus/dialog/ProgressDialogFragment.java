package com.drabenor.cactus.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Dialog fragment showing an indeterminate spinner that the user cannot dismiss by back press or
 * outside touch.
 */
public final class ProgressDialogFragment extends DialogFragment {
    public ProgressDialog progressDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setMessage("Getting Icons Ready for Send");
        // A spinner, so no percentage bar is drawn.
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        // The fragment hands its own flag to the dialog when it shows it, so it is cleared too.
        setCancelable(false);
        return this.progressDialog;
    }
}
