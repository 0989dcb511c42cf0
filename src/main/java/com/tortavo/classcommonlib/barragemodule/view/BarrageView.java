/*
 * Shows scrolling chat messages over other content: addBarrage queues a message and, while
 * childNum stays within maxChildNum, submits a task to a PriorityExecutor that takes the queue
 * head and builds a TextView for it. Each view is placed on the first free line computed in
 * onMeasure, slides from the screen width to minus its text width, and is added to the layout
 * through the handler. When its animation ends, the line is freed, the view removed, childNum
 * lowered and the queue-size listener schedules the next message, so the queue drains one finished
 * item at a time. addBarrage, clearBarrage, addBarrageInView and the end callback all lock on this
 * view instance.
 */
package com.tortavo.classcommonlib.barragemodule.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.ThreadUtils.BarragePriority;
import com.tortavo.classcommonlib.barragemodule.ThreadUtils.BarrageWorkThread;
import com.tortavo.classcommonlib.barragemodule.ThreadUtils.PriorityExecutor;
import com.tortavo.classcommonlib.barragemodule.module.ChatMessageModle;
import com.tortavo.classcommonlib.barragemodule.module.TextQueue;
import com.tortavo.classcommonlib.barragemodule.utils.AnimationHelper;
import com.tortavo.classcommonlib.barragemodule.utils.BarrageUtils;
import com.tortavo.classcommonlib.barragemodule.utils.ImEmojUtil;
import com.tortavo.classcommonlib.barragemodule.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 描述：弹幕显示容器
 */
public class BarrageView extends RelativeLayout {
    private Context context; //当前上下文
    private int viewWidth; // 宽度
    private int viewHeight;// 高度

    private int textDefaultSize = 50;//弹幕文本字体大小
    /**
     * The checks use <=, so childNum can reach 151: at 150 a call still passes and increments, and
     * the next one is refused until an animation ends.
     */
    private int maxChildNum = 150; //最大的子View数
    private HashMap emojMap;  //表情集合

    private TextQueue textQueue;//队列对象
    private BarrageUtils barrageUtils;  //弹幕帮助类
    private PriorityExecutor executorService; //线程池
    /**
     * Created in a field initializer, so it posts to the Looper of the thread that constructs the
     * view; addBarrageInView adds its TextViews through it.
     */
    private Handler handler = new Handler();

    /**
     * Top margin in px for each line index, filled with barrageLineMap by barrageUtils.addBarrageY
     * when the measured height changes.
     */
    private List barrageYList; //线条高度集合
    /**
     * Line index to free flag, where true means the line can take the next message; the index is
     * stored as the TextView's tag so the end callback can free it.
     */
    private Map<Integer, Boolean> barrageLineMap; //线条操作集合
    /**
     * Count of scheduled plus displayed items, raised before each task is submitted and lowered
     * when an animation ends.
     */
    private int childNum = 0; //当前View数
    /**
     * Started animations in order; the end callback removes the head rather than the animation
     * that finished, and clearBarrage cancels them all.
     */
    private LinkedList<Animation> animationList = new LinkedList();//动画队列
    private Animation anim = null;
    public TextQueueSizeListener textQueueSizeListener = null; //view监听器

