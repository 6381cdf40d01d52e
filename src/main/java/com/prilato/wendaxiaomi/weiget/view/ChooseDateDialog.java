/*
 * Wraps a DatePicker in an AlertDialog held by this fragment; the caller sets the listener before
 * showing it. The positive button reports the picked day through onChoose, after which the dialog
 * dismisses and onDismiss reports onDisMiss, so a choice always yields onChoose followed by
 * onDisMiss.
 */
package com.prilato.wendaxiaomi.weiget.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import com.prilato.wendaxiaomi.R;

import java.util.Locale;

/**
 * A date picker dialog: 确定 gives the chosen day as "yyyy-MM-dd" to onChoose; any way it
 * closes calls onDisMiss.
 */
public class ChooseDateDialog extends DialogFragment {

    /**
     * May be null, and both callbacks check for that; it is not kept in the fragment's arguments
     * or saved state, so an instance the system recreates has none until it is set again.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker datePicker = new DatePicker(getActivity());
        // The negative button has no handler; it only dismisses, so cancelling yields onDisMiss
        // alone.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_date_title)
                .setView(datePicker)
                .setPositiveButton(R.string.choose_date_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onClickListener != null) {
                            // getMonth is zero-based, hence the +1; month index 2 with day 7
                            // becomes "-03-07", padded by %02d.
                            onClickListener.onChoose(String.format(Locale.CHINA, "%04d-%02d-%02d",
                                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                        }
                    }
                })
                .setNegativeButton(R.string.choose_date_cancel, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class finishes its own dismissal before the listener hears of it.
        super.onDismiss(dialog);
        if (onClickListener != null) {
            onClickListener.onDisMiss();
        }
    }

    public interface OnClickListener {
        void onChoose(String date);

        void onDisMiss();
    }
}
