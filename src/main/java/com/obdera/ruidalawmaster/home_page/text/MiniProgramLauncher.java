/*
 * Opens a mini program through the WeChat Open SDK, reading the app id and the mini program id
 * from the properties loaded by AssetConfig. Both methods create an API object, fill a launch
 * request with the release program type and send it. They differ only in the page path.
 */
package com.obdera.ruidalawmaster.home_page.text;

import android.content.Context;

import com.obdera.ruidalawmaster.base.AssetConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MiniProgramLauncher {

    public static void launchMiniProgram(Context context){
        // A new API object is created for every call from the configured app id; nothing is kept
        // between calls.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AssetConfig.getInstance().getProperties().getProperty("wxappid"));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //这是小程序的原始 id
        req.userName = AssetConfig.getInstance().getProperties().getProperty("miniprogramid");;
        // A fixed path with type 0, matching what launchQrCodePage builds for type 0.
        req.path = "pages/sharePage/QRCode/index?type=0";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发板/试用板/正式板
        api.sendReq(req);
    }

    /**
     * Types 0 and 3 give "index?type=0" or "index?type=3". Types 1 and 2 also append url as given,
     * e.g. type 1 with url "a" gives "index?type=1&url=a". Any other type leaves the path ending
     * in "type=" with no value.
     */
    public static void launchQrCodePage(Context context, int type, String url){
        IWXAPI api = WXAPIFactory.createWXAPI(context, AssetConfig.getInstance().getProperties().getProperty("wxappid"));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //这是小程序的原始 id
        req.userName = AssetConfig.getInstance().getProperties().getProperty("miniprogramid");;
        String path = "pages/sharePage/QRCode/index?type=";
        switch (type) {
            case 0:
            case 3:
                path = "pages/sharePage/QRCode/index?type=" + type;
                break;
            case 1:
                path = "pages/sharePage/QRCode/index?type=" + 1 + "&url=" + url;
                break;
            case 2:
                path = "pages/sharePage/QRCode/index?type=" + 2 + "&url=" + url;
                break;
            default:
        }

        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发板/试用板/正式板
        api.sendReq(req);
    }
}
