/*
 * Priority levels; PriorityExecutor sorts by ordinal, so HIGH (0) runs before LOW (2).
 */
package com.tortavo.classcommonlib.barragemodule.ThreadUtils;

public enum BarragePriority {
	HIGH,
	NORMAL,
	LOW;
}
