/*
 * Goes from the Mine tab of the main screen to the login screen, taps each link in the agreement
 * line and checks that the app's web page activity opens with the expected page address and title.
 * Between the two links it returns with the title bar's back button. tapLink invokes the matching
 * ClickableSpan on the TextView directly, and loadedUrl reads the last address Robolectric
 * recorded for the first WebView found.
 */
package com.obdera.ruidalawmaster.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Reading the user agreement and the privacy policy in the app's own web page screen, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Taps the linked words of the agreement line, as a finger on them does. */
    private static void tapLink(AppDriver app, String words) {
        // The cast to Spanned expects the line's text to carry spans; plain text would throw
        // ClassCastException.
        TextView line = (TextView) app.current().findViewById(R.id.verify_code_agreement_tv);
        Spanned text = (Spanned) line.getText();
        // Compares the covered text exactly with the given words. Only the first match is clicked;
        // if no span matches, an AssertionError lists the line's text.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(words)) {
                span.onClick(line);
                app.idle(800);
                return;
            }
        }
        throw new AssertionError("no link '" + words + "' in: " + text);
    }

    private static String loadedUrl(AppDriver app) {
        WebView web = app.first(WebView.class);
        // Robolectric's shadow records the last address passed to loadUrl, so the page is checked
        // by its address, not by rendered content.
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void agreementAndPolicyOpenInTheAppsWebPage() {
        AppDriver app = Accounts.toMainScreen(AppDriver.launch().idle(1500));
        // Tab 4 is the Mine tab; tapping its user info area must lead to the login screen, checked
        // by the activity's simple class name.
        app.step("tab:4");
        app.idle(1100);
        app.step("tap:mine_fragment_user_info_layout");
        app.idle(1500);
        assertEquals("LoginRegisterActivity", app.current().getClass().getSimpleName());

        // The link words come from the same string resources the screen uses, so the match follows
        // the app's own wording.
        tapLink(app, app.current().getString(R.string.ruida_edu_login_agreement));
        assertEquals("CommonWebViewActivity", app.current().getClass().getSimpleName());
        assertEquals("https://www.lawexam.example/acthtml/user_agreement.html", loadedUrl(app));
        assertTrue(app.describe(), app.describe().contains(app.current().getString(R.string.setting_user_agreement)));

        // Back must return to the login screen, so the second link is tapped on the same screen as
        // the first.
        app.step("tap:title_bar_back");
        assertEquals("LoginRegisterActivity", app.current().getClass().getSimpleName());
        tapLink(app, app.current().getString(R.string.ruida_edu_login_privacy_policy));
        assertEquals("https://www.lawexam.example/acthtml/privacy_policy.html", loadedUrl(app));
        assertTrue(app.describe(), app.describe().contains(app.current().getString(R.string.setting_user_privacy_policy)));
    }
}
