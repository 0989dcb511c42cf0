/*
 * Lets the user choose which years of real exam questions to use. The year list is fetched from
 * the server, each year is marked selected from the comma-separated range saved in
 * QuestionPageExtra, and the years are shown in a four-column grid. Grid taps toggle single years,
 * while the three-year, five-year, ten-year and all buttons select the first three, five or ten
 * entries or the whole list. The years list is the single source of truth: getSelectedRange
 * rebuilds the range string from it, and the description, save button and button highlighting
 * follow that string.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.question_bank.view.ChooseRealQuesRangePresenter;
import com.obdera.ruidalawmaster.question_bank.adapter.ChooseRealQuesRangeAdapter;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.question_bank.model.entity.RealQuestionYears;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class ChooseRealQuesRangeActivity extends ActivityPresenter<ChooseRealQuesRangePresenter> implements View.OnClickListener {
    private LinearLayout rangeGroup;
    private TextView threeYearsRb, fiveYearsRb, tenYearsRb, allRb;
    private TextView descTv, saveTv;
    /**
     * One Year item per server year, in server order. The adapter is handed this same list, so an
     * item's selected flag is read both by the grid and by getSelectedRange.
     */
    private List<RealQuestionYears.Year> years = new ArrayList<>();
    private String chapterId;

    private ChooseRealQuesRangeAdapter adapter;
    // 最近三年的范围
    private String threeYearsRange = "";
    /**
     * Each shortcut range is the first N years joined with commas, filled by computeRangeValues. A
     * range stays empty until the years have loaded, or when the list has fewer than N entries.
     */
    private String fiveYearsRange = "";
    private String tenYearsRange = "";
    private String allRange = "";


    public static void start(Context context, String chapterId) {
        Intent intent = new Intent(context, ChooseRealQuesRangeActivity.class);
        intent.putExtra("chapterID", chapterId);
        context.startActivity(intent);
    }

    @Override
    protected Class<ChooseRealQuesRangePresenter> getDelegateClass() {
        return ChooseRealQuesRangePresenter.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            chapterId = intent.getStringExtra("chapterID");
        }
    }

    @Override
    protected void initData() {
        descTv = delegate.findView(R.id.activity_choose_real_ques_range_desc_tv);
        saveTv = findViewById(R.id.activity_choose_real_ques_range_save_setting_tv);
        saveTv.setOnClickListener(this);
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        delegate.getTitleView().setTitle("出题年份设置");
        // Before the year list loads, the description comes from the saved range alone. An empty
        // saved range means every year and is shown as "全部"; otherwise the saved years are counted
        // by splitting on commas.
        String objectiveGoldenRange = QuestionPageExtra.getObjectiveGoldenRange();
        if (TextUtils.isEmpty(objectiveGoldenRange)) {
            // The green span runs from index 4 to 6, which is "全部" in "已选择 全部 真题".
            descTv.setText(SpannableTextBuilder.with(TextBuilder.create().append("已选择").append(" 全部 真题").build(), getActivityContext()).setForegroundColor(getActivityContext().getResources().getColor(R.color.color_00CC7E)).setStart(4).setEnd(6).build());
        } else {
            if (objectiveGoldenRange.contains(",")) {
                String[] split = objectiveGoldenRange.split(",");
                // "已选择 " is four characters, so the count starts at index 4 and the span ends
                // after its digits. For 12 saved years the span is 4 to 6.
                descTv.setText(SpannableTextBuilder.with(TextBuilder.create().append("已选择 ").append(split.length).append(" 年真题").build(), getActivityContext()).setForegroundColor(getActivityContext().getResources().getColor(R.color.color_00CC7E)).setStart(4).setEnd(String.valueOf(split.length).length() + 4).build());
            } else {
                descTv.setText(SpannableTextBuilder.with(TextBuilder.create().append("已选择 ").append(1).append(" 年真题").build(), getActivityContext()).setForegroundColor(getActivityContext().getResources().getColor(R.color.color_00CC7E)).setStart(4).setEnd(5).build());
            }
        }

        rangeGroup = delegate.findView(R.id.activity_choose_real_ques_range_rg);
        tenYearsRb = delegate.findView(R.id.activity_choose_real_ques_range_ten_years_rb);
        fiveYearsRb = delegate.findView(R.id.activity_choose_real_ques_range_five_years_rb);
        threeYearsRb = delegate.findView(R.id.activity_choose_real_ques_range_three_years_rb);
        allRb = delegate.findView(R.id.activity_choose_real_ques_range_all_rb);
        RecyclerView yearsRecycler = delegate.findView(R.id.activity_choose_real_ques_years_rv);
        yearsRecycler.setLayoutManager(new GridLayoutManager(getActivityContext(), 4));
        adapter = new ChooseRealQuesRangeAdapter(R.layout.activity_choose_real_ques_range_item_layout);
        yearsRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles one year and then re-derives everything from the new selection.
                // The save button is enabled first and disabled again below if nothing is left
                // selected.
                if (years != null && years.size() > 0) {
                    RealQuestionYears.Year year = years.get(position);
                    year.setSelected(!year.isSelected());
                    ChooseRealQuesRangeActivity.this.adapter.notifyDataSetChanged();
                    //如果有选中的按钮，则保存按钮可以点击
                    saveTv.setEnabled(true);
                    saveTv.setAlpha(1f);
                    updateSelectedDesc();

                    // 判断是否和用户的选择相同，若相同则自动关联到相应的按钮
                    if (getSelectedRange().isEmpty()) {
                        saveTv.setEnabled(false);
                        saveTv.setAlpha(0.3f);
                    } else if (getSelectedRange().equals(threeYearsRange)) {
                        threeYearsRb.setSelected(true);
                    } else if (getSelectedRange().equals(fiveYearsRange)) {
                        fiveYearsRb.setSelected(true);
                    } else if (getSelectedRange().equals(tenYearsRange)) {
                        tenYearsRb.setSelected(true);
                    } else if (getSelectedRange().equals(allRange)) {
                        allRb.setSelected(true);
                    } else {
                        allRb.setSelected(false);
                        tenYearsRb.setSelected(false);
                        fiveYearsRb.setSelected(false);
                        threeYearsRb.setSelected(false);
                    }
                }
            }
        });
        allRb.setOnClickListener(this);
        threeYearsRb.setOnClickListener(this);
        fiveYearsRb.setOnClickListener(this);
        tenYearsRb.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Loading the years starts the whole flow; showYears fills the grid, the description and
        // the shortcut ranges from the response.
        requestYears();
    }

    public void requestYears() {
        // With no network the request is skipped silently: no loading indicator and no toast are
        // shown, and the grid stays empty.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        addDisposable(QuestionBankModel.getInstance().getData(QuestionBankRequests.getRealQuestionYear(), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The callback receives the raw response body, which is cast to a String and
                // parsed in handleResponse.
                handleResponse((String) o);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                ChooseRealQuesRangeActivity.this.showToast(e.getMessage());
            }

            public void handleResponse(String s) {
                delegate.hideError();
                delegate.hideLoading();
                RealQuestionYears realQuestionYears = JsonParser.parse(RealQuestionYears.class, s);
                // Only code 1 counts as success. Any other code shows the server's message, and a
                // body that parses to null is ignored.
                if (realQuestionYears != null && realQuestionYears.getCode() == 1) {
                    showYears(realQuestionYears);
                } else if (realQuestionYears != null) {
                    ChooseRealQuesRangeActivity.this.showToast(realQuestionYears.getMsg());
                }
            }
        }));
    }

    public void showYears(RealQuestionYears realQuestionYears) {
        List<String> list = realQuestionYears.getResult();
        // Items are rebuilt from scratch on each response, so any earlier grid taps are replaced
        // by the saved range.
        years.clear();
        String objectiveGoldenRange = QuestionPageExtra.getObjectiveGoldenRange();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String year = list.get(i);
                RealQuestionYears.Year yearItem = new RealQuestionYears.Year();
                yearItem.setYear(year);
                // An empty saved range selects every year and lights the all button. This is set
                // again for each year in the loop, with the same result each time.
                if (TextUtils.isEmpty(objectiveGoldenRange)) {
                    yearItem.setSelected(true);
                    allRb.setSelected(true);
                } else {
                    // A year ends up selected only when it equals one of the saved entries. The
                    // inner loop stops at the first match with the flag true; a year with no match
                    // is left false.
                    if (objectiveGoldenRange.contains(",")) {
                        String[] split = objectiveGoldenRange.split(",");
                        for (String savedYear : split) {
                            if (savedYear.equals(yearItem.getYear())) {
                                yearItem.setSelected(true);
                                break;
                            } else {
                                yearItem.setSelected(false);
                            }
                        }
                    } else {
                        // A saved range without commas holds a single year, which is compared
                        // directly.
                        boolean selected = false;
                        if (objectiveGoldenRange.equals(yearItem.getYear())) {
                            selected = true;
                        }
                        yearItem.setSelected(selected);
                    }
                }
                years.add(yearItem);
            }

            // With no saved range, the count shown is the full list size, because every year was
            // just selected.
            if (TextUtils.isEmpty(objectiveGoldenRange)) {
                descTv.setText(SpannableTextBuilder.with(TextBuilder.create().append("已选择 ").append(list.size()).append(" 年真题").build(), getActivityContext()).setForegroundColor(getActivityContext().getResources().getColor(R.color.color_00CC7E)).setStart(4).setEnd(String.valueOf(list.size()).length() + 4).build());
            } else if (objectiveGoldenRange.contains(",")) {
                String[] split = objectiveGoldenRange.split(",");
                descTv.setText(SpannableTextBuilder.with(TextBuilder.create().append("已选择 ").append(split.length).append(" 年真题").build(), getActivityContext()).setForegroundColor(getActivityContext().getResources().getColor(R.color.color_00CC7E)).setStart(4).setEnd(String.valueOf(split.length).length() + 4).build());
            } else {
                descTv.setText(SpannableTextBuilder.with(TextBuilder.create().append("已选择 ").append(1).append(" 年真题").build(), getActivityContext()).setForegroundColor(getActivityContext().getResources().getColor(R.color.color_00CC7E)).setStart(4).setEnd(5).build());
            }

            // 计算三年、五年、十年和全部对应的年份范围
            computeRangeValues();

            // computeRangeValues has to run before this comparison, because the range strings stay
            // empty until years has been filled above. Order matters when ranges coincide: with
            // exactly five years fiveYearsRange equals allRange, and the all button is the one
            // lit.
            if (!TextUtils.isEmpty(objectiveGoldenRange)) {
                // 判断是否和用户的选择相同，若相同则自动关联到相应的按钮
                if (objectiveGoldenRange.equals(allRange)) {
                    allRb.setSelected(true);
                } else if (objectiveGoldenRange.equals(fiveYearsRange)) {
                    fiveYearsRb.setSelected(true);
                } else if (objectiveGoldenRange.equals(tenYearsRange)) {
                    tenYearsRb.setSelected(true);
                } else if (objectiveGoldenRange.equals(threeYearsRange)) {
                    threeYearsRb.setSelected(true);
                }
            }
            // A shortcut whose range would equal or exceed the whole list is hidden. With 3 years
            // only the all button remains, with 4 or 5 the three-year button also shows, and with
            // 6 to 10 the ten-year button is hidden. Only the branch for more than ten years sets
            // the buttons visible again.
            if (list.size() <= 3) {
                //不超过3年数据时隐藏三年、五年、十年按钮
                tenYearsRb.setVisibility(View.GONE);
                fiveYearsRb.setVisibility(View.GONE);
                threeYearsRb.setVisibility(View.GONE);
            } else if (list.size() <= 5) {
                //不超过5年数据时隐藏五年、十年按钮
                tenYearsRb.setVisibility(View.GONE);
                fiveYearsRb.setVisibility(View.GONE);
            } else if (list.size() <= 10) {
                //不超过10年数据时隐藏十年按钮
                tenYearsRb.setVisibility(View.GONE);
            } else {
                //10年以上,全部显示
                threeYearsRb.setVisibility(View.VISIBLE);
                fiveYearsRb.setVisibility(View.VISIBLE);
                tenYearsRb.setVisibility(View.VISIBLE);
            }
        }
        // An empty or missing result leaves the description and buttons as they were, but still
        // hands the cleared list to the grid.
        if (adapter != null) {
            adapter.setNewData(years);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_choose_real_ques_range_save_setting_tv:
                saveSetting();
                break;
            case R.id.title_view_left_iv:
                finish();
                break;
            // Each shortcut button works as a toggle, so a second press deselects it. The all
            // button sets or clears every year.
            case R.id.activity_choose_real_ques_range_all_rb:
                if (allRb.isSelected()) {
                    // 判断该按钮之前是否选中过，若选中过则此次点击为取消
                    allRb.setSelected(false);
                    setAllSelected(false);
                } else {
                    allRb.setSelected(true);
                    setAllSelected(true);
                    tenYearsRb.setSelected(false);
                    fiveYearsRb.setSelected(false);
                    threeYearsRb.setSelected(false);
                }

                updateSelectedDesc();
                updateSaveButton();
                break;
            // Selecting this button first clears every year, so only the first three entries end
            // up selected, and it turns the other buttons off. Deselecting it clears just those
            // three entries and keeps any other picks.
            case R.id.activity_choose_real_ques_range_three_years_rb:
                if (threeYearsRb.isSelected()) {
                    // 判断该按钮之前是否选中过，若选中过则此次点击为取消
                    threeYearsRb.setSelected(false);
                    setThreeYearsSelected(false);
                } else {
                    threeYearsRb.setSelected(true);
                    setAllSelected(false);
                    setThreeYearsSelected(true);
                    tenYearsRb.setSelected(false);
                    fiveYearsRb.setSelected(false);
                    allRb.setSelected(false);
                }

                updateSelectedDesc();
                updateSaveButton();
                break;
            // Same toggle as the three-year button, but it covers the first five entries.
            case R.id.activity_choose_real_ques_range_five_years_rb:
                if (fiveYearsRb.isSelected()) {
                    // 判断该按钮之前是否选中过，若选中过则此次点击为取消
                    fiveYearsRb.setSelected(false);
                    setFiveYearsSelected(false);
                } else {
                    fiveYearsRb.setSelected(true);
                    setAllSelected(false);
                    setFiveYearsSelected(true);
                    tenYearsRb.setSelected(false);
                    threeYearsRb.setSelected(false);
                    allRb.setSelected(false);
                }

                updateSelectedDesc();
                updateSaveButton();
                break;
            // Same toggle for the first ten entries; with fewer entries the loop stops at the end
            // of the list.
            case R.id.activity_choose_real_ques_range_ten_years_rb:
                if (tenYearsRb.isSelected()) {
                    // 判断该按钮之前是否选中过，若选中过则此次点击为取消
                    tenYearsRb.setSelected(false);
                    setTenYearsSelected(false);
                } else {
                    tenYearsRb.setSelected(true);
                    setAllSelected(false);
                    setTenYearsSelected(true);
                    fiveYearsRb.setSelected(false);
                    threeYearsRb.setSelected(false);
                    allRb.setSelected(false);
                }

                updateSelectedDesc();
                updateSaveButton();
                break;
            default:
                break;
        }
    }

    private void updateSaveButton() {
        // 没有选中年份时保存按钮不可点击
        if (getSelectedRange().isEmpty()) {
            saveTv.setEnabled(false);
            saveTv.setAlpha(0.3f);
        } else {
            saveTv.setEnabled(true);
            saveTv.setAlpha(1f);
        }
    }

    /**
     * Rewrites the description from the current selection, counting years by commas: "2020,2019"
     * gives 2, a single year gives 1 and no selection gives 0. Each count is highlighted from
     * index 4.
     */
    private void updateSelectedDesc() {
        String selectedRange = getSelectedRange();
        if (TextUtils.isEmpty(selectedRange)) {
            descTv.setText(SpannableTextBuilder.with(TextBuilder.create().append("已选择 ").append(0).append(" 年真题").build(), getActivityContext()).setForegroundColor(getActivityContext().getResources().getColor(R.color.color_00CC7E)).setStart(4).setEnd(5).build());
        } else {
            if (selectedRange.contains(",")) {
                String[] split = selectedRange.split(",");
                descTv.setText(SpannableTextBuilder.with(TextBuilder.create().append("已选择 ").append(split.length).append(" 年真题").build(), getActivityContext()).setForegroundColor(getActivityContext().getResources().getColor(R.color.color_00CC7E)).setStart(4).setEnd(String.valueOf(split.length).length() + 4).build());
            } else {
                descTv.setText(SpannableTextBuilder.with(TextBuilder.create().append("已选择 ").append(1).append(" 年真题").build(), getActivityContext()).setForegroundColor(getActivityContext().getResources().getColor(R.color.color_00CC7E)).setStart(4).setEnd(5).build());
            }
        }
    }

    private void saveSetting() {
        String selectedRange = getSelectedRange();
        // With an empty selection nothing is saved and the screen stays open.
        if (!TextUtils.isEmpty(selectedRange)) {
            QuestionPageExtra.setObjectiveGoldenRange(selectedRange);
            // The default label is the count plus 年 for several years, or the year itself plus 年
            // for one, e.g. "2020年".
            if (selectedRange.contains(",")) {
                String[] split = selectedRange.split(",");
                QuestionPageExtra.setObjectiveGoldenRangeDesc(split.length + "年");
            } else {
                QuestionPageExtra.setObjectiveGoldenRangeDesc(selectedRange + "年");
            }

            // 判断是否是三年,五年,十年,全部,若是则保存固定文字
            if (selectedRange.equals(threeYearsRange)) { // 三年
                // A selection equal to a shortcut range replaces that label. The checks run in the
                // order three, five, ten, all, so with exactly three years, where the three-year
                // range equals the whole list, the stored label is 近3年 rather than 全部.
                QuestionPageExtra.setObjectiveGoldenRangeDesc("近3年");
            } else if (selectedRange.equals(fiveYearsRange)) { // 五年
                QuestionPageExtra.setObjectiveGoldenRangeDesc("近5年");
            } else if (selectedRange.equals(tenYearsRange)) { // 十年
                QuestionPageExtra.setObjectiveGoldenRangeDesc("近10年");
            } else if (selectedRange.equals(allRange)) { // 全部
                QuestionPageExtra.setObjectiveGoldenRangeDesc("全部");
            }
            finish();
        }

    }

    /**
     * Builds "y1,y2,...," entry by entry and takes a copy without the trailing comma after the
     * 3rd, 5th and 10th entries and at the end. With 2023, 2022, 2021, 2020 this gives
     * threeYearsRange "2023,2022,2021" and all four years in allRange, while the five- and
     * ten-year ranges keep their previous values.
     */
    private void computeRangeValues() {
        StringBuilder allRangeBuilder = new StringBuilder();
        if (years != null && years.size() > 0) {
            for (int i = 0; i < years.size(); i++) {
                allRangeBuilder.append(years.get(i).getYear());
                allRangeBuilder.append(",");
                if (i == 2) {
                    threeYearsRange = allRangeBuilder.substring(0, allRangeBuilder.length() - 1);
                }
                if (i == 4) {
                    fiveYearsRange = allRangeBuilder.substring(0, allRangeBuilder.length() - 1);
                }
                if (i == 9) {
                    tenYearsRange = allRangeBuilder.substring(0, allRangeBuilder.length() - 1);
                }
            }
            allRange = allRangeBuilder.substring(0, allRangeBuilder.length() - 1);
        }
    }

    // 根据Adapter数据计算选中的年份
    private String getSelectedRange() {
        // Joins the selected years in list order, so a selection matches a shortcut only when it
        // is exactly that prefix; picking the first three years by hand equals threeYearsRange.
        // Returns an empty string when nothing is selected or the list is empty.
        StringBuilder selectedRangeBuilder = new StringBuilder();
        if (years != null && years.size() > 0) {
            for (int i = 0; i < years.size(); i++) {
                RealQuestionYears.Year item = years.get(i);
                if (item.isSelected()) {
                    selectedRangeBuilder.append(item.getYear());
                    selectedRangeBuilder.append(",");
                }
            }

            // 将最后一个逗号去除
            if (!TextUtils.isEmpty(selectedRangeBuilder.toString())) {
                return selectedRangeBuilder.substring(0, selectedRangeBuilder.length() - 1);
            }
        }
        return selectedRangeBuilder.toString();
    }

    /**
     * Sets every year's flag, then passes the same list back to the adapter so the grid redraws.
     */
    private void setAllSelected(boolean selected) {
        if (years != null) {
            for (int i = 0; i < years.size(); i++) {
                years.get(i).setSelected(selected);
            }
        }

        if (adapter != null) {
            adapter.setNewData(years);
        }
    }

    /**
     * Only indices 0 to 2 change; the loop bound keeps lists shorter than three in range.
     */
    private void setThreeYearsSelected(boolean selected) {
        if (years != null) {
            for (int i = 0; i < years.size(); i++) {
                if (i == 0 || i == 1 || i == 2) {
                    years.get(i).setSelected(selected);
                }
            }
        }
        // 这里需要再刷新一下Adapter
        if (adapter != null) {
            adapter.setNewData(years);
        }
    }

    /**
     * Changes only the first five entries, or fewer if the list is shorter.
     */
    private void setFiveYearsSelected(boolean selected) {
        if (years != null) {
            for (int i = 0; i < years.size(); i++) {
                if (i < 5) {
                    years.get(i).setSelected(selected);
                }
            }
        }
        // 这里需要再刷新一下Adapter
        if (adapter != null) {
            adapter.setNewData(years);
        }
    }

    /**
     * Changes only the first ten entries, or fewer if the list is shorter.
     */
    private void setTenYearsSelected(boolean selected) {
        if (years != null) {
            for (int i = 0; i < years.size(); i++) {
                if (i < 10) {
                    years.get(i).setSelected(selected);
                }
            }
        }
        // 这里需要再刷新一下Adapter
        if (adapter != null) {
            adapter.setNewData(years);
        }
    }
}
