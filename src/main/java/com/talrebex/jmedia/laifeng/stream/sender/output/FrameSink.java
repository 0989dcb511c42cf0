/*
 * Defines the single callback through which packed video tag bodies are passed on, with a type
 * code that tells the AVC sequence header apart from frame data.
 */
package com.talrebex.jmedia.laifeng.stream.sender.output;

/**
 * Receives packed media data from an encoder/packer: one FLV tag body per call.
 */
public interface FrameSink {
    /**
     * Packet types of the video stream.
     */
    int TYPE_VIDEO_HEADER = 1;
    int TYPE_VIDEO_FRAME = 4;

    /**
     * @param data the tag body
     * @param type {@link #TYPE_VIDEO_HEADER} for the AVC sequence header, {@link #TYPE_VIDEO_FRAME} for frame data
     */
    void onData(byte[] data, int type);
}
