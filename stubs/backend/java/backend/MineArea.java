/*
 * Serves the Mine tab's HTTP routes from the shared in-memory Store. register binds each path to a
 * lambda that usually resolves the caller through AuthArea.currentUser first, then reads or
 * changes store tables. The helpers below keep address defaults, message read marks and feedback
 * rows per user. Address writes that touch isDefault run while locked on the store, so clearing
 * and promoting defaults happen together. Picture upload needs two calls in order:
 * getUploadParam.shtm issues a time and an MD5 securecode, and /upload/picture accepts a multipart
 * body only while that pair matches and is under 30 minutes old. Uploaded bytes stay in the files
 * map, which /upload/file serves back.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Mine tab: shipping addresses and the three-level regions, FAQ and feedback, messages with their read state,
 * nick name, customer service, the user's coupons, account bindings, personal-data export, the newest app version,
 * and the picture upload (its parameters from the manage host, then the multipart upload itself).
 * <p>
 * Tables: addresses {postHisID, userID, fullName, mobile, provinceID.., cityID.., areaID.., address, isDefault},
 * regions (the GetLocationInfo tree), faqs {title, url, sort}, feedbacks {id, userID, type, status (1 received,
 * 2 answered), content, image, createTime, fixTime, reply},
 * messages {id, userID ("" = everybody), title, content, time, iconUrl, route},
 * message_reads {userID, messageID}, custom_services (groups {name, onlineInfoPo:[{name, customServiceID}]}),
 * app_versions {versionCode, version, description, downUrl, isForce}, user_coupons (the shop's: {userCouponID, couponID,
 * userID, status "unUse"/"used", optional expiryDays from today or expiryDate}) joined with coupons, data_exports, uploads.
 */
final class MineArea {

    static final String UPLOAD_HOST = "http://manage.mobile.example";
    private static final String UPLOAD_SALT = "stand-in-upload";
    private static final long UPLOAD_TTL_MS = 30 * 60 * 1000L;

