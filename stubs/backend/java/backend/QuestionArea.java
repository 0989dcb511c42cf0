/*
 * Routes question-bank requests to handlers that read and write rows through the shared Store,
 * most of them first checking the userID against the users table. Paper builders filter and order
 * questions, then paper() groups them by type, totals score and difficulty, and inserts a
 * qz_papers row that save() falls back on for the user, question ids, subject and names. save()
 * scores each non-empty answer with sameAnswer, inserts qz_answers rows, updates qz_errors and
 * adds a qz_records row that createAnalysis and records() read back. Exports store a qz_exports
 * row whose URL exportFile turns into a PDF built by pdf().
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The question bank: chapters and knowledge points (qz_chapters, qz_points), the questions (qz_questions: single "1",
 * multiple "2", indefinite "8", case analysis "14"; real-exam questions carry their year), papers built from them,
 * hand-ins scored against the stored answers, and per user: answers (qz_answers), hand-in records (qz_records), the
 * error book (qz_errors), collections (qz_collects), notes (qz_notes) and exports (qz_exports, PDFs served by
 * /qz/export/file).
 */
final class QuestionArea {

    private static final String HOST = "http://api.learnhub.example";
    /** An intelligent paper needs at least this many matching questions (or quesNum, if smaller). */
    private static final int INTELLIGENT_MIN = 5;
    private static final String[] TYPE_ORDER = {"1", "2", "8", "14"};

    private final Store store;

    QuestionArea(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("/qz/exercise/basic", this::basic);
        server.route("/qz/exercise/progress", this::progress);
        server.route("/qz/getRealQuestionYear", r -> realYears());
        server.route("/qz/getKnowledgeByChapter", r -> knowledge(r, null));
        server.route("/qz/getFxKnowledgeByChapter", r -> knowledge(r, r.get("majorCategory")));

        server.route("/qz/paper/create/point", this::createPoint);
        server.route("/qz/paper/create/error", this::createError);
        server.route("/qz/paper/create/collect", r -> createFromMine(r, "qz_collects", 5, "收藏练习", "我的收藏"));
        server.route("/qz/paper/create/note", r -> createFromMine(r, "qz_notes", 6, "笔记练习", "我的笔记"));
        server.route("/qz/paper/create/intelligent/verify", r -> {
            intelligentPool(r);
            return null;
        });
        server.route("/qz/paper/create/intelligent", this::createIntelligent);
        server.route("/qz/paper/create/analysis", this::createAnalysis);
        server.route("/qz/paper/save", this::save);

        server.route("/qz/question/analysis", this::questionAnalysis);
        server.route("/qz/record", this::records);
        server.route("/qz/error/overview", this::errorOverview);
        server.route("/qz/collect/operate", this::collectOperate);
        server.route("/qz/collect/overview", r -> overview(login(r), "qz_collects", r.get("subject")));
        server.route("/qz/note/add", this::noteAdd);
        server.route("/qz/note/delete", this::noteDelete);
        server.route("/qz/note/chapter", r -> overview(login(r), "qz_notes", r.get("subject")));
        server.route("/qz/note/overview", r -> notes(login(r), r.get("subject"), null, r.getInt("pageIndex", 0), r.getInt("pageSize", 10)));
        server.route("/qz/note/search", r -> {
            String keyword = r.get("keyword");
            if (empty(keyword) || keyword.trim().isEmpty()) {
                throw new BackendServer.ApiError(0, "请输入搜索内容");
            }
            // the search pages count from 1
            return notes(login(r), r.get("subject"), keyword.trim(), r.getInt("pageIndex", 1) - 1, r.getInt("pageSize", 10));
        });
        server.route("/qz/question/delete", this::clearMine);

        server.route("/qz/error/export", r -> export(r, "qz_errors", "错题本"));
        server.route("/qz/collect/export", r -> export(r, "qz_collects", "我的收藏"));
        server.route("/qz/note/export", r -> export(r, "qz_notes", "我的笔记"));
        server.route("/qz/export/file", this::exportFile);
    }

    // ================================================================ data access

    private String login(BackendServer.Request r) throws BackendServer.ApiError {
        String user = r.get("userID");
        if (empty(user) || store.find("users", "distributorID", user) == null) {
            throw new BackendServer.ApiError(0, "请先登录");
        }
        return user;
    }

    /** The bank of a request ("subject"; the app's objective bank is 1); empty means every bank. */
    private static String bank(String subject) {
        return empty(subject) ? null : subject;
    }

    private List<JSONObject> questions(String bank) {
        List<JSONObject> qs = store.rows("qz_questions", q -> bank == null || bank.equals(q.getString("bank")));
        qs.sort(Comparator.comparingInt(q -> q.getIntValue("id")));
        return qs;
    }

    private JSONObject question(Object id) {
        return store.find("qz_questions", "id", id);
    }

    private List<JSONObject> chapters(String bank) {
        List<JSONObject> cs = store.rows("qz_chapters", c -> bank == null || bank.equals(c.getString("bank")));
        cs.sort(Comparator.comparingInt(c -> c.getIntValue("sort")));
        return cs;
    }

    private List<JSONObject> points(String chapterID) {
        List<JSONObject> ps = store.rows("qz_points", p -> chapterID.equals(p.getString("chapterID")));
        ps.sort(Comparator.comparingInt(p -> p.getIntValue("id")));
        return ps;
    }

    private List<JSONObject> mine(String table, String user) {
        return store.rows(table, row -> user.equals(row.getString("userID")));
    }

    private JSONObject mineFor(String table, String user, String questionID) {
        for (JSONObject row : mine(table, user)) {
            if (questionID.equals(row.getString("questionID"))) {
                return row;
            }
        }
        return null;
    }

