// Part of the back end stand-in (see BackEnd): organisation activities and the need hall (requirements).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ActivityRoutes {
    private final BackEnd backEnd;
    private final Store store;

    ActivityRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
        backEnd.route("/orgActivity/addOrgActivity", this::addActivity);
        backEnd.route("/orgActivity/queryOrgActivityList", r -> {
            List<Map<String, Object>> items = store.where("orgActivities", "fkOrgId", r.get("orgId"));
            if (r.get("status") != null) items.removeIf(activity -> !r.get("status").equals(activity.get("status")));
            items.replaceAll(this::withShare);
            Collections.reverse(items);
            return BackEnd.list(items);
        });
        backEnd.route("/orgActivity/removeOrgActivity", r -> {
            Map<String, Object> activity = store.find("orgActivities", "id", r.get("activityId", ""));
            if (activity == null) return BackEnd.fail("1", "活动不存在");
            activity.put("status", "2");
            return BackEnd.fail("0", "活动已结束");
        });
        backEnd.route("/orgActivity/deleteOrgActivity", r -> {
            Map<String, Object> activity = store.find("orgActivities", "id", r.get("activityId", ""));
            if (activity == null) return BackEnd.fail("1", "活动不存在");
            store.table("orgActivities").remove(activity);
            return BackEnd.fail("0", "活动已删除");
        });
        backEnd.route("/orgActivity/getActivityDetailById", this::activityDetail);
        backEnd.route("/share/addShareCommon", this::addShare);

        backEnd.route("/requirement/queryRequirementGroup", r -> BackEnd.list(store.table("requirementGroups")));
        backEnd.route("/requirement/addRequirement", this::addRequirement);
        backEnd.route("/requirement/queryRequirementList", r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> requirement : store.table("requirements")) {
                if (r.get("groupId") != null && !r.get("groupId").equals(requirement.get("groupId"))) continue;
                items.add(withComments(requirement, false));
            }
            Collections.reverse(items);
            return BackEnd.list(BackEnd.page(items, r));
        });
        // Called by the need-hall detail page (assets/www/needhall/community-detail.html).
        backEnd.route("/requirement/getRequirementById", r -> {
            Map<String, Object> requirement = store.find("requirements", "id", r.get("id", ""));
            if (requirement == null) return BackEnd.fail("1", "需求不存在");
            return BackEnd.ok(withComments(requirement, true));
        });

        // the pictures of activities and requirements are tied to their record once AccountRoutes' /file/uploadFile has kept them
        backEnd.uploadListeners.add((r, path) -> {
            String owner = r.get("fkPurposeId", "");
            if ("imageOrgActivity".equals(r.get("filePurpose"))) {
                Map<String, Object> activity = store.find("orgActivities", "id", owner);
                if (activity != null) activity.put("photoUrl", path);
            } else if ("imageRequirementPhoto".equals(r.get("filePurpose"))) {
                Map<String, Object> requirement = store.find("requirements", "id", owner);
                if (requirement != null) BackEnd.photos(requirement).add(BackEnd.with("location", path));
            }
        });
    }

    private Object addActivity(BackEnd.Request r) {
        if (!store.orgs.containsKey(r.get("fkOrgId", ""))) return BackEnd.fail("1", "机构不存在");
        if (r.get("name", "").isEmpty()) return BackEnd.fail("2", "请输入活动名称");
        if (r.get("content", "").isEmpty()) return BackEnd.fail("3", "请输入活动内容");
        if (r.get("courseList", "").isEmpty()) return BackEnd.fail("4", "请至少选择一门相关课程");
        Map<String, Object> activity = backEnd.record("fkOrgId", r.get("fkOrgId"), "name", r.get("name"), "content", r.get("content"),
                "courseList", r.get("courseList"), "status", "1");
        store.table("orgActivities").add(activity);
        return BackEnd.ok(BackEnd.with("id", activity.get("id")));
    }

    /** An activity as the lists read it: with its share settings and how often it was shared. */
    private Map<String, Object> withShare(Map<String, Object> activity) {
        Map<String, Object> view = new LinkedHashMap<>(activity);
        Map<String, Object> share = store.find("shareCommons", "idValue", activity.get("id"));
        if (share != null) view.put("shareCommon", share);
        return view;
    }

    private Object activityDetail(BackEnd.Request r) {
        Map<String, Object> activity = store.find("orgActivities", "id", r.get("activityId", ""));
        if (activity == null) return BackEnd.fail("1", "活动不存在");
        Map<String, Object> data = new LinkedHashMap<>(activity);
        List<Object> courses = new ArrayList<>();
        for (String courseId : String.valueOf(activity.get("courseList")).split(",")) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("fkCourseId", courseId);
            entry.put("course", store.find("courses", "id", courseId));
            courses.add(entry);
        }
        data.put("courseList", courses);
        return BackEnd.ok(data);
    }

    /** A share commission for an activity (or course): an unpaid order the organisation then pays. */
    private Object addShare(BackEnd.Request r) {
        if (!store.orgs.containsKey(r.get("fkOrgId", ""))) return BackEnd.fail("1", "机构不存在");
        for (String field : new String[]{"shareIncome", "shareCount", "maxCount"}) {
            try {
                if (Double.parseDouble(r.get(field, "")) < 0) return BackEnd.fail("2", "请填写分享奖励");
            } catch (NumberFormatException e) {
                return BackEnd.fail("2", "请填写分享奖励");
            }
        }
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("id", backEnd.newId());
        for (String field : new String[]{"idValue", "shareType", "shareCount", "maxCount", "shareIncome", "fkOrgId"}) {
            share.put(field, r.get(field));
        }
        share.put("payStatus", "0");
        store.table("shareCommons").add(share);
        return BackEnd.ok(BackEnd.with("id", share.get("id")));
    }

    private Object addRequirement(BackEnd.Request r) {
        Map<String, Object> org = store.orgs.get(r.get("fkUserId", ""));
        if (org == null) return BackEnd.fail("1", "用户不存在");
        if (store.find("requirementGroups", "id", r.get("groupId", "")) == null) return BackEnd.fail("2", "请选择需求分类");
        Map<String, Object> requirement = backEnd.record("fkUserId", org.get("id"), "groupId", r.get("groupId"), "content", r.get("content", ""),
                "nickName", org.get("nickName"), "useHeaderPhoto", org.get("userPhotoHead"), "photoList", new ArrayList<>());
        store.table("requirements").add(requirement);
        return BackEnd.ok(BackEnd.with("id", requirement.get("id")));
    }

    /** A requirement with its number of replies, and the replies themselves when asked. */
    private Map<String, Object> withComments(Map<String, Object> requirement, boolean withList) {
        Map<String, Object> view = new LinkedHashMap<>(requirement);
        view.put("photoList", new ArrayList<>(BackEnd.photos(requirement)));
        List<Map<String, Object>> comments = store.where("requirementComments", "fkRequirementId", requirement.get("id"));
        view.put("commentCount", comments.size());
        if (withList) view.put("commentList", comments);
        return view;
    }
}
