/*
 * Runs a full-screen whiteboard screen that joins a shared class session from the "qxcclass"
 * extras token, with a document picker and a media player beside the board. onCreate builds the
 * views, loads the token data, wires the listeners, then fits a 16:9 board into the screen height
 * and sizes the player to match. Local player actions are forwarded through the MutiRoomServer
 * connection, and media commands from that connection are replayed on the player through the
 * main-looper handler. A stop-authorize or host-out event shuts the screen down by releasing the
 * shared connection and finishing.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortavo.classboardsdk.QXCClassBoardParams;
import com.tortavo.classboardsdk.bean.WBSize;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.ui.docmanager.DocManagerView;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classmedialib.utils.dimen.DimenUtil;
import com.tortavo.qxcclasslivepluginsdk.QXCClassParams;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.SourceHostUserOutNotifyEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.StopAuthorizeEvent;
import com.tortavo.qxcclasslivepluginsdk.view.QXCWhiteBoardView;
import com.tortavo.qxcclasslivepluginsdk.view.TopBarView;
import com.tortavo.qxcclasslivepluginsdk.view.WBManagerView;
import com.tortavo.xyandroidplayskd.view.playmedia.PlayMediaView;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WhiteBorderLiveActivity extends AppCompatActivity {
    private static final String LOG_TAG = "WhiteBorderLiveActivity";

    private QXCWhiteBoardView classBoardSDKView;
    private TopBarView topBarView;
    private DocManagerView docListSelectorView;
    private WBManagerView managerView;
    private PlayMediaView playMediaView;

    private String userProxyId = "";
    /**
     * Board rectangle as x, y, width, height; the defaults are overwritten in onCreate once the
     * screen size is known.
     */
    private WBSize wbSize = new WBSize(0, 0, 1200, 812);

    private String groupId;

    /**
     * Bound to the main looper so posted player updates run on the UI thread, whichever thread
     * delivers the callback.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the token; the document picker and the cloud-file request both send it.
     */
    private String params;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 无title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_border_live);

        // initData reads the views that initView finds, and initEvent attaches listeners to them,
        // so these three calls must stay in this order.
        initView();
        initData();
        initEvent();

        //计算绘图区域布局
        int screenW = DimenUtil.getScreenWidth(this);
        int screenH = DimenUtil.getScreenHeight(this) - DimenUtil.dip2px(this, 0);
        // The board takes the full screen height and is 16:9 wide, e.g. height 1080 gives width
        // 1920.
        int wbW = (int) (screenH * (16.0 / 9));
        // Centres the board horizontally: a 2340-wide screen gives x = (2340 - 1920) / 2 = 210. A
        // screen narrower than the board gives a negative x.
        int x = (screenW - wbW) / 2;
        int y = DimenUtil.dip2px(this, 0);
        wbSize.setX(x);
        wbSize.setY(y);
        wbSize.setH(screenH);
        wbSize.setW(wbW);

        // Registered here and unregistered in onDestroy; the two @Subscribe methods only receive
        // events while the activity is registered.
        EventBus.getDefault().register(this);

        // 播放器

        playMediaView.setWH(wbW, screenH);

    }

    private void initView() {
        classBoardSDKView = findViewById(R.id.classBoardSDKView);
        topBarView = findViewById(R.id.topbarView);
        // Called right after lookup so the top bar knows to offer its manager button, which opens
        // managerView.
        topBarView.isShowManagerBtn();
        docListSelectorView = findViewById(R.id.doclistselector_view);
        // The picker and the manager panel start hidden. The manager button opens the panel, and
        // the panel opens the picker.
        docListSelectorView.setVisibility(View.GONE);
        managerView = findViewById(R.id.manager_view);
        managerView.setVisibility(View.GONE);
        playMediaView = findViewById(R.id.main_play_media);
        playMediaView.setMarginTop(0);
        playMediaView.setShowView(true);
    }

    private void initData() {
        //接口参数
        Bundle bundle = getIntent().getExtras();
        // Stays null when the intent has no extras. The token reads below require the "qxcclass"
        // extra to be present.
        QXCClassParams kooClassParams = null;
        if (bundle != null) {
            kooClassParams = (QXCClassParams) bundle.getSerializable("qxcclass");
        }

        String token = kooClassParams.getToken();
        // The token gives both the user id and the group id. These scope the document list and the
        // file-selection request.
        userProxyId = TokenParse.getUserId(token);
        groupId = TokenParse.getGroupId(token);

        //classBoard参数初始化
        QXCClassBoardParams whiteParams = new QXCClassBoardParams();
        whiteParams.params = kooClassParams.getToken();
        whiteParams.name = kooClassParams.getName();
        whiteParams.proxy = Api.TEA_WB_SER_LIST_URL;
        // The token is kept so later calls, such as selectYunPanFile, can send it.
        this.params = whiteParams.params;

        //docListSelectorView初始化
        docListSelectorView.isPaas = false;
        docListSelectorView.setGroupId(groupId);
        docListSelectorView.setToken(params);
        docListSelectorView.setTeacherId(userProxyId);
        // The picker's fields must be set before loadData, which fetches the list with them.
        docListSelectorView.loadData();

        //classboardSDKView初始化
        classBoardSDKView.init(whiteParams.params, whiteParams.name, true);
    }

    private void initEvent() {
        playMediaView.setOnPlayMediaViewListener(new PlayMediaView.OnPlayMediaViewListener() {
            @Override
            public void onStart(String type, String url, long curPostion, long totalPostion, String title, String address) {
                // Local play, pause and stop actions are sent to the other screens through the
                // shared class connection.
                MutiRoomServer.getInstance().classProtoConnect.mediaPlayStart(type, url, curPostion, totalPostion
                        , title, address);
            }

            @Override
            public void onPause(String type, String url, long curPostion, long totalPostion, String title) {
                MutiRoomServer.getInstance().classProtoConnect.mediaPlayPause(type, curPostion
                        , url, totalPostion, title);
            }

            @Override
            public void onStop(String type, long curPostion) {
                MutiRoomServer.getInstance().classProtoConnect.mediaPlayStop(type, curPostion);
                // Hiding and stopping the player is posted to the main looper, because it touches
                // views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.setVisibility(View.GONE);
                        // Stops at the player's own current position, not the curPostion reported
                        // to the server.
                        playMediaView.stop(playMediaView.getCurPostion());
                    }
                });

            }

            @Override
            public void onClick() {
                // Tapping the player and tapping the board both call the same toggle for the top
                // bar.
                showAndHidenTool();
            }

            @Override
            public void onVisibilityChange(int visibility) {

            }

            @Override
            public long delayTime() {
                return 0;
            }
        });

        //白板交互
        classBoardSDKView.setOnQXCWhiteBoardViewListener(new QXCWhiteBoardView.OnQXCWhiteBoardViewListener() {
            @Override
            public void onClick() {
                showAndHidenTool();
            }

            @Override
            public void onDrawing() {
                // Drawing hides the bar at once through directHiden, not the toggling hiden/show
                // pair.
                topBarView.directHiden();
            }
        });

        topBarView.setOnTopBarListener(new TopBarView.OnTopBarListener() {
            @Override
            public void onManagerClick() {
                managerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBackClick() {
                exit();  //退出界面
            }

            @Override
            public void lineSwitchClick() {

            }

            @Override
            public void onDanmuClick(boolean isOpen) {

            }

            @Override
            public void topTipClick() {

            }
        });

        docListSelectorView.setOnDocManagerViewListener(new DocManagerView.OnDocManagerViewListener() {
            //点击文档OK
            @Override
            public void onOkBtnClick(String downLoadUrl, String name, String type) {
                // A null URL is dropped, so selectYunPanFile only sees non-null values.
                if (downLoadUrl == null) {
                    return;
                }
                selectYunPanFile(downLoadUrl, name, type);
            }

            @Override
            public void onImageSelect(String url, String name, String type) {

            }

            //媒体
            @Override
            public void onMediaSelect(final String title, String url, final int totalPostion, final boolean isVideo) {
                // The selected media URL is first turned into a playable address. Playback is
                // prepared only when that request succeeds, and errors are ignored.
                ApiUtils.reqMediaUrl(url, new ApiUtils.ApiUtilsListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        String pAddress = (String) obj;
                        // The isVideo flag becomes the string type the player expects: "video" or
                        // "audio".
                        startPlayMedia(title, pAddress, isVideo ? "video" : "audio"
                                , totalPostion);
                    }

                    @Override
                    public void onError(int tag, String message) {

                    }
                });
            }


        });

        managerView.setOnManagerViewListener(new WBManagerView.OnManagerViewListener() {
            @Override
            public void onDocManagerButtonClick() {
                managerView.setVisibility(View.GONE);
                docListSelectorView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onSwitchToWbButtonClick() {
                managerView.setVisibility(View.GONE);
                classBoardSDKView.switchToWB();
            }


        });

        // Media commands from the other side are applied on the main thread. Each command sets the
        // source and title before start or pause, so the player always acts on the URL it was
        // sent.
        MutiRoomServer.getInstance().setOnMediaPlayListener(new MutiRoomServer.OnMutiRoomServerMediaPlayListener() {
            @Override
            public void mediaPlayStart(final String type, final String url, final long curPostion
                    , final long totalPostion, final String title) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.setPlayUrl(url, type, totalPostion);
                        playMediaView.setTitle(title);
                        playMediaView.start(curPostion);
                    }
                });

            }

            @Override
            public void mediaPlayPause(final String type, final String url, final long curPostion
                    , final long totalPostion, final String title) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.setPlayUrl(url, type, totalPostion);
                        playMediaView.setTitle(title);
                        playMediaView.pause(curPostion);
                    }
                });

            }

            @Override
            public void mediaPlayStop(String type, final long curPostion) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.stop(curPostion);
                    }
                });

            }
        });

    }

    /**
     * 选中云盘文件发送到服务器
     *
     * @param fileId   云盘文件fileId
     * @param fileName 文件名称
     * @param fileType 文件类型
     */
    private void selectYunPanFile(final String fileId, final String fileName, String fileType) {
        if (classBoardSDKView.isHasSelectDoc(fileId)) {
            classBoardSDKView.showDocView(fileId, true);
        } else {
            ApiUtils.selectYunPanFile(fileId, params, groupId, fileType, docListSelectorView.isPaas, new ApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object obj) {
                    classBoardSDKView.setIsSelectDoc(true);
                }

                @Override
                public void onError(int tag, String message) {
                    // Shows the server message followed by the error tag.
                    showToast(message + " " + tag);
                }
            });
        }
    }

    private void showAndHidenTool() {
        // Toggles the top bar on its current visibility: a visible bar is hidden, otherwise it is
        // shown.
        if (topBarView.getVisibility() == View.VISIBLE) {
            topBarView.hiden();
        } else {
            topBarView.show();
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (classBoardSDKView != null) {
            classBoardSDKView.release();
        }

        // The shared connection is released here as well as in exit, so it is also released when
        // the activity ends without going through exit.
        if (MutiRoomServer.getInstance().classProtoConnect != null) {
            MutiRoomServer.getInstance().classProtoConnect.release();
        }

        if (playMediaView != null) {
            // The player is stopped at position 0.
            playMediaView.stop(0);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Both events are delivered on the main thread, so the toast and finish can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StopAuthorizeEvent(StopAuthorizeEvent event) {
        showToast("终止授权");
        exit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SourceHostUserOutNotifyEvent(SourceHostUserOutNotifyEvent event) {
        showToast("老师退出，辅助设备退出");
        exit();
    }


    private void exit() {
        // The shared connection is released before finish, so the session ends even before
        // onDestroy runs.
        releaseRoom();  //释放
        finish();
    }

    private void releaseRoom() {
        if (MutiRoomServer.getInstance().classProtoConnect != null) {
            MutiRoomServer.getInstance().classProtoConnect.release();
        }
    }

    /**
     * Opens the player with the chosen media loaded but paused at position 0, waiting for the user
     * to start it.
     */
    private void startPlayMedia(String title, String url, String mediaType, long totalTime) {
        playMediaView.setVisibility(View.VISIBLE);
        try {
            // The address arrives URL-encoded and is decoded as UTF-8 before use. A decode or
            // player failure shows a toast and does not close the screen.
            String url1 = URLDecoder.decode(url, "UTF-8");
            // The total length is multiplied by 1000 before the player gets it, e.g. 95 becomes
            // 95000.
            playMediaView.setPlayUrl(url1, mediaType, totalTime * 1000);
            playMediaView.setTitle(title);
            playMediaView.pause(0);
        } catch (Exception e) {
            showToast("播放失败:" + e.getMessage());
        }

    }

}
