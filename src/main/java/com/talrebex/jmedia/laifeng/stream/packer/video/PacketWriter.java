/*
 * Fills a caller-supplied ByteBuffer, at its current position, with AVC video tag bodies:
 * writeSpsPps produces the sequence header a player needs before any frame, and writeFrame wraps
 * one frame's NAL data. Both start with the shared writeTagHeader. The buffer must have room for
 * the whole body, since ByteBuffer.put throws BufferOverflowException otherwise.
 */
package com.talrebex.jmedia.laifeng.stream.packer.video;

import java.nio.ByteBuffer;

/**
 * Writes H.264 data as FLV video tag bodies (AVC): the sequence header carrying the decoder
 * configuration record, and frame packets whose NAL units are already length-prefixed.
 */
public class PacketWriter {

    private static final int FRAME_TYPE_KEY = 1;
    private static final int FRAME_TYPE_INTER = 2;
    private static final int CODEC_ID_AVC = 7;
    private static final int AVC_PACKET_SEQUENCE_HEADER = 0;
    private static final int AVC_PACKET_NALU = 1;

    private PacketWriter() {
    }

    /**
     * 5-byte tag header, then the AVCDecoderConfigurationRecord with one SPS and one PPS:
     * 16 bytes plus the SPS and PPS lengths in all.
     */
    public static void writeSpsPps(ByteBuffer buffer, byte[] sps, byte[] pps) {
        writeTagHeader(buffer, true, AVC_PACKET_SEQUENCE_HEADER);
        // configurationVersion, AVCProfileIndication, profile_compatibility, AVCLevelIndication
        buffer.put((byte) 0x01);
        // Profile, compatibility and level are copied from bytes 1 to 3 of sps, the bytes after
        // its one-byte NAL header; a shorter array puts 0 in their place.
        buffer.put(sps.length > 1 ? sps[1] : 0);
        buffer.put(sps.length > 2 ? sps[2] : 0);
        buffer.put(sps.length > 3 ? sps[3] : 0);
        // 6 bits reserved + lengthSizeMinusOne (3: 4-byte NAL lengths)
        buffer.put((byte) 0xFF);
        // 3 bits reserved + numOfSequenceParameterSets (1)
        buffer.put((byte) 0xE1);
        // Lengths go in as 16-bit values in the buffer's byte order, which is big-endian unless
        // the caller changed it.
        buffer.putShort((short) sps.length);
        buffer.put(sps);
        // numOfPictureParameterSets
        buffer.put((byte) 0x01);
        buffer.putShort((short) pps.length);
        buffer.put(pps);
    }

    /**
     * 5-byte tag header followed by the length-prefixed NAL units.
     */
    public static void writeFrame(ByteBuffer buffer, byte[] data, boolean isKeyFrame) {
        writeTagHeader(buffer, isKeyFrame, AVC_PACKET_NALU);
        // data is copied as is, so its NAL units must already carry the 4-byte length prefixes
        // that the sequence header announces.
        buffer.put(data);
    }

    private static void writeTagHeader(ByteBuffer buffer, boolean isKeyFrame, int avcPacketType) {
        int frameType = isKeyFrame ? FRAME_TYPE_KEY : FRAME_TYPE_INTER;
        // Key frames give 0x17 and inter frames 0x27: the frame type sits in the high four bits
        // and codec id 7 in the low four.
        buffer.put((byte) ((frameType << 4) | CODEC_ID_AVC));
        buffer.put((byte) avcPacketType);
        // composition time offset (0)
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
    }
}
