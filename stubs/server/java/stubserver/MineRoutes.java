/*
 * Endpoints of the stub server for the mine tab (profile, classes, messages, settings, maths
 * formulas) and for the app's service points (push counts and client id, the last version).
 *
 * Tables (stubs/server/data): study_materials (each student's textbooks), messages (a student's messages and what each points to),
 * class_groups (teaching and private groups with their member ids), class_teachers (the teachers
 * of a group), math_formulas (the formula tree, each node with its content), app_versions (the
 * releases). The shared tables students, schools and classes are read, not written; what calls
 * change lives in the Store's User objects and in these tables.
 *
 * The older-version calls (rest.BeldeRenService) carry the session in the header HT-Login-Token
 * (or the body's loginToken), the token given at login, not in HT-a; their routes are open and
 * look the student up here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MineRoutes {

    /** Status the app reads as "the student is in no class". */
    static final int NOT_IN_CLASS = 100200012;

    static final int ADMIN_CLASS = 11;

    /** Message redirect types: homework to do, homework report, analysis, tutorial. */
    static final int TO_HOMEWORK = 10;
    static final int TO_REPORT = 11;
    static final int TO_TUTORIAL = 20;

    private MineRoutes() {
    }

    static void register(StubServer server) {
        // profile and settings
        server.openRoute("api/wireless/user/modifyInfo", call -> withUser(call, MineRoutes::modifyInfo));
        server.openRoute("api/wireless/user/modifyPassword", call -> withUser(call, MineRoutes::modifyPassword));
        server.openRoute("api/wireless/modifyphone/sms/authcode", call -> LoginRoutes.sendSms(call, false));
        server.route("api/v100/user_new/account/modifyPhone", MineRoutes::modifyPhone);
        // classes
        server.route("api/v100/user_new/student/group/list", MineRoutes::myClasses);
        server.route("api/v100/user_new/student/groupDetail", MineRoutes::classInfo);
        server.route("api/v100/user_new/school/list/groups", MineRoutes::adminClasses);
        server.route("api/v100/user_new/student/updateStudentGroupRelation", MineRoutes::joinClass);
        // messages
        server.openRoute("api/wireless/system/message/list", call -> withUser(call, MineRoutes::messageList));
        server.openRoute("api/wireless/system/message/removeAll", call -> withUser(call, MineRoutes::clearMessages));
        server.route("api/wireless/v353/student/fetch/unread/message/count", MineRoutes::unreadCount);
        server.route("api/wireless/v353/student/message/redirect/info", MineRoutes::redirectInfo);
        // maths formulas
        server.route("api/wireless/v351/study/fetch/formula/treeInfo", MineRoutes::formulaTree);
        server.route("api/wireless/v351/study/fetch/formula/content", MineRoutes::formula);
        // service points: last version, push client id and the counts a push makes the app fetch
        server.openRoute("api/wireless/v200/system/fetchLastVersion", MineRoutes::lastVersion);
        server.openRoute("media_api/tutorial/add_tuisong_clientid", call -> withUser(call, MineRoutes::bindPushClient));
        server.openRoute("api/wireless/v200/task/statistic", call -> withUser(call, MineRoutes::taskStatistic));
        server.openRoute("media_api/tutorial/get_new_msg", call -> withUser(call, MineRoutes::tutorUnread));
    }

    /** Runs an older-version route for the student its token names. */
    static StubServer.Reply withUser(StubServer.Call call, StubServer.Route route) {
        if (call.user == null) {
            call.user = call.store.userByLoginToken(call.header("HT-Login-Token"));
        }
        if (call.user == null) {
            call.user = call.store.userByLoginToken(call.str("loginToken"));
        }
        if (call.user == null) {
            return StubServer.Reply.fail(StubServer.TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return route.handle(call);
    }

    // ------------------------------------------------------------------ profile and settings

    /** The textbook of each subject the student studies (table study_materials), for the profile. */
    static List<Map<String, Object>> materials(Store store, Store.User user) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonObject row : store.rows("study_materials", "userId", user.userId)) {
            Map<String, Object> material = new LinkedHashMap<>();
            material.put("subjectCode", row.get("subjectCode").getAsInt());
            material.put("subjectName", row.get("subjectName").getAsString());
            material.put("materialName", row.get("materialName").getAsString());
            result.add(material);
        }
        return result;
    }

    /** Changes what the call names: the nickname or the avatar's file key. */
    private static StubServer.Reply modifyInfo(StubServer.Call call) {
        String nickname = call.str("nickname");
        String head = call.str("headImgId");
        if (nickname == null && head == null) {
            return StubServer.Reply.fail(1, "没有要修改的内容");
        }
        if (nickname != null) {
            if (nickname.trim().isEmpty() || nickname.length() > 8) {
                return StubServer.Reply.fail(2, "昵称为1到8个字");
            }
            call.user.nickName = nickname;
        }
        if (head != null) {
            call.user.headImgKey = head;
        }
        return StubServer.Reply.envelope(0, "修改成功", null);
    }

    /** Sets a new password after checking the current one. */
    private static StubServer.Reply modifyPassword(StubServer.Call call) {
        if (!call.user.password.equals(call.str("oldPassword"))) {
            return StubServer.Reply.fail(1, "当前密码错误");
        }
        String password = call.str("newPassword");
        if (password == null || password.length() < 6 || password.length() > 26) {
            return StubServer.Reply.fail(2, "密码为6到26位");
        }
        call.user.password = password;
        return StubServer.Reply.envelope(0, "密码修改成功，请重新登录", null);
    }

    /** Moves the account to a new phone: the login password and the code sent to the new phone. */
    private static StubServer.Reply modifyPhone(StubServer.Call call) {
        String phone = call.str("phone");
        if (!call.user.password.equals(call.str("password"))) {
            return StubServer.Reply.fail(1, "登录密码错误");
        }
        Store.User other = call.store.userByPhone(phone);
        if (other != null) {
            return StubServer.Reply.fail(2, other == call.user ? "新手机号与当前手机号相同" : "该手机号已绑定其他账号");
        }
        if (!call.store.checkSms(phone, call.str("smsCode"))) {
            return StubServer.Reply.fail(3, "验证码错误");
        }
        call.user.phone = phone;
        return StubServer.Reply.envelope(0, "手机号修改成功，请重新登录", null);
    }

    // ------------------------------------------------------------------ classes

    /** A group as the class list shows it. */
    private static Map<String, Object> groupInfo(Store store, long groupId, long schoolId, String name,
                                                 int classNo, int students) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("schoolId", schoolId);
        group.put("schoolName", schoolName(store, schoolId));
        group.put("groupId", groupId);
        group.put("groupName", name);
        group.put("adminGroupNo", classNo);
        group.put("groupTeacherCount", store.rows("class_teachers", "groupId", groupId).size());
        group.put("groupStudentCount", students);
        return group;
    }

    private static String schoolName(Store store, long schoolId) {
        for (JsonObject school : store.rows("schools", "schoolId", schoolId)) {
            return school.get("schoolName").getAsString();
        }
        return null;
    }

    private static JsonObject adminClass(Store store, long classId) {
        List<JsonObject> rows = store.rows("classes", "classId", classId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The students of an administrative class, as the Store holds them now. */
    private static List<Store.User> classmates(Store store, long classId) {
        List<Store.User> result = new ArrayList<>();
        for (JsonElement e : store.table("students")) {
            Store.User user = store.userById(e.getAsJsonObject().get("userId").getAsLong());
            if (user.classId == classId) {
                result.add(user);
            }
        }
        return result;
    }

    private static boolean isMember(JsonObject group, long userId) {
        for (JsonElement id : group.getAsJsonArray("memberIds")) {
            if (id.getAsLong() == userId) return true;
        }
        return false;
    }

    /** The student's classes: the administrative one, then teaching and private groups. */
    private static StubServer.Reply myClasses(StubServer.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        JsonObject admin = adminClass(call.store, call.user.classId);
        if (admin != null) {
            data.put("adminGroup", groupInfo(call.store, call.user.classId, admin.get("schoolId").getAsLong(),
                    admin.get("className").getAsString(), admin.get("classNumber").getAsInt(),
                    classmates(call.store, call.user.classId).size()));
        }
        List<Object> teach = new ArrayList<>();
        List<Object> own = new ArrayList<>();
        for (JsonElement e : call.store.table("class_groups")) {
            JsonObject group = e.getAsJsonObject();
            if (isMember(group, call.user.userId)) {
                Map<String, Object> info = groupInfo(call.store, group.get("groupId").getAsLong(),
                        group.get("schoolId").getAsLong(), group.get("groupName").getAsString(), 0,
                        group.getAsJsonArray("memberIds").size());
                (group.get("groupTypeCode").getAsInt() == 22 ? teach : own).add(info);
            }
        }
        data.put("newTeachGroupList", teach);
        data.put("privateGroupList", own);
        return StubServer.Reply.ok(data);
    }

    /** One class: its school, name and type, teachers and students. No groupId: the student's own class. */
    private static StubServer.Reply classInfo(StubServer.Call call) {
        long groupId = call.num("groupId") == 0 ? call.user.classId : call.num("groupId");
        Map<String, Object> group = new LinkedHashMap<>();
        List<Map<String, Object>> students = new ArrayList<>();
        JsonObject admin = adminClass(call.store, groupId);
        if (admin != null && call.user.classId == groupId) {
            group.put("schoolFullName", schoolName(call.store, admin.get("schoolId").getAsLong()));
            group.put("groupName", admin.get("className").getAsString());
            group.put("groupTypeCode", ADMIN_CLASS);
            for (Store.User user : classmates(call.store, groupId)) {
                students.add(student(user));
            }
        } else {
            JsonObject found = null;
            for (JsonObject row : call.store.rows("class_groups", "groupId", groupId)) {
                found = isMember(row, call.user.userId) ? row : null;
            }
            if (found == null) {
                return StubServer.Reply.fail(NOT_IN_CLASS, "你还没有加入这个班级");
            }
            group.put("schoolFullName", schoolName(call.store, found.get("schoolId").getAsLong()));
            group.put("groupName", found.get("groupName").getAsString());
            group.put("groupTypeCode", found.get("groupTypeCode").getAsInt());
            for (JsonElement id : found.getAsJsonArray("memberIds")) {
                students.add(student(call.store.userById(id.getAsLong())));
            }
        }
        List<Map<String, Object>> teachers = new ArrayList<>();
        for (JsonObject row : call.store.rows("class_teachers", "groupId", groupId)) {
            Map<String, Object> teacher = new LinkedHashMap<>();
            teacher.put("subjectName", row.get("subjectName").getAsString());
            teacher.put("subAccountName", row.get("teacherName").getAsString());
            teachers.add(teacher);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("group", group);
        data.put("teacherList", teachers);
        data.put("studentList", students);
        return StubServer.Reply.ok(data);
    }

    private static Map<String, Object> student(Store.User user) {
        Map<String, Object> student = new LinkedHashMap<>();
        student.put("subAccountName", user.name);
        student.put("headPortraitsKey", user.headImgKey);
        return student;
    }

    /** The administrative classes of the school and grade the call names. */
    private static StubServer.Reply adminClasses(StubServer.Call call) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonObject row : call.store.rows("classes", "schoolId", call.num("schoolId"))) {
            if (row.get("gradeCode").getAsLong() == call.num("gradeCode") && row.get("admin").getAsBoolean()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("groupId", row.get("classId").getAsLong());
                item.put("classNo", row.get("classNumber").getAsInt());
                result.add(item);
            }
        }
        return StubServer.Reply.ok(result);
    }

    /** Puts the student in an administrative class of the student's school and grade. */
    private static StubServer.Reply joinClass(StubServer.Call call) {
        JsonObject row = adminClass(call.store, call.num("groupId"));
        if (row == null || row.get("schoolId").getAsLong() != call.user.schoolId
                || row.get("gradeCode").getAsInt() != call.user.gradeCode) {
            return StubServer.Reply.fail(1, "不能加入这个班级");
        }
        call.user.classId = row.get("classId").getAsLong();
        call.user.classNumber = row.get("classNumber").getAsInt();
        return StubServer.Reply.envelope(0, "加入班级成功", null);
    }

    // ------------------------------------------------------------------ messages

    private static List<JsonObject> messagesOf(StubServer.Call call) {
        return call.store.rows("messages", "userId", call.user.userId);
    }

    /** The student's messages, newest first, as far as the page the call asks for. */
    private static StubServer.Reply messageList(StubServer.Call call) {
        List<JsonObject> rows = messagesOf(call);
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        int size = call.num("pageSize") > 0 ? (int) call.num("pageSize") : rows.size();
        int from = Math.max(0, (int) (call.num("pageNum") - 1)) * size;
        JsonArray result = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"msgId", "msgCode", "msgType", "msgTitle", "msgContent", "createTime", "hasRead"}) {
                item.add(field, row.get(field));
            }
            JsonObject extra = new JsonObject();
            extra.add("extraId", row.get("bid"));
            item.add("extraInfo", extra);
            result.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return StubServer.Reply.envelope(0, result.size() == 0 ? "暂无消息" : "成功", data);
    }

    private static StubServer.Reply clearMessages(StubServer.Call call) {
        JsonArray table = call.store.table("messages");
        synchronized (call.store) {
            for (int i = table.size() - 1; i >= 0; i--) {
                if (table.get(i).getAsJsonObject().get("userId").getAsLong() == call.user.userId) {
                    table.remove(i);
                }
            }
        }
        return StubServer.Reply.envelope(0, "消息已清空", null);
    }

    private static StubServer.Reply unreadCount(StubServer.Call call) {
        int unread = 0;
        for (JsonObject row : messagesOf(call)) {
            unread += row.get("hasRead").getAsBoolean() ? 0 : 1;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unreadMessageCount", unread);
        return StubServer.Reply.ok(data);
    }

    /** What a message points to; asking for it marks the message read. */
    private static StubServer.Reply redirectInfo(StubServer.Call call) {
        for (JsonObject row : messagesOf(call)) {
            if (row.get("msgId").getAsLong() == call.num("msgId")) {
                row.addProperty("hasRead", true);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("redirectType", row.get("redirectType").getAsInt());
                data.put("bid", row.get("bid").getAsLong());
                data.put("title", row.get("title").getAsString());
                data.put("extraInfo", row.get("usedTime").getAsInt());
                data.put("subjectCode", row.get("subjectCode").getAsInt());
                return StubServer.Reply.ok(data);
            }
        }
        return StubServer.Reply.fail(1, "消息不存在或已删除");
    }

    // ------------------------------------------------------------------ maths formulas

    private static Map<String, Object> node(StubServer.Call call, JsonObject row) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("nodeId", row.get("nodeId").getAsLong());
        node.put("nodeName", row.get("nodeName").getAsString());
        node.put("parentNodeId", row.get("parentNodeId").getAsLong());
        List<Object> children = new ArrayList<>();
        for (JsonObject child : call.store.rows("math_formulas", "parentNodeId", row.get("nodeId").getAsLong())) {
            children.add(node(call, child));
        }
        node.put("childNode", children);
        return node;
    }

    private static StubServer.Reply formulaTree(StubServer.Call call) {
        List<Object> roots = new ArrayList<>();
        for (JsonObject row : call.store.rows("math_formulas", "parentNodeId", 0)) {
            roots.add(node(call, row));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("treeNodes", roots);
        return StubServer.Reply.ok(data);
    }

    private static StubServer.Reply formula(StubServer.Call call) {
        for (JsonObject row : call.store.rows("math_formulas", "nodeId", call.num("nodeId"))) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", row.get("content"));
            return StubServer.Reply.ok(data);
        }
        return StubServer.Reply.fail(1, "公式不存在");
    }

    // ------------------------------------------------------------------ service points

    /** Compares dotted version names number by number. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * The newest release above the client's version (header HT-Client-Version), forced when any
     * release the client lacks is forced; newVersionInfo null when the client is up to date.
     */
    private static StubServer.Reply lastVersion(StubServer.Call call) {
        String client = call.header("HT-Client-Version");
        JsonObject newest = null;
        boolean force = false;
        for (JsonElement e : call.store.table("app_versions")) {
            JsonObject release = e.getAsJsonObject();
            if (client == null || compareVersions(release.get("version").getAsString(), client) > 0) {
                force |= release.get("force").getAsBoolean();
                if (newest == null || compareVersions(release.get("version").getAsString(),
                        newest.get("version").getAsString()) > 0) {
                    newest = release;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (newest != null) {
            JsonObject info = newest.deepCopy();
            info.addProperty("force", force);
            data.put("newVersionInfo", info);
        }
        return StubServer.Reply.ok(data);
    }

    /** Binds the device's push client id to the student (table push_clients). */
    private static StubServer.Reply bindPushClient(StubServer.Call call) {
        String clientId = call.str("clientId");
        if (clientId == null || clientId.isEmpty()) {
            return StubServer.Reply.fail(1, "clientId 为空");
        }
        JsonArray table = call.store.table("push_clients");
        synchronized (call.store) {
            for (int i = table.size() - 1; i >= 0; i--) {
                JsonObject row = table.get(i).getAsJsonObject();
                if (row.get("userId").getAsLong() == call.user.userId || row.get("clientId").getAsString().equals(clientId)) {
                    table.remove(i);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.user.userId);
            row.addProperty("clientId", clientId);
            row.addProperty("userType", call.num("userType"));
            table.add(row);
        }
        return StubServer.Reply.ok(null);
    }

    /**
     * The task counts a homework push makes the app fetch, from the student's unread messages:
     * per subject the unread homework and report messages, homeworkStatus "1" while a new homework
     * waits ("0" otherwise), practiceCount the homework messages already read. A student in no
     * class gets NOT_IN_CLASS.
     */
    private static StubServer.Reply taskStatistic(StubServer.Call call) {
        if (call.user.classId == 0) {
            return StubServer.Reply.fail(NOT_IN_CLASS, "你还没有加入班级");
        }
        Map<Integer, Integer> perSubject = new TreeMap<>();
        for (JsonElement e : call.store.table("subjects")) {
            perSubject.put(e.getAsJsonObject().get("subjectCode").getAsInt(), 0);
        }
        boolean pending = false;
        int done = 0;
        for (JsonObject row : messagesOf(call)) {
            int type = row.get("redirectType").getAsInt();
            if (type != TO_HOMEWORK && type != TO_REPORT) continue;
            if (row.get("hasRead").getAsBoolean()) {
                done += type == TO_HOMEWORK ? 1 : 0;
            } else {
                perSubject.merge(row.get("subjectCode").getAsInt(), 1, Integer::sum);
                pending |= type == TO_HOMEWORK;
            }
        }
        List<Map<String, Object>> newMessage = new ArrayList<>();
        for (JsonElement e : call.store.table("subjects")) {
            JsonObject subject = e.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("subjectCode", subject.get("subjectCode").getAsInt());
            item.put("subjectName", subject.get("subjectName").getAsString());
            item.put("count", perSubject.get(subject.get("subjectCode").getAsInt()));
            newMessage.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("homeworkStatus", pending ? "1" : "0");
        data.put("practiceCount", done);
        data.put("newMessage", newMessage);
        return StubServer.Reply.ok(data);
    }

    /** The student's unread tutorial messages. */
    private static StubServer.Reply tutorUnread(StubServer.Call call) {
        int unread = 0;
        for (JsonObject row : messagesOf(call)) {
            unread += row.get("redirectType").getAsInt() == TO_TUTORIAL && !row.get("hasRead").getAsBoolean() ? 1 : 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unreadtotal", unread);
        return StubServer.Reply.ok(data);
    }
}
