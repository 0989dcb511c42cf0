/*
 * Keeps every table as a JSON array in memory, read once from the .json files of a data folder and
 * keyed by file name minus ".json"; the synchronized methods filter, find by string-compared key,
 * insert and delete rows, and nothing here writes changes back to disk. It also hands out
 * increasing ids from 100001 and cuts lists into page objects.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The stand-in server's data: the tables of stubs/backend/data/*.json (one file a table, a JSON array of rows),
 * loaded once and then changed in memory by the requests (carts, orders, notes, ...).
 */
public final class Store {

    private final Map<String, JSONArray> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);

    public Store(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data set in " + dataDir);
        }
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            tables.put(f.getName().substring(0, f.getName().length() - 5), JSON.parseArray(text));
        }
    }

    /** The data set that ships beside the server: stubs/backend/data under the project directory. */
    public static Store fromProject() throws IOException {
        String base = System.getProperty("backend.data", "stubs/backend/data");
        return new Store(new File(base));
    }

    /** A table's rows (empty if the data set has none). Changes to the list are the server's state. */
    public synchronized JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    public synchronized List<JSONObject> rows(String table, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    public synchronized JSONObject insert(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, String key, Object value) {
        return table(table).removeIf(o -> String.valueOf(value).equals(((JSONObject) o).getString(key)));
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** One page of rows as {list, total, pageNo, pageSize, hasNext}; pageNo counts from 1. */
    public static JSONObject page(List<?> all, int pageNo, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int no = pageNo <= 0 ? 1 : pageNo;
        int from = Math.min((no - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        JSONObject page = new JSONObject(true);
        page.put("list", new JSONArray(new ArrayList<Object>(all.subList(from, to))));
        page.put("total", all.size());
        page.put("pageNo", no);
        page.put("pageSize", size);
        page.put("hasNext", to < all.size());
        return page;
    }

    /** The signed-in user (the app's userID parameter); refuses without one. */
    static String user(BackendServer.Request r) throws BackendServer.ApiError {
        String u = r.get("userID");
        if (empty(u) || "0".equals(u)) {
            throw new BackendServer.ApiError(0, "请先登录");
        }
        return u;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    /** The current time as the app's dates are written, yyyy-MM-dd HH:mm:ss. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
