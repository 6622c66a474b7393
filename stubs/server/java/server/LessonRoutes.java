// Part of the back end stand-in (see BackEnd): the organisation's courses, their comments and shares, and course orders.
package server;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        backEnd.route("/course/queryCourseDetail", r -> {
            Map<String, Object> course = store.find("courses", "id", r.get("courseId", ""));
            return course == null ? BackEnd.fail("1", "课程不存在") : BackEnd.ok(course);
        });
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
        backEnd.route("/courseOrder/queryCourseOrdersForOrg", r -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : store.table("courseOrders")) {
                if (String.valueOf(order.get("orgId")).equals(r.get("orgId"))
                        && String.valueOf(order.get("status")).equals(r.get("status"))) orders.add(orderView(order));
            }
            return BackEnd.list(orders);
        });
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
            if (course != null && "imageCourseCarousel".equals(r.get("filePurpose"))) {
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("location", path);
                photos(course).add(photo);
            }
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
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", backEnd.newId());
        course.put("orgId", r.get("orgId"));
        course.put("name", r.get("name"));
        course.put("briefIntro", r.get("briefIntro", ""));
        course.put("fitPeople", r.get("fitPeople", ""));
        course.put("price", r.get("price"));
        course.put("preferentialPrice", r.get("preferentialPrice", ""));
        course.put(teacherField, r.get(teacherField));
        course.put("accessType", r.get("accessType", "1"));
        course.put("status", "1");
        course.put("buyCount", "0");
        course.put("shareCount", "0");
        course.put("avgScore", "0");
        course.put("photoList", new ArrayList<Map<String, Object>>());
        course.put("createTime", System.currentTimeMillis());
        store.table("courses").add(course);
        return BackEnd.ok(course);
    }

    /** The org's courses in the asked state ("1" on sale, "2" off sale), or all of them. */
    private List<Map<String, Object>> courses(BackEnd.Request r) {
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Map<String, Object> course : store.table("courses")) {
            if (String.valueOf(course.get("orgId")).equals(r.get("orgId"))
                    && (r.get("status") == null || r.get("status").equals(String.valueOf(course.get("status"))))) courses.add(course);
        }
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
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", backEnd.newId());
        order.put("orgId", course.get("orgId"));
        order.put("fkCourseId", course.get("id"));
        order.put("fkUserId", student.get("id"));
        order.put("status", NOT_STARTED);
        order.put("createTime", System.currentTimeMillis());
        order.put("contactName", student.get("nickName"));
        order.put("contactPhone", student.get("username"));
        store.table("courseOrders").add(order);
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

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> photos(Map<String, Object> course) {
        return (List<Map<String, Object>>) course.get("photoList");
    }
}
