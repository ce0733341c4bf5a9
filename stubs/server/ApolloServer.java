// Stand-in backend (stubs/): a small working replacement of the app's HTTP JSON server, with an
// in-memory store. Every endpoint is a POST to /<Group>/<name> (form or multipart body); images
// and the activity page are served by GET. Start: java ... -Dapollo.port=8080 server.ApolloServer
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApolloServer {
    /** The token-expired message, shared with the app's HttpUtils.checkLogin. */
    public static final String RELOGIN = "请重新登录";

    private static final Pattern IMAGE = Pattern.compile(
            "user/head/\\d+/\\d+_([SML])\\.png|tribe/icon/\\d+/\\d+_([ML])\\.png|act/cover/\\d+\\.jpg"
                    + "|gallery/image/(\\d+)\\.jpg|tribePost/image/[^/]+");

    private final HttpServer http;
    private final Api api = new Api(this);
    private volatile Store store = new Store();
    private final Map<String, byte[]> placeholders = new HashMap<>();

    /** A parsed POST body: text fields and file parts. */
    static final class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
    }

    record Upload(String fileName, byte[] bytes) {
    }

    private ApolloServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ApolloServer server = start(Integer.parseInt(System.getProperty("apollo.port", "8080")));
        System.out.println("Apollo stand-in server at http://localhost:" + server.port());
    }

    public static ApolloServer start(int port) throws IOException {
        ApolloServer server = new ApolloServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Drops every account and all content; the store starts again from its seed. */
    public void reset() {
        synchronized (store) {
            store = new Store();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if ("POST".equals(ex.getRequestMethod())) {
                String json = api.call(path.replace('/', '.'), parse(ex));
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("act/m_content.html")) {
                Map<String, String> query = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), query);
                String html;
                synchronized (store) {
                    html = page(query);
                }
                if (html == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] img;
                synchronized (store) {
                    img = store.images.get(path);
                }
                if (img == null) img = placeholder(path);
                if (img == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, img[0] == (byte) 0xFF ? "image/jpeg" : "image/png", img);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- request bodies ----

    private static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        byte[] body = ex.getRequestBody().readAllBytes();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/") && b.find()) {
            parseMultipart(body, b.group(1), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the CRLF (or "--" of the last boundary)
            int next = indexOf(body, delim, start);
            int dataStart = indexOf(body, headEnd, start);
            if (next < 0 || dataStart < 0 || dataStart > next) break;
            String head = new String(body, start, dataStart - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, dataStart + 4, next - 2);
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) r.files.put(name.group(1), new Upload(file.group(1), data));
                else r.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- images ----

    /** A plain placeholder for an image path never uploaded: one solid shape, a colour per kind. */
    private synchronized byte[] placeholder(String path) {
        Matcher m = IMAGE.matcher(path);
        if (!m.matches()) return null;
        return placeholders.computeIfAbsent(path.replaceAll("\\d+", "#") + m.group(3), k -> {
            if (path.startsWith("user/head/")) {
                int size = "S".equals(m.group(1)) ? 48 : "M".equals(m.group(1)) ? 96 : 320;
                return png(size, size, 0x5B8DB8, true);
            } else if (path.startsWith("tribe/icon/")) {
                int size = "M".equals(m.group(2)) ? 96 : 320;
                return png(size, size, 0x4CAF50, false);
            } else if (path.startsWith("act/cover/")) {
                return png(320, 180, 0xFF8A3D, false);
            } else if (path.startsWith("gallery/image/")) {
                int[] colours = {0x3F51B5, 0x009688, 0xE91E63, 0x795548};
                return png(640, 280, colours[Integer.parseInt(m.group(3)) % colours.length], false);
            }
            return png(320, 240, 0x9E9E9E, false);
        });
    }

    /** Encodes a w×h RGB PNG: a filled rectangle, or a filled circle on white. */
    static byte[] png(int w, int h, int rgb, boolean circle) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        double dx = x - w / 2.0 + 0.5, dy = y - h / 2.0 + 0.5;
                        int c = !circle || dx * dx + dy * dy <= w * w / 4.0 ? rgb : 0xFFFFFF;
                        z.write(c >> 16);
                        z.write(c >> 8);
                        z.write(c);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] typed = new byte[4 + n];
        System.arraycopy(type.getBytes(StandardCharsets.ISO_8859_1), 0, typed, 0, 4);
        System.arraycopy(data, 0, typed, 4, n);
        CRC32 crc = new CRC32();
        crc.update(typed);
        long c = crc.getValue();
        out.write(typed);
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ---- web pages ----

    /** act/m_content.html?uid=&actId=: the activity page. */
    private String page(Map<String, String> query) {
        Store.Article a = store.articles.get(Api.toLong(query.get("actId")));
        if (a == null || a.type != 1) return null;
        Store.User u = store.users.get(a.createUserId);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Store.Order mine = a.orders.get(Api.toLong(query.get("uid")));
        String title = Api.escape(a.title);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title></head><body style=\"margin:12px;font-size:16px\">"
                + "<img src=\"/act/cover/" + a.id + ".jpg\" style=\"width:100%\"/><h2>" + title + "</h2>"
                + "<p>发起人：" + Api.escape(u.nickName) + "</p>"
                + "<p>时间：" + f.format(new Date(a.actStartTime)) + " 至 " + f.format(new Date(a.actEndTime)) + "</p>"
                + "<p>出发地：" + Api.escape(a.startAddress) + "</p>"
                + "<p>目的地：" + Api.escape(a.endAddress) + "</p>"
                + "<p>费用：" + (a.price == 0 ? "免费" : a.price + "元/人")
                + "（" + new String[]{"公益", "AA", "商业"}[a.payType] + "）</p>"
                + "<p>已报名：" + store.joinCount(a) + " 人" + (mine != null ? "（您已报名）" : "") + "</p>"
                + "<div>" + a.content + "</div></body></html>";
    }
}
