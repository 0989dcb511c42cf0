/*
 * Declares a type with no fields or methods, so it carries no data.
 */
package com.tortavo.xyandroidplayskd.data.bean;

public class ExamBean {

}
