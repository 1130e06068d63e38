// Stand-in for the app's backend, which can't be had here: a small in-memory server on 127.0.0.1
// (MockWebServer as the HTTP and web socket transport, Gson for JSON) that does the work of every
// endpoint the app calls, as read from the client code (shared/notes/api.md): users by mobile and
// SMS code (no SMS gateway exists, so the code is printed to the console and kept for tests),
// friends and requests, messages, trips and stops, steps, screen and app usage, sensitive events,
// privacy lists, share keys, uploads, the upgrade download and the /chat web socket that relays
// live positions to friends. Nothing is persisted. VIP is off for every user and nothing here
// grants it; only a test's own call to setVip(...) switches it on.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The backend stand-in. Start it with {@link #start(int)} (0 = a free port), point the app at
 * {@link #baseUrl()} (system property {@code findu.host}), stop it with {@link #shutdown()}.
 * Every reply is HTTP 200 with {@code {"status","msg","data"}}, except an auth failure on a
 * protected route (HTTP 403, status 403).
 */
public final class BackendServer {

    /** Routes that need no token. */
    private static final Set<String> OPEN = Set.of("code/send", "user/codeLogin", "checkup", "phone/deviceModels", "activity/link");
    private static final String AUTH_MSG = "账号已在其他设备登录";
    private static final long CODE_TTL = 5 * 60, CODE_RESEND = 60, SIGN_TTL = 3600;
    /** loc/weather: CrossPlatformCrypto's password, salt and iv sizes, PBKDF2 rounds and key size. */
    private static final String CRYPTO_PASSWORD = "YOUR_PASSWORD_HERE";
    private static final int CRYPTO_SALT = 16, CRYPTO_IV = 16, CRYPTO_ROUNDS = 10000, CRYPTO_KEY_BITS = 256;
    /** Trip segmentation (as utils/TraceProcessor): a stop is >= 5 min within 100 m; a move needs > 0.5 m/s. */
    private static final long STOP_SECONDS = 5 * 60;
    /**
     * A remote server's round trip, which loopback lacks: the app reads its database and asks the server at once
     * and counts on the database answering first (FriendViewModel.getFriendList posts the cached list before the
     * server's, and a later cached post would replace the server's list).
     */
    private static final long LATENCY_MS = 50;
    private static final double STOP_RADIUS = 100, MIN_MOVE_SPEED = 0.5;
    /** be/setNb types: 1 location, 2 mobile report, 3 sensitive behaviour, 4 app usage. */
    private static final String[] NB_HIDDEN = {"", "Ta未向你开放位置", "Ta未向你开放手机使用报告", "Ta未向你开放敏感行为", "Ta未向你开放App使用报告"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Logger MWS_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer http = new MockWebServer();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private ZoneId zone = ZoneId.systemDefault();

    private int nextUserId = 10001;
    /** One sequence for friend requests and messages, so an id names one of them only. */
    private int nextId = 1;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> userByMobile = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Tokens ended by user/logout: SettingActivity sends its phone/recordWork(LOGOUT) alongside the logout, so that one may still arrive. */
    private final Map<String, Integer> loggedOut = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    /** "owner:friend" → the owner's row for that friend. */
    private final Map<String, Relation> relations = new HashMap<>();
    private final Map<Integer, FriendReq> requests = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<Integer, List<String>> pushes = new HashMap<>();
    private final Map<String, Object[]> shareKeys = new HashMap<>();
    private final Map<String, Object[]> uploadSigns = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, Set<Socket>> sockets = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> activityLinks = new HashMap<>();
    private final Map<String, String> deviceModels = new LinkedHashMap<>();
    private Map<String, Object> release;
    private byte[] releaseApk;

    // ------------------------------------------------------------------------------------------
    // Java API for tests and the start command

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.startOn(port);
        return server;
    }

    public BackendServer() {
        MWS_LOG.setLevel(Level.WARNING);
        registerRoutes();
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    public void startOn(int port) throws IOException {
        http.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** "http://127.0.0.1:&lt;port&gt;", without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getPort();
    }

    public int port() {
        return http.getPort();
    }

    public void shutdown() throws IOException {
        synchronized (this) {
            for (Set<Socket> set : sockets.values()) {
                for (Socket s : set) s.ws.close(1001, "server stopped");
            }
            sockets.clear();
        }
        http.shutdown();
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** Sends a code and logs in with it, as the app does; creates the user on first login. Returns the new token. */
    public synchronized String login(String mobile) {
        sendCode(mobile);
        return (String) codeLogin(mobile, lastSms.get(mobile), new P()).get("token");
    }

    /** The user id for a mobile, or 0. */
    public synchronized int userId(String mobile) {
        Integer id = userByMobile.get(mobile);
        return id == null ? 0 : id;
    }

    /** Switches VIP on or off for a user given by mobile or by id (as a string). */
    public synchronized void setVip(String mobileOrId, boolean vip) {
        Integer id = userByMobile.get(mobileOrId);
        if (id == null) id = Integer.valueOf(mobileOrId);
        setVip(id, vip);
    }

    public synchronized void setVip(int userId, boolean vip) {
        User u = users.get(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.vip = vip;
        u.vipEnd = vip ? Instant.now().plus(365, ChronoUnit.DAYS).getEpochSecond() : 0;
    }

    /** Records a newer release that checkup offers; its APK is served at the download_url. */
    public synchronized void setLatestRelease(String version, String description, byte[] apk, boolean force) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("version", version);
        r.put("description", description);
        r.put("update_type", force ? "force" : "normal");
        r.put("force_update", force);
        r.put("release_date", LocalDate.now(zone).format(DAY));
        release = r;
        releaseApk = apk;
    }

    /** Adds a banner that activity/link returns for type "home" or "myInfo". */
    public synchronized void addActivityLink(String type, String image, String link, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("image", image);
        m.put("link", link);
        m.put("title", title);
        activityLinks.computeIfAbsent(type, k -> new ArrayList<>()).add(m);
    }

    /** Adds a Build.MODEL → marketing name pair that phone/deviceModels returns. */
    public synchronized void putDeviceModel(String model, String name) {
        deviceModels.put(model, name);
    }

    /** The time zone of day boundaries (default: this JVM's default zone, the app's zone under Robolectric). */
    public synchronized void setZone(ZoneId zone) {
        this.zone = zone;
    }

    /**
     * Takes the JPush payloads (FriendRequestBean JSON) the real backend would have pushed to this
     * user since the last call; a test can hand them to the JPush stand-in.
     */
    public synchronized List<String> takePushes(int userId) {
        List<String> list = pushes.remove(userId);
        return list == null ? new ArrayList<>() : list;
    }

    /** Starts the stand-in on the given port (default 8080) and keeps running. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        System.out.println("Point the app at it with -Dfindu.host=" + server.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------------------
    // Transport

    private interface Route {
        Object run(User me, P p);
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private MockResponse handle(RecordedRequest req) {
        HttpUrl url = req.getRequestUrl();
        List<String> segments = url == null ? List.of() : url.pathSegments();
        String path = String.join("/", segments);
        try {
            if (path.equals("chat")) return socketUpgrade(req);
            if (!segments.isEmpty() && segments.get(0).equals("oss")) return oss(req, url, String.join("/", segments.subList(1, segments.size())));
            if (!segments.isEmpty() && segments.get(0).equals("download")) return download(req);
            Route route = routes.get(path);
            if (route == null) return envelope(404, 404, "接口不存在", null);
            P p = P.parse(req, url);
            synchronized (this) {
                User me = OPEN.contains(path) ? null : authenticate(req);
                if (me == null && path.equals("phone/recordWork") && token(req) != null) me = users.get(loggedOut.get(token(req)));
                if (me == null && !OPEN.contains(path)) return envelope(403, 403, AUTH_MSG, null);
                return envelope(200, 200, "ok", route.run(me, p));
            }
        } catch (ApiError e) {
            return envelope(200, e.status, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(200, 500, "服务器错误: " + e, null);
        }
    }

    private MockResponse envelope(int httpCode, int status, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("msg", msg);
        body.put("data", data);
        return new MockResponse().setResponseCode(httpCode)
                .setHeadersDelay(LATENCY_MS, TimeUnit.MILLISECONDS)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Cache-Control", "no-store")
                .setBody(gson.toJson(body));
    }

    /** Header "token" (interceptor/AppHeaderInterceptor, manager/WebSocketManager), or "Authorization: Bearer ...". */
    private static String token(RecordedRequest req) {
        String t = req.getHeader("token");
        if (t == null || t.isEmpty()) {
            String auth = req.getHeader("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) t = auth.substring(7).trim();
        }
        return t == null || t.isEmpty() ? null : t;
    }

    private User authenticate(RecordedRequest req) {
        String t = token(req);
        Integer id = t == null ? null : tokens.get(t);
        return id == null ? null : users.get(id);
    }

    /** Request parameters from the query string, a form body or a JSON object body, all as strings. */
    private static final class P {
        final Map<String, String> m = new HashMap<>();

        static P parse(RecordedRequest req, HttpUrl url) {
            P p = new P();
            if (url != null) {
                for (String name : url.queryParameterNames()) p.m.put(name, url.queryParameter(name));
            }
            String type = req.getHeader("Content-Type");
            if (req.getBodySize() > 0 && type != null) {
                String body = req.getBody().readUtf8();
                if (type.contains("application/x-www-form-urlencoded")) {
                    for (String pair : body.split("&")) {
                        if (pair.isEmpty()) continue;
                        int eq = pair.indexOf('=');
                        String k = eq < 0 ? pair : pair.substring(0, eq);
                        String v = eq < 0 ? "" : pair.substring(eq + 1);
                        p.m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                    }
                } else if (type.contains("json")) {
                    JsonElement json = JsonParser.parseString(body);
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            JsonElement v = e.getValue();
                            if (!v.isJsonNull()) p.m.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    } else {
                        p.m.put("data", body);
                    }
                }
            }
            return p;
        }

        boolean has(String k) {
            String v = m.get(k);
            return v != null && !v.isEmpty();
        }

        String str(String k, String def) {
            return has(k) ? m.get(k) : def;
        }

        String need(String k) {
            if (!has(k)) throw new ApiError(500, "缺少参数 " + k);
            return m.get(k);
        }

        long longValue(String k, long def) {
            if (!has(k)) return def;
            String v = m.get(k).trim();
            if (v.equals("true")) return 1;
            if (v.equals("false")) return 0;
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(v);
                } catch (NumberFormatException e2) {
                    throw new ApiError(500, "参数错误 " + k);
                }
            }
        }

        int integer(String k, int def) {
            return (int) longValue(k, def);
        }

        double dbl(String k, double def) {
            if (!has(k)) return def;
            try {
                return Double.parseDouble(m.get(k).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(500, "参数错误 " + k);
            }
        }

        boolean bool(String k, boolean def) {
            return has(k) ? longValue(k, 0) != 0 : def;
        }

        /** A JSON parameter (e.g. data); a plain string stays a JSON string. */
        JsonElement json(String k) {
            if (!has(k)) return null;
            try {
                return JsonParser.parseString(m.get(k));
            } catch (RuntimeException e) {
                return new JsonPrimitive(m.get(k));
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // State

    private static final class User {
        int id;
        String mobile, nickname, avatar = "", birthday, pushId = "", terminalId = "", userStr, token;
        int gender, age, locationEnabled = 1, screenEnable, sportEnable, isOld;
        boolean vip, cancelled, ratePrompted, reviewed;
        long vipEnd, createdAt;
        // live state (GCJ-02, m/s)
        double latitude, longitude, altitude, course, speed;
        int signal, power, staytime, anom;
        boolean isLockScreen, isCharging;
        String platform = "android", address = "", deviceType, deviceName, systemVersion, appVersion;
        JsonElement network;
        final Map<Integer, Set<Integer>> closed = new HashMap<>();
        final TreeMap<Long, double[]> points = new TreeMap<>();        // time(s) → lat, lng, speed
        final Map<String, Object[]> steps = new HashMap<>();           // day → {step, calorie}
        final Map<String, Map<String, Object>> apps = new TreeMap<>(); // day|span|package → row
        final Map<String, long[]> screens = new TreeMap<>();           // day|hour → count, duration(s), firstTime(s), permission
        final List<Object[]> works = new ArrayList<>();                // {type, info, time}
        final List<Object[]> events = new ArrayList<>();               // {fid, action, eid, type, comm, time}

        Set<Integer> closed(int type) {
            return closed.computeIfAbsent(type, k -> new HashSet<>());
        }
    }

    private static final class Relation {
        int owner, friend, status = 1, sort, openShare = 1, giftCount, fireworks;
        String remark = "";
        long since;
    }

    private static final class FriendReq {
        int id, sender, receiver, status; // 0 pending, 1 agreed, 2 refused
    }

    private static final class Message {
        int id, owner, sender, receiver, requestId, type, read;
        String nickname, avatar, mobile;
        long time;
    }

    private static final class SmsCode {
        String code;
        long sentAt;
    }

    private long now() {
        return Instant.now().getEpochSecond();
    }

    private LocalDate today() {
        return LocalDate.now(zone);
    }

    private LocalDate dayOf(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(zone).toLocalDate();
    }

    private long startOf(LocalDate day) {
        return day.atStartOfDay(zone).toEpochSecond();
    }

    /** Client times may be epoch ms or s; the stand-in keeps seconds. */
    private static long seconds(long t) {
        return t > 100_000_000_000L ? t / 1000 : t;
    }

    private static LocalDate parseDay(String s) {
        try {
            return LocalDate.parse(s.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError(500, "日期格式错误");
        }
    }

    private String randomLetters(int n) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
        return sb.toString();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private Relation rel(int owner, int friend) {
        return relations.get(owner + ":" + friend);
    }

    private boolean friends(int a, int b) {
        Relation x = rel(a, b), y = rel(b, a);
        return x != null && y != null && x.status == 1 && y.status == 1;
    }

    /** Whether `owner` lets `viewer` see data of this NB type: friends, sharing on, not CLOSE. */
    private boolean visible(User owner, int viewer, int nbType) {
        Relation r = rel(owner.id, viewer);
        return friends(owner.id, viewer) && r.openShare == 1 && !owner.closed(nbType).contains(viewer);
    }

    /**
     * The user whose data is read: the viewer when `key` is absent or names the viewer, else a
     * friend who shares this type with the viewer (502 otherwise); friends' data needs VIP (503).
     */
    private User target(User me, P p, String key, int nbType) {
        int id = p.integer(key, 0);
        if (id <= 0 || id == me.id) return me;
        User t = users.get(id);
        if (t == null || !friends(me.id, id)) throw new ApiError(502, "你们还不是好友");
        if (rel(id, me.id).openShare != 1) throw new ApiError(502, "Ta已关闭对你的共享");
        if (t.closed(nbType).contains(me.id)) throw new ApiError(502, NB_HIDDEN[nbType]);
        if (!me.vip) throw new ApiError(503, "开通会员后可查看");
        return t;
    }

    private void push(int userId, Map<String, Object> payload) {
        pushes.computeIfAbsent(userId, k -> new ArrayList<>()).add(gson.toJson(payload));
    }

    private Map<String, Object> pushPayload(int id, int sender, int receiver, int status, int type, int requestType, User other) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("sender_id", sender);
        m.put("receiver_id", receiver);
        m.put("request_id", id);
        m.put("request_type", requestType);
        m.put("status", status);
        m.put("type", type);
        m.put("read", 0);
        m.put("nickname", other.nickname);
        m.put("avatar", other.avatar);
        m.put("mobile", other.mobile);
        m.put("created_at", ZonedDateTime.now(zone).format(STAMP));
        return m;
    }

    /** A message for `owner` about `other` (the user shown in the row). */
    private void message(int owner, int sender, int receiver, int requestId, int type, User other) {
        Message m = new Message();
        m.id = nextId++;
        m.owner = owner;
        m.sender = sender;
        m.receiver = receiver;
        m.requestId = requestId;
        m.type = type;
        m.nickname = other.nickname;
        m.avatar = other.avatar;
        m.mobile = other.mobile;
        m.time = now();
        messages.add(m);
    }

    private void closeSockets(int userId, String token) {
        Set<Socket> set = sockets.get(userId);
        if (set == null) return;
        for (Socket s : new ArrayList<>(set)) {
            if (token == null || token.equals(s.token)) {
                set.remove(s);
                s.ws.close(1008, AUTH_MSG);
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // JSON shapes (keys = the client's field names)

    private Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("token", u.token == null ? "" : u.token);
        m.put("mobile", u.mobile);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("gender", u.gender);
        m.put("age", u.age);
        m.put("birthday", u.birthday);
        m.put("wechat_openid", "");
        m.put("wechat_unid", "");
        m.put("membership_start_time", 0L);
        m.put("membership_end_time", u.vipEnd);
        m.put("membership_status", u.vip ? 1 : 0);
        m.put("user_status", 1);
        m.put("vip_status", u.vip ? 1 : 0);
        m.put("vip_end_time", u.vipEnd);
        m.put("isOld", u.isOld);
        m.put("activity", "");
        m.put("location_enabled", u.locationEnabled);
        m.put("screen_enable", u.screenEnable);
        m.put("sport_enable", u.sportEnable);
        m.put("push_id", u.pushId);
        m.put("terminal_id", u.terminalId);
        m.put("terminal_sid", "");
        m.put("latitude", u.latitude);
        m.put("longitude", u.longitude);
        m.put("altitude", u.altitude);
        m.put("course", u.course);
        m.put("direction", u.course);
        m.put("speed", u.speed);
        m.put("signal", u.signal);
        m.put("power", u.power);
        m.put("staytime", u.staytime);
        m.put("anom", u.anom);
        return m;
    }

    /** The viewer's row for friend f, in FriendListBean shape; live fields only if f shares location. */
    private Map<String, Object> friendBean(User viewer, User f, Relation r) {
        Relation back = rel(f.id, viewer.id);
        boolean live = r.status == 1 && !f.cancelled && visible(f, viewer.id, 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("mobile", f.mobile);
        m.put("nickname", f.nickname);
        m.put("avatar", f.avatar);
        m.put("gender", f.gender);
        m.put("push_id", f.pushId);
        m.put("terminal_id", f.terminalId);
        m.put("altitude", live ? f.altitude : 0.0);
        m.put("latitude", live ? f.latitude : 0.0);
        m.put("longitude", live ? f.longitude : 0.0);
        m.put("location_enabled", f.locationEnabled);
        m.put("signal", live ? f.signal : 0);
        m.put("power", live ? f.power : 0);
        m.put("speed", live ? f.speed : 0.0);
        m.put("course", live ? f.course : 0.0);
        m.put("anom", live ? f.anom : 0);
        m.put("staytime", live ? f.staytime : 0);
        m.put("status", r.status);
        m.put("address", live ? f.address : "");
        m.put("isLockScreen", f.isLockScreen);
        m.put("platform", f.platform);
        m.put("isCharging", f.isCharging);
        m.put("nr_count", 0);
        m.put("gift_count", r.giftCount);
        m.put("vip_status", f.vip ? 1 : 0);
        m.put("days", (int) ChronoUnit.DAYS.between(dayOf(r.since), today()));
        m.put("deviceType", f.deviceType);
        m.put("network", f.network != null && f.network.isJsonObject() ? f.network : null);
        m.put("deviceName", f.deviceName);
        m.put("systemVersion", f.systemVersion);
        m.put("appVersion", f.appVersion);
        m.put("userStr", f.userStr);
        m.put("remark", r.remark);
        m.put("sort", r.sort);
        m.put("open_share", r.openShare);
        m.put("friend_open_share", back == null ? 0 : back.openShare);
        m.put("fireworks", r.fireworks);
        long startToday = startOf(today());
        int views = 0, todayViews = 0;
        for (Object[] e : f.events) {
            if ((int) e[0] == viewer.id && (int) e[3] == 3) {
                views++;
                if ((long) e[5] >= startToday) todayViews++;
            }
        }
        m.put("view_count", views);
        m.put("today_view_count", todayViews);
        m.put("screen_enable", f.screenEnable);
        m.put("sport_enable", f.sportEnable);
        return m;
    }

    private Map<String, Object> messageBean(Message msg) {
        FriendReq req = requests.get(msg.requestId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", msg.id);
        m.put("sender_id", msg.sender);
        m.put("receiver_id", msg.receiver);
        m.put("request_id", msg.requestId);
        m.put("request_type", 0);
        m.put("status", req != null ? req.status : 1);
        m.put("type", msg.type);
        m.put("read", msg.read);
        m.put("nickname", msg.nickname);
        m.put("avatar", msg.avatar);
        m.put("mobile", msg.mobile);
        m.put("created_at", Instant.ofEpochSecond(msg.time).atZone(zone).format(STAMP));
        return m;
    }

    // ------------------------------------------------------------------------------------------
    // Endpoints

    private void registerRoutes() {
        // users
        routes.put("code/send", (me, p) -> sendCode(p.need("mobile").trim()));
        routes.put("user/codeLogin", (me, p) -> codeLogin(p.need("mobile").trim(), p.need("code").trim(), p));
        routes.put("user/info", (me, p) -> userInfo(me));
        routes.put("user/edit", this::userEdit);
        routes.put("user/logout", (me, p) -> {
            applyPosition(me, p);
            if (p.has("location_enabled")) me.locationEnabled = p.integer("location_enabled", me.locationEnabled);
            tokens.remove(me.token);
            loggedOut.put(me.token, me.id);
            closeSockets(me.id, me.token);
            me.token = null;
            return true;
        });
        routes.put("user/cancel", (me, p) -> cancel(me));
        routes.put("user/getstr", (me, p) -> me.userStr);
        routes.put("user/strfriend", (me, p) -> {
            User u = byCode(p.need("str").trim());
            if (u == null) throw new ApiError(500, "没有找到该好友码对应的用户");
            if (u.id == me.id) throw new ApiError(500, "不能添加自己为好友");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("nickname", u.nickname);
            m.put("avatar", u.avatar);
            m.put("mobile", u.mobile);
            m.put("userStr", u.userStr);
            return m;
        });
        routes.put("initapp", this::initApp);
        routes.put("phone/deviceModels", (me, p) -> new LinkedHashMap<>(deviceModels));
        routes.put("checkup", this::checkup);
        routes.put("activity/link", (me, p) -> new ArrayList<>(activityLinks.getOrDefault(p.str("type", "home"), List.of())));
        routes.put("ap/rateGiftVip", (me, p) -> {
            // Grants nothing: true only asks the client to show the review dialog, once per user.
            if (p.has("status")) {
                me.reviewed = true;
                return false;
            }
            boolean ask = !me.ratePrompted && !me.reviewed;
            me.ratePrompted = true;
            return ask;
        });
        routes.put("code/getsign", this::getSign);
        // friends
        routes.put("friend/add", this::friendAdd);
        routes.put("friend/handle", this::friendHandle);
        routes.put("friend/list", (me, p) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Relation r : relations.values()) {
                if (r.owner == me.id) list.add(friendBean(me, users.get(r.friend), r));
            }
            list.sort(Comparator.comparingInt(m -> (int) m.get("sort")));
            return list;
        });
        routes.put("friend/data", (me, p) -> {
            Relation r = rel(me.id, p.integer("fid", 0));
            if (r == null) throw new ApiError(500, "好友不存在");
            return friendBean(me, users.get(r.friend), r);
        });
        routes.put("friend/check", (me, p) -> {
            if (rel(me.id, p.integer("id", 0)) == null) throw new ApiError(500, "好友不存在");
            return true;
        });
        routes.put("friend/del", this::friendDel);
        routes.put("friend/edit", (me, p) -> {
            Relation r = rel(me.id, p.integer("id", 0));
            if (r == null) throw new ApiError(500, "好友不存在");
            if (p.m.containsKey("remark")) r.remark = p.m.get("remark");
            if (p.has("open_share")) r.openShare = p.integer("open_share", 1) == 0 ? 0 : 1;
            if (p.has("sort")) r.sort = p.integer("sort", 0);
            return true;
        });
        routes.put("friend/fireworks", this::fireworks);
        routes.put("friend/events", (me, p) -> {
            me.events.add(new Object[]{p.integer("fid", 0), p.str("action", null), p.integer("eid", 0), p.integer("type", 0), p.str("comm", null), now()});
            return true;
        });
        // messages
        routes.put("msg/list", (me, p) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).owner == me.id) list.add(messageBean(messages.get(i)));
            }
            return list;
        });
        routes.put("msg/read", (me, p) -> {
            int id = p.integer("id", 0);
            for (Message m : messages) {
                if (m.owner == me.id && (id == -1 || m.id == id)) m.read = 1;
            }
            return true;
        });
        routes.put("msg/unreadCount", (me, p) -> {
            int count = 0;
            for (Message m : messages) {
                if (m.owner == me.id && m.read == 0) count++;
            }
            return Map.of("count", count);
        });
        // privacy lists
        routes.put("be/setNb", (me, p) -> {
            int type = nbType(p);
            JsonElement data = p.json("data");
            if (data == null || !data.isJsonObject()) throw new ApiError(500, "参数错误 data");
            Set<Integer> closed = me.closed(type);
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                int fid = (int) Double.parseDouble(e.getKey());
                if (e.getValue().getAsInt() == 0) closed.add(fid);
                else closed.remove(fid);
            }
            return true;
        });
        routes.put("be/getNb", (me, p) -> new ArrayList<>(new TreeSet<>(me.closed(nbType(p)))));
        // location, trips, steps, weather, share
        routes.put("loc/recordTrip", this::recordTrip);
        routes.put("loc/getTrip", (me, p) -> {
            User t = target(me, p, "userid", 1);
            long from = seconds(p.longValue("stime", startOf(today()))), to = seconds(p.longValue("etime", now()));
            return trips(t, from, to);
        });
        routes.put("loc/gcs", this::gcs);
        routes.put("loc/weather", this::weather);
        routes.put("share/getShareKey", (me, p) -> {
            User t = target(me, p, "fid", 1);
            LocalDate day = parseDay(p.need("day"));
            if (day.isAfter(today()) || day.isBefore(today().minusDays(30))) throw new ApiError(500, "只能分享最近30天的轨迹");
            String key = randomLetters(24);
            shareKeys.put(key, new Object[]{t.id, day.format(DAY), me.id, now()});
            return key;
        });
        // phone usage and events
        routes.put("phone/recordWork", (me, p) -> {
            String info = p.str("info", null);
            if (info == null && p.has("work_info")) {
                JsonElement w = p.json("work_info");
                info = w.isJsonObject() && w.getAsJsonObject().has("info") ? w.getAsJsonObject().get("info").getAsString() : p.m.get("work_info");
            }
            addWork(me, p.integer("type", 0), info == null ? "" : info, seconds(p.longValue("time", now())));
            return true;
        });
        routes.put("phone/getWorks", (me, p) -> {
            User t = target(me, p, "friendid", 3);
            LocalDate day = p.has("time") ? parseDay(p.m.get("time")) : today();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] w : t.works) {
                if (dayOf((long) w[2]).equals(day)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("type", w[0]);
                    m.put("work_info", Map.of("info", w[1]));
                    m.put("time", w[2]);
                    list.add(m);
                }
            }
            return list;
        });
        routes.put("phone/recordApp", this::recordApp);
        routes.put("phone/recordScreenCount", this::recordScreenCount);
        routes.put("phone/getAppRecord", this::appRecord);
        routes.put("phone/getAppCount", this::appCount);
        routes.put("phone/getScreenCount", this::screenCount);
    }

    private boolean sendCode(String mobile) {
        if (!mobile.matches("\\d{6,15}")) throw new ApiError(500, "手机号格式不正确");
        SmsCode c = smsCodes.get(mobile);
        if (c == null || now() - c.sentAt >= CODE_RESEND) {
            c = new SmsCode();
            c.code = String.format("%06d", random.nextInt(1_000_000));
            c.sentAt = now();
            smsCodes.put(mobile, c);
        }
        lastSms.put(mobile, c.code);
        System.out.println("SMS to " + mobile + ": " + c.code);
        return true;
    }

    private Map<String, Object> codeLogin(String mobile, String code, P p) {
        SmsCode c = smsCodes.get(mobile);
        if (c == null || now() - c.sentAt > CODE_TTL) throw new ApiError(500, "验证码已过期，请重新获取");
        if (!c.code.equals(code)) throw new ApiError(500, "验证码错误");
        smsCodes.remove(mobile);
        Integer id = userByMobile.get(mobile);
        User u;
        if (id == null) {
            u = new User();
            u.id = nextUserId++;
            u.mobile = mobile;
            u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.createdAt = now();
            do {
                u.userStr = randomLetters(8);
            } while (byCode(u.userStr) != null);
            u.isOld = 0;
            users.put(u.id, u);
            userByMobile.put(mobile, u.id);
        } else {
            u = users.get(id);
            u.isOld = -1;
        }
        if (p.has("pushId")) u.pushId = p.m.get("pushId");
        applyPosition(u, p);
        if (p.has("screen_enable")) u.screenEnable = p.integer("screen_enable", 0);
        if (p.has("sport_enable")) u.sportEnable = p.integer("sport_enable", 0);
        // one live token per user: a new login ends the older session
        if (u.token != null) {
            tokens.remove(u.token);
            closeSockets(u.id, u.token);
        }
        u.token = randomHex(16);
        tokens.put(u.token, u.id);
        return userInfo(u);
    }

    /** Position from user/codeLogin or user/logout: "logitude" (sic) or "longitude", and "latitude" (GCJ-02). */
    private void applyPosition(User u, P p) {
        String lng = p.has("logitude") ? "logitude" : "longitude";
        if (p.has(lng) && p.has("latitude")) {
            u.longitude = p.dbl(lng, 0);
            u.latitude = p.dbl("latitude", 0);
        }
    }

    private User byCode(String code) {
        for (User u : users.values()) {
            if (!u.cancelled && code.equals(u.userStr)) return u;
        }
        return null;
    }

    private Object userEdit(User me, P p) {
        if (p.has("pushId")) me.pushId = p.m.get("pushId");
        if (p.has("location_enabled")) me.locationEnabled = p.integer("location_enabled", me.locationEnabled);
        if (p.has("nickname")) me.nickname = p.m.get("nickname");
        if (p.has("avatar")) me.avatar = p.m.get("avatar");
        if (p.has("gender")) me.gender = p.integer("gender", me.gender);
        if (p.has("age")) me.age = p.integer("age", me.age);
        if (p.has("birthday")) me.birthday = p.m.get("birthday");
        if (p.has("screen_enable")) me.screenEnable = p.integer("screen_enable", me.screenEnable);
        if (p.has("sport_enable")) me.sportEnable = p.integer("sport_enable", me.sportEnable);
        return userInfo(me);
    }

    private Object cancel(User me) {
        me.cancelled = true;
        userByMobile.remove(me.mobile);
        tokens.remove(me.token);
        closeSockets(me.id, null);
        me.token = null;
        for (Relation r : new ArrayList<>(relations.values())) {
            if (r.owner == me.id) relations.remove(r.owner + ":" + r.friend);
            else if (r.friend == me.id) r.status = 0;
        }
        requests.values().removeIf(r -> r.status == 0 && (r.sender == me.id || r.receiver == me.id));
        return true;
    }

    private Object initApp(User me, P p) {
        me.deviceType = p.str("deviceType", me.deviceType);
        me.platform = p.str("platform", me.platform);
        me.deviceName = p.str("deviceName", me.deviceName);
        me.systemVersion = p.str("systemVersion", me.systemVersion);
        me.appVersion = p.str("appVersion", me.appVersion);
        if (p.has("power")) me.power = p.integer("power", me.power);
        if (p.has("isCharging")) me.isCharging = p.bool("isCharging", me.isCharging);
        if (p.has("screen_enable")) me.screenEnable = p.integer("screen_enable", me.screenEnable);
        if (p.has("sport_enable")) me.sportEnable = p.integer("sport_enable", me.sportEnable);
        if (p.has("location_enabled")) me.locationEnabled = p.integer("location_enabled", me.locationEnabled);
        if (p.has("network")) me.network = p.json("network");
        return true;
    }

    private Object checkup(User me, P p) {
        String current = p.str("version", "0");
        Map<String, Object> m = new LinkedHashMap<>();
        boolean newer = release != null && compareVersions((String) release.get("version"), current) > 0;
        m.put("update_available", newer);
        if (newer) {
            m.putAll(release);
            m.put("download_url", baseUrl() + "/download/com.pelvivo.findu." + release.get("version") + ".apk");
        } else {
            m.put("version", current);
            m.put("description", "");
            m.put("download_url", "");
            m.put("update_type", "none");
            m.put("force_update", false);
            m.put("release_date", "");
        }
        return m;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Upgrade download: the APK set by setLatestRelease, honouring "Range: bytes=N-". */
    private MockResponse download(RecordedRequest req) {
        byte[] apk;
        synchronized (this) {
            apk = releaseApk;
        }
        if (apk == null || apk.length == 0) return new MockResponse().setResponseCode(404);
        long from = 0;
        String range = req.getHeader("Range");
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6, range.indexOf('-') < 0 ? range.length() : range.indexOf('-'));
            if (!start.isEmpty()) from = Long.parseLong(start.trim());
        }
        if (from >= apk.length) return new MockResponse().setResponseCode(416);
        Buffer body = new Buffer().write(apk, (int) from, apk.length - (int) from);
        MockResponse r = new MockResponse().setResponseCode(from > 0 ? 206 : 200)
                .setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(body);
        if (range != null) r.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
        return r;
    }

    /** code/getsign: a signed upload target on this server (PUT raw bytes, or multipart POST). */
    private Object getSign(User me, P p) {
        String object = p.str("object", "upload/" + me.id + "/" + now() + "-" + randomLetters(6));
        if (object.startsWith("/") || object.contains("..")) throw new ApiError(500, "对象名不合法");
        String sign = randomHex(16);
        long expire = now() + SIGN_TTL;
        uploadSigns.put(sign, new Object[]{object, expire});
        HttpUrl file = HttpUrl.get(baseUrl()).newBuilder().addPathSegment("oss").addPathSegments(object).build();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", file.newBuilder().addQueryParameter("sign", sign).build().toString());
        m.put("object", object);
        m.put("fileUrl", file.toString());
        m.put("expire", expire);
        return m;
    }

    private MockResponse oss(RecordedRequest req, HttpUrl url, String object) {
        String method = req.getMethod();
        if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] bytes;
            synchronized (this) {
                bytes = files.get(object);
            }
            if (bytes == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(bytes));
        }
        synchronized (this) {
            Object[] sign = uploadSigns.get(url.queryParameter("sign") == null ? "" : url.queryParameter("sign"));
            if (sign == null || !object.equals(sign[0]) || now() > (long) sign[1]) return envelope(403, 403, "上传凭证无效", null);
        }
        byte[] bytes;
        try {
            String type = req.getHeader("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                try (MultipartReader reader = new MultipartReader(req.getBody(), boundary)) {
                    MultipartReader.Part part = reader.nextPart();
                    bytes = part == null ? new byte[0] : part.body().readByteArray();
                }
            } else {
                bytes = req.getBody().readByteArray();
            }
        } catch (IOException e) {
            return envelope(200, 500, "上传失败: " + e.getMessage(), null);
        }
        synchronized (this) {
            files.put(object, bytes);
        }
        return envelope(200, 200, "ok", HttpUrl.get(baseUrl()).newBuilder().addPathSegment("oss").addPathSegments(object).build().toString());
    }

    private Object friendAdd(User me, P p) {
        String mobile = p.need("mobile").trim();
        Integer id = userByMobile.get(mobile);
        if (id == null) throw new ApiError(500, "该手机号未注册");
        if (id == me.id) throw new ApiError(500, "不能添加自己为好友");
        if (friends(me.id, id)) throw new ApiError(500, "你们已经是好友了");
        for (FriendReq r : requests.values()) {
            if (r.status == 0 && r.sender == me.id && r.receiver == id) return true; // already pending
        }
        User other = users.get(id);
        FriendReq r = new FriendReq();
        r.id = nextId++;
        r.sender = me.id;
        r.receiver = id;
        requests.put(r.id, r);
        message(id, me.id, id, r.id, 1, me);
        push(id, pushPayload(r.id, me.id, id, 0, 1, 0, me));
        return true;
    }

    private Object friendHandle(User me, P p) {
        int status = p.integer("status", 1) == 2 ? 2 : 1;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("isResult", false);
        result.put("isResultRequest", false);
        int id = p.integer("id", 0);
        if (id == 0 && p.has("userStrId")) {
            // befriending through a friend code: userStr must be userStrId's code
            User owner = users.get(p.integer("userStrId", 0));
            if (owner == null || owner.cancelled || !owner.userStr.equals(p.str("userStr", ""))) throw new ApiError(500, "好友码无效");
            if (owner.id == me.id) throw new ApiError(500, "不能添加自己为好友");
            if (status == 1 && !friends(me.id, owner.id)) {
                befriend(me.id, owner.id);
                result.put("isResult", true);
                result.put("isResultRequest", resolvePending(owner.id, me.id) | resolvePending(me.id, owner.id));
                push(owner.id, pushPayload(owner.id, owner.id, me.id, 1, 2, 1, me));
            }
            return result;
        }
        FriendReq r = requests.get(id);
        if (r == null) {
            // the client may hand over the message id of the request
            for (Message m : messages) {
                if (m.id == id && m.owner == me.id) r = requests.get(m.requestId);
            }
        }
        if (r == null || r.receiver != me.id) throw new ApiError(500, "好友申请不存在");
        if (r.status != 0) return result; // already handled
        User sender = users.get(r.sender);
        if (sender == null || sender.cancelled) throw new ApiError(500, "对方账号已注销");
        r.status = status;
        if (status == 1) {
            befriend(r.sender, me.id);
            result.put("isResultRequest", resolvePending(me.id, r.sender));
            message(r.sender, me.id, r.sender, r.id, 2, me);
            push(r.sender, pushPayload(r.id, r.sender, me.id, 1, 2, 0, me));
        } else {
            message(r.sender, me.id, r.sender, r.id, 3, me);
            push(r.sender, pushPayload(r.id, r.sender, me.id, 2, 3, 0, me));
        }
        result.put("isResult", true);
        return result;
    }

    /** Marks a pending request from `sender` to `receiver` agreed; true if there was one. */
    private boolean resolvePending(int sender, int receiver) {
        boolean found = false;
        for (FriendReq r : requests.values()) {
            if (r.status == 0 && r.sender == sender && r.receiver == receiver) {
                r.status = 1;
                found = true;
            }
        }
        return found;
    }

    private void befriend(int a, int b) {
        for (int[] pair : new int[][]{{a, b}, {b, a}}) {
            Relation r = rel(pair[0], pair[1]);
            if (r == null) {
                r = new Relation();
                r.owner = pair[0];
                r.friend = pair[1];
                r.status = 0;
                relations.put(pair[0] + ":" + pair[1], r);
            }
            if (r.status != 1) r.since = now();
            r.status = 1;
        }
    }

    private Object friendDel(User me, P p) {
        int fid = p.integer("id", 0);
        Relation mine = relations.remove(me.id + ":" + fid);
        if (mine == null) return true; // idempotent: friend/check is followed by friend/del
        Relation theirs = rel(fid, me.id);
        User other = users.get(fid);
        if (theirs != null && theirs.status == 1 && other != null && !other.cancelled) {
            theirs.status = 0;
            message(fid, me.id, fid, 0, 4, me);
            Map<String, Object> payload = pushPayload(me.id, me.id, fid, 2, 4, 0, me);
            payload.put("request_id", 0);
            push(fid, payload);
        } else if (theirs != null) {
            relations.remove(fid + ":" + me.id);
        }
        return true;
    }

    /** friend/fireworks: {fid} sends one to friend fid; {fid, count} marks `count` from sender fid seen. */
    private Object fireworks(User me, P p) {
        int fid = p.integer("fid", 0);
        if (p.has("count")) {
            Relation r = rel(me.id, fid);
            if (r != null) r.fireworks = Math.max(0, r.fireworks - p.integer("count", 0));
            return true;
        }
        if (!friends(me.id, fid)) throw new ApiError(500, "你们还不是好友");
        Relation r = rel(fid, me.id);
        r.fireworks++;
        r.giftCount++;
        addWork(users.get(fid), 13, "Ta收到了" + me.nickname + "的烟花", now());
        return true;
    }

    private void addWork(User u, int type, String info, long time) {
        u.works.add(new Object[]{type, info, time});
        u.works.sort(Comparator.comparingLong(w -> (long) w[2]));
    }

    private int nbType(P p) {
        int type = p.integer("type", 0);
        if (type < 1 || type > 4) throw new ApiError(500, "参数错误 type");
        return type;
    }

    // ---- trips

    /**
     * loc/recordTrip (utils/BaiduLocationUtils): "data" = JSON array of {latitude, longitude (GCJ-02),
     * speed, radius, altitude, course, time (s; ms also read)}; a single point may also come as form
     * fields. The newest point becomes the live position.
     */
    private Object recordTrip(User me, P p) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement data = p.json("data");
        if (data != null) collectObjects(data, list);
        else if (p.has("latitude")) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : p.m.entrySet()) o.addProperty(e.getKey(), e.getValue());
            list.add(o);
        }
        long latest = me.points.isEmpty() ? 0 : me.points.lastKey();
        for (JsonObject o : list) {
            double lat = getD(o, "latitude", 0), lng = getD(o, "longitude", getD(o, "logitude", 0));
            if (lat == 0 && lng == 0) continue;
            long t = seconds(getL(o, "time", getL(o, "timestamp", now())));
            me.points.put(t, new double[]{lat, lng, getD(o, "speed", -1)});
            if (t >= latest) {
                latest = t;
                me.latitude = lat;
                me.longitude = lng;
                if (o.has("speed")) me.speed = Math.max(0, getD(o, "speed", 0));
                if (o.has("altitude")) me.altitude = getD(o, "altitude", 0);
                if (o.has("course")) me.course = getD(o, "course", 0);
                if (o.has("radius") || o.has("accuracy")) me.signal = (int) getD(o, o.has("radius") ? "radius" : "accuracy", 0);
            }
        }
        return true;
    }

    private static void collectObjects(JsonElement e, List<JsonObject> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collectObjects(x, out);
        } else if (e.isJsonObject()) {
            out.add(e.getAsJsonObject());
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().trim();
            if (s.startsWith("{") || s.startsWith("[")) collectObjects(JsonParser.parseString(s), out);
        }
    }

    private static double getD(JsonObject o, String k, double def) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException x) {
            return def;
        }
    }

    private static long getL(JsonObject o, String k, long def) {
        return (long) getD(o, k, def);
    }

    private static String getS(JsonObject o, String k, String def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * The user's points in [from, to] cut into stops (type 0: >= 5 min within 100 m) and moves
     * (typed by average speed: 1 walk, 3 cycling, 4 driving, 5 high-speed rail, 6 airplane), newest first.
     */
    private List<Map<String, Object>> trips(User u, long from, long to) {
        List<long[]> times = new ArrayList<>();
        List<double[]> pts = new ArrayList<>();
        for (Map.Entry<Long, double[]> e : u.points.subMap(from, true, to, true).entrySet()) {
            times.add(new long[]{e.getKey()});
            pts.add(e.getValue());
        }
        int n = pts.size();
        List<Map<String, Object>> out = new ArrayList<>();
        int moveStart = 0, i = 0;
        while (i < n) {
            int j = i;
            while (j + 1 < n && distance(pts.get(i), pts.get(j + 1)) <= STOP_RADIUS) j++;
            if (times.get(j)[0] - times.get(i)[0] >= STOP_SECONDS) {
                addMove(out, times, pts, moveStart, i);
                out.add(segment(0, times, pts, i, j, 0));
                moveStart = j;
                i = j + 1;
            } else {
                i++;
            }
        }
        addMove(out, times, pts, moveStart, n - 1);
        Collections.reverse(out);
        return out;
    }

    /** A move over points [a, b] (b included), if it covers ground at more than 0.5 m/s. */
    private void addMove(List<Map<String, Object>> out, List<long[]> times, List<double[]> pts, int a, int b) {
        if (b <= a) return;
        double meters = 0;
        for (int k = a + 1; k <= b; k++) meters += distance(pts.get(k - 1), pts.get(k));
        long seconds = times.get(b)[0] - times.get(a)[0];
        if (seconds <= 0 || meters / seconds <= MIN_MOVE_SPEED) return;
        double kmh = meters / seconds * 3.6;
        int type = kmh < 8 ? 1 : kmh < 25 ? 3 : kmh < 160 ? 4 : kmh < 400 ? 5 : 6;
        out.add(segment(type, times, pts, a, b, Math.round(kmh * 10) / 10.0));
    }

    private Map<String, Object> segment(int type, List<long[]> times, List<double[]> pts, int a, int b, double kmh) {
        List<Map<String, Object>> positions = new ArrayList<>();
        for (int k = a; k <= b; k++) {
            Map<String, Object> pos = new LinkedHashMap<>();
            pos.put("latitude", pts.get(k)[0]);
            pos.put("longitude", pts.get(k)[1]);
            positions.add(pos);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("positions", positions);
        m.put("startTime", times.get(a)[0]);
        m.put("endTime", times.get(b)[0]);
        m.put("speedave", kmh);
        m.put("address", "");
        return m;
    }

    /** Metres between two (lat, lng) points. */
    private static double distance(double[] x, double[] y) {
        double r = 6371000, dLat = Math.toRadians(y[0] - x[0]), dLng = Math.toRadians(y[1] - x[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(x[0])) * Math.cos(Math.toRadians(y[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** loc/gcs: {step, calorie} of the target on `date`; the viewer may report their own step (and calorie). */
    private Object gcs(User me, P p) {
        User t = target(me, p, "fid", 1);
        String day = parseDay(p.str("date", today().format(DAY))).format(DAY);
        if (t == me && p.has("step")) {
            int step = p.integer("step", 0);
            double calorie = p.has("calorie") ? p.dbl("calorie", 0) : calories(me, step);
            me.steps.put(day, new Object[]{step, calorie});
        }
        Object[] s = t.steps.getOrDefault(day, new Object[]{0, 0.0});
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("step", s[0]);
        m.put("calorie", s[1]);
        return m;
    }

    /** As StepCounterPersistence.calculateCalories: weight × walked km. */
    private static double calories(User u, int steps) {
        double angle = u.gender == 1 ? 0.514 : 0.314, stepCm = u.gender == 1 ? 169.7 : 158.0, weight = u.gender == 1 ? 69.6 : 59.0;
        return weight * (steps * (stepCm * angle / 100.0) / 1000.0);
    }

    /**
     * loc/weather: `data` is CrossPlatformCrypto's "lng,lat" (base64url without padding of
     * salt(16) | iv(16) | AES-256-CBC ciphertext, key by PBKDF2-HMAC-SHA256). There is no weather
     * service here, so the reply is a climate estimate for that latitude, date and local solar hour.
     */
    private Object weather(User me, P p) {
        String plain;
        try {
            byte[] all = Base64.getUrlDecoder().decode(p.need("data").trim());
            byte[] salt = Arrays.copyOfRange(all, 0, CRYPTO_SALT);
            byte[] iv = Arrays.copyOfRange(all, CRYPTO_SALT, CRYPTO_SALT + CRYPTO_IV);
            SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            byte[] key = f.generateSecret(new PBEKeySpec(CRYPTO_PASSWORD.toCharArray(), salt, CRYPTO_ROUNDS, CRYPTO_KEY_BITS)).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            plain = new String(cipher.doFinal(all, CRYPTO_SALT + CRYPTO_IV, all.length - CRYPTO_SALT - CRYPTO_IV), StandardCharsets.UTF_8);
        } catch (ApiError e) {
            throw e;
        } catch (Exception e) {
            throw new ApiError(500, "参数解密失败");
        }
        String[] parts = plain.split(",");
        double lng, lat;
        try {
            lng = Double.parseDouble(parts[0].trim());
            lat = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            throw new ApiError(500, "坐标格式错误");
        }
        ZonedDateTime utc = ZonedDateTime.now(ZoneId.of("UTC"));
        double solarHour = (utc.getHour() + utc.getMinute() / 60.0 + lng / 15 + 48) % 24;
        double a = Math.abs(lat);
        double mean = 28 - 0.0085 * a * a, swing = 0.35 * a;
        double season = -Math.cos(2 * Math.PI * (utc.getDayOfYear() - 15) / 365.0) * Math.signum(lat);
        double temp = mean + swing * season + 4 * Math.sin(2 * Math.PI * (solarHour - 9) / 24);
        Map<String, Object> now = new LinkedHashMap<>();
        now.put("temp", (int) Math.round(temp));
        now.put("text", "晴");
        return Map.of("now", now);
    }

    // ---- phone usage

    /**
     * phone/recordApp (manager/UsageStatsWorker): "data" = JSON array of AppUsageHourlyResult
     * {startSpan (hour), endSpan, timestamp (s), data: [AppSessionData {app, package_name, logo,
     * pickup_count, duration (s), start_time, end_time (s)}]}. Upserted per (day, startSpan, package);
     * the screen figures come through phone/recordScreenCount.
     */
    private Object recordApp(User me, P p) {
        List<JsonObject> rows = new ArrayList<>();
        collectObjects(p.has("data") ? p.json("data") : null, rows);
        for (JsonObject row : rows) {
            int span = (int) getL(row, "startSpan", 0), end = (int) getL(row, "endSpan", span + 1);
            long stamp = seconds(getL(row, "timestamp", 0));
            List<JsonObject> sessions = new ArrayList<>();
            collectObjects(row.get("data"), sessions);
            for (JsonObject s : sessions) {
                long start = seconds(getL(s, "start_time", 0));
                String day = dayOf(start > 0 ? start : stamp > 0 ? stamp : now()).format(DAY);
                String pkg = getS(s, "package_name", "");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", 0);
                m.put("app", getS(s, "app", pkg));
                m.put("package_name", pkg);
                m.put("logo", getS(s, "logo", ""));
                m.put("pickup_count", (int) getL(s, "pickup_count", 0));
                m.put("duration", (int) getL(s, "duration", 0));
                m.put("start_time", start);
                m.put("end_time", seconds(getL(s, "end_time", start)));
                m.put("start_span", span);
                m.put("end_span", end);
                String key = day + "|" + String.format("%02d", span) + "|" + pkg;
                Map<String, Object> old = me.apps.get(key);
                m.put("id", old != null ? old.get("id") : nextId++);
                me.apps.put(key, m);
            }
        }
        return true;
    }

    /**
     * phone/recordScreenCount (manager/UsageStatsWorker): "data" = JSON array of {startSpan (hour
     * 0..23), endSpan, screenCount (unlocks), screenDuration (s), firstTime (first unlock, s, 0 = none),
     * timestamp (hour start, s)}; also read: span (hour + 1), count, duration, permission. Upserted per (day, hour).
     */
    private Object recordScreenCount(User me, P p) {
        List<JsonObject> rows = new ArrayList<>();
        if (p.has("data")) collectObjects(p.json("data"), rows);
        else {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : p.m.entrySet()) o.addProperty(e.getKey(), e.getValue());
            rows.add(o);
        }
        for (JsonObject row : rows) {
            int hour = row.has("startSpan") ? (int) getL(row, "startSpan", 0) : (int) getL(row, "span", 1) - 1;
            long first = seconds(getL(row, "firstTime", 0)), stamp = seconds(getL(row, "timestamp", 0));
            long when = first > 0 ? first : stamp > 0 ? stamp : now();
            long count = getL(row, "screenCount", getL(row, "count", 0));
            long duration = getL(row, "screenDuration", getL(row, "duration", 0));
            boolean permission = !row.has("permission") || !"false".equals(getS(row, "permission", "true"));
            putScreen(me, dayOf(when).format(DAY), hour, count, duration, first, permission);
        }
        return true;
    }

    private void putScreen(User u, String day, int hour, long count, long duration, long first, boolean permission) {
        if (hour < 0 || hour > 23) throw new ApiError(500, "参数错误 span");
        u.screens.put(day + "|" + String.format("%02d", hour), new long[]{count, duration, first, permission ? 1 : 0});
    }

    /** phone/getAppRecord: the target's hourly app rows whose times fall in [startTime, endTime]. */
    private Object appRecord(User me, P p) {
        User t = target(me, p, "friendid", 4);
        long from = seconds(p.longValue("startTime", startOf(today()))), to = seconds(p.longValue("endTime", now()));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> row : t.apps.values()) {
            long start = (long) row.get("start_time"), end = (long) row.get("end_time");
            if (end >= from && start <= to) list.add(row);
        }
        return list;
    }

    /** phone/getAppCount: today's and yesterday's distinct apps, the latest app, the longest and the most opened today. */
    private Object appCount(User me, P p) {
        User t = target(me, p, "fid", 4);
        String today = today().format(DAY), yesterday = today().minusDays(1).format(DAY);
        Set<String> todayApps = new HashSet<>(), yesterdayApps = new HashSet<>();
        Map<String, Long> duration = new HashMap<>();
        Map<String, Integer> pickups = new HashMap<>();
        Map<String, Object> logos = new HashMap<>();
        Map<String, Object> newApp = new LinkedHashMap<>();
        newApp.put("endTime", 0L);
        newApp.put("packageName", null);
        newApp.put("logo", null);
        for (Map.Entry<String, Map<String, Object>> e : t.apps.entrySet()) {
            Map<String, Object> row = e.getValue();
            String pkg = (String) row.get("package_name");
            if (e.getKey().startsWith(yesterday + "|")) yesterdayApps.add(pkg);
            if (!e.getKey().startsWith(today + "|")) continue;
            todayApps.add(pkg);
            duration.merge(pkg, (long) (int) row.get("duration"), Long::sum);
            pickups.merge(pkg, (int) row.get("pickup_count"), Integer::sum);
            logos.put(pkg, row.get("logo"));
            if ((long) row.get("end_time") >= (long) newApp.get("endTime")) {
                newApp.put("endTime", row.get("end_time"));
                newApp.put("packageName", pkg);
                newApp.put("logo", row.get("logo"));
            }
        }
        Map<String, Object> maxTime = new LinkedHashMap<>();
        maxTime.put("duration", 0L);
        maxTime.put("packageName", null);
        maxTime.put("logo", null);
        duration.forEach((pkg, d) -> {
            if (d > (long) maxTime.get("duration")) {
                maxTime.put("duration", d);
                maxTime.put("packageName", pkg);
                maxTime.put("logo", logos.get(pkg));
            }
        });
        Map<String, Object> maxTotal = new LinkedHashMap<>();
        maxTotal.put("total", 0);
        maxTotal.put("packageName", null);
        maxTotal.put("logo", null);
        pickups.forEach((pkg, c) -> {
            if (c > (int) maxTotal.get("total")) {
                maxTotal.put("total", c);
                maxTotal.put("packageName", pkg);
                maxTotal.put("logo", logos.get(pkg));
            }
        });
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("todayCount", todayApps.size());
        m.put("yesterdayCount", yesterdayApps.size());
        m.put("newApp", newApp);
        m.put("maxTime", maxTime);
        m.put("maxTotal", maxTotal);
        return m;
    }

    /** phone/getScreenCount: today's hours {span = hour + 1, count, duration, permission, firstTime} and the first unlock. */
    private Object screenCount(User me, P p) {
        User t = target(me, p, "fid", 2);
        String today = today().format(DAY);
        List<Map<String, Object>> spans = new ArrayList<>();
        long wakeUp = 0;
        for (Map.Entry<String, long[]> e : t.screens.entrySet()) {
            if (!e.getKey().startsWith(today + "|")) continue;
            long[] v = e.getValue();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("span", Integer.parseInt(e.getKey().substring(today.length() + 1)) + 1);
            m.put("count", (int) v[0]);
            m.put("duration", (int) v[1]);
            m.put("permission", v[3] == 1);
            m.put("firstTime", v[2]);
            spans.add(m);
            if (v[2] > 0 && (wakeUp == 0 || v[2] < wakeUp)) wakeUp = v[2];
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("spans", spans);
        m.put("wakeUpTime", wakeUp);
        return m;
    }

    // ------------------------------------------------------------------------------------------
    // Web socket /chat: live positions relayed to friends

    private MockResponse socketUpgrade(RecordedRequest req) {
        synchronized (this) {
            User me = authenticate(req);
            if (me == null) return envelope(403, 403, AUTH_MSG, null);
            return new MockResponse().withWebSocketUpgrade(new Socket(me.id, me.token));
        }
    }

    private final class Socket extends WebSocketListener {
        final int userId;
        final String token;
        WebSocket ws;

        Socket(int userId, String token) {
            this.userId = userId;
            this.token = token;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (BackendServer.this) {
                ws = webSocket;
                if (!token.equals(users.get(userId).token)) {
                    webSocket.close(1008, AUTH_MSG);
                    return;
                }
                sockets.computeIfAbsent(userId, k -> new HashSet<>()).add(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            relay(this, text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            forget();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            forget();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            forget();
        }

        private void forget() {
            synchronized (BackendServer.this) {
                Set<Socket> set = sockets.get(userId);
                if (set != null) set.remove(this);
            }
        }
    }

    /**
     * A client message {"data": {...}} (or the bare data object) updates the sender's live state
     * and goes out as {"user_id": sender, "data": {...}} to each connected friend the sender shares
     * location with (manager/WebSocketManager, utils/UserBaiduLocationUtils; heartbeat = ping frames).
     */
    private synchronized void relay(Socket from, String text) {
        User u = users.get(from.userId);
        if (u == null || !from.token.equals(u.token)) return;
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        JsonObject data = in.has("data") && in.get("data").isJsonObject() ? in.getAsJsonObject("data").deepCopy() : in.deepCopy();
        data.remove("user_id");
        applyLive(u, data);
        if (!data.has("avatar")) data.addProperty("avatar", u.avatar);
        if (!data.has("platform")) data.addProperty("platform", u.platform);
        JsonObject out = new JsonObject();
        out.addProperty("user_id", u.id);
        out.add("data", data);
        String message = out.toString();
        for (Map.Entry<Integer, Set<Socket>> e : sockets.entrySet()) {
            if (e.getKey() == u.id || !visible(u, e.getKey(), 1)) continue;
            for (Socket s : e.getValue()) s.ws.send(message);
        }
    }

    private void applyLive(User u, JsonObject d) {
        if (d.has("latitude") && d.has("longitude")) {
            u.latitude = getD(d, "latitude", u.latitude);
            u.longitude = getD(d, "longitude", u.longitude);
        }
        u.speed = getD(d, "speed", u.speed);
        u.altitude = getD(d, "altitude", u.altitude);
        u.course = getD(d, "course", getD(d, "direction", u.course));
        u.signal = (int) getD(d, "signal", getD(d, "radius", u.signal));
        u.power = (int) getD(d, "power", u.power);
        u.staytime = (int) getD(d, "staytime", u.staytime);
        u.anom = (int) getD(d, "anom", u.anom);
        u.locationEnabled = (int) getD(d, "location_enabled", u.locationEnabled);
        if (d.has("isLockScreen")) u.isLockScreen = "true".equals(getS(d, "isLockScreen", "false")) || "1".equals(getS(d, "isLockScreen", "0"));
        if (d.has("isCharging")) u.isCharging = "true".equals(getS(d, "isCharging", "false")) || "1".equals(getS(d, "isCharging", "0"));
        u.platform = getS(d, "platform", u.platform);
        u.address = getS(d, "address", u.address);
        if (d.has("network") && d.get("network").isJsonObject()) u.network = d.get("network");
    }
}
