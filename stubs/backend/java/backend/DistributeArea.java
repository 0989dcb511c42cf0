/*
 * Answers the promotion-centre paths from the shared Store's tables. Each handler first looks up
 * the promoter by the request's distributorID, refusing with code 40010 when there is none, then
 * filters that promoter's rows. Totals, commissions and rankings are recomputed on every call from
 * dist_orders through commissionOf, sumCommission and sumPayment, so no derived figure is stored.
 * The constructor rewrites the seed rows' "…DaysAgo" keys into dated fields once, before any route
 * runs, so inPeriod's day filters match the current calendar. Lists are sorted newest first by
 * comparing "yyyy-MM-dd HH:mm:ss" strings, then cut with Store.page. Updates change the fetched
 * row in place; template and template-product adds run their duplicate check and insert under a
 * lock on the store.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The promotion centre (pcenter): a promoter's dashboard, customers, orders and commissions, showcase templates and
 * their products, the team, rankings and share reports. Every figure is summed from the stored distribution orders.
 * <p>
 * Tables: dist_distributors {distributorID (= the user's distributorID), teamID, role (1 member, 2 leader), name,
 * phone, avatar, qrcode, createTime}, dist_teams {teamID, name, createTime, leaderID}, dist_customers {distributorID,
 * uid, nick, firstBindTime, status ("1" bound, "0" unbound), stared}, dist_products {distributeProductID, productID,
 * commissionType (1 %, 2 fixed), commissionScale} over the shop's products, dist_orders {orderID, code, distributorID,
 * uid, productID, payment, commissionType, commissionScale, status (1 paid, 2 refunded), refundAmount, payTime,
 * refundTime, channel, payway, batchID, tradeNo}, dist_commission_batches {id, distributorID, describe, issueTime,
 * startDate, endDate, remark}, dist_templates {templateID, distributorID, name, icon, sort}, dist_template_products
 * {templateProductID, templateID, distributeProductID, sort}, dist_trends {distributorID, uid, description, timestamp},
 * dist_share_reports. Seed rows may give a date as "xDaysAgo" (and "at" for the time of day); it becomes field x.
 */
final class DistributeArea {

    private static final String[] TYPE_NAMES = {"全部", "公开课", "直播课", "录播课", "面授课", "图书"};

    private final Store store;

    DistributeArea(Store store) {
        this.store = store;
        for (String table : new String[]{"dist_orders", "dist_customers", "dist_trends", "dist_commission_batches"}) {
            for (JSONObject row : store.rows(table, x -> true)) {
                resolveRelativeDates(row);
            }
        }
    }

    void register(BackendServer server) {
        // dashboard
        server.route("/distribute/promotion/center", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            String id = me.getString("distributorID");
            List<JSONObject> orders = orders(id);
            JSONObject result = new JSONObject(true);
            result.put("totalCommission", money(sumCommission(orders, false)));
            result.put("unIssuedCommission", money(sumCommission(orders, true)));
            result.put("customerCount", store.rows("dist_customers", c -> id.equals(c.getString("distributorID")) && "1".equals(c.getString("status"))).size());
            result.put("orderPrice", money(sumPayment(orders)));
            result.put("listRes", templates(id));
            return result;
        });

