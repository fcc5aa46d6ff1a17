/*
 * A dialog fragment that asks for a number of seconds. newInstance stores the starting value in
 * the arguments bundle, onCreateDialog reads it back into the edit field, and the OK handler
 * parses the field and calls the listener given to setListener. Cancel closes the dialog without a
 * callback. With no listener set, OK only closes the dialog.
 */
package com.tornevik.drink.steep.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tornevik.drink.steep.R;

/**
 * Asks for the countdown seconds, filled in with the current ones. OK hands a number to the
 * listener; an empty field changes nothing.
 */
public final class EditTimeDialog extends DialogFragment {
    private OnTimeSetListener listener;

    /**
     * The seconds go into the arguments bundle rather than a field, so the fragment framework can
     * hand them back when it recreates the dialog.
     */
    public static EditTimeDialog newInstance(int seconds) {
        EditTimeDialog dialog = new EditTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("seconds", seconds);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_edit_time, null);
        final EditText field = view.findViewById(R.id.edtTime);
        field.setText(String.valueOf(requireArguments().getInt("seconds")));
        return new AlertDialog.Builder(requireActivity())
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The text is trimmed before the empty check, so a field holding only spaces
                    // counts as empty and no callback is made.
                    String text = field.getText().toString().trim();
                    if (!text.isEmpty() && listener != null) {
                        listener.onTimeSet(Integer.parseInt(text));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public interface OnTimeSetListener {
        void onTimeSet(int seconds);
    }
}
