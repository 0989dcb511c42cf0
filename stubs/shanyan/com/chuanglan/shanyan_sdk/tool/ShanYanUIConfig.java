// Stand-in for the ShanYan one-key login SDK (not served): authorisation page look, kept as given.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ShanYanUIConfig {
    private final Map<String, Object> values;

    private ShanYanUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String key, Object value) {
            v.put(key, value);
            return this;
        }

        public Builder setStatusBarHidden(boolean b) { return put("statusBarHidden", b); }
        public Builder setStatusBarColor(int c) { return put("statusBarColor", c); }
        public Builder setLightColor(boolean b) { return put("lightColor", b); }
        public Builder setNavColor(int c) { return put("navColor", c); }
        public Builder setNavText(String s) { return put("navText", s); }
        public Builder setNavReturnImgPath(Drawable d) { return put("navReturnImg", d); }
        public Builder setNavReturnBtnWidth(int w) { return put("navReturnBtnWidth", w); }
        public Builder setNavReturnBtnHeight(int h) { return put("navReturnBtnHeight", h); }
        public Builder setNavReturnBtnOffsetX(int x) { return put("navReturnBtnOffsetX", x); }
        public Builder setAuthBGImgPath(Drawable d) { return put("authBg", d); }
        public Builder setDialogDimAmount(float f) { return put("dialogDimAmount", f); }
        public Builder setLogoImgPath(Drawable d) { return put("logoImg", d); }
        public Builder setLogoWidth(int w) { return put("logoWidth", w); }
        public Builder setLogoHeight(int h) { return put("logoHeight", h); }
        public Builder setLogoOffsetY(int y) { return put("logoOffsetY", y); }
        public Builder setLogoHidden(boolean b) { return put("logoHidden", b); }
        public Builder setNumberColor(int c) { return put("numberColor", c); }
        public Builder setNumFieldOffsetY(int y) { return put("numFieldOffsetY", y); }
        public Builder setNumberSize(int s) { return put("numberSize", s); }
        public Builder setNumberBold(boolean b) { return put("numberBold", b); }
        public Builder setSloganTextColor(int c) { return put("sloganTextColor", c); }
        public Builder setSloganTextSize(int s) { return put("sloganTextSize", s); }
        public Builder setSloganOffsetY(int y) { return put("sloganOffsetY", y); }
        public Builder setSloganHidden(boolean b) { return put("sloganHidden", b); }
        public Builder setLogBtnText(String s) { return put("logBtnText", s); }
        public Builder setLogBtnTextColor(int c) { return put("logBtnTextColor", c); }
        public Builder setLogBtnImgPath(Drawable d) { return put("logBtnImg", d); }
        public Builder setLogBtnTextSize(int s) { return put("logBtnTextSize", s); }
        public Builder setLogBtnHeight(int h) { return put("logBtnHeight", h); }
        public Builder setLogBtnOffsetY(int y) { return put("logBtnOffsetY", y); }
        public Builder setLogBtnWidth(int w) { return put("logBtnWidth", w); }
        public Builder setAppPrivacyOne(String name, String url) { return put("privacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("privacyTwo", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int base, int link) { return put("privacyColor", new int[]{base, link}); }
        public Builder setPrivacyText(String a, String b, String c, String d, String e) { return put("privacyText", new String[]{a, b, c, d, e}); }
        public Builder setPrivacyOffsetY(int y) { return put("privacyOffsetY", y); }
        public Builder setPrivacyCustomToastText(String s) { return put("privacyToast", s); }
        public Builder setCheckBoxHidden(boolean b) { return put("checkBoxHidden", b); }
        public Builder setUncheckedImgPath(Drawable d) { return put("uncheckedImg", d); }
        public Builder setCheckedImgPath(Drawable d) { return put("checkedImg", d); }
        public Builder setCheckBoxWH(int w, int h) { return put("checkBoxWH", new int[]{w, h}); }
        public Builder setPrivacyState(boolean b) { return put("privacyState", b); }
        public Builder setcheckBoxOffsetXY(int x, int y) { return put("checkBoxOffsetXY", new int[]{x, y}); }
        public Builder setPrivacyTextSize(int s) { return put("privacyTextSize", s); }
        public Builder setCheckBoxMargin(int l, int t, int r, int b) { return put("checkBoxMargin", new int[]{l, t, r, b}); }
        public Builder setPrivacyOffsetGravityLeft(boolean b) { return put("privacyGravityLeft", b); }
        public Builder setLoadingView(View view) { return put("loadingView", view); }
        /**
         * Only the view is kept here, and finishOnClick, keepOnLoginPage and onClick are ignored;
         * each call replaces the earlier view, whereas the SDK keeps every custom view that is
         * added and calls its click handler.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean keepOnLoginPage, Object onClick) { return put("customView", view); }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(new HashMap<>(v));
        }
    }
}
