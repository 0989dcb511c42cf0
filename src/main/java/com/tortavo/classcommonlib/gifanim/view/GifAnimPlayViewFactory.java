/*
 * Maps a scene name to its player subclass, set to fill its parent. The recognised names are
 * "lihua", "miao", "aixin" and "qingzhu"; any other name, including null, returns null. The
 * returned view holds no data yet, so the caller must still call `loadAnim` with the same name.
 */
package com.tortavo.classcommonlib.gifanim.view;

import android.content.Context;
import android.view.ViewGroup;

public class GifAnimPlayViewFactory {
    /**
     * The `equals` calls are made on the literals, so a null `gifName` falls through to the null
     * return instead of throwing.
     */
    public static GifAnimPlayView create(Context context, String gifName){
        if("lihua".equals(gifName)){
            LiHuaGifAnimPlayView playerView = new LiHuaGifAnimPlayView(context);
            playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            return playerView;
        }
        else if("miao".equals(gifName)){
            MiaoGifAnimPlayView playerView = new MiaoGifAnimPlayView(context);
            playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            return playerView;
        }
        else if("aixin".equals(gifName)){
            AiXinGifAnimPlayView playerView = new AiXinGifAnimPlayView(context);
            playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            return playerView;
        }
        else if("qingzhu".equals(gifName)){
            QingzhuGifAnimPlayView playerView = new QingzhuGifAnimPlayView(context);
            playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            return playerView;
        }
        return null;
    }
}
