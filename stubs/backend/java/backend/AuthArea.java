package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/** Access token, open screen, SMS codes and the user accounts. */
final class AuthArea {

    private final Store store;

    AuthArea(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("/mapi/auth/token/getToken", r -> {
            JSONObject token = new JSONObject(true);
            token.put("token", UUID.randomUUID().toString().replace("-", ""));
            token.put("longtime", String.valueOf(System.currentTimeMillis()));
            token.put("timeout", "7200");
            return token;
        });
        server.route("/ruiSchool/other/homePage/getOpenScreenInfo", r -> store.rows("banners", b -> "open".equals(b.getString("position"))));
    }
}
