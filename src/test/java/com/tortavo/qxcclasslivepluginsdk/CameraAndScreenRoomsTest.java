package com.tortavo.qxcclasslivepluginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classmedialib.BigRtcVideoPlayer;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.MutiRoomServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.qxcrtc.SurfaceViewRenderer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;
import backend.Store;

/**
 * The camera room (this device films for the class, front or back camera) and the multi-screen join (this device
 * joins a running class as one of its screens), opened as a caller of QXCClassEntryHelper opens them: params built
 * with QXCClassParamsBuilder around the stand-in's room token of the free live event room_9101. The device has a
 * back and a front camera (Robolectric's camera shadows); the room's media engine is the WebRTC stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraAndScreenRoomsTest {

    private static final String ROOM = "room_9101";
    private static final String[] MEDIA = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        Backend.start();
        PrefsFacade.setLoginState(false);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    @Test
    public void cameraClassShowsTheLocalPictureUnderTheUsersNameAndLeaves() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        AppDriver app = Accounts.login("13900007501");
        QXCClassEntryHelper.startCameraClass(app.current(), params("13900007501", "周同学"), true);
        app.idle(3000);
        Activity room = app.current();
        assertEquals(app.describe(), "CameraLiveActivity", room.getClass().getSimpleName());
        app.screenshot("camera-room");

        // the picture of this device's camera, with video and microphone on, under the user's name
        BigRtcVideoPlayer tile = app.first(BigRtcVideoPlayer.class);
        assertNotNull(app.describe(), tile);
        assertNotNull(app.describe(), AppDriver.findIn(tile, "周同学"));
        SurfaceViewRenderer picture = app.first(SurfaceViewRenderer.class);
        assertNotNull(picture);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertTrue(tile.findViewById(com.tortavo.classcommonlib.R.id.mic_status).isSelected());
        // the screen stays on while the camera films
        assertTrue((room.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // the back key leaves the room, back to the caller
        app.leave();
        assertEquals(app.describe(), "MainActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void cameraClassAsksForCameraAndMicrophoneAndSaysSoWhenRefused() {
        AppDriver app = Accounts.login("13900007502");
        QXCClassEntryHelper.startCameraClass(app.current(), params("13900007502", "吴同学"), false);
        app.idle(3000);
        Activity room = app.current();
        assertEquals(app.describe(), "CameraLiveActivity", room.getClass().getSimpleName());
        assertNotNull(app.describe(), app.find("吴同学"));

        // without the permissions the room asks for them
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(room).getLastRequestedPermission();
        assertNotNull("no permissions asked", asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(MEDIA)));
        // the user refuses: the room says the permission was refused
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        room.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        app.idle(300);
        assertEquals("权限已被拒绝", ShadowToast.getTextOfLatestToast());
        app.leave();
    }

    @Test
    public void multiScreenJoinsTheRoomAndFilmsWithTheChosenBackCamera() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        AppDriver app = Accounts.login("13900007503");
        QXCClassParams params = params("13900007503", "郑同学");
        QXCClassEntryHelper.startMutiScreen(app.current(), params);
        app.idle(4000);
        // the confirm screen connected to the room server and handed on to the choice of this device's use
        boolean confirmed = false;
        for (android.content.Intent i : app.started) {
            confirmed |= i.getComponent() != null && i.getComponent().getClassName().endsWith(".MutiScreenConfirmActivity");
        }
        assertTrue(String.valueOf(app.started), confirmed);
        assertEquals(app.describe(), "MutiScreenSelectActivity", app.current().getClass().getSimpleName());
        // the room server's register result: this device's id in the room is its user id of the token
        assertEquals(TokenParse.getUserId(params.getToken()), MutiRoomServer.getInstance().getUserProxyId());
        assertNotNull(app.describe(), app.find("摄像头"));
        assertNotNull(app.describe(), app.find("白板"));
        assertNotNull(app.describe(), app.find("聊天"));
        app.screenshot("muti-select");

        // nothing chosen yet: entering does nothing
        app.step("tap:enter_btn");
        assertEquals(app.describe(), "MutiScreenSelectActivity", app.current().getClass().getSimpleName());

        // the camera, then the back one in the menu
        app.step("tap:item_1");
        app.step("tap:后置摄像头");
        assertEquals("后置摄像头", ((TextView) app.find("item_1_tv")).getText().toString());
        app.step("tap:enter_btn");
        app.idle(3000);
        Activity room = app.current();
        assertEquals(app.describe(), "CameraLiveActivity", room.getClass().getSimpleName());
        assertFalse(room.getIntent().getExtras().getBoolean("isFrontCamera", true));
        BigRtcVideoPlayer tile = app.first(BigRtcVideoPlayer.class);
        assertNotNull(app.describe(), AppDriver.findIn(tile, "郑同学"));
        // the camera's stream is this device's id in the room
        assertEquals(MutiRoomServer.getInstance().getUserProxyId(), tile.getUid());
        app.screenshot("muti-camera");
        app.leave();
        assertEquals(app.describe(), "MainActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void multiScreenWithATokenWithoutItsUserSaysTheParamsAreWrong() {
        AppDriver app = Accounts.toMainScreen(AppDriver.launch().idle(1500));
        QXCClassParams params = new QXCClassParamsBuilder().token("key|1|1765000000").name("冯同学").build();
        QXCClassEntryHelper.startMutiScreen(app.current(), params);
        app.idle(2000);
        assertEquals(app.describe(), "MutiScreenConfirmActivity", app.current().getClass().getSimpleName());
        assertEquals("进入直播参数错误，token=key|1|1765000000", ShadowToast.getTextOfLatestToast());
        app.leave();
        assertEquals(app.describe(), "MainActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void multiScreenSaysSoWhenTheRoomServerListCannotBeHad() throws Exception {
        AppDriver app = Accounts.login("13900007504");
        QXCClassParams params = params("13900007504", "王同学");
        BackendServer.Route list = Backend.route("/rqs/trproxy");
        Backend.start().route("/rqs/trproxy", r -> {
            throw new IllegalStateException("down");
        });
        try {
            QXCClassEntryHelper.startMutiScreen(app.current(), params);
            app.idle(3000);
        } finally {
            Backend.start().route("/rqs/trproxy", list);
        }
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.getTextOfLatestToast().startsWith("授权失败"));
        assertEquals(app.describe(), "MainActivity", app.current().getClass().getSimpleName());
    }

    /** A caller's params: the room token the stand-in gives the signed-in user for the live event, and a name. */
    private static QXCClassParams params(String mobile, String name) {
        Store store = Backend.start().store();
        String userID = store.find("users", "mobile", mobile).getString("distributorID");
        JSONObject reply = JSON.parseObject(Accounts.get("/learn/getTokenByRoomID?roomID=" + ROOM + "&userID=" + userID));
        assertEquals(String.valueOf(reply), 1, reply.getIntValue("code"));
        return new QXCClassParamsBuilder().token(reply.getJSONObject("result").getString("token")).name(name).build();
    }
}
