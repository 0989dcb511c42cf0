package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Access token, open screen, SMS codes and the user accounts: SMS / password / third-party login, binding,
 * password reset and change, phone change, account deletion and the session check.
 * <p>
 * Table users: {uid, distributorID (the app's userID), teamID (null for plain users), mobile, password, nickName,
 * realName, avatar, qrcode, binds:{"1": WeChat union id, "2": QQ, "3": Weibo}, createTime}.
 */
final class AuthArea {

    /** Secret of the login APIs: salt of the SMS code digest that InputMessageCodeActivity and LoginPresenter check against. */
    static final String SMS_SIGN_SALT = "YOUR_SIGN_SALT";
    /**
     * Secret of the account-security APIs (log off, personal data export): a code a logged-in user asks for on the
     * account's own mobile confirms an action on that account, and LogOffActivity and AccountSafeBottomDialog check
     * its digest against this salt.
     */
    static final String ACCOUNT_SIGN_SALT = "best@&$^";
    /** An issued SMS code is good for this long. */
    private static final long SMS_CODE_TTL_MS = 10 * 60 * 1000L;
    /** A mobile is sent at most one code in this interval. */
    private static final long SMS_RESEND_MS = 30 * 1000L;
    /** Key of the app's PasswordCipher (DES uses its first 8 bytes). */
    private static final String PASSWORD_KEY = "CIPHER_KEY_PLACEHOLDER";

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** mobile -> the code last sent to it: {code, sentAt}. */
    private final Map<String, long[]> smsCodes = new ConcurrentHashMap<>();
    /** The mobile a code was last asked for. */
    private volatile String lastAsked;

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

        server.route("/user/login/sendSmsCode", this::sendSmsCode);
        server.route("/user/login/smsLogin", r -> {
            String mobile = mobile(r);
            consumeCode(mobile);
            JSONObject user = findByMobile(mobile);
            if (user == null) {
                user = newUser(mobile);
            }
            return loginReply(user);
        });
        server.route("/user/login/passwordLogin", r -> {
            String mobile = mobile(r);
            String password = decodePassword(r.require("password"));
            JSONObject user = findByMobile(mobile);
            if (user == null) {
                throw new BackendServer.ApiError(60002, "该手机号尚未注册");
            }
            if (password == null || !password.equals(user.getString("password"))) {
                throw new BackendServer.ApiError(60001, "手机号或密码错误");
            }
            if (tooSimple(password)) {
                throw new BackendServer.ApiError(60003, "密码过于简单,请修改密码后登录");
            }
            return loginReply(user);
        });
        server.route("/user/login/oneKeyLogin", r -> {
            r.require("token");
            // the carrier's number lookup cannot be reached from here
            throw new BackendServer.ApiError(60010, "本机号码校验不可用,请使用短信验证码登录");
        });
        server.route("/user/login/autoLogin", r -> {
            JSONObject user = findByMobile(mobile(r));
            if (user == null) {
                throw new BackendServer.ApiError(-19, "账号不存在,请重新登录");
            }
            return loginReply(user);
        });
        server.route("/user/login/thirdPartyLogin", r -> {
            String type = platform(r.require("type"));
            String unionID = r.require("unionID");
            for (JSONObject u : store.rows("users", u -> true)) {
                JSONObject binds = u.getJSONObject("binds");
                if (binds != null && unionID.equals(binds.getString(type))) {
                    return loginReply(u);
                }
            }
            throw new BackendServer.ApiError(50024, "请先绑定手机号");
        });
        server.route("/user/login/thirdPartyBind", r -> {
            String mobile = mobile(r);
            String type = platform(r.require("type"));
            String unionID = r.require("unionID");
            if (boundUser(type, unionID) != null) {
                throw new BackendServer.ApiError(50025, "该第三方账号已绑定其他手机号");
            }
            JSONObject user = findByMobile(mobile);
            JSONObject existing = user == null ? null : user.getJSONObject("binds");
            if (existing != null && existing.getString(type) != null) {
                throw new BackendServer.ApiError(50026, "该手机号已绑定其他同类第三方账号");
            }
            consumeCode(mobile);
            if (user == null) {
                user = newUser(mobile);
                String name = r.get("userName");
                if (name != null && !name.isEmpty()) {
                    user.put("nickName", name);
                }
                String icon = r.get("iconUrl");
                if (icon != null && icon.startsWith("http")) {
                    user.put("avatar", icon);
                }
            }
            synchronized (store) {
                JSONObject binds = user.getJSONObject("binds");
                if (binds == null) {
                    binds = new JSONObject(true);
                    user.put("binds", binds);
                }
                if (binds.getString(type) != null) {
                    throw new BackendServer.ApiError(50026, "该手机号已绑定其他同类第三方账号");
                }
                binds.put(type, unionID);
            }
            return loginReply(user);
        });
        server.route("/user/login/ucUnbind", r -> {
            JSONObject user = currentUser(store, r);
            String mobile = mobile(r);
            if (!"mobile".equals(r.get("type"))) {
                throw new BackendServer.ApiError(0, "不支持的换绑类型");
            }
            if (mobile.equals(user.getString("mobile"))) {
                throw new BackendServer.ApiError(0, "新手机号与原手机号相同");
            }
            if (findByMobile(mobile) != null) {
                throw new BackendServer.ApiError(0, "该手机号已注册");
            }
            consumeCode(mobile);
            user.put("mobile", mobile);
            return null;
        });
        server.route("/user/login/logOff", r -> {
            JSONObject user = currentUser(store, r);
            String id = user.getString("distributorID");
            store.delete("users", "distributorID", id);
            store.delete("addresses", "userID", id);
            return "账号已注销";
        });
        server.route("/user/login/resetPassword", r -> {
            String mobile = mobile(r);
            JSONObject user = findByMobile(mobile);
            if (user == null) {
                throw new BackendServer.ApiError(60002, "该手机号尚未注册");
            }
            requireRecentCode(mobile);
            user.put("password", newPassword(r));
            smsCodes.remove(mobile);
            return null;
        });
        server.route("/user/login/updatePassword", r -> {
            JSONObject user = currentUser(store, r);
            requireRecentCode(user.getString("mobile"));
            user.put("password", newPassword(r));
            smsCodes.remove(user.getString("mobile"));
            return null;
        });
        server.route("/user/login/ucCheckLogin", r -> {
            String id = r.get("userID");
            int code = id != null && !id.isEmpty() && store.find("users", "distributorID", id) != null ? 1 : -19;
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><result><code>" + code + "</code><msg>"
                    + (code == 1 ? "success" : "请重新登录") + "</msg></result>";
            return new BackendServer.Raw("text/xml;charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        });
        // tests only: the code that was last sent to a mobile, without one to the mobile last asked for (the stand-in
        // has no SMS gateway)
        server.route("/test/smsCode", r -> {
            String mobile = r.get("mobile") == null ? lastAsked : r.get("mobile");
            long[] sent = mobile == null ? null : smsCodes.get(mobile);
            if (sent == null) {
                throw new BackendServer.ApiError(0, "该手机号尚未获取验证码");
            }
            JSONObject o = new JSONObject(true);
            o.put("mobile", mobile);
            o.put("code", String.format("%06d", sent[0]));
            return o;
        });
    }

    private Object sendSmsCode(BackendServer.Request r) throws BackendServer.ApiError {
        String mobile = mobile(r);
        long now = System.currentTimeMillis();
        long[] last = smsCodes.get(mobile);
        if (last != null && now - last[1] < SMS_RESEND_MS) {
            throw new BackendServer.ApiError(60020, "验证码发送过于频繁,请稍后再试");
        }
        // No message is sent here: the six-digit code is only kept in smsCodes for the checks
        // below and for the /test/smsCode route, and the reply carries just its MD5 digest with
        // the salt chosen by signSalt.
        long code = random.nextInt(1000000);
        smsCodes.put(mobile, new long[]{code, now});
        lastAsked = mobile;
        JSONObject result = new JSONObject(true);
        result.put("code", md5(String.format("%06d", code) + signSalt(r, mobile)));
        return result;
    }

    /** The secret of the API the code is for: the account-security one when the signed-in user confirms on their own mobile. */
    private String signSalt(BackendServer.Request r, String mobile) {
        String id = r.get("userID");
        JSONObject user = id == null || id.isEmpty() ? null : store.find("users", "distributorID", id);
        return user != null && mobile.equals(user.getString("mobile")) ? ACCOUNT_SIGN_SALT : SMS_SIGN_SALT;
    }

    /** The login path's proof that a code was sent to this mobile lately; used once. */
    private void consumeCode(String mobile) throws BackendServer.ApiError {
        requireRecentCode(mobile);
        smsCodes.remove(mobile);
    }

    private void requireRecentCode(String mobile) throws BackendServer.ApiError {
        long[] sent = smsCodes.get(mobile);
        if (sent == null || System.currentTimeMillis() - sent[1] > SMS_CODE_TTL_MS) {
            throw new BackendServer.ApiError(60021, "验证码已失效,请重新获取");
        }
    }

    private String newPassword(BackendServer.Request r) throws BackendServer.ApiError {
        String password = decodePassword(r.require("password"));
        if (password == null || password.length() < 6 || password.length() > 15) {
            throw new BackendServer.ApiError(60004, "密码须为6-15位");
        }
        if (tooSimple(password)) {
            throw new BackendServer.ApiError(60003, "密码过于简单,请使用字母和数字的组合");
        }
        return password;
    }

    /** Only digits or only letters: the server asks for a change. */
    static boolean tooSimple(String password) {
        return password.matches("[0-9]+") || password.matches("[A-Za-z]+");
    }

    private static String mobile(BackendServer.Request r) throws BackendServer.ApiError {
        String mobile = r.require("mobile").trim();
        if (!mobile.matches("1[0-9]{10}")) {
            throw new BackendServer.ApiError(60030, "请输入正确的手机号");
        }
        return mobile;
    }

    private static String platform(String type) throws BackendServer.ApiError {
        if (!type.matches("[123]")) {
            throw new BackendServer.ApiError(0, "不支持的第三方平台");
        }
        return type;
    }

    private JSONObject findByMobile(String mobile) {
        return store.find("users", "mobile", mobile);
    }

    private JSONObject boundUser(String type, String unionID) {
        for (JSONObject u : store.rows("users", u -> true)) {
            JSONObject binds = u.getJSONObject("binds");
            if (binds != null && unionID.equals(binds.getString(type))) {
                return u;
            }
        }
        return null;
    }

    /** A first SMS login registers the mobile. */
    private JSONObject newUser(String mobile) {
        synchronized (store) {
            int uid = 1000;
            int distributorID = 10000;
            for (JSONObject u : store.rows("users", u -> true)) {
                uid = Math.max(uid, u.getIntValue("uid"));
                distributorID = Math.max(distributorID, u.getIntValue("distributorID"));
            }
            JSONObject user = new JSONObject(true);
            user.put("uid", uid + 1);
            user.put("distributorID", distributorID + 1);
            user.put("teamID", null);
            user.put("mobile", mobile);
            user.put("password", "");
            user.put("nickName", "学员" + mobile.substring(7));
            user.put("realName", "");
            user.put("avatar", "http://api.learnhub.example/static/image?name=avatar_" + (uid + 1));
            user.put("qrcode", "");
            user.put("binds", new JSONObject(true));
            user.put("createTime", now());
            return store.insert("users", user);
        }
    }

    private static JSONObject loginReply(JSONObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        user.put("sid", sid);
        JSONObject u = new JSONObject(true);
        u.put("uid", user.getInteger("uid"));
        u.put("sid", sid);
        u.put("nickName", user.getString("nickName"));
        u.put("userName", user.getString("mobile"));
        u.put("phone", user.getString("mobile"));
        // the app keeps this value as the account's mobile (auto-login, SMS checks, masked display, Mine header name)
        u.put("avatar", user.getString("mobile"));
        u.put("distributorID", user.getInteger("distributorID"));
        // sales staff: the id the promotion centre sends back as its distributorID
        u.put("teamID", user.get("teamID") == null ? null : user.getInteger("distributorID"));
        u.put("name", user.getString("realName"));
        u.put("nick", user.getString("nickName"));
        u.put("qrcode", user.getString("qrcode"));
        JSONObject result = new JSONObject(true);
        result.put("user", u);
        return result;
    }

    /** The logged-in user named by the request's userID (the distributorID the login gave the app). */
    static JSONObject currentUser(Store store, BackendServer.Request r) throws BackendServer.ApiError {
        String id = r.get("userID");
        JSONObject user = id == null || id.isEmpty() ? null : store.find("users", "distributorID", id);
        if (user == null) {
            throw new BackendServer.ApiError(-19, "请先登录");
        }
        return user;
    }

    /** PasswordCodec.encodePassword reversed: ".-_" back to "+/=", Base64, DES with the app's key. */
    static String decodePassword(String encoded) {
        try {
            byte[] data = Base64.getDecoder().decode(encoded.replace('.', '+').replace('-', '/').replace('_', '='));
            byte[] key = new byte[8];
            byte[] raw = PASSWORD_KEY.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(raw, 0, key, 0, Math.min(raw.length, 8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** PasswordCodec.encodePassword, for tests and checks. */
    static String encodePassword(String password) {
        try {
            byte[] key = new byte[8];
            byte[] raw = PASSWORD_KEY.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(raw, 0, key, 0, Math.min(raw.length, 8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)))
                    .replace('+', '.').replace('/', '-').replace('=', '_');
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
