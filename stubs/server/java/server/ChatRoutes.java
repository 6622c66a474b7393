// Part of the back end stand-in (see BackEnd): chat groups, friends, friend requests and students.
// Tables: chatGroups {id, name, intro, chatGroupPhotoUrl, createUserId, fkCourseId, createTime},
// chatGroupMembers {id (the membership id), createTime, groupId, userId, roleInGroup "creator"|"administrators"|"member"},
// chatFriends {id, userId, friendUserId, createTime} (one record per pair), friendApplies {id, fromUserId,
// toUserId, messageContent, status "1" pending|"2" agreed|"3" refused, createTime}. From the seed file:
// students {id, nickName, username, sex, userPhotoHead, intro}, and chatConsults {id, studentId, orgId,
// createTime}, the students who asked an organisation (one without orgId asked every organisation).
package server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatRoutes {
    private final BackEnd backEnd;
    private final Store store;

    ChatRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
        backEnd.route("/chat/addChatGroups", this::addGroup);
        backEnd.route("/chat/queryMyChatGroupsForOrg", r -> {
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> group : store.table("chatGroups")) {
                if (member(group.get("id"), r.get("userId")) != null) groups.add(group);
            }
            return BackEnd.list(groups);
        });
        backEnd.route("/chat/queryChatGroupInfo", r -> BackEnd.found(store.find("chatGroups", "id", r.get("groupId")), "群组不存在"));
        backEnd.route("/chat/updateChatGroup", r -> {
            Map<String, Object> group = store.find("chatGroups", "id", r.get("groupId"));
            if (group == null) return BackEnd.fail("1", "群组不存在");
            if (r.get("name") != null) group.put("name", r.get("name"));
            if (r.get("intro") != null) group.put("intro", r.get("intro"));
            return BackEnd.fail("0", "修改成功");
        });
        backEnd.route("/chat/deleteChatGroup", r -> {
            Map<String, Object> group = store.find("chatGroups", "id", r.get("groupId"));
            if (group == null) return BackEnd.fail("1", "群组不存在");
            if (!String.valueOf(group.get("createUserId")).equals(r.get("userId"))) {
                return BackEnd.fail("2", "只有群主才能解散群组");
            }
            store.table("chatGroups").remove(group);
            store.table("chatGroupMembers").removeIf(m -> group.get("id").equals(m.get("groupId")));
            return BackEnd.fail("0", "群组已解散");
        });
        backEnd.route("/chat/queryMembersOfGroup", r -> {
            if (store.find("chatGroups", "id", r.get("groupId")) == null) return BackEnd.fail("1", "群组不存在");
            List<Object> members = new ArrayList<>();
            for (Map<String, Object> m : store.where("chatGroupMembers", "groupId", r.get("groupId"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", m.get("id"));
                item.put("roleInGroup", m.get("roleInGroup"));
                item.put("userInfoBase", user(m.get("userId")));
                members.add(item);
            }
            return BackEnd.list(members);
        });
        backEnd.route("/chat/addMembers", r -> {
            Map<String, Object> group = store.find("chatGroups", "id", r.get("groupId"));
            if (group == null) return BackEnd.fail("1", "群组不存在");
            List<String> ids = ids(r.get("userIdListStr"));
            if (ids.isEmpty()) return BackEnd.fail("2", "请选择要添加的成员");
            for (String id : ids) {
                if (user(id) == null) return BackEnd.fail("3", "用户不存在");
            }
            for (String id : ids) {
                if (member(group.get("id"), id) == null) join(group.get("id"), id, "member");
            }
            return BackEnd.fail("0", "添加成功");
        });
        backEnd.route("/chat/removeMembers", r -> {
            int removed = 0;
            for (String id : ids(r.get("memberIdListStr"))) {
                Map<String, Object> m = store.find("chatGroupMembers", "id", id);
                if (m != null && store.table("chatGroupMembers").remove(m)) removed++;
            }
            return removed == 0 ? BackEnd.fail("1", "该成员不在群组中") : BackEnd.fail("0", "移除成功");
        });
        backEnd.route("/chat/updateChatGroupAdmin", r -> {
            Map<String, Object> group = store.find("chatGroups", "id", r.get("groupId"));
            if (group == null) return BackEnd.fail("1", "群组不存在");
            List<String> ids = ids(r.get("userId"));
            if (ids.isEmpty()) return BackEnd.fail("2", "请选择管理员");
            for (Map<String, Object> m : store.table("chatGroupMembers")) {
                if (group.get("id").equals(m.get("groupId")) && "administrators".equals(m.get("roleInGroup"))) {
                    m.put("roleInGroup", "member");
                }
            }
            for (String id : ids) {
                Map<String, Object> m = member(group.get("id"), id);
                if (m == null) join(group.get("id"), id, "administrators");
                else if (!"creator".equals(m.get("roleInGroup"))) m.put("roleInGroup", "administrators");
            }
            return BackEnd.fail("0", "设置成功");
        });
        backEnd.route("/chat/queryOtherStudents", r -> {
            if (store.find("chatGroups", "id", r.get("groupId")) == null) return BackEnd.fail("1", "群组不存在");
            List<Object> students = new ArrayList<>();
            for (Map<String, Object> student : store.table("students")) {
                if (member(r.get("groupId"), student.get("id")) == null) students.add(user(student.get("id")));
            }
            return BackEnd.list(BackEnd.page(students, r));
        });
        backEnd.route("/chat/queryMyFriends", this::friends);
        backEnd.route("/chat/queryFriendInfo", r -> {
            Map<String, Object> user = user(r.get("friendUserId"));
            if (user == null) return BackEnd.ok(null);
            Map<String, Object> data = new LinkedHashMap<>(user);
            Map<String, Object> friend = friendship(r.get("userId"), r.get("friendUserId"));
            data.put("isFriend", friend == null ? "1" : "2");
            if (friend != null) data.put("chatFriend", friend);
            return BackEnd.ok(data);
        });
        backEnd.route("/chat/deleteChatFriend", r -> {
            Map<String, Object> friend = store.find("chatFriends", "id", r.get("chatFriendId"));
            if (friend == null) return BackEnd.fail("1", "好友不存在");
            store.table("chatFriends").remove(friend);
            return BackEnd.fail("0", "好友已删除");
        });
        backEnd.route("/messageCenter/sendMakeFriendApply", this::sendApply);
        backEnd.route("/messageCenter/queryMakeFriendApplyList", r -> {
            List<Map<String, Object>> applies = store.where("friendApplies", "toUserId", r.get("myUserBaseId"));
            Collections.reverse(applies);
            return BackEnd.list(applies);
        });
        backEnd.route("/messageCenter/resolveMakeFriendApply", r -> {
            Map<String, Object> apply = store.find("friendApplies", "id", r.get("makeFriendApplyId"));
            String result = r.get("result", "");
            if (apply == null) return BackEnd.fail("1", "好友申请不存在");
            if (!"1".equals(apply.get("status"))) return BackEnd.fail("2", "该申请已处理");
            if (!"2".equals(result) && !"3".equals(result)) return BackEnd.fail("3", "处理结果有误");
            apply.put("status", result);
            if ("2".equals(result) && friendship(apply.get("fromUserId"), apply.get("toUserId")) == null) {
                befriend(apply.get("fromUserId"), apply.get("toUserId"));
            }
            return BackEnd.fail("0", "2".equals(result) ? "已同意" : "已拒绝");
        });
        backEnd.route("/user/searchUser", r -> {
            String keyword = r.get("keyword", "");
            if (keyword.isEmpty()) return BackEnd.fail("1", "请输入搜索内容");
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> org : store.orgs.values()) users.add(user(org.get("id")));
            for (Map<String, Object> student : store.table("students")) users.add(user(student.get("id")));
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> user : users) {
                if (String.valueOf(user.get("nickName")).contains(keyword)
                        || String.valueOf(user.get("username")).contains(keyword)) found.add(user);
            }
            return BackEnd.list(BackEnd.page(found, r));
        });
        // A group picture (filePurpose imageChatPhoto) goes through the account part's upload; the path
        // it answers with (as msg) becomes the group's picture.
        backEnd.uploadListeners.add((r, path) -> {
            Map<String, Object> group = store.find("chatGroups", "id", r.get("fkPurposeId"));
            if ("imageChatPhoto".equals(r.get("filePurpose")) && group != null) group.put("chatGroupPhotoUrl", path);
        });
    }

    private Object addGroup(BackEnd.Request r) {
        if (r.get("name", "").isEmpty()) return BackEnd.fail("1", "群名称不能为空");
        if (!store.orgs.containsKey(r.get("createUserId", ""))) return BackEnd.fail("2", "用户不存在");
        Map<String, Object> group = backEnd.record("name", r.get("name"), "intro", r.get("intro", ""), "chatGroupPhotoUrl", "",
                "createUserId", r.get("createUserId"), "fkCourseId", r.get("fkCourseId"));
        store.table("chatGroups").add(group);
        join(group.get("id"), r.get("createUserId"), "creator");
        for (String id : ids(r.get("administratorsId"))) {
            if (member(group.get("id"), id) == null) join(group.get("id"), id, "administrators");
        }
        return BackEnd.ok(group);
    }

    /** type "1": the user's friends; no type: the students who asked the organisation. */
    private Object friends(BackEnd.Request r) {
        String me = r.get("userId", "");
        List<Object> items = new ArrayList<>();
        if ("1".equals(r.get("type"))) {
            for (Map<String, Object> friend : store.table("chatFriends")) {
                Object other = me.equals(friend.get("userId")) ? friend.get("friendUserId")
                        : me.equals(friend.get("friendUserId")) ? friend.get("userId") : null;
                if (other != null) items.add(item(friend, other));
            }
        } else {
            for (Map<String, Object> consult : store.table("chatConsults")) {
                Object org = consult.get("orgId");
                if (org == null || me.equals(org)) items.add(item(consult, consult.get("studentId")));
            }
        }
        return BackEnd.list(items);
    }

    private Object sendApply(BackEnd.Request r) {
        String from = r.get("fromUserId", "");
        String to = r.get("toUserId", "");
        Map<String, Object> sender = user(from);
        if (sender == null || user(to) == null) return BackEnd.fail("1", "用户不存在");
        if (from.equals(to)) return BackEnd.fail("2", "不能添加自己为好友");
        if (friendship(from, to) != null) return BackEnd.fail("3", "你们已经是好友了");
        if (r.get("content", "").isEmpty()) return BackEnd.fail("4", "请输入内容");
        store.table("friendApplies").add(backEnd.record("fromUserId", from, "toUserId", to,
                "messageContent", sender.get("nickName") + "请求添加您为好友: " + r.get("content"), "status", "1"));
        return BackEnd.fail("0", "好友申请已发送");
    }

    private Map<String, Object> item(Map<String, Object> record, Object userId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", record.get("id"));
        item.put("createTime", record.get("createTime"));
        item.put("userInfoBase", user(userId));
        return item;
    }

    /** A user (organisation, student or teacher) as the chat beans read it, or null. */
    private Map<String, Object> user(Object id) {
        String key = String.valueOf(id);
        Map<String, Object> found = store.orgs.get(key);
        String roleType = "org";
        if (found == null) {
            found = store.find("students", "id", key);
            roleType = "student";
        }
        if (found == null) {
            found = store.find("teachers", "id", key);
            roleType = "teacher";
        }
        if (found == null) return null;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", key);
        user.put("nickName", found.get("nickName"));
        user.put("username", found.containsKey("username") ? found.get("username") : found.get("userName"));
        user.put("sex", found.get("sex"));
        user.put("userPhotoHead", found.get("userPhotoHead"));
        user.put("intro", found.get("intro"));
        user.put("roleType", roleType);
        return user;
    }

    private Map<String, Object> member(Object groupId, Object userId) {
        for (Map<String, Object> m : store.table("chatGroupMembers")) {
            if (m.get("groupId").equals(String.valueOf(groupId)) && m.get("userId").equals(String.valueOf(userId))) return m;
        }
        return null;
    }

    private void join(Object groupId, Object userId, String role) {
        store.table("chatGroupMembers").add(backEnd.record("groupId", String.valueOf(groupId), "userId", String.valueOf(userId), "roleInGroup", role));
    }

    private Map<String, Object> friendship(Object a, Object b) {
        for (Map<String, Object> f : store.table("chatFriends")) {
            if (f.get("userId").equals(a) && f.get("friendUserId").equals(b)
                    || f.get("userId").equals(b) && f.get("friendUserId").equals(a)) return f;
        }
        return null;
    }

    private void befriend(Object a, Object b) {
        store.table("chatFriends").add(backEnd.record("userId", a, "friendUserId", b));
    }

    /** The ids of a list field sent as [{"id":".."},..]; empty when the field is missing or not such a list. */
    private static List<String> ids(String json) {
        List<String> ids = new ArrayList<>();
        if (json == null || json.isEmpty()) return ids;
        try {
            List<Map<String, Object>> items = BackEnd.GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            for (Map<String, Object> item : items) {
                if (item.get("id") != null && !"".equals(item.get("id"))) ids.add(String.valueOf(item.get("id")));
            }
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
        return ids;
    }
}
