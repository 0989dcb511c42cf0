/*
 * Reports a click on a course item, or a course log-out, by list position.
 */
package com.obdera.ruidalawmaster.home_page.callback;

import android.view.View;

public interface  OnCourseActionListener {
    void onItemClick (View view, int position);
    void onLogOutCourse(int position);
}
