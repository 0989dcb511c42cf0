/*
 * Shows an error, favourites or notes question set split into ranges. A numeric source type from
 * the intent picks the title, and a tapped range opens the question screen. The range picked in
 * the adapter is merged with the caller's params by buildParams into a seven-slot array. That
 * array is wrapped in the paper-info class for the source type and passed to
 * DoObjQuestionActivity.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.question_bank.adapter.QuestionAllErrorAdapter;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesCollectCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesErrorCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesNoteCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.view.QuesAllQuesPresenter;

public class QuesAllQuesActivity extends ActivityPresenter<QuesAllQuesPresenter> implements View.OnClickListener {

    /**
     * totalNum defaults to -1 and is handed to the adapter as the total count.
     */
    private int totalNum;
    /**
     * For types 43–45 params must hold at least four entries, and for 46 and 48 at least five,
     * because buildParams indexes them directly.
     */
    private String[] params;
    private int sourceType;
    private String title;
    private RecyclerView recyclerView;
    private QuestionAllErrorAdapter adapter;
    private TextView hintTv;

    public static void start(Context context, int sourceType, int totalNum, String[] params) {
        Intent intent = new Intent(context, QuesAllQuesActivity.class);
        intent.putExtra("totalNum", totalNum);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    protected Class<QuesAllQuesPresenter> getDelegateClass() {
        return QuesAllQuesPresenter.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            totalNum = intent.getIntExtra("totalNum", -1);
            sourceType = intent.getIntExtra("sourceType", -1);
            params = intent.getStringArrayExtra("params");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Source types other than 43–46 and 48 leave title null.
        if (sourceType == 44
                || sourceType == 43
                || sourceType == 45) {
            title = getString(R.string.question_error);
        } else if (sourceType == 46) {
            title = getString(R.string.question_home_collect);
        } else if (sourceType == 48) {
            title = getString(R.string.question_home_note);
        }
        delegate.getTitleView().setTitle(title);
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        hintTv = delegate.findView(R.id.objective_all_error_hint_tv);

        recyclerView = delegate.findView(R.id.objective_all_error_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionAllErrorAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setTotalCount(totalNum);
        adapter.setRangeListener(new QuestionAllErrorAdapter.OnRangeClickListener() {
            @Override
            public void onRangeClick(int start, int end) {
                QuesCollectCreatePaperInfo collect = null;
                QuesErrorCreatePaperInfo error = null;
                QuesNoteCreatePaperInfo note = null;
                String[] temp = buildParams(String.valueOf(start), String.valueOf(end));
                // Unknown source types match no case, so tapping a range does nothing.
                switch (sourceType) {
                    case 43:
                    case 44:
                    case 45:
                        error = new QuesErrorCreatePaperInfo(temp);
                        DoObjQuestionActivity.start(getActivityContext(), error);
                        break;
                    case 46:
                        collect = new QuesCollectCreatePaperInfo(temp);
                        DoObjQuestionActivity.start(getActivityContext(), collect);
                        break;
                    case 48:
                        note = new QuesNoteCreatePaperInfo(temp);
                        DoObjQuestionActivity.start(getActivityContext(), note);
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Reads title and hintTv, which are set in initData; if this ran before initData, hintTv
        // would be null.
        super.initView();
        hintTv.setText(TextBuilder.create()
                .append(getString(R.string.question_current))
                .append(title)
                .append(getString(R.string.question_error_book_tips))
                .build());
    }

    /**
     * Slots 0–1 come from params, the range start and end go to slots 2–3, and params 2–3 go to
     * slots 4–5. Example, type 44 with range 1–50: {p0, p1, "1", "50", p2, p3, null}.
     */
    private String[] buildParams(String... strs) {
        String[] temp = new String[7];
        // This value is kept only for source types outside both cases; both cases overwrite slot 0
        // with params[0].
        temp[0] = strs[0];
        switch (sourceType) {
            case 43:
            case 44:
            case 45:
                temp[0] = params[0];
                temp[1] = params[1];
                temp[2] = strs[0];
                temp[3] = strs[1];
                temp[4] = params[2];
                temp[5] = params[3];
                break;
            case 46:
            case 48:
                temp[0] = params[0];
                temp[1] = params[1];
                temp[2] = strs[0];
                temp[3] = strs[1];
                temp[4] = params[2];
                temp[5] = params[3];
                // Only 46 and 48 fill slot 6; error types leave it null.
                temp[6] = params[4];
                break;
        }
        return temp;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_left_iv:
                finish();
                break;
        }
    }
}