    /** A real-exam question counts only if its year is in the chosen range; other questions always count. */
    private static boolean inYears(JSONObject q, Set<String> years) {
        String year = q.getString("year");
        return years.isEmpty() || empty(year) || years.contains(year);
    }

    /** question id -> the user's latest answer row. */
    private Map<String, JSONObject> latestAnswers(String user) {
        Map<String, JSONObject> out = new HashMap<>();
        if (empty(user)) {
            return out;
        }
        for (JSONObject a : mine("qz_answers", user)) {
            out.put(a.getString("questionID"), a);
        }
        return out;
    }

    // ================================================================ overviews and statistics

    private Object basic(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        String bank = bank(r.get("subject"));
        JSONObject o = new JSONObject(true);
        o.put("error", inBank(mine("qz_errors", user), bank).size());
        o.put("collect", inBank(mine("qz_collects", user), bank).size());
        o.put("note", inBank(mine("qz_notes", user), bank).size());
        return o;
    }

    /** The rows (errors, collections, notes) whose question is in the bank. */
    private List<JSONObject> inBank(List<JSONObject> rows, String bank) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject q = question(row.getString("questionID"));
            if (q != null && (bank == null || bank.equals(q.getString("bank")))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The chapters of a bank with the user's right rate and progress ("done/total") in each. */
    private Object progress(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        String bank = bank(r.get("subject"));
        Set<String> years = csv(r.get("year"));
        Map<String, JSONObject> latest = latestAnswers(user);
        JSONArray out = new JSONArray();
        for (JSONObject c : chapters(bank)) {
            int total = 0;
            int done = 0;
            for (JSONObject q : questions(bank)) {
                if (c.getString("id").equals(q.getString("chapterID")) && inYears(q, years)) {
                    total++;
                    if (latest.containsKey(q.getString("id"))) {
                        done++;
                    }
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("id", c.getIntValue("id"));
            o.put("name", c.getString("name"));
            o.put("logo", c.getString("logo"));
            o.put("rate", rightRate(user, c.getString("id"), null));
            o.put("progress", done + "/" + total);
            out.add(o);
        }
        return out;
    }

    /** Right answers / all answers of the user, in percent, within a chapter or a point. */
    private double rightRate(String user, String chapterID, String pointID) {
        int all = 0;
        int right = 0;
        for (JSONObject a : mine("qz_answers", user)) {
            if ((chapterID == null || chapterID.equals(a.getString("chapterID")))
                    && (pointID == null || pointID.equals(a.getString("pointID")))) {
                all++;
                if (a.getBooleanValue("right")) {
                    right++;
                }
            }
        }
        return all == 0 ? 0 : Math.round(right * 1000.0 / all) / 10.0;
    }

    private Object realYears() {
        Set<String> years = new LinkedHashSet<>();
        List<JSONObject> qs = questions(null);
        qs.sort((x, y) -> String.valueOf(y.getString("year")).compareTo(String.valueOf(x.getString("year"))));
        for (JSONObject q : qs) {
            if (!empty(q.getString("year"))) {
                years.add(q.getString("year"));
            }
        }
        return new ArrayList<>(years);
    }

    /** A chapter's counts for the user and its knowledge points; majorCategory (1 real exam, 2 simulated) narrows it. */
    private Object knowledge(BackendServer.Request r, String majorCategory) throws BackendServer.ApiError {
        String chapterID = r.require("chapterID");
        JSONObject chapter = store.find("qz_chapters", "id", chapterID);
        if (chapter == null) {
            throw new BackendServer.ApiError(0, "章节不存在");
        }
        String user = r.get("userID");
        Set<String> years = csv(r.get("year"));
        Map<String, JSONObject> latest = latestAnswers(user);
        Set<String> errors = new LinkedHashSet<>();
        if (!empty(user)) {
            for (JSONObject e : mine("qz_errors", user)) {
                errors.add(e.getString("questionID"));
            }
        }
        List<JSONObject> chapterQs = new ArrayList<>();
        int real = 0;
        int simulated = 0;
        for (JSONObject q : questions(null)) {
            if (chapterID.equals(q.getString("chapterID")) && inYears(q, years)) {
                if (q.getIntValue("majorCategory") == 1) {
                    real++;
                } else {
                    simulated++;
                }
                if (empty(majorCategory) || majorCategory.equals(q.getString("majorCategory"))) {
                    chapterQs.add(q);
                }
            }
        }
        int done = 0;
        int wrong = 0;
        for (JSONObject q : chapterQs) {
            if (latest.containsKey(q.getString("id"))) {
                done++;
            }
            if (errors.contains(q.getString("id"))) {
                wrong++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("qzChapterCount", chapterQs.size());
        o.put("userQzChapterCount", done);
        o.put("userErrorQzCount", wrong);
        o.put("userNotDoneCount", chapterQs.size() - done);
        o.put("fxQuestionCount", real);
        o.put("ffxQuestionCount", simulated);
        o.put("chapterMastery", mastery(chapterQs, latest));
        o.put("chapterRate", empty(user) ? 0.0 : rightRate(user, chapterID, null));
        JSONArray pointList = new JSONArray();
        for (JSONObject p : points(chapterID)) {
            List<JSONObject> pointQs = new ArrayList<>();
            int pointDone = 0;
            for (JSONObject q : chapterQs) {
                if (p.getString("id").equals(q.getString("pointID"))) {
                    pointQs.add(q);
                    if (latest.containsKey(q.getString("id"))) {
                        pointDone++;
                    }
                }
            }
            JSONObject item = new JSONObject(true);
            item.put("id", p.getIntValue("id"));
            item.put("name", p.getString("name"));
            item.put("qzPointCount", pointQs.size());
            item.put("userQzPointCount", pointDone);
            item.put("pointMastery", mastery(pointQs, latest));
            pointList.add(item);
        }
        o.put("pointList", pointList);
        return o;
    }

    /** Share of the questions whose latest answer is right, in percent. */
    private static double mastery(List<JSONObject> qs, Map<String, JSONObject> latest) {
        if (qs.isEmpty()) {
            return 0;
        }
        int right = 0;
        for (JSONObject q : qs) {
            JSONObject a = latest.get(q.getString("id"));
            if (a != null && a.getBooleanValue("right")) {
                right++;
            }
        }
        return Math.round(right * 1000.0 / qs.size()) / 10.0;
    }

    // ================================================================ papers

    /** Chapter / point practice: type "1" done, "2" not done, "3" wrong, empty = all. */
    private Object createPoint(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        String chapterID = r.require("chapterID");
        JSONObject chapter = store.find("qz_chapters", "id", chapterID);
        if (chapter == null) {
            throw new BackendServer.ApiError(0, "章节不存在");
        }
        String pointID = r.get("pointID");
        String type = r.get("type");
        String major = r.get("majorCategory");
        Set<String> years = csv(r.get("quesYears"));
        Map<String, JSONObject> latest = latestAnswers(user);
        Set<String> errors = new LinkedHashSet<>();
        for (JSONObject e : mine("qz_errors", user)) {
            errors.add(e.getString("questionID"));
        }
        List<JSONObject> picked = new ArrayList<>();
        int max = r.getInt("quesNum", 10);
        for (JSONObject q : questions(bank(r.get("subject")))) {
            String id = q.getString("id");
            boolean ok = chapterID.equals(q.getString("chapterID"))
                    && (empty(pointID) || pointID.equals(q.getString("pointID")))
                    && (empty(major) || major.equals(q.getString("majorCategory")))
                    && inYears(q, years)
                    && (empty(type) || ("1".equals(type) && latest.containsKey(id)) || ("2".equals(type) && !latest.containsKey(id))
                    || ("3".equals(type) && errors.contains(id)));
            if (ok && picked.size() < max) {
                picked.add(q);
            }
        }
        if (picked.isEmpty()) {
            throw new BackendServer.ApiError(10010, "没有可练习的题目");
        }
        String name = chapter.getString("name");
        if (!empty(pointID)) {
            JSONObject p = store.find("qz_points", "id", pointID);
            if (p != null) {
                name = name + " · " + p.getString("name");
            }
        }
        return paper(user, name, "章节练习", 1, chapter.getIntValue("id"), r.get("subject"), picked, null);
    }

    /** The user's error book: type 1 today, 2 this week, 3 all, 4 one chapter / point; startNum..endNum (from 1) of it. */
    private Object createError(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        String type = empty(r.get("type")) ? "3" : r.get("type");
        String chapterID = r.get("chapterID");
        String pointID = r.get("pointID");
        long from = "1".equals(type) ? startOfToday() : "2".equals(type) ? startOfWeek() : 0L;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : inBank(mine("qz_errors", user), bank(r.get("subject")))) {
            if (e.getLongValue("addTime") >= from
                    && (empty(chapterID) || chapterID.equals(e.getString("chapterID")))
                    && (empty(pointID) || pointID.equals(e.getString("pointID")))) {
                rows.add(e);
            }
        }
        rows.sort(Comparator.comparingLong(e -> e.getLongValue("addTime")));
        List<JSONObject> picked = range(questionsOf(rows), r.get("startNum"), r.get("endNum"));
        if (picked.isEmpty()) {
            throw new BackendServer.ApiError(10110, "暂无错题");
        }
        int chapter = empty(chapterID) ? 0 : Integer.parseInt(chapterID);
        return paper(user, "错题练习", "错题重做", 3, chapter, r.get("subject"), picked, null);
    }

    /** Collected / noted questions: type "1" by chapter / point (range startNum..endNum), "2" the questions named by questionID. */
    private Object createFromMine(BackendServer.Request r, String table, int paperType, String label, String name)
            throws BackendServer.ApiError {
        String user = login(r);
        String chapterID = r.get("chapterID");
        String pointID = r.get("pointID");
        Set<String> ids = csv(r.get("questionID"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : inBank(mine(table, user), bank(r.get("subject")))) {
            JSONObject q = question(row.getString("questionID"));
            if ((ids.isEmpty() || ids.contains(row.getString("questionID")))
                    && (empty(chapterID) || chapterID.equals(q.getString("chapterID")))
                    && (empty(pointID) || pointID.equals(q.getString("pointID")))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong(row -> row.getLongValue("time")));
        List<JSONObject> picked = range(questionsOf(rows), r.get("startNum"), r.get("endNum"));
        if (picked.isEmpty()) {
            throw new BackendServer.ApiError("qz_collects".equals(table) ? 10120 : 0,
                    "qz_collects".equals(table) ? "暂无收藏" : "暂无笔记");
        }
        int chapter = empty(chapterID) ? 0 : Integer.parseInt(chapterID);
        return paper(user, name, label, paperType, chapter, r.get("subject"), picked, null);
    }

    private List<JSONObject> questionsOf(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject q = question(row.getString("questionID"));
            if (q != null && !out.contains(q)) {
                out.add(q);
            }
        }
        return out;
    }

    /** Items startNum..endNum (counting from 1, both included) of a list; no bounds = the whole list. */
    private static List<JSONObject> range(List<JSONObject> all, String startNum, String endNum) {
        int start = parse(startNum, 1);
        int end = parse(endNum, all.size());
        int from = Math.max(0, start - 1);
        int to = Math.min(all.size(), end);
        return from >= to ? new ArrayList<JSONObject>() : new ArrayList<>(all.subList(from, to));
    }

    /**
     * The questions an intelligent paper can use: the chapter's questions of the chosen kind (quesTypeID 0 all,
     * 1 single, 2 multiple) and years, ordered by the preference (type 0 not done first, 1 wrong first, 2 random) and
     * by closeness to the difficulty (0 easy, 1 middle, 2 hard). Refused when there are too few.
     */
    private List<JSONObject> intelligentPool(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        String chapterID = r.require("chapterID");
        if (store.find("qz_chapters", "id", chapterID) == null) {
            throw new BackendServer.ApiError(0, "章节不存在");
        }
        int quesNum = Math.max(1, r.getInt("quesNum", 10));
        int kind = r.getInt("quesTypeID", 0);
        int preference = r.getInt("type", 0);
        final int difficulty = r.getInt("difficulty", 0) + 1;
        Set<String> years = csv(r.get("quesYears"));
        final Map<String, JSONObject> latest = latestAnswers(user);
        final Set<String> errors = new LinkedHashSet<>();
        for (JSONObject e : mine("qz_errors", user)) {
            errors.add(e.getString("questionID"));
        }
        List<JSONObject> pool = new ArrayList<>();
        for (JSONObject q : questions(bank(r.get("subject")))) {
            String t = q.getString("typeID");
            boolean kindOk = kind == 0 || (kind == 1 && "1".equals(t)) || (kind == 2 && !"1".equals(t));
            if (chapterID.equals(q.getString("chapterID")) && kindOk && inYears(q, years)) {
                pool.add(q);
            }
        }
        int needed = Math.min(quesNum, INTELLIGENT_MIN);
        if (pool.size() < needed) {
            throw new BackendServer.ApiError(0, "符合条件的题目只有" + pool.size() + "道，不足" + needed + "道，请调整题型或真题范围");
        }
        if (preference == 2) {
            Collections.shuffle(pool);
        }
        Comparator<JSONObject> byDifficulty = Comparator.comparingInt(q -> Math.abs(q.getIntValue("difficulty") - difficulty));
        if (preference == 0) {
            pool.sort(Comparator.comparingInt((JSONObject q) -> latest.containsKey(q.getString("id")) ? 1 : 0).thenComparing(byDifficulty));
        } else if (preference == 1) {
            pool.sort(Comparator.comparingInt((JSONObject q) -> errors.contains(q.getString("id")) ? 0 : 1).thenComparing(byDifficulty));
        } else {
            pool.sort(byDifficulty);
        }
        return new ArrayList<>(pool.subList(0, Math.min(quesNum, pool.size())));
    }

    private Object createIntelligent(BackendServer.Request r) throws BackendServer.ApiError {
        List<JSONObject> picked = intelligentPool(r);
        JSONObject chapter = store.find("qz_chapters", "id", r.get("chapterID"));
        return paper(login(r), chapter.getString("name") + " · 智能练习", "智能练习", 4, chapter.getIntValue("id"),
                r.get("subject"), picked, null);
    }

    /** A handed-in paper again, with the answers given then. */
    private Object createAnalysis(BackendServer.Request r) throws BackendServer.ApiError {
        JSONObject record = store.find("qz_records", "paperScoreID", r.require("paperScoreID"));
        if (record == null) {
            throw new BackendServer.ApiError(0, "做题记录不存在");
        }
        List<JSONObject> qs = new ArrayList<>();
        for (String id : csv(record.getString("questionIDs"))) {
            JSONObject q = question(id);
            if (q != null) {
                qs.add(q);
            }
        }
        JSONObject paper = paper(record.getString("userID"), record.getString("paperName"), record.getString("paper_label"),
                record.getIntValue("paperType"), record.getIntValue("chapterID"), record.getString("subject"), qs,
                record.getJSONObject("answers"));
        paper.getJSONObject("commonInfo").put("userScore", record.getIntValue("user_score"));
        paper.getJSONObject("commonInfo").put("spendTime", record.getIntValue("spendTime"));
        paper.put("userScore", String.valueOf(record.getIntValue("user_score")));
        return paper;
    }

    /** The paper JSON the answering screen reads; it is also kept (qz_papers) for the hand-in. */
    private JSONObject paper(String user, String name, String label, int paperType, int chapterID, String subject,
                             List<JSONObject> qs, JSONObject answers) {
        String paperID = store.newId();
        int total = 0;
        int difficulty = 0;
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (String t : TYPE_ORDER) {
            groups.put(t, new JSONArray());
        }
        StringBuilder ids = new StringBuilder();
        for (JSONObject q : qs) {
            total += q.getIntValue("score");
            difficulty += q.getIntValue("difficulty");
            ids.append(ids.length() == 0 ? "" : ",").append(q.getString("id"));
            JSONArray group = groups.get(q.getString("typeID"));
            if (group == null) {
                group = new JSONArray();
                groups.put(q.getString("typeID"), group);
            }
            group.add(paperQuestion(q, user, answers == null ? null : answers.getString(q.getString("id"))));
        }
        JSONObject common = new JSONObject(true);
        common.put("paperName", name);
        common.put("paperID", Integer.parseInt(paperID));
        common.put("paperType", paperType);
        common.put("chapterID", chapterID);
        common.put("subject", parse(subject, 1));
        common.put("difficulty", qs.isEmpty() ? 1 : Math.max(1, Math.round((float) difficulty / qs.size())));
        common.put("duration", 0);
        common.put("paperLabel", label);
        common.put("userID", empty(user) ? "" : user);
        common.put("questionIDs", ids.toString());
        common.put("isShowAnalysis", true);
        JSONArray typeList = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
            if (!g.getValue().isEmpty()) {
                JSONObject type = new JSONObject(true);
                type.put("typeID", g.getKey());
                type.put("typeName", ((JSONObject) g.getValue().get(0)).getString("typeName"));
                type.put("questionList", g.getValue());
                typeList.add(type);
            }
        }
        JSONObject paper = new JSONObject(true);
        paper.put("commonInfo", common);
        paper.put("totalPoints", String.valueOf(total));
        paper.put("questionTypeList", typeList);

        JSONObject kept = new JSONObject(true);
        kept.put("paperID", paperID);
        kept.put("userID", empty(user) ? "" : user);
        kept.put("paperName", name);
        kept.put("paperLabel", label);
        kept.put("paperType", paperType);
        kept.put("chapterID", chapterID);
        kept.put("subject", String.valueOf(parse(subject, 1)));
        kept.put("difficulty", common.get("difficulty"));
        kept.put("questionIDs", ids.toString());
        store.insert("qz_papers", kept);
        return paper;
    }

    private JSONObject paperQuestion(JSONObject q, String user, String userAnswer) {
        String id = q.getString("id");
        JSONObject o = new JSONObject(true);
        o.put("questionID", id);
        o.put("content", q.getString("content"));
        o.put("answer", q.getString("answer"));
        o.put("analysis", q.getString("analysis"));
        o.put("typeID", q.getString("typeID"));
        o.put("typeName", q.getString("typeName"));
        o.put("source", empty(q.getString("year")) ? "模拟题" : q.getString("year") + "年真题");
        o.put("isCollect", !empty(user) && mineFor("qz_collects", user, id) != null);
        JSONObject note = empty(user) ? null : mineFor("qz_notes", user, id);
        o.put("notes", note == null ? "" : note.getString("noteContent"));
        o.put("userAnswer", userAnswer == null ? "" : userAnswer);
        if (userAnswer != null) {
            boolean right = sameAnswer(userAnswer, q.getString("answer"));
            o.put("isAnswer", empty(userAnswer) ? 0 : 1);
            o.put("isRight", right ? 1 : 0);
            o.put("userScore", right ? q.getIntValue("score") : 0);
        }
        JSONObject point = store.find("qz_points", "id", q.getString("pointID"));
        o.put("pointName", point == null ? "" : point.getString("name"));
        o.put("difficulty", q.getIntValue("difficulty"));
        o.put("majorCategory", q.getIntValue("majorCategory"));
        o.put("score", q.getIntValue("score"));
        o.put("videoAddr", q.getString("videoAddr") == null ? "" : q.getString("videoAddr"));
        o.put("examSite", q.getString("examSite") == null ? "" : q.getString("examSite"));
        o.put("lawProvision", q.getString("lawProvision") == null ? "" : q.getString("lawProvision"));
        o.put("optionList", q.getJSONArray("optionList"));
        o.put("childQuestionList", new JSONArray());
        return o;
    }

    /** Same option keys, in any order and case ("CA" = "ac"). */
    private static boolean sameAnswer(String given, String key) {
        return !empty(given) && !empty(key) && normalize(given).equals(normalize(key));
    }

    private static String normalize(String answer) {
        char[] keys = answer.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT).toCharArray();
        Arrays.sort(keys);
        return new String(keys);
    }

    // ================================================================ hand-in

    /**
     * Scores the answers sent (userAnswerStr = HomeworkSubmitInfo JSON) against the stored keys, keeps the record and
     * the answers, puts the wrong ones in the error book, and with removeError=1 takes the right ones out of it. The
     * request carries no userID: the user is the one the paper was made for (commonInfo.userID).
     */
    private Object save(BackendServer.Request r) throws BackendServer.ApiError {
        String text = r.require("userAnswerStr");
        JSONObject submit;
        try {
            submit = JSON.parseObject(text);
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(0, "答题数据格式错误");
        }
        JSONObject common = submit == null ? null : submit.getJSONObject("commonInfo");
        if (common == null) {
            throw new BackendServer.ApiError(0, "试卷信息不完整");
        }
        JSONObject kept = store.find("qz_papers", "paperID", common.getString("paperID"));
        String user = common.getString("userID");
        if (empty(user) && kept != null) {
            user = kept.getString("userID");
        }
        if (empty(user)) {
            user = r.get("userID");
        }
        if (empty(user) || store.find("users", "distributorID", user) == null) {
            throw new BackendServer.ApiError(0, "请先登录");
        }
        String questionIDs = !empty(common.getString("questionIDs")) ? common.getString("questionIDs")
                : kept == null ? "" : kept.getString("questionIDs");
        List<JSONObject> qs = new ArrayList<>();
        for (String id : csv(questionIDs)) {
            JSONObject q = question(id);
            if (q == null) {
                throw new BackendServer.ApiError(0, "题目不存在：" + id);
            }
            qs.add(q);
        }
        JSONArray answered = submit.getJSONArray("questionInfoList");
        JSONObject answers = new JSONObject(true);
        int spendTime = common.getIntValue("spendTime");
        if (answered != null) {
            for (Object o : answered) {
                JSONObject a = (JSONObject) o;
                JSONObject q = question(a.getString("questionID"));
                if (q == null) {
                    throw new BackendServer.ApiError(0, "题目不存在：" + a.getString("questionID"));
                }
                if (!qs.contains(q)) {
                    qs.add(q);
                }
                if (!empty(a.getString("userAnswer"))) {
                    answers.put(q.getString("id"), a.getString("userAnswer"));
                }
            }
        }
        if (qs.isEmpty()) {
            throw new BackendServer.ApiError(0, "试卷中没有题目");
        }
        boolean removeError = common.getIntValue("removeError") == 1;
        long now = System.currentTimeMillis();
        int paperScore = 0;
        int userScore = 0;
        int rightCount = 0;
        String paperScoreID = store.newId();
        StringBuilder ids = new StringBuilder();
        for (JSONObject q : qs) {
            String id = q.getString("id");
            ids.append(ids.length() == 0 ? "" : ",").append(id);
            paperScore += q.getIntValue("score");
            String given = answers.getString(id);
            if (empty(given)) {
                continue;
            }
            boolean right = sameAnswer(given, q.getString("answer"));
            JSONObject row = new JSONObject(true);
            row.put("userID", user);
            row.put("questionID", id);
            row.put("chapterID", q.getString("chapterID"));
            row.put("pointID", q.getString("pointID"));
            row.put("userAnswer", given);
            row.put("right", right);
            row.put("time", now);
            row.put("paperScoreID", paperScoreID);
            store.insert("qz_answers", row);
            if (right) {
                userScore += q.getIntValue("score");
                rightCount++;
                if (removeError) {
                    final String u = user;
                    synchronized (store) {
                        store.table("qz_errors").removeIf(e -> u.equals(((JSONObject) e).getString("userID"))
                                && id.equals(((JSONObject) e).getString("questionID")));
                    }
                }
            } else {
                JSONObject error = mineFor("qz_errors", user, id);
                if (error == null) {
                    error = new JSONObject(true);
                    error.put("userID", user);
                    error.put("questionID", id);
                    error.put("chapterID", q.getString("chapterID"));
                    error.put("pointID", q.getString("pointID"));
                    error.put("wrongCount", 0);
                    store.insert("qz_errors", error);
                }
                error.put("addTime", now);
                error.put("wrongCount", error.getIntValue("wrongCount") + 1);
            }
        }
        JSONObject record = new JSONObject(true);
        record.put("paperScoreID", Integer.parseInt(paperScoreID));
        record.put("userID", user);
        record.put("subject", kept != null ? kept.getString("subject") : String.valueOf(parse(common.getString("subject"), 1)));
        record.put("paperName", !empty(common.getString("paperName")) ? common.getString("paperName") : kept == null ? "练习" : kept.getString("paperName"));
        record.put("paper_label", !empty(common.getString("paperLabel")) ? common.getString("paperLabel") : kept == null ? "" : kept.getString("paperLabel"));
        record.put("paperType", common.getIntValue("paperType"));
        record.put("chapterID", common.getIntValue("chapterID"));
        record.put("difficulty", common.getIntValue("difficulty") > 0 ? common.getIntValue("difficulty") : 1);
        record.put("paper_score", paperScore);
        record.put("user_score", userScore);
        record.put("question_num", qs.size());
        record.put("createTime", format(now));
        record.put("time", now);
        record.put("spendTime", spendTime);
        record.put("questionIDs", ids.toString());
        record.put("answers", answers);
        store.insert("qz_records", record);

        JSONObject o = new JSONObject(true);
        o.put("userScore", userScore);
        o.put("spendTime", spendTime);
        o.put("rightCount", rightCount);
        return o;
    }

    /** The user's hand-ins of a bank, newest first. */
    private Object records(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        String bank = bank(r.get("subject"));
        List<JSONObject> rows = store.rows("qz_records", x -> user.equals(x.getString("userID"))
                && (bank == null || bank.equals(x.getString("subject"))));
        rows.sort((x, y) -> Long.compare(y.getLongValue("time"), x.getLongValue("time")));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject x : rows) {
            JSONObject o = new JSONObject(true);
            o.put("paperScoreID", x.getIntValue("paperScoreID"));
            o.put("paperName", x.getString("paperName"));
            o.put("paper_label", x.getString("paper_label"));
            o.put("difficulty", x.getIntValue("difficulty"));
            o.put("paper_score", x.getIntValue("paper_score"));
            o.put("user_score", x.getIntValue("user_score"));
            o.put("question_num", x.getIntValue("question_num"));
            o.put("createTime", x.getString("createTime"));
            items.add(o);
        }
        JSONObject page = Store.page(items, r.getInt("pageIndex", 1), r.getInt("pageSize", 10));
        JSONObject o = new JSONObject(true);
        o.put("total", items.size());
        o.put("list", page.get("list"));
        return o;
    }

    /** The answers of everybody to one question, and of the user. */
    private Object questionAnalysis(BackendServer.Request r) throws BackendServer.ApiError {
        String id = r.require("questionID");
        JSONObject q = question(id);
        if (q == null) {
            throw new BackendServer.ApiError(0, "题目不存在");
        }
        String user = r.get("userID");
        String key = normalize(q.getString("answer"));
        int all = 0;
        int allRight = 0;
        int mineAll = 0;
        int mineRight = 0;
        Map<Character, Integer> wrongPicks = new LinkedHashMap<>();
        for (JSONObject a : store.rows("qz_answers", a -> id.equals(a.getString("questionID")))) {
            boolean right = a.getBooleanValue("right");
            all++;
            if (right) {
                allRight++;
            } else {
                for (char c : normalize(a.getString("userAnswer")).toCharArray()) {
                    if (key.indexOf(c) < 0) {
                        wrongPicks.put(c, wrongPicks.containsKey(c) ? wrongPicks.get(c) + 1 : 1);
                    }
                }
            }
            if (!empty(user) && user.equals(a.getString("userID"))) {
                mineAll++;
                if (right) {
                    mineRight++;
                }
            }
        }
        String easyError = "";
        int most = 0;
        for (Map.Entry<Character, Integer> e : wrongPicks.entrySet()) {
            if (e.getValue() > most) {
                most = e.getValue();
                easyError = String.valueOf(e.getKey());
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("easyErrorOption", easyError);
        o.put("userAnswerNum", mineAll);
        o.put("userRightNum", mineRight);
        o.put("userWrongNum", mineAll - mineRight);
        o.put("userRightRate", mineAll == 0 ? 0 : Math.round(mineRight * 100f / mineAll));
        o.put("allRightRate", all == 0 ? 0 : Math.round(allRight * 100f / all));
        return o;
    }

    // ================================================================ error book, collections, notes

    private Object errorOverview(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        String bank = bank(r.get("subject"));
        List<JSONObject> errors = inBank(mine("qz_errors", user), bank);
        long today = startOfToday();
        long week = startOfWeek();
        int day = 0;
        int weekCount = 0;
        Map<String, Integer> bySubject = new LinkedHashMap<>();
        for (JSONObject e : errors) {
            if (e.getLongValue("addTime") >= today) {
                day++;
            }
            if (e.getLongValue("addTime") >= week) {
                weekCount++;
            }
        }
        for (JSONObject s : store.rows("subjects", s -> true)) {
            bySubject.put(s.getString("subjectID"), 0);
        }
        for (JSONObject e : errors) {
            JSONObject c = store.find("qz_chapters", "id", e.getString("chapterID"));
            if (c != null) {
                String s = c.getString("subjectID");
                bySubject.put(s, bySubject.containsKey(s) ? bySubject.get(s) + 1 : 1);
            }
        }
        JSONArray courses = new JSONArray();
        for (Map.Entry<String, Integer> s : bySubject.entrySet()) {
            JSONObject subject = store.find("subjects", "subjectID", s.getKey());
            JSONObject o = new JSONObject(true);
            o.put("id", parse(s.getKey(), 0));
            o.put("name", subject == null ? "" : subject.getString("name"));
            o.put("count", s.getValue());
            courses.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("dayCount", day);
        o.put("weekCount", weekCount);
        o.put("totalCount", errors.size());
        o.put("courseErrorCou", courses);
        o.put("chapterAndPoints", byChapter(errors, bank, "pointList"));
        return o;
    }

    /** Rows (errors, collections, notes) grouped by chapter and point: [{id,name,count,question:"ids",<points>:[{id,name,count}]}]. */
    private JSONArray byChapter(List<JSONObject> rows, String bank, String pointsKey) {
        JSONArray out = new JSONArray();
        for (JSONObject c : chapters(bank)) {
            List<String> ids = new ArrayList<>();
            for (JSONObject row : rows) {
                JSONObject q = question(row.getString("questionID"));
                if (q != null && c.getString("id").equals(q.getString("chapterID")) && !ids.contains(q.getString("id"))) {
                    ids.add(q.getString("id"));
                }
            }
            if (ids.isEmpty()) {
                continue;
            }
            Collections.sort(ids);
            JSONArray points = new JSONArray();
            for (JSONObject p : points(c.getString("id"))) {
                int count = 0;
                for (String id : ids) {
                    if (p.getString("id").equals(question(id).getString("pointID"))) {
                        count++;
                    }
                }
                if (count > 0) {
                    JSONObject po = new JSONObject(true);
                    po.put("id", p.getIntValue("id"));
                    po.put("name", p.getString("name"));
                    po.put("count", count);
                    points.add(po);
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("id", c.getIntValue("id"));
            o.put("name", c.getString("name"));
            o.put("count", ids.size());
            o.put("question", String.join(",", ids));
            o.put(pointsKey, points);
            out.add(o);
        }
        return out;
    }

    private Object overview(String user, String table, String subject) {
        return byChapter(inBank(mine(table, user), bank(subject)), bank(subject), "point");
    }

    /** operate 1 collects the question, 2 takes it out of the collection. */
    private Object collectOperate(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        String id = r.require("questionID");
        if (question(id) == null) {
            throw new BackendServer.ApiError(0, "题目不存在");
        }
        String operate = r.require("operate");
        if ("1".equals(operate)) {
            if (mineFor("qz_collects", user, id) == null) {
                JSONObject row = new JSONObject(true);
                row.put("userID", user);
                row.put("questionID", id);
                row.put("time", System.currentTimeMillis());
                store.insert("qz_collects", row);
            }
            return null;
        }
        if ("2".equals(operate)) {
            JSONObject row = mineFor("qz_collects", user, id);
            if (row == null) {
                throw new BackendServer.ApiError(0, "该题未收藏");
            }
            synchronized (store) {
                store.table("qz_collects").remove(row);
            }
            return null;
        }
        throw new BackendServer.ApiError(0, "operate 只能是 1 或 2");
    }

    /** One note a question and user; adding again replaces its text. */
    private Object noteAdd(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        String id = r.require("questionID");
        if (question(id) == null) {
            throw new BackendServer.ApiError(0, "题目不存在");
        }
        String content = r.get("noteContent");
        if (empty(content) || content.trim().isEmpty()) {
            throw new BackendServer.ApiError(0, "笔记内容不能为空");
        }
        long now = System.currentTimeMillis();
        JSONObject note = mineFor("qz_notes", user, id);
        if (note == null) {
            note = new JSONObject(true);
            note.put("noteID", store.newId());
            note.put("userID", user);
            note.put("questionID", id);
            store.insert("qz_notes", note);
        }
        note.put("noteContent", content.trim());
        note.put("time", now);
        return null;
    }

    private Object noteDelete(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        String noteID = r.require("noteID");
        JSONObject note = store.find("qz_notes", "noteID", noteID);
        if (note == null || !user.equals(note.getString("userID"))) {
            throw new BackendServer.ApiError(0, "笔记不存在");
        }
        store.delete("qz_notes", "noteID", noteID);
        return null;
    }

    /** The user's notes, newest first; pageIndex counts from 0 here. */
    private Object notes(String user, String subject, String keyword, int pageIndex, int pageSize) {
        List<JSONObject> rows = inBank(mine("qz_notes", user), bank(subject));
        rows.sort((x, y) -> Long.compare(y.getLongValue("time"), x.getLongValue("time")));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject n : rows) {
            JSONObject q = question(n.getString("questionID"));
            JSONObject point = store.find("qz_points", "id", q.getString("pointID"));
            String pointName = point == null ? "" : point.getString("name");
            if (keyword != null && !contains(n.getString("noteContent"), keyword) && !contains(pointName, keyword)
                    && !contains(q.getString("content"), keyword)) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("noteID", n.getIntValue("noteID"));
            o.put("questionID", q.getIntValue("id"));
            o.put("pointName", pointName);
            o.put("noteContent", n.getString("noteContent"));
            o.put("updateTime", format(n.getLongValue("time")));
            items.add(o);
        }
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = Math.min(Math.max(0, pageIndex) * size, items.size());
        JSONObject o = new JSONObject(true);
        o.put("note", new ArrayList<>(items.subList(from, Math.min(from + size, items.size()))));
        return o;
    }

    /** status 1 empties the error book, 2 the collection, 3 the notes (of the bank). */
    private Object clearMine(BackendServer.Request r) throws BackendServer.ApiError {
        String user = login(r);
        String status = r.require("status");
        String table = "1".equals(status) ? "qz_errors" : "2".equals(status) ? "qz_collects" : "3".equals(status) ? "qz_notes" : null;
        if (table == null) {
            throw new BackendServer.ApiError(0, "status 只能是 1、2 或 3");
        }
        List<JSONObject> rows = inBank(mine(table, user), bank(r.get("subject")));
        synchronized (store) {
            store.table(table).removeAll(rows);
        }
        return null;
    }

    // ================================================================ exports

    /**
     * Makes a PDF of the user's questions of the kind (errors, collections, notes) named by questionID: a csv of
     * question, chapter or point ids (the export screen sends chapter ids or the chapters' question ids); the result
     * is the PDF's URL.
     */
    private Object export(BackendServer.Request r, String table, String title) throws BackendServer.ApiError {
        String user = login(r);
        Set<String> ids = csv(r.get("questionID"));
        if (ids.isEmpty()) {
            throw new BackendServer.ApiError(0, "请选择要导出的题目");
        }
        List<String> picked = new ArrayList<>();
        for (JSONObject row : inBank(mine(table, user), bank(r.get("subject")))) {
            JSONObject q = question(row.getString("questionID"));
            if (ids.contains(q.getString("id")) || ids.contains(q.getString("chapterID")) || ids.contains(q.getString("pointID"))) {
                if (!picked.contains(q.getString("id"))) {
                    picked.add(q.getString("id"));
                }
            }
        }
        if (picked.isEmpty()) {
            throw new BackendServer.ApiError(0, "没有可导出的题目");
        }
        Collections.sort(picked);
        String exportID = store.newId();
        JSONObject row = new JSONObject(true);
        row.put("exportID", exportID);
        row.put("userID", user);
        row.put("kind", table);
        row.put("title", title);
        row.put("questionIDs", String.join(",", picked));
        row.put("time", System.currentTimeMillis());
        store.insert("qz_exports", row);
        return HOST + "/qz/export/file?id=" + exportID;
    }

    private Object exportFile(BackendServer.Request r) throws BackendServer.ApiError {
        JSONObject row = store.find("qz_exports", "exportID", r.require("id"));
        if (row == null) {
            throw new BackendServer.ApiError(0, "导出文件不存在");
        }
        List<String> lines = new ArrayList<>();
        lines.add(row.getString("title") + "（" + format(row.getLongValue("time")) + "）");
        lines.add("");
        int n = 1;
        for (String id : csv(row.getString("questionIDs"))) {
            JSONObject q = question(id);
            if (q == null) {
                continue;
            }
            lines.add(n++ + ". [" + q.getString("typeName") + "] " + plain(q.getString("content")));
            for (Object o : q.getJSONArray("optionList")) {
                JSONObject opt = (JSONObject) o;
                lines.add("    " + opt.getString("optionKey") + ". " + opt.getString("optionValue"));
            }
            lines.add("    答案：" + q.getString("answer"));
            lines.add("    解析：" + plain(q.getString("analysis")));
            if ("qz_notes".equals(row.getString("kind"))) {
                JSONObject note = mineFor("qz_notes", row.getString("userID"), id);
                if (note != null) {
                    lines.add("    笔记：" + note.getString("noteContent"));
                }
            }
            lines.add("");
        }
        return new BackendServer.Raw("application/pdf", pdf(lines));
    }

    /** A plain PDF of text lines (Chinese through the standard STSong-Light CID font, not embedded). */
    static byte[] pdf(List<String> text) {
        List<String> lines = new ArrayList<>();
        for (String line : text) {
            // wrap long lines at 34 characters
            String rest = line;
            do {
                lines.add(rest.length() > 34 ? rest.substring(0, 34) : rest);
                rest = rest.length() > 34 ? "    " + rest.substring(34) : "";
            } while (!rest.isEmpty());
        }
        int perPage = 48;
        int pages = Math.max(1, (lines.size() + perPage - 1) / perPage);
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(5 + i * 2).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light "
                + "/CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor << /Type /FontDescriptor "
                + "/FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120 "
                + "/CapHeight 880 /StemV 93 >> /DW 1000 >>");
        for (int i = 0; i < pages; i++) {
            StringBuilder content = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td\n");
            for (String line : lines.subList(i * perPage, Math.min(lines.size(), (i + 1) * perPage))) {
                content.append('<');
                for (char c : line.toCharArray()) {
                    content.append(String.format("%04X", (int) c));
                }
                content.append("> Tj T*\n");
            }
            content.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (6 + i * 2) + " 0 R >>");
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    // ================================================================ helpers

    private static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ");
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Monday 00:00 of this week. */
    private static long startOfWeek() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfToday());
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return c.getTimeInMillis();
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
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

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
