package com.obdera.ruidalawmaster.question_bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Question bank tab: the chapters with their progress, practising a knowledge point, answering with the
 * answer sheet, handing in and the score report.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionBankJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Starts the app, logs the mobile in and opens the question bank tab. */
    static AppDriver questionBankOf(String mobile) {
        AppDriver app = Accounts.login(mobile);
        app.step("tab:3");
        app.idle(1500);
        return app;
    }

    /** Taps a list row by a text it shows (rows take the tap, not their texts). */
    static void tapRow(AppDriver app, String text) {
        app.step("row:" + text);
        app.idle(1000);
    }

    static void assertShows(AppDriver app, String text) {
        assertNotNull("'" + text + "' not shown:\n" + app.describe(), app.find(text));
    }

    /** Hands the paper in through the answer sheet (the sheet opens by itself after the last single choice). */
    static void handIn(AppDriver app) {
        if (!app.current().getClass().getSimpleName().equals("QuesAnswerSheetActivity")) {
            app.step("tap:答题卡");
        }
        app.step("tap:question_answer_sheet_hand_in_the_paper_tv");
        app.step("tap:hand_over_paper_pop_submit_tv");
        app.idle(1500);
        assertEquals(app.describe(), "QuesAnswerReportActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void questionNumbersWithInnerZerosReadTheirZerosAndUnits() {
        // as the homework answer card titles its questions
        assertEquals("一百零五", CommonUtils.toChineseNumber("105"));
        assertEquals("一十万", CommonUtils.toChineseNumber("100000"));
    }

    @Test
    public void chaptersWithProgressAndKnowledgePoints() {
        AppDriver app = questionBankOf("13900003101");
        // the tab: entrances with the user's counts, the chapters of the bank with done/total
        assertShows(app, "错题本");
        assertShows(app, "民法总则");
        assertShows(app, "刑法总论");
        assertShows(app, "0/6");

        tapRow(app, "民法总则");
        assertEquals("ObjectiveKnowledgeTrainActivity", app.current().getClass().getSimpleName());
        // the chapter's entrances and its knowledge points
        assertShows(app, "真题练习");
        assertShows(app, "智能练习");
        assertShows(app, "民事法律行为");
        assertShows(app, "诉讼时效");
    }

    @Test
    public void practisePointAnswerWithSheetHandInAndScore() {
        AppDriver app = questionBankOf("13900003102");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        assertEquals("DoObjQuestionActivity", app.current().getClass().getSimpleName());
        assertShows(app, "1/3");
        assertShows(app, "一年");

        // the right key of the first question (single choice; the paper moves on to the next one)
        tapRow(app, "三年");
        assertShows(app, "2/3");

        app.step("tap:答题卡");
        assertEquals("QuesAnswerSheetActivity", app.current().getClass().getSimpleName());
        assertShows(app, "共3题，有2道未答");
        app.step("tap:question_answer_sheet_hand_in_the_paper_tv");
        app.step("tap:hand_over_paper_pop_submit_tv");
        app.idle(1500);

        assertEquals("QuesAnswerReportActivity", app.current().getClass().getSimpleName());
        assertShows(app, "答题报告");
        assertShows(app, "满分5分");
        // one point scored: the single-choice question answered right
        assertEquals("1", ((android.widget.TextView) app.find("answer_report_score_tv")).getText().toString());
        assertTrue("the report below its title bar is seen", app.find("answer_report_rootView").getHeight() > 0);
        assertShows(app, "全部解析");
    }

    @Test
    public void wrongAnswerShowsAnalysisErrorBookAndHistory() {
        AppDriver app = questionBankOf("13900003103");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        // a wrong key for the first question (the key is C, 三年)
        tapRow(app, "二年");
        app.step("tap:答题卡");
        app.step("tap:question_answer_sheet_hand_in_the_paper_tv");
        app.step("tap:hand_over_paper_pop_submit_tv");
        app.idle(1500);
        assertEquals("QuesAnswerReportActivity", app.current().getClass().getSimpleName());
        assertEquals("0", ((android.widget.TextView) app.find("answer_report_score_tv")).getText().toString());

        // closing the report shows the paper's analysis: the key, the user's answer, the explanation
        app.step("tap:night_mode_bar_close_iv");
        assertEquals("DoObjQuestionActivity", app.current().getClass().getSimpleName());
        assertShows(app, "正确答案");
        assertShows(app, "我的答案");
        assertShows(app, "文字解析");
        assertShows(app, "易错项：B");

        // back to the tab: the wrong question is in the error book, the paper in the answer history
        app.leave();
        app.leave();
        app.idle(1000);
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        app.step("tap:fragment_ques_bank_profession_error_entrance_rl");
        app.idle(1500);
        assertEquals("ErrorBookActivity", app.current().getClass().getSimpleName());
        assertShows(app, "全部错题");
        assertShows(app, "民法总则");
        app.leave();
        app.idle(500);
        app.step("tap:fragment_ques_bank_profession_record_entrance_rl");
        app.idle(1500);
        assertEquals("AnswerRecordActivity", app.current().getClass().getSimpleName());
        assertShows(app, "民法总则 · 诉讼时效");
        assertShows(app, "得分：0/5");
    }

    @Test
    public void collectQuestionListedInCollection() {
        AppDriver app = questionBankOf("13900003104");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        assertEquals("DoObjQuestionActivity", app.current().getClass().getSimpleName());
        app.step("tap:do_question_title_bar_collect_tv");
        app.idle(1000);
        app.leave();
        app.leave();
        app.idle(1000);
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        app.step("tap:fragment_ques_bank_profession_collection_entrance_rl");
        app.idle(1500);
        assertEquals("QuesCollectActivity", app.current().getClass().getSimpleName());
        assertShows(app, "民法总则");
        assertShows(app, "1道");
    }

    @Test
    public void handInCountsInChapterProgress() {
        AppDriver app = questionBankOf("13900003121");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        tapRow(app, "三年");
        handIn(app);
        app.step("tap:night_mode_bar_close_iv");
        // back on the chapter: one of its six questions (and of the point's three) is done
        app.leave();
        app.idle(1000);
        assertEquals(app.describe(), "ObjectiveKnowledgeTrainActivity", app.current().getClass().getSimpleName());
        assertShows(app, "1/6");
        assertShows(app, "1/3");
        // and on the tab
        app.leave();
        app.idle(1000);
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        assertShows(app, "1/6");
    }

    @Test
    public void handInFromTheFirstQuestionShowsTheReportWithTheTimeTaken() {
        AppDriver app = questionBankOf("13900003123");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        tapRow(app, "三年");
        // back to question 1 and hand in from there
        app.step("tab:0");
        assertShows(app, "1/3");
        handIn(app);
        String time = ((android.widget.TextView) app.find("answer_report_question_use_time_tv")).getText().toString();
        // the seconds the answers took, not 00:00
        assertTrue(time, time.matches("\\d\\d:\\d\\d") && !time.equals("00:00"));
    }

    @Test
    public void reportCountsRightWrongAndUnanswered() {
        AppDriver app = questionBankOf("13900003105");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        tapRow(app, "三年");
        handIn(app);
        // one of three answered, and right
        assertEquals("1", ((android.widget.TextView) app.find("objective_answer_report_right_count_tv")).getText().toString());
        assertEquals("0", ((android.widget.TextView) app.find("objective_answer_report_error_count_tv")).getText().toString());
        assertEquals("2", ((android.widget.TextView) app.find("objective_answer_report_no_answer_count_tv")).getText().toString());
    }

    @Test
    public void handInWithoutAnswersIsRefused() {
        AppDriver app = questionBankOf("13900003122");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        app.step("tap:答题卡");
        app.step("tap:question_answer_sheet_hand_in_the_paper_tv");
        assertEquals("您还没有作答，请答题后再交卷", ShadowToast.getTextOfLatestToast());
        assertEquals("QuesAnswerSheetActivity", app.current().getClass().getSimpleName());
    }
}
