// Stand-in for StickyDecoration (com.gavin.com.library, not served): names the group an adapter position belongs to.
package com.gavin.com.library.listener;

public interface GroupListener {
    String getGroupName(int position);
}
