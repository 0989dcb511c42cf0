/*
 * Shows a local document inside this frame, using the SDK's TbsReaderView, and falls back to an
 * outside app for types that reader rejects. Each constructor creates one reader that fills the
 * frame and registers this view as its callback. openFile checks the file, makes sure a temp
 * folder exists, and asks the reader whether it can handle the file's extension. If it can, the
 * reader opens the file in place; otherwise an ACTION_VIEW intent is sent. The host calls
 * stopReader to pass its stop event on to the reader.
 */
package com.obdera.ruidalawmaster.download.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obdera.ruidalawmaster.common.util.MimeUtils;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.R;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class TBSFileView extends FrameLayout implements TbsReaderView.ReaderCallback {

    /**
     * Every constructor assigns this, so it is set for the whole life of the view.
     */
    private TbsReaderView readerView;

    public TBSFileView(Context context) {
        super(context);
        readerView = new TbsReaderView(context, this);
        addView(readerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TBSFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readerView = new TbsReaderView(context, this);
        addView(readerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TBSFileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readerView = new TbsReaderView(context, this);
        addView(readerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Reader events arrive here and are ignored.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }

    public void openFile(File file) {
        // A null file, or one whose path string is empty, only shows a toast; the reader is never
        // touched.
        if (file == null || TextUtils.isEmpty(file.toString())) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.tbs_view_file_path_error));
            return;
        }
        // 确保TbsReaderTemp目录存在
        String bsReaderTemp = "/storage/emulated/0/TbsReaderTemp";
        File bsReaderTempFile = new File(bsReaderTemp);
        // The folder is created only when it is absent, and only its last level is made.
        if (!bsReaderTempFile.exists()) {
            bsReaderTempFile.mkdir();
        }
        Bundle localBundle = new Bundle();
        // The bundle gives the reader the document path and the temp folder it should use.
        localBundle.putString("filePath", file.toString());
        localBundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
        // The reader is asked about the extension alone. For example, "/docs/report.docx" gives
        // "docx".
        boolean canFile = readerView.preOpen(getFileExtension(file.toString()), false);
        if (canFile) {
            readerView.openFile(localBundle);
        } else {
            // Types the reader refuses are passed to whatever app handles them.
            openWithSystemApp(file);
        }
    }

    /**
     * Any exception, including no app that handles the type, shows a preview-failed toast.
     */
    private void openWithSystemApp(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Starting an activity from a context that may not be an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            String type = MimeUtils.getMimeType(file);
            intent.setDataAndType(uri, type);
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.file_preview_error));
        }
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or the path is empty. For
     * example, "a.tar.gz" gives "gz" and "name." gives "".
     */
    private String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) return "";
        int last_dot_pos = path.lastIndexOf('.');
        if (last_dot_pos > -1) {
            return path.substring(last_dot_pos + 1);
        }
        return "";
    }

    /**
     * Forwards the host's stop to the reader.
     */
    public void stopReader() {
        if (readerView != null) {
            readerView.onStop();
        }
    }

}
