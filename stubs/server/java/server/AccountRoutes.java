// Part of the back end stand-in (see BackEnd): log in, registration, SMS codes, password reset, profile
// completion, file upload, the chat token and share links.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

class AccountRoutes {
    private final BackEnd backEnd;
    private final Store store;

    AccountRoutes(BackEnd backEnd) {
        this.backEnd = backEnd;
        this.store = backEnd.store;
    }

    void register() {
        backEnd.route("/user/login", this::login);
        backEnd.route("/org/registerOrg", this::registerOrg);
        backEnd.route("/sms/sendPhoneValidCode", r -> {
            if (r.get("phone", "").isEmpty()) return BackEnd.fail("1", "手机号不能为空");
            store.sendCode(r.get("phone"));
            return BackEnd.fail("0", "验证码已发送");
        });
        backEnd.route("/user/changePasswordByPhone", this::changePassword);
        backEnd.route("/org/perfectOrg", this::perfectOrg);
        backEnd.route("/file/uploadFile", this::uploadFile);
        backEnd.route("/user/getRongYunToken", r -> {
            if (r.get("userId", "").isEmpty()) return BackEnd.fail("1", "用户不存在");
            return BackEnd.ok(BackEnd.with("token", r.get("userId") + "@skl"));
        });
        backEnd.route("/share/queryOrgActivityShareUrl", r -> shareUrl(r, "orgActivity"));
        backEnd.route("/share/queryOrgCourseShareUrl", r -> shareUrl(r, "orgCourse"));
        backEnd.route("/share/queryVideoCourseShareUrl", r -> shareUrl(r, "videoCourse"));
    }

    /** A share link: the page of the shared item, carrying the sharer so a purchase through it can be credited. */
    private Object shareUrl(BackEnd.Request r, String kind) {
        if (r.get("id", "").isEmpty()) return BackEnd.fail("1", "分享内容不存在");
        if (r.get("userId", "").isEmpty()) return BackEnd.fail("2", "请先登录");
        return BackEnd.ok("http://203.0.113.10:8080/skl/share/" + kind + ".html?id=" + r.get("id") + "&userId=" + r.get("userId"));
    }

    private Object login(BackEnd.Request r) {
        Map<String, Object> org = store.orgByUserName(r.get("userName", ""));
        if (org == null || !org.get("password").equals(r.get("password"))) {
            return BackEnd.fail("100", "用户名或密码错误");
        }
        return BackEnd.ok(publicView(org));
    }

    private Object registerOrg(BackEnd.Request r) {
        String userName = r.get("userName", "");
        if (userName.isEmpty() || r.get("password", "").isEmpty()) return BackEnd.fail("1", "用户名或密码为空");
        if (!store.codeMatches(r.get("phone"), r.get("validCode"))) return BackEnd.fail("2", "验证码错误");
        if (store.orgByUserName(userName) != null) return BackEnd.fail("3", "该手机号已注册");
        Map<String, Object> org = new LinkedHashMap<>();
        org.put("id", backEnd.newId());
        org.put("userName", userName);
        org.put("password", r.get("password"));
        org.put("nickName", userName);
        org.put("phone", r.get("phone", userName));
        org.put("userPhotoHead", "");
        store.orgs.put((String) org.get("id"), org);
        return BackEnd.ok(publicView(org));
    }

    private Object changePassword(BackEnd.Request r) {
        Map<String, Object> org = store.orgByUserName(r.get("phone", ""));
        if (!store.codeMatches(r.get("phone"), r.get("validCode"))) return BackEnd.fail("2", "验证码错误");
        if (org == null) return BackEnd.fail("1", "该手机号未注册");
        org.put("password", r.get("password"));
        return BackEnd.fail("0", "密码修改成功");
    }

    private Object perfectOrg(BackEnd.Request r) {
        Map<String, Object> org = store.orgs.get(r.get("userId", ""));
        if (org == null) return BackEnd.fail("1", "机构不存在");
        // the centre's profile screen sends only the address (and x, y): what is not sent stays
        for (String field : new String[]{"nickName", "x", "y", "legalPersonName", "address"}) {
            if (r.get(field) != null) org.put(field, r.get(field));
        }
        return BackEnd.fail("0", "资料已提交");
    }

    private Object uploadFile(BackEnd.Request r) {
        BackEnd.Upload upload = r.files.get("uploadFile");
        if (upload == null || upload.content.length == 0) return BackEnd.fail("1", "文件为空");
        String path = store.keepFile(upload);
        Map<String, Object> org = store.orgs.get(r.get("fkPurposeId", ""));
        if (org != null && r.get("filePurpose") != null) org.put(r.get("filePurpose"), path);
        for (BackEnd.UploadListener listener : backEnd.uploadListeners) listener.kept(r, path);
        return BackEnd.fail("0", path);
    }

    /** A user record (organisation, teacher, student) as the app reads it: everything but its password. */
    static Map<String, Object> publicView(Map<String, Object> org) {
        Map<String, Object> view = new LinkedHashMap<>(org);
        view.remove("password");
        return view;
    }
}