    public BarrageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * 描述: 初始化对象
     */
    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        barrageYList = new ArrayList();
        barrageLineMap = new HashMap<>();
        executorService = new PriorityExecutor(5, true);//线程池
        barrageUtils = new BarrageUtils();//弹幕帮助类
        textQueue = new TextQueue();//文本队列
        emojMap = BarrageUtils.SaveEmojEng(Constant.EmojJSon1);//表情字符集合
        // This default listener refills the screen: each finished animation reports the queue
        // length, and a non-empty queue schedules another addBarrageInView. Replacing it through
        // setTextQueueSizeListener drops that unless the new listener does the same.
        setTextQueueSizeListener(new TextQueueSizeListener() {//view创建监听器
            @Override
            public void textQueueSize(int queueSize) {
                if (queueSize > 0 && childNum <= maxChildNum) {//判断childNum 数量
                    childNum++;
                    initThread();//初始化addBarrageInView()线程
                }
            }
        });
    }

    /**
     * 描述：添加弹幕到文本队列
     *
     * @param msgStr ： chatMessageModle 消息模版
     * @param str    : 优先级策略
     */
    public synchronized void addBarrage(ChatMessageModle msgStr, String str) {
        if (msgStr == null) {
            return;
        }
        // str must not be null, since equals is called on it.
        if (str.equals(Constant.PRIORITY_SHOW)) {//优先显示的信息
            textQueue.addFirst(msgStr);//把它放在第一位
        } else {//普通信息
            textQueue.enQueue(msgStr);//把它放进尾队列
        }
        //childNum 不超过 maxChildNum 时才继续初始化view
        if (childNum <= maxChildNum) {
            childNum++;         //大于maxChildNum的时候要停止childNum++
            initThread();
        }
    }

    /**
     * 描述：初始化addBarrageInView()
     */
    private void initThread() {
        // Each task displays at most one message, so a message waits in the queue until some task
        // or listener call picks it up.
        BarrageWorkThread mBarrageWorkThread = new BarrageWorkThread(BarragePriority.HIGH, new Runnable() {
            @Override
            public void run() {
                addBarrageInView();
            }
        });

        executorService.execute(mBarrageWorkThread);

    }

    /**
     * 描述：设置区域占屏幕比例
     */
    public void showBarrageArea(String str) {
        // Parsed with Double.valueOf, so a non-numeric string throws NumberFormatException.
        barrageUtils.barragePercentage = Double.valueOf(str);
    }

    /**
     * 描述：填入要展示的行数
     */
    public void showLineNum(int num) {
        barrageUtils.showLineNum = num;
    }

    /**
     * 描述：清空弹幕
     */
    public synchronized void clearBarrage() {
        textQueue.clear(); //文本队列清空
        //动画队列清空,动画取消
        if (animationList.size() > 0) {
            for (int i = 0; i < animationList.size(); i++) {
                if (animationList.get(i) != null)
                    animationList.get(i).cancel();
            }
            animationList.clear();
        }
        removeAllViews(); //清空所有view
        //恢复线条显示状态，都设置为true
        for (int j = 0; j < barrageLineMap.size(); j++) {
            barrageLineMap.put(j, true);
        }
    }

    /**
     * 描述：设置弹幕文本字体大小
     *
     * @param size : （px）尺寸
     */
    public void setBarrageTextSize(String size) {
        // Integer.valueOf throws on non-numeric input. Lines are only respaced in onMeasure when
        // the height changes, so a new size alone leaves existing line positions as they are.
        this.textDefaultSize = Integer.valueOf(size);
    }

    /**
     * 描述：测量空间宽高
     * 一定要在onLayout前调用
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the screen, not the measure spec, so the slide starts at the screen
        // width even in a narrower view.
        viewWidth = ScreenUtils.getScreenWidth(context);//获取屏幕宽度
        // Recomputing only on a change avoids refilling barrageYList and barrageLineMap on every
        // measure pass.
        if (viewHeight != ScreenUtils.measureWidth(heightMeasureSpec)) {//如果View的高度发生变化，就重新存储Y坐标
            viewHeight = ScreenUtils.measureHeight(heightMeasureSpec);//获去view高度
            barrageUtils.addBarrageY(String.valueOf(textDefaultSize), barrageYList, barrageLineMap, viewHeight);//填入线条高度集合（barrageYList） 和 线条操作集合（barrageLineMap）
        }
    }


    /**
     * 描述: 添加到view容器
     */
    private synchronized void addBarrageInView() {
        try {
            // Until a measure pass sets a height there are no lines and random.nextInt(0) would
            // throw, so the message stays queued.
            if (viewHeight == 0) {
                return;
            }
            if (textQueue.QueueEmpty()) {
                return;
            }
            ChatMessageModle chatMessageModle = (ChatMessageModle) textQueue.QueuePeek();
            textQueue.deQueue();
            final TextView textView = new TextView(context);
            textView.setSingleLine(false);

            //替换表情
            String msgStr = BarrageUtils.replaceToEmoj(emojMap, chatMessageModle.getMsgStr());
            SpannableString spannableString = ImEmojUtil.getEmojString(context, msgStr, textDefaultSize);
            textView.setText(spannableString);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setShadowLayer(3, 5, 5, Color.parseColor("#000000"));
            float lengthStr = barrageUtils.getCharacterWidth(spannableString.toString(), textDefaultSize);
            Random random = new Random();
            // Fallback position, kept only when no line is free, for example while barrageLineMap
            // is still empty.
            int y = random.nextInt(viewHeight);
            //设置布局参数
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            for (int i = 0; i < barrageLineMap.size(); i++) {
                if (barrageLineMap.get(i)) { //该行未被占用，使用这一行
                    y = (int) barrageYList.get(i);
                    textView.setTag(i);
                    barrageLineMap.put(i, false);
                    if (i == (barrageYList.size() - 1)) {
                        for (int j = 0; j < barrageLineMap.size(); j++) {
                            barrageLineMap.put(j, true);
                        }
                    }
                    break;
                }
            }
            params.topMargin = y;
            textView.setLayoutParams(params);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDefaultSize);
            // The end offset is minus the text width so the view slides fully past the left edge.
            anim = AnimationHelper.createTranslateAnim(getContext(), viewWidth, -(int) lengthStr);
            animationList.addLast(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {    //动画监听
                @Override
                public void onAnimationStart(Animation anim) {

                }

                @Override
                public void onAnimationEnd(Animation anim) {
                    // Runs on the thread that drives the animation while tasks run on executor
                    // threads, so it takes the same lock as addBarrageInView.
                    synchronized (BarrageView.this) {
                    try {
                        barrageLineMap.put((Integer) textView.getTag(), true);
                        removeView(textView);
                        if (!animationList.isEmpty()) {
                            animationList.removeFirst();
                        }

                        // Example: with 151 in flight and 10 queued, this end drops childNum to
                        // 150, then the default listener raises it back to 151 and submits one
                        // task.
                        childNum--;//弹幕结束，childNum就--，并通知initThread()再次增加childNum
                        if (textQueueSizeListener != null) {
                            textQueueSizeListener.textQueueSize(textQueue.QueueLength());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation anim) {

                }
            });
            // The animation starts here, while the view joins the layout only when the handler
            // runs the posted addView.
            textView.startAnimation(anim);

            //添加到父控件
            handler.post(new Runnable() {
                @Override
                public void run() {
                    addView(textView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述：设置队列长度监听器
     *
     * @param textQueueSizeListener
     */
    public void setTextQueueSizeListener(TextQueueSizeListener textQueueSizeListener) {
        this.textQueueSizeListener = textQueueSizeListener;
    }

    /**
     * 描述：队列长度监听接口
     */
    public interface TextQueueSizeListener {
        /**
         * Called with the queue length after each finished animation.
         */
        public void textQueueSize(final int queueSize);
    }


}
