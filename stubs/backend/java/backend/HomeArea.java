/*
 * Maps each home-tab path to a handler that reads rows from the Store, filters and sorts them, and
 * reshapes each row into the JSON the client reads, with list endpoints paged through Store.page
 * into a {total, list} object. Live event times come from a minute-rounded base taken when the
 * class loads plus each row's startInMinutes. Rows written to live_signups by /liveActivity/apply
 * feed the events' liveStuCount and reserveStatus. Sign-up changes and the push alias log need a
 * userID found in users. Every search needs a non-blank keyword and matches it case-insensitively
 * against text fields.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The home tab: home page sections, free courses and their timetable, laws, live events (sign-up per user), exam news,
 * preparation groups, teachers and the global search. Products and teachers are the Shop area's tables (products,
 * teachers, subjects); laws, news, prep_groups, live_events and live_signups are this area's.
 */
final class HomeArea {

    private static final String HOST = "http://api.learnhub.example";
    /** Product types: 1 free course, 2 live course, 4 face-to-face course, 5 book. */
    private static final int FREE = 1, LIVE = 2, FACE = 4, BOOK = 5;

    private final Store store;
    /** Live event times are kept relative to the server's start, so the data set stays current. */
    private static final long base = System.currentTimeMillis() / 60000L * 60000L;

