/*
 * Forwards each Aria download-task callback to the matching handle method of the
 * SelectDownloadUtil given to setListener. setListener must run before any callback, since every
 * forward dereferences obj. onTaskFail drops its exception and passes only the task.
 */
package com.obdera.ruidalawmaster.study_page.utils;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class SelectDownloadUtil$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  private SelectDownloadUtil obj;

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.handleTaskCancel(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.handleTaskFail(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.handleTaskComplete(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.handleTaskRunning(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.handleTaskStop(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    obj.handleTaskResume(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    obj.handleTaskWait(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.handleTaskStart(task);
  }

  @Override
  public void setListener(Object target) {
    // The cast throws ClassCastException if the registered target is not a SelectDownloadUtil.
    obj = (SelectDownloadUtil) target;
  }
}
