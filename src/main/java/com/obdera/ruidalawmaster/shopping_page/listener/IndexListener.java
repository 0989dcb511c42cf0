/*
 * Callback contract that reports index changes, additions and removals, each as a single integer
 * index.
 */
package com.obdera.ruidalawmaster.shopping_page.listener;

public interface IndexListener {

    /**
     * 索引变化时回调
     */
    public void onItemChanged(int newIndex);

    /**
     * 新索引被添加时回调
     */
    public void onItemSelected(int newIndex);
    /**
     * 新索引被移除时回调
     */
    public void onItemRemoved(int oldIndex);
}
