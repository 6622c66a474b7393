// Part of the back end stand-in (see BackEnd): online education: video courses, stores, comments, video orders, download folders and VIP.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class VideoRoutes {
    private final BackEnd backEnd;
    private final Store store;

    VideoRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
        // Each seed course's file (video, audio or document) is served back from its videoUrl.
        for (Map<String, Object> course : store.table("videoCourses")) {
            String url = (String) course.get("videoUrl");
            store.files.put(url, new BackEnd.Upload(url.substring(url.lastIndexOf('/') + 1),
                    ("course file of " + course.get("name")).getBytes(StandardCharsets.UTF_8)));
        }
        backEnd.route("/videoCourse/queryVideoCourseByConditions", this::courses);
        backEnd.route("/videoCourse/queryVideoCourseGroup", r -> BackEnd.list(store.table("videoCourseGroups")));
        backEnd.route("/videoCourse/queryOnlineEduAd", r -> BackEnd.ok(store.table("onlineEduAds").get(0).get("photoUrl")));
        backEnd.route("/videoCourse/queryVideoStore", r -> {
            Map<String, Object> shop = store.find("videoStores", "id", r.get("videoStoreId", ""));
            if (shop == null) return BackEnd.fail("1", "店铺不存在");
            Map<String, Object> userBase = new LinkedHashMap<>();
            for (String key : new String[]{"id", "nickName", "userPhotoHead", "intro"}) userBase.put(key, shop.get(key));
            Map<String, Object> data = BackEnd.with("userBase", userBase);
            // The store's score is the mean of its courses' scores.
            data.put("avgSroce", String.format(Locale.ROOT, "%.1f", store.where("videoCourses", "fkVideoStoreId", shop.get("id"))
                    .stream().mapToDouble(c -> number(c.get("avgScore"))).average().orElse(0)));
            return BackEnd.ok(data);
        });
        backEnd.route("/videoCourse/queryVideoCourseDetail", this::detail);
        backEnd.route("/videoCourse/queryCourseComments", r -> BackEnd.list(BackEnd.page(
                store.where("videoComments", "videoCourseId", r.get("videoCourseId", r.get("courseId"))), r)));
        backEnd.route("/videoCourse/addCourseComment", r -> {
            if (r.get("videoCourseId", "").isEmpty()) return BackEnd.fail("1", "课程不存在");
            if (r.get("content", "").isEmpty()) return BackEnd.fail("2", "请填写评价内容");
            store.table("videoComments").add(backEnd.record("videoCourseId", r.get("videoCourseId"), "userId", r.get("userId"),
                    "content", r.get("content"), "score", r.get("score")));
            return BackEnd.fail("0", "评价成功");
        });
        backEnd.route("/videoCourse/playVideoCourse", r -> use(r, "1"));
        backEnd.route("/videoCourse/downloadVideoCourse", r -> use(r, "3"));
        backEnd.route("/videoCourse/submitVideoOrder", this::submitOrder);
        backEnd.route("/videoCourse/useCourseCouponCode", this::useCoupon);
        backEnd.route("/videoCourse/queryDownloadDirList", r -> BackEnd.list(store.where("downloadDirs", "userId", r.get("userId", ""))));
        backEnd.route("/videoCourse/addDownloadDir", r -> {
            String userId = r.get("userid", "");
            String name = r.get("groupName", "");
            if (userId.isEmpty()) return BackEnd.fail("1", "用户不存在");
            if (name.isEmpty()) return BackEnd.fail("2", "目录名称不能为空");
            for (Map<String, Object> dir : store.where("downloadDirs", "userId", userId)) {
                if (name.equals(dir.get("name"))) return BackEnd.fail("3", "该目录已存在");
            }
            Map<String, Object> dir = backEnd.record("userId", userId, "name", name);
            store.table("downloadDirs").add(dir);
            return BackEnd.ok(dir.get("id"));
        });
        backEnd.route("/videoCourse/queryMyVideoVipInfo", r -> {
            Map<String, Object> vip = store.find("videoVips", "fkUserId", r.get("fkUserId", ""));
            if (vip == null) return BackEnd.fail("1", "您还不是视频会员");
            Map<String, Object> data = new LinkedHashMap<>(vip);
            data.put("isVip", isVip(vip) ? "1" : "2");
            return BackEnd.ok(data);
        });
        backEnd.route("/videoCourse/submitVideoVipOrderShowAdd", r -> BackEnd.list(store.table("vipPrices")));
        backEnd.route("/videoCourse/submitVideoVipOrder", r -> {
            Map<String, Object> price = store.find("vipPrices", "id", r.get("vipPriceId", ""));
            if (price == null) return BackEnd.fail("1", "会员价格不存在");
            if (r.get("fkUserId", "").isEmpty()) return BackEnd.fail("2", "用户不存在");
            Map<String, Object> order = backEnd.record("fkUserId", r.get("fkUserId"), "vipPriceId", price.get("id"),
                    "payPrice", price.get("price"), "status", "1");
            store.table("videoVipOrders").add(order);
            return BackEnd.ok(order);
        });
    }

    /** The course list: filtered by the fields the app sends, sorted (sellCount, price or score; DESC unless ASC), paged. */
    private Object courses(BackEnd.Request r) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> c : store.table("videoCourses")) {
            if (!matches(r, "hotLevel", c, "hotLevel") || !matches(r, "groupId", c, "groupId")
                    || !matches(r, "classifyId", c, "classifyId") || !matches(r, "status", c, "status")
                    || !matches(r, "videoStoreId", c, "fkVideoStoreId") || !matches(r, "teachingType", c, "teachingType")
                    || !((String) c.get("name")).contains(r.get("name", ""))) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[]{"id", "fkVideoStoreId", "name", "photoUrl", "status", "price", "sellCount", "avgScore", "teachingType"}) {
                item.put(key, c.get(key));
            }
            items.add(item);
        }
        String sort = r.get("sort", "");
        if (!sort.isEmpty()) {
            String field = "score".equals(sort) ? "avgScore" : sort;
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(c -> number(c.get(field)));
            items.sort("ASC".equals(r.get("sortType")) ? order : order.reversed());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalCount", String.valueOf(items.size()));
        data.put("iData", BackEnd.page(items, r));
        return BackEnd.ok(data);
    }

    private Object detail(BackEnd.Request r) {
        Map<String, Object> course = store.find("videoCourses", "id", r.get("videoCourseId", ""));
        if (course == null) return BackEnd.fail("1", "课程不存在");
        Map<String, Object> shop = store.find("videoStores", "id", course.get("fkVideoStoreId"));
        Map<String, Object> data = new LinkedHashMap<>(course);
        data.put("orgName", shop.get("nickName"));
        data.put("orgIntro", shop.get("intro"));
        data.put("orgPhotoUrl", shop.get("photoUrl"));
        data.put("isBuy", bought(r.get("userId", ""), course) ? "2" : "1");
        data.put("isClassOK", isVip(store.find("videoVips", "fkUserId", r.get("userId", ""))) ? 2 : 1);
        return BackEnd.ok(data);
    }

    /** Play (condition "1") or download ("3"): free courses, bought ones and VIP members only; downloads are kept. */
    private Object use(BackEnd.Request r, String condition) {
        String userId = r.get("fkUserId", "");
        Map<String, Object> course = store.find("videoCourses", "id", r.get("videoCourseId", ""));
        if (course == null) return BackEnd.fail("1", "课程不存在");
        if (!"1".equals(course.get("status")) && !bought(userId, course) && !isVip(store.find("videoVips", "fkUserId", userId))
                && store.where("myVideos", "fkUserId", userId).stream().noneMatch(v -> "2".equals(v.get("condition"))
                && course.get("id").equals(((Map<?, ?>) v.get("videoCourse")).get("id")))) {
            return BackEnd.fail("2", "请先购买该课程");
        }
        Map<String, Object> use = backEnd.record("fkUserId", userId, "videoCourseId", course.get("id"));
        if (r.get("dirName") != null) {
            Map<String, Object> dir = store.find("downloadDirs", "id", r.get("dirName"));
            if (dir == null || !userId.equals(dir.get("userId"))) return BackEnd.fail("3", "下载目录不存在");
            use.put("dirId", dir.get("id"));
        }
        if ("3".equals(condition)) store.table("videoDownloads").add(use);
        // what the organisation watched or downloaded shows among its videos ("1" watched, "3" downloaded)
        store.table("myVideos").add(backEnd.record("fkUserId", userId, "condition", condition, "dirName", r.get("dirName"),
                "videoCourse", course));
        return BackEnd.fail("0", "成功");
    }

    private Object submitOrder(BackEnd.Request r) {
        String userId = r.get("fkUserId", "");
        Map<String, Object> course = store.find("videoCourses", "id", r.get("fkVideoCourseId", ""));
        if (course == null) return BackEnd.fail("1", "课程不存在");
        if (userId.isEmpty()) return BackEnd.fail("2", "用户不存在");
        if (bought(userId, course)) return BackEnd.fail("3", "您已购买该课程");
        if (number(r.get("payPrice")) != number(course.get("price"))) return BackEnd.fail("4", "价格有误");
        Map<String, Object> order = backEnd.record("fkUserId", userId, "fkVideoCourseId", course.get("id"),
                "fkVideoStoreId", course.get("fkVideoStoreId"), "payPrice", course.get("price"), "status", "1");
        store.table("videoOrders").add(order);
        return BackEnd.ok(order);
    }

    /** A coupon code buys its course (or any course, when it names none) once. */
    private Object useCoupon(BackEnd.Request r) {
        Map<String, Object> coupon = store.find("videoCouponCodes", "code", r.get("couponCode", ""));
        Map<String, Object> course = store.find("videoCourses", "id", r.get("courseId", ""));
        if (course == null) return BackEnd.fail("1", "课程不存在");
        if (coupon == null || (coupon.get("videoCourseId") != null && !coupon.get("videoCourseId").equals(course.get("id")))) {
            return BackEnd.fail("2", "优惠码无效");
        }
        if (coupon.get("usedBy") != null) return BackEnd.fail("3", "优惠码已使用");
        coupon.put("usedBy", r.get("userId"));
        store.table("videoOrders").add(backEnd.record("fkUserId", r.get("userId"), "fkVideoCourseId", course.get("id"),
                "fkVideoStoreId", course.get("fkVideoStoreId"), "payPrice", "0", "couponCode", coupon.get("code"), "status", "2"));
        return BackEnd.ok(true);
    }

    private boolean bought(String userId, Map<String, Object> course) {
        for (Map<String, Object> order : store.where("videoOrders", "fkUserId", userId)) {
            if (course.get("id").equals(order.get("fkVideoCourseId")) && "2".equals(order.get("status"))) return true;
        }
        return false;
    }

    private static boolean isVip(Map<String, Object> vip) {
        return vip != null && number(vip.get("expireTime")) > System.currentTimeMillis();
    }

    private static boolean matches(BackEnd.Request r, String field, Map<String, Object> record, String key) {
        String wanted = r.get(field);
        return wanted == null || number(wanted) == number(record.get(key)) && wanted.matches("-?[0-9.]+")
                || wanted.equals(String.valueOf(record.get(key)));
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
