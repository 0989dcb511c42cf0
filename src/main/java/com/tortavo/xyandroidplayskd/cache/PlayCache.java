/*
 * Keeps four playback settings in memory and persists them through XYPreference under fixed keys.
 * initCache loads them, and each setter updates the field and the stored value together. Each flag
 * is stored as a "true" entry or no entry. The background-play entry is inverted: it exists only
 * when that setting is off.
 */
package com.tortavo.xyandroidplayskd.cache;

import android.content.Context;

import com.tortavo.classcommonlib.utils.storage.XYPreference;
import com.tortavo.xyandroidplayskd.service.GlobalData;

public class PlayCache {
    private Context context;
    private boolean isFloatWindow = false;
    /**
     * Defaults to true; initCache can only turn it off.
     */
    private boolean isBackgrounPlay = true;
    private boolean isPlayOnlyAudio = false;
    private int speedIndex = 0;

    public PlayCache(Context context){
        this.context = context;
    }

    public void initCache(){
        String value = XYPreference.getCustomAppProfile("isFloatWindow_vod");
        if("true".equals(value)){
            isFloatWindow = true;
        }
        value = XYPreference.getCustomAppProfile("isBackgrounPlay_vod");
        if("true".equals(value)){
            isBackgrounPlay = false;
        }
        value = XYPreference.getCustomAppProfile("isPlayOnlyAudio_vod");
        if("true".equals(value)){
            isPlayOnlyAudio = true;
        }
        value = XYPreference.getCustomAppProfile("playSpeedIndex");
        // An empty stored value means no speed was saved, so index 0 is used.
        if("".equals(value)){
            speedIndex = 0;
            GlobalData.mSpeedesIndex = speedIndex;
        }else{
            try{
                speedIndex = Integer.parseInt(value);
                GlobalData.mSpeedesIndex = speedIndex;
            }catch (Exception e){
                e.printStackTrace();
                // An unparseable stored value falls back to index 0.
                speedIndex = 0;
            }
        }
    }

    public void setSpeedIndex(int index){
        speedIndex = index;
        GlobalData.mSpeedesIndex = index;
        // Stored as a decimal string, so index 2 becomes "2", which initCache parses back.
        XYPreference.addCustomAppProfile("playSpeedIndex", ""+ speedIndex);
    }

    public void setFloatWindow(boolean isOpen){
        isFloatWindow = isOpen;
        setCacheValue("isFloatWindow_vod",isOpen);
    }

    public void setBackgrounPlay(boolean isOpen){
        isBackgrounPlay = isOpen;
        // Negated because the key marks background play as disabled: turning it off writes "true",
        // and turning it on removes the entry.
        setCacheValue("isBackgrounPlay_vod",!isOpen);
    }

    public void setPlayOnlyAudio(boolean isOpen){
        isPlayOnlyAudio = isOpen;
        setCacheValue("isPlayOnlyAudio_vod",isOpen);
    }

    public boolean isBackgrounPlay(){
        return isBackgrounPlay;
    }

    public boolean isFloatWindow(){
        return isFloatWindow;
    }
    public boolean isPlayOnlyAudio(){
        return isPlayOnlyAudio;
    }
    public int getSpeedIndex(){
        return speedIndex;
    }

    /**
     * Removing the key instead of writing "false" works because initCache treats any value other
     * than "true" as the default.
     */
    private void setCacheValue(String key, boolean isOpen){
        if(isOpen){
            XYPreference.addCustomAppProfile(key,"true");
        }else{
            XYPreference.removeAppProfile(key);
        }
    }


}
