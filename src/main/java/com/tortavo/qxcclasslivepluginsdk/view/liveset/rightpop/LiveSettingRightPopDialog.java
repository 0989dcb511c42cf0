/*
 * A view-based panel, not a Dialog, that inflates its layout into itself and exposes the same six
 * settings children as the bottom dialog. Every constructor calls init right after super, so the
 * fields are filled once the view is constructed. Each getter returns whatever findViewById found,
 * which is null if the layout lacks that id. Showing and hiding are left to the base class.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveset.rightpop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tortavo.classcommonlib.ui.AnimationView;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LiveBackgroundPlaySetView;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LiveExitPlaySetView;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.LiveLineSetView;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.LivePlayModelSetView;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.SwitchButtonSetView;

/**
 * Live-room settings panel that slides in from the right in landscape.
 */
public class LiveSettingRightPopDialog extends AnimationView {

    private LiveLineSetView liveLineSetView;
    private LivePlayModelSetView livePlayModelSetView;
    private LiveBackgroundPlaySetView liveBackgroundPlaySetView;
    private LiveExitPlaySetView liveExitPlaySetView;
    private SwitchButtonSetView chatGifAnimSetView;
    private SwitchButtonSetView wbPenView;

    public LiveSettingRightPopDialog(Context context) {
        super(context);
        init(context);
    }

    public LiveSettingRightPopDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveSettingRightPopDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before the lookups; passing this as the root attaches the layout
     * directly to this view.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dialog_liveset_rightpop, this);
        // Each cast fails at runtime if the layout gives that id to a different view type.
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
}
