// Part of the back end stand-in (see BackEnd): the organisation's courses, their comments and shares, and course orders.
package server;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class LessonRoutes {
    /** Course order states as the order tabs ask for them: not started, finished (checked in), closed. */
    static final String NOT_STARTED = "20";
    static final String FINISHED = "30";

    private final BackEnd backEnd;
    private final Store store;

    LessonRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
        backEnd.route("/course/addCourseAndTeachers", r -> addCourse(r, "teacherIds"));
        backEnd.route("/course/addCourse", r -> addCourse(r, "teacherId"));
        backEnd.route("/course/queryAllCoursesForOrg", r -> BackEnd.list(courses(r)));
        backEnd.route("/course/queryCoursesForOrg", r -> BackEnd.list(courses(r)));
        backEnd.route("/course/queryCourseDetail", r -> BackEnd.found(store.find("courses", "id", r.get("courseId", "")), "课程不存在"));
        backEnd.route("/course/updateCourseStatus", r -> {
            Map<String, Object> course = store.find("courses", "id", r.get("courseId", ""));
            if (course == null) return BackEnd.fail("1", "课程不存在");
            if (!"1".equals(r.get("status")) && !"2".equals(r.get("status"))) return BackEnd.fail("2", "状态错误");
            course.put("status", r.get("status"));
            return BackEnd.fail("0", "1".equals(r.get("status")) ? "上架成功" : "下架成功");
        });
        backEnd.route("/course/deleteCourseForOrg", r -> {
            Map<String, Object> course = store.find("courses", "id", r.get("courseId", ""));
            if (course == null) return BackEnd.fail("1", "课程不存在");
            store.table("courses").remove(course);
            return BackEnd.fail("0", "删除成功");
        });
        backEnd.route("/courseOrder/queryCourseOrdersForOrg", r -> BackEnd.list(store.where("courseOrders", "orgId", r.get("orgId")).stream()
                .filter(order -> String.valueOf(order.get("status")).equals(r.get("status"))).map(this::orderView).collect(Collectors.toList())));
        backEnd.route("/courseOrder/updateStatusCourseStarted", r -> {
            Map<String, Object> order = store.find("courseOrders", "id", r.get("orderId", ""));
            if (order == null) return BackEnd.fail("1", "订单不存在");
            if (!NOT_STARTED.equals(String.valueOf(order.get("status")))) return BackEnd.fail("2", "该订单已验证或已关闭");
            order.put("status", FINISHED);
            return BackEnd.fail("0", "验证成功");
        });
        backEnd.route("/user/queryUserForStudent", r -> {
            if (r.get("phone", "").isEmpty()) return BackEnd.fail("1", "请输入手机号");
            Map<String, Object> student = store.find("students", "username", r.get("phone"));
            if (student == null) return BackEnd.fail("2", "该手机号未注册为学员");
            Map<String, Object> view = new LinkedHashMap<>(student);
            view.put("phone", student.get("username"));
            return BackEnd.ok(view);
        });
        backEnd.route("/courseOrder/addOffOnline", this::addOffOnline);
        // a course's carousel pictures (filePurpose imageCourseCarousel) are added to it once AccountRoutes has kept them
        backEnd.uploadListeners.add((r, path) -> {
            Map<String, Object> course = store.find("courses", "id", r.get("fkPurposeId", ""));
            if (course != null && "imageCourseCarousel".equals(r.get("filePurpose"))) BackEnd.photos(course).add(BackEnd.with("location", path));
        });
    }

    /** Adds a course taught by the teacher(s) named in the form field teacherField (teacherId or teacherIds). */
    private Object addCourse(BackEnd.Request r, String teacherField) {
        if (r.get("name", "").isEmpty()) return BackEnd.fail("1", "请输入课程名称");
        if (r.get("price", "").isEmpty()) return BackEnd.fail("2", "请输入课程价格");
        if (r.get("orgId", "").isEmpty()) return BackEnd.fail("3", "机构不存在");
        if (r.get(teacherField, "").isEmpty()) return BackEnd.fail("4", "请至少指定一名教师");
        try {
            Double.parseDouble(r.get("price"));
        } catch (NumberFormatException e) {
            return BackEnd.fail("2", "课程价格格式错误");
        }
        Map<String, Object> course = backEnd.record("orgId", r.get("orgId"), "name", r.get("name"), "briefIntro", r.get("briefIntro", ""),
                "fitPeople", r.get("fitPeople", ""), "price", r.get("price"), "preferentialPrice", r.get("preferentialPrice", ""),
                teacherField, r.get(teacherField), "accessType", r.get("accessType", "1"), "status", "1", "buyCount", "0",
                "shareCount", "0", "avgScore", "0", "photoList", new ArrayList<Map<String, Object>>());
        store.table("courses").add(course);
        return BackEnd.ok(course);
    }

    /** The org's courses in the asked state ("1" on sale, "2" off sale), or all of them. */
    private List<Map<String, Object>> courses(BackEnd.Request r) {
        List<Map<String, Object>> courses = store.where("courses", "orgId", r.get("orgId"));
        if (r.get("status") != null) courses.removeIf(course -> !r.get("status").equals(String.valueOf(course.get("status"))));
        return courses;
    }

    private Object addOffOnline(BackEnd.Request r) {
        Map<String, Object> course = store.find("courses", "id", r.get("courseId", ""));
        if (course == null) return BackEnd.fail("1", "课程不存在");
        Map<String, Object> student = store.find("students", "id", r.get("userId", ""));
        if (student == null) return BackEnd.fail("2", "学员不存在");
        for (Map<String, Object> order : store.table("courseOrders")) {
            if (course.get("id").equals(order.get("fkCourseId")) && student.get("id").equals(order.get("fkUserId"))) {
                return BackEnd.fail("3", "该学员已在此课程中");
            }
        }
        store.table("courseOrders").add(backEnd.record("orgId", course.get("orgId"), "fkCourseId", course.get("id"), "fkUserId", student.get("id"),
                "status", NOT_STARTED, "contactName", student.get("nickName"), "contactPhone", student.get("username")));
        course.put("buyCount", String.valueOf(Integer.parseInt(String.valueOf(course.get("buyCount"))) + 1));
        return BackEnd.fail("0", "添加成功");
    }

    /** An order as the order lists read it: with its course (name, pictures) inside. */
    private Map<String, Object> orderView(Map<String, Object> order) {
        Map<String, Object> view = new LinkedHashMap<>(order);
        Map<String, Object> course = store.find("courses", "id", order.get("fkCourseId"));
        if (course != null) view.put("course", course);
        return view;
    }
}
