/*
 * Shows short toasts through two lazily created Toast instances that are reused: a plain one, and
 * a centred one with an extra ImageView above its text.
 */
package com.prilato.wendaxiaomi.utils;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prilato.wendaxiaomi.app.MyAplacation;

public class ToastUtil {


    //        显示Tost
    private static Toast toast;

    public static void showToast(String string) {
        // Reusing one Toast means rapid calls replace the visible text instead of queuing several
        // toasts.
        if (toast == null) {
            toast = Toast.makeText(MyAplacation.getContext(), string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }


    //    要求显示在屏幕中央
    private static Toast widgetToast;

    //    设置自己样式的Tost
    public static void showWidgetSuccessToast(String str) {
        // Gravity, padding and the added ImageView are set only when the toast is first created;
        // later calls just change the text.
        if (widgetToast == null) {
            widgetToast = Toast.makeText(MyAplacation.getContext(), str, Toast.LENGTH_SHORT);
            widgetToast.setGravity(Gravity.CENTER, 0, 0);

            //自定义吐司布局
            LinearLayout toastView = (LinearLayout) widgetToast.getView();
            // The cast above requires the default toast view to be a LinearLayout; this ImageView
            // goes in at index 0, above the message.
            ImageView iv = new ImageView(MyAplacation.getContext());
            iv.setPadding(0, 0, 0, 20);
            toastView.addView(iv, 0);
            toastView.setPadding(80, 50, 80, 50);
        }else {
            widgetToast.setText(str);
        }
        widgetToast.show();
    }
}
