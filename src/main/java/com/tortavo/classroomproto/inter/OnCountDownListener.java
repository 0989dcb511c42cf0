/*
 * One callback that passes a countdown id and its time as an int.
 */
package com.tortavo.classroomproto.inter;

//倒计时接口
public interface OnCountDownListener {
    public void countDown(long countID,int countTime);
}
