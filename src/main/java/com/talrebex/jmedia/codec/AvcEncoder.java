/*
 * Encodes raw YUV frames to H.264 with an Android MediaCodec encoder and hands each encoded output
 * buffer to a NalPacketizer that feeds the FrameSink given at construction. The constructor only
 * picks an encoder name; configure must then record the frame size and start the codec before
 * encodeFrame does any work, and release stops it. encodeFrame swaps the chroma bytes into the
 * semi-planar layout set on the codec, queues one input buffer, and drains whatever output is
 * ready. Further helpers rotate or transpose frames of the same width*height*3/2 size.
 */
package com.talrebex.jmedia.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.talrebex.jmedia.laifeng.stream.sender.output.FrameSink;

import java.nio.ByteBuffer;

public class AvcEncoder {
    private static final String MIME_TYPE = "video/avc";

    private MediaCodec codec;

    private NalPacketizer packetizer;

    private byte[] frameBuffer;
    private byte[] pendingBuffer;
    private byte[] spareBuffer;


    private String encoderName;

    private int width;

    private int height;
    private int bitrate;
    private int frameRate;

    public AvcEncoder(FrameSink frameSink) {
        packetizer = new NalPacketizer(frameSink);
        selectEncoder();
    }

    /**
     * Walks MediaCodecList in index order and keeps the name of the first AVC encoder whose
     * capabilities list YUV420SemiPlanar, returning at once; with no match encoderName stays null.
     */
    protected void selectEncoder() {
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
            String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
            for (String type : supportedTypes) {
                if (TextUtils.equals(type,MIME_TYPE) &&mediaCodecInfo.isEncoder()){
                    MediaCodecInfo.CodecCapabilities codecCapabilities = mediaCodecInfo.getCapabilitiesForType(MIME_TYPE);
                    int[] colorFormats = codecCapabilities.colorFormats;
                    for (int colorFormat :colorFormats){
                        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar){
                            encoderName = mediaCodecInfo.getName();
                            return;
                        }
                    }
                }
            }
        }
    }

    public boolean isSupported(){
        return false;
    }

    /**
     * Stores the size and rates used by the buffer arithmetic in encodeFrame, then rebuilds the
     * codec, releasing any previous instance first so two are never held at once. An exception
     * during creation, configuration or start leaves codec null, which turns encodeFrame into a
     * no-op.
     */
    public void configure(int width,int height,int bitrate,int frameRate){
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        // createByCodecName needs API level 16, so on older versions no codec is created here.
        if (Build.VERSION.SDK_INT >= 16) {
            try {
                release();
                codec = MediaCodec.createByCodecName(encoderName);
                MediaFormat mMediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
                mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
                mMediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
                // A key-frame interval of 1 asks the encoder for one key frame per second of
                // video.
                mMediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                mMediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                codec.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();
            }catch (Exception e){
                System.out.println(e.getMessage());
                e.printStackTrace();
                if (codec != null) {
                    codec.release();
                    codec = null;
                }
            }
        }
    }

    public void release() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
    }

    /**
     * Expects a frame of width*height*3/2 bytes as set in configure; e.g. 640x480 gives 307200
     * luma plus 153600 chroma bytes, 460800 in all.
     */
    public void encodeFrame(byte[] frame){
        frameBuffer = new byte[(width * height * 3 / 2)];
        byte[] input = convertI420ToNv12(frame);
        if(codec == null){
            return;
        }
        ByteBuffer[] encodeInputBuffers = codec.getInputBuffers();
        ByteBuffer[] encodeOutputBuffers = codec.getOutputBuffers();

        //returns the index of an input buffer to be filled with valid data
        int inputBufferIndex = codec.dequeueInputBuffer(-1);
        Log.d("DEMO","输入:"+inputBufferIndex);
        // A negative index means no input slot was handed out, and this frame is then not queued.
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = encodeInputBuffers[inputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(input);
            // The presentation time is the monotonic clock converted from nanoseconds to the
            // microseconds queueInputBuffer expects.
            codec.queueInputBuffer(inputBufferIndex, 0, input.length, System.nanoTime() / 1000, 0);
        }

        MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
        // A zero timeout polls without waiting, so the loop drains only output already finished;
        // any negative result, such as try-again or a format or buffer-change notice, ends
        // draining until the next call.
        int outputBufferIndex = codec.dequeueOutputBuffer(mBufferInfo, 0);
        Log.d("DEMO","输出:"+outputBufferIndex);
        while (outputBufferIndex >= 0) {
            ByteBuffer outputBuffer = encodeOutputBuffers[outputBufferIndex];
            byte[] outData = new byte[mBufferInfo.size];
            outputBuffer.get(outData);

            // packetize sets the buffer's position and limit from BufferInfo itself, so the get
            // above does not shift what it reads.
            packetizer.packetize(outputBuffer,mBufferInfo);

            // Each output buffer must go back to the codec after packetizing, or the encoder runs
            // out of output slots.
            codec.releaseOutputBuffer(outputBufferIndex, false);
            outputBufferIndex = codec.dequeueOutputBuffer(mBufferInfo, 0);
            Log.d("DEMO","完成 输出:"+outputBufferIndex);

        }

    }

    /**
     * Copies the luma plane as is, then swaps the two bytes of every chroma pair after it; for 4x2
     * input, bytes 8,9,10,11 come out as 9,8,11,10.
     */
    private byte[] convertI420ToNv12(byte[] i420Bytes) {
        byte[] nv12Bytes = new byte[width * height * 3 / 2];
        byte[] yBytes = new byte[width * height];
        byte[] uvBytes = new byte[width * height / 2];
        System.arraycopy(i420Bytes, 0, yBytes, 0, width * height);
        //交换每一对交错的UV数据
        for (int i = 0; i < width * height /4; i++) {
            uvBytes[i * 2] = i420Bytes[width * height + i*2 + 1];
            uvBytes[i * 2 + 1] = i420Bytes[width * height + i *2];
        }

        System.arraycopy(yBytes, 0, nv12Bytes, 0, width * height);
        System.arraycopy(uvBytes, 0, nv12Bytes, width * height, width * height / 2);

        return nv12Bytes;
    }


    /**
     * Rotates the luma plane 90 degrees clockwise by reading each source column from bottom to
     * top, so the output rows are srcHeight long; chroma is written from the last output byte
     * backward, two bytes per step, taking pairs from the rightmost column leftward.
     */
    private byte[] rotate90(byte[] src, int srcWidth, int srcHeight){
        int width = srcWidth;
        int height = srcHeight;
        int wh = width * height;
        byte[] dst = new byte[wh * 3 / 2];

        int pos = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                dst[pos++] = src[y * width + x];
            }
        }

        int off = wh * 3 / 2 - 1;
        for (int x = width - 1; x > 0; x = x - 2) {    //线性扫描
            for (int y = 0; y < height / 2; y++) {
                dst[off--] = src[wh + y * width + x];  //递增扫描UV数据
                dst[off--] = src[wh + y * width + x - 1];
            }
        }
        return dst;
    }
    /**
     * Reverses the luma bytes and reverses the order of chroma pairs while keeping the byte order
     * inside each pair; for 4x2, source chroma 8,9,10,11 becomes 10,11,8,9.
     */
    private byte[] rotate180(byte[] src, int srcWidth, int srcHeight){

        int width = srcWidth;
        int height = srcHeight;
        int i, j, index = 0, tempindex = 0;
        int wh = width * height;
        byte[] dst = new byte[wh * 3 / 2];

        for (i = wh - 1; i >= 0; i--) {
            dst[index++] = src[i];  //颠倒Y数据
        }
        for (j = wh * 3 / 2 - 1; j >= wh; j = j - 2) {
            dst[index++] = src[j - 1]; //颠倒UV数据
            dst[index++] = src[j];
        }
        return dst;
    }
    /**
     * 将YUV420SP数据转置后再旋转180度
     *
     * @param src
     *            YUV420SP源数据
     * @param width
     *            宽度
     * @param height
     *            高度
     * @return 旋转后的数据
     */
    public byte[] convertYuvRotated(byte[] src, int width, int height) {
        // uvIndex is the one write cursor into dst for both planes, so after the luma loop it
        // already sits at wh where chroma begins.
        int wh = width * height;
        byte[] dst = new byte[wh * 3 / 2];
        int uh = height >> 1;
        int pos = 0;
        int off = 0;
        int uvIndex = 0;

        //Y通道，按列转置
        for (int x = 0; x < width; x++) {
            // Each output run is one source column read top to bottom, with pos stepping a full
            // row width.
            pos = 0;
            for (int y = 0; y < height; y++) {
                dst[uvIndex] = src[x + pos];
                uvIndex++;
                pos += width;
            }
        }
        //UV通道，按UV对转置
        for (int x = 0; x < width; x += 2) {
            off = wh;
            for (int y = 0; y < uh; y++) {
                dst[uvIndex] = src[off + x];
                dst[uvIndex + 1] = src[off + x + 1];
                uvIndex += 2;
                off += width;
            }
        }

        //再将转置后的数据旋转180度
        return rotate180(dst, width, height);
    }

}
