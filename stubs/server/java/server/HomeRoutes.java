// Part of the back end stand-in (see BackEnd): the home tab: carousel, teachers, teaching results, push notices, system messages, enrolment and reports.
package server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class HomeRoutes {
    private final BackEnd backEnd;
    private final Store store;

    HomeRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
        // What only the platform or other parties create: ads, system messages, enrolment enquiries (seed file).
        backEnd.route("/system/queryCircleAds", r -> BackEnd.list(store.table("circleAds")));
        backEnd.route("/messageCenter/querySysMessageList", r -> BackEnd.list(BackEnd.page(store.table("sysMessages"), r)));
        backEnd.route("/cruitInfo/queryRecuitInfoByOrgId", r -> BackEnd.list(BackEnd.page(store.where("recruitInfos", "orgId", r.get("orgId")), r)));
        backEnd.route("/cruitInfo/getRecuitInfoById", r -> BackEnd.found(store.find("recruitInfos", "id", r.get("recuitId")), "报名信息不存在"));

        backEnd.route("/teacher/addTeacher", this::addTeacher);
        backEnd.route("/teacher/queryTeachersForOrg", r -> BackEnd.list(BackEnd.page(
                store.where("teachers", "orgId", r.get("orgId")).stream().map(this::teacherRow).collect(Collectors.toList()), r)));
        backEnd.route("/teacher/queryTeacherInfo", r -> {
            Map<String, Object> teacher = store.find("teachers", "id", r.get("teacherId"));
            if (teacher == null) return BackEnd.fail("1", "教师不存在");
            Map<String, Object> info = AccountRoutes.publicView(teacher);
            info.put("username", teacher.get("userName"));
            return BackEnd.ok(BackEnd.with("userInfoBase", info));
        });
        backEnd.route("/teacher/modifyTeacherInfo", this::modifyTeacher);
        backEnd.route("/course/queryCoursesForTeacher", this::coursesForTeacher);

        backEnd.route("/orgTeachResult/addOrgTeachResult", r -> {
            if (r.get("name", "").isEmpty()) return BackEnd.fail("1", "成果名称不能为空");
            Map<String, Object> result = backEnd.record("fkOrgId", r.get("fkOrgId"), "name", r.get("name"));
            result.put("items", new ArrayList<Map<String, Object>>());
            store.table("teachResults").add(result);
            return BackEnd.ok(BackEnd.with("id", result.get("id")));
        });
        backEnd.route("/orgTeachResult/addOrgTeachResultItem", r -> {
            Map<String, Object> result = store.find("teachResults", "id", r.get("fkResultId"));
            if (result == null) return BackEnd.fail("1", "成果不存在");
            Map<String, Object> item = backEnd.record("content", r.get("content"));
            items(result).add(item);
            return BackEnd.ok(BackEnd.with("id", item.get("id")));
        });
        backEnd.route("/orgTeachResult/queryOrgTeachResultListByOrgId", r -> BackEnd.list(BackEnd.page(store.where("teachResults", "fkOrgId", r.get("orgId")), r)));
        backEnd.route("/orgTeachResult/getOrgTeachResultById", r -> BackEnd.found(store.find("teachResults", "id", r.get("resultId")), "成果不存在"));
        backEnd.route("/orgTeachResult/updateOrgTeachResult", this::updateTeachResult);
        backEnd.route("/orgTeachResult/deleteOrgTeachResult", r -> {
            Map<String, Object> result = store.find("teachResults", "id", r.get("fkResultId"));
            if (result == null) return BackEnd.fail("1", "成果不存在");
            store.table("teachResults").remove(result);
            return BackEnd.fail("0", "删除成功");
        });

        backEnd.route("/messageCenter/sendOrgNotice", r -> {
            if (r.get("title", "").isEmpty()) return BackEnd.fail("1", "标题不能为空");
            Map<String, Object> notice = backEnd.record("orgId", r.get("fkOrgId"), "title", r.get("title"), "fkOrgNotice", r.get("fkOrgNotice"));
            notice.put("photoList", new ArrayList<Map<String, Object>>());
            store.table("orgNotices").add(0, notice);
            return BackEnd.ok(BackEnd.with("id", notice.get("id")));
        });
        backEnd.route("/messageCenter/queryOrgNoticeListForOrg", r -> BackEnd.list(BackEnd.page(store.where("orgNotices", "orgId", r.get("orgId")), r)));
        backEnd.route("/messageCenter/queryOrgNoticeDetail", r -> BackEnd.found(store.find("orgNotices", "id", r.get("noticeId")), "消息不存在"));

        // Reports, read from the courses, course orders, activities and shares other parts keep.
        backEnd.route("/courseOrder/queryStudentForOrg", r -> {
            List<Map<String, Object>> buyers = store.where("courseOrders", "fkCourseId", r.get("fkCourseId")).stream()
                    .map(this::buyerRow).collect(Collectors.toList());
            Map<String, Object> data = BackEnd.with("totalCount", String.valueOf(buyers.size()));
            data.put("iData", BackEnd.page(buyers, r));
            return BackEnd.ok(data);
        });
        backEnd.route("/courseOrder/getReportListOrg", r -> {
            if (!store.orgs.containsKey(r.get("orgId", ""))) return BackEnd.fail("1", "机构不存在");
            return BackEnd.list(store.where("courseOrders", "orgId", r.get("orgId")).stream()
                    .filter(o -> o.get("orderGuide") != null).collect(Collectors.toList()));
        });
        backEnd.route("/share/queryReportListForOrg", r -> {
            if (store.find("orgActivities", "id", r.get("idValue")) == null) return BackEnd.fail("1", "活动不存在");
            return BackEnd.list(BackEnd.page(store.where("shareReports", "idValue", r.get("idValue")), r));
        });

        // the home tab's pictures are tied to their record once AccountRoutes' /file/uploadFile has kept them
        backEnd.uploadListeners.add((r, path) -> attach(r.get("filePurpose", ""), r.get("fkPurposeId", ""), path));
    }

    private Object addTeacher(BackEnd.Request r) {
        for (String field : Arrays.asList("userName", "password", "nickName", "phone")) {
            if (r.get(field, "").isEmpty()) return BackEnd.fail("1", "教师信息不完整");
        }
        if (!store.orgs.containsKey(r.get("orgId", ""))) return BackEnd.fail("1", "机构不存在");
        if (store.find("teachers", "userName", r.get("userName")) != null || store.orgByUserName(r.get("userName")) != null) {
            return BackEnd.fail("2", "该账号已存在");
        }
        Map<String, Object> teacher = backEnd.record("orgId", r.get("orgId"), "userName", r.get("userName"), "password", r.get("password"),
                "nickName", r.get("nickName"), "phone", r.get("phone"), "sex", r.get("sex"), "age", r.get("age"), "intro", r.get("intro"));
        teacher.put("userPhotoHead", "");
        store.table("teachers").add(teacher);
        return BackEnd.ok(BackEnd.with("id", teacher.get("id")));
    }

    private Object modifyTeacher(BackEnd.Request r) {
        Map<String, Object> teacher = store.find("teachers", "id", r.get("teacherId"));
        if (teacher == null) return BackEnd.fail("1", "教师不存在");
        for (String field : Arrays.asList("password", "phone", "nickName", "sex", "intro", "age")) {
            if (r.get(field) != null) teacher.put(field, r.get(field));
        }
        return BackEnd.fail("0", "修改成功");
    }

    private Object coursesForTeacher(BackEnd.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> course : store.table("courses")) {
            if (teaches(course, r.get("teacherId", ""))) rows.add(BackEnd.with("course", course));
        }
        Map<String, Object> data = BackEnd.with("dataCount", String.valueOf(rows.size()));
        data.put("iData", BackEnd.page(rows, r));
        return BackEnd.ok(data);
    }

    private Object updateTeachResult(BackEnd.Request r) {
        Map<String, Object> result = store.find("teachResults", "id", r.get("fkResultId"));
        if (result == null) return BackEnd.fail("1", "成果不存在");
        if (r.get("name", "").isEmpty()) return BackEnd.fail("2", "成果名称不能为空");
        List<Map<String, String>> changes;
        try {
            changes = BackEnd.GSON.fromJson(r.get("itemList", "[]"), new TypeToken<List<Map<String, String>>>() {
            }.getType());
        } catch (RuntimeException e) {
            return BackEnd.fail("3", "itemList 格式错误");
        }
        result.put("name", r.get("name"));
        for (Map<String, String> change : changes) {
            for (Map<String, Object> item : items(result)) {
                if (String.valueOf(item.get("id")).equals(change.get("id"))) item.put("content", change.get("content"));
            }
        }
        return BackEnd.fail("0", "修改成功");
    }

    private void attach(String purpose, String id, String path) {
        Map<String, Object> target;
        switch (purpose) {
            case "imageUserPhotoHead":
                target = store.find("teachers", "id", id);
                if (target != null) target.put("userPhotoHead", path);
                break;
            case "imageOrgResult":
                target = store.find("teachResults", "id", id);
                if (target != null) target.put("headPhoto", path);
                break;
            case "imageOrgResultItem":
                for (Map<String, Object> result : store.table("teachResults")) {
                    for (Map<String, Object> item : items(result)) {
                        if (String.valueOf(item.get("id")).equals(id)) item.put("contentPhotoUrl", path);
                    }
                }
                break;
            case "imageMessageOrgNotice":
                target = store.find("orgNotices", "id", id);
                if (target != null) BackEnd.photos(target).add(BackEnd.with("location", path));
                break;
        }
    }

    /** A teacher as the teacher list reads it: the course count and the teacher's user info. */
    private Map<String, Object> teacherRow(Map<String, Object> teacher) {
        long courses = store.table("courses").stream().filter(c -> teaches(c, String.valueOf(teacher.get("id")))).count();
        Map<String, Object> row = BackEnd.with("fkUserId", teacher.get("id"));
        row.put("courseCount", String.valueOf(courses));
        row.put("userInfoBase", AccountRoutes.publicView(teacher));
        return row;
    }

    /** A course order as the report reads it: with the record kept for its student (fkUserId) as userInfoBase. */
    private Map<String, Object> buyerRow(Map<String, Object> order) {
        Map<String, Object> row = new LinkedHashMap<>(order);
        Map<String, Object> student = store.find("students", "id", order.get("fkUserId"));
        if (student != null) row.put("userInfoBase", AccountRoutes.publicView(student));
        return row;
    }

    /** A course is taught by a teacher named in its teacherId or its comma-separated teacherIds. */
    private static boolean teaches(Map<String, Object> course, String teacherId) {
        return teacherId.equals(String.valueOf(course.get("teacherId")))
                || Arrays.asList(String.valueOf(course.get("teacherIds")).split(",")).contains(teacherId);
    }

    private static List<Map<String, Object>> items(Map<String, Object> result) {
        return (List<Map<String, Object>>) result.get("items");
    }
}
