package com.prilato.wendaxiaomi.weiget;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.prilato.wendaxiaomi.R;

/**
 * Base of every screen: the shared progress dialog and the countdown of the get-code button.
 */
public class BaseActivity extends AppCompatActivity {

    protected ProgressDialog progressDialog;
    private CountDownTimer countDownTimer;

    /**
     * The dialog is created once and reused. It is not cancelable, so the back key cannot dismiss
     * it and only hideProgressDialog closes it.
     */
    protected void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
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

    /**
     * Called once an SMS code has been sent: the get-code button is disabled and counts down 60
     * seconds, then gets its own text back and can be tapped again.
     */
    protected void Sendverification(final TextView tvGetcode) {
        final CharSequence text = tvGetcode.getText();
        tvGetcode.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetcode.setText(getString(R.string.base_countdown, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                tvGetcode.setText(text);
                tvGetcode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        hideProgressDialog();
        super.onDestroy();
    }
}
