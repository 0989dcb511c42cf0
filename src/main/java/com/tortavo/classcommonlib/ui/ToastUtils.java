/*
 * Toast helpers. The short variants place the custom_toast layout at the bottom, centre or top,
 * and the long variants place the platform's default toast at the bottom or centre.
 */
package com.tortavo.classcommonlib.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavo.classcommonlib.R;

public class ToastUtils {


    /**
     * Uses the custom layout with the default short duration set by createToast.
     */
    public static void showBottom(Context context,String msg){
        Toast toast = createToast(context, msg);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    public static void showLongBottom(Context context,String msg){
        // The long variants use makeText, so they show the platform's default toast view, not
        // custom_toast.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    public static void showCenter(Context context,String msg){
        Toast toast = createToast(context, msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showTop(Context context,String msg){
        Toast toast = createToast(context, msg);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    public static void showLongCenter(Context context,String msg){
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * A Toast built with new has LENGTH_SHORT as its default duration; the view must be set before
     * show.
     */
    public static Toast createToast(Context context,String msg){
        Toast toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setText(msg);
        toast.setView(layout);
        return toast;
    }

}
