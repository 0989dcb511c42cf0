// Stand-in for the lesson file server that offline downloads (Aria, recorded lessons' videoHDUrl; the replay download SDK's media) fetch from, and the SDK's /downloadstat.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lesson media for downloading: the one-second tones of {@link StudyArea}'s /static/media, repeated to a lesson's
 * size on a phone ({@link #LESSON_SECONDS}, a few MB; a lesson whose video row has "hdSeconds" gets a tone that long),
 * made as they are asked for, and served by a plain file server on port {@link #PORT} of the stand-in's address over a
 * link of {@link #BYTES_PER_SECOND}. It answers HEAD and byte ranges and writes its headers as a
 * web server does ("Content-Length"), which the downloader reads case for case. Replays' media (the lines of
 * {@link ReplaySdkArea}) is data/media/replay.wav, served here too, as the replay download SDK fetches it by byte ranges;
 * the SDK reports the bytes it fetched to /downloadstat (table download_reports). A replay's recorded chat is
 * "chat_<roomID>.json" here, the file the SDK saves for playing offline.
 */
final class DownloadArea {

    static final int PORT = 8080;
    /** Base of the download links (the api host name on the file server's port); the file name follows. */
    static final String MEDIA = "http://api.learnhub.example:" + PORT + "/download/media/";

    /** The link's speed: the body goes out in pieces of a quarter of this, one every 250 ms. */
    static final int BYTES_PER_SECOND = 1024 * 1024;
    /** Length of a lesson's tone (8000 bytes a second): 3200044 bytes, the size of a lesson file on a phone. */
    static final int LESSON_SECONDS = 400;

    private static ServerSocket listening;
    /** The data of the stand-in that started last (the file server outlives a stand-in within one JVM). */
    private static volatile Store data;

    private final Store store;

    DownloadArea(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        data = store;
        server.route("/downloadstat", this::downloadStat);
        startFileServer(System.getProperty("backend.address", "127.0.0.1"));
    }

    private static synchronized void startFileServer(String address) {
        if (listening != null) {
            return;
        }
        try {
            listening = new ServerSocket(PORT, 50, InetAddress.getByName(address));
        } catch (IOException e) {
            // the other paths still serve; downloads then fail as without a file server
            System.err.println("cannot serve lesson downloads on " + address + ":" + PORT + ": " + e);
            return;
        }
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket s = listening.accept();
                    Thread t = new Thread(() -> answer(s), "download-file");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "download-server");
        accept.setDaemon(true);
        accept.start();
    }

    private static void answer(Socket s) {
        try (Socket socket = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String line = in.readLine();
            if (line == null) {
                return;
            }
            String[] request = line.split(" ");
            String range = null;
            for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                if (h.toLowerCase().startsWith("range:")) {
                    range = h.substring(6).trim();
                }
            }
            String path = request.length > 1 ? request[1] : "/";
            int q = path.indexOf('?');
            if (q >= 0) {
                path = path.substring(0, q);
            }
            OutputStream out = socket.getOutputStream();
            if (!path.startsWith("/download/media/") || path.length() == "/download/media/".length()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String name = URLDecoder.decode(path.substring("/download/media/".length()), "UTF-8");
            LessonFile file = lessonFile(name);
            long total = file.length;
            long from = 0;
            long to = total - 1;
            String status = "200 OK";
            String extra = "";
            if (range != null && range.matches("bytes=\\d+-\\d*")) {
                String[] ends = range.substring(6).split("-", -1);
                long start = Long.parseLong(ends[0]);
                long end = ends[1].isEmpty() ? total - 1 : Math.min(Long.parseLong(ends[1]), total - 1);
                if (start <= end) {
                    from = start;
                    to = end;
                    status = "206 Partial Content";
                    extra = "Content-Range: bytes " + from + "-" + to + "/" + total + "\r\n";
                }
            }
            String head = "HTTP/1.1 " + status + "\r\nContent-Type: audio/wav\r\nContent-Length: " + (to + 1 - from)
                    + "\r\nAccept-Ranges: bytes\r\n" + extra + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            if (!"HEAD".equals(request[0])) {
                byte[] piece = new byte[BYTES_PER_SECOND / 4];
                for (long off = from; off <= to; off += piece.length) {
                    if (off > from) {
                        Thread.sleep(250);
                    }
                    int n = (int) Math.min(piece.length, to + 1 - off);
                    file.read(off, piece, n);
                    out.write(piece, 0, n);
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the client went away
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The replay download SDK's report: the bytes (a delta) it fetched since its last report, with the replay's token. */
    private Object downloadStat(BackendServer.Request r) {
        JSONObject token = r.get("token") == null ? null : store.find("live_tokens", "token", r.get("token"));
        JSONObject out = new JSONObject(true);
        if (token == null) {
            out.put("code", 401);
            out.put("msg", "token 无效");
        } else {
            JSONObject report = new JSONObject(true);
            report.put("userID", token.getString("userID"));
            report.put("roomID", token.getString("roomID"));
            report.put("bytes", r.get("bytes") == null ? 0 : Long.parseLong(r.get("bytes")));
            report.put("time", Store.now());
            store.insert("download_reports", report);
            out.put("code", 0);
        }
        return new BackendServer.Raw("application/json;charset=utf-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The address of a replay's media (one file for every line and kind, named after them). */
    static String replayMedia(String room, String kind, String line) {
        return MEDIA + "replay_" + room + "_" + kind + "_" + line + ".wav";
    }

    static long replayMediaSize() {
        return replayFile().length();
    }

    private static File replayFile() {
        return new File(System.getProperty("backend.data", "stubs/backend/data"), "media/replay.wav");
    }

    /**
     * A file of the server, made as it is read: a head, then a body that repeats from a given offset (a tone's
     * samples), up to its length.
     */
    static final class LessonFile {
        final long length;
        private final byte[] bytes;
        private final int repeatFrom;

        LessonFile(byte[] bytes, int repeatFrom, long length) {
            this.bytes = bytes;
            this.repeatFrom = repeatFrom;
            this.length = length;
        }

        static LessonFile of(byte[] bytes) {
            return new LessonFile(bytes, 0, bytes.length);
        }

        /** Copies n bytes from the offset into the start of buf. */
        void read(long offset, byte[] buf, int n) {
            int cycle = bytes.length - repeatFrom;
            for (int i = 0; i < n; i++) {
                long at = offset + i;
                buf[i] = at < bytes.length ? bytes[(int) at] : bytes[repeatFrom + (int) ((at - repeatFrom) % cycle)];
            }
        }
    }

    /**
     * "video_<videoID>_hd.wav": the one-second tone, repeated for {@link #LESSON_SECONDS} or the lesson's "hdSeconds"
     * if its row has them (its WAV head tells that length).
     */
    private static LessonFile lessonFile(String name) throws IOException {
        if (name.startsWith("replay_")) {
            return LessonFile.of(Files.readAllBytes(replayFile().toPath()));
        }
        Store store = data;
        if (name.startsWith("chat_") && store != null) {
            JSONObject replay = store.find("replays", "roomID", name.substring(5, name.length() - 5));
            return LessonFile.of(replay == null ? new byte[0] : ReplaySdkArea.chatFile(replay));
        }
        byte[] tone = StudyArea.wav(name);
        int seconds = LESSON_SECONDS;
        Matcher m = Pattern.compile("video_(\\d+)_hd\\.wav").matcher(name);
        if (store != null && m.matches()) {
            String id = m.group(1);
            List<JSONObject> rows = store.rows("videos",
                    v -> id.equals(v.getString("videoID")) && v.getIntValue("hdSeconds") > 1);
            if (!rows.isEmpty()) {
                seconds = rows.get(0).getIntValue("hdSeconds");
            }
        }
        int samples = tone.length - 44;
        ByteBuffer.wrap(tone).order(ByteOrder.LITTLE_ENDIAN).putInt(4, 36 + samples * seconds).putInt(40, samples * seconds);
        return new LessonFile(tone, 44, 44L + (long) samples * seconds);
    }
}
