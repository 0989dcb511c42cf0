/*
 * Passes each Aria download-task event to the DownloadMonitorManager stored by setListener. Most
 * events go to a method with the same or a similar name, while running ticks go to dowLoadRunning
 * and failures go to taskFail. Every forward dereferences obj, so setListener must run before the
 * first event arrives. taskFail receives only the task and not the exception.
 */
package com.obdera.ruidalawmaster.living.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class DownloadMonitorManager$$DownloadListenerProxy
    extends AptNormalTaskListener<com.arialyy.aria.core.task.DownloadTask> {
  private com.obdera.ruidalawmaster.living.download.DownloadMonitorManager obj;

  @Override
  public void onTaskCancel(com.arialyy.aria.core.task.DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override
  public void onTaskResume(com.arialyy.aria.core.task.DownloadTask task) {
    obj.taskResume(task);
  }

  @Override
  public void onTaskStart(com.arialyy.aria.core.task.DownloadTask task) {
    obj.taskStart(task);
  }

  @Override
  public void onTaskComplete(com.arialyy.aria.core.task.DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskRunning(com.arialyy.aria.core.task.DownloadTask task) {
    obj.dowLoadRunning(task);
  }

  @Override
  public void onTaskFail(com.arialyy.aria.core.task.DownloadTask task,
      java.lang.Exception e) {
    obj.taskFail(task);
  }

  @Override
  public void onTaskStop(com.arialyy.aria.core.task.DownloadTask task) {
    obj.taskStop(task);
  }

  @Override
  public void onWait(com.arialyy.aria.core.task.DownloadTask task) {
    obj.onWait(task);
  }

  @Override
  public void setListener(java.lang.Object target) {
    // The cast throws ClassCastException when target is not a DownloadMonitorManager, so only that
    // manager can be attached.
    obj = (com.obdera.ruidalawmaster.living.download.DownloadMonitorManager) target;
  }
}
