/*
 * Bottom-anchored settings sheet that inflates one layout holding six setting views and exposes
 * each through a getter, so callers attach their own listeners to the views rather than to the
 * dialog. All setup happens in the constructor, in a fixed order: style, content, window
 * placement, then view lookup; the view fields are final and set once there. The helper methods
 * only toggle a view's visibility or forward a mode to the matching view, and each is guarded
 * against a view the layout did not supply.
 */
package com.tortavo.xyandroidplayskd.view.playset.bottompop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LiveBackgroundPlaySetView;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LiveExitPlaySetView;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LiveLineSetView;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LivePlayModelSetView;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LivePlayTypeSetView;

/**
 * Play settings shown from the bottom of the screen in portrait: line, play mode, background
 * play, keep playing after leaving, speed and play type.
 */
public class LiveSettingDialog extends Dialog {

    private final LiveLineSetView liveLineSetView;
    private final LivePlayModelSetView livePlayModelSetView;
    private final LiveBackgroundPlaySetView liveBackgroundPlaySetView;
    private final LiveExitPlaySetView liveExitPlaySetView;
    private final LiveSpeedSetView liveSpeedSetView;
    private final LivePlayTypeSetView livePlayTypeSetView;

    public LiveSettingDialog(Context context) {
        super(context, R.style.MyMessageDialog);
        setContentView(R.layout.dialog_playset_bottompop);
        // Tapping the dimmed area outside the sheet dismisses it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // getWindow can return null; placement is then skipped and the sheet keeps whatever size
        // and gravity the style gives it.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // setAttributes pushes the full-width, content-height size to the window; changing lp
            // alone does not apply it.
            window.setAttributes(lp);
        }
        // The lookups must follow setContentView, because findViewById searches the inflated
        // content and returns null before it exists. A layout id bound to another view type makes
        // the cast throw ClassCastException.
        liveLineSetView = (LiveLineSetView) findViewById(R.id.livelineset_view);
        livePlayModelSetView = (LivePlayModelSetView) findViewById(R.id.liveplaymode_view);
        liveBackgroundPlaySetView = (LiveBackgroundPlaySetView) findViewById(R.id.livebackgroundplay_view);
        liveExitPlaySetView = (LiveExitPlaySetView) findViewById(R.id.liveexitplay_view);
        liveSpeedSetView = (LiveSpeedSetView) findViewById(R.id.livespeedset_view);
        livePlayTypeSetView = (LivePlayTypeSetView) findViewById(R.id.liveplaytype_view);
    }

    public LiveLineSetView getLiveLineSetView() {
        return liveLineSetView;
    }

    public LivePlayModelSetView getLivePlayModelSetView() {
        return livePlayModelSetView;
    }

    public LiveBackgroundPlaySetView getLiveBackgroundPlaySetView() {
        return liveBackgroundPlaySetView;
    }

    public LiveExitPlaySetView getLiveExitPlaySetView() {
        return liveExitPlaySetView;
    }

    public LiveSpeedSetView getLiveSpeedSetView() {
        return liveSpeedSetView;
    }

    public LivePlayTypeSetView getLivePlayTypeSetView() {
        return livePlayTypeSetView;
    }

    public boolean isShow() {
        return isShowing();
    }

    /**
     * GONE rather than INVISIBLE, so a hidden line row also gives up its space and the sheet,
     * whose height is WRAP_CONTENT, shrinks to fit.
     */
    public void isShowSwitchLine(boolean isShowSwitchLine) {
        if (liveLineSetView != null) {
            liveLineSetView.setVisibility(isShowSwitchLine ? View.VISIBLE : View.GONE);
        }
    }

    public void updatePlayType(boolean isVideo) {
        if (livePlayTypeSetView != null) {
            livePlayTypeSetView.setModeType(isVideo);
        }
    }

    /**
     * Hides the play-type row with GONE, the same way isShowSwitchLine hides the line row, so the
     * sheet closes up around it.
     */
    public void isShowPlayType(boolean isShowPlayType) {
        if (livePlayTypeSetView != null) {
            livePlayTypeSetView.setVisibility(isShowPlayType ? View.VISIBLE : View.GONE);
        }
    }
}
