/*
 * Lists locally stored answer records for one chapter and reopens a record in the question screen
 * when it is tapped. The chapter id comes from the starting intent. Every onResume runs a database
 * query on a scheduled task, and the result is pushed into the adapter on the main thread, so the
 * list refreshes each time the screen comes back.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.question_bank.view.LocalObjRecordView;
import com.obdera.ruidalawmaster.question_bank.adapter.LocalObjectRecordAdapter;
import com.obdera.ruidalawmaster.question_bank.database.HomeworkCacheDataBase;
import com.obdera.ruidalawmaster.question_bank.database.QuestionPaperRecord;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesLocalCreatePaperInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LocalObjRecordActivity extends ActivityPresenter<LocalObjRecordView> {

    /**
     * Read from the "chapterId" extra; it stays 0 when the extra is missing or the intent is null.
     */
    private int chapterId;
    private LocalObjectRecordAdapter recordAdapter;

    public static void start(Context context, int chapterID) {
        Intent intent = new Intent(context, LocalObjRecordActivity.class);
        intent.putExtra("chapterId", chapterID);
        context.startActivity(intent);
    }

    @Override
    protected Class<LocalObjRecordView> getDelegateClass() {
        return LocalObjRecordView.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            chapterId = intent.getIntExtra("chapterId", 0);
        }
    }

    @Override
    protected void initData() {
        delegate.getTitleView().setTitle("答题记录");
        delegate.getTitleView().getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recordRv = delegate.findView(R.id.local_objective_record_rv);
        recordRv.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        recordAdapter = new LocalObjectRecordAdapter(R.layout.adapter_local_objective_record_recycler_item_layout);
        recordRv.setAdapter(recordAdapter);
        recordRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first item gets 12dp above it and the last gets 16dp below it. With one
                // item, position 0 is also the last, so the top-only setting applied second
                // replaces the bottom padding.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() != null) {
                    if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                        outRect.set(0, 0, 0, DensityUtil2.dp2px(getActivityContext(), 16));

                    }
                    if (itemPosition == 0) {
                        outRect.set(0, DensityUtil2.dp2px(getActivityContext(), 12), 0, 0);
                    }
                }
            }
        });

        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is cast to QuestionPaperRecord, and a null item is ignored instead of
                // opening an empty session.
                QuestionPaperRecord record = (QuestionPaperRecord) recordAdapter.getItem(position);
                if (record == null) {
                    return;
                }
                // The record supplies its own chapter ID and paper name, so the session is tied to
                // the record rather than to this screen's chapterId field.
                QuesLocalCreatePaperInfo info = new QuesLocalCreatePaperInfo(
                        record, record.getChapterID(), record.getPaperName(), new String[]{});
                DoObjQuestionActivity.start(getActivityContext(), info);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means records changed in the question screen show up on
        // return.
        loadRecords(chapterId);
    }

    /**
     * The query uses the parameter rather than the field, the saved user token, and a fixed third
     * argument of 1, with a delay of 0.
     */
    public void loadRecords(int chapterId) {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                String userId = PrefsFacade.getUserToken();
                List<QuestionPaperRecord> homeworkUnfinish = HomeworkCacheDataBase.getInstance().getHomeworkDao().queryRecords(userId, chapterId, 1);
                if (homeworkUnfinish != null) {
                    // The query runs on the scheduled task's thread; the adapter update goes back
                    // to the main thread. A null result leaves the old list untouched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRecords(homeworkUnfinish);
                        }
                    });
                }
            }
        }, 0L);
    }

    /**
     * A public entry point, so it checks that the adapter exists before replacing the whole list
     * with setNewData.
     */
    public void showRecords(List<QuestionPaperRecord> data) {
        if (recordAdapter != null) {
            recordAdapter.setNewData(data);
        }
    }
}
