/*
 * Builds the request parameter map for question-bank network calls, chosen by an integer request
 * code. Callers take the shared instance from getInstance and pass a request code plus positional
 * string arguments to getParamsByVarParam. That method reads token and time values from
 * preferences and stamps each map with time, ltime and a random value. It then adds the fields for
 * that code and, for every code it handles, a pkey MD5 signature over common device fields, the
 * same time string, a code-specific subset of the arguments and a fixed salt literal. The other
 * three overrides return null.
 */
package com.obdera.ruidalawmaster.question_bank.model.params;

import android.text.TextUtils;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.BasePreferences;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.netlib.json.Md5Util;
import com.obdera.ruidalawmaster.netlib.model.BaseParamsBuilder;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;

import java.util.Random;
import java.util.WeakHashMap;

public class QuestionParamsBuilder extends BaseParamsBuilder {
    /**
     * Holder idiom: the instance is created the first time getInstance runs, and JVM class
     * initialisation makes that creation happen once even under concurrent first calls.
     */
    public static QuestionParamsBuilder getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final QuestionParamsBuilder instance = new QuestionParamsBuilder();
    }

    /**
     * Private so the holder's instance is the only one.
     */
    private QuestionParamsBuilder() {
    }

    /**
     * Returns null whatever the code or map passed in; question-bank parameters come from the
     * varargs overload below.
     */
    @Override
    public WeakHashMap<String, Object> getParams(int Code, WeakHashMap<String, Object> params) {
        return null;
    }

    /**
     * Each code reads args by fixed position, so callers must pass at least as many values as the
     * highest index that code touches, or an ArrayIndexOutOfBoundsException is thrown. Optional
     * values are passed as null or "" in their slot rather than left out. An unknown code yields a
     * map with only time, ltime and random and no pkey.
     */
    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(int requestCode, String... args) {
        WeakHashMap<String, Object> resultParams = new WeakHashMap<>();
        // ltime is sent as a field but never enters any signature.
        String ltime = BasePreferences.getInstance().getLongTime();
        // This preference token opens every signature string but is never sent as its own
        // parameter, so the server must already hold it to check pkey.
        String phone = BasePreferences.getInstance().getToken();

        // Captured once so the value sent as time is exactly the one hashed into pkey; two
        // separate clock reads could differ by a second.
        String time = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        String appVerName = CommonUtil.getAppVersionName(BaseApplication.context);
        String platForm = CommonUtil.getDeviceType();
        // pkey is the MD5 signature of the common fields, the request-specific values and the salt
        String pkey = "";
        resultParams.put("time", time);
        resultParams.put("ltime", ltime);
        // nextLong may be negative, so the value can start with a minus sign; it is not part of
        // the signature.
        resultParams.put("random", String.valueOf(new Random().nextLong()));
        switch (requestCode) {
            case 0:
                // Signs only the subject, args[0]; needs one argument.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[0] + "YOUR_PKEY_SALT");
                resultParams.put("subject", args[0]);
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;
            case 1:
                // Example: args {"3","1",""} signs
                // token+version+platform+time+userToken+"3"+"1"+salt, and year is left out because
                // args[2] is empty. Three arguments are still required.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[0] + args[1] + "YOUR_PKEY_SALT");
                resultParams.put("subject", args[0]);  //获取做过题的科目
                resultParams.put("type", args[1]);  //获取试题的类型
                // TextUtils.isEmpty treats both null and "" as empty, so either value drops the
                // field.
                if (!TextUtils.isEmpty(args[2])) {
                    resultParams.put("year", args[2]);
                }
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;
            case 2:
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[0] + "YOUR_PKEY_SALT");
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("subject", args[0]);//科目id
                resultParams.put("pkey", pkey);
                break;
            case 3:
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[0] + "YOUR_PKEY_SALT");
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("subject", args[0]);//科目id
                // type (args[1]) is sent but not signed, so this code needs two arguments while
                // hashing only the first.
                resultParams.put("type", args[1]);
                resultParams.put("pkey", pkey);
                break;
            case 4:
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[0] + args[1] + "YOUR_PKEY_SALT");
                resultParams.put("pageNum", args[0]); //页数
                resultParams.put("pageSize", args[1]); //一页的个数
                // keyWord is sent unsigned and uses a capital W, unlike the keyword field of code
                // 15; only pageNum and pageSize are hashed.
                resultParams.put("keyWord", args[2]); //查询的关键字
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;
            case 5:
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[0] + args[1] + "YOUR_PKEY_SALT");
                resultParams.put("subject", args[0]);  //获取做过题的科目
                resultParams.put("questionID", args[1]); //子试题id
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;

            case 6:
            case 7:
                // Codes 6 and 7 build identical maps; the hash skips type (args[1]) and joins
                // subject with questionID (args[2]).
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[0] + args[2] + "YOUR_PKEY_SALT");
                resultParams.put("subject", args[0]);  //获取做过题的科目
                resultParams.put("type", args[1]);
                resultParams.put("questionID", args[2]); //子试题id
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;
            case 8:
                // Four arguments are required, but only the subject in args[2] is signed.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[2] + "YOUR_PKEY_SALT");
                resultParams.put("pageIndex", args[0]);  //第几页
                resultParams.put("pageSize", args[1]);
                resultParams.put("subject", args[2]); //科目id
                resultParams.put("type", args[3]);
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;
            case 9:
                // Argument order is reversed here: args[0] is the type and args[1] the subject,
                // and only the subject is hashed.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[1] + "YOUR_PKEY_SALT");
                resultParams.put("subject", args[1]);  //科目
                resultParams.put("type", args[0]);  //试题类型
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;
            case 10:
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken()
                        + args[0] + "YOUR_PKEY_SALT");
                resultParams.put("noteID", args[0]);
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;
            case 11:
                // Hashes all four values in argument order (subject, type, pageIndex, pageSize),
                // not in the order the fields are put.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[0] + args[1] + args[2] + args[3] + "YOUR_PKEY_SALT");
                resultParams.put("pageSize", args[3]);
                resultParams.put("pageIndex", args[2]);
                resultParams.put("subject", args[0]);
                resultParams.put("type", args[1]);
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;
            case 42:
                // The note text itself is part of the hash, so any change to args[1] after signing
                // would break the pkey match.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[0] + args[1] + "YOUR_PKEY_SALT");
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("questionID", args[0]);
                resultParams.put("noteContent", args[1]);
                resultParams.put("pkey", pkey);
                break;
            case 40:
                // One of the few codes whose hash omits the user token; no userID field is sent
                // either.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + args[0] + "YOUR_PKEY_SALT");
                resultParams.put("userAnswerStr", args[0]);
                resultParams.put("pkey", pkey);
                break;
            case 43:
                // Six arguments are required; only type (args[1]) is signed, and chapterID and
                // pointID are optional.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[1] + "YOUR_PKEY_SALT");
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("subject", args[0]);
                resultParams.put("type", args[1]);
                resultParams.put("startNum", args[2]);
                resultParams.put("endNum", args[3]);
                if (!TextUtils.isEmpty(args[4])) {
                    resultParams.put("chapterID", args[4]);
                }
                if (!TextUtils.isEmpty(args[5])) {
                    resultParams.put("pointID", args[5]);
                }
                resultParams.put("pkey", pkey);
                break;

            case 44:
            case 45:
                // Codes 44 and 45 share this branch and sign the start and end numbers in that
                // order.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[0] + args[1] + "YOUR_PKEY_SALT");
                resultParams.put("startNum", args[0]);
                resultParams.put("endNum", args[1]);
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;

            case 46:
            case 48:
                // Seven arguments are required; everything past type is optional and is only added
                // when non-empty.
                resultParams.put("subject", args[0]);
                resultParams.put("type", args[1]);
                if (!TextUtils.isEmpty(args[2])) {
                    resultParams.put("startNum", args[2]);
                }
                if (!TextUtils.isEmpty(args[3])) {
                    resultParams.put("endNum", args[3]);
                }
                if (!TextUtils.isEmpty(args[4])) {
                    resultParams.put("chapterID", args[4]);
                }
                if (!TextUtils.isEmpty(args[5])) {
                    resultParams.put("pointID", args[5]);
                }
                if (!TextUtils.isEmpty(args[6])) {
                    resultParams.put("questionID", args[6]);
                }
                resultParams.put("userID", PrefsFacade.getUserToken());
                // Only type is signed, so the optional fields can vary without changing pkey.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[1] + "YOUR_PKEY_SALT");
                resultParams.put("pkey", pkey);
                break;

            case 38:
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[0] + "YOUR_PKEY_SALT");
                resultParams.put("questionID", args[0]);
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;

            case 27:
            case 28:
                // Codes 27 and 28 need seven arguments; only quesYears is optional, and the
                // signature covers chapterID (args[1]).
                resultParams.put("subject", args[0]);  //科目
                resultParams.put("chapterID", args[1]);  //章节id
                resultParams.put("quesNum", args[2]);  //一次请求数量
                resultParams.put("type", args[3]);  //试题类型
                if (!TextUtils.isEmpty(args[4])) {
                    resultParams.put("quesYears", args[4]);  // 年份
                }
                resultParams.put("quesTypeID", args[5]);  // 试题类型
                resultParams.put("difficulty", args[6]);  //难度
                resultParams.put("userID", PrefsFacade.getUserToken());
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[1] + "YOUR_PKEY_SALT");
                resultParams.put("pkey", pkey);
                break;
            case 29:
                resultParams.put("subject", args[0]);  //科目
                resultParams.put("chapterID", args[1]);  //章节id
                resultParams.put("quesNum", args[2]);  //一次请求数量
                // Four of the seven positions are optional here; the hash again uses only
                // chapterID.
                if (!TextUtils.isEmpty(args[3])) {
                    resultParams.put("pointID", args[3]);  //知识点ID
                }
                if (!TextUtils.isEmpty(args[4])) {
                    resultParams.put("type", args[4]);  //试题类型
                }
                if (!TextUtils.isEmpty(args[5])) {
                    resultParams.put("quesYears", args[5]);  //年份
                }
                if (!TextUtils.isEmpty(args[6])) {
                    resultParams.put("majorCategory", args[6]);  // 试题类别
                }
                resultParams.put("userID", PrefsFacade.getUserToken());
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[1] + "YOUR_PKEY_SALT");
                resultParams.put("pkey", pkey);
                break;

            case 41:
                // Signs questionID then operate, in argument order.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken()
                        + args[0] + args[1] + "YOUR_PKEY_SALT");

                resultParams.put("questionID", args[0]);
                resultParams.put("operate", args[1]);
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;

            case 14:
                // No user token in either the hash or the map; only paperScoreID is signed.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + args[0] + "YOUR_PKEY_SALT");
                resultParams.put("paperScoreID", args[0]);
                resultParams.put("pkey", pkey);
                break;

            case 13:
                // userID and year are sent but not signed; year comes from QuestionPageExtra
                // rather than from args.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + args[0] + "YOUR_PKEY_SALT");
                resultParams.put("chapterID", args[0]);
                resultParams.put("majorCategory", args[1]);
                resultParams.put("year", QuestionPageExtra.getObjectiveGoldenRange());
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;

            case 12:
                // Same shape as code 13 without majorCategory; the hash covers chapterID alone.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + args[0] + "YOUR_PKEY_SALT");
                resultParams.put("chapterID", args[0]);
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("year", QuestionPageExtra.getObjectiveGoldenRange());
                resultParams.put("pkey", pkey);
                break;

            case 72:
                // No arguments are read; the map carries only the common fields and pkey, with no
                // userID.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + "YOUR_PKEY_SALT");
                resultParams.put("pkey", pkey);
                break;
            case 15:
                // The hash joins subject (args[4]) before keyword (args[2]), the reverse of their
                // argument positions; five arguments are required.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + args[4] + args[2] + "YOUR_PKEY_SALT");
                resultParams.put("pageIndex", args[0]);
                resultParams.put("pageSize", args[1]);
                resultParams.put("keyword", args[2]);
                resultParams.put("type", args[3]);
                resultParams.put("subject", args[4]);
                resultParams.put("userID", PrefsFacade.getUserToken());
                resultParams.put("pkey", pkey);
                break;
            case 16:
                resultParams.put("status", args[0]);
                resultParams.put("subject", args[1]);
                resultParams.put("userID", PrefsFacade.getUserToken());
                // Neither status nor subject is signed. With no break, control continues into
                // default, which just leaves the switch.
                pkey = Md5Util.md5(phone + appVerName + platForm + time + PrefsFacade.getUserToken() + "YOUR_PKEY_SALT");
                resultParams.put("pkey", pkey);

            default:
                break;
        }
        // Returns a new map on each call, so callers do not share state between requests.
        return resultParams;
    }

    @Override
    public WeakHashMap<String, Object> getParams(String url, WeakHashMap<String, Object> params) {
        return null;
    }

    /**
     * Returns null for any URL; requests are keyed by int code in the overload above.
     */
    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(String url, String... args) {
        return null;
    }

}