    private final Store store;
    /** Uploaded files by name (kept in memory like the rest of the state). */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    MineArea(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        // ---- addresses ----
        server.route("/userAddress/list", r -> addressList(AuthArea.currentUser(store, r).getString("distributorID")));
        server.route("/userAddress/add", r -> {
            String userID = AuthArea.currentUser(store, r).getString("distributorID");
            JSONObject row = new JSONObject(true);
            row.put("postHisID", store.newId());
            row.put("userID", userID);
            fillAddress(row, r);
            synchronized (store) {
                boolean first = store.rows("addresses", a -> userID.equals(a.getString("userID"))).isEmpty();
                boolean isDefault = first || "true".equalsIgnoreCase(r.get("isDefault")) || "1".equals(r.get("isDefault"));
                if (isDefault) {
                    clearDefault(userID);
                }
                row.put("isDefault", isDefault);
                store.insert("addresses", row);
            }
            return row.getString("postHisID");
        });
        server.route("/userAddress/modify", r -> {
            String userID = AuthArea.currentUser(store, r).getString("distributorID");
            JSONObject row = ownAddress(userID, r.require("postHisID"));
            JSONObject changed = new JSONObject(true);
            fillAddress(changed, r);
            synchronized (store) {
                row.putAll(changed);
                boolean isDefault = "true".equalsIgnoreCase(r.get("isDefault")) || "1".equals(r.get("isDefault"));
                if (isDefault) {
                    clearDefault(userID);
                    row.put("isDefault", true);
                } else if (row.getBooleanValue("isDefault")) {
                    row.put("isDefault", false);
                    promoteDefault(userID);
                }
            }
            return null;
        });
        server.route("/userAddress/delete", r -> {
            String userID = AuthArea.currentUser(store, r).getString("distributorID");
            JSONObject row = ownAddress(userID, r.require("postHisID"));
            synchronized (store) {
                store.delete("addresses", "postHisID", row.getString("postHisID"));
                if (row.getBooleanValue("isDefault")) {
                    promoteDefault(userID);
                }
            }
            return null;
        });
        server.route("/userAddress/getThreeLevelRegions", r -> store.table("regions"));

        // ---- help and feedback ----
        server.route("/feedback/getCommonQuestions", r -> {
            List<JSONObject> faqs = store.rows("faqs", f -> true);
            faqs.sort((a, b) -> a.getIntValue("sort") - b.getIntValue("sort"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : faqs) {
                JSONObject o = new JSONObject(true);
                o.put("title", f.getString("title"));
                o.put("url", f.getString("url"));
                out.add(o);
            }
            return out;
        });
        server.route("/feedback/getFeedbackRecord", r -> {
            String userID = AuthArea.currentUser(store, r).getString("distributorID");
            List<JSONObject> mine = store.rows("feedbacks", f -> userID.equals(f.getString("userID")));
            mine.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : mine) {
                JSONObject o = (JSONObject) f.clone();
                o.remove("userID");
                o.remove("mobile");
                out.add(o);
            }
            JSONObject page = Store.page(out, r.getInt("pageIndex", 1), r.getInt("pageSize", 10));
            JSONObject result = new JSONObject(true);
            result.put("total", page.getIntValue("total"));
            result.put("feedback", page.getJSONArray("list"));
            return result;
        });
        server.route("/feedback/addFeedback", r -> {
            JSONObject user = AuthArea.currentUser(store, r);
            int type = r.getInt("type", 0);
            if (type <= 0) {
                throw new BackendServer.ApiError(0, "请选择反馈类型");
            }
            return addFeedback(user, type, r.get("content"), r.get("image"), r.get("mobile"));
        });
        server.route("/feedback/addSimpleFeedback", r ->
                addFeedback(AuthArea.currentUser(store, r), 0, r.get("content"), "", r.get("mobile")));

        // ---- messages ----
        server.route("/message/getMessages", r -> {
            String userID = AuthArea.currentUser(store, r).getString("distributorID");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : messagesOf(userID)) {
                JSONObject o = new JSONObject(true);
                o.put("id", m.getInteger("id"));
                o.put("title", m.getString("title"));
                o.put("content", m.getString("content"));
                o.put("time", m.getString("time"));
                o.put("iconUrl", m.getString("iconUrl"));
                o.put("read", isRead(userID, m));
                o.put("route", m.get("route"));
                out.add(o);
            }
            JSONObject page = Store.page(out, r.getInt("pageIndex", 1), r.getInt("pageSize", 10));
            JSONObject result = new JSONObject(true);
            result.put("total", page.getIntValue("total"));
            result.put("list", page.getJSONArray("list"));
            return result;
        });
        server.route("/message/setRead", r -> {
            String userID = AuthArea.currentUser(store, r).getString("distributorID");
            String id = r.require("messageID");
            List<JSONObject> marked = new ArrayList<>();
            for (JSONObject m : messagesOf(userID)) {
                if ("0".equals(id) || id.equals(m.getString("id"))) {
                    marked.add(m);
                }
            }
            if (marked.isEmpty() && !"0".equals(id)) {
                throw new BackendServer.ApiError(0, "消息不存在");
            }
            for (JSONObject message : marked) {
                if (!isRead(userID, message)) {
                    JSONObject read = new JSONObject(true);
                    read.put("userID", userID);
                    read.put("messageID", message.getString("id"));
                    store.insert("message_reads", read);
                }
            }
            return null;
        });
        server.route("/message/getUnreadCount", r -> {
            String userID = AuthArea.currentUser(store, r).getString("distributorID");
            int unread = 0;
            for (JSONObject m : messagesOf(userID)) {
                if (!isRead(userID, m)) {
                    unread++;
                }
            }
            return String.valueOf(unread);
        });

