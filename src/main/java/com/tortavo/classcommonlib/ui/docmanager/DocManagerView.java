/*
 * Hosts a two-tab document picker over a cloud drive: the first tab lists the "teacher" drive and
 * the second the "group" drive, each one a MyYunPanFragment. Callers pass credentials through
 * setData or the setters and then call loadData, which builds both tabs once, using the groupId,
 * token and isPaas values current at that moment. The tab listener keeps tabIndex in step with the
 * visible tab. The OK button reads the selected file from the matching fragment, sends it to one
 * of three listener callbacks by file kind, and hides the view. The close button only hides it.
 */
package com.tortavo.classcommonlib.ui.docmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.ui.docmanager.fragment.MyYunPanFragment;
import com.tortavo.classcommonlib.ui.tabview.XYViewTab;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

public class DocManagerView extends BaseRelativeLayout {
    /**
     * Read only when loadData creates the fragments, so changing it afterwards does not affect
     * tabs already built.
     */
    public boolean isPaas = true;

    /**
     * The listener is called without a null check when OK is pressed, so it must be set before
     * that button can be used.
     */
    public void setOnDocManagerViewListener(OnDocManagerViewListener onDocManagerViewListener) {
        this.onDocManagerViewListener = onDocManagerViewListener;
    }

    private XYViewTab viewTab;
    private MyYunPanFragment myYunPanFragment;
    private MyYunPanFragment groupYunPanFragment;
    private AppCompatImageView closeBtn;
    private AppCompatButton okBtn;
    private OnDocManagerViewListener onDocManagerViewListener;
    /**
     * Index of the visible tab: 0 for the teacher drive, 1 for the group drive. The tab listener
     * in loadData updates it.
     */
    private int tabIndex = 0;


    public DocManagerView(Context context) {
        super(context);
    }

    public DocManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DocManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Derives groupId and teacherId from the token through TokenParse. Call it before loadData,
     * because the fragments copy groupId and token when they are created.
     */
    public void setData(String token) {
        groupId = TokenParse.getGroupId(token);
        this.token = token;
        teacherId = TokenParse.getUserId(token);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String groupId;
    private String teacherId;
    private String token;

    @Override
    protected void initView() {
        closeBtn = bindViewId(R.id.close_btn);
        okBtn = bindViewId(R.id.ok_btn);
        initEvent();
    }

    public void loadData() {
        // This guard makes loadData idempotent: the first call builds both tabs and later calls
        // return at once, so credentials changed afterwards never reach the fragments.
        if (myYunPanFragment != null) return;
        myYunPanFragment = MyYunPanFragment.create(groupId, token, "teacher", isPaas);
        groupYunPanFragment = MyYunPanFragment.create(groupId, token, "group", isPaas);
        viewTab = bindViewId(R.id.docviewtab);
        // Tab order fixes the meaning of tabIndex: position 0 is the teacher drive and position 1
        // is the group drive.
        viewTab.addView("我的云盘", myYunPanFragment).addView("机构云盘", groupYunPanFragment).build();
        viewTab.setViewSelecteListener(new XYViewTab.ViewSelecteListener() {
            @Override
            public void onPageSelected(int position) {
                tabIndex = position;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_docmanager;
    }

    @Override
    protected void initData() {

    }

    public interface OnDocManagerViewListener {
        void onOkBtnClick(String url, String fileId, String isPaas);

        void onMediaSelect(String docName, String guid, int toPage, boolean isTtdc);

        void onImageSelect(String coursId, String fileUrl, String id);
    }

    private void initEvent() {
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(INVISIBLE);
            }
        });
        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FileBean fileBean;
                String isPaas = "0";
                // The local isPaas string is separate from the boolean field. With tabIndex 0 the
                // teacher drive's selection is used and "1" is passed; with tab 1 the value "0" is
                // passed.
                if (tabIndex == 0) {
                    fileBean = myYunPanFragment.getSelectFileBean();
                    isPaas = "1";

                } else {
                    fileBean = groupYunPanFragment.getSelectFileBean();
                }
                if (fileBean != null) {
                    // Media is tested before image, so a name that both helpers accept goes to
                    // onMediaSelect. The boolean tells the listener whether the file is an MP4.
                    if (ToolUtils.isMedia(fileBean.getName())) {
                        onDocManagerViewListener.onMediaSelect(fileBean.getName(),
                                fileBean.getGuid(),
                                fileBean.getPageNum(), ToolUtils.isMp4(fileBean.getName()));
                    } else if (ToolUtils.isImage(fileBean.getName())) {
                        // Passes the file name as the first argument, then the file URL and the
                        // id.
                        onDocManagerViewListener.onImageSelect(fileBean.getName(), fileBean.getFileUrl(), fileBean.getId());
                    } else {
                        onDocManagerViewListener.onOkBtnClick(fileBean.getGuid(), fileBean.getId(), isPaas);
                    }
                } else {
                    // If no row is selected in the active tab, the listener still gets
                    // onOkBtnClick, with all three values null.
                    onDocManagerViewListener.onOkBtnClick(null, null, null);
                }
                // Runs on every path, so OK always closes the picker after the listener has been
                // notified.
                setVisibility(INVISIBLE);
            }
        });
    }
}
