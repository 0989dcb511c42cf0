/*
 * Two bookIn callbacks: a teacher broadcast and a student result code.
 */
package com.tortavo.classroomproto.inter;

/**
 * 备调用户的bookIn
 */
public interface OnBookInListener {
    public void OnTeacherBookInBC();
    public void OnStudentBookInRs(int result);
}
