/*
 * Launches this SDK's live-class activities from a caller's Activity. Each entry point wraps the
 * given QXCClassParams in a Bundle under "qxcclass" and starts its target with
 * startActivityForResult and the shared requestCode. The variants differ only in target activity
 * and extra keys: userType 0 or 1 on the student and teacher paths, screentype for the big-live
 * student screen, and isFrontCamera for the camera screen. Every entry point returns 0, except
 * that startStuBigLiveClass returns -1 while CommonGlobalData.isEnterLive is set.
 */
package com.tortavo.qxcclasslivepluginsdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tortavo.classcommonlib.GloadData.CommonGlobalData;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.CameraLiveActivity;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.MutiScreenConfirmActivity;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.WhiteBorderLiveActivity;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.chat.ChatLiveActivity;

public class QXCClassEntryHelper {

    public static final String TAG = "qxc-log EntryHelper";
    /**
     * Every startActivityForResult launch here uses this code, so the caller's onActivityResult
     * sees 10001 whichever class was opened; since it is public and non-final, reassigning it
     * changes later launches.
     */
    public static int requestCode = 10001;

    /**
     * 进入学生课堂
     */
    public static int startStuLiveClass(Context context, QXCClassParams qxcClassParams){
        // A null context returns 0, the same value as a successful launch. Any other context must
        // be an Activity, because it is cast to one below and any other Context throws
        // ClassCastException.
        if(context == null){
            return 0;
        }
        Log.d(TAG, "startStuLiveClass token = " + qxcClassParams.getToken());
        Intent intent = new Intent(context, StuClassMainActivity.class);
        Bundle bundle = new Bundle();
        // userType 0 marks the student side; the teacher entry points put 1 under the same key.
        bundle.putInt("userType", 0);
        bundle.putSerializable("qxcclass", qxcClassParams);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent,requestCode);
        return 0;
    }

    /**
     * Same bundle as startStuLiveClass but targets SmallMergeClassActivity; startMergeTeaLiveClass
     * opens the same activity, so only userType 0 here versus 1 there tells them apart.
     */
    public static int startMergeStuLiveClass(Context context, QXCClassParams qxcClassParams){
        if(context == null){
            return 0;
        }
        Log.d(TAG,"startStuLiveClass token = " +qxcClassParams.getToken());
        Intent intent = new Intent(context, SmallMergeClassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userType", 0);
        bundle.putSerializable("qxcclass", qxcClassParams);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent,requestCode);
        return 0;
    }

    /**
     * 进入老师课堂
     */
    public static int startTeaLiveClass(Context context, QXCClassParams qxcClassParams){
        if(context == null){
            return 0;
        }
        Log.d(TAG, "startTeaLiveClass token = " + qxcClassParams.getToken());
        Intent intent = new Intent(context, TeaClassMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userType", 1);
        bundle.putSerializable("qxcclass", qxcClassParams);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent,requestCode);
        return 0;
    }

    public static int startMergeTeaLiveClass(Context context, QXCClassParams qxcClassParams){
        if(context == null){
            return 0;
        }
        Log.d(TAG,"startMergeTeaLiveClass token = " +qxcClassParams.getToken());
        Intent intent = new Intent(context, SmallMergeClassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userType", 1);
        bundle.putSerializable("qxcclass", qxcClassParams);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent,requestCode);
        return 0;
    }

    /**
     * 进入老师大屏直播课堂
     */
    public static int startTeaBigLiveClass(Context context, QXCClassParams qxcClassParams){
        if(context == null){
            return 0;
        }
        Intent intent = null;
        Log.d(TAG,"startTeaBigLiveClass token = " +qxcClassParams.getToken());
        // Unlike the small-class paths, no userType is put in the bundle.
        intent = new Intent(context, TeaBigLiveMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qxcclass", qxcClassParams);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent,requestCode);
        return 0;
    }

    /**
     * 进入学生大屏直播课堂
     */
    public static int startStuBigLiveClass(Context context, QXCClassParams qxcClassParams){
        if(context == null){
            return 0;
        }
        // Returns -1 without launching while CommonGlobalData.isEnterLive is true; this is the
        // only entry point that checks it.
        if(CommonGlobalData.isEnterLive){
            return -1;
        }
        Intent intent = null;
        Log.d(TAG,"startStuBigLiveClass token = " +qxcClassParams.getToken());
        intent = new Intent(context, StuBigLiveRotateMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qxcclass", qxcClassParams);
        // screentype repeats the params' screen orientation, which is 2 unless changed, as a
        // separate extra.
        bundle.putInt("screentype",qxcClassParams.getScreenOrientType());
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent,requestCode);
        return 0;
    }

    /**
     * For callers whose context need not be an Activity: there is no cast, and the launch goes
     * through a PendingIntent rather than startActivityForResult, so no result comes back under
     * requestCode.
     */
    public static int startStuBigLiveClassForService(Context context, QXCClassParams qxcClassParams){
        if(context == null){
            return 0;
        }
        Intent intent = null;
        Log.d(TAG,"startStuBigLiveClass token = " +qxcClassParams.getToken());
        intent = new Intent(context, StuBigLiveRotateMainActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qxcclass", qxcClassParams);
        bundle.putInt("screentype",qxcClassParams.getScreenOrientType());
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT means a repeated call reuses the same
        // PendingIntent and replaces its extras with the new params; FLAG_IMMUTABLE stops send()
        // callers from filling in further intent fields.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pending.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int startQianXueStuBigLiveClass(Context context, QXCClassParams qxcClassParams){
        if(context == null){
            return 0;
        }
        Intent intent = null;
        Log.d(TAG,"startStuBigLiveClass token = " +qxcClassParams.getToken());
        intent = new Intent(context, StuBigLiveRotateMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qxcclass", qxcClassParams);
        // Orientation is fixed at 0 here regardless of getScreenOrientType, and no isEnterLive
        // check is made.
        bundle.putInt("screentype", 0);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent,requestCode);
        return 0;
    }

    /**
     * 进入白板课堂
     */
    public static int startWBClass(Context context, QXCClassParams qxcClassParams){
        if(context == null){
            return 0;
        }
        Intent intent = null;
        Log.d(TAG,"startWBClass token = " +qxcClassParams.getToken());
        intent = new Intent(context, WhiteBorderLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qxcclass", qxcClassParams);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent,requestCode);
        return 0;
    }

    /**
     * 进入聊课
     */
    public static int startChatClass(Context context, QXCClassParams qxcClassParams){
        if(context == null){
            return 0;
        }
        Log.d(TAG,"startChatClass token = " +qxcClassParams.getToken());
        Intent intent = new Intent(context, ChatLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qxcclass", qxcClassParams);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent,requestCode);
        return 0;
    }

    /**
     * 进入拍摄
     */
    public static int startCameraClass(Context context, QXCClassParams qxcClassParams, boolean isFrontCamera){
        if(context == null){
            return 0;
        }
        Log.d(TAG,"startCameraClass token = " +qxcClassParams.getToken());
        Intent intent = new Intent(context, CameraLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qxcclass", qxcClassParams);
        // The boolean is autoboxed to Boolean and stored as a Serializable under isFrontCamera.
        bundle.putSerializable("isFrontCamera", isFrontCamera);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent,requestCode);
        return 0;
    }

    /**
     * 多屏互动
     */
    public static int startMutiScreen(Context context, QXCClassParams qxcClassParams){

        // Passes only the token and name, not the params object, so the other fields, such as the
        // watermark settings, do not reach this screen.
        MutiScreenConfirmActivity.show(context, qxcClassParams.getToken(), qxcClassParams.getName());
        return 0;
    }
}
