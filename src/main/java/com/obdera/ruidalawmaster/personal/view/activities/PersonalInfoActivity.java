/*
 * Shows the signed-in user's profile (avatar, masked phone number, the rd count and nickname) and
 * routes taps to avatar change, password, nickname and account-logout screens, or logs out.
 * initData asks PersonalInfoPresenter to load the profile, which is displayed when the presenter
 * calls showInfo. Changing the avatar opens AvatarPopupWindow; its album or camera action launches
 * PictureSelector, the picked image comes back in onActivityResult and goes to the presenter's
 * uploadAvatar, and showAvatar loads a given URL into the avatar. The activity is registered on
 * EventBus from initContentView until onDestroy so that a nickname change made elsewhere triggers
 * a reload.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdera.error.ErrorInfo;
import de.hdodenhof.circleimageview.CircleImageView;
import com.obdera.dlconfig.common.util.ListUtils;
import com.obdera.dlconfig.common.util.StringUtils;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageLoader;
import com.obdera.ruidalawmaster.login.util.LoginDataUtil;
import com.obdera.ruidalawmaster.personal.presenter.impl.PersonalInfoPresenter;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalInfoBean;
import com.obdera.ruidalawmaster.personal.view.interfaces.PersonalInfoView;
import com.obdera.ruidalawmaster.personal.widget.AvatarPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 个人中心Activity
 */

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, PersonalInfoView, AvatarPopupWindow.OnPopupActionListener {

    private CircleImageView avatarView;
    private TextView settingsText;
    private TextView phoneText;
    private TextView rdCountText;
    private RelativeLayout resetPswLayout;
    private RelativeLayout nickLayout;
    private TextView nickText;
    private ImageView logoutIcon;
    /**
     * Created lazily by showPicPopup and set back to null by dismissPopup, so each showing after a
     * dismiss builds a fresh popup.
     */
    private AvatarPopupWindow picPopup;

    @Override
    protected BasePresenter createPresenter() {
        // The returned presenter is later read back through the presenter field and cast to
        // PersonalInfoPresenter everywhere, so an override of newPresenter must still return that
        // type or a subclass.
        return newPresenter();
    }

    /**
     * 创建mvp控制器
     *
     * @return mvp控制器
     */
    protected PersonalInfoPresenter newPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.personal_activity_info);
        // Paired with the unregister in onDestroy; without this registration the update_nick_name
        // subscriber below would never be called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.civ_personal_set_pic);
        settingsText = (TextView) findViewById(R.id.tv_personal_set);
        phoneText = (TextView) findViewById(R.id.tv_personal_phone);
        rdCountText = (TextView) findViewById(R.id.tv_ruidou_count);
        resetPswLayout = (RelativeLayout) findViewById(R.id.rl_personal_resetpsw);
        nickLayout = (RelativeLayout) findViewById(R.id.rl_personal_nick);
        nickText = (TextView) findViewById(R.id.tv_personal_nick);
        logoutIcon = (ImageView) findViewById(R.id.iv_login_out);
        // The account-logout row is only looked up locally, so its click listener is set here
        // rather than in initListeners.
        RelativeLayout mLogoutViews = (RelativeLayout) findViewById(R.id.mine_personal_center_set_account_logout);
        mLogoutViews.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        avatarView.setOnClickListener(this);
        settingsText.setOnClickListener(this);
        resetPswLayout.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        logoutIcon.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // loadInfo is the only request made when the screen opens; the profile appears when the
        // presenter calls showInfo.
        titleBar.getTitleView().setText(getString(R.string.mine_tab));
        ((PersonalInfoPresenter) presenter).loadInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The avatar and the settings text both open the same picture popup.
            case R.id.civ_personal_set_pic:
                showPicPopup();
                break;
            case R.id.tv_personal_set:
                showPicPopup();
                break;
            // Logout clears the login data through LoginDataUtil and closes this screen without
            // starting another one.
            case R.id.iv_login_out:
                LoginDataUtil.logout();
                finish();
                break;
            case R.id.rl_personal_resetpsw:
                PersonalModifyPasswordActivity.start(context);
                break;
            case R.id.rl_personal_nick:
                PersonalModifyNickNameActivity.start(context);
                break;
            case R.id.mine_personal_center_set_account_logout:
                // Passes this activity rather than the context field as the starting Context.
                AccountLogoutActivity.start(this);
            default:
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showInfo(PersonalInfoBean infoBean) {
        // An empty icon URL shows the bundled default avatar; otherwise ImageLoader loads the URL
        // and is passed that same drawable as well.
        if (StringUtils.isEmpty(infoBean.getIconUrl())) {
            avatarView.setImageResource(R.drawable.personal_grzx_icon_avatar_wdl);
        } else {
            ImageLoader.load(context, avatarView, infoBean.getIconUrl(), R.drawable.personal_grzx_icon_avatar_wdl);
        }
        phoneText.setText(maskPhone(infoBean.getMobilePhone()));
        // String.valueOf turns the rd value into text, so setText does not treat it as a string
        // resource id.
        rdCountText.setText(String.valueOf(infoBean.getRd()));
        nickText.setText(infoBean.getNickname());
    }

    /**
     * Returns "" for null or empty input, masks the middle four characters only when the number is
     * exactly 11 long, and returns any other length unchanged. Example: "12345678901" keeps
     * characters 0–2 and 7–10, giving "123****8901".
     */
    private String maskPhone(final String phone) {
        if (StringUtils.isEmpty(phone)) {
            return "";
        }
        int length = phone.length();
        if (length == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;

    }

    @Override
    public void onError(ErrorInfo error) {

    }
    @Override
    public void showAvatar(String url) {
        // Loads the URL straight into the avatar with Glide, without the default drawable that
        // showInfo uses.
        Glide.with(context).load(url).into(avatarView);
    }

    /**
     * 弹出选择头像框的方法
     */
    private void showPicPopup() {
        // Reuses the popup while it exists; once dismissPopup has nulled it, a new one is built
        // and this activity is set again as its action listener.
        if (picPopup == null) {
            picPopup = new AvatarPopupWindow(context);
            picPopup.setOnPopupActionListener(this);
        }
        // Half alpha together with FLAG_DIM_BEHIND dims the screen behind the popup; context is
        // cast to Activity, so it must be one.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();//打开popup时改变屏幕背景
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
        // Anchored to the decor view with bottom gravity and no offset, so the popup shows along
        // the bottom edge of the screen.
        picPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 关闭选择头像弹窗
     */
    public void dismissPopup() {
        // Only a popup that is showing is dismissed and dropped; a hidden or never-created one is
        // left as it is.
        if (picPopup != null && picPopup.isShowing()) {
            picPopup.dismiss();
            picPopup = null;
        }
    }

    @Override
    public void openAlbum() {
        // Opens the gallery for exactly one image (min and max both 1) with a camera tile,
        // cropping under a circular dim layer and compressing; the result returns to
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(true)
                .minimumCompressSize(100)
                .isEnableCrop(true)
                .isCompress(true)
                .circleDimmedLayer(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
        // The popup is closed right after the picker is launched, not when the picker returns.
        dismissPopup();
    }

    @Override
    public void openCamera() {
        // Takes a photo instead of picking one, using the same crop, compression and request code
        // as openAlbum so the same result branch handles it.
        PictureSelector.create((Activity) context)
                .openCamera(PictureMimeType.ofImage())
                .isCamera(true)
                .minimumCompressSize(100)
                .isEnableCrop(true)
                .isCompress(true)
                .circleDimmedLayer(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
        dismissPopup();
    }

    @Override
    public void cancelPopup() {
        dismissPopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 10010 closes this screen and returns before the picker branch
        // is checked.
        switch (requestCode) {
            case 10010:
                finish();
                return;
        }
        switch (requestCode) {
            // 图片选择返回
            case PictureConfig.CHOOSE_REQUEST:
                switch (resultCode) {
                    // Only RESULT_OK is handled; a cancelled pick matches no case and nothing is
                    // uploaded.
                    case RESULT_OK:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // An empty or missing selection stops here; otherwise only the first
                        // item's compressed file is uploaded, since the picker allows one image.
                        if (ListUtils.isEmpty(selectList)) {
                            return;
                        }
                        ((PersonalInfoPresenter) presenter).uploadAvatar(new File(selectList.get(0).getCompressPath()));
                        break;
                }
                break;
        }
    }

    /**
     * Called for posts tagged update_nick_name; the int payload is ignored and the whole profile
     * is reloaded, which refreshes the nickname shown.
     */
    @Subscriber(tag = "update_nick_name")
    public void updateNickName(int code) {
        ((PersonalInfoPresenter) presenter).loadInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
