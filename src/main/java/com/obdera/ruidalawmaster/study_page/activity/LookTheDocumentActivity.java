/*
 * Shows a document URL passed in the launching intent as text, and tapping the text opens that URL
 * through CommonUtils.openBrowser. HandoutDetailActivity starts it with a handout's library URL.
 */
package com.obdera.ruidalawmaster.study_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.study_page.view.DocumentDownloadView;

/**
 * 查看文件
 */

public class LookTheDocumentActivity extends ActivityPresenter<DocumentDownloadView> {
    private String url;


    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // url stays null if the extra is missing, and that null is then passed to both setText
            // and openBrowser.
            url = intent.getStringExtra("url");
        }
    }

    @Override
    protected Class<DocumentDownloadView> getDelegateClass() {
        return DocumentDownloadView.class;
    }

    @Override
    protected void initData() {
        // Runs once the delegate view exists, since showDocumentText looks up its TextView.
        showDocumentText();
    }
    protected void showDocumentText() {
        TextView content = (TextView) delegate.findView(R.id.study_look_the_document_content_tv);
        content.setText(url);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openBrowser(LookTheDocumentActivity.this,url);
            }
        });
    }

    /**
     * The pdf argument is stored under "url", the key handleIntent reads.
     */
    public static void start(Context context, String pdf) {
        Intent intent = new Intent(context, LookTheDocumentActivity.class);
        intent.putExtra("url", pdf);
        context.startActivity(intent);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
