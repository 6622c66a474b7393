// Part of the back end stand-in (see BackEnd): goods orders, the shop and my videos.
// Goods orders, bought and watched videos come from sellers and buyers outside the app: the seed file's
// sampleGoodsOrders and sampleMyVideos are handed to each organisation as its own the first time it asks.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class OrderRoutes {
    private final BackEnd backEnd;
    private final Store store;
    private final Set<String> ordersGiven = ConcurrentHashMap.newKeySet();
    private final Set<String> videosGiven = ConcurrentHashMap.newKeySet();

    OrderRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
        for (Map<String, Object> video : store.seed("sampleMyVideos")) {
            String url = (String) course(video).get("videoUrl");
            store.files.putIfAbsent(url, new BackEnd.Upload(url, "video".getBytes(StandardCharsets.UTF_8)));
        }
        backEnd.route("/order/queryOrderListByCondition", this::orderList);
        backEnd.route("/order/queryOrderDetail", r -> {
            Map<String, Object> order = store.find("goodsOrders", "id", r.get("orderId", ""));
            return order == null ? BackEnd.fail("1", "订单不存在") : BackEnd.ok(order);
        });
        backEnd.route("/order/deleteOrder", r -> {
            Map<String, Object> order = store.find("goodsOrders", "id", r.get("orderId", ""));
            if (order == null) return BackEnd.fail("1", "订单不存在");
            store.table("goodsOrders").remove(order);
            return BackEnd.fail("0", "删除成功");
        });
        backEnd.route("/order/confirmReceive", r -> move(r.get("orderId", ""), "20", "40", "确认收货成功"));
        backEnd.route("/order/setOrderComment", r -> move(r.get("orderId", ""), "40", "50", "评论成功"));
        backEnd.route("/order/applyReturnGood", r -> {
            if (r.get("refundReason", "").isEmpty()) return BackEnd.fail("3", "请输入退货原因");
            Map<String, Object> order = store.find("goodsOrders", "id", r.get("orderId", ""));
            if (order != null && "40".equals(order.get("status"))) order.put("refundReason", r.get("refundReason"));
            return move(r.get("orderId", ""), "40", "1000", "退货申请已提交");
        });
        backEnd.route("/good/addGoodComment", r -> {
            if (r.get("storeGoodBaseId", "").isEmpty()) return BackEnd.fail("1", "商品不存在");
            if (r.get("content", "").isEmpty()) return BackEnd.fail("2", "请填写评价内容");
            store.table("goodComments").add(comment(r, "storeGoodBaseId"));
            return BackEnd.fail("0", "评价成功");
        });
        backEnd.route("/wechatPay/payOrder", r -> {
            if (r.get("orderId", "").isEmpty()) return BackEnd.fail("1", "订单不存在");
            Map<String, Object> order = store.find("goodsOrders", "id", r.get("orderId"));
            if (order != null && !"10".equals(order.get("status"))) return BackEnd.fail("2", "订单不是待付款状态");
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appId", "wx-stand-in");
            pay.put("partnerId", "stand-in");
            pay.put("prepayId", "prepay" + backEnd.newId());
            pay.put("nonceStr", backEnd.newId());
            pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("package", "Sign=WXPay");
            pay.put("sign", "stand-in");
            return BackEnd.ok(pay);
        });
        backEnd.route("/good/queryGoodListByCondition", r -> BackEnd.list(BackEnd.page(store.table("goods"), r)));
        backEnd.route("/good/queryGoodDetail", r -> {
            Map<String, Object> good = store.find("goods", "id", r.get("storeGoodBaseId", ""));
            return good == null ? BackEnd.fail("1", "商品不存在") : BackEnd.ok(good);
        });
        backEnd.route("/videoCourse/queryMyVideosByCondition", this::myVideos);
        backEnd.route("/videoCourse/removeWatchVideoCourse", r -> removeVideo(r.get("videoUserId", ""), "1"));
        backEnd.route("/videoCourse/removeDownloadVideoCourse", r -> removeVideo(r.get("videoUserId", ""), "3"));
        backEnd.route("/videoCourse/addCourseComment", r -> {
            if (r.get("videoCourseId", "").isEmpty()) return BackEnd.fail("1", "课程不存在");
            if (r.get("content", "").isEmpty()) return BackEnd.fail("2", "请填写评价内容");
            store.table("videoComments").add(comment(r, "videoCourseId"));
            return BackEnd.fail("0", "评价成功");
        });
    }

    private synchronized Object orderList(BackEnd.Request r) {
        String userId = r.get("userId", "");
        if (userId.isEmpty()) return BackEnd.fail("1", "用户不存在");
        if (ordersGiven.add(userId)) {
            for (Map<String, Object> order : store.seed("sampleGoodsOrders")) {
                order.put("id", backEnd.newId());
                order.put("userId", userId);
                order.put("createTime", System.currentTimeMillis());
                store.table("goodsOrders").add(order);
            }
        }
        List<Map<String, Object>> orders = store.where("goodsOrders", "userId", userId);
        if (r.get("status") != null) orders.removeIf(order -> !r.get("status").equals(order.get("status")));
        return BackEnd.list(BackEnd.page(orders, r));
    }

    /** Moves an order from one state to the next, as the buyer's steps do. */
    private Object move(String orderId, String from, String to, String msg) {
        Map<String, Object> order = store.find("goodsOrders", "id", orderId);
        if (order == null) return BackEnd.fail("1", "订单不存在");
        if (!from.equals(order.get("status"))) return BackEnd.fail("2", "订单状态不符");
        order.put("status", to);
        return BackEnd.fail("0", msg);
    }

    private synchronized Object myVideos(BackEnd.Request r) {
        String userId = r.get("fkUserId", "");
        if (userId.isEmpty()) return BackEnd.fail("1", "用户不存在");
        if (videosGiven.add(userId)) {
            for (Map<String, Object> video : store.seed("sampleMyVideos")) {
                video.put("id", backEnd.newId());
                video.put("fkUserId", userId);
                video.put("createTime", System.currentTimeMillis());
                store.table("myVideos").add(video);
            }
        }
        List<Map<String, Object>> videos = store.where("myVideos", "fkUserId", userId);
        videos.removeIf(video -> !r.get("condition", "").equals(video.get("condition")));
        if (r.get("dirName") != null) videos.removeIf(video -> !r.get("dirName").equals(video.get("dirName")));
        return BackEnd.list(BackEnd.page(videos, r));
    }

    private Object removeVideo(String id, String condition) {
        Map<String, Object> video = store.find("myVideos", "id", id);
        if (video == null || !condition.equals(video.get("condition"))) return BackEnd.fail("1", "视频不存在");
        store.table("myVideos").remove(video);
        return BackEnd.fail("0", "删除成功");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> course(Map<String, Object> video) {
        return (Map<String, Object>) video.get("videoCourse");
    }

    private Map<String, Object> comment(BackEnd.Request r, String on) {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", backEnd.newId());
        comment.put(on, r.get(on));
        comment.put("userId", r.get("userId"));
        comment.put("content", r.get("content"));
        comment.put("score", r.get("score"));
        comment.put("createTime", System.currentTimeMillis());
        return comment;
    }
}
