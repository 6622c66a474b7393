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
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> activity : store.table("orgActivities")) {
                if (!String.valueOf(activity.get("fkOrgId")).equals(r.get("orgId"))) continue;
                if (r.get("status") != null && !r.get("status").equals(activity.get("status"))) continue;
                items.add(withShare(activity));
            }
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
                if (requirement != null) {
                    Map<String, Object> photo = new LinkedHashMap<>();
                    photo.put("location", path);
                    photos(requirement).add(photo);
                }
            }
        });
    }

    private Object addActivity(BackEnd.Request r) {
        if (!store.orgs.containsKey(r.get("fkOrgId", ""))) return BackEnd.fail("1", "机构不存在");
        if (r.get("name", "").isEmpty()) return BackEnd.fail("2", "请输入活动名称");
        if (r.get("content", "").isEmpty()) return BackEnd.fail("3", "请输入活动内容");
        if (r.get("courseList", "").isEmpty()) return BackEnd.fail("4", "请至少选择一门相关课程");
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("id", backEnd.newId());
        activity.put("fkOrgId", r.get("fkOrgId"));
        activity.put("name", r.get("name"));
        activity.put("content", r.get("content"));
        activity.put("courseList", r.get("courseList"));
        activity.put("status", "1");
        activity.put("createTime", System.currentTimeMillis());
        store.table("orgActivities").add(activity);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", activity.get("id"));
        return BackEnd.ok(data);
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
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", share.get("id"));
        return BackEnd.ok(data);
    }

    private Object addRequirement(BackEnd.Request r) {
        Map<String, Object> org = store.orgs.get(r.get("fkUserId", ""));
        if (org == null) return BackEnd.fail("1", "用户不存在");
        if (store.find("requirementGroups", "id", r.get("groupId", "")) == null) return BackEnd.fail("2", "请选择需求分类");
        Map<String, Object> requirement = new LinkedHashMap<>();
        requirement.put("id", backEnd.newId());
        requirement.put("fkUserId", org.get("id"));
        requirement.put("groupId", r.get("groupId"));
        requirement.put("content", r.get("content", ""));
        requirement.put("nickName", org.get("nickName"));
        requirement.put("useHeaderPhoto", org.get("userPhotoHead"));
        requirement.put("createTime", System.currentTimeMillis());
        requirement.put("photoList", new ArrayList<>());
        store.table("requirements").add(requirement);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", requirement.get("id"));
        return BackEnd.ok(data);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> photos(Map<String, Object> requirement) {
        Object photos = requirement.get("photoList");
        if (!(photos instanceof List)) requirement.put("photoList", photos = new ArrayList<>());
        return (List<Object>) photos;
    }

    /** A requirement with its number of replies, and the replies themselves when asked. */
    private Map<String, Object> withComments(Map<String, Object> requirement, boolean withList) {
        Map<String, Object> view = new LinkedHashMap<>(requirement);
        view.put("photoList", new ArrayList<>(photos(requirement)));
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> comment : store.table("requirementComments")) {
            if (String.valueOf(requirement.get("id")).equals(String.valueOf(comment.get("fkRequirementId")))) {
                comments.add(comment);
            }
        }
        view.put("commentCount", comments.size());
        if (withList) view.put("commentList", comments);
        return view;
    }
}
