// Stand-in for the lesson file server that offline downloads (Aria, recorded lessons' videoHDUrl) fetch from.
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Lesson media for downloading: the same one-second tones as {@link StudyArea}'s /static/media, served by a plain file
 * server on port {@link #PORT} of the stand-in's address. It answers HEAD and byte ranges and writes its headers as a
 * web server does ("Content-Length"), which the downloader reads case for case.
 */
final class DownloadArea {

    static final int PORT = 8080;
    /** Base of the download links (the api host name on the file server's port); the file name follows. */
    static final String MEDIA = "http://api.learnhub.example:" + PORT + "/download/media/";

    private static ServerSocket listening;

    private final Store store;

    DownloadArea(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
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
            byte[] body = StudyArea.wav(name);
            int total = body.length;
            String status = "200 OK";
            String extra = "";
            if (range != null && range.matches("bytes=\\d+-\\d*")) {
                String[] ends = range.substring(6).split("-", -1);
                int from = Integer.parseInt(ends[0]);
                int to = ends[1].isEmpty() ? total - 1 : Math.min(Integer.parseInt(ends[1]), total - 1);
                if (from <= to) {
                    body = Arrays.copyOfRange(body, from, to + 1);
                    status = "206 Partial Content";
                    extra = "Content-Range: bytes " + from + "-" + to + "/" + total + "\r\n";
                }
            }
            String head = "HTTP/1.1 " + status + "\r\nContent-Type: audio/wav\r\nContent-Length: " + body.length
                    + "\r\nAccept-Ranges: bytes\r\n" + extra + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(request[0])) {
                out.write(body);
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }
}
