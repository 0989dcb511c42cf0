/*
 * Checks, through the running app, the question bank's practice paths. A chapter's real-exam
 * questions open as a paper. Intelligent practice either builds a paper or refuses with a toast.
 * An unfinished paper is saved on the device and reopened from the local records, keeping its
 * answers. The answering screen's settings switch night mode and text size. Each test opens the
 * question bank with its own mobile through helpers shared with QuestionBankJobsTest, and checks
 * the activity on top at each stage. The size tests drive the size thumb with raw touch events and
 * read the result back from QuestionPageExtra.
 */
package com.obdera.ruidalawmaster.question_bank;

import static com.obdera.ruidalawmaster.question_bank.QuestionBankJobsTest.assertShows;
import static com.obdera.ruidalawmaster.question_bank.QuestionBankJobsTest.questionBankOf;
import static com.obdera.ruidalawmaster.question_bank.QuestionBankJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Question bank: practising a chapter's real-exam questions, intelligent practice, an unfinished paper kept
 * on the device and taken up again, and the answering screen's night mode and text size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionBankPractiseJobsTest {

    @Before
    public void setUp() {
        // The server has to be up before a helper launches the app and logs the mobile in.
        Backend.start();
    }

    @Test
    public void practiseRealExamQuestionsOfChapter() {
        AppDriver app = questionBankOf("13900003131");
        tapRow(app, "民法总则");
        // The chapter screen's entrance to its real-exam questions.
        app.step("tap:activity_objective_knowledge_train_real_ques_entrance_rl");
        app.idle(1000);
        assertEquals(app.describe(), "ObjectiveKnowledgePaperTrainActivity", app.current().getClass().getSimpleName());
        // four of the chapter's six questions are real-exam ones
        assertShows(app, "法学 · 整章练习");
        // The count on the entrance to questions not yet done: all 4 real-exam questions, as none
        // has been answered.
        assertEquals("4", ((TextView) app.find("activity_objective_knowledge_paper_train_not_ques_entrance_count_tv")).getText().toString());
        // the whole chapter's row, done 0 of 4
        tapRow(app, "0/4");
        assertEquals(app.describe(), "DoObjQuestionActivity", app.current().getClass().getSimpleName());
        // A paper of the four, showing the first one, with its exam year.
        assertShows(app, "1/4");
        assertShows(app, "2021年真题");
    }

    @Test
    public void intelligentPracticeBuildsPaperOrSaysWhyNot() {
        AppDriver app = questionBankOf("13900003132");
        tapRow(app, "民法总则");
        app.step("tap:activity_objective_knowledge_train_ai_ques_entrance_rl");
        app.idle(1000);
        assertEquals(app.describe(), "ObjectiveKnowledgeAITrainActivity", app.current().getClass().getSimpleName());
        // only multiple choice: the chapter has too few of them
        app.step("tap:多选题");
        // Starting is refused: the screen stays where it was and a toast tells how many questions
        // qualify. Only the start of the toast is checked, because the number follows it.
        app.step("tap:objective_exam_hint_layout_start_exam_tv");
        app.idle(1000);
        assertEquals("ObjectiveKnowledgeAITrainActivity", app.current().getClass().getSimpleName());
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast != null && toast.startsWith("符合条件的题目只有"));
        // all kinds: a paper of the chapter's six questions
        app.step("tap:全部");
        // A wait of over a second before the start button is tapped again, matching the 1.1 s
        // waits Accounts keeps around a click throttle.
        app.idle(1100);
        app.step("tap:objective_exam_hint_layout_start_exam_tv");
        app.idle(1500);
        assertEquals(app.describe(), "DoObjQuestionActivity", app.current().getClass().getSimpleName());
        // All six of the chapter's questions are in the paper, and it opens on the first.
        assertShows(app, "1/6");
    }

    @Test
    public void unfinishedPaperKeptOnDeviceAndTakenUpAgain() {
        AppDriver app = questionBankOf("13900003133");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        // One of the section's three questions is answered before leaving.
        tapRow(app, "三年");
        // The title bar's back arrow asks whether to keep the answers before it leaves.
        app.step("tap:do_question_title_bar_left_iv");
        assertShows(app, "确定要退出？可保存答题记录，以便下次继续作答");
        // Saving keeps the paper on the device and returns to the chapter screen, which now shows
        // one local record.
        app.step("tap:保存记录");
        app.idle(1500);
        assertEquals(app.describe(), "ObjectiveKnowledgeTrainActivity", app.current().getClass().getSimpleName());
        assertShows(app, "共1条记录");
        app.step("tap:activity_objective_knowledge_train_local_record_rl");
        app.idle(1000);
        assertEquals(app.describe(), "LocalObjRecordActivity", app.current().getClass().getSimpleName());
        // The record's row is named by chapter and section.
        tapRow(app, "民法总则 · 诉讼时效");
        app.idle(1000);
        assertEquals(app.describe(), "DoObjQuestionActivity", app.current().getClass().getSimpleName());
        // the kept answer is still there: the sheet counts one of three answered
        app.step("tap:答题卡");
        assertShows(app, "共3题，有2道未答");
    }

    @Test
    public void nightModeAndTextSizeWhileAnswering() {
        AppDriver app = questionBankOf("13900003134");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        TextView option = (TextView) app.find("objective_recycler_item_option_content_tv");
        // The option's text colour in day mode, kept to compare with after the switch.
        int day = option.getCurrentTextColor();
        // The title bar's more button opens the settings popup that holds the night switch and the
        // size track.
        app.step("tap:do_question_title_bar_right_more_iv");
        app.step("tap:question_setting_pop_night_mode_switch");
        app.idle(500);
        // The setting is read from QuestionPageExtra, where the app keeps it.
        assertTrue(QuestionPageExtra.getNightMode());
        // the options turn light on dark
        option = (TextView) app.find("objective_recycler_item_option_content_tv");
        assertNotEquals(day, option.getCurrentTextColor());

        // drag the size thumb to the large end of its track
        View thumb = app.find("question_bank_touch_button_iv");
        View track = app.find("question_bank_touch_text_size_track_view");
        assertNotNull(app.describe(), thumb);
        // The drag runs from the thumb's centre to one pixel inside the track's right end (track
        // left + width - 1), so it lands on the last step without going past the track.
        float from = thumb.getLeft() + thumb.getWidth() / 2f;
        float to = track.getLeft() + track.getWidth() - 1;
        // Down, move and up are sent straight to the thumb, 10 ms apart. The x values are in the
        // thumb's parent's coordinates, the same ones getLeft gives.
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 5, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 5, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 5, 0));
        app.idle(500);
        // The largest size, reached at the end of the track, is 18.
        assertEquals(18, QuestionPageExtra.getQuestionTextSize());
        option = (TextView) app.find("objective_recycler_item_option_content_tv");
        // The option's size in pixels is 18 sp times the scaled density, within 0.01.
        assertEquals(option.getTextSize(), 18 * option.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // Closes the settings popup.
        app.step("tap:question_setting_pop_close_tv");
    }

    @Test
    public void tapOnSizeThumbKeepsTheSize() {
        AppDriver app = questionBankOf("13900003135");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        app.step("tap:do_question_title_bar_right_more_iv");
        // a tap on the thumb where it stands (the middle size), no drag
        View thumb = app.find("question_bank_touch_button_iv");
        assertNotNull(app.describe(), thumb);
        // The thumb's centre, as in the drag test, but here the up comes at the same x with no
        // move in between.
        float at = thumb.getLeft() + thumb.getWidth() / 2f;
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at, 5, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, at, 5, 0));
        app.idle(500);
        // The middle size, 16, is unchanged: a down and up with no move is not taken as a drag to
        // another step.
        assertEquals(16, QuestionPageExtra.getQuestionTextSize());
    }
}
