/*
 * Turns the Annex B byte stream from an H.264 encoder into length-prefixed NAL units for the
 * FrameSink. packetize splits each output buffer at start codes through readNalUnit and
 * findStartCode, drops access-unit delimiters, stores SPS and PPS, and joins every other unit
 * behind a four-byte length. Once both parameter sets have been seen they go to the sink through
 * PacketWriter a single time with onData type 1, ahead of the joined frame sent with type 4.
 * Stored parameter sets and the header flag persist across calls, so they may come from an earlier
 * buffer than the frame.
 */
package com.talrebex.jmedia.codec;

import android.media.MediaCodec;

import com.talrebex.jmedia.laifeng.stream.packer.video.PacketWriter;
import com.talrebex.jmedia.laifeng.stream.sender.output.FrameSink;
import com.talrebex.jmedia.laifeng.util.DebugLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class NalPacketizer {
    /**
     * Cleared after the first SPS/PPS send and never set again, so later parameter sets are stored
     * but not resent.
     */
    private boolean needsHeader = true;
    private FrameSink sink;
    private byte[] ppsData;
    private byte[] spsData;
    private boolean reserved;

    public NalPacketizer(FrameSink frameSink) {
        this.sink = frameSink;
    }

    public void packetize(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        // Position and limit bound the scan to the valid region BufferInfo reports; every loop
        // below compares against offset + size.
        byteBuffer.position(info.offset);
        byteBuffer.limit(info.offset + info.size);

        ArrayList<byte[]> sendBuffers = new ArrayList<byte[]>();
        boolean hasKeyFrame = false;
        while (byteBuffer.position() < info.offset + info.size) {
            // 获得一帧，data不包含头部的0x00 00 00 01或0x00 00 01
            byte[] data = readNalUnit(byteBuffer, info);
            if (data == null) {
                DebugLog.error("SopCast", "annexb not match.");
                break;
            }

            // Access-unit delimiters carry no picture data and are dropped.
            if (isAccessDelimiter(data))
                continue;
            if (isPpsNal(data)) {
                ppsData = data;
                continue;
            }
            if (isSpsNal(data)) {
                spsData = data;
                continue;
            }
            // Overwritten by each picture unit, so the flag reflects only the last non-parameter
            // unit in the buffer.
            hasKeyFrame = isIdrNal(data);
            byte[] lenPrefix = lengthPrefix(data.length);
            sendBuffers.add(lenPrefix);
            sendBuffers.add(data);
        }

        // Checked before the frame is sent, so when both parameter sets arrive in the same buffer
        // as the first picture, the sink receives them first.
        if (ppsData != null && spsData != null) {
            if (needsHeader) {
                sendSpsPps(spsData, ppsData);
                needsHeader = false;
            }
        }

        // A buffer holding only parameter sets or delimiters produces no frame.
        if (sendBuffers.size() == 0)
            return;

        int sendBufferSize = 0;
        for (int i = 0; i < sendBuffers.size(); ++i)
            sendBufferSize += sendBuffers.get(i).length;
        byte[] sendBufferData = new byte[sendBufferSize];
        int offset = 0;
        for (int i = 0; i < sendBuffers.size(); ++i) {
            byte[] data = sendBuffers.get(i);
            System.arraycopy(data, 0, sendBufferData, offset, data.length);
            offset += data.length;
        }

        sendFrame(sendBufferData,hasKeyFrame);
    }

    private void sendSpsPps(byte[] sps,byte[]pps){
        ByteBuffer byteBuffer = ByteBuffer.allocate(sps.length+16+pps.length);
        PacketWriter.writeSpsPps(byteBuffer,sps,pps);
        sink.onData(byteBuffer.array(),1);
    }

    public void sendFrame(byte[] data, boolean isKeyFrame) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length+5);
        PacketWriter.writeFrame(byteBuffer,data,isKeyFrame);
        sink.onData(byteBuffer.array(),4);
    }

    /**
     * Requires a start code at the current position, skips it, then advances one byte at a time
     * until the next start code or the end; e.g. 00 00 00 01 65 AA 00 00 01 41 yields 65 AA and
     * leaves the position on the second start code.
     */
    private byte[] readNalUnit(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        StartCodeState startCodeState = new StartCodeState();
        findStartCode(startCodeState, byteBuffer, info);
        if (!startCodeState.found || startCodeState.startCodeLength < 3)
            return null;
        for (int i = 0; i < startCodeState.startCodeLength; ++i)
            byteBuffer.get();

        // The slice begins at the first payload byte, so reading position-start bytes from it
        // copies exactly the unit without moving byteBuffer back.
        ByteBuffer ref = byteBuffer.slice();
        int start = byteBuffer.position();
        while (byteBuffer.position() < info.offset + info.size) {
            findStartCode(startCodeState, byteBuffer, info);
            if (startCodeState.found)
                break;
            byteBuffer.get();
        }

        byte[] nalUnit = new byte[byteBuffer.position() - start];
        ref.get(nalUnit);
        return nalUnit;
    }

    /**
     * Uses absolute gets so the position never moves; each step needs two zero bytes, a third byte
     * of 1 ends the match and another zero slides the window on, so 00 00 00 01 gives length 4 and
     * 00 00 01 gives 3. A nonzero byte among the first two ends the search unfound, and a start
     * code in only the last three bytes is not detected.
     */
    private void findStartCode(StartCodeState startCodeState, ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        startCodeState.found = false;
        startCodeState.startCodeLength = 0;
        for (int i = byteBuffer.position(); i < info.offset + info.size - 3; ++i) {
            if (byteBuffer.get(i) != 0 || byteBuffer.get(i + 1) != 0)
                break;

            if (byteBuffer.get(i + 2) == 1) {
                startCodeState.found = true;
                startCodeState.startCodeLength = i + 3 - byteBuffer.position();
                break;
            }
        }
    }

    /**
     * ByteBuffer writes big-endian by default, so a length of 300 becomes 00 00 01 2C.
     */
    private byte[] lengthPrefix(int length) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.putInt(length);
        return byteBuffer.array();
    }

    /**
     * The low five bits of the first byte are the H.264 NAL unit type; 7 is SPS, e.g. header 0x67
     * & 0x1f = 7.
     */
    private boolean isSpsNal(byte[] data) {
        if (data.length < 1)
            return false;
        int type = data[0] & 0x1f;
        if (type == 7)
            return true;
        return false;
    }

    /**
     * Type 8 is a picture parameter set.
     */
    private boolean isPpsNal(byte[] data) {
        if (data.length < 1)
            return false;
        int type = data[0] & 0x1f;
        if (type == 8)
            return true;
        return false;
    }

    /**
     * Type 5 marks an IDR slice, which starts a key frame.
     */
    private boolean isIdrNal(byte[] data) {
        if (data.length < 1)
            return false;
        int type = data[0] & 0x1f;
        if (type == 5)
            return true;
        return false;
    }

    /**
     * Type 9 is an access-unit delimiter.
     */
    private static boolean isAccessDelimiter(byte[] data) {
        if (data.length < 1)
            return false;
        int type = data[0] & 0x1f;
        if (type == 9)
            return true;
        return false;
    }


    /**
     * Out-parameter for findStartCode, which resets both fields at the start of each search.
     */
    class StartCodeState {
        public int startCodeLength = 0;
        public boolean found = false;
    }
}
