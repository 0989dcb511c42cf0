/*
 * Polls the server every two minutes while a user is logged in, to find out whether the login is
 * still valid, and reacts to two error codes in the XML reply. startChecking creates a Timer whose
 * background thread calls checkSessionConflict. That method sends a check request through
 * LoginModel and reads the code element from the reply. Code -7 stops polling, logs out through
 * LoginManager and restarts MainActivity in a cleared task with a tip. Code -19 stops polling and
 * posts true under the "tag_auto_login" event bus tag. startChecking and stopChecking share the
 * single checkTimer field.
 */
package com.obdera.ruidalawmaster.login.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.login.model.LoginModel;
import com.obdera.ruidalawmaster.login.model.request.LoginPolicies;
import com.obdera.ruidalawmaster.main_page.MainActivity;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.simple.eventbus.EventBus;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Lazily created singleton. Its only per-instance state is the Timer, so every caller starts and
 * stops the same polling loop.
 */
public class AutoLoginChecker {
    private static AutoLoginChecker instance;
//    定时器
    private Timer checkTimer;
    // 私有构造方法,保证单例模式
    private AutoLoginChecker() {
    }

    /**
     * The field is checked once without the lock and again inside the class lock, so concurrent
     * first calls construct a single instance.
     */
    public static AutoLoginChecker getInstance() {
        if (instance == null) {
            synchronized (AutoLoginChecker.class) {
                if (instance == null) {
                    instance = new AutoLoginChecker();
                }
            }
        }
        return instance;
    }
    /**
     * 验证多端登录状态
     */
    public void startChecking() {
        // Any running timer is cancelled first, so repeated calls leave only one polling timer.
        // stopChecking always leaves checkTimer null, so the branch below always runs after it.
        stopChecking();
//        run中是异步线程
        if (checkTimer == null) {
            checkTimer = new Timer();
            Log.e("check", "run: 启动timer" + DateUtils.formatTime(System.currentTimeMillis()));
            // The first run comes after a delay of 2 * 60 * 1000 = 120000 ms, and later runs
            // follow every 120000 ms. run executes on the Timer's own background thread.
            checkTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.e("check", "" + DateUtils.formatTime(System.currentTimeMillis()));
                    // 定时验证登陆是否失效
                    checkSessionConflict();
                }
            }, 2 * 60 * 1000, 2 * 60 * 1000);
        }
    }
    /**
     * 检测登陆冲突,进行重新登录或app内统一停止登录
     */
    private void checkSessionConflict() {
        // No request is sent when the login flag is off or the build is debuggable. Later ticks
        // still fire and repeat this check.
        if (PrefsFacade.isLoggedIn() && !CommonUtils.isDebuggable()) {
            // 已登录
            LoginModel.getInstance().getData(LoginPolicies.ucCheckLoginPolicy(), new SimpleCallBack() {
                @Override
                public void onSuccess(Object ts) {
                    parseSessionResponse((String) ts);
                }

                // The reply is parsed as XML with entity-reference expansion turned off. The text
                // of the first code child of each matched element is taken, so the last match
                // wins. If nothing matches or parsing throws, errorCode keeps its initial value,
                // which equals neither "-7" nor "-19", so neither branch fires.
                public void parseSessionResponse(String s) {
                    DocumentBuilderFactory dbf = null;
                    DocumentBuilder db = null;
                    Document doc = null;
                    String errorCode = "";
                    try {
                        dbf = DocumentBuilderFactory.newInstance();
                        dbf.setExpandEntityReferences(false);
                        db = dbf.newDocumentBuilder();
                        doc = db.parse(new ByteArrayInputStream(s.getBytes()));
                        Element error = null;
                        NodeList errorNodes = doc.getElementsByTagName("");
                        for (int i = 0; i < errorNodes.getLength(); i++) {
                            error = (Element) errorNodes.item(i);
                            errorCode =
                                    error.getElementsByTagName("code").item(0).getFirstChild()
                                            .getNodeValue();
                        }
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (SAXException e) {
                        e.printStackTrace();
                    }
//                重新登录
                    if (TextUtils.equals("-7", errorCode)) {
                        // 登陆状态突变吐司提示
                        redirectToMain("一个账号只允许同时在一个终端登录使用，您的账号已在其他终端登录，当前终端已退出登录！");
                    } else if (TextUtils.equals("-19", errorCode)) {
                        // 停止检测并通知自动登录
                        stopChecking();
                        // Unlike the -7 case, this path does not log out. Polling only stops until
                        // startChecking is called again, for example by LoginManager.saveUserInfo
                        // after the next login.
                        EventBus.getDefault().post(true, "tag_auto_login");
                    }
                }

                // A failed request is ignored, and the timer tries again on its next tick.
                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    /**
     * 停止多端验证
     */
    public void stopChecking() {
        // A cancelled Timer cannot schedule tasks again. Nulling the field is what lets
        // startChecking build a new one.
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }


    /**
     * Polling stops before logout so no further check runs against the account being cleared. The
     * application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start the
     * screen. The jumpFrom and jumpTips extras carry the reason, and any exception is only logged.
     */
    private void redirectToMain(String tips) {
        try {
            // 停止循环检测
            stopChecking();
            LoginManager.getInstance().logout();
            Intent intent = new Intent(BaseApplication.appContext, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("jumpFrom", "again_login");
            bundle.putString("jumpTips", tips);
            intent.putExtras(bundle);
            // 清空任务栈并重新打开MainActivity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            BaseApplication.appContext.startActivity(intent);
        } catch (Exception e) {
            LogUtils.logError("Watchog跳转MainActivity出现异常!");
        }
    }
}
