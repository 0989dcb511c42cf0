/*
 * Drives the question bank's user-kept features through the app driver against the test backend: a
 * note written on an analysis, listed by chapter, found by search and deleted; the error book
 * shrinking after a right answer; and collected questions practised again and exported as a PDF
 * link. Each test logs in a fresh mobile and reaches the question bank tab through the helpers of
 * QuestionBankJobsTest, which also hands papers in and checks the report. Two tests swap a backend
 * route for a wrapper around its saved handler and put the saved handler back in a finally block,
 * because one server serves the whole JVM and a leftover wrapper would change every later test.
 */
package com.obdera.ruidalawmaster.question_bank;

import static com.obdera.ruidalawmaster.question_bank.QuestionBankJobsTest.assertShows;
import static com.obdera.ruidalawmaster.question_bank.QuestionBankJobsTest.handIn;
import static com.obdera.ruidalawmaster.question_bank.QuestionBankJobsTest.questionBankOf;
import static com.obdera.ruidalawmaster.question_bank.QuestionBankJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import backend.BackendServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Question bank, what the user keeps: notes on questions (by chapter, searched, deleted), the error book
 * emptied by answering right, the collected questions practised again, and an export of them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionBankMineJobsTest {

    /**
     * The search below types 权利受损 from the middle of this text, so finding the note shows that the
     * search matches a word inside the note and not just its opening.
     */
    private static final String NOTE = "诉讼时效三年，自知道权利受损之日起算";

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Fails with the screen's description when the id is not shown; the cast means the id must
     * name a TextView or a subclass of it.
     */
    private static String text(AppDriver app, String id) {
        View v = app.find(id);
        assertNotNull(id + " not shown:\n" + app.describe(), v);
        return ((TextView) v).getText().toString();
    }

    @Test
    public void noteWrittenThenListedByChapterSearchedAndDeleted() {
        AppDriver app = questionBankOf("13900003141");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        tapRow(app, "三年");
        handIn(app);
        // notes are written on the analysis
        app.step("tap:night_mode_bar_close_iv");
        app.step("tap:do_question_title_bar_notes_tv");
        app.step("type:question_add_notes_pop_input_et=" + NOTE);
        app.step("tap:question_add_notes_pop_save_tv");
        app.idle(1000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        app.leave();
        app.leave();
        app.idle(1000);
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        // The tab's note counter reads the single note saved above.
        assertEquals("1", text(app, "fragment_ques_bank_profession_note_count_tv"));

        app.step("tap:fragment_ques_bank_profession_note_entrance_rl");
        app.idle(1000);
        assertEquals("QuesNoteActivity", app.current().getClass().getSimpleName());
        assertShows(app, NOTE);
        assertShows(app, "诉讼时效");
        // by chapter
        app.step("tap:homework_note_check_iv");
        app.idle(1000);
        assertEquals("QuesNoteChapterActivity", app.current().getClass().getSimpleName());
        assertShows(app, "民法总则");
        assertShows(app, "1道");
        app.leave();
        // search by a word of the note, then delete it from the result
        app.step("tap:objective_note_recyclerView_header");
        app.idle(500);
        assertEquals("QuesNoteSearchActivity", app.current().getClass().getSimpleName());
        app.step("type:et_search_note=权利受损");
        app.step("ime:et_search_note");
        // find may return the inner TextView that shows the note; climbing the parents until one
        // is long-clickable reaches the list row that owns the long press which offers deletion.
        View row = app.find(NOTE);
        assertNotNull(app.describe(), row);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        app.idle(300);
        app.step("tap:question_tips_pop_confirm");
        app.idle(1000);
        assertNull(app.describe(), app.find(NOTE));
    }

    @Test
    public void notesAnswerWithoutItsEmptyListShowsNoNotes() throws Exception {
        // a server that leaves an empty note list out of its answer
        String[] paths = {"/qz/note/overview", "/qz/note/search"};
        // The original handlers are saved first, so that each wrapper can delegate to one and the
        // finally block can restore both.
        BackendServer.Route[] kept = {Backend.route(paths[0]), Backend.route(paths[1])};
        for (int i = 0; i < paths.length; i++) {
            // Copied into a local because the lambda cannot capture kept[i] while i changes; each
            // wrapper keeps its own path's handler.
            BackendServer.Route route = kept[i];
            Backend.start().route(paths[i], r -> {
                JSONObject o = (JSONObject) route.handle(r);
                // Only an empty list is dropped, so answers that do carry notes pass through
                // unchanged.
                if (((List<?>) o.get("note")).isEmpty()) {
                    o.remove("note");
                }
                return o;
            });
        }
        try {
            AppDriver app = questionBankOf("13900003144");
            app.step("tap:fragment_ques_bank_profession_note_entrance_rl");
            app.idle(1000);
            assertEquals(app.describe(), "QuesNoteActivity", app.current().getClass().getSimpleName());
            app.step("tap:objective_note_recyclerView_header");
            app.step("type:et_search_note=时效");
            app.step("ime:et_search_note");
            assertEquals(app.describe(), "QuesNoteSearchActivity", app.current().getClass().getSimpleName());
            // The answer has no note key at all, and the search screen must still show its empty
            // view.
            assertEquals(app.describe(), View.VISIBLE, app.find("local_errorView").getVisibility());
        } finally {
            Backend.start().route(paths[0], kept[0]);
            Backend.start().route(paths[1], kept[1]);
        }
    }

    @Test
    public void aNoteSearchRefreshThatFailsEndsAndTheNextAsksAgain() throws Exception {
        AppDriver app = questionBankOf("13900003144");
        app.step("tap:fragment_ques_bank_profession_note_entrance_rl");
        app.idle(1000);
        app.step("tap:objective_note_recyclerView_header");
        app.step("type:et_search_note=时效");
        app.step("ime:et_search_note");
        assertEquals(app.describe(), "QuesNoteSearchActivity", app.current().getClass().getSimpleName());
        LRecyclerView list = app.current().findViewById(com.obdera.ruidalawmaster.R.id.objective_note_recyclerView);
        String path = "/qz/note/search";
        // Saved before the swap so the wrapper can delegate to it and the finally block can
        // restore it.
        BackendServer.Route search = Backend.route(path);
        AtomicInteger asked = new AtomicInteger();
        Backend.start().route(path, r -> {
            // The route is swapped only after the first search has been answered, so the counter
            // sees only the two refreshes: the first throws, the second reaches the real handler.
            if (asked.incrementAndGet() == 1) {
                throw new RuntimeException("down");
            }
            return search.handle(r);
        });
        try {
            // Each idle lets the request finish before the next refresh. If the failed refresh
            // never ended, the second refresh would send nothing and asked would stay at 1.
            list.refresh();
            app.idle(1000);
            list.refresh();
            app.idle(1000);
        } finally {
            // Restored in the finally block, so the shared server gets its handler back even if a
            // refresh or the idle throws.
            Backend.start().route(path, search);
        }
        // Exactly two requests means each refresh asked once.
        assertEquals(app.describe(), 2, asked.get());
    }

    @Test
    public void rightAnswerTakesQuestionOutOfErrorBook() {
        AppDriver app = questionBankOf("13900003142");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        // two wrong answers (the keys are C and BD)
        tapRow(app, "二年");
        tapRow(app, "请求停止侵害");
        handIn(app);
        app.step("tap:night_mode_bar_close_iv");
        app.leave();
        app.leave();
        app.idle(1000);
        app.step("tap:fragment_ques_bank_profession_error_entrance_rl");
        app.idle(1000);
        assertEquals("ErrorBookActivity", app.current().getClass().getSimpleName());
        assertEquals("2", text(app, "objective_error_book_all_error_entrance_count_tv"));
        // with the switch on (as it starts), the one answered right this time leaves the error book
        assertTrue(((CompoundButton) app.find("objective_error_book_setting_switch")).isChecked());
        app.step("tap:objective_error_book_all_error_entrance_rl");
        app.idle(1000);
        assertEquals(app.describe(), "DoObjQuestionActivity", app.current().getClass().getSimpleName());
        // The paper holds only the two questions in the error book. Answering the first one right
        // with 三年 should leave 1 of them.
        assertShows(app, "1/2");
        tapRow(app, "三年");
        handIn(app);
        app.step("tap:night_mode_bar_close_iv");
        app.leave();
        app.idle(1000);
        // Leaving the analysis returns straight to the error book, which must have refreshed its
        // count from 2 to 1.
        assertEquals(app.describe(), "ErrorBookActivity", app.current().getClass().getSimpleName());
        assertEquals("1", text(app, "objective_error_book_all_error_entrance_count_tv"));
    }

    @Test
    public void collectedQuestionsPractisedAgainAndExported() {
        AppDriver app = questionBankOf("13900003143");
        tapRow(app, "民法总则");
        tapRow(app, "诉讼时效");
        app.step("tap:do_question_title_bar_collect_tv");
        app.idle(1000);
        app.leave();
        app.leave();
        app.idle(1000);
        // The tab's collection counter counts the one collected question.
        assertEquals("1", text(app, "fragment_ques_bank_profession_collection_entrance_count_tv"));
        app.step("tap:fragment_ques_bank_profession_collection_entrance_rl");
        app.idle(1000);
        assertEquals("QuesCollectActivity", app.current().getClass().getSimpleName());
        // the chapter's count opens a paper of its collected questions
        app.step("tap:1道");
        app.idle(1500);
        assertEquals(app.describe(), "DoObjQuestionActivity", app.current().getClass().getSimpleName());
        assertShows(app, "1/1");
        assertShows(app, "三年");
        app.leave();
        app.idle(500);

        // export: choose all, export, and the PDF's link is offered for sharing
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.step("tap:collection_export_tv");
        app.idle(1000);
        assertEquals(app.describe(), "QuesExportActivity", app.current().getClass().getSimpleName());
        app.step("tap:objective_export_chose_all_question_iv");
        app.step("tap:objective_export_tv");
        app.idle(1500);
        // The share sheet's 复制链接 puts the link on the system clipboard, which is read back below.
        app.step("tap:复制链接");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip carries the copied link text, which must point at the
        // export file path with an id.
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.contains("/qz/export/file?id="));
    }
}
