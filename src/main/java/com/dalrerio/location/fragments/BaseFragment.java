/*
 * Gives fragments one helper that builds an OK/Cancel dialog on the given activity and shows it at
 * once.
 */
package com.dalrerio.location.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * Either listener may be null, and the dialog still closes when that button is pressed.
     */
    public void showAlertDialog(Activity activity, String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .show();
    }
}
