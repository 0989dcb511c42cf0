/*
 * Callback reporting a click on a list item view and its position.
 */
package com.obdera.ruidalawmaster.player.video_player_controller.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int pos);
}
