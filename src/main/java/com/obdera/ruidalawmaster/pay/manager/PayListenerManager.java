/*
 * Process-wide registry that passes each payment outcome to every registered PayStateListener. The
 * list is static, and the instance keeps only the Context from its first creation.
 */
package com.obdera.ruidalawmaster.pay.manager;

import android.content.Context;

import com.obdera.ruidalawmaster.pay.listener.PayStateListener;

import java.util.ArrayList;

public class PayListenerManager {
    private static PayListenerManager instance;
    private Context context;
    private static final ArrayList<PayStateListener> listeners = new ArrayList<>();

    private PayListenerManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls ignore
     * their context argument.
     */
    public synchronized static PayListenerManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerManager(context);
        }
        return instance;
    }


    public void addListener(PayStateListener listener) {
        // contains uses equals, so registering the same listener twice keeps one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayStateListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }


    public void notifyPayStart() {
        // Iterating over a copy lets a listener remove itself inside its callback without a
        // ConcurrentModificationException.
        for (PayStateListener listener : new ArrayList<>(listeners)) {
            listener.onPayStart();
        }
    }

    public void notifyPayCancel() {
        for (PayStateListener listener : new ArrayList<>(listeners)) {
            listener.onPayCancel();
        }
    }

    public void notifyPayEnd() {
        for (PayStateListener listener : new ArrayList<>(listeners)) {
            listener.onPayEnd();
        }
    }

}
