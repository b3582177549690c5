// Stands in for the online meeting backend, which can't be had: a small working replacement of the
// real server. State is kept in memory, seeded from stubs/server/seed.json; every reply is computed
// from that state and the request. Run alone (from the repository root):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/server/MeetingServer.java
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MeetingServer {

    public static final int PORT = 18040;
    public static final String HOST = "http://127.0.0.1:" + PORT;
    public static final String SEED = "stubs/server/seed.json";
    public static final String LOG = "target/meeting-server.log";

    /** The server's private key (PKCS#8); the app holds the matching public key in RSAUtil. */
    private static final String PRIVATE_KEY =
            "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQCgr9jye71VN36qlpNXxjdqTxMfhdK4YU7vesOCIVuAS63tWEvA2jbYFzgFAcfle5qOve2nl32K/VHsJqy7zWl551IERFtMIBJ6L10RuROM0/3qiKJPCjVw/LlK4Gzt+yipBOzIq4dA4BzauzHsXGG1++X5RLacNQb+X8PzQ8DqSd2ZOeaQPQRuUbIgEgruC1B134sNuWhmmznE460BpxjdGA8FzPSVaSktp5k5dsohBQbHhuIl4pkvz2p4DwMm97RcmYk9xV8YDPEIAyAMp/luHDGPyLMY9r5kA1OBEt1a4ZxEI7bz9IqXUcRwarii8zSUmkGfGq7JXk0jlUQt4h/pAgMBAAECggEADH7Vh7hi9xnTVMqpdz2SbkbrPXFM+0o94YDna9rSNb4s2UnGIkoV0mSugN0sQUaFCgKaVNpX8z39vTfIs5X7/3R4kUe2MyDvWZG4qA8qBl0vNVTIt7gbLcfJVO7yKZN1YadguRN1ohrgw4r5DTX7NzP5JJLZAc6x1jLLlxg2tpabo+NkxdIoKwjSn0Yx+88aJzQOOaVdCGw9TEFD+RJiVI9fUIz2bgJ4YNv4bY+v9lFfFtNKEogKphULHPxMdgKY0m4zTSseFSPr96tMc7JEl7xGNyTuXXrMdCaXnPntMZTXntz7Q9jHdk3qti7iKQaPunCI7MWz2lMBEGH5PwpwsQKBgQDV3qzbu4W9uKKbg7ln/bn9O9rpPoz0f25VpXJ6QsKOC1ebBsJ5kJ1QM0piL4SOSdP+VRbKvJZz+nqYeY0Jh3S9+9Gwo3+38eN/IHwaFDmKGqFLyirWy/akQlsyqWAqMy8YWHkvyJfe8zJTuSLwUKCu53POkxCfTJScsHfvroiE/QKBgQDAVzCh0XAH4FkohaI6/crWs9IX/LRlrmqBrScCtO3IEmpgz7mbkhIrfjB6J+VDqOkyf4vTI1XDniGS2dFJOcFGh89YG11RATDXJJAb+O5YUc/1uYlsh79BcvavwhIzDeBM2O7JgFG0T3IfJoxdncBouc/uZuC4s513JhcJRAIQXQKBgB6qaBS1pa6Xa9FqqMoNan6x92icTG++Wd6z818udWESpUQYSwhNQRE/2XmMoLAaS+ha4QK+2b/VeYClZSCpqIaZNe7i8qw4ZctTqBfBMKLpwJjyawQTiNDypsrz2FMUtbsC7JV6aLRSILQ6hpT4qqGJlGRZV/fPbjutXfUjDHYtAoGAXq2Mntr9jqL8wFmnleo/4pf5nx0hn7vPaa3WOhrdwVJvUuBtuQqaLxaavkbNMBUBVX47Ud9e5D/+vs7Bmo33ecR4aCJwOOOhKwYwedR7XrZG6+o8n1Pi7VCt5a5eTwtRkgJm6IFltqA0yOisx5hTkjmFBRFXJRQlOvVg+YqkiXECgYAOYRbbA8nBm/w4/6lzWnc6qp1REsfrvAIqF8lNHQrUcFypOCT8iIGSIwn/NSdgctewBWQfpWqE1mz1sG4GUZ6Sjrtg6EgAxNp0dNptzmDMu0Me5UspkMsRyK4POYEFA343KPU5gk0IKepz/gOXyE9arcB1HNjlUY7yGoBbXSdPvg==";

    private static final List<String> NEED_USER = Arrays.asList("user/get", "user/edit", "user/avatar",
            "user/logout", "user/cancellation", "user/unreadMessages", "user/messageList", "user/readAllMessage",
            "meeting/toStayMeetingList", "meeting/historyMeetingList", "meeting/toStayActivityListSize");

    public static class User {
        public String customerNo, phone, password, customerName = "", company = "", position = "", customerIcon = "";
        public List<Message> messages = new ArrayList<>();
        public List<Activity> activities = new ArrayList<>();
    }

    /** readStatus "1" unread, "2" read; created minutesAgo before State.startedAt. */
    public static class Message {
        public String messageNo, title, content, readStatus;
        public int minutesAgo;
    }

    /** activityType "1" meeting, "2" live; begins beginDays*1440+beginMinutes after State.startedAt. */
    public static class Activity {
        public String activityNo, activityType, activityTopic, livePattern;
        public int beginDays, beginMinutes, minutes;
        public Share share;
    }

    public static class Share {
        public String title, content, imgUrl;
    }

    /** recommendType "1" splash, "2" home. */
    public static class Banner {
        public String recommendType, image, link;
    }

    public static class Version {
        public String version, versionDesc;
        public int versionCode, minVersionCode;
    }

    public static class State {
        public List<User> users = new ArrayList<>();
        public List<Banner> banners = new ArrayList<>();
        public Version version;
        /** name -> Base64 bytes, served at /files/name */
        public Map<String, String> files = new HashMap<>();
        /** token -> phone */
        public Map<String, String> sessions = new HashMap<>();
        /** phone + " " + type -> SMS code */
        public Map<String, String> codes = new HashMap<>();
        public long startedAt;
        public int nextNo;
    }

    /** The in-memory state; tests may arrange it (synchronize on MeetingServer.class). */
    public static State state;
    private static HttpServer server;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void main(String[] args) {
        start();
    }

    public static synchronized void start() {
        if (server != null) return;
        reseed();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", MeetingServer::handle);
        server.start();
        log("START " + HOST + " (stand-in meeting backend)");
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    public static synchronized void reseed() {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(SEED)), StandardCharsets.UTF_8)) {
            State s = GSON.fromJson(r, State.class);
            s.startedAt = System.currentTimeMillis();
            state = s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void log(String line) {
        System.out.println(line);
        try {
            Path p = Paths.get(LOG);
            Files.createDirectories(p.toAbsolutePath().getParent());
            Files.write(p, (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                String b64;
                synchronized (MeetingServer.class) {
                    b64 = state.files.get(path.substring(7));
                }
                if (b64 == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", Base64.getDecoder().decode(b64));
                return;
            }
            Map<String, String> form = form(ex.getRequestURI().getRawQuery());
            form.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            JsonObject q = form.containsKey("data") ? JsonParser.parseString(form.get("data")).getAsJsonObject() : new JsonObject();
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) token = str(q, "token");
            String api = path.startsWith("/api/") ? path.substring(5) : "";
            Map<String, Object> reply;
            synchronized (MeetingServer.class) {
                reply = call(api, q, token);
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            log("API " + api + " " + reply.get("code"));
            send(ex, 200, "application/json; charset=utf-8", envelope(GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> call(String api, JsonObject q, String token) {
        String phone = str(q, "phone");
        switch (api) {
            case "common/sendSmsCode": {
                String type = str(q, "type");
                if (!Arrays.asList("1", "2", "4").contains(type)) return fail("验证码类型错误");
                if ("1".equals(type) && user(phone) != null) return fail("该手机号已注册");
                if (!"1".equals(type) && user(phone) == null) return fail("该手机号未注册");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                state.codes.put(phone + " " + type, code);
                log("SMS " + phone + " type " + type + " code " + code);
                return msg("验证码已发送");
            }
            case "user/register": {
                if (user(phone) != null) return fail("该手机号已注册");
                if (!checkCode(phone, "1", q)) return fail("验证码错误");
                User u = new User();
                u.customerNo = "C" + (20000 + ++state.nextNo);
                u.phone = phone;
                u.password = str(q, "password");
                state.users.add(u);
                return data(map("customerNo", u.customerNo));
            }
            case "user/login": {
                User u = user(phone);
                if (u == null || !u.password.equals(str(q, "password"))) return fail("账号或密码错误");
                String t = UUID.randomUUID().toString().replace("-", "");
                state.sessions.put(t, u.phone);
                return data(map("token", t, "customerNo", u.customerNo));
            }
            case "user/resetPassword": {
                User u = user(phone);
                if (u == null) return fail("该手机号未注册");
                if (!checkCode(phone, "2", q)) return fail("验证码错误");
                u.password = str(q, "password");
                return msg("密码重置成功");
            }
            case "common/banner": {
                List<Banner> list = new ArrayList<>();
                for (Banner b : state.banners) if (b.recommendType.equals(str(q, "recommendType"))) list.add(b);
                return data(list);
            }
            case "common/version": {
                Version v = state.version;
                int code = num(q, "versionCode", 0);
                String flag = code < v.minVersionCode ? "1" : code < v.versionCode ? "2" : "3";
                return data(map("version", v.version, "versionDesc", v.versionDesc, "forceUpdateFlag", flag));
            }
            case "common/shareData": {
                for (User u : state.users)
                    for (Activity a : u.activities)
                        if (a.activityNo.equals(str(q, "activityNo")) && a.share != null) return data(a.share);
                return fail("活动不存在");
            }
        }
        if (!NEED_USER.contains(api)) return null;
        User u = token == null ? null : user(state.sessions.get(token));
        if (u == null) return result("2001", "message", "登录已失效，请重新登录");
        switch (api) {
            case "user/get":
                return data(map("customerName", u.customerName, "company", u.company, "position", u.position,
                        "customerIcon", u.customerIcon, "phone", u.phone));
            case "user/edit":
                if (q.has("customerName")) u.customerName = str(q, "customerName");
                if (q.has("company")) u.company = str(q, "company");
                if (q.has("position")) u.position = str(q, "position");
                return msg("保存成功");
            case "user/avatar": {
                byte[] bytes = Base64.getMimeDecoder().decode(str(q, "avatar") == null ? "" : str(q, "avatar"));
                if (bytes.length == 0) return fail("请选择图片");
                boolean jpeg = bytes.length > 1 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
                String name = u.customerNo + "-" + (++state.nextNo) + (jpeg ? ".jpg" : ".png");
                state.files.put(name, Base64.getEncoder().encodeToString(bytes));
                u.customerIcon = HOST + "/files/" + name;
                return msg("头像上传成功");
            }
            case "user/logout":
                state.sessions.remove(token);
                return msg("退出登录成功");
            case "user/cancellation":
                if (!u.phone.equals(phone)) return fail("手机号与当前账号不一致");
                if (!checkCode(phone, "4", q)) return fail("验证码错误");
                state.users.remove(u);
                state.sessions.values().removeIf(u.phone::equals);
                return msg("账号已注销");
            case "user/unreadMessages": {
                int n = 0;
                for (Message m : u.messages) if ("1".equals(m.readStatus)) n++;
                return data(String.valueOf(n));
            }
            case "user/messageList": {
                List<Message> sorted = new ArrayList<>(u.messages);
                sorted.sort(Comparator.comparingInt(m -> m.minutesAgo));
                List<Object> records = new ArrayList<>();
                for (Message m : sorted)
                    records.add(map("messageNo", m.messageNo, "title", m.title, "content", m.content,
                            "createTime", time(state.startedAt - m.minutesAgo * 60000L), "readStatus", m.readStatus));
                Map<String, Object> page = page(records, q);
                page.put("total", page.get("pages")); // MessageActivity reads this list's total as its page count
                return data(page);
            }
            case "user/readAllMessage":
                for (Message m : u.messages) m.readStatus = "2";
                return msg("已全部标为已读");
            default: { // meeting/*
                long now = System.currentTimeMillis();
                boolean history = api.equals("meeting/historyMeetingList");
                List<Activity> list = new ArrayList<>();
                for (Activity a : u.activities) if ((end(a) <= now) == history) list.add(a);
                if (api.equals("meeting/toStayActivityListSize")) return data(String.valueOf(list.size()));
                list.sort(Comparator.comparingLong(MeetingServer::begin));
                if (history) Collections.reverse(list);
                List<Object> records = new ArrayList<>();
                for (Activity a : list)
                    records.add(map("activityNo", a.activityNo, "activityType", a.activityType,
                            "activityTopic", a.activityTopic, "activityBeginTime", time(begin(a)),
                            "activityEndTime", time(end(a)), "livePattern", a.livePattern));
                return data(page(records, q));
            }
        }
    }

    private static User user(String phone) {
        for (User u : state.users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private static boolean checkCode(String phone, String type, JsonObject q) {
        String code = state.codes.get(phone + " " + type);
        if (code == null || !code.equals(str(q, "verifyCode"))) return false;
        state.codes.remove(phone + " " + type);
        return true;
    }

    private static long begin(Activity a) {
        return state.startedAt + (a.beginDays * 1440L + a.beginMinutes) * 60000L;
    }

    private static long end(Activity a) {
        return begin(a) + a.minutes * 60000L;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static Map<String, Object> page(List<Object> all, JsonObject q) {
        int no = Math.max(1, num(q, "pageNo", 1)), size = Math.max(1, num(q, "pageSize", 10));
        int from = Math.min(all.size(), (no - 1) * size), to = Math.min(all.size(), from + size);
        return map("records", new ArrayList<>(all.subList(from, to)), "total", String.valueOf(all.size()),
                "pages", String.valueOf((all.size() + size - 1) / size));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> result(String code, String key, Object value) {
        return map("code", code, key, value);
    }

    private static Map<String, Object> data(Object data) {
        return result("0000", "data", data);
    }

    private static Map<String, Object> msg(String message) {
        return result("0000", "message", message);
    }

    private static Map<String, Object> fail(String message) {
        return result("1001", "message", message);
    }

    private static String str(JsonObject q, String key) {
        return q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsString() : null;
    }

    private static int num(JsonObject q, String key, int def) {
        String s = str(q, key);
        return s == null || s.isEmpty() ? def : Integer.parseInt(s.trim());
    }

    /** {"source":"gateway","secret":RSA(private key, AES key),"data":AES(key, iv = key, inner)} */
    private static String envelope(String inner) throws Exception {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append(chars.charAt(RANDOM.nextInt(chars.length())));
        byte[] k = key.toString().getBytes(StandardCharsets.UTF_8);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return GSON.toJson(map("source", "gateway",
                "secret", Base64.getEncoder().encodeToString(rsa.doFinal(k)),
                "data", Base64.getEncoder().encodeToString(aes.doFinal(inner.getBytes(StandardCharsets.UTF_8)))));
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        ex.close();
    }
}
