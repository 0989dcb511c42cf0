/*
 * A bar with a title and a button that notifies a listener and hides itself when pressed.
 * showDialog picks the master or slave confirmation dialog by isMaster. It creates each dialog
 * once, on first use, and reuses it afterwards. A dialog's action button forwards to the same
 * listener as the bar's button. Closing a dialog with its icon makes the bar visible again.
 * setIsMaster swaps in master-specific texts.
 */
package com.tortavo.qxcclasslivepluginsdk.view.shuangshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

public class ClassControlToolView extends BaseRelativeLayout {

    private AppCompatTextView buttonTv;
    private AppCompatTextView titleTv;
    /**
     * This flag selects which dialog showDialog uses and whether updateView changes the texts. It
     * defaults to false, the slave case.
     */
    private boolean isMaster = false;
    /**
     * Each dialog is created lazily and kept, so the listener attached when it is created serves
     * every later show.
     */
    private ClassControlMasterDialog classControlMasterDialog;
    private ClassControlSlaveDialog classControlSlaveDialog;
    private OnClassControlToolListener onClassControlToolListener;

    public void setOnClassControlToolListener(OnClassControlToolListener onClassControlToolListener) {
        this.onClassControlToolListener = onClassControlToolListener;
    }

    public ClassControlToolView(Context context) {
        super(context);
    }

    public ClassControlToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassControlToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        titleTv = (AppCompatTextView) bindViewId(R.id.control_title_tv);
        buttonTv = (AppCompatTextView) bindViewId(R.id.control_class_btn);
        buttonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClassControlToolListener) {
                    onClassControlToolListener.onButtonClick();
                }
                // GONE hides the whole bar. Only a dialog's onClose makes it VISIBLE again.
                setVisibility(GONE);
            }
        });
    }

    public void showDialog() {
        if (isMaster) {
            // When the dialog already exists it is only re-shown, because its listener was
            // attached when it was created.
            if (null != classControlMasterDialog) {
                classControlMasterDialog.show();
            } else {
                classControlMasterDialog = new ClassControlMasterDialog(getContext());
                classControlMasterDialog.show();
                classControlMasterDialog.setOnClassControlToolListener(new ClassControlMasterDialog.OnClassControlSlaveDialogListener() {
                    @Override
                    public void onButtonClick() {
                        // The dialog's action button only forwards to the listener. Unlike the
                        // close icon, it does not change the bar's visibility.
                        if (null != onClassControlToolListener) {
                            onClassControlToolListener.onButtonClick();
                        }
                    }

                    @Override
                    public void onClose() {
                        // The bar comes back only when the dialog is closed through its close
                        // icon.
                        setVisibility(VISIBLE);
                    }
                });
            }
        } else {
            // This is the slave path, which mirrors the master path with its own cached dialog
            // instance.
            if (null != classControlSlaveDialog) {
                classControlSlaveDialog.show();
            } else {
                classControlSlaveDialog = new ClassControlSlaveDialog(getContext());
                classControlSlaveDialog.show();
                classControlSlaveDialog.setOnClassControlToolListener(new ClassControlSlaveDialog.OnClassControlSlaveDialogListener() {
                    @Override
                    public void onButtonClick() {
                        if (null != onClassControlToolListener) {
                            onClassControlToolListener.onButtonClick();
                        }
                    }

                    @Override
                    public void onClose() {
                        setVisibility(VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_class_controltool;
    }

    /**
     * updateView calls setText on titleTv and buttonTv, so those views must already be bound by
     * initView.
     */
    public void setIsMaster(boolean isMaster) {
        this.isMaster = isMaster;
        updateView();
    }

    private void updateView() {
        // Only the master case sets texts. Passing false leaves the current texts as they are.
        if (isMaster) {
            titleTv.setText("当前视频和PPT仅本班学生可见");
            buttonTv.setText("允许全体可见");
        }
    }

    @Override
    protected void initData() {

    }

    public interface OnClassControlToolListener {
        void onButtonClick();
    }
}
