/*
 * Contract for a list entry that opens in the player, pairing the player data with its section
 * heading.
 */
package com.obdera.dlplayer.base.video.item;

import com.obdera.dlplayer.domain.PlayerItem;

/**
 * An entry the player can open: it carries the player data and the title shown for its section.
 */
public interface PlayableItem {

    PlayerItem getPlayerItem();

    String getSectionTitle();
}
