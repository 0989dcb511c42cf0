/*
 * Empty marker object with no data; SpeedManager posts it on EventBus.
 */
package com.tortavo.classcommonlib.utils.speed;

public class NedBadEvent {

    public NedBadEvent(){
    }
}
