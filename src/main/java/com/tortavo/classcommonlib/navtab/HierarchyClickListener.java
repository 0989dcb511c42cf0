/*
 * Receives a clicked navigation item's view and the HierarchyBean shown there.
 */
package com.tortavo.classcommonlib.navtab;

import android.view.View;

public interface HierarchyClickListener {
    public void onItemClick(View view,HierarchyBean hierarchyBean);
}
