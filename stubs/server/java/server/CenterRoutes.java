// Part of the back end stand-in (see BackEnd): the centre tab: organisation profile, account, withdrawals, score, settings and feedback.
package server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CenterRoutes {
    private final BackEnd backEnd;
    private final Store store;

    CenterRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
        backEnd.route("/org/queryOrgDetailForManager", this::orgDetail);
        backEnd.route("/org/updateOrgManagerInfo", this::updateManager);
        backEnd.route("/org/addDetailIntroForOrg", this::addIntro);
        backEnd.route("/classify/queryOrgClassifyClassGroups", this::classGroups);
        backEnd.route("/classify/addOrgClassifyOrgClass", this::setOrgClasses);
        backEnd.route("/useraccount/queryUserAccount", this::account);
        backEnd.route("/useraccount/queryUserAccountDetails", r -> {
            List<Map<String, Object>> items = store.where("accountDetails", "fkUserId", r.get("fkUserId"));
            Collections.reverse(items);
            return BackEnd.list(items);
        });
        backEnd.route("/useraccount/queryTransferAccountsOrderListForAccept", r -> {
            List<Map<String, Object>> items = store.where("transferOrders", "fkAcceptId", r.get("fkAcceptId"));
            Collections.reverse(items);
            return BackEnd.list(BackEnd.page(items, r));
        });
        backEnd.route("/useraccount/addUserAccountCash2", this::withdraw);
        backEnd.route("/user/changePassword", r -> {
            Map<String, Object> org = store.orgByUserName(r.get("userName", ""));
            if (org == null) return BackEnd.fail("1", "用户不存在");
            if (!org.get("password").equals(r.get("oldPassword"))) return BackEnd.fail("2", "原密码错误");
            if (r.get("newPassword", "").isEmpty()) return BackEnd.fail("3", "新密码不能为空");
            org.put("password", r.get("newPassword"));
            return BackEnd.fail("0", "密码修改成功");
        });
        backEnd.route("/system/addFeedback", r -> {
            if (r.get("content", "").trim().isEmpty()) return BackEnd.fail("1", "反馈内容不能为空");
            store.table("feedbacks").add(backEnd.record("userId", r.get("userId"), "content", r.get("content")));
            return BackEnd.fail("0", "提交成功");
        });
    }

    /** The organisation as the centre screens read it: its profile under data, its manager under data.userBase. */
    private Object orgDetail(BackEnd.Request r) {
        Map<String, Object> org = store.orgs.get(r.get("orgId", ""));
        if (org == null) return BackEnd.fail("1", "机构不存在");
        org.putIfAbsent("recommendCode", "SKL" + org.get("id"));
        Map<String, Object> userBase = new LinkedHashMap<>();
        for (String key : new String[]{"id", "nickName", "phone", "age", "sex", "intro", "recommendCode"}) {
            userBase.put(key, org.get(key));
        }
        Object head = org.get("imageUserPhotoHead");
        userBase.put("userPhotoHead", head != null ? head : org.get("userPhotoHead"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("location", org.get("address"));
        for (String key : new String[]{"legalPersonName", "legalPersonIDCardPositive", "legalPersonIDCardOpposite", "businessLicense"}) {
            data.put(key, org.get(key));
        }
        data.put("userBase", userBase);
        return BackEnd.ok(data);
    }

    private Object updateManager(BackEnd.Request r) {
        Map<String, Object> org = store.orgs.get(r.get("orgId", ""));
        if (org == null) return BackEnd.fail("1", "机构不存在");
        if (r.get("nickName", "").isEmpty() || r.get("phone", "").isEmpty()) return BackEnd.fail("2", "姓名和手机号不能为空");
        for (String key : new String[]{"nickName", "sex", "phone", "age", "intro"}) {
            org.put(key, r.get(key));
        }
        return BackEnd.fail("0", "信息修改成功");
    }

    private Object addIntro(BackEnd.Request r) {
        if (!store.orgs.containsKey(r.get("fkOrgId", ""))) return BackEnd.fail("1", "机构不存在");
        if (r.get("content", "").isEmpty()) return BackEnd.fail("2", "简介内容不能为空");
        Map<String, Object> intro = new LinkedHashMap<>();
        intro.put("id", backEnd.newId());
        intro.put("fkOrgId", r.get("fkOrgId"));
        intro.put("content", r.get("content"));
        store.table("orgIntros").add(intro);
        return BackEnd.ok(intro);
    }

    /** The seed's service class groups, each class marked isHad "1" when the organisation offers it. */
    private Object classGroups(BackEnd.Request r) {
        if (!store.orgs.containsKey(r.get("orgId", ""))) return BackEnd.fail("1", "机构不存在");
        Set<String> had = orgClasses(r.get("orgId"));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> seedGroup : store.table("classifyGroups")) {
            Map<String, Object> group = new LinkedHashMap<>(seedGroup);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object o : (List<?>) seedGroup.get("list")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) o);
                item.put("isHad", had.contains(String.valueOf(item.get("id"))) ? "1" : "0");
                items.add(item);
            }
            group.put("list", items);
            groups.add(group);
        }
        return BackEnd.list(groups);
    }

    /** Sets the organisation's service classes to the ids sent (an empty id stands for none). */
    private Object setOrgClasses(BackEnd.Request r) {
        String orgId = r.get("orgId", "");
        if (!store.orgs.containsKey(orgId)) return BackEnd.fail("1", "机构不存在");
        List<Map<String, String>> sent;
        try {
            sent = BackEnd.GSON.fromJson(r.get("classIdListStr", "[]"), new TypeToken<List<Map<String, String>>>() {
            }.getType());
        } catch (RuntimeException e) {
            return BackEnd.fail("2", "服务列表格式有误");
        }
        Set<String> known = new LinkedHashSet<>();
        for (Map<String, Object> group : store.table("classifyGroups")) {
            for (Object o : (List<?>) group.get("list")) known.add(String.valueOf(((Map<?, ?>) o).get("id")));
        }
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, String> item : sent) {
            String id = item.get("id");
            if (id == null || id.isEmpty()) continue;
            if (!known.contains(id)) return BackEnd.fail("3", "服务不存在");
            ids.add(id);
        }
        store.table("orgClasses").removeIf(c -> orgId.equals(c.get("orgId")));
        for (String id : ids) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("orgId", orgId);
            c.put("classId", id);
            store.table("orgClasses").add(c);
        }
        return BackEnd.fail("0", "添加成功");
    }

    private Set<String> orgClasses(String orgId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> c : store.where("orgClasses", "orgId", orgId)) ids.add(String.valueOf(c.get("classId")));
        return ids;
    }

    /** The balance is what the account's movements add up to (type "1" in, any other out); points are kept on the organisation. */
    private double balance(String userId) {
        double sum = 0;
        for (Map<String, Object> d : store.where("accountDetails", "fkUserId", userId)) {
            double money = Double.parseDouble(String.valueOf(d.get("money")));
            sum += "1".equals(String.valueOf(d.get("type"))) ? money : -money;
        }
        return sum;
    }

    private Object account(BackEnd.Request r) {
        Map<String, Object> org = store.orgs.get(r.get("userId", ""));
        if (org == null) return BackEnd.fail("1", "用户不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", String.format("%.2f", balance(r.get("userId"))));
        Object integral = org.get("integral");
        data.put("integral", integral == null ? "0" : String.valueOf(integral));
        return BackEnd.ok(data);
    }

    private Object withdraw(BackEnd.Request r) {
        Map<String, Object> org = store.orgs.get(r.get("fkUserId", ""));
        if (org == null) return BackEnd.fail("1", "用户不存在");
        String code = r.get("validCode");
        if (!store.codeMatches((String) org.get("userName"), code) && !store.codeMatches((String) org.get("phone"), code)) {
            return BackEnd.fail("2", "验证码错误");
        }
        String cashType = r.get("cashType", "");
        String[] needed = "1".equals(cashType) ? new String[]{"userAliAccount", "bankName"}
                : "2".equals(cashType) ? new String[]{"bankCard", "bankType", "bankName", "bankAccount"} : null;
        if (needed == null) return BackEnd.fail("3", "提现方式有误");
        for (String key : needed) {
            if (r.get(key, "").isEmpty()) return BackEnd.fail("3", "提现信息不完整");
        }
        double money;
        try {
            money = Double.parseDouble(r.get("money", ""));
        } catch (NumberFormatException e) {
            return BackEnd.fail("4", "提现金额有误");
        }
        if (money <= 0) return BackEnd.fail("4", "提现金额有误");
        if (money > balance(r.get("fkUserId")) + 1e-9) return BackEnd.fail("5", "余额不足");
        Map<String, Object> apply = new LinkedHashMap<>(r.form);
        apply.put("id", backEnd.newId());
        apply.remove("validCode");
        store.table("cashApplies").add(apply);
        store.table("accountDetails").add(backEnd.record("fkUserId", r.get("fkUserId"), "note", "1".equals(cashType) ? "提现到支付宝" : "提现到银行卡",
                "type", "2", "money", String.format("%.2f", money)));
        return BackEnd.fail("0", "提现申请已提交");
    }
}
