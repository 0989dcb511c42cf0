/*
 * One callback for a source host user leaving, carrying a ts.
 */
package com.tortavo.classroomproto.inter;

public interface OnSourceHostUserOutNotify {
   public void onSourceHostUserOutNotify(long ts);
}
