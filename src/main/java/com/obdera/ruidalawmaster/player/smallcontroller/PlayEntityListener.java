/*
 * Callback that receives a selected PlayerEntity together with an integer subtype.
 */
package com.obdera.ruidalawmaster.player.smallcontroller;

import com.obdera.ruidalawmaster.player.model.entity.PlayerEntity;

public interface PlayEntityListener {
    void onEntitySelected(PlayerEntity entity, int subType);
}
