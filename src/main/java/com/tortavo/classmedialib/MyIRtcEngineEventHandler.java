/*
 * Declares an empty abstract type with no members or behaviour.
 */
package com.tortavo.classmedialib;

public abstract class MyIRtcEngineEventHandler {

}
