/*
 * Builds agreement sentences with tappable phrases. Each method copies the given sentence into a
 * SpannableStringBuilder, finds the user-agreement and privacy-policy phrases with indexOf, and
 * covers each with a ClickableSpan drawn in color_20D674 without an underline.
 * buildUserAgreementSpan opens the fixed pages in the external browser, while
 * buildLoginAgreementSpan opens them in CommonWebViewActivity with a title. The target TextView
 * needs a movement method such as LinkMovementMethod, or the spans will not receive taps.
 */
package com.obdera.ruidalawmaster.login.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.page.CommonWebViewActivity;
import com.obdera.ruidalawmaster.common.util.CommonUtils;

public class AgreementSpanBuilder {

    /**
     * 用户协议与隐私政策，点击用浏览器打开
     */
    public static SpannableStringBuilder buildUserAgreementSpan(Context context, String first) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // A null context returns an empty builder, because the phrases can only be loaded from
        // resources.
        if (context == null) {
            return spannableString;
        }
        // Only first is appended, so indexOf offsets into first are also valid offsets in the
        // builder.
        spannableString.append(first);
        //用户协议
        final String userAgreement = context.getString(R.string.ruida_edu_user_agreement);
        // first must contain the phrase; otherwise start is -1 and setSpan throws. For a
        // 6-character phrase at index 7, the span covers 7 up to 13.
        int start = first.indexOf(userAgreement);
        int end = start + userAgreement.length();
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The span captures context, so the builder must not outlive the page it is shown
                // on.
                CommonUtils.openBrowser(context, "https://www.lawexam.example/acthtml/user_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_20D674));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(userAgreementSpan, start, end, 0);

        //隐私政策
        final String privacyPolicy = context.getString(R.string.ruida_edu_user_privacy_policy);
        // start and end are reused for the second phrase; only the first occurrence of each phrase
        // is linked.
        start = first.indexOf(privacyPolicy);
        end = start + privacyPolicy.length();
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonUtils.openBrowser(context, "https://www.lawexam.example/acthtml/privacy_policy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_20D674));
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(privacyPolicySpan, start, end, 0);
        return spannableString;
    }

    /**
     * 登录页面的用户协议，点击在内置网页中打开
     */
    public static SpannableStringBuilder buildLoginAgreementSpan(Context context, String first) {
        // Same steps as buildUserAgreementSpan, but with the login string resources; a null
        // context again returns an empty builder.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        if (context == null) {
            return spannableString;
        }
        spannableString.append(first);
        //用户协议
        final String userAgreement = context.getString(R.string.ruida_edu_login_agreement);
        // As above, a missing phrase makes start -1 and setSpan throws.
        int start = first.indexOf(userAgreement);
        int end = start + userAgreement.length();
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the page inside the app, with a title taken from setting_user_agreement.
                CommonWebViewActivity.start(context,  "https://www.lawexam.example/acthtml/user_agreement.html",context.getString(R.string.setting_user_agreement));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_20D674));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(userAgreementSpan, start, end, 0);

        //隐私政策
        final String privacyPolicy = context.getString(R.string.ruida_edu_login_privacy_policy);
        start = first.indexOf(privacyPolicy);
        end = start + privacyPolicy.length();
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the privacy page in the app, titled from setting_user_privacy_policy.
                CommonWebViewActivity.start(context,  "https://www.lawexam.example/acthtml/privacy_policy.html",context.getString(R.string.setting_user_privacy_policy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_20D674));
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(privacyPolicySpan, start, end, 0);
        return spannableString;
    }
}
