/*
 * Bottom-anchored, full-width dialog that builds one settings layout and hands out its child views
 * through getters, so callers wire each child's listeners themselves. The constructor does all of
 * the setup in order: style, content, cancel on outside touch, window gravity and size, then the
 * six lookups. The getters therefore return views that are ready from construction on. It exposes
 * the same six children as the landscape right-side panel, so both can be driven with the same
 * wiring.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveset.bottompop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LiveBackgroundPlaySetView;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LiveExitPlaySetView;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.LiveLineSetView;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.LivePlayModelSetView;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.SwitchButtonSetView;

/**
 * Live-room settings shown from the bottom of the screen in portrait.
 */
public class LiveSettingDialog extends Dialog {

    private final LiveLineSetView liveLineSetView;
    private final LivePlayModelSetView livePlayModelSetView;
    private final LiveBackgroundPlaySetView liveBackgroundPlaySetView;
    private final LiveExitPlaySetView liveExitPlaySetView;
    private final SwitchButtonSetView chatGifAnimSetView;
    private final SwitchButtonSetView wbPenView;

    public LiveSettingDialog(Context context) {
        super(context, R.style.MyMessageDialog);
        setContentView(R.layout.dialog_liveset_bottompop);
        // A tap outside the content cancels and dismisses the dialog.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Window changes are skipped when no window is returned; the dialog then keeps its style's
        // default placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width, with the height fitted to the content.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // The lookups must come after setContentView, because before it they find nothing. Each
        // cast fails at runtime if the layout gives that id to a different view type.
        liveLineSetView = (LiveLineSetView) findViewById(R.id.livelineset_view);
        livePlayModelSetView = (LivePlayModelSetView) findViewById(R.id.liveplaymode_view);
        liveBackgroundPlaySetView = (LiveBackgroundPlaySetView) findViewById(R.id.livebackgroundplay_view);
        liveExitPlaySetView = (LiveExitPlaySetView) findViewById(R.id.liveexitplay_view);
        chatGifAnimSetView = (SwitchButtonSetView) findViewById(R.id.chatgifanim_view);
        wbPenView = (SwitchButtonSetView) findViewById(R.id.wbpen_view);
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

    public SwitchButtonSetView getChatGifAnimSetView() {
        return chatGifAnimSetView;
    }

    public SwitchButtonSetView getWbPenView() {
        return wbPenView;
    }

    /**
     * Returns the same value as Dialog.isShowing, which is true from show until dismiss.
     */
    public boolean isShow() {
        return isShowing();
    }
}
