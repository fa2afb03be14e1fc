/*
 * The stub server's data: tables seeded from the JSON files in stubs/server/data (one file a
 * table, a JSON array each), and the state the calls build up (sessions, SMS and image codes).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class Store {

    /** A student account (table students). */
    public static final class User {
        public long userId;
        public String account;
        public String name;
        public String phone;
        public String password;
        public boolean active;
        public long schoolId;
        public long classId;
        public int classNumber;
        public int gradeCode;
        public String gradeName;
        public String gradeShortName;
        public int enterSchoolYear;
        public String nickName;
        public String headImgKey;
    }

    private final Map<String, JsonArray> tables = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    /** The access token each login gave (valid for its session), and the session of each token. */
    private final Map<String, Long> loginTokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<String>> smsSent = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Random random = new Random();

    static Store load(File dir) throws IOException {
        Store store = new Store();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder: " + dir.getAbsolutePath());
        }
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - 5);
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            store.tables.put(name, new JsonParser().parse(text).getAsJsonArray());
        }
        for (JsonElement e : store.table("students")) {
            store.users.add(StubServer.GSON.fromJson(e, User.class));
        }
        return store;
    }

    /** A seeded table; an empty one if there is no such file. */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, n -> new JsonArray());
    }

    /** Rows of a table whose field equals the value. */
    public synchronized List<JsonObject> rows(String table, String field, long value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && row.get(field).getAsLong() == value) {
                result.add(row);
            }
        }
        return result;
    }

    // ------------------------------------------------------------------ accounts

    public synchronized User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone != null && user.phone.equals(phone)) return user;
        }
        return null;
    }

    public synchronized User userByAccount(long schoolId, String account) {
        for (User user : users) {
            if (user.schoolId == schoolId && account.equals(user.account)) return user;
        }
        return null;
    }

    public synchronized User userById(long userId) {
        for (User user : users) {
            if (user.userId == userId) return user;
        }
        return null;
    }

    // ------------------------------------------------------------------ sessions

    /** Opens a session: [accessToken, refreshToken]. */
    public synchronized String[] signIn(User user) {
        String[] tokens = tokens(user, null);
        loginTokens.put(tokens[0], user.userId);
        return tokens;
    }

    private String[] tokens(User user, String session) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user.userId);
        refreshTokens.put(refresh, user.userId);
        sessions.put(access, session == null ? access : session);
        sessions.put(refresh, session == null ? access : session);
        return new String[]{access, refresh};
    }

    public synchronized User userByAccessToken(String token) {
        Long id = token == null ? null : accessTokens.get(token);
        return id == null ? null : userById(id);
    }

    /** The student a login's token names, whatever refreshes came since; null once the session is over. */
    public synchronized User userByLoginToken(String token) {
        Long id = token == null ? null : loginTokens.get(token);
        return id == null ? null : userById(id);
    }

    /** Trades a refresh token for new tokens of the same session; null if the token is unknown. */
    public synchronized String[] refresh(String refreshToken) {
        Long id = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        return id == null ? null : tokens(userById(id), sessions.get(refreshToken));
    }

    public synchronized void signOut(String accessToken) {
        accessTokens.remove(accessToken);
        loginTokens.remove(sessions.get(accessToken));
    }

    /** Lets every access token expire, as time would on the real server. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    /** Lets every refresh token expire too: the sessions are over. */
    public synchronized void expireRefreshTokens() {
        refreshTokens.clear();
        loginTokens.clear();
    }

    // ------------------------------------------------------------------ SMS and image codes

    /** Sends a new SMS code to the phone; returns how many were sent to it before this one. */
    public synchronized int sendSms(String phone) {
        List<String> sent = smsSent.computeIfAbsent(phone, p -> new ArrayList<>());
        int before = sent.size();
        sent.add(String.format("%06d", random.nextInt(1000000)));
        return before;
    }

    public synchronized int smsCount(String phone) {
        List<String> sent = smsSent.get(phone);
        return sent == null ? 0 : sent.size();
    }

    /** The last SMS code sent to the phone (what the student reads on the phone). */
    public synchronized String lastSms(String phone) {
        List<String> sent = smsSent.get(phone);
        return sent == null || sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    public synchronized boolean checkSms(String phone, String code) {
        return code != null && code.equals(lastSms(phone));
    }

    /** A new image-code key; its text is what the picture shows. */
    public synchronized String newCaptcha() {
        String key = UUID.randomUUID().toString().replace("-", "");
        captchas.put(key, String.format("%04d", random.nextInt(10000)));
        return key;
    }

    public synchronized String captcha(String key) {
        return captchas.get(key);
    }
}
