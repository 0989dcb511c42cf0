/*
 * A single shared registry that broadcasts day or night mode changes to NightModeListener objects.
 * Callers get the instance, register listeners, then call setNightMode, which calls
 * notifyNightMode or notifyDayMode. Listeners are notified in registration order, and null entries
 * are skipped.
 */
package com.obdera.ruidalawmaster.question_bank.night;

import java.util.ArrayList;
import java.util.Arrays;

public class NightModeManager {

    private final ArrayList<NightModeListener> listeners = new ArrayList<>();

    private static NightModeManager instance;

    private NightModeManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized NightModeManager getInstance() {
        if (instance == null) {
            instance = new NightModeManager();
        }
        return instance;
    }

    public void addListener(NightModeListener listener) {
        // Duplicates are kept, so a listener added twice is notified twice per change.
        listeners.add(listener);
    }

    public void addListeners(NightModeListener... listeners) {
        if (listeners == null) {
            return;
        }
        this.listeners.addAll(Arrays.asList(listeners));
    }

    public void removeListeners(NightModeListener... listeners) {
        if (listeners == null) {
            return;
        }
        // removeAll drops every occurrence of each passed listener, duplicates included.
        this.listeners.removeAll(Arrays.asList(listeners));
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void setNightMode(boolean nightMode){
        if(nightMode){
            notifyNightMode();
        }else{
            notifyDayMode();
        }
    }

    public void notifyDayMode() {
        for (int i = 0; i < listeners.size(); i++) {
            // Null entries can be stored through the add methods, so they are checked here rather
            // than at registration.
            if (listeners.get(i) != null) {
                listeners.get(i).onChangeDayMode();
            }
        }
    }

    public void notifyNightMode() {
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) != null) {
                listeners.get(i).onChangeNightMode();
            }
        }
    }
}