        // ---- account ----
        server.route("/user/updateNickName", r -> {
            JSONObject user = AuthArea.currentUser(store, r);
            String nick = r.require("nickName").trim();
            if (nick.isEmpty() || nick.length() > 16) {
                throw new BackendServer.ApiError(0, "昵称须为1-16个字符");
            }
            user.put("nickName", nick);
            return null;
        });
        server.route("/user/uc/bindInfo", r -> {
            JSONObject user = AuthArea.currentUser(store, r);
            JSONObject binds = user.getJSONObject("binds");
            JSONObject status = new JSONObject(true);
            status.put("wechat", binds != null && binds.getString("1") != null ? 1 : 0);
            status.put("qq", binds != null && binds.getString("2") != null ? 1 : 0);
            status.put("weibo", binds != null && binds.getString("3") != null ? 1 : 0);
            JSONObject result = new JSONObject(true);
            result.put("mobile", user.getString("mobile"));
            result.put("bindStatus", status);
            return result;
        });
        server.route("/user/uc/bind", r -> {
            JSONObject user = AuthArea.currentUser(store, r);
            String type = platform(r.require("type"));
            String unionID = r.require("unionID");
            synchronized (store) {
                for (JSONObject u : store.rows("users", u -> true)) {
                    JSONObject b = u.getJSONObject("binds");
                    if (u != user && b != null && unionID.equals(b.getString(type))) {
                        throw new BackendServer.ApiError(50025, "该第三方账号已绑定其他账号");
                    }
                }
                JSONObject binds = user.getJSONObject("binds");
                if (binds == null) {
                    binds = new JSONObject(true);
                    user.put("binds", binds);
                }
                if (binds.getString(type) != null) {
                    throw new BackendServer.ApiError(0, "已绑定,请先解绑");
                }
                binds.put(type, unionID);
            }
            return null;
        });
        server.route("/user/uc/unbind", r -> {
            JSONObject user = AuthArea.currentUser(store, r);
            String type = platform(r.require("type"));
            JSONObject binds = user.getJSONObject("binds");
            if (binds == null || binds.remove(type) == null) {
                throw new BackendServer.ApiError(0, "尚未绑定");
            }
            return null;
        });
        server.route("/user/downloadInformation", r -> {
            JSONObject user = AuthArea.currentUser(store, r);
            String email = r.require("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
                throw new BackendServer.ApiError(0, "请输入正确的邮箱地址");
            }
            JSONObject export = new JSONObject(true);
            export.put("id", store.newId());
            export.put("userID", user.getString("distributorID"));
            export.put("email", email);
            export.put("time", AuthArea.now());
            JSONObject data = new JSONObject(true);
            data.put("mobile", user.getString("mobile"));
            data.put("nickName", user.getString("nickName"));
            data.put("addresses", addressList(user.getString("distributorID")));
            export.put("content", data);
            store.insert("data_exports", export);
            return "个人信息已发送至" + email;
        });
        server.route("/customService/getOnlineServiceList", r -> store.table("custom_services"));
        server.route("/userCoupon/list", r -> {
            String userID = AuthArea.currentUser(store, r).getString("distributorID");
            boolean history = "history".equals(r.require("status"));
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject uc : store.rows("user_coupons", c -> userID.equals(c.getString("userID")))) {
                JSONObject coupon = store.find("coupons", "couponID", uc.getString("couponID"));
                if (coupon == null) {
                    continue;
                }
                String expiry = ShopArea.expiryOf(uc, coupon);
                boolean expired = expiry != null && expiry.substring(0, Math.min(10, expiry.length())).compareTo(today) < 0;
                boolean used = uc.getString("status") != null ? !"unUse".equals(uc.getString("status")) : uc.getBooleanValue("used");
                if (history != (used || expired)) {
                    continue;
                }
                JSONObject o = new JSONObject(true);
                o.put("userCouponID", uc.getInteger("userCouponID"));
                o.put("couponID", coupon.getInteger("couponID"));
                o.put("name", coupon.getString("name"));
                // the coupon list shows the threshold as a whole number of yuan ("99")
                o.put("satisfyMoney", new java.math.BigDecimal(coupon.getString("satisfyMoney")).stripTrailingZeros().toPlainString());
                o.put("subtractMoney", coupon.getString("subtractMoney"));
                o.put("expiryDate", expiry);
                o.put("fitProduct", coupon.getString("fitProduct"));
                o.put("isAllowStackable", coupon.getBooleanValue("isAllowStackable"));
                o.put("info", coupon.getString("info"));
                o.put("isAboutExpiry", !history && daysUntil(expiry) <= 3);
                out.add(o);
            }
            return out;
        });
        server.route("/appVersion/getNewest", r -> {
            String installed = r.get("versionName") != null ? r.get("versionName") : r.get("version");
            JSONObject newest = null;
            for (JSONObject v : store.rows("app_versions", v -> true)) {
                if (newest == null || compareVersion(v.getString("version"), newest.getString("version")) > 0) {
                    newest = v;
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("version", newest != null && compareVersion(newest.getString("version"), installed) > 0 ? newest : null);
            return result;
        });

        // ---- picture upload ----
        server.route("/analysisApi/activity/getUploadParam.shtm", r -> {
            if (!"1".equals(r.get("siteID"))) {
                return raw(json("0", "站点不存在", null));
            }
            String time = String.valueOf(System.currentTimeMillis());
            JSONObject pic = new JSONObject(true);
            pic.put("fileServerUrl", UPLOAD_HOST + "/upload/picture");
            pic.put("origin", "app");
            pic.put("securecode", AuthArea.md5("app" + time + UPLOAD_SALT));
            pic.put("time", time);
            return raw(json("1", "success", pic));
        });
        server.route("/upload/picture", r -> {
            String origin = r.get("origin");
            String time = r.get("time");
            long at;
            try {
                at = Long.parseLong(time);
            } catch (RuntimeException e) {
                at = 0;
            }
            if (origin == null || !AuthArea.md5(origin + time + UPLOAD_SALT).equals(r.get("securecode"))
                    || System.currentTimeMillis() - at > UPLOAD_TTL_MS) {
                // an HTTP error, so that FileUploader reports the failure
                throw new IllegalStateException("上传被拒绝：校验码无效或已过期");
            }
            byte[] data = filePart(r);
            if (data == null || data.length == 0) {
                throw new IllegalStateException("上传被拒绝：没有文件");
            }
            String name = store.newId() + ".img";
            files.put(name, data);
            JSONObject row = new JSONObject(true);
            row.put("name", name);
            row.put("size", data.length);
            row.put("time", AuthArea.now());
            store.insert("uploads", row);
            JSONArray reply = new JSONArray();
            JSONObject one = new JSONObject(true);
            one.put("url", UPLOAD_HOST + "/upload/file?name=" + name);
            reply.add(one);
            return new BackendServer.Raw("application/json;charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        });
        server.route("/upload/file", r -> {
            byte[] data = files.get(r.require("name"));
            if (data == null) {
                throw new BackendServer.ApiError(404, "文件不存在");
            }
            return new BackendServer.Raw(data.length > 3 && (data[0] & 0xff) == 0xff ? "image/jpeg" : "image/png", data);
        });
    }

    // ---- addresses ----

    private List<JSONObject> addressList(String userID) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : store.rows("addresses", a -> userID.equals(a.getString("userID")))) {
            JSONObject o = (JSONObject) a.clone();
            o.remove("userID");
            out.add(o);
        }
        out.sort((a, b) -> Boolean.compare(b.getBooleanValue("isDefault"), a.getBooleanValue("isDefault")));
        return out;
    }

    private JSONObject ownAddress(String userID, String postHisID) throws BackendServer.ApiError {
        JSONObject row = store.find("addresses", "postHisID", postHisID);
        if (row == null || !userID.equals(row.getString("userID"))) {
            throw new BackendServer.ApiError(0, "地址不存在");
        }
        return row;
    }

    /** Checks the region chain and the fields, and copies them (with the region names) into the row. */
    private void fillAddress(JSONObject row, BackendServer.Request r) throws BackendServer.ApiError {
        String fullName = r.require("fullName").trim();
        String mobile = r.require("mobile").trim();
        String address = r.require("address").trim();
        if (!mobile.matches("1[0-9]{10}")) {
            throw new BackendServer.ApiError(0, "请输入正确的手机号");
        }
        JSONObject province = child(store.table("regions"), "provinceID", r.require("provinceID"));
        JSONObject city = province == null ? null : child(province.getJSONArray("cityList"), "cityID", r.require("cityID"));
        JSONObject area = city == null ? null : child(city.getJSONArray("areaList"), "areaID", r.require("areaID"));
        if (area == null) {
            throw new BackendServer.ApiError(0, "请选择正确的省市区");
        }
        row.put("fullName", fullName);
        row.put("mobile", mobile);
        row.put("provinceID", province.getString("provinceID"));
        row.put("provinceName", province.getString("provinceName"));
        row.put("cityID", city.getString("cityID"));
        row.put("cityName", city.getString("cityName"));
        row.put("areaID", area.getString("areaID"));
        row.put("areaName", area.getString("areaName"));
        row.put("address", address);
    }

    private static JSONObject child(JSONArray list, String key, String id) {
        if (list == null) {
            return null;
        }
        for (Object o : list) {
            JSONObject row = (JSONObject) o;
            if (id.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    private void clearDefault(String userID) {
        for (JSONObject a : store.rows("addresses", a -> userID.equals(a.getString("userID")))) {
            a.put("isDefault", false);
        }
    }

    private void promoteDefault(String userID) {
        List<JSONObject> left = store.rows("addresses", a -> userID.equals(a.getString("userID")));
        boolean any = false;
        for (JSONObject a : left) {
            any |= a.getBooleanValue("isDefault");
        }
        if (!any && !left.isEmpty()) {
            left.get(0).put("isDefault", true);
        }
    }

    // ---- feedback, messages ----

    private Object addFeedback(JSONObject user, int type, String content, String image, String mobile) throws BackendServer.ApiError {
        if (content == null || content.trim().isEmpty()) {
            throw new BackendServer.ApiError(0, "请填写反馈内容");
        }
        if (content.length() > 500) {
            throw new BackendServer.ApiError(0, "反馈内容不能超过500字");
        }
        JSONObject row = new JSONObject(true);
        row.put("id", Integer.parseInt(store.newId()));
        row.put("userID", user.getString("distributorID"));
        row.put("type", type);
        row.put("status", 1);
        row.put("content", content.trim());
        row.put("image", image == null ? "" : image);
        row.put("mobile", mobile == null || mobile.isEmpty() ? user.getString("mobile") : mobile);
        row.put("createTime", AuthArea.now());
        row.put("fixTime", "");
        row.put("reply", "");
        store.insert("feedbacks", row);
        return row.getString("id");
    }

    private List<JSONObject> messagesOf(String userID) {
        List<JSONObject> list = store.rows("messages", m -> {
            String to = m.getString("userID");
            return to == null || to.isEmpty() || to.equals(userID);
        });
        list.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        return list;
    }

    private boolean isRead(String userID, JSONObject message) {
        String id = message.getString("id");
        return !store.rows("message_reads", x -> userID.equals(x.getString("userID")) && id.equals(x.getString("messageID"))).isEmpty();
    }

    // ---- helpers ----

    private static String platform(String type) throws BackendServer.ApiError {
        switch (type.toLowerCase()) {
            case "1":
            case "wechat":
                return "1";
            case "2":
            case "qq":
                return "2";
            case "3":
            case "weibo":
                return "3";
            default:
                throw new BackendServer.ApiError(0, "不支持的第三方平台");
        }
    }

    private static long daysUntil(String date) {
        if (date == null) {
            return Long.MAX_VALUE;
        }
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd").parse(date.substring(0, Math.min(10, date.length())));
            return (d.getTime() - System.currentTimeMillis()) / (24L * 3600 * 1000);
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Dotted version names compared number by number, as AppUpdateUtil does. */
    static int compareVersion(String a, String b) {
        String[] l = a == null || a.isEmpty() ? new String[0] : a.split("\\.");
        String[] r = b == null || b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(l.length, r.length); i++) {
            int x = i < l.length ? toInt(l[i]) : 0;
            int y = i < r.length ? toInt(r[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject json(String code, String msg, JSONObject picParam) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("picParam", picParam);
        return o;
    }

    private static BackendServer.Raw raw(JSONObject o) {
        return new BackendServer.Raw("application/json;charset=utf-8", JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8));
    }

    /** The bytes of the multipart file part, the one with a filename (Multipart keeps only text fields). */
    static byte[] filePart(BackendServer.Request r) {
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (!text.startsWith("--") || eol < 0) {
            return null;
        }
        String delimiter = "\r\n" + text.substring(0, eol);
        int head = text.indexOf("filename=\"");
        int start = head < 0 ? -1 : text.indexOf("\r\n\r\n", head);
        if (start < 0) {
            return null;
        }
        start += 4;
        int end = text.indexOf(delimiter, start);
        if (end < 0) {
            return null;
        }
        byte[] out = new byte[end - start];
        System.arraycopy(r.body, start, out, 0, out.length);
        return out;
    }
}
