/*
 * Stand-in for the content servers that the app calls by their fixed host names (www.club.example,
 * www.feeds.example, www.push-config.example, media.teamlogos.example and the other image hosts,
 * api.twitter.com, upload.twitter.com, www.youtube.com), none of which can be reached here.
 *
 * It is an HTTP proxy on 127.0.0.1: the JVM that runs the app points http.proxyHost/https.proxyHost
 * at it; https is answered after CONNECT with a self-signed certificate made with the JDK's keytool,
 * which that JVM trusts through javax.net.ssl.trustStore. Each answer is computed from the data
 * folder and the request; the alert subscriptions, push tokens, OAuth tokens, tweets, retweets,
 * favourites and follows that the app sends are kept in memory. GET /_stub/state shows them.
 *
 * Usage: java stubs/server/StubServer.java PORT DATA_FOLDER KEYSTORE_FOLDER
 */

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StubServer {

    static final String STORE_PASSWORD = "changeit";
    static final String[] HTTPS_HOSTS = {"api.twitter.com", "upload.twitter.com", "www.youtube.com", "www.push-config.example"};

    final File data;
    final SSLContext ssl;
    final Twitter twitter;

    /** Alert subscriptions: device id to the match ids it follows. */
    final Map<String, List<Object>> alerts = new LinkedHashMap<>();
    /** Push tokens: device id to its registration token. */
    final Map<String, Object> pushTokens = new LinkedHashMap<>();

    StubServer(File data, SSLContext ssl) throws IOException {
        this.data = data;
        this.ssl = ssl;
        this.twitter = new Twitter(this);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        File data = new File(args[1]);
        SSLContext ssl = sslContext(new File(args[2]));
        StubServer server = new StubServer(data, ssl);
        ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("Stub server on 127.0.0.1:" + port + " with data from " + data);
        while (true) {
            Socket socket = listener.accept();
            Thread thread = new Thread(() -> server.serve(socket, null));
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * The server's TLS context; keytool makes its key, and the trust store that the app's JVM
     * reads, on first start.
     */
    static SSLContext sslContext(File folder) throws Exception {
        File keystore = new File(folder, "stub-keystore.p12");
        File truststore = new File(folder, "stub-truststore.p12");
        if (!truststore.exists()) {
            folder.mkdirs();
            keystore.delete();
            String san = "SAN=dns:" + String.join(",dns:", HTTPS_HOSTS) + ",dns:localhost";
            File cert = new File(folder, "stub.cer");
            keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub", "-ext", san, "-keystore", keystore.getPath(), "-storepass", STORE_PASSWORD);
            keytool("-exportcert", "-alias", "stub", "-keystore", keystore.getPath(), "-storepass", STORE_PASSWORD,
                    "-file", cert.getPath());
            File partial = new File(folder, "stub-truststore.tmp");
            keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(), "-keystore", partial.getPath(),
                    "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
            partial.renameTo(truststore);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + command);
        }
    }

    // ---------------------------------------------------------------------------------------
    // HTTP

    /** One request as the proxy received it. */
    static final class Request {
        String method;
        String host;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The form fields of a url-encoded body. */
        Map<String, String> form() {
            String type = header("content-type");
            Map<String, String> fields = new LinkedHashMap<>();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseParams(new String(body, StandardCharsets.UTF_8), fields);
            }
            return fields;
        }
    }

    /** One answer. */
    static final class Response {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        String location;

        static Response json(int status, Object value) {
            Response response = new Response();
            response.status = status;
            response.body = Json.write(value).getBytes(StandardCharsets.UTF_8);
            return response;
        }

        static Response text(int status, String type, String text) {
            Response response = new Response();
            response.status = status;
            response.type = type;
            response.body = text.getBytes(StandardCharsets.UTF_8);
            return response;
        }

        static Response notFound(Request request) {
            return json(404, Json.obj("error", "not found: " + request.host + request.path));
        }
    }

    /**
     * Serves the requests of one connection: proxied ones (absolute URL), CONNECT tunnels whose
     * TLS requests are served for tunnelHost, and direct ones.
     */
    void serve(Socket socket, String tunnelHost) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) {
                    return;
                }
                String[] parts = line.split(" ");
                Request request = new Request();
                request.method = parts[0];
                String target = parts[1];
                String header;
                while ((header = readLine(in)) != null && !header.isEmpty()) {
                    int colon = header.indexOf(':');
                    request.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                            header.substring(colon + 1).trim());
                }
                if ("CONNECT".equals(request.method)) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(s, in, true);
                    tls.setUseClientMode(false);
                    serve(tls, target.substring(0, target.indexOf(':')));
                    return;
                }
                String length = request.header("content-length");
                if (length != null) {
                    request.body = in.readNBytes(Integer.parseInt(length));
                }
                if (target.startsWith("http://") || target.startsWith("https://")) {
                    int slash = target.indexOf('/', target.indexOf("//") + 2);
                    request.host = target.substring(target.indexOf("//") + 2, slash < 0 ? target.length() : slash);
                    target = slash < 0 ? "/" : target.substring(slash);
                } else {
                    request.host = tunnelHost != null ? tunnelHost : request.header("host");
                }
                request.host = request.host.replaceFirst(":\\d+$", "");
                int question = target.indexOf('?');
                request.path = question < 0 ? target : target.substring(0, question);
                if (question >= 0) {
                    parseParams(target.substring(question + 1), request.query);
                }
                Response response;
                try {
                    response = route(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    response = Response.json(500, Json.obj("error", String.valueOf(e)));
                }
                System.out.println(request.method + " " + request.host + target + " -> " + response.status);
                StringBuilder head = new StringBuilder("HTTP/1.1 " + response.status + " Stub\r\n");
                head.append("Content-Type: ").append(response.type).append("\r\n");
                head.append("Content-Length: ").append(response.body.length).append("\r\n");
                if (response.location != null) {
                    head.append("Location: ").append(response.location).append("\r\n");
                }
                head.append("\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                out.write(response.body);
                out.flush();
                if ("close".equalsIgnoreCase(request.header("connection"))) {
                    return;
                }
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }

    static void parseParams(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                into.put(decode(name), decode(value));
            }
        }
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------
    // Routes

    Response route(Request request) throws IOException {
        // Any host's /_stub/state is answered here, before the host switch, so this path never
        // reaches the handlers of a real service; no real server has such a path.
        if (request.path.equals("/_stub/state")) {
            synchronized (this) {
                return Response.json(200, Json.obj("alerts", alerts, "pushTokens", pushTokens,
                        "twitter", twitter.state()));
            }
        }
        switch (request.host) {
            case "www.club.example":
                return club(request);
            case "www.feeds.example":
                return feeds(request);
            case "www.push-config.example":
                return push(request);
            case "api.twitter.com":
            case "upload.twitter.com":
                return twitter.route(request);
            case "www.youtube.com":
                return youtube(request);
            default:
                if (request.path.matches("(?i).*\\.(png|jpe?g|gif)")) {
                    return image(request.host + request.path);
                }
                return Response.notFound(request);
        }
    }

    Object read(String name) throws IOException {
        return Json.parse(Files.readString(new File(data, name).toPath()));
    }

    /** flux.php?type=post|joueur|galerie: the club's news, players and photo albums. */
    Response club(Request request) throws IOException {
        String type = request.query.get("type");
        File file = new File(data, "club/" + type + ".json");
        if (!request.path.equals("/flux.php") || type == null || !type.matches("\\w+") || !file.exists()) {
            return Response.notFound(request);
        }
        return Response.json(200, read("club/" + type + ".json"));
    }

    static final Pattern NEWS = Pattern.compile("/partenairesexport/etg_get_news/false/(\\d+)/(\\d+)\\.ijson");
    static final Pattern BY_TEAM = Pattern.compile("/\\w+/(get_prev_and_next_match_by_team|get_calendar_by_tid|get_resultats_by_tid)/(\\d+)\\.ijson");
    static final Pattern RANKING = Pattern.compile("/\\w+/get_ranking/(\\w+)\\.ijson");
    static final Pattern SEASON_RANKS = Pattern.compile("/gsmsoccerexp/get_season_ranks_comp/(\\d+)/1/0/0/0/en/0\\.ijson");
    static final Pattern LINEUP = Pattern.compile("/gsmsoccerexp/match_sheet_lineup/(\\d+)/(\\w+)\\.ijson");
    static final Pattern STATS = Pattern.compile("/gsmsoccerexp/match_sheet_stats/(\\d+)\\.ijson");
    static final Pattern COMPETITIONS = Pattern.compile("/gsmsoccerexp/colored_list_comps/(\\d+)/en/1/0\\.ijson");
    static final Pattern ADD_ALERT = Pattern.compile("/lfpalertes/addmatch/(\\d+)/([\\w.]+)/([^/]+)/([^/]+)/1/1/1/1/1\\.ijson");
    static final Pattern DELETE_ALERT = Pattern.compile("/lfpalertes/delmatch/(\\d+)/([^/]+)/([\\w.]+)/1\\.ijson");

    @SuppressWarnings("unchecked")
    Response feeds(Request request) throws IOException {
        Matcher m;
        if ((m = NEWS.matcher(request.path)).matches()) {
            List<Object> news = (List<Object>) ((Map<String, Object>) read("feeds/news.json")).get("flux");
            int limit = Integer.parseInt(m.group(1));
            int page = Math.max(1, Integer.parseInt(m.group(2)));
            return Response.json(200, Json.obj("flux", slice(news, (page - 1) * limit, limit)));
        }
        if ((m = BY_TEAM.matcher(request.path)).matches()) {
            String team = m.group(2);
            List<Map<String, Object>> matches = new ArrayList<>();
            for (Object match : (List<Object>) read("feeds/matches.json")) {
                Map<String, Object> map = (Map<String, Object>) match;
                if (team.equals(String.valueOf(map.get("match_t1_id"))) || team.equals(String.valueOf(map.get("match_t2_id")))) {
                    matches.add(map);
                }
            }
            // The calendar comes oldest first; the results, played ("J") matches, newest first.
            matches.sort((a, b) -> Long.compare(number(a.get("match_timestamp")), number(b.get("match_timestamp"))));
            List<Object> played = new ArrayList<>();
            List<Object> coming = new ArrayList<>();
            for (Map<String, Object> match : matches) {
                ("J".equals(match.get("match_statut")) ? played : coming).add(0, match);
            }
            switch (m.group(1)) {
                case "get_calendar_by_tid":
                    return Response.json(200, Json.obj("flux", matches));
                case "get_resultats_by_tid":
                    return Response.json(200, Json.obj("flux", played));
                default:
                    return Response.json(200, Json.obj("flux", Json.obj(
                            "prev", played.isEmpty() ? null : played.get(0),
                            "next", coming.isEmpty() ? null : coming.get(coming.size() - 1))));
            }
        }
        if ((m = RANKING.matcher(request.path)).matches()) {
            Object ranking = ((Map<String, Object>) read("feeds/rankings.json")).get(m.group(1));
            return ranking == null ? Response.notFound(request) : Response.json(200, Json.obj("flux", ranking));
        }
        if ((m = SEASON_RANKS.matcher(request.path)).matches()) {
            Object ranks = ((Map<String, Object>) read("feeds/season_ranks.json")).get(m.group(1));
            return ranks == null ? Response.notFound(request) : Response.json(200, ranks);
        }
        if ((m = LINEUP.matcher(request.path)).matches()) {
            // A known match without a sheet yet has an empty one.
            Object lineup = ((Map<String, Object>) read("feeds/lineups.json")).get(m.group(1));
            return !isMatch(m.group(1)) ? Response.notFound(request)
                    : Response.json(200, Json.obj("flux", Json.obj("Lineup", lineup == null ? List.of() : lineup)));
        }
        if ((m = STATS.matcher(request.path)).matches()) {
            Object stats = ((Map<String, Object>) read("feeds/stats.json")).get(m.group(1));
            return !isMatch(m.group(1)) ? Response.notFound(request)
                    : Response.json(200, Json.obj("flux", stats == null ? List.of() : stats));
        }
        if ((m = COMPETITIONS.matcher(request.path)).matches()) {
            Object competitions = ((Map<String, Object>) read("feeds/competitions.json")).get(m.group(1));
            return competitions == null ? Response.notFound(request) : Response.json(200, Json.obj("flux", competitions));
        }
        if ((m = ADD_ALERT.matcher(request.path)).matches()) {
            String device = m.group(3);
            synchronized (this) {
                if (!m.group(4).equals(pushTokens.get(device))) {
                    return Response.json(403, Json.obj("error", "unknown push token for device " + device));
                }
                List<Object> matches = alerts.computeIfAbsent(device, key -> new ArrayList<>());
                Long match = Long.valueOf(m.group(1));
                if (!matches.contains(match)) {
                    matches.add(match);
                }
            }
            return Response.json(200, Json.obj("flux", Json.obj("match_id", Long.valueOf(m.group(1)), "registered", true)));
        }
        if ((m = DELETE_ALERT.matcher(request.path)).matches()) {
            synchronized (this) {
                List<Object> matches = alerts.get(m.group(2));
                if (matches != null) {
                    matches.remove(Long.valueOf(m.group(1)));
                }
            }
            return Response.json(200, Json.obj("flux", Json.obj("match_id", Long.valueOf(m.group(1)), "registered", false)));
        }
        return Response.notFound(request);
    }

    @SuppressWarnings("unchecked")
    boolean isMatch(String id) throws IOException {
        for (Object match : (List<Object>) read("feeds/matches.json")) {
            if (id.equals(String.valueOf(((Map<String, Object>) match).get("match_id_fff")))) {
                return true;
            }
        }
        return false;
    }

    /** The application's config (versions) and the push registration. */
    @SuppressWarnings("unchecked")
    Response push(Request request) throws IOException {
        Matcher m = Pattern.compile("/Applications/Config/([\\w.]+)/(\\w+)\\.ijson").matcher(request.path);
        if (m.matches()) {
            Object config = ((Map<String, Object>) read("push/config.json")).get(m.group(1));
            return config == null ? Response.notFound(request) : Response.json(200, Json.obj("feeds", config));
        }
        if (request.path.equals("/Devices/register.ijson") && request.method.equals("POST")) {
            Map<String, String> form = request.form();
            String token = form.get("data[alert_token]");
            String device = form.get("data[Devices][u_key]");
            if (token == null || token.isEmpty() || token.equals("null") || device == null) {
                return Response.json(200, Json.obj("flux", Json.obj("valid", 0)));
            }
            synchronized (this) {
                pushTokens.put(device, token);
            }
            return Response.json(200, Json.obj("ok", true, "flux", Json.obj("valid", 1)));
        }
        return Response.notFound(request);
    }

    /** The uploads of a channel, paged by start-index and max-results, and the watch pages. */
    @SuppressWarnings("unchecked")
    Response youtube(Request request) throws IOException {
        Map<String, Object> channels = (Map<String, Object>) read("youtube/videos.json");
        Matcher m = Pattern.compile("/feeds/api/users/([^/]+)/uploads").matcher(request.path);
        if (m.matches()) {
            List<Object> videos = (List<Object>) channels.get(m.group(1));
            if (videos == null) {
                return Response.notFound(request);
            }
            int start = Integer.parseInt(request.query.getOrDefault("start-index", "1"));
            int count = Integer.parseInt(request.query.getOrDefault("max-results", "25"));
            return Response.json(200, Json.obj("videos", slice(videos, start - 1, count)));
        }
        if (request.path.equals("/watch")) {
            String id = request.query.get("v");
            for (Object channel : channels.values()) {
                for (Object video : (List<Object>) channel) {
                    Map<String, Object> map = (Map<String, Object>) video;
                    if (map.get("id").equals(id)) {
                        String stream = Json.write(List.of(Json.obj("url", map.get("stream"), "type", "video/mp4")));
                        // The watch page holds only a tiny script with title, fmt_stream_map and
                        // video_id inside an escaped config string. The stream entry carries just
                        // a url and a type, far less than a real YouTube watch page embeds.
                        return Response.text(200, "text/html; charset=utf-8", "<html><script>var config = {\\\"args\\\": "
                                + "{\\\"title\\\": \\\"" + map.get("title") + "\\\", \\\"fmt_stream_map\\\": "
                                + stream.replace("\"", "\\\"") + ", \\\"video_id\\\": \\\"" + id + "\\\"}};</script></html>");
                    }
                }
            }
            return Response.notFound(request);
        }
        return Response.notFound(request);
    }

    static List<Object> slice(List<Object> list, int from, int count) {
        int start = Math.max(0, Math.min(from, list.size()));
        return new ArrayList<>(list.subList(start, Math.min(list.size(), start + Math.max(0, count))));
    }

    static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    /** A small PNG, one solid colour taken from the path, so that images tell apart. */
    static Response image(String path) throws IOException {
        int rgb = path.hashCode() & 0xffffff;
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[4096];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[] {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(buffer, length));
        chunk(png, "IEND", new byte[0]);
        Response response = new Response();
        response.type = "image/png";
        response.body = png.toByteArray();
        return response;
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------------------------------
    // Twitter

    /**
     * The Twitter API: OAuth 1.0a tokens, timelines, search, statuses, retweets, favourites,
     * follows and media uploads. A call signed with a token that was never issued is refused.
     */
    static final class Twitter {

        final StubServer server;
        final List<Map<String, Object>> tweets = new ArrayList<>();
        final List<Map<String, Object>> users = new ArrayList<>();
        final Map<String, Object> lists;
        /** Request tokens: token to {secret, callback, verifier}. */
        final Map<String, Map<String, String>> requestTokens = new LinkedHashMap<>();
        /** Access tokens: token to the screen name of its user. */
        final Map<String, String> accessTokens = new LinkedHashMap<>();
        /** Favourites and retweets: screen name to tweet ids. */
        final Map<String, List<Object>> favorites = new LinkedHashMap<>();
        final Map<String, List<Object>> retweets = new LinkedHashMap<>();
        /** Follows: screen name to the screen names it follows. */
        final Map<String, List<Object>> follows = new LinkedHashMap<>();
        final Map<String, Object> media = new LinkedHashMap<>();
        long nextId;

        @SuppressWarnings("unchecked")
        Twitter(StubServer server) throws IOException {
            this.server = server;
            Map<String, Object> seed = (Map<String, Object>) server.read("twitter/twitter.json");
            for (Object user : (List<Object>) seed.get("users")) {
                users.add((Map<String, Object>) user);
            }
            for (Object tweet : (List<Object>) seed.get("tweets")) {
                Map<String, Object> map = (Map<String, Object>) tweet;
                map.put("user", user((String) map.get("user")));
                tweets.add(map);
                nextId = Math.max(nextId, number(map.get("id")));
            }
            lists = (Map<String, Object>) seed.get("lists");
            nextId++;
        }

        synchronized Map<String, Object> state() {
            return Json.obj("tokens", accessTokens.values(), "tweets", tweets.size(), "favorites", favorites,
                    "retweets", retweets, "follows", follows, "media", media.keySet());
        }

        Map<String, Object> user(String screenName) {
            for (Map<String, Object> user : users) {
                if (user.get("screen_name").toString().equalsIgnoreCase(screenName)) {
                    return user;
                }
            }
            return null;
        }

        static Map<String, String> oauth(Request request) {
            Map<String, String> params = new LinkedHashMap<>();
            String header = request.header("authorization");
            if (header != null && header.startsWith("OAuth ")) {
                Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
                while (m.find()) {
                    params.put(m.group(1), decode(m.group(2)));
                }
            }
            return params;
        }

        static Response error(int status, int code, String message) {
            return Response.json(status, Json.obj("errors", List.of(Json.obj("code", code, "message", message))));
        }

        synchronized Response route(Request request) {
            if (request.path.equals("/oauth/authorize")) {
                return authorize(request);
            }
            // Only two checks are made: that oauth_consumer_key is present and, further down, that
            // the oauth_token was issued by this stub. The signature, nonce and timestamp are
            // never verified. Twitter rejects a request whose OAuth signature does not match.
            Map<String, String> oauth = oauth(request);
            if (!oauth.containsKey("oauth_consumer_key")) {
                return error(400, 215, "Bad Authentication data.");
            }
            String path = request.path;
            if (path.equals("/oauth/request_token")) {
                String token = "req-" + (++nextId);
                String callback = oauth.getOrDefault("oauth_callback", "oob");
                requestTokens.put(token, new LinkedHashMap<>(Map.of("secret", "req-secret-" + nextId,
                        "callback", callback, "verifier", "verifier-" + nextId)));
                return Response.text(200, "application/x-www-form-urlencoded", "oauth_token=" + token
                        + "&oauth_token_secret=req-secret-" + nextId + "&oauth_callback_confirmed=true");
            }
            if (path.equals("/oauth/access_token")) {
                Map<String, String> pending = requestTokens.remove(oauth.get("oauth_token"));
                if (pending == null || !pending.get("verifier").equals(oauth.get("oauth_verifier"))) {
                    return error(401, 89, "Invalid request token or verifier.");
                }
                String token = "acc-" + (++nextId);
                String screenName = pending.get("user");
                accessTokens.put(token, screenName);
                Map<String, Object> user = user(screenName);
                return Response.text(200, "application/x-www-form-urlencoded", "oauth_token=" + token
                        + "&oauth_token_secret=acc-secret-" + nextId + "&user_id=" + user.get("id")
                        + "&screen_name=" + screenName);
            }
            String token = oauth.get("oauth_token");
            String me = token == null ? null : accessTokens.get(token);
            if (token != null && me == null) {
                return error(401, 89, "Invalid or expired token.");
            }
            Map<String, String> params = new LinkedHashMap<>(request.query);
            params.putAll(request.form());
            Matcher m;
            switch (path) {
                case "/1.1/statuses/user_timeline.json": {
                    String name = params.get("screen_name");
                    List<Map<String, Object>> found = new ArrayList<>();
                    for (Map<String, Object> tweet : tweets) {
                        if (((Map<?, ?>) tweet.get("user")).get("screen_name").toString().equalsIgnoreCase(name)) {
                            found.add(tweet);
                        }
                    }
                    return Response.json(200, page(found, params, me));
                }
                case "/1.1/statuses/home_timeline.json":
                    return me == null ? error(401, 215, "Bad Authentication data.") : Response.json(200, page(tweets, params, me));
                case "/1.1/lists/statuses.json": {
                    List<?> members = (List<?>) lists.get(params.get("owner_screen_name") + "/" + params.get("slug"));
                    if (members == null) {
                        return error(404, 34, "Sorry, that page does not exist.");
                    }
                    List<Map<String, Object>> found = new ArrayList<>();
                    for (Map<String, Object> tweet : tweets) {
                        if (members.contains(((Map<?, ?>) tweet.get("user")).get("screen_name"))) {
                            found.add(tweet);
                        }
                    }
                    params.put("count", params.get("per_page"));
                    return Response.json(200, page(found, params, me));
                }
                case "/1.1/search/tweets.json": {
                    // The query is matched as a lowercased substring of each tweet's text, so
                    // operators such as from: or OR are treated as plain text. Twitter's search
                    // parses them.
                    String query = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                    List<Map<String, Object>> found = new ArrayList<>();
                    for (Map<String, Object> tweet : tweets) {
                        if (tweet.get("text").toString().toLowerCase(Locale.ROOT).contains(query)) {
                            found.add(tweet);
                        }
                    }
                    return Response.json(200, Json.obj("statuses", page(found, params, me),
                            "search_metadata", Json.obj("query", query)));
                }
                case "/1.1/users/search.json": {
                    String query = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                    List<Object> found = new ArrayList<>();
                    for (Map<String, Object> user : users) {
                        if ((user.get("screen_name") + " " + user.get("name")).toLowerCase(Locale.ROOT).contains(query)) {
                            found.add(user);
                        }
                    }
                    int count = Integer.parseInt(params.getOrDefault("count", "20"));
                    int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
                    return Response.json(200, slice(found, (page - 1) * count, count));
                }
                case "/1.1/friendships/lookup.json": {
                    if (me == null) {
                        return error(401, 215, "Bad Authentication data.");
                    }
                    List<Object> found = new ArrayList<>();
                    for (String name : params.getOrDefault("screen_name", "").split(",")) {
                        Map<String, Object> user = user(name);
                        if (user != null) {
                            // Only "following" or "none" is ever reported. Twitter's lookup can
                            // also list other connections, such as followed_by or blocking, which
                            // this stub does not track.
                            boolean following = follows.getOrDefault(me, List.of()).contains(user.get("screen_name"));
                            found.add(Json.obj("screen_name", user.get("screen_name"), "id", user.get("id"),
                                    "id_str", String.valueOf(user.get("id")), "name", user.get("name"),
                                    "connections", following ? List.of("following") : List.of("none")));
                        }
                    }
                    return Response.json(200, found);
                }
                default:
                    break;
            }
            if (me == null) {
                return error(401, 215, "Bad Authentication data.");
            }
            switch (path) {
                case "/1.1/account/verify_credentials.json":
                    return Response.json(200, user(me));
                case "/1.1/friendships/create.json":
                case "/1.1/friendships/destroy.json": {
                    Map<String, Object> user = params.containsKey("screen_name") ? user(params.get("screen_name")) : userById(params.get("user_id"));
                    if (user == null) {
                        return error(404, 50, "User not found.");
                    }
                    List<Object> mine = follows.computeIfAbsent(me, key -> new ArrayList<>());
                    mine.remove(user.get("screen_name"));
                    if (path.endsWith("create.json")) {
                        mine.add(user.get("screen_name"));
                    }
                    return Response.json(200, user);
                }
                case "/1.1/statuses/update.json": {
                    String text = params.getOrDefault("status", "");
                    // An empty status gets the same 186 "over 140 characters" error as a long one.
                    // The length is a raw count of code points, so a URL counts at its full
                    // length, whereas Twitter counts each link as a fixed-length t.co link.
                    if (text.isEmpty() || text.codePointCount(0, text.length()) > 140) {
                        return error(403, 186, "Status is over 140 characters.");
                    }
                    Map<String, Object> tweet = newTweet(me, text);
                    if (params.containsKey("in_reply_to_status_id")) {
                        Map<String, Object> replied = tweet(params.get("in_reply_to_status_id"));
                        if (replied != null) {
                            tweet.put("in_reply_to_status_id", replied.get("id"));
                            tweet.put("in_reply_to_status_id_str", replied.get("id_str"));
                            tweet.put("in_reply_to_screen_name", ((Map<?, ?>) replied.get("user")).get("screen_name"));
                        }
                    }
                    String mediaIds = params.get("media_ids");
                    if (mediaIds != null && !mediaIds.isEmpty()) {
                        List<Object> attached = new ArrayList<>();
                        for (String id : mediaIds.split(",")) {
                            if (media.containsKey(id)) {
                                // The text is left unchanged, so the media entity's indices are an
                                // empty range at the end of the text. Twitter appends a t.co link
                                // to the text for attached media and points the indices at that
                                // link.
                                attached.add(Json.obj("id", Long.valueOf(id), "id_str", id, "type", "photo",
                                        "media_url", "http://pbs.twimg.example/media/" + id + ".png",
                                        "url", "http://t.co.example/" + id, "display_url", "pic.twitter.example/" + id,
                                        "expanded_url", "http://twitter.example/" + me + "/status/" + tweet.get("id_str") + "/photo/1",
                                        "indices", List.of(text.length(), text.length())));
                            }
                        }
                        ((Map<String, Object>) tweet.get("entities")).put("media", attached);
                    }
                    return Response.json(200, view(tweet, me));
                }
                case "/1.1/favorites/create.json":
                case "/1.1/favorites/destroy.json": {
                    Map<String, Object> tweet = tweet(params.get("id"));
                    if (tweet == null) {
                        return error(404, 144, "No status found with that ID.");
                    }
                    List<Object> mine = favorites.computeIfAbsent(me, key -> new ArrayList<>());
                    // Favouriting a tweet twice succeeds silently and leaves favorite_count as it
                    // was. Twitter refuses a second favourite with error 139. Unfavouriting a
                    // tweet that was not favourited also succeeds here.
                    boolean had = mine.remove(tweet.get("id"));
                    boolean create = path.endsWith("create.json");
                    if (create) {
                        mine.add(tweet.get("id"));
                    }
                    if (had != create) {
                        tweet.put("favorite_count", number(tweet.get("favorite_count")) + (create ? 1 : -1));
                    }
                    return Response.json(200, view(tweet, me));
                }
                default:
                    break;
            }
            if ((m = Pattern.compile("/1.1/statuses/retweet/(\\d+)\\.json").matcher(path)).matches()) {
                Map<String, Object> original = tweet(m.group(1));
                if (original == null) {
                    return error(404, 144, "No status found with that ID.");
                }
                List<Object> mine = retweets.computeIfAbsent(me, key -> new ArrayList<>());
                if (mine.contains(original.get("id"))) {
                    return error(403, 327, "You have already retweeted this Tweet.");
                }
                mine.add(original.get("id"));
                original.put("retweet_count", number(original.get("retweet_count")) + 1);
                Map<String, Object> retweet = newTweet(me, "RT @" + ((Map<?, ?>) original.get("user")).get("screen_name") + ": " + original.get("text"));
                retweet.put("retweeted_status", original);
                return Response.json(200, view(retweet, me));
            }
            if ((m = Pattern.compile("/1.1/statuses/destroy/(\\d+)\\.json").matcher(path)).matches()) {
                Map<String, Object> tweet = tweet(m.group(1));
                // A tweet id that does not exist gets the same 403/183 answer as another user's
                // tweet. Twitter answers an unknown id with 144, "No status found with that ID."
                if (tweet == null || !((Map<?, ?>) tweet.get("user")).get("screen_name").equals(me)) {
                    return error(403, 183, "You may not delete another user's status.");
                }
                tweets.remove(tweet);
                return Response.json(200, view(tweet, me));
            }
            if (path.equals("/1.1/media/upload.json")) {
                // The whole request body, multipart framing included, is taken as the media, and
                // only its length is kept. Any non-empty body is accepted, whereas Twitter reads
                // the media or media_data form field and checks the file.
                if (request.body.length == 0) {
                    return error(400, 38, "media parameter is missing.");
                }
                String id = String.valueOf(++nextId);
                media.put(id, request.body.length);
                return Response.json(200, Json.obj("media_id", nextId, "media_id_string", id, "size", request.body.length));
            }
            return Response.notFound(request);
        }

        /**
         * The sign-in page of a request token: the first user of the data signs in, and the page
         * sends the browser back to the callback with the verifier.
         */
        synchronized Response authorize(Request request) {
            Map<String, String> pending = requestTokens.get(request.query.get("oauth_token"));
            if (pending == null) {
                return error(401, 89, "Invalid request token.");
            }
            // No sign-in page is shown and no credentials are asked for: every authorization signs
            // in the first user of the seed data and redirects at once. Twitter shows a login and
            // consent page before redirecting.
            pending.put("user", users.get(0).get("screen_name").toString());
            Response response = Response.text(302, "text/html", "<html>Signed in</html>");
            String callback = pending.get("callback");
            response.location = callback + (callback.contains("?") ? "&" : "?") + "oauth_token="
                    + encode(request.query.get("oauth_token")) + "&oauth_verifier=" + encode(pending.get("verifier"));
            return response;
        }

        Map<String, Object> userById(String id) {
            for (Map<String, Object> user : users) {
                if (String.valueOf(user.get("id")).equals(id)) {
                    return user;
                }
            }
            return null;
        }

        Map<String, Object> tweet(String id) {
            for (Map<String, Object> tweet : tweets) {
                if (String.valueOf(tweet.get("id")).equals(id)) {
                    return tweet;
                }
            }
            return null;
        }

        Map<String, Object> newTweet(String screenName, String text) {
            long id = ++nextId;
            SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Map<String, Object> tweet = Json.obj("id", id, "id_str", String.valueOf(id), "text", text,
                    "created_at", format.format(new Date()), "retweet_count", 0, "favorite_count", 0,
                    "user", user(screenName), "entities", Json.obj("urls", new ArrayList<>()));
            tweets.add(0, tweet);
            return tweet;
        }

        /** A tweet as the given user sees it: whether they favourited or retweeted it. */
        Map<String, Object> view(Map<String, Object> tweet, String me) {
            Map<String, Object> copy = new LinkedHashMap<>(tweet);
            copy.put("favorited", me != null && favorites.getOrDefault(me, List.of()).contains(tweet.get("id")));
            copy.put("retweeted", me != null && retweets.getOrDefault(me, List.of()).contains(tweet.get("id")));
            return copy;
        }

        /** Newest first, after since_id, up to max_id, by page of count. */
        List<Object> page(List<Map<String, Object>> source, Map<String, String> params, String me) {
            List<Map<String, Object>> sorted = new ArrayList<>(source);
            sorted.sort((a, b) -> Long.compare(number(b.get("id")), number(a.get("id"))));
            long maxId = Long.parseLong(params.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
            long sinceId = Long.parseLong(params.getOrDefault("since_id", "0"));
            int count = Integer.parseInt(params.getOrDefault("count", "20"));
            int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
            List<Object> kept = new ArrayList<>();
            for (Map<String, Object> tweet : sorted) {
                long id = number(tweet.get("id"));
                if (id <= maxId && id > sinceId) {
                    kept.add(view(tweet, me));
                }
            }
            return slice(kept, (page - 1) * count, count);
        }
    }

    // ---------------------------------------------------------------------------------------
    // JSON

    /** A small JSON reader and writer: objects are LinkedHashMaps, arrays ArrayLists. */
    static final class Json {

        static Map<String, Object> obj(Object... keysAndValues) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return map;
        }

        static Object parse(String text) {
            int[] at = {0};
            Object value = value(text, at);
            return value;
        }

        static void skip(String s, int[] at) {
            while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) {
                at[0]++;
            }
        }

        static Object value(String s, int[] at) {
            skip(s, at);
            char c = s.charAt(at[0]);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at[0]++;
                skip(s, at);
                if (s.charAt(at[0]) == '}') {
                    at[0]++;
                    return map;
                }
                while (true) {
                    skip(s, at);
                    String key = (String) value(s, at);
                    skip(s, at);
                    at[0]++; // ':'
                    map.put(key, value(s, at));
                    skip(s, at);
                    if (s.charAt(at[0]++) == '}') {
                        return map;
                    }
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at[0]++;
                skip(s, at);
                if (s.charAt(at[0]) == ']') {
                    at[0]++;
                    return list;
                }
                while (true) {
                    list.add(value(s, at));
                    skip(s, at);
                    if (s.charAt(at[0]++) == ']') {
                        return list;
                    }
                }
            }
            if (c == '"') {
                StringBuilder out = new StringBuilder();
                at[0]++;
                while (true) {
                    char ch = s.charAt(at[0]++);
                    if (ch == '"') {
                        return out.toString();
                    }
                    if (ch == '\\') {
                        char e = s.charAt(at[0]++);
                        switch (e) {
                            case 'n': out.append('\n'); break;
                            case 't': out.append('\t'); break;
                            case 'r': out.append('\r'); break;
                            case 'b': out.append('\b'); break;
                            case 'f': out.append('\f'); break;
                            case 'u': out.append((char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16)); at[0] += 4; break;
                            default: out.append(e);
                        }
                    } else {
                        out.append(ch);
                    }
                }
            }
            int start = at[0];
            while (at[0] < s.length() && "{}[],: \t\r\n".indexOf(s.charAt(at[0])) < 0) {
                at[0]++;
            }
            String word = s.substring(start, at[0]);
            switch (word) {
                case "true": return Boolean.TRUE;
                case "false": return Boolean.FALSE;
                case "null": return null;
                default:
                    return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
            }
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        static void write(Object value, StringBuilder out) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof Iterable) {
                out.append('[');
                boolean first = true;
                for (Object item : (Iterable<?>) value) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    write(item, out);
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    switch (c) {
                        case '"': out.append("\\\""); break;
                        case '\\': out.append("\\\\"); break;
                        case '\n': out.append("\\n"); break;
                        case '\r': out.append("\\r"); break;
                        case '\t': out.append("\\t"); break;
                        default:
                            if (c < 0x20) {
                                out.append(String.format("\\u%04x", (int) c));
                            } else {
                                out.append(c);
                            }
                    }
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }
}
