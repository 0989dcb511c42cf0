/*
 * Pushes video tag bodies over a plain TCP RTMP session. start spawns a worker that parses the
 * URL, connects, handshakes, and sends set-chunk-size, connect, releaseStream, FCPublish,
 * createStream and publish. It then drains the queue into video messages until stopped. onData
 * runs on the producer's thread, timestamping and enqueuing frames and tracking backlog. Listener
 * events are posted to the main looper by number. running, published, worker and socket are shared
 * between threads; each worker checks it is still the current one before changing them, so a stop
 * followed by a new start is not disturbed by the old thread.
 */
package com.talrebex.jmedia.laifeng.stream.sender.rtmp;

import android.os.Handler;
import android.os.Looper;

import com.talrebex.jmedia.laifeng.stream.sender.output.FrameSink;
import com.talrebex.jmedia.laifeng.util.DebugLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Publishes FLV video tag bodies to an RTMP server (rtmp://host[:port]/app/stream): handshake,
 * connect / createStream / publish, then one video message per frame. Runs on its own thread;
 * listener callbacks arrive on the main thread.
 */
public class RtmpSender implements FrameSink {

    /**
     * Callbacks are posted through the main-looper Handler, so they run on the main thread in the
     * order notifyListener posted them.
     */
    public interface OnSenderListener {
        void onConnecting();

        void onConnected();

        void onDisConnected();

        void onPublishFail();

        void onNetGood();

        void onNetBad();
    }

    private static final String TAG = "RtmpSender";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int DEFAULT_PORT = 1935;
    /**
     * Size of each of the C1, S1 and S2 handshake blocks.
     */
    private static final int HANDSHAKE_SIZE = 1536;
    /**
     * Announced to the server with a set-chunk-size message, then used to split every later
     * outgoing message.
     */
    private static final int OUT_CHUNK_SIZE = 4096;
    private static final int MSG_SET_CHUNK_SIZE = 1;
    private static final int MSG_VIDEO = 9;
    private static final int MSG_COMMAND_AMF0 = 20;
    /**
     * Both ids lie in 2..63, the range writeMessage can encode in its one-byte chunk basic header.
     */
    private static final int CSID_COMMAND = 3;
    private static final int CSID_VIDEO = 6;
    /** Queued frames above this count mean the network does not keep up. */
    private static final int BAD_NET_QUEUE = 30;
    /**
     * At or above this many queued frames, onData discards the oldest non-header frame before
     * adding a new one.
     */
    private static final int MAX_QUEUE = 120;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Unbounded in itself; only the drop policy in onData limits its size.
     */
    private final LinkedBlockingQueue<Frame> queue = new LinkedBlockingQueue<>();
    private OnSenderListener listener;
    private volatile boolean running;
    private volatile boolean published;
    /**
     * Identity of the current worker; publishLoop compares it with Thread.currentThread to tell
     * whether a stop or restart has made it stale.
     */
    private Thread worker;
    /**
     * Set by the worker once it owns the session; stop closes it so a worker blocked in connect,
     * read or write fails out.
     */
    private Socket socket;
    /**
     * Origin of frame timestamps: every queued frame gets milliseconds since the last start.
     */
    private long startTime;
    /**
     * Last reported network state, so listener events fire only when the state flips.
     */
    private boolean netBad;

    private static class Frame {
        final byte[] data;
        final int type;
        final int timestamp;

        Frame(byte[] data, int type, int timestamp) {
            this.data = data;
            this.type = type;
            this.timestamp = timestamp;
        }
    }

    public void setSenderListener(OnSenderListener listener) {
        this.listener = listener;
    }

    public boolean isPublishing() {
        return running && published;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Connects and publishes in the background; frames handed to {@link #onData} before the
     * stream is published are kept (the sequence header must not be lost).
     */
    public synchronized void start(final String url) {
        // A repeated start is ignored while a session runs; stop must come first to change the
        // URL.
        if (running) {
            return;
        }
        running = true;
        published = false;
        // Discards frames left over from a previous session so they are not sent with stale
        // timestamps.
        queue.clear();
        startTime = System.currentTimeMillis();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                publishLoop(url);
            }
        }, "rtmp-sender");
        worker.start();
    }

    public synchronized void stop() {
        // Clearing running first makes a failing worker see the stop and skip its disconnect
        // event.
        running = false;
        published = false;
        queue.clear();
        // Closing the socket makes any blocked network call in the worker throw IOException.
        closeSocket();
        if (worker != null) {
            // The interrupt ends the worker's queue poll with InterruptedException.
            worker.interrupt();
            // From here the old worker fails every worker identity check, so it neither takes a
            // new socket nor reports an event.
            worker = null;
        }
    }

    @Override
    public void onData(byte[] data, int type) {
        // Frames arriving before start or after stop are dropped silently.
        if (!running) {
            return;
        }
        // Sequence headers are never dropped and always queued, so only headers can push the queue
        // past MAX_QUEUE. Example: with 120 frames queued, a new frame removes the oldest
        // non-header one, leaving 120.
        if (queue.size() >= MAX_QUEUE && type != TYPE_VIDEO_HEADER) {
            // drop the oldest non-header frame so the stream catches up
            dropOldestFrame();
        }
        // Frames that arrive while the worker is still connecting wait here with their arrival
        // time, and are sent once publishing starts.
        queue.offer(new Frame(data, type, (int) (System.currentTimeMillis() - startTime)));
        // Example: the queue reaching 31 frames flips netBad to true and posts event 5 once;
        // dropping back to 30 posts event 4.
        boolean bad = queue.size() > BAD_NET_QUEUE;
        if (bad != netBad) {
            netBad = bad;
            notifyListener(bad ? 5 : 4);
        }
    }

    private void dropOldestFrame() {
        // The queue iterates head to tail, so the first non-header found is the oldest. If every
        // queued frame is a header, nothing is removed.
        for (Frame f : queue) {
            if (f.type != TYPE_VIDEO_HEADER) {
                queue.remove(f);
                return;
            }
        }
    }

    private synchronized void releaseSocket(Socket s) {
        // The field is cleared only if it still points at s, so a worker ending late leaves a
        // newer session's socket in place.
        if (socket == s) {
            socket = null;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private void publishLoop(String url) {
        // Event 0 is posted before the URL is checked, so a bad URL yields onConnecting followed
        // by onPublishFail.
        notifyListener(0);
        RtmpUrl rtmpUrl = RtmpUrl.parse(url);
        if (rtmpUrl == null) {
            DebugLog.error(TAG, "bad rtmp url: " + url);
            running = false;
            notifyListener(3);
            return;
        }
        Socket s = new Socket();
        // If stop, or stop followed by start, ran since this thread began, it exits here without
        // touching the shared socket.
        synchronized (this) {
            if (worker != Thread.currentThread()) {
                return;
            }
            socket = s;
        }
        try {
            // Gives up after 10 seconds; the resulting IOException is reported as a publish
            // failure.
            s.connect(new InetSocketAddress(rtmpUrl.host, rtmpUrl.port), 10000);
            s.setTcpNoDelay(true);
            OutputStream out = s.getOutputStream();
            // ChunkReader gets this same stream, since its constructor reuses a DataInputStream,
            // so bytes buffered during the handshake are not lost.
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            handshake(in, out);
            ChunkReader reader = new ChunkReader(in);
            // Sent in 128-byte chunks because the server still assumes the default size; every
            // message after it is split at OUT_CHUNK_SIZE.
            writeMessage(out, CSID_COMMAND, MSG_SET_CHUNK_SIZE, 0, 0, int32(OUT_CHUNK_SIZE), 128);

            // Transaction 1; the command object names the application and the tcUrl built from the
            // URL.
            Amf0 connect = new Amf0().string("connect").number(1).beginObject()
                    .key("app").string(rtmpUrl.app)
                    .key("type").string("nonprivate")
                    .key("flashVer").string("FMLE/3.0 (compatible; FMSc/1.0)")
                    .key("tcUrl").string(rtmpUrl.tcUrl)
                    .endObject();
            writeMessage(out, CSID_COMMAND, MSG_COMMAND_AMF0, 0, 0, connect.bytes(), OUT_CHUNK_SIZE);
            // Blocks until the connect reply arrives; an _error reply throws and ends the session
            // as a publish failure.
            waitForResult(reader, 1);

            // Replies to releaseStream (2) and FCPublish (3) are not awaited; waitForResult skips
            // them because their transaction numbers differ from 4.
            writeMessage(out, CSID_COMMAND, MSG_COMMAND_AMF0, 0, 0,
                    new Amf0().string("releaseStream").number(2).nul().string(rtmpUrl.stream).bytes(), OUT_CHUNK_SIZE);
            writeMessage(out, CSID_COMMAND, MSG_COMMAND_AMF0, 0, 0,
                    new Amf0().string("FCPublish").number(3).nul().string(rtmpUrl.stream).bytes(), OUT_CHUNK_SIZE);
            writeMessage(out, CSID_COMMAND, MSG_COMMAND_AMF0, 0, 0,
                    new Amf0().string("createStream").number(4).nul().bytes(), OUT_CHUNK_SIZE);
            // The stream id is the number in createStream's _result, truncated to int.
            int streamId = (int) waitForResult(reader, 4);

            writeMessage(out, CSID_COMMAND, MSG_COMMAND_AMF0, streamId, 0,
                    new Amf0().string("publish").number(5).nul().string(rtmpUrl.stream).string("live").bytes(), OUT_CHUNK_SIZE);
            // published is set as soon as the publish command is written. No reply is read after
            // this point, since the loop below only writes.
            published = true;
            notifyListener(1);

            while (running) {
                // The 500 ms timeout lets the loop re-check running at least twice a second even
                // when no frames arrive.
                Frame frame = queue.poll(500, TimeUnit.MILLISECONDS);
                if (frame == null) {
                    continue;
                }
                writeMessage(out, CSID_VIDEO, MSG_VIDEO, streamId, frame.timestamp, frame.data, OUT_CHUNK_SIZE);
            }
        } catch (InterruptedException e) {
            // stopped
        } catch (IOException e) {
            DebugLog.error(TAG, "rtmp error: " + e.getMessage());
            boolean wasPublished;
            boolean wasRunning;
            // Decides under the lock whether this worker still owns the session; if stop or a
            // restart got there first, wasRunning is false and nothing is reported.
            synchronized (this) {
                wasPublished = published;
                wasRunning = running && worker == Thread.currentThread();
                if (wasRunning) {
                    running = false;
                    published = false;
                }
            }
            if (wasRunning) {
                // A failure after publish reports event 2 (disconnected); a failure earlier
                // reports event 3 (publish failed).
                notifyListener(wasPublished ? 2 : 3);
            }
        } finally {
            // Runs on every exit, including the end of the loop after stop.
            releaseSocket(s);
        }
    }

    /**
     * Reads command messages until the _result of the given transaction; returns its first number
     * argument (the stream id for createStream), or 0. An _error fails the publish.
     */
    private double waitForResult(ChunkReader reader, int transaction) throws IOException {
        // Loops until the matching reply arrives. A closed connection ends it with the
        // EOFException thrown by the reader's DataInputStream.
        while (true) {
            ChunkReader.Message msg = reader.next();
            // Skips protocol control and other non-command messages, which servers may send before
            // the reply.
            if (msg.type != MSG_COMMAND_AMF0) {
                continue;
            }
            Amf0Reader amf = new Amf0Reader(msg.payload);
            Object name = amf.read();
            Object txn = amf.read();
            // Replies for other transactions, and commands such as onStatus, are skipped.
            if (!(txn instanceof Double) || ((Double) txn).intValue() != transaction) {
                continue;
            }
            if ("_error".equals(name)) {
                throw new IOException("server refused transaction " + transaction);
            }
            if ("_result".equals(name)) {
                // Skips the command object, which is null or an object.
                amf.read();
                Object value = amf.hasMore() ? amf.read() : null;
                // Example: a createStream reply of "_result", 4, null, 1.0 returns 1.0; a connect
                // reply whose fourth value is an object returns 0.
                return value instanceof Double ? (Double) value : 0;
            }
        }
    }

    /**
     * C0 and C1 go out together. S0 must be version 3, S1 is echoed back unchanged as C2, and S2
     * is read and discarded without being checked.
     */
    private static void handshake(DataInputStream in, OutputStream out) throws IOException {
        byte[] c1 = new byte[HANDSHAKE_SIZE];
        new Random().nextBytes(c1);
        // The first four bytes of C1 hold the current time in seconds, big-endian, and the next
        // four are zero.
        int time = (int) (System.currentTimeMillis() / 1000);
        c1[0] = (byte) (time >>> 24);
        c1[1] = (byte) (time >>> 16);
        c1[2] = (byte) (time >>> 8);
        c1[3] = (byte) time;
        c1[4] = c1[5] = c1[6] = c1[7] = 0;
        out.write(3);
        out.write(c1);
        out.flush();
        int s0 = in.read();
        if (s0 != 3) {
            throw new IOException("unsupported rtmp version " + s0);
        }
        byte[] s1 = new byte[HANDSHAKE_SIZE];
        in.readFully(s1);
        out.write(s1);
        out.flush();
        byte[] s2 = new byte[HANDSHAKE_SIZE];
        in.readFully(s2);
    }

    /**
     * One message as a type-0 chunk followed by type-3 continuation chunks.
     */
    private static void writeMessage(OutputStream out, int csid, int type, int streamId, int timestamp,
                                     byte[] payload, int chunkSize) throws IOException {
        // The whole message is built in memory so it reaches the socket in a single write.
        ByteArrayOutputStream buf = new ByteArrayOutputStream(payload.length + 32);
        // A basic header with the top two bits 00 marks format 0 (full header). Only csid values
        // 2..63 encode correctly in this one byte.
        buf.write(csid & 0x3F);
        // Timestamps of 0xFFFFFF ms (about 4.66 hours) or more put the marker 0xFFFFFF here and
        // the full value in a 4-byte extended field after the header.
        int ts = timestamp >= 0xFFFFFF ? 0xFFFFFF : timestamp;
        write24(buf, ts);
        write24(buf, payload.length);
        buf.write(type);
        // The message stream id is little-endian, unlike the other header fields.
        buf.write(streamId & 0xFF);
        buf.write((streamId >>> 8) & 0xFF);
        buf.write((streamId >>> 16) & 0xFF);
        buf.write((streamId >>> 24) & 0xFF);
        if (ts == 0xFFFFFF) {
            buf.write(int32(timestamp), 0, 4);
        }
        int offset = 0;
        // Example: a 10000-byte payload at chunk size 4096 goes out as 4096, 4096 and 1808 bytes,
        // with a one-byte 0xC6 header before each continuation on csid 6. An empty payload writes
        // the header alone.
        while (offset < payload.length) {
            if (offset > 0) {
                buf.write(0xC0 | (csid & 0x3F));
            }
            int len = Math.min(chunkSize, payload.length - offset);
            buf.write(payload, offset, len);
            offset += len;
        }
        synchronized (out) {
            out.write(buf.toByteArray());
            out.flush();
        }
    }

    /**
     * Big-endian low 24 bits of v; higher bits are discarded.
     */
    private static void write24(ByteArrayOutputStream buf, int v) {
        buf.write((v >>> 16) & 0xFF);
        buf.write((v >>> 8) & 0xFF);
        buf.write(v & 0xFF);
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private void closeSocket() {
        // Called from stop under the instance lock; it closes whatever socket the current worker
        // has registered.
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 0 connecting, 1 connected, 2 disconnected, 3 publish failed, 4 net good, 5 net bad
     */
    private void notifyListener(final int event) {
        // listener is read when the posted task runs, so a listener set or cleared after posting
        // decides who receives the pending event.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnSenderListener l = listener;
                if (l == null) {
                    return;
                }
                switch (event) {
                    case 0:
                        l.onConnecting();
                        break;
                    case 1:
                        l.onConnected();
                        break;
                    case 2:
                        l.onDisConnected();
                        break;
                    case 3:
                        l.onPublishFail();
                        break;
                    case 4:
                        l.onNetGood();
                        break;
                    case 5:
                        l.onNetBad();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /** rtmp://host[:port]/app/stream */
    static class RtmpUrl {
        String host;
        int port;
        String app;
        String stream;
        String tcUrl;

        static RtmpUrl parse(String url) {
            if (url == null || !url.startsWith("rtmp://")) {
                return null;
            }
            String rest = url.substring("rtmp://".length());
            int slash = rest.indexOf('/');
            if (slash <= 0) {
                return null;
            }
            RtmpUrl u = new RtmpUrl();
            String hostPort = rest.substring(0, slash);
            int colon = hostPort.indexOf(':');
            if (colon > 0) {
                u.host = hostPort.substring(0, colon);
                try {
                    u.port = Integer.parseInt(hostPort.substring(colon + 1));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                u.host = hostPort;
                u.port = DEFAULT_PORT;
            }
            String path = rest.substring(slash + 1);
            int appEnd = path.indexOf('/');
            if (appEnd <= 0 || appEnd == path.length() - 1) {
                return null;
            }
            u.app = path.substring(0, appEnd);
            u.stream = path.substring(appEnd + 1);
            u.tcUrl = "rtmp://" + hostPort + "/" + u.app;
            return u;
        }
    }

    /** AMF0 writer for command messages. */
    static class Amf0 {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        /**
         * Marker 0x00 followed by the IEEE 754 double in eight big-endian bytes.
         */
        Amf0 number(double v) {
            out.write(0x00);
            long bits = Double.doubleToLongBits(v);
            for (int i = 7; i >= 0; i--) {
                out.write((int) (bits >>> (i * 8)) & 0xFF);
            }
            return this;
        }

        /**
         * Marker 0x02 followed by the same length-prefixed UTF-8 encoding that key writes.
         */
        Amf0 string(String s) {
            out.write(0x02);
            return key(s);
        }

        /**
         * Writes a 16-bit big-endian byte length and the UTF-8 bytes without a marker, the form
         * AMF0 uses for object property names.
         */
        Amf0 key(String s) {
            byte[] b = s.getBytes(UTF8);
            out.write((b.length >>> 8) & 0xFF);
            out.write(b.length & 0xFF);
            out.write(b, 0, b.length);
            return this;
        }

        Amf0 nul() {
            out.write(0x05);
            return this;
        }

        Amf0 beginObject() {
            out.write(0x03);
            return this;
        }

        /**
         * An object ends with an empty property name followed by marker 0x09.
         */
        Amf0 endObject() {
            out.write(0x00);
            out.write(0x00);
            out.write(0x09);
            return this;
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }

    /** AMF0 reader for the values servers send in command replies. */
    static class Amf0Reader {
        private final byte[] data;
        private int pos;

        Amf0Reader(byte[] data) {
            this.data = data;
        }

        boolean hasMore() {
            return pos < data.length;
        }

        /**
         * Returns a Double, Boolean, String, Map or null depending on the marker, advancing pos
         * past the value. Markers outside this set throw IOException.
         */
        Object read() throws IOException {
            if (pos >= data.length) {
                throw new IOException("amf0: end of data");
            }
            int marker = data[pos++] & 0xFF;
            switch (marker) {
                case 0x00: {
                    long bits = 0;
                    for (int i = 0; i < 8; i++) {
                        bits = (bits << 8) | (data[pos++] & 0xFF);
                    }
                    return Double.longBitsToDouble(bits);
                }
                case 0x01:
                    return data[pos++] != 0;
                case 0x02:
                    return readUtf(u16());
                case 0x03:
                // An ECMA array's 4-byte count is skipped and its entries are read like object
                // properties until the end marker.
                case 0x08: {
                    if (marker == 0x08) {
                        pos += 4;
                    }
                    Map<String, Object> map = new HashMap<>();
                    while (true) {
                        int len = u16();
                        // An empty name followed by 0x09 ends the object; otherwise the name is a
                        // key and a value follows it.
                        if (len == 0 && (data[pos] & 0xFF) == 0x09) {
                            pos++;
                            return map;
                        }
                        String key = readUtf(len);
                        map.put(key, read());
                    }
                }
                // Both null and undefined come back as Java null.
                case 0x05:
                case 0x06:
                    return null;
                // A long string has a 32-bit big-endian length instead of the 16-bit one.
                case 0x0C: {
                    int len = ((data[pos] & 0xFF) << 24) | ((data[pos + 1] & 0xFF) << 16)
                            | ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
                    pos += 4;
                    return readUtf(len);
                }
                default:
                    throw new IOException("amf0: unsupported marker " + marker);
            }
        }

        private int u16() {
            int v = ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
            pos += 2;
            return v;
        }

        private String readUtf(int len) {
            String s = new String(data, pos, len, UTF8);
            pos += len;
            return s;
        }
    }

    /** Reassembles incoming chunks into messages. */
    static class ChunkReader {
        static class Message {
            int type;
            byte[] payload;
        }

        /**
         * Per chunk stream, this keeps the last header values that format 1 to 3 chunks inherit,
         * plus the payload assembled so far.
         */
        private static class Header {
            int timestamp;
            int length;
            int type;
            int streamId;
            ByteArrayOutputStream partial;
        }

        private final DataInputStream in;
        private final Map<Integer, Header> headers = new HashMap<>();
        /**
         * Starts at the RTMP default of 128 and follows any set-chunk-size message the server
         * sends.
         */
        private int chunkSize = 128;

        ChunkReader(InputStream in) {
            this.in = in instanceof DataInputStream ? (DataInputStream) in : new DataInputStream(in);
        }

        Message next() throws IOException {
            while (true) {
                int b = in.readUnsignedByte();
                // The top two bits give the header format and the low six the chunk stream id; ids
                // 0 and 1 mean the real id follows in one or two more bytes.
                int fmt = b >>> 6;
                int csid = b & 0x3F;
                if (csid == 0) {
                    csid = 64 + in.readUnsignedByte();
                } else if (csid == 1) {
                    // Two-byte form: 64 plus the first byte plus 256 times the second.
                    csid = 64 + in.readUnsignedByte() + in.readUnsignedByte() * 256;
                }
                Header h = headers.get(csid);
                if (h == null) {
                    h = new Header();
                    headers.put(csid, h);
                }
                int ts = 0;
                // The timestamp is read only to move past it; only its extended-timestamp marker
                // matters here.
                if (fmt <= 2) {
                    ts = read24();
                }
                // Formats 0 and 1 carry a new length and type; formats 2 and 3 reuse the previous
                // ones for this chunk stream.
                if (fmt <= 1) {
                    h.length = read24();
                    h.type = in.readUnsignedByte();
                }
                if (fmt == 0) {
                    h.streamId = in.readUnsignedByte() | (in.readUnsignedByte() << 8)
                            | (in.readUnsignedByte() << 16) | (in.readUnsignedByte() << 24);
                }
                if (fmt <= 2 && ts == 0xFFFFFF) {
                    in.readInt();
                }
                // No partial buffer means this chunk starts a new message.
                if (h.partial == null) {
                    h.partial = new ByteArrayOutputStream(h.length);
                }
                int remaining = h.length - h.partial.size();
                // Each chunk carries at most chunkSize bytes. Example: a 300-byte message at size
                // 128 arrives as 128, 128 and 44 bytes over three passes and is returned after the
                // third.
                int len = Math.min(chunkSize, remaining);
                byte[] part = new byte[len];
                in.readFully(part);
                h.partial.write(part, 0, len);
                if (h.partial.size() >= h.length) {
                    Message m = new Message();
                    m.type = h.type;
                    m.payload = h.partial.toByteArray();
                    // Clearing the buffer makes the next chunk on this stream start a new message.
                    h.partial = null;
                    if (m.type == MSG_SET_CHUNK_SIZE && m.payload.length >= 4) {
                        // The top bit is masked off, so the new size is at most 0x7FFFFFFF. The
                        // size applies to the chunks that follow, and the message is still
                        // returned to the caller.
                        chunkSize = ((m.payload[0] & 0x7F) << 24) | ((m.payload[1] & 0xFF) << 16)
                                | ((m.payload[2] & 0xFF) << 8) | (m.payload[3] & 0xFF);
                    }
                    return m;
                }
            }
        }

        private int read24() throws IOException {
            return (in.readUnsignedByte() << 16) | (in.readUnsignedByte() << 8) | in.readUnsignedByte();
        }
    }
}