    HomeArea(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("/pageHome/getHomePage", this::homePage);
        server.route("/push/deleteAliases", r -> {
            // the push server's aliases of this user are dropped; the request is kept as it came
            String user = login(r);
            JSONObject row = new JSONObject(true);
            row.put("userID", user);
            row.put("time", AuthArea.now());
            store.insert("push_alias_deletes", row);
            return "";
        });

        server.route("/product/frees", this::freeCourses);
        server.route("/product/freeSchedules", r -> HOST + "/product/freeSchedules/page");
        server.route("/product/freeSchedules/page", r -> new BackendServer.Raw("text/html;charset=utf-8", timetable()));

        server.route("/legal/overview", r -> legalOverview());
        server.route("/legal/detail", this::legalDetail);
        server.route("/legal/search", this::legalSearch);

        server.route("/liveActivity/info", this::liveInfo);
        server.route("/liveActivity/mores", this::liveMores);
        server.route("/liveActivity/apply", this::liveApply);

        server.route("/news/list", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject n : newsSorted()) {
                items.add(newsItem(n));
            }
            return page(items, r.getInt("pageNum", 1), r.getInt("pageSize", 10));
        });
        server.route("/news/detail", r -> {
            JSONObject n = store.find("news", "id", r.require("newsID"));
            if (n == null) {
                throw new BackendServer.ApiError(0, "资讯不存在");
            }
            JSONObject o = newsItem(n);
            o.put("content", n.getString("content"));
            return o;
        });
        server.route("/preparation/group/page", r -> {
            List<JSONObject> groups = store.rows("prep_groups", g -> true);
            groups.sort(Comparator.comparingInt(g -> g.getIntValue("sort")));
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject g : groups) {
                JSONObject o = new JSONObject(true);
                o.put("id", g.getString("id"));
                o.put("preparationName", g.getString("preparationName"));
                o.put("preparationTag", g.getString("preparationTag"));
                o.put("defaultNumber", g.getIntValue("defaultNumber"));
                o.put("wechatCode", g.getString("wechatCode"));
                items.add(o);
            }
            return page(items, r.getInt("pageNum", 1), r.getInt("pageSize", 10));
        });

        server.route("/teacher/queryCondition", r -> teacherFilter());
        server.route("/teacher/list", this::teacherList);
        server.route("/teacher/info", this::teacherInfo);
        server.route("/teacher/courses", this::teacherCourses);

        server.route("/search/all", this::searchAll);
        server.route("/search/course", r -> page(searchProducts(keyword(r), FREE, LIVE, FACE), r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
        server.route("/search/book", r -> page(searchProducts(keyword(r), BOOK), r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
        server.route("/search/teacher", r -> page(searchTeachers(keyword(r)), r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
        server.route("/search/news", r -> page(searchNews(keyword(r)), r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
    }

    // ---------------------------------------------------------------- home page

    private Object homePage(BackendServer.Request r) {
        JSONObject o = new JSONObject(true);
        List<JSONObject> banners = store.rows("banners", b -> "1".equals(b.getString("position")));
        banners.sort(Comparator.comparingInt(b -> b.getIntValue("sort")));
        JSONArray bannerList = new JSONArray();
        for (JSONObject b : banners) {
            JSONObject item = new JSONObject(true);
            item.put("imgUrl", b.getString("imgUrl"));
            item.put("title", b.getString("title"));
            item.put("route", b.getJSONObject("route"));
            bannerList.add(item);
        }
        o.put("banner_list", bannerList);
        // on air first, then the coming ones by time, then the replays
        List<JSONObject> lives = store.rows("live_events", e -> true);
        lives.sort(Comparator.comparingInt((JSONObject e) -> liveOrder(e.getIntValue("liveStatus")))
                .thenComparingLong(e -> Math.abs(e.getLongValue("startInMinutes"))));
        JSONArray freeLive = new JSONArray();
        for (JSONObject e : lives) {
            if (freeLive.size() < 4) {
                freeLive.add(liveItem(e, r.get("userID"), false));
            }
        }
        o.put("free_live", freeLive);
        o.put("online_course", topProducts(LIVE, 4));
        o.put("free_course", topProducts(FREE, 4));
        o.put("offline_course", topProducts(FACE, 4));
        o.put("online_book", topProducts(BOOK, 4));
        return o;
    }

    private static int liveOrder(int status) {
        return status == 2 ? 0 : status == 1 ? 1 : 2;
    }

    private List<JSONObject> topProducts(int type, int max) {
        List<JSONObject> products = products(type);
        products.sort((x, y) -> y.getIntValue("sales") - x.getIntValue("sales"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : products) {
            if (out.size() < max) {
                out.add(productItem(p));
            }
        }
        return out;
    }

    private List<JSONObject> products(int... types) {
        return store.rows("products", p -> {
            if (p.getBooleanValue("isStopSale")) {
                return false;
            }
            for (int t : types) {
                if (p.getIntValue("type") == t) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A product as the home beans read it (CommonCourseListBean.Course, HomePageDataBean.Product, teacher lists). */
    private static JSONObject productItem(JSONObject p) {
        JSONObject o = new JSONObject(true);
        o.put("productId", p.getString("productID"));
        o.put("productType", p.getString("type"));
        o.put("name", p.getString("name"));
        o.put("label", p.getString("label"));
        o.put("sales", p.getIntValue("sales"));
        String favour = p.getString("afterFavorPrice");
        o.put("price", money(empty(favour) ? p.getString("price") : favour));
        o.put("listPicUrl", p.getString("listPicUrl"));
        o.put("detailPicUrl", p.getString("detailPicUrl"));
        return o;
    }

    // ---------------------------------------------------------------- free courses

    private Object freeCourses(BackendServer.Request r) {
        Set<String> majors = csv(r.get("majors"));
        Set<String> phases = csv(r.get("phases"));
        List<JSONObject> products = store.rows("products", p -> p.getIntValue("type") == FREE
                && !p.getBooleanValue("isStopSale")
                && (majors.isEmpty() || majors.contains(p.getString("subjectID")))
                && (phases.isEmpty() || phases.contains(p.getString("phaseID"))));
        sort(products, r.get("sort"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : products) {
            items.add(productItem(p));
        }
        return page(items, r.getInt("pageNum", 1), r.getInt("pageSize", 10));
    }

    private static void sort(List<JSONObject> products, String sort) {
        String s = empty(sort) ? "1" : sort;
        if ("2".equals(s)) {
            products.sort((x, y) -> y.getIntValue("sales") - x.getIntValue("sales"));
        } else if ("3".equals(s)) {
            products.sort(Comparator.comparing(HomeArea::priceOf));
        } else if ("4".equals(s)) {
            products.sort((x, y) -> priceOf(y).compareTo(priceOf(x)));
        } else if ("5".equals(s)) {
            products.sort((x, y) -> String.valueOf(y.getString("createTime")).compareTo(String.valueOf(x.getString("createTime"))));
        } else {
            products.sort(Comparator.comparingInt(x -> x.getIntValue("productID")));
        }
    }

    private static BigDecimal priceOf(JSONObject p) {
        String favour = p.getString("afterFavorPrice");
        try {
            return new BigDecimal(empty(favour) ? p.getString("price") : favour);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The timetable page of the free courses and the coming free live events. */
    private byte[] timetable() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>公开课课表</title></head><body>");
        html.append("<h2>免费直播</h2><table border=\"1\"><tr><th>时间</th><th>课程</th><th>老师</th><th>状态</th></tr>");
        List<JSONObject> lives = store.rows("live_events", e -> e.getIntValue("liveStatus") <= 2);
        lives.sort(Comparator.comparingLong(e -> e.getLongValue("startInMinutes")));
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (JSONObject e : lives) {
            html.append("<tr><td>").append(fmt.format(new Date(startTime(e)))).append("</td><td>").append(esc(e.getString("videoName")))
                    .append("</td><td>").append(esc(e.getString("teacherName"))).append("</td><td>")
                    .append(e.getIntValue("liveStatus") == 2 ? "直播中" : "报名中").append("</td></tr>");
        }
        html.append("</table><h2>公开课</h2><ul>");
        List<JSONObject> frees = products(FREE);
        sort(frees, "1");
        for (JSONObject p : frees) {
            html.append("<li>").append(esc(p.getString("name"))).append(" — ").append(esc(p.getString("label"))).append("</li>");
        }
        html.append("</ul></body></html>");
        return html.toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- laws

    private Object legalOverview() {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject law : store.rows("laws", l -> true)) {
            JSONObject g = groups.get(law.getString("subject_name"));
            if (g == null) {
                g = new JSONObject(true);
                g.put("subject_name", law.getString("subject_name"));
                g.put("subject_fullname", law.getString("subject_fullname"));
                g.put("regulation", new JSONArray());
                groups.put(law.getString("subject_name"), g);
            }
            JSONObject reg = new JSONObject(true);
            reg.put("id", law.getIntValue("id"));
            reg.put("name", law.getString("name"));
            g.getJSONArray("regulation").add(reg);
        }
        return new ArrayList<>(groups.values());
    }

    private Object legalDetail(BackendServer.Request r) throws BackendServer.ApiError {
        JSONObject law = store.find("laws", "id", r.require("regulationID"));
        if (law == null) {
            throw new BackendServer.ApiError(0, "法规不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("id", law.getIntValue("id"));
        for (String k : new String[]{"name", "level", "release_department", "release_no", "release_time", "run_time", "head_content"}) {
            o.put(k, law.getString(k));
        }
        o.put("provision", law.getJSONArray("provision"));
        return o;
    }

    /** searchType 0: law names and headings (parts, chapters, sections); 1: the text of the articles. */
    private Object legalSearch(BackendServer.Request r) throws BackendServer.ApiError {
        String keyword = keyword(r);
        boolean fullText = "1".equals(r.get("searchType"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject law : store.rows("laws", l -> true)) {
            JSONArray provisions = new JSONArray();
            for (Object o : law.getJSONArray("provision")) {
                JSONObject p = (JSONObject) o;
                boolean heading = p.getIntValue("type") > 0;
                if (heading != fullText && contains(p.getString("content"), keyword)) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", p.getIntValue("id"));
                    item.put("content", p.getString("content"));
                    provisions.add(item);
                }
            }
            boolean nameHit = !fullText && contains(law.getString("name"), keyword);
            if (nameHit || !provisions.isEmpty()) {
                JSONObject reg = new JSONObject(true);
                reg.put("id", law.getIntValue("id"));
                reg.put("name", law.getString("name"));
                reg.put("provision", provisions);
                hits.add(reg);
            }
        }
        JSONObject page = Store.page(hits, r.getInt("pageNum", 1), r.getInt("pageSize", 10));
        JSONObject o = new JSONObject(true);
        o.put("total", hits.size());
        o.put("regulation", page.get("list"));
        return o;
    }

    // ---------------------------------------------------------------- live events

    static long startTime(JSONObject e) {
        return base + e.getLongValue("startInMinutes") * 60000L;
    }

    private int signups(JSONObject e) {
        return store.rows("live_signups", s -> e.getString("innerCwareID").equals(s.getString("innerCwareID"))).size();
    }

    private boolean signedUp(JSONObject e, String user) {
        return !empty(user) && !store.rows("live_signups", s -> user.equals(s.getString("userID"))
                && e.getString("innerCwareID").equals(s.getString("innerCwareID"))).isEmpty();
    }

    private JSONObject liveItem(JSONObject e, String user, boolean withReserve) {
        JSONObject o = new JSONObject(true);
        o.put("videoID", e.getString("videoID"));
        o.put("innerCwareID", e.getString("innerCwareID"));
        o.put("cwareId", e.getString("cwareId"));
        o.put("roomId", e.getString("roomId"));
        o.put("videoName", e.getString("videoName"));
        o.put("teacherPicPath", e.getString("teacherPicPath"));
        o.put("liveStatus", e.getIntValue("liveStatus"));
        o.put("liveStuCount", e.getIntValue("baseStuCount") + signups(e));
        if (withReserve) {
            o.put("reserveStatus", signedUp(e, user) ? 1 : 0);
        }
        o.put("startTime", startTime(e));
        return o;
    }

    private JSONObject liveEvent(BackendServer.Request r) throws BackendServer.ApiError {
        String inner = r.get("innerCwareID");
        String video = r.get("videoID");
        if (empty(inner) && empty(video)) {
            throw new BackendServer.ApiError(0, "缺少课程参数");
        }
        for (JSONObject e : store.rows("live_events", x -> true)) {
            if ((empty(inner) || inner.equals(e.getString("innerCwareID"))) && (empty(video) || video.equals(e.getString("videoID")))) {
                return e;
            }
        }
        throw new BackendServer.ApiError(0, "直播活动不存在");
    }

    private Object liveInfo(BackendServer.Request r) throws BackendServer.ApiError {
        JSONObject e = liveEvent(r);
        String user = r.get("userID");
        List<JSONObject> all = store.rows("live_events", x -> true);
        JSONObject o = new JSONObject(true);
        o.put("videoID", e.getString("videoID"));
        o.put("rowNum", all.indexOf(e) + 1);
        o.put("videoName", e.getString("videoName"));
        o.put("startTime", startTime(e));
        o.put("endTime", startTime(e) + e.getLongValue("lengthMinutes") * 60000L);
        o.put("teacherName", e.getString("teacherName"));
        o.put("assistantName", e.getString("assistantName"));
        o.put("classTeacherCode", e.getString("classTeacherCode"));
        o.put("assistantMember", "");
        o.put("liveRoom", e.getString("roomId"));
        o.put("livePath", "");
        o.put("mobileLivePath", "");
        o.put("mobileBackPath", "");
        o.put("activityChart", e.getString("activityChart"));
        o.put("activityDetail", e.getString("activityDetail"));
        o.put("watchIncremental", 0);
        o.put("reserveIncremental", 0);
        o.put("CwareID", e.getIntValue("cwareId"));
        o.put("innerCwareID", e.getString("innerCwareID"));
        o.put("openType", 1);
        o.put("reserveStatus", signedUp(e, user) ? 1 : 0);
        o.put("liveStuCount", String.valueOf(e.getIntValue("baseStuCount") + signups(e)));
        o.put("teacherMember", e.getString("teacherID"));
        o.put("userID", empty(user) ? "" : user);
        o.put("isPlayBack", e.getIntValue("liveStatus") == 4 ? 1 : 0);
        return o;
    }

    private Object liveMores(BackendServer.Request r) {
        String user = r.get("userID");
        List<JSONObject> events = store.rows("live_events", x -> true);
        events.sort(Comparator.comparingLong(e -> e.getLongValue("startInMinutes")));
        JSONArray lives = new JSONArray();
        JSONArray notices = new JSONArray();
        List<JSONObject> playbacks = new ArrayList<>();
        for (JSONObject e : events) {
            int status = e.getIntValue("liveStatus");
            if (status == 2) {
                lives.add(liveItem(e, user, false));
            } else if (status == 1) {
                notices.add(liveItem(e, user, true));
            } else {
                playbacks.add(0, liveItem(e, user, false));
            }
        }
        JSONObject page = Store.page(playbacks, r.getInt("pageNum", 1), r.getInt("pageSize", 10));
        JSONObject o = new JSONObject(true);
        o.put("total", playbacks.size());
        o.put("lives", lives);
        o.put("notices", notices);
        o.put("playbacks", page.get("list"));
        return o;
    }

    /** status "1" signs the user up for a coming event, "0" takes the sign-up back. */
    private Object liveApply(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        JSONObject e = liveEvent(r);
        String status = empty(r.get("status")) ? "1" : r.get("status");
        if ("1".equals(status)) {
            if (e.getIntValue("liveStatus") != 1) {
                throw new BackendServer.ApiError(0, "该直播已不在报名期");
            }
            if (!signedUp(e, user)) {
                JSONObject s = new JSONObject(true);
                s.put("userID", user);
                s.put("innerCwareID", e.getString("innerCwareID"));
                s.put("videoID", e.getString("videoID"));
                s.put("time", System.currentTimeMillis());
                store.insert("live_signups", s);
            }
            return true;
        }
        if ("0".equals(status)) {
            synchronized (store) {
                store.table("live_signups").removeIf(o -> user.equals(((JSONObject) o).getString("userID"))
                        && e.getString("innerCwareID").equals(((JSONObject) o).getString("innerCwareID")));
            }
            return true;
        }
        throw new BackendServer.ApiError(0, "status 只能是 0 或 1");
    }

    // ---------------------------------------------------------------- news

    private List<JSONObject> newsSorted() {
        List<JSONObject> news = store.rows("news", n -> true);
        news.sort((x, y) -> String.valueOf(y.getString("createTime")).compareTo(String.valueOf(x.getString("createTime"))));
        return news;
    }

    private static JSONObject newsItem(JSONObject n) {
        JSONObject o = new JSONObject(true);
        o.put("id", n.getIntValue("id"));
        o.put("title", n.getString("title"));
        o.put("typeName", n.getString("typeName"));
        o.put("createTime", n.getString("createTime"));
        o.put("imgUrl", n.getString("imgUrl"));
        return o;
    }

    // ---------------------------------------------------------------- teachers

    /** The lecturers (type 1 signed, 2 exclusive); class teachers (type 3) are not listed. */
    private List<JSONObject> lecturers() {
        return store.rows("teachers", t -> t.getIntValue("type") == 1 || t.getIntValue("type") == 2);
    }

    private List<JSONObject> productsOf(JSONObject teacher, int type) {
        int id = teacher.getIntValue("teacherID");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : products(type)) {
            JSONArray ids = p.getJSONArray("teacherIDs");
            if (ids != null && ids.contains(id)) {
                out.add(p);
            }
        }
        return out;
    }

    /** Subjects of the products a teacher teaches. */
    private Set<String> professions(JSONObject teacher) {
        Set<String> out = new LinkedHashSet<>();
        for (int type : new int[]{FREE, LIVE, FACE, BOOK}) {
            for (JSONObject p : productsOf(teacher, type)) {
                if (p.getIntValue("subjectID") > 0) {
                    out.add(p.getString("subjectID"));
                }
            }
        }
        return out;
    }

    private static JSONObject teacherItem(JSONObject t) {
        JSONObject o = new JSONObject(true);
        o.put("id", t.getIntValue("teacherID"));
        o.put("name", t.getString("name"));
        o.put("seniority", t.getString("seniority"));
        o.put("intro", t.getString("intro"));
        o.put("headIconUrl", t.getString("headIconUrl"));
        o.put("type", t.getString("type"));
        return o;
    }

    private Object teacherFilter() {
        Set<String> used = new LinkedHashSet<>();
        for (JSONObject t : lecturers()) {
            used.addAll(professions(t));
        }
        JSONArray out = new JSONArray();
        JSONObject profession = new JSONObject(true);
        profession.put("name", "专业");
        profession.put("param", "professionId");
        JSONArray options = new JSONArray();
        for (JSONObject s : store.rows("subjects", s -> used.contains(s.getString("subjectID")))) {
            options.add(option(s.getString("subjectID"), s.getString("name")));
        }
        profession.put("returnList", options);
        out.add(profession);
        JSONObject type = new JSONObject(true);
        type.put("name", "讲师类型");
        type.put("param", "type");
        JSONArray types = new JSONArray();
        types.add(option("1", "签约讲师"));
        types.add(option("2", "独家讲师"));
        type.put("returnList", types);
        out.add(type);
        return out;
    }

    private static JSONObject option(String id, String name) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        o.put("selected", false);
        return o;
    }

    private Object teacherList(BackendServer.Request r) {
        Set<String> professions = csv(r.get("professionID"));
        Set<String> types = csv(r.get("typeID"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : lecturers()) {
            if (!types.isEmpty() && !types.contains(t.getString("type"))) {
                continue;
            }
            if (!professions.isEmpty()) {
                Set<String> own = professions(t);
                own.retainAll(professions);
                if (own.isEmpty()) {
                    continue;
                }
            }
            out.add(teacherItem(t));
        }
        return out;
    }

    private JSONObject teacher(BackendServer.Request r) throws BackendServer.ApiError {
        JSONObject t = store.find("teachers", "teacherID", r.require("teacherID"));
        if (t == null) {
            throw new BackendServer.ApiError(0, "老师不存在");
        }
        return t;
    }

    private Object teacherInfo(BackendServer.Request r) throws BackendServer.ApiError {
        JSONObject t = teacher(r);
        JSONObject o = new JSONObject(true);
        o.put("teacherInfo", teacherItem(t));
        o.put("freeCourseList", items(productsOf(t, FREE), 4));
        o.put("bookList", items(productsOf(t, BOOK), 4));
        o.put("faceCourseList", items(productsOf(t, FACE), 4));
        o.put("onlineCourseList", items(productsOf(t, LIVE), 4));
        return o;
    }

    private static List<JSONObject> items(List<JSONObject> products, int max) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : products) {
            if (out.size() < max) {
                JSONObject item = productItem(p);
                item.remove("productType");
                out.add(item);
            }
        }
        return out;
    }

    private Object teacherCourses(BackendServer.Request r) throws BackendServer.ApiError {
        JSONObject t = teacher(r);
        int type = r.getInt("type", FREE);
        List<JSONObject> products = productsOf(t, type);
        return page(items(products, Integer.MAX_VALUE), r.getInt("pageNum", 1), r.getInt("pageSize", 10));
    }

    // ---------------------------------------------------------------- search

    private static String keyword(BackendServer.Request r) throws BackendServer.ApiError {
        String k = r.get("keyword");
        if (empty(k) || k.trim().isEmpty()) {
            throw new BackendServer.ApiError(0, "请输入搜索内容");
        }
        return k.trim();
    }

    private List<JSONObject> searchProducts(String keyword, int... types) {
        List<JSONObject> products = products(types);
        sort(products, "2");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : products) {
            if (contains(p.getString("name"), keyword) || contains(p.getString("label"), keyword)
                    || contains(p.getString("secondTitle"), keyword)) {
                out.add(productItem(p));
            }
        }
        return out;
    }

    private List<JSONObject> searchTeachers(String keyword) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : lecturers()) {
            if (contains(t.getString("name"), keyword) || contains(t.getString("seniority"), keyword)
                    || contains(t.getString("intro"), keyword)) {
                out.add(teacherItem(t));
            }
        }
        return out;
    }

    private List<JSONObject> searchNews(String keyword) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : newsSorted()) {
            if (contains(n.getString("title"), keyword) || contains(n.getString("typeName"), keyword)
                    || contains(stripTags(n.getString("content")), keyword)) {
                out.add(newsItem(n));
            }
        }
        return out;
    }

    /** The first hits of every kind; the "more" pages use /search/course, /search/book, ... */
    private Object searchAll(BackendServer.Request r) throws BackendServer.ApiError {
        String keyword = keyword(r);
        JSONObject o = new JSONObject(true);
        o.put("courseList", first(searchProducts(keyword, FREE, LIVE, FACE), 3));
        o.put("bookList", first(searchProducts(keyword, BOOK), 3));
        o.put("teacherList", first(searchTeachers(keyword), 3));
        o.put("newsList", first(searchNews(keyword), 3));
        return o;
    }

    private static List<JSONObject> first(List<JSONObject> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    // ---------------------------------------------------------------- helpers

    /** The logged-in user (the request's userID), or a refusal. */
    private String login(BackendServer.Request r) throws BackendServer.ApiError {
        String user = r.get("userID");
        if (empty(user) || store.find("users", "distributorID", user) == null) {
            throw new BackendServer.ApiError(0, "请先登录");
        }
        return user;
    }

    /** {total, list} — the page shape of the home beans. */
    private static JSONObject page(List<?> all, int pageNo, int pageSize) {
        JSONObject page = Store.page(all, pageNo, pageSize);
        JSONObject o = new JSONObject(true);
        o.put("total", all.size());
        o.put("list", page.get("list"));
        return o;
    }

    private static Set<String> csv(String s) {
        Set<String> out = new LinkedHashSet<>();
        if (!empty(s)) {
            for (String part : s.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static String stripTags(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String money(String s) {
        try {
            return new BigDecimal(s).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
