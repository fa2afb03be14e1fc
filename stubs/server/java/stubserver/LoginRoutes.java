/*
 * Sign-in endpoints of the stub server: SSO login by password or SMS code, SMS and image codes,
 * token exchange, logout, account activation, regions and schools, the student's profile.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class LoginRoutes {

    /** Sends before an image code is asked for, and the most a phone gets. */
    static final int FREE_SMS = 2;
    static final int MAX_SMS = 10;

    static final int NEED_IMAGE_CODE = 20;
    static final int WRONG_IMAGE_CODE = 21;
    static final int SMS_LIMIT = 22;

    private LoginRoutes() {
    }

    static void register(StubServer server) {
        server.openRoute("api/wireless/login", LoginRoutes::login);
        server.openRoute("api/wireless/exchangetoken", LoginRoutes::exchangeToken);
        server.route("api/wireless/logout", call -> {
            call.store.signOut(call.header("HT-a"));
            return StubServer.Reply.ok(null);
        });
        server.openRoute("api/generate/authcodekey", call -> {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("codeKey", call.store.newCaptcha());
            return StubServer.Reply.ok(data);
        });
        server.openRoute("api/show/authcode", LoginRoutes::captchaImage);
        server.openRoute("api/wireless/login/sms/authcode", call -> sendSms(call, true));
        server.openRoute("api/wireless/useractive/sms/authcode", call -> sendSms(call, false));
        server.openRoute("api/v100/user_new/check/teacherOrStudent/active/info", LoginRoutes::checkActivation);
        server.openRoute("api/v100/user_new/active/account", LoginRoutes::activate);
        server.openRoute("api/wireless/v200/system/fetch/district/list", LoginRoutes::districtList);
        server.openRoute("api/wireless/v200/system/school/list", LoginRoutes::schoolList);
        server.route("api/v100/user_new/student/detail",
                call -> StubServer.Reply.ok(profile(call.store, call.user, call.header("HT-a"))));
    }

    // ------------------------------------------------------------------ login and tokens

    private static StubServer.Reply login(StubServer.Call call) {
        String phone = call.str("loginAccount");
        Store.User user = call.store.userByPhone(phone);
        if (user == null) {
            return StubServer.Reply.fail(2, "该手机号未绑定账号");
        }
        if (!user.active) {
            return StubServer.Reply.fail(3, "账号未激活，请先激活");
        }
        String password = call.str("loginPassword");
        if (password != null) {
            if (!password.equals(user.password)) {
                return StubServer.Reply.fail(1, "账号或密码错误");
            }
        } else if (!call.store.checkSms(phone, call.str("smsCode"))) {
            return StubServer.Reply.fail(4, "验证码错误");
        }
        return StubServer.Reply.ok(tokens(call.store.signIn(user)));
    }

    private static StubServer.Reply exchangeToken(StubServer.Call call) {
        String[] session = call.store.refresh(call.header("HT-r"));
        if (session == null) {
            return StubServer.Reply.fail(1, "登录已过期，请重新登录");
        }
        return StubServer.Reply.ok(tokens(session));
    }

    private static Map<String, String> tokens(String[] session) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("accessToken", session[0]);
        data.put("refreshToken", session[1]);
        return data;
    }

    // ------------------------------------------------------------------ SMS and image codes

    /**
     * The first FREE_SMS sends need no image code; later ones need the right one; after MAX_SMS
     * none is sent. data is how many codes the phone has been sent, this one included.
     */
    static StubServer.Reply sendSms(StubServer.Call call, boolean forLogin) {
        String phone = call.str("phoneNumber");
        if (phone == null || phone.isEmpty()) {
            return StubServer.Reply.fail(1, "请输入手机号");
        }
        if (forLogin && call.store.userByPhone(phone) == null) {
            return StubServer.Reply.fail(2, "该手机号未绑定账号");
        }
        int before = call.store.smsCount(phone);
        if (before >= MAX_SMS) {
            return StubServer.Reply.envelope(SMS_LIMIT, "今日发送次数已达上限", before + 1);
        }
        if (before >= FREE_SMS) {
            String key = call.str("imageCodeMd5");
            String code = call.str("inputImageCode");
            if (code == null) {
                return StubServer.Reply.envelope(NEED_IMAGE_CODE, "请输入图形验证码", before + 1);
            }
            if (key == null || !code.equals(call.store.captcha(key))) {
                return StubServer.Reply.fail(WRONG_IMAGE_CODE, "图形验证码错误");
            }
        }
        return StubServer.Reply.envelope(0, "验证码已发送", call.store.sendSms(phone) + 1);
    }

    /** The picture of an image code: its digits as PNG text rows, one solid block a digit. */
    private static StubServer.Reply captchaImage(StubServer.Call call) {
        String text = call.store.captcha(call.query.get("codeKey"));
        if (text == null) {
            return new StubServer.Reply("text/plain", "no such code".getBytes(StandardCharsets.UTF_8));
        }
        return new StubServer.Reply("image/png", Png.digits(text));
    }

    // ------------------------------------------------------------------ activation

    /**
     * Checks a new account: the student number at the school, the name and the SMS code. data
     * true: the account already has a password and is activated as it is; false: a password has
     * to be set first.
     */
    private static StubServer.Reply checkActivation(StubServer.Call call) {
        Store.User user = call.store.userByAccount(call.num("schoolId"), call.str("userAccount"));
        StubServer.Reply error = activationError(call, user);
        if (error != null) {
            return error;
        }
        return StubServer.Reply.ok(user.password != null);
    }

    private static StubServer.Reply activate(StubServer.Call call) {
        Store.User user = call.store.userByAccount(call.num("schoolId"), call.str("userAccount"));
        StubServer.Reply error = activationError(call, user);
        if (error != null) {
            return error;
        }
        String password = call.str("password");
        if (password == null && user.password == null) {
            return StubServer.Reply.fail(5, "请设置密码");
        }
        if (password != null) {
            user.password = password;
        }
        user.phone = call.str("phone");
        user.active = true;
        return StubServer.Reply.envelope(0, "激活成功", null);
    }

    private static StubServer.Reply activationError(StubServer.Call call, Store.User user) {
        if (user == null) {
            return StubServer.Reply.fail(1, "学号不存在");
        }
        if (!user.name.equals(call.str("name"))) {
            return StubServer.Reply.fail(2, "学号与姓名不匹配");
        }
        if (user.active) {
            return StubServer.Reply.fail(3, "该账号已激活");
        }
        Store.User other = call.store.userByPhone(call.str("phone"));
        if (other != null && other != user) {
            return StubServer.Reply.fail(4, "该手机号已绑定其他账号");
        }
        if (!call.store.checkSms(call.str("phone"), call.str("smsCode"))) {
            return StubServer.Reply.fail(6, "验证码错误");
        }
        // an image code sent with it is checked against its key, as for the SMS code
        String key = call.str("imgAuthCodeFileKey");
        String code = call.str("imgAuthCode");
        if (code != null && key != null && !code.equals(call.store.captcha(key))) {
            return StubServer.Reply.fail(WRONG_IMAGE_CODE, "图形验证码错误");
        }
        return null;
    }

    // ------------------------------------------------------------------ regions and schools

    /** Old-version region list: the children of parentId under data.geography. */
    private static StubServer.Reply districtList(StubServer.Call call) {
        JsonArray geography = new JsonArray();
        for (JsonObject row : call.store.rows("regions", "parentId", call.num("parentId"))) {
            JsonObject item = new JsonObject();
            item.addProperty("geographyId", row.get("regionId").getAsLong());
            item.addProperty("name", row.get("name").getAsString());
            geography.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("geography", geography);
        return StubServer.Reply.ok(data);
    }

    /** Old-version school list: by district, or by a keyword, under data.result. */
    private static StubServer.Reply schoolList(StubServer.Call call) {
        String keyword = call.str("keyword");
        String district = call.str("districtId");
        JsonArray result = new JsonArray();
        for (JsonElement e : call.store.table("schools")) {
            JsonObject school = e.getAsJsonObject();
            boolean match = district != null && !district.isEmpty()
                    ? school.get("districtId").getAsString().equals(district)
                    : keyword != null && school.get("schoolName").getAsString().contains(keyword);
            if (match) {
                JsonObject item = new JsonObject();
                item.addProperty("schoolId", school.get("schoolId").getAsLong());
                item.addProperty("name", school.get("schoolName").getAsString());
                result.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return StubServer.Reply.ok(data);
    }

    // ------------------------------------------------------------------ profile

    /** The student's profile as the app's UserInfoEntity reads it (data.studentInfo). */
    static Map<String, Object> profile(Store store, Store.User user, String token) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.userId);
        info.put("schoolId", user.schoolId);
        for (JsonObject school : store.rows("schools", "schoolId", user.schoolId)) {
            info.put("schoolName", school.get("schoolName").getAsString());
        }
        info.put("classId", user.classId);
        info.put("classNumber", user.classNumber);
        info.put("enterSchoolYear", user.enterSchoolYear);
        info.put("gradeCode", user.gradeCode);
        info.put("gradeShortName", user.gradeShortName);
        info.put("gradeName", user.gradeName);
        info.put("phoneNumber", user.phone);
        info.put("accountNumber", user.account);
        info.put("nickName", user.nickName);
        info.put("headImgKey", user.headImgKey);
        info.put("realName", user.name);
        info.put("isActive", user.active);
        info.put("joinedClass", user.classId > 0);
        info.put("completedInfo", true);
        info.put("materials", MineRoutes.materials(store, user));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("studentInfo", info);
        return data;
    }
}
