/*
 * Static helpers that share one lazily created LoadingDialog across the app, so opening a new
 * loading indicator first closes the previous one.
 */
package com.tortavo.classcommonlib.ui;

import android.app.Activity;
import android.content.Context;

import com.tortavo.classcommonlib.ui.loader.LoadingDialog;

public class LoadingUtils {


    /**
     * Shared by every caller; created on the first show.
     */
    public static LoadingDialog loaderUtils ;


    public static void show(Context context){
        if(loaderUtils==null){
            loaderUtils= new LoadingDialog();
        }
        // Closing before showing keeps at most one loading indicator on screen.
        loaderUtils.closeLoading();
        // The cast needs an Activity context; any other Context throws ClassCastException.
        loaderUtils.showLoading((Activity) context);
    }


    public static void show(Context context, String msg){
        if(loaderUtils==null){
            loaderUtils= new LoadingDialog();
        }
        loaderUtils.closeLoading();
        loaderUtils.showLoading((Activity) context,msg);
    }

    public static void close(){
        if(loaderUtils!=null){
            loaderUtils.closeLoading();
        }
    }
}
