/*
 * The dialog is built with its listener and names. onCreate docks the window to the bottom at full
 * width and fills a ListView from the names. A tap on a row forwards to the listener and then
 * dismisses. The cancel row and a touch outside only close the dialog.
 */
package com.prilato.wendaxiaomi.weiget.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilato.wendaxiaomi.R;

import java.util.List;

/**
 * A choice at the bottom of the screen: one row per name and a 取消 row. Tapping a name hands
 * its position to the listener and closes the dialog.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * Called without a null check, so a listener must be given.
     */
    private final SelectDialogListener listener;
    /**
     * The position passed to the listener is the index of the tapped name in this list.
     */
    private final List<String> names;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.listener = listener;
        this.names = names;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView, once the window holds its content, so the sheet spans the
        // screen width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView listView = findViewById(R.id.select_dialog_list);
        // With only a layout id, ArrayAdapter needs item_select_dialog to be a single TextView,
        // into which each name is written.
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_select_dialog, names));
        listView.setOnItemClickListener(this);
        findViewById(R.id.select_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before dismiss, so if it throws, the dialog stays open.
        listener.onItemClick(parent, view, position, id);
        dismiss();
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
