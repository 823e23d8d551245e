// Local stand-in for two servers the app calls that can't be reached here: the app's resource
// server (/app-resources/Muslimedia/*.json) and the YouTube Data API v3 endpoints it uses
// (/youtube/v3/playlistItems, search, playlists, channels), plus /thumbnails/*.png and /media/*.
// Every answer is computed from the tab-separated data files in stubs/data; nothing is canned.
// JDK only, Java 8 source level. Run from the repo root: java stubs/StandInServer.java [port] [dataDir]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StandInServer {
    private static final String RESOURCES = "/app-resources/Muslimedia/";
    private static final String YOUTUBE = "/youtube/v3/";

    private final File dataDir;
    private final ExecutorService pool = Executors.newFixedThreadPool(4); // parallel requests
    private final HttpServer server;

    private StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Serves on 127.0.0.1:port (0 = any free port), computing every answer from dataDir. */
    public static StandInServer start(int port, String dataDir) {
        File dir = new File(dataDir);
        if (!dir.isDirectory()) {
            throw new IllegalArgumentException("data directory not found: " + dir.getAbsolutePath());
        }
        System.setProperty("java.awt.headless", "true");
        try {
            return new StandInServer(port, dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        System.out.println(start(port, args.length > 1 ? args[1] : "stubs/data").baseUrl());
    }

    /** An error, answered as {"error":{"code":..,"message":..}}. */
    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(RESOURCES)) {
                sendJson(ex, 200, resource(path.substring(RESOURCES.length()), host(ex)));
            } else if (path.startsWith(YOUTUBE)) {
                sendJson(ex, 200, youtube(path.substring(YOUTUBE.length()), query(ex), host(ex)));
            } else if (path.startsWith("/thumbnails/") && path.endsWith(".png") && path.length() > 16) {
                send(ex, 200, "image/png", png(path.substring("/thumbnails/".length())));
            } else if (path.startsWith("/media/") && path.length() > 7) {
                send(ex, 200, "audio/mpeg", new byte[4096]); // zero bytes, only so that the URL resolves
            } else {
                throw new Failure(404, "Not found: " + path);
            }
        } catch (Failure f) {
            sendJson(ex, f.code, obj("error", obj("code", f.code, "message", f.getMessage())));
        } catch (RuntimeException e) {
            sendJson(ex, 500, obj("error", obj("code", 500, "message", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    // ---- the app's resource server ----

    private Object resource(String file, String host) {
        List<Object> items = new ArrayList<>();
        if (file.equals("video_category.json")) {
            List<Map<String, String>> videos = read("videos.tsv");
            for (Map<String, String> c : read("categories.tsv")) {
                items.add(obj("id", c.get("id"), "name", c.get("name"), "playlist_id", c.get("playlist_id"),
                        "thumbnail", host + "thumbnails/" + c.get("thumbnail"),
                        "count_video", count(videos, "playlist_id", c.get("playlist_id"))));
            }
            return obj("data", items);
        } else if (file.equals("radio_list.json") || file.equals("quran_list.json")) {
            for (Map<String, String> row : read(file.startsWith("radio") ? "radio.tsv" : "quran.tsv")) {
                Map<String, Object> item = new LinkedHashMap<String, Object>(row); // every column, as a string
                item.put("source", host + "media/" + row.get("source"));
                items.add(item);
            }
            return obj("items", items);
        } else if (file.equals("updater.json")) {
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : read("versions.tsv").get(0).entrySet()) {
                boolean text = e.getKey().equals("update_message");
                data.put(e.getKey(), text ? e.getValue() : (Object) Integer.valueOf(e.getValue()));
            }
            return obj("data", data);
        }
        throw new Failure(404, "Not found: " + RESOURCES + file);
    }

    // ---- YouTube Data API v3 ----

    private Object youtube(String name, Map<String, String> q, String host) {
        List<Map<String, String>> videos = read("videos.tsv");
        List<Object> items = new ArrayList<>();
        if (name.equals("playlistItems")) {
            // The playlistId and key parameters are both required here, whereas the real
            // playlistItems endpoint also accepts an id filter in place of playlistId, and OAuth
            // authorization in place of an API key.
            require(q, "part", "playlistId", "key");
            String playlistId = q.get("playlistId");
            if (find(read("playlists.tsv"), playlistId) == null) {
                throw new Failure(404, "Playlist not found: " + playlistId);
            }
            for (Map<String, String> v : videos) {
                if (playlistId.equals(v.get("playlist_id"))) {
                    // Each item's id is the video id here; the real API gives an item its own
                    // playlist item id and carries the video id in snippet.resourceId.videoId,
                    // which this snippet does not include.
                    items.add(withEtag(obj("kind", "youtube#playlistItem", "etag", null, "id", v.get("id"),
                            "snippet", snippet(v.get("title"), v.get("channel_title"), v.get("published_at"), host, v.get("id")))));
                }
            }
            return page("youtube#playlistItemListResponse", items, q);
        } else if (name.equals("search")) {
            // The q search-terms parameter is ignored, so every video of the channel matches; the
            // real API filters results by q and, when no order is given, sorts them by relevance
            // rather than date.
            require(q, "part", "key");
            String type = q.get("type");
            String channelId = q.get("channelId");
            // Only videos are served, and type=channel or type=playlist gets a 400; the real API
            // accepts channel, playlist and video, and returns all three kinds when type is
            // omitted.
            if (type != null && !type.equals("video")) {
                throw new Failure(400, "Invalid value for type: " + type + " (only video is supported)");
            }
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> v : videos) {
                if (channelId == null || channelId.isEmpty() || channelId.equals(v.get("channel_id"))) {
                    found.add(v);
                }
            }
            // every order is served as order=date: newest first (ISO-8601 UTC times sort as text)
            Collections.sort(found, (a, b) -> b.get("published_at").compareTo(a.get("published_at")));
            for (Map<String, String> v : found) {
                items.add(withEtag(obj("kind", "youtube#searchResult", "etag", null,
                        "id", obj("kind", "youtube#video", "videoId", v.get("id")),
                        "snippet", snippet(v.get("title"), v.get("channel_title"), v.get("published_at"), host, v.get("id")))));
            }
            return page("youtube#searchListResponse", items, q);
        } else if (name.equals("playlists")) {
            // Playlists are listed only by channelId here, whereas the real API can also select
            // them by id or by mine.
            require(q, "part", "channelId", "key");
            String channelId = q.get("channelId");
            Map<String, String> channel = find(read("channels.tsv"), channelId);
            for (Map<String, String> p : read("playlists.tsv")) {
                if (channelId.equals(p.get("channel_id"))) {
                    items.add(withEtag(obj("kind", "youtube#playlist", "etag", null, "id", p.get("id"),
                            "snippet", snippet(p.get("title"), channel == null ? "" : channel.get("title"), p.get("published_at"), host, p.get("id")),
                            "contentDetails", obj("itemCount", count(videos, "playlist_id", p.get("id"))))));
                }
            }
            return page("youtube#playlistListResponse", items, q);
        } else if (name.equals("channels")) {
            // Channels can be looked up only by id here, whereas the real API also accepts
            // forUsername, mine and other filters instead of id.
            require(q, "part", "id", "key");
            List<Map<String, String>> channels = read("channels.tsv");
            for (String id : new LinkedHashSet<>(Arrays.asList(q.get("id").trim().split("\\s*,\\s*")))) {
                Map<String, String> c = find(channels, id);
                if (c != null) { // unknown ids are skipped
                    items.add(withEtag(obj("kind", "youtube#channel", "etag", null, "id", id,
                            "snippet", obj("title", c.get("title"), "description", c.get("description"),
                                    "publishedAt", c.get("published_at"),
                                    "thumbnails", obj("high", obj("url", host + "thumbnails/" + c.get("thumbnail"), "width", 800, "height", 800)),
                                    "localized", obj("title", c.get("localized_title"), "description", c.get("localized_description"))),
                            "statistics", obj("viewCount", c.get("view_count"), "commentCount", c.get("comment_count"),
                                    "subscriberCount", c.get("subscriber_count"),
                                    "hiddenSubscriberCount", Boolean.valueOf(c.get("hidden_subscriber_count")),
                                    "videoCount", String.valueOf(count(videos, "channel_id", id))))));
                }
            }
            return withEtag(obj("kind", "youtube#channelListResponse", "etag", null,
                    "pageInfo", obj("totalResults", items.size(), "resultsPerPage", items.size()), "items", items));
        }
        throw new Failure(404, "Not found: " + YOUTUBE + name);
    }

    private static Map<String, Object> snippet(String title, String channelTitle, String publishedAt, String host, String thumb) {
        return obj("title", title, "channelTitle", channelTitle, "publishedAt", publishedAt,
                "thumbnails", obj("default", obj("url", host + "thumbnails/" + thumb + ".png", "width", 120, "height", 90)));
    }

    /** One page: maxResults (default 5, clamped to 0..50) items from the pageToken's offset on. */
    private static Map<String, Object> page(String kind, List<Object> all, Map<String, String> q) {
        int max = 5;
        if (q.containsKey("maxResults")) {
            try {
                max = Math.max(0, Math.min(50, Integer.parseInt(q.get("maxResults"))));
            } catch (NumberFormatException e) {
                throw new Failure(400, "Invalid value for maxResults: " + q.get("maxResults"));
            }
        }
        String token = q.get("pageToken");
        int from = token == null || token.isEmpty() ? 0 : offset(token, all.size());
        int to = Math.min(all.size(), from + max);
        Map<String, Object> response = obj("kind", kind, "etag", null);
        if (to < all.size()) { // only when more items follow
            response.put("nextPageToken", Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(("o" + to).getBytes(StandardCharsets.UTF_8)));
        }
        response.put("pageInfo", obj("totalResults", all.size(), "resultsPerPage", max));
        response.put("items", new ArrayList<>(all.subList(from, to)));
        return withEtag(response);
    }

    /** Reads a page token: "o" + offset, in unpadded URL-safe base64. */
    private static int offset(String token, int total) {
        try {
            String plain = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
            int offset = Integer.parseInt(plain.substring(1));
            if (plain.startsWith("o") && offset >= 0 && offset <= total) {
                return offset;
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            // answered below
        }
        throw new Failure(400, "Invalid value for pageToken: " + token);
    }

    private static void require(Map<String, String> q, String... names) {
        for (String name : names) {
            if (q.get(name) == null || q.get(name).trim().isEmpty()) {
                throw new Failure(400, "Required parameter: " + name);
            }
        }
    }

    /** Fills the "etag" placeholder with a hash of the object's JSON. */
    private static Map<String, Object> withEtag(Map<String, Object> m) {
        m.put("etag", String.format("%08x", json(m).hashCode()));
        return m;
    }

    // ---- data files ----

    /** Reads a UTF-8 tab-separated file with a header line into rows of column -> value. */
    private List<Map<String, String>> read(String file) {
        List<String> lines;
        try {
            lines = Files.readAllLines(new File(dataDir, file).toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        String[] header = lines.isEmpty() ? new String[0] : lines.get(0).replace("\uFEFF", "").split("\t", -1);
        for (int n = 1; n < lines.size(); n++) {
            if (lines.get(n).trim().isEmpty()) {
                continue;
            }
            String[] cells = lines.get(n).split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i].trim(), i < cells.length ? cells[i].trim() : "");
            }
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String id) {
        for (Map<String, String> row : rows) {
            if (row.get("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static int count(List<Map<String, String>> rows, String column, String value) {
        int n = 0;
        for (Map<String, String> row : rows) {
            n += value != null && value.equals(row.get(column)) ? 1 : 0;
        }
        return n;
    }

    // ---- HTTP ----

    /** "http://<Host header>/", or the bound address when the request carries no Host header. */
    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.trim().isEmpty()) {
            host = ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
        }
        return "http://" + host.trim() + "/";
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        try {
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Failure(400, "Malformed query string");
        }
        return q;
    }

    /** A 120x90 PNG of one colour derived from the name. */
    private static byte[] png(String name) throws IOException {
        int[] pixels = new int[120 * 90];
        Arrays.fill(pixels, (name.hashCode() & 0x7F7F7F) | 0x404040);
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 120, 90, pixels, 0, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        boolean head = "HEAD".equals(ex.getRequestMethod()); // headers only, no body
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            ex.getResponseBody().write(body);
        }
    }

    // ---- JSON ----

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** Writes maps, lists, numbers, booleans, null and strings (anything else as its string). */
    private static String json(Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        } else if (value instanceof Map) {
            StringJoiner members = new StringJoiner(",", "{", "}");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                members.add(json(String.valueOf(e.getKey())) + ":" + json(e.getValue()));
            }
            return members.toString();
        } else if (value instanceof List) {
            StringJoiner elements = new StringJoiner(",", "[", "]");
            for (Object item : (List<?>) value) {
                elements.add(json(item));
            }
            return elements.toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029) { // control characters by code
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
