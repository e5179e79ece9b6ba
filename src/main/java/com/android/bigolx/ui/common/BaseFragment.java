/*
 * Base fragment that gives subclasses an indeterminate progress dialog and an OK/Cancel alert,
 * both built on the Context saved in onAttach. showProgress must run after onAttach and before
 * hideProgress, which dismisses only the dialog created by the most recent showProgress call.
 * OnReloadData is an empty hook that subclasses may override.
 */
package com.android.bigolx.ui.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.bigolx.R;

public class BaseFragment extends Fragment {
    private AlertDialog.Builder builder;
    private MaterialDialog dialog;
    private Context context;

    public void OnReloadData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * A null or empty msg becomes "Please Wait...". Each call overwrites dialog, so an earlier
     * dialog that is still open can no longer be reached by hideProgress.
     */
    public void showProgress(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "Please Wait...";
        }
        dialog = new MaterialDialog.Builder(context)
                .title("")
                .content(msg)
                .progress(true, 0)
                .show();
    }

    /**
     * Precondition: showProgress must have run first, or dialog is null and this throws
     * NullPointerException.
     */
    public void hideProgress() {
        dialog.dismiss();
    }

    public void showDialog(String title, String message) {
        // Does nothing until onAttach has stored a context.
        if (context != null) {
            builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(title);
            builder.setMessage(message);
            // Passing null listeners means both buttons only close the dialog.
            builder.setPositiveButton("OK", null);
            builder.setNegativeButton("Cancel", null);
            builder.show();
        }
    }

}
