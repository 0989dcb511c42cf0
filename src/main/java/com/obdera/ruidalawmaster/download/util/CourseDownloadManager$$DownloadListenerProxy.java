/*
 * Forwards each Aria normal-task callback for a DownloadTask to the matching package-private
 * method of the CourseDownloadManager given to setListener. The failure exception is dropped, and
 * every callback dereferences obj, so setListener has to run first.
 */
package com.obdera.ruidalawmaster.download.util;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class CourseDownloadManager$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private CourseDownloadManager obj;

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.dowLoadRunning(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override
  public void setListener(Object obj) {
    // The cast fails with ClassCastException for any argument that is not a CourseDownloadManager.
    this.obj = (CourseDownloadManager) obj;
  }
}
