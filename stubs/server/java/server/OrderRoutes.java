// Part of the back end stand-in (see BackEnd): goods orders, the shop, my videos and the WeChat and Alipay pay pages.
// Goods orders, bought and watched videos come from sellers and buyers outside the app: the seed file's
// sampleGoodsOrders and sampleMyVideos are handed to each organisation as its own the first time it asks.
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class OrderRoutes {
    private final BackEnd backEnd;
    private final Store store;
    /** The tables and users ("table userId") the seed's samples were handed to. */
    private final Set<String> given = ConcurrentHashMap.newKeySet();

    OrderRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
        backEnd.route("/order/queryOrderListByCondition", this::orderList);
        backEnd.route("/order/queryOrderDetail", r -> BackEnd.found(store.find("goodsOrders", "id", r.get("orderId", "")), "订单不存在"));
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
            store.table("goodComments").add(backEnd.record("storeGoodBaseId", r.get("storeGoodBaseId"), "userId", r.get("userId"),
                    "content", r.get("content"), "score", r.get("score")));
            return BackEnd.fail("0", "评价成功");
        });
        // Returns a fixed appId, partnerId and sign and a prepayId and nonceStr made here, and
        // calls WeChat Pay for none of them. WeChat Pay's app payment takes a prepay id that
        // WeChat issues for the order and a sign computed over these fields with the merchant key.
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
        backEnd.route("/alipay/payOrder", this::payOrder);
        backEnd.route("/good/queryGoodListByCondition", r -> BackEnd.list(BackEnd.page(store.table("goods"), r)));
        backEnd.route("/good/queryGoodDetail", r -> BackEnd.found(store.find("goods", "id", r.get("storeGoodBaseId", "")), "商品不存在"));
        backEnd.route("/videoCourse/queryMyVideosByCondition", this::myVideos);
        backEnd.route("/videoCourse/removeWatchVideoCourse", r -> removeVideo(r.get("videoUserId", ""), "1"));
        backEnd.route("/videoCourse/removeDownloadVideoCourse", r -> removeVideo(r.get("videoUserId", ""), "3"));
    }

    private synchronized Object orderList(BackEnd.Request r) {
        String userId = r.get("userId", "");
        if (userId.isEmpty()) return BackEnd.fail("1", "用户不存在");
        handOut("sampleGoodsOrders", "goodsOrders", "userId", userId);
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
        handOut("sampleMyVideos", "myVideos", "fkUserId", userId);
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

    /** Hands the seed's samples to a user as new records of the table (userField = userId), the first time the user asks. */
    private void handOut(String samples, String table, String userField, String userId) {
        if (!given.add(table + " " + userId)) return;
        for (Map<String, Object> sample : store.seed(samples)) {
            sample.putAll(backEnd.record(userField, userId));
            store.table(table).add(sample);
        }
    }

    /** The Alipay page for an order: msg holds the form that sends the payer to Alipay's gateway. */
    private Object payOrder(BackEnd.Request r) {
        String orderId = r.get("orderId", "");
        if (orderId.isEmpty()) return BackEnd.fail("1", "订单不存在");
        // The form sends Alipay's gateway only biz_content, holding out_trade_no and product_code.
        // Alipay's gateway also takes app_id, method and sign, and a wap payment takes an amount
        // and a subject. This form carries none of them.
        String form = "<form id=\"alipaysubmit\" name=\"alipaysubmit\" action=\"https://openapi.alipay.com/gateway.do?charset=utf-8\" method=\"POST\">"
                + "<input type=\"hidden\" name=\"biz_content\" value=\"{&quot;out_trade_no&quot;:&quot;" + orderId
                + "&quot;,&quot;product_code&quot;:&quot;QUICK_WAP_WAY&quot;}\"/>"
                + "<input type=\"submit\" value=\"立即支付\" style=\"display:none\"/></form>"
                + "<script>document.forms[0].submit();</script>";
        return BackEnd.fail("0", form);
    }
}
