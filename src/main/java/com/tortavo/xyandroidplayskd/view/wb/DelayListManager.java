/*
 * Holds WbInvokeBean entries until the listener's clock reaches each entry's timestamp, then hands
 * the due ones to the listener. Every public method only posts work to a single-thread executor,
 * so the list, the timer fields and the listener callbacks run on that one thread in submission
 * order. A java.util.Timer ticks every durationTime milliseconds, and each tick is itself posted
 * to the executor, where due entries are removed and passed to onInvoke. The timer starts when a
 * batch is added or startTime runs, and it stops once the list is empty. flushOp hands over
 * everything regardless of timestamp.
 */
package com.tortavo.xyandroidplayskd.view.wb;

import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.xyandroidplayskd.data.bean.WbInvokeBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DelayListManager {

    public void setOnDelayListListener(OnDelayListListener onDelayListListener) {
        this.onDelayListListener = onDelayListListener;
    }

    /**
     * Called on the executor thread: getTime gives the position compared with each bean's getTs,
     * and onInvoke receives the beans that are due.
     */
    public interface OnDelayListListener {
        int getTime();

        void onInvoke(List<WbInvokeBean> invokeBeans);
    }

    public static final int OP_ADD = 0;
    public static final int OP_DEL = 1;
    public static final int OP_CLEAN = 2;
    public static final int OP_FLUSH = 3;


    private List<WbInvokeBean> wbInvokeBeanList;
    private ExecutorService executorService;
    private Timer timer = null;
    private MyTimeTask myTimeTask;
    private OnDelayListListener onDelayListListener;
    /**
     * Timer delay and period in milliseconds, so with 100 the first tick comes about 100 ms after
     * start and then one every 100 ms.
     */
    private int durationTime = 100;


    public DelayListManager() {
        wbInvokeBeanList = new LinkedList<>();
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Unlike the list overload, this leaves the timer as it is, so the bean waits for a running
     * timer or a later startTime.
     */
    public void addOp(final WbInvokeBean wbInvokeBean) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                wbInvokeBeanList.add(wbInvokeBean);
            }
        });
    }

    public void addOp(final List<WbInvokeBean> wbInvokeBeans) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                wbInvokeBeanList.addAll(wbInvokeBeans);
                if (wbInvokeBeanList.size() > 0) {
                    _startTime();
                }
            }
        });
    }

    public void cleanOp() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                wbInvokeBeanList.clear();
            }
        });
    }


    public void delOp(final WbInvokeBean wbInvokeBean) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                wbInvokeBeanList.remove(wbInvokeBean);
            }
        });
    }


    public void flushOp() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Copies the entries so the listener gets its own list, which the clear that
                // follows does not touch.
                List<WbInvokeBean> wbInvokeBeans = new ArrayList<>();
                for (int i = 0; i < wbInvokeBeanList.size(); i++) {
                    wbInvokeBeans.add(wbInvokeBeanList.get(i));
                }
                if (onDelayListListener != null) {
                    onDelayListListener.onInvoke(wbInvokeBeans);
                }
                wbInvokeBeanList.clear();
            }
        });
    }

    public void startTime() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                _startTime();
            }
        });
    }

    public void stopTime() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                _stopTime();
            }
        });
    }

    private void _startTime() {
        // A non-null timer means ticking is already on, so repeated starts don't create a second
        // Timer.
        if (timer != null)
            return;
        myTimeTask = new MyTimeTask();
        timer = new Timer();
        timer.schedule(myTimeTask, durationTime, durationTime);
    }

    private void _stopTime() {
        if (timer == null)
            return;
        timer.cancel();
        // Nulling the field lets the next _startTime build a new Timer, since a cancelled Timer
        // cannot schedule again.
        timer = null;
    }

    // Hands each tick to the executor so the list is only touched on one thread
    private class MyTimeTask extends TimerTask {
        @Override
        public void run() {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    invokeWbDataByTime();
                }
            });
        }
    }

    private void invokeWbDataByTime() {
        int timeData = onDelayListListener.getTime();
        List<WbInvokeBean> wbInvokeBeans = new ArrayList<>();
        // With getTime 500 and beans at ts 300, 500 and 700, the first two are collected and 700
        // stays queued.
        for (WbInvokeBean wbInvokeBean : wbInvokeBeanList) {
            if (wbInvokeBean.getTs() <= timeData) {
                wbInvokeBeans.add(wbInvokeBean);
            }
        }
        KLog.d("invokeWbDataByTime:" + timeData + "  " + wbInvokeBeans.size() + " " + wbInvokeBeanList.size());
        wbInvokeBeanList.removeAll(wbInvokeBeans);
        if (onDelayListListener != null) {
            onDelayListListener.onInvoke(wbInvokeBeans);
        }
        // Ticking stops when nothing is pending, and the list addOp or startTime starts it again.
        if (wbInvokeBeanList.size() == 0) {
            _stopTime();
        }
    }
}
