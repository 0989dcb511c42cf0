/*
 * A panel inflated from its own layout with one toggle button. Each press flips a mirror flag,
 * relabels the button and reports the new state to the listener.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.tortavo.classcommonlib.ui.AnimationView;
import com.tortavo.qxcclasslivepluginsdk.R;

public class StuManagerView extends AnimationView {
    private AppCompatButton meishuBtn;
    private boolean isOpenMeishu = false;
    private OnStuManagerMeiShuListener onMeishuListener;

    public interface OnStuManagerMeiShuListener {
        void onOpen(boolean isOpen);
    }

    /**
     * Each constructor inflates the layout and wires the button once, after the base constructor
     * returns.
     */
    public StuManagerView(Context context) {
        super(context);
        init(context);
    }

    public StuManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StuManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnMeishuListener(OnStuManagerMeiShuListener onMeishuListener) {
        this.onMeishuListener = onMeishuListener;
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_stumanager, this);
        meishuBtn = findViewById(R.id.open_meishubao);
        initEvent();
    }

    private void initEvent() {
        meishuBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips first, then the label and the listener use the new value.
                // Starting from false, the first press sets true, shows 打开镜像 and calls
                // onOpen(true); the next press goes back to false with 关闭镜像.
                isOpenMeishu = !isOpenMeishu;
                if (isOpenMeishu) {
                    meishuBtn.setText("打开镜像");
                } else {
                    meishuBtn.setText("关闭镜像");
                }

                // With no listener set, the flag and label still change but no one is notified.
                if (onMeishuListener != null) {
                    onMeishuListener.onOpen(isOpenMeishu);
                }
            }
        });
    }
}
