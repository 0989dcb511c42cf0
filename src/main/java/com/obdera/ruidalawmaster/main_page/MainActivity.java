/*
 * Main screen that hosts five tab fragments in a ViewPager2 with swiping disabled, so pages change
 * only through the bottom tab TextViews or the jump_main_tab event. A page-change callback keeps
 * the tabs' selected state in step with the pager. Creation wires the tab clicks, builds the pager
 * and sets crash-report metadata; initView then runs auto-login with a cached-data upload, an
 * update check and push-intent routing. onResume refreshes the unread-message count over EventBus
 * and, when jumpFrom holds again_login, shows an offline dialog and releases playback, download
 * and broadcast resources.
 */
package com.obdera.ruidalawmaster.main_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.app.util.ActivityUtils;
import com.obdera.ruidalawmaster.app.util.ClickThrottle;
import com.obdera.ruidalawmaster.base.AppPreferences;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.ShareManager;
import com.obdera.ruidalawmaster.common.util.TaskScheduler;
import com.obdera.ruidalawmaster.download.util.CourseDownloadManager;
import com.obdera.ruidalawmaster.home_page.HomeFragment;
import com.obdera.ruidalawmaster.home_page.model.entity.QxCacheDataUploadSuccess;
import com.obdera.ruidalawmaster.jpush.PushJumpUtil;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.login.util.LoginResultHandler;
import com.obdera.ruidalawmaster.mine_page.MineFragment;
import com.obdera.ruidalawmaster.mine_page.callback.AppUpdateListener;
import com.obdera.ruidalawmaster.mine_page.helper.AppUpdateUtil;
import com.obdera.ruidalawmaster.mine_page.helper.MeiqiaManager;
import com.obdera.ruidalawmaster.mine_page.model.entity.AppUpDate;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.databind.DataBindActivity;
import com.obdera.ruidalawmaster.mvp.databind.DataBinder;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.player.pipmanager.PipManager;
import com.obdera.ruidalawmaster.question_bank.QuestionBankHomeFragment;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.shopping_page.ShoppingHomeFragment;
import com.obdera.ruidalawmaster.study_page.StudyFragment;
import com.obdera.ruidalawmaster.study_page.database.QxCacheDataBase;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.obdera.ruidalawmaster.study_page.utils.StudyRecordUploader;
import com.h.a.a.i;
import com.tortavo.classcommonlib.broadcast.QXCBoradCastReceiver;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends DataBindActivity<MainActivityUi> implements View.OnClickListener {

    private ViewPager2 viewPager;
    /**
     * Routing marker from the intent: again_login triggers the relogin dialog in onResume, and
     * jump_main_tab triggers a tab switch in onNewIntent. It is cleared after use so each marker
     * is acted on once.
     */
    private String jumpFrom;
    /**
     * Message text shown in the relogin dialog; it is set only in handleIntent.
     */
    private String jumpTips;
    private int jumpPosition;

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            jumpFrom = intent.getStringExtra("jumpFrom");
            jumpTips = intent.getStringExtra("jumpTips");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        delegate.setClickListeners(this,
                R.id.main_tab_study_tv,
                R.id.main_tab_home_tv,
                R.id.main_tab_market_tv,
                R.id.main_tab_mine_tv,
                R.id.main_tab_ques_bank_tv);
        initViewPager();

        // ShareManager is created only when the stored permission flag is set.
        if(AppPreferences.getDefault().isPermissionFlag()){
            ShareManager.getInstance();
        }

        MeiqiaManager.getInstance().init(this);

        initCrashReport();
    }

    @Override
    protected Class<MainActivityUi> getDelegateClass() {
        return MainActivityUi.class;
    }

    private void initViewPager() {
        viewPager = delegate.findView(R.id.main_viewpager);
        // With swiping off, the displayed page always follows a tab click or a tab jump, never a
        // gesture.
        viewPager.setUserInputEnabled(false);
        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(this);
        // A limit of 4 around any one of the five pages covers all the others, so once created
        // every tab fragment stays alive while switching.
        viewPager.setOffscreenPageLimit(4);
        // The fragments are set before setAdapter because getItemCount reads this list.
        mainViewPagerAdapter.setFragments(createFragments());
        viewPager.setAdapter(mainViewPagerAdapter);
        //监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //更新所有底部按钮状态
                updateTabSelection(position);
            }
        });
    }

    //设置底部按钮状态
    private void updateTabSelection(int position) {
        // position indexes initContentViews, whose order (home, market, study, question bank,
        // mine) must match createFragments. The list is built once and cached, so the repeated
        // calls are cheap.
        for (int i = 0; i < delegate.initContentViews().size(); i++) {
            delegate.initContentViews().get(i).setSelected(false);
        }
        delegate.initContentViews().get(position).setSelected(true);
    }

    //创建Fragment
    private List<Fragment> createFragments() {
        List<Fragment> list=new ArrayList<>();

        HomeFragment homeFragment = HomeFragment.newInstance();

        StudyFragment studyFragment = StudyFragment.newInstance();

        QuestionBankHomeFragment questionBankFragment = QuestionBankHomeFragment.newInstance();

        ShoppingHomeFragment shopping = ShoppingHomeFragment.newInstance();

        MineFragment mineFragment = MineFragment.newInstance();

        // Insertion order fixes the page indices: 0 home, 1 shopping, 2 study, 3 question bank, 4
        // mine. onClick and updateTabSelection rely on these numbers.
        list.add(homeFragment);
        list.add(shopping);
        list.add(studyFragment);
        list.add(questionBankFragment);
        list.add(mineFragment);
        return list;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.main_tab_home_tv) {
            // With smoothScroll false the pager jumps straight to the page without animating
            // through the pages in between.
            viewPager.setCurrentItem(0, false);
        } else if (view.getId() == R.id.main_tab_study_tv) {
            viewPager.setCurrentItem(2, false);
        } else if (view.getId() == R.id.main_tab_market_tv) {
            viewPager.setCurrentItem(1, false);
        } else if (view.getId() == R.id.main_tab_mine_tv) {
            viewPager.setCurrentItem(4, false);
        } else if (view.getId() == R.id.main_tab_ques_bank_tv) {
            viewPager.setCurrentItem(3, false);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Auto-login and the upload run only for a logged-in user; the update check and push
        // routing run regardless.
        autoLoginIfNeeded();
        AppUpdateUtil.checkUpdate(this, "splash", new AppUpdateListener() {
            @Override
            public void onVersionChecked(AppUpDate.Result.Version data) {
                AppUpdateUtil.promptUpdate(MainActivity.this, data);
            }
        });
        //跳转
        PushJumpUtil.jumpByPushIntent(getIntent(), (ViewGroup) delegate.getRootView(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("MyOrder", "onNewIntent: MainAct的");
        if (intent == null) {
            return;
        }
        // Only jumpFrom is refreshed here; jumpTips keeps the value read by handleIntent.
        jumpFrom = intent.getStringExtra("jumpFrom");
        if (TextUtils.equals("jump_main_tab", jumpFrom)) {
            jumpPosition = intent.getIntExtra("jumpPosition", 0 );
            // Cleared so the marker is not acted on again; a missing jumpPosition defaults to 0,
            // the home page.
            jumpFrom = "";
            Log.e("MyOrder", "onNewIntent: MainAct跳到哪里了？" +jumpPosition );
            onJumpMainTab(jumpPosition);
            return;
        }

        // Any other intent goes to push routing, the same path initView uses for the launch
        // intent.
        PushJumpUtil.jumpByPushIntent(intent, (ViewGroup) delegate.getRootView(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the Mine tab's red dot follows the unread message count
        QuestionBankModel.getInstance().getData(QuestionBankRequests.getUnreadMessageCount(), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Only a parsed response with code 1 is forwarded, under the tag
                // get_unread_msg_number; errors are ignored.
                BaseBean bean = JsonParser.fromJson(BaseBean.class, (String) o);
                if (bean != null && bean.getCode() == 1) {
                    EventBus.getDefault().post(bean.getResult(), "get_unread_msg_number");
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        if (TextUtils.equals("again_login", jumpFrom)) {
            // Cleared first so the dialog appears once, even though onResume runs on every return
            // to this screen.
            jumpFrom = "";
            // Runs 500 ms later on the root layout, so the activity may already be finishing by
            // then; showReloginDialog checks for that.
            delegate.rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showReloginDialog();
                    releaseResources();
                }
            }, 500);
        }
    }

    /**
     * Shared by the relogin path and the logout event: it leaves the broadcast, releases the
     * floating video and stops all course downloads.
     */
    private void releaseResources() {
        QXCBoradCastReceiver.exitBoardCast(this);
        PipManager.getInstance().releaseFloatVideo();
        CourseDownloadManager.getInstance().stopAllDownloadTask();
    }

    //下线通知
    public void showReloginDialog() {
        //去重新登录
        TwoButtonTipsPopWindow popWindow = new TwoButtonTipsPopWindow();
        popWindow.setContent(true,
                "下线通知",
                jumpTips,
                "取消",
                "重新登录",
                new ConfirmCancelCallback() {
                    @Override
                    public void onConfirm() {
                        LoginManager.getInstance().startOneKeyLogin(MainActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        // The dialog is shown only while the activity and its fragment manager are alive, since
        // this can run from a delayed post.
        if (!getSupportFragmentManager().isDestroyed() && !isDestroyed()) {
            popWindow.show(getSupportFragmentManager(), "");
        }
    }

    //判断是否自动登录
    public void autoLoginIfNeeded() {
        // Logs in with the stored avatar URL and 0, then starts the uploads, which check the login
        // state again.
        if (PrefsFacade.isLoggedIn()) {
            LoginResultHandler.getInstance().loginWithPhone(this,PrefsFacade.getAvatarUrl(),0);
            uploadCacheData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the default handler never finishes the activity; exitApp
        // decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitApp() {
        //如果是3秒之内
        if (ClickThrottle.isFastClickWithin(3000)) {
            // When ClickThrottle.isFastClickWithin(3000) returns true, ActivityUtils.exitApp runs,
            // the analytics SDK is told the process is ending and the process is killed. Otherwise
            // a toast asks for another press.
            ActivityUtils.exitApp();
            MobclickAgent.onKillProcess(this);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            showToast(getString(R.string.please_again_press_logout_app));
        }
    }

    public void initCrashReport() {
        CrashReport.setDeviceModel(this, NetworkUtils.getDeviceModel());
        CrashReport.setAppChannel(this, i.a(this));
        CrashReport.setAppVersion(this, CommonUtil.getAppVersionName(this));
        CrashReport.setAppPackage(this, getPackageName());
        // User identity is attached only when logged in, and the user token serves as both the
        // user id and the device id.
        if (PrefsFacade.isLoggedIn()) {
            CrashReport.setUserId(PrefsFacade.getUserToken());
            CrashReport.setDeviceId(this, PrefsFacade.getUserToken());
        }
    }

    //上传缓存数据
    public void uploadCacheData() {
        if (!PrefsFacade.isLoggedIn()) {
            return;
        }

        // Queued on TaskScheduler with no delay, so the query and the encoding run there rather
        // than inline. When no rows exist for the current token, no request is made.
        TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
            @Override
            public void run() {
                List<String> uploadData = QxCacheDataBase.getInstance().getDao().queryDataByUid(PrefsFacade.getUserToken());
                if (uploadData == null || uploadData.size() == 0) {
                    return;
                }
                try {
                    // The list's toString form, such as [a, b], is URL-encoded as UTF-8. Every
                    // Java platform must support UTF-8, so the catch is not expected to run.
                    String jsonStr = URLEncoder.encode(uploadData.toString(), "UTF-8");
                    //发送数据到服务器
                    uploadQxCache(jsonStr);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }, 0);


        // Study records are uploaded separately through TaskScheduler2, whatever the result of the
        // cache upload.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                StudyRecordUploader.getInstance().upload(true);
            }
        }, 0L);
    }

    //上传qx缓存到服务器
    public void uploadQxCache(String buffer) {
        // Without a network nothing is sent, and the cached rows stay in the database for a later
        // call.
        if (!NetworkUtils.isNetworkAvailable()) {    //没有可用的网络
            return;
        }

        StudyModel.getInstance().getData(StudyRequests.addReplayUserInfoSpeed(buffer), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                String json = (String) o;
                handleUploadResponse(json);
            }

            @Override
            public void onError(ApiException e) {
                LogUtils.logError("--->", "e=" + e.getMessage());
            }

            //处理上传qx网络传输返回数据
            public void handleUploadResponse(String json) {
                QxCacheDataUploadSuccess uploadSuccess = JsonParser.fromJson(QxCacheDataUploadSuccess.class, json);
                // An unparsable response, or any code other than 1, leaves the rows in place; only
                // a success deletes them.
                if (uploadSuccess == null) {
                    //解析失败
                    return;
                }
                if (uploadSuccess.getCode() != 1) {
                    return;
                }
                //上传成功后, 删除已经上传的数据
                TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes every cached row for the current user token, queued on
                        // TaskScheduler like the query.
                        QxCacheDataBase.getInstance().getDao().deleteByUid(PrefsFacade.getUserToken());
                    }
                }, 0);
            }
        });

    }

    @Subscriber(tag = "jump_main_tab")
    public void onJumpMainTab(int position) {
        // Ignores jumps that arrive before initViewPager has assigned the pager.
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(position, false);
    }

    @Subscriber(tag = "tag_auto_login")
    public void onAutoLogin(boolean firstJump) {
        // Only an event carrying true triggers a login; false is ignored.
        if (!firstJump) {
            return;
        }
        LoginResultHandler.getInstance().loginWithPhone(this,PrefsFacade.getAvatarUrl(),0);
    }

    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginAndLogoutEvent event) {
        // Only a logout releases resources; a login event does nothing here.
        if (!event.isLogin()) {
            //退出时释放资源
            releaseResources();
        }
    }

    public static void start(Context context) {
        // The intent carries no extras, so none of the jump routing applies to it.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public DataBinder createBinder() {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
