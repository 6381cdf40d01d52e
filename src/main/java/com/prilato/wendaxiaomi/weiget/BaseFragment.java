package com.prilato.wendaxiaomi.weiget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here because showProgressDialog builds its dialog with this Activity, so onAttach
        // must run first.
        mActivity = (Activity)context;
    }

    protected ProgressDialog progressDialog;


    protected void showProgressDialog(String msg) {
        // The dialog is built once, non-cancelable, as a spinner; each later call only replaces
        // the message before showing it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        // Does nothing if no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