        // customers
        server.route("/distribute/distributor/customer", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            String id = me.getString("distributorID");
            String type = r.get("type") == null ? "0" : r.get("type");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : store.rows("dist_customers", c -> id.equals(c.getString("distributorID")))) {
                List<JSONObject> orders = customerOrders(id, c.getString("uid"));
                boolean bound = "1".equals(c.getString("status"));
                boolean keep;
                switch (type) {
                    case "1":
                        keep = bound && c.getBooleanValue("stared");
                        break;
                    case "2":
                        keep = bound && orders.isEmpty();
                        break;
                    case "3":
                        keep = bound && !orders.isEmpty();
                        break;
                    case "4":
                        keep = !bound;
                        break;
                    default:
                        keep = true;
                        break;
                }
                if (!keep) {
                    continue;
                }
                JSONObject user = store.find("users", "uid", c.getString("uid"));
                String lastPay = "";
                for (JSONObject o : orders) {
                    if (o.getString("payTime") != null && o.getString("payTime").compareTo(lastPay) > 0) {
                        lastPay = o.getString("payTime");
                    }
                }
                JSONObject row = new JSONObject(true);
                row.put("uId", c.getIntValue("uid"));
                row.put("nick", customerNick(c, user));
                row.put("avatar", user == null ? "" : user.getString("avatar"));
                row.put("firstBindTime", c.getString("firstBindTime"));
                row.put("lastPayTime", lastPay);
                row.put("orders", orders.size());
                row.put("amount", money(sumPayment(orders)));
                row.put("status", c.getString("status"));
                out.add(row);
            }
            out.sort((a, b) -> String.valueOf(b.getString("firstBindTime")).compareTo(String.valueOf(a.getString("firstBindTime"))));
            JSONObject page = Store.page(out, r.getInt("pageIndex", 1), r.getInt("pageSize", 10));
            JSONObject result = new JSONObject(true);
            result.put("total", page.getIntValue("total"));
            result.put("customerList", page.getJSONArray("list"));
            return result;
        });
        server.route("/distribute/customer/detail", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            JSONObject c = customer(me, r.require("customerID"));
            JSONObject user = store.find("users", "uid", c.getString("uid"));
            List<JSONObject> orders = customerOrders(me.getString("distributorID"), c.getString("uid"));
            JSONObject result = new JSONObject(true);
            result.put("nick", customerNick(c, user));
            result.put("avatar", user == null ? "" : user.getString("avatar"));
            result.put("phone", user == null ? "" : maskPhone(user.getString("mobile")));
            result.put("order", orders.size());
            result.put("commission", money(sumCommission(orders, false)));
            result.put("amount", money(sumPayment(orders)));
            result.put("stared", c.getBooleanValue("stared"));
            return result;
        });
        server.route("/distribute/customer/order", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            JSONObject c = customer(me, r.require("customerID"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : customerOrders(me.getString("distributorID"), c.getString("uid"))) {
                JSONObject product = product(o);
                JSONObject row = new JSONObject(true);
                row.put("id", o.getIntValue("orderID"));
                row.put("code", o.getString("code"));
                row.put("name", product == null ? "" : product.getString("name"));
                row.put("status", o.getIntValue("status"));
                row.put("payment", money(o.getBigDecimal("payment")));
                row.put("rcode", o.getIntValue("status") == 2 ? "R" + o.getString("code") : "");
                row.put("refundAmount", o.getIntValue("status") == 2 ? money(refundOf(o)) : "");
                row.put("refundTime", nz(o.getString("refundTime")));
                row.put("payTime", o.getString("payTime"));
                row.put("channel", o.getIntValue("channel"));
                row.put("type", product == null ? 0 : product.getIntValue("type"));
                row.put("payway", o.getIntValue("payway"));
                out.add(row);
            }
            JSONObject page = Store.page(out, r.getInt("pageIndex", 1), r.getInt("pageSize", 20));
            JSONObject result = new JSONObject(true);
            result.put("total", page.getIntValue("total"));
            result.put("orderList", page.getJSONArray("list"));
            return result;
        });
        server.route("/distribute/customer/trends", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            String id = me.getString("distributorID");
            JSONObject c = customer(me, r.require("customerID"));
            String uid = c.getString("uid");
            List<JSONObject> trends = new ArrayList<>();
            trends.add(trend(c.getString("firstBindTime"), "通过推广链接成为您的客户"));
            for (JSONObject o : customerOrders(id, uid)) {
                JSONObject product = product(o);
                String name = product == null ? "" : product.getString("name");
                trends.add(trend(o.getString("payTime"), "购买了《" + name + "》,实付¥" + money(o.getBigDecimal("payment"))));
                if (o.getIntValue("status") == 2) {
                    trends.add(trend(o.getString("refundTime"), "《" + name + "》已退款¥" + money(refundOf(o))));
                }
            }
            for (JSONObject t : store.rows("dist_trends", t -> id.equals(t.getString("distributorID")) && uid.equals(t.getString("uid")))) {
                trends.add(trend(t.getString("timestamp"), t.getString("description")));
            }
            trends.sort((a, b) -> String.valueOf(b.getString("timestamp")).compareTo(String.valueOf(a.getString("timestamp"))));
            JSONObject page = Store.page(trends, r.getInt("pageIndex", 1), r.getInt("pageSize", 50));
            JSONObject result = new JSONObject(true);
            result.put("total", page.getIntValue("total"));
            result.put("trends", page.getJSONArray("list"));
            return result;
        });
        server.route("/distribute/customer/nick/modify", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            JSONObject c = customer(me, r.require("customerID"));
            String nick = r.get("nick") == null ? "" : r.get("nick").trim();
            if (nick.isEmpty() || nick.length() > 20) {
                throw new BackendServer.ApiError(0, "备注名须为1-20个字符");
            }
            c.put("nick", nick);
            return null;
        });
        server.route("/distribute/customer/star", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            JSONObject c = customer(me, r.require("customerID"));
            String star = r.require("star");
            c.put("stared", "1".equals(star) || "true".equalsIgnoreCase(star));
            return null;
        });

        // performance
        server.route("/distribute/distribute/order", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            String id = me.getString("distributorID");
            int dateType = r.getInt("dateType", 0);
            List<JSONObject> picked = new ArrayList<>();
            for (JSONObject o : orders(id)) {
                if (inPeriod(o.getString("payTime"), dateType)) {
                    picked.add(o);
                }
            }
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : picked) {
                JSONObject product = product(o);
                JSONObject c = store.rows("dist_customers", x -> id.equals(x.getString("distributorID")) && o.getString("uid").equals(x.getString("uid")))
                        .stream().findFirst().orElse(null);
                JSONObject user = store.find("users", "uid", o.getString("uid"));
                JSONObject row = new JSONObject(true);
                row.put("orderID", o.getIntValue("orderID"));
                row.put("userID", o.getString("uid"));
                row.put("nickName", c != null ? customerNick(c, user) : user == null ? "" : user.getString("nickName"));
                row.put("productName", product == null ? "" : product.getString("name"));
                row.put("commissionType", o.getIntValue("commissionType"));
                row.put("commissionScale", o.getString("commissionScale"));
                row.put("orderStatus", o.getString("status"));
                row.put("payment", money(o.getIntValue("status") == 2 ? refundOf(o) : o.getBigDecimal("payment")));
                row.put("commission", money(commissionOf(o)));
                row.put("createTime", o.getString("payTime"));
                row.put("refundTime", nz(o.getString("refundTime")));
                row.put("eduTradeNo", o.getString("code"));
                row.put("tradeNo", nz(o.getString("tradeNo")));
                out.add(row);
            }
            JSONObject page = Store.page(out, r.getInt("pageIndex", 1), r.getInt("pageSize", 10));
            JSONObject result = new JSONObject(true);
            result.put("total", page.getIntValue("total"));
            result.put("brokerageSum", money(sumCommission(picked, false)));
            result.put("saleSum", money(sumPayment(picked)));
            result.put("orderList", page.getJSONArray("list"));
            return result;
        });

        // commissions
        server.route("/distribute/commission/issue/batch", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            String id = me.getString("distributorID");
            List<JSONObject> orders = orders(id);
            List<JSONObject> batches = store.rows("dist_commission_batches", b -> id.equals(b.getString("distributorID")));
            batches.sort((a, b) -> String.valueOf(b.getString("issueTime")).compareTo(String.valueOf(a.getString("issueTime"))));
            JSONArray list = new JSONArray();
            for (JSONObject b : batches) {
                List<JSONObject> inBatch = new ArrayList<>();
                for (JSONObject o : orders) {
                    if (b.getString("id").equals(o.getString("batchID"))) {
                        inBatch.add(o);
                    }
                }
                JSONObject row = new JSONObject(true);
                row.put("id", b.getString("id"));
                row.put("describe", b.getString("describe"));
                row.put("issueTime", b.getString("issueTime"));
                row.put("startDate", b.getString("startDate"));
                row.put("endDate", b.getString("endDate"));
                row.put("issueAmount", money(sumCommission(inBatch, false)));
                row.put("remark", nz(b.getString("remark")));
                list.add(row);
            }
            JSONObject result = new JSONObject(true);
            result.put("totalCommission", money(sumCommission(orders, false)));
            result.put("unIssuedCommission", money(sumCommission(orders, true)));
            result.put("batchList", list);
            return result;
        });
        server.route("/distribute/commission/issue/detail", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            String id = me.getString("distributorID");
            String batchID = r.require("batchID");
            JSONObject batch = store.find("dist_commission_batches", "id", batchID);
            if (batch == null || !id.equals(batch.getString("distributorID"))) {
                throw new BackendServer.ApiError(0, "发放批次不存在");
            }
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : orders(id)) {
                if (!batchID.equals(o.getString("batchID"))) {
                    continue;
                }
                JSONObject product = product(o);
                JSONObject c = store.rows("dist_customers", x -> id.equals(x.getString("distributorID")) && o.getString("uid").equals(x.getString("uid")))
                        .stream().findFirst().orElse(null);
                JSONObject user = store.find("users", "uid", o.getString("uid"));
                JSONObject row = new JSONObject(true);
                row.put("nickName", c != null ? customerNick(c, user) : user == null ? "" : user.getString("nickName"));
                row.put("productName", product == null ? "" : product.getString("name"));
                row.put("productType", product == null ? 0 : product.getIntValue("type"));
                row.put("status", o.getIntValue("status"));
                row.put("commissionType", o.getIntValue("commissionType"));
                row.put("commissionScale", o.getString("commissionScale"));
                row.put("payment", money(o.getBigDecimal("payment")));
                row.put("refundFee", o.getIntValue("status") == 2 ? money(refundOf(o)) : "0.00");
                row.put("commission", money(commissionOf(o)));
                row.put("createTime", o.getString("payTime"));
                row.put("payType", o.getIntValue("payway"));
                out.add(row);
            }
            JSONObject page = Store.page(out, r.getInt("pageIndex", 1), r.getInt("pageSize", 10));
            JSONObject result = new JSONObject(true);
            result.put("total", page.getIntValue("total"));
            result.put("orderList", page.getJSONArray("list"));
            return result;
        });

        // templates (showcase modules) and their products
        server.route("/distribute/template/list", r -> templates(distributor(r.get("distributorID")).getString("distributorID")));
        server.route("/distribute/template/add", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            String id = me.getString("distributorID");
            String name = templateName(r.get("name"));
            synchronized (store) {
                List<JSONObject> mine = store.rows("dist_templates", t -> id.equals(t.getString("distributorID")));
                for (JSONObject t : mine) {
                    if (name.equals(t.getString("name"))) {
                        throw new BackendServer.ApiError(0, "已有同名模块");
                    }
                }
                int sort = 0;
                for (JSONObject t : mine) {
                    sort = Math.max(sort, t.getIntValue("sort"));
                }
                JSONObject row = new JSONObject(true);
                row.put("templateID", Integer.parseInt(store.newId()));
                row.put("distributorID", me.getInteger("distributorID"));
                row.put("name", name);
                row.put("icon", r.get("icon") == null ? "" : r.get("icon"));
                row.put("sort", sort + 1);
                store.insert("dist_templates", row);
                return row.getString("templateID");
            }
        });
        server.route("/distribute/template/delete", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            JSONObject t = template(r.require("templateID"));
            if (!me.getString("distributorID").equals(t.getString("distributorID"))) {
                throw new BackendServer.ApiError(0, "模块不存在");
            }
            synchronized (store) {
                store.delete("dist_templates", "templateID", t.getString("templateID"));
                store.delete("dist_template_products", "templateID", t.getString("templateID"));
            }
            return null;
        });
        server.route("/distribute/template/update", r -> {
            JSONObject t = template(r.require("templateID"));
            String name = templateName(r.get("name"));
            for (JSONObject other : store.rows("dist_templates", x -> t.getString("distributorID").equals(x.getString("distributorID")))) {
                if (other != t && name.equals(other.getString("name"))) {
                    throw new BackendServer.ApiError(0, "已有同名模块");
                }
            }
            t.put("name", name);
            if (r.get("icon") != null) {
                t.put("icon", r.get("icon"));
            }
            return null;
        });
        server.route("/distribute/template/sort", r -> {
            String[] ids = r.require("templateIDs").split(",");
            List<JSONObject> rows = new ArrayList<>();
            for (String id : ids) {
                rows.add(template(id.trim()));
            }
            for (JSONObject t : rows) {
                if (!t.getString("distributorID").equals(rows.get(0).getString("distributorID"))) {
                    throw new BackendServer.ApiError(0, "模块不属于同一推广员");
                }
            }
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("sort", i + 1);
            }
            return null;
        });
        server.route("/distribute/template/product/list", r -> {
            JSONObject t = template(r.require("templateID"));
            List<JSONObject> items = store.rows("dist_template_products", x -> t.getString("templateID").equals(x.getString("templateID")));
            items.sort((a, b) -> a.getIntValue("sort") - b.getIntValue("sort"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject item : items) {
                JSONObject dp = store.find("dist_products", "distributeProductID", item.getString("distributeProductID"));
                JSONObject product = dp == null ? null : store.find("products", "productID", dp.getString("productID"));
                if (product == null) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("templateProductID", item.getIntValue("templateProductID"));
                row.put("productID", product.getIntValue("productID"));
                row.put("distributeProductID", dp.getIntValue("distributeProductID"));
                row.put("name", product.getString("name"));
                row.put("price", product.getString("price"));
                row.put("commission", money(commission(product.getBigDecimal("price"), dp.getIntValue("commissionType"), dp.getBigDecimal("commissionScale"))));
                row.put("listPicUrl", product.getString("listPicUrl"));
                out.add(row);
            }
            return out;
        });
        server.route("/distribute/template/product/add", r -> {
            JSONObject t = template(r.require("templateID"));
            JSONObject dp = store.find("dist_products", "distributeProductID", r.require("distributeProductID"));
            if (dp == null) {
                throw new BackendServer.ApiError(0, "该商品不可推广");
            }
            synchronized (store) {
                List<JSONObject> items = store.rows("dist_template_products", x -> t.getString("templateID").equals(x.getString("templateID")));
                int sort = 0;
                for (JSONObject item : items) {
                    if (dp.getString("distributeProductID").equals(item.getString("distributeProductID"))) {
                        throw new BackendServer.ApiError(0, "模块中已有该商品");
                    }
                    sort = Math.max(sort, item.getIntValue("sort"));
                }
                JSONObject row = new JSONObject(true);
                row.put("templateProductID", Integer.parseInt(store.newId()));
                row.put("templateID", t.getInteger("templateID"));
                row.put("distributeProductID", dp.getInteger("distributeProductID"));
                row.put("sort", sort + 1);
                store.insert("dist_template_products", row);
                return row.getString("templateProductID");
            }
        });
        server.route("/distribute/template/product/delete", r -> {
            JSONObject t = template(r.require("templateID"));
            JSONObject item = store.find("dist_template_products", "templateProductID", r.require("templateProductID"));
            if (item == null || !t.getString("templateID").equals(item.getString("templateID"))) {
                throw new BackendServer.ApiError(0, "模块中没有该商品");
            }
            store.delete("dist_template_products", "templateProductID", item.getString("templateProductID"));
            return null;
        });
        server.route("/distribute/template/product/sort", r -> {
            String[] ids = r.require("templateProductIDs").split(",");
            List<JSONObject> rows = new ArrayList<>();
            for (String id : ids) {
                JSONObject item = store.find("dist_template_products", "templateProductID", id.trim());
                if (item == null) {
                    throw new BackendServer.ApiError(0, "模块中没有商品 " + id.trim());
                }
                rows.add(item);
            }
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("sort", i + 1);
            }
            return null;
        });

        // promotable products
        server.route("/distribute/promote/product/type", r -> {
            distributor(r.get("distributorID"));
            Map<Integer, String> types = new LinkedHashMap<>();
            types.put(0, TYPE_NAMES[0]);
            List<Integer> present = new ArrayList<>();
            for (JSONObject dp : store.rows("dist_products", x -> true)) {
                JSONObject product = store.find("products", "productID", dp.getString("productID"));
                if (product != null && !present.contains(product.getIntValue("type"))) {
                    present.add(product.getIntValue("type"));
                }
            }
            present.sort(Integer::compare);
            for (int t : present) {
                types.put(t, t < TYPE_NAMES.length ? TYPE_NAMES[t] : "其他");
            }
            List<JSONObject> out = new ArrayList<>();
            for (Map.Entry<Integer, String> e : types.entrySet()) {
                JSONObject o = new JSONObject(true);
                o.put("type", e.getKey());
                o.put("name", e.getValue());
                out.add(o);
            }
            return out;
        });
        server.route("/distribute/promote/product/page", r -> {
            String typeText = r.get("productType") != null ? r.get("productType") : "0";
            int type;
            try {
                type = Integer.parseInt(typeText.trim());
            } catch (NumberFormatException e) {
                type = 0;
            }
            String keyword = r.get("productName") == null ? "" : r.get("productName").trim();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject dp : store.rows("dist_products", x -> true)) {
                JSONObject product = store.find("products", "productID", dp.getString("productID"));
                if (product == null || product.getBooleanValue("isStopSale")
                        || type != 0 && product.getIntValue("type") != type
                        || !keyword.isEmpty() && !product.getString("name").contains(keyword)) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("productID", product.getIntValue("productID"));
                row.put("distributeProductID", dp.getIntValue("distributeProductID"));
                row.put("name", product.getString("name"));
                row.put("label", product.getString("label"));
                row.put("price", product.getString("price"));
                row.put("commission", money(commission(product.getBigDecimal("price"), dp.getIntValue("commissionType"), dp.getBigDecimal("commissionScale"))));
                row.put("listPicUrl", product.getString("listPicUrl"));
                out.add(row);
            }
            int pageIndex = r.get("pageIndex") != null ? r.getInt("pageIndex", 1) : r.getInt("pageNum", 1);
            JSONObject page = Store.page(out, pageIndex, r.getInt("pageSize", 10));
            JSONObject result = new JSONObject(true);
            result.put("total", page.getIntValue("total"));
            result.put("list", page.getJSONArray("list"));
            return result;
        });
        server.route("/distribute/share/poster/qrcode", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            String productID = r.require("productID");
            if (store.find("products", "productID", productID) == null) {
                throw new BackendServer.ApiError(0, "商品不存在");
            }
            return "http://api.learnhub.example/static/image?name=qrcode_" + me.getString("distributorID") + "_" + productID;
        });
        server.route("/distribute/distributor/share/report", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            JSONObject row = new JSONObject(true);
            row.put("id", store.newId());
            row.put("distributorID", me.getString("distributorID"));
            row.put("shareChannel", r.get("shareChannel"));
            row.put("shareWay", r.get("shareWay"));
            row.put("shareContent", r.get("shareContent"));
            row.put("shareAddition", r.get("shareAddition"));
            row.put("time", AuthArea.now());
            store.insert("dist_share_reports", row);
            return null;
        });
        server.route("/distribute/distributor/update", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            // the app sends one field at a time, the other empty: an empty field keeps the stored value
            String name = r.get("name") == null ? "" : r.get("name").trim();
            if (name.length() > 20) {
                throw new BackendServer.ApiError(0, "推广名称须为1-20个字符");
            }
            if (!name.isEmpty()) {
                me.put("name", name);
            }
            if (r.get("qrcode") != null && !r.get("qrcode").isEmpty()) {
                me.put("qrcode", r.get("qrcode"));
            }
            return null;
        });

        // team
        server.route("/distribute/team/detail", r -> {
            String teamID = r.require("teamID");
            JSONObject team = store.find("dist_teams", "teamID", teamID);
            if (team == null) {
                // the app may send its promoter's own id here: that promoter's team
                JSONObject d = store.find("dist_distributors", "distributorID", teamID);
                team = d == null ? null : store.find("dist_teams", "teamID", d.getString("teamID"));
            }
            if (team == null) {
                throw new BackendServer.ApiError(0, "团队不存在");
            }
            String tid = team.getString("teamID");
            List<JSONObject> members = store.rows("dist_distributors", d -> tid.equals(d.getString("teamID")));
            members.sort((a, b) -> b.getIntValue("role") - a.getIntValue("role"));
            List<JSONObject> all = new ArrayList<>();
            JSONArray list = new JSONArray();
            for (JSONObject m : members) {
                String id = m.getString("distributorID");
                List<JSONObject> orders = orders(id);
                all.addAll(orders);
                JSONObject row = new JSONObject(true);
                row.put("id", m.getIntValue("distributorID"));
                row.put("name", m.getString("name"));
                row.put("avatar", m.getString("avatar"));
                row.put("createTime", m.getString("createTime"));
                row.put("customer", store.rows("dist_customers", c -> id.equals(c.getString("distributorID")) && "1".equals(c.getString("status"))).size());
                row.put("share", store.rows("dist_share_reports", s -> id.equals(s.getString("distributorID"))).size());
                row.put("order", orders.size());
                row.put("commission", money(sumCommission(orders, false)));
                row.put("amount", money(sumPayment(orders)));
                list.add(row);
            }
            List<JSONObject> month = new ArrayList<>();
            for (JSONObject o : all) {
                if (inPeriod(o.getString("payTime"), 5)) {
                    month.add(o);
                }
            }
            JSONObject t = new JSONObject(true);
            t.put("name", team.getString("name"));
            t.put("createTime", team.getString("createTime"));
            t.put("totalAmount", money(sumPayment(all)));
            t.put("totalCommission", money(sumCommission(all, false)));
            t.put("monthAmount", money(sumPayment(month)));
            t.put("monthCommission", money(sumCommission(month, false)));
            JSONObject result = new JSONObject(true);
            result.put("team", t);
            result.put("distributor", list);
            return result;
        });
        server.route("/distribute/distributor/detail", r -> {
            JSONObject d = distributor(r.get("distributorID"));
            String id = d.getString("distributorID");
            List<JSONObject> orders = orders(id);
            JSONObject result = new JSONObject(true);
            result.put("name", d.getString("name"));
            result.put("phone", d.getString("phone"));
            result.put("avatar", d.getString("avatar"));
            result.put("role", d.getIntValue("role"));
            result.put("commission", money(sumCommission(orders, false)));
            result.put("customer", store.rows("dist_customers", c -> id.equals(c.getString("distributorID")) && "1".equals(c.getString("status"))).size());
            result.put("amount", money(sumPayment(orders)));
            return result;
        });
        server.route("/distribute/distributor/order", r -> {
            JSONObject d = distributor(r.get("distributorID"));
            int period = r.getInt("period", 0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : orders(d.getString("distributorID"))) {
                if (!inPeriod(o.getString("payTime"), period)) {
                    continue;
                }
                JSONObject product = product(o);
                JSONObject row = new JSONObject(true);
                row.put("id", o.getIntValue("orderID"));
                row.put("uid", o.getIntValue("uid"));
                row.put("name", product == null ? "" : product.getString("name"));
                row.put("status", o.getIntValue("status"));
                row.put("payment", money(o.getBigDecimal("payment")));
                row.put("refundAmount", o.getIntValue("status") == 2 ? money(refundOf(o)) : "");
                row.put("payTime", o.getString("payTime"));
                row.put("refundTime", nz(o.getString("refundTime")));
                row.put("channel", o.getIntValue("channel"));
                row.put("payway", o.getIntValue("payway"));
                out.add(row);
            }
            JSONObject page = Store.page(out, r.getInt("pageIndex", 1), r.getInt("pageSize", 10));
            JSONObject result = new JSONObject(true);
            result.put("total", page.getIntValue("total"));
            result.put("order", page.getJSONArray("list"));
            return result;
        });
        server.route("/distribute/ranking/list", r -> {
            JSONObject me = distributor(r.get("distributorID"));
            List<JSONObject> ranked = new ArrayList<>();
            for (JSONObject d : store.rows("dist_distributors", x -> true)) {
                JSONObject row = new JSONObject(true);
                row.put("id", d.getString("distributorID"));
                row.put("name", d.getString("name"));
                row.put("avatar", d.getString("avatar"));
                row.put("sum", sumPayment(orders(d.getString("distributorID"))));
                ranked.add(row);
            }
            ranked.sort((a, b) -> b.getBigDecimal("sum").compareTo(a.getBigDecimal("sum")));
            JSONArray list = new JSONArray();
            String rank = null;
            BigDecimal mine = BigDecimal.ZERO;
            for (int i = 0; i < ranked.size(); i++) {
                JSONObject row = ranked.get(i);
                if (row.getString("id").equals(me.getString("distributorID"))) {
                    mine = row.getBigDecimal("sum");
                    rank = mine.signum() > 0 ? String.valueOf(i + 1) : null;
                }
                if (row.getBigDecimal("sum").signum() > 0 && list.size() < 20) {
                    JSONObject o = new JSONObject(true);
                    o.put("name", row.getString("name"));
                    o.put("avatar", row.getString("avatar"));
                    o.put("allPrice", money(row.getBigDecimal("sum")));
                    list.add(o);
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("rank", rank);
            result.put("allPrice", money(mine));
            result.put("avatar", me.getString("avatar"));
            result.put("rankList", list);
            return result;
        });
    }

    // ---- lookups ----

    /** The promoter named by the request's distributorID (the login's teamID / distributorID of a promoter). */
    private JSONObject distributor(String id) throws BackendServer.ApiError {
        JSONObject d = id == null || id.isEmpty() ? null : store.find("dist_distributors", "distributorID", id.trim());
        if (d == null) {
            throw new BackendServer.ApiError(40010, "您还不是推广员");
        }
        return d;
    }

    private JSONObject customer(JSONObject distributor, String uid) throws BackendServer.ApiError {
        String id = distributor.getString("distributorID");
        for (JSONObject c : store.rows("dist_customers", c -> id.equals(c.getString("distributorID")) && uid.trim().equals(c.getString("uid")))) {
            return c;
        }
        throw new BackendServer.ApiError(0, "客户不存在");
    }

    private JSONObject template(String templateID) throws BackendServer.ApiError {
        JSONObject t = store.find("dist_templates", "templateID", templateID);
        if (t == null) {
            throw new BackendServer.ApiError(0, "模块不存在");
        }
        return t;
    }

    private static String templateName(String name) throws BackendServer.ApiError {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty() || n.length() > 12) {
            throw new BackendServer.ApiError(0, "模块名称须为1-12个字符");
        }
        return n;
    }

    private List<JSONObject> templates(String distributorID) {
        List<JSONObject> mine = store.rows("dist_templates", t -> distributorID.equals(t.getString("distributorID")));
        mine.sort((a, b) -> a.getIntValue("sort") - b.getIntValue("sort"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : mine) {
            String id = t.getString("templateID");
            JSONObject o = new JSONObject(true);
            o.put("templateID", t.getIntValue("templateID"));
            o.put("name", t.getString("name"));
            o.put("icon", t.getString("icon"));
            o.put("productNum", store.rows("dist_template_products", x -> id.equals(x.getString("templateID"))).size());
            out.add(o);
        }
        return out;
    }

    private List<JSONObject> orders(String distributorID) {
        List<JSONObject> list = store.rows("dist_orders", o -> distributorID.equals(o.getString("distributorID")));
        list.sort((a, b) -> String.valueOf(b.getString("payTime")).compareTo(String.valueOf(a.getString("payTime"))));
        return list;
    }

    private List<JSONObject> customerOrders(String distributorID, String uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders(distributorID)) {
            if (uid.equals(o.getString("uid"))) {
                list.add(o);
            }
        }
        return list;
    }

    private JSONObject product(JSONObject order) {
        return store.find("products", "productID", order.getString("productID"));
    }

    private static String customerNick(JSONObject c, JSONObject user) {
        String nick = c.getString("nick");
        if (nick != null && !nick.isEmpty()) {
            return nick;
        }
        return user == null ? "" : user.getString("nickName");
    }

    private static JSONObject trend(String time, String text) {
        JSONObject o = new JSONObject(true);
        o.put("description", text);
        o.put("timestamp", time);
        return o;
    }

    // ---- money ----

    private static BigDecimal commission(BigDecimal price, int type, BigDecimal scale) {
        if (price == null || scale == null) {
            return BigDecimal.ZERO;
        }
        return type == 1 ? price.multiply(scale).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP) : scale;
    }

    /** A refunded order earns nothing. */
    private static BigDecimal commissionOf(JSONObject order) {
        if (order.getIntValue("status") != 1) {
            return BigDecimal.ZERO;
        }
        return commission(order.getBigDecimal("payment"), order.getIntValue("commissionType"), order.getBigDecimal("commissionScale"));
    }

    private static BigDecimal refundOf(JSONObject order) {
        BigDecimal refund = order.getBigDecimal("refundAmount");
        return refund != null ? refund : order.getBigDecimal("payment");
    }

    /** Sum of commissions; unissuedOnly keeps the orders no commission batch has paid yet. */
    private static BigDecimal sumCommission(List<JSONObject> orders, boolean unissuedOnly) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject o : orders) {
            String batch = o.getString("batchID");
            if (unissuedOnly && batch != null && !batch.isEmpty()) {
                continue;
            }
            sum = sum.add(commissionOf(o));
        }
        return sum;
    }

    /** Paid amount less refunds. */
    private static BigDecimal sumPayment(List<JSONObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject o : orders) {
            BigDecimal pay = o.getBigDecimal("payment");
            if (pay == null) {
                continue;
            }
            sum = sum.add(o.getIntValue("status") == 2 ? pay.subtract(refundOf(o)) : pay);
        }
        return sum;
    }

    static String money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String maskPhone(String mobile) {
        return mobile == null || mobile.length() != 11 ? nz(mobile) : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    // ---- dates ----

    /**
     * Whether a "yyyy-MM-dd HH:mm:ss" time falls in a period: 0 all, 1 today, 2 yesterday, 3 the last seven days
     * (today included), 4 last calendar month, 5 this calendar month.
     */
    static boolean inPeriod(String time, int period) {
        if (period == 0) {
            return true;
        }
        if (time == null || time.length() < 10) {
            return false;
        }
        String day = time.substring(0, 10);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String today = f.format(c.getTime());
        switch (period) {
            case 1:
                return day.equals(today);
            case 2:
                c.add(Calendar.DAY_OF_MONTH, -1);
                return day.equals(f.format(c.getTime()));
            case 3:
                c.add(Calendar.DAY_OF_MONTH, -6);
                return day.compareTo(f.format(c.getTime())) >= 0 && day.compareTo(today) <= 0;
            case 4:
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.MONTH, -1);
                return day.startsWith(new SimpleDateFormat("yyyy-MM").format(c.getTime()));
            case 5:
                return day.startsWith(today.substring(0, 7));
            default:
                return true;
        }
    }

    /** "payTimeDaysAgo": 3 (with "at": "10:20:00") becomes "payTime": the date three days ago at that time. */
    private static void resolveRelativeDates(JSONObject row) {
        String at = row.getString("at") == null ? "10:00:00" : row.getString("at");
        for (String key : new ArrayList<>(row.keySet())) {
            if (!key.endsWith("DaysAgo")) {
                continue;
            }
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -row.getIntValue(key));
            String field = key.substring(0, key.length() - "DaysAgo".length());
            String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            row.put(field, field.endsWith("Date") ? date : date + " " + at);
        }
    }
}
