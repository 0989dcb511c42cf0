/*
 * Callback for three outcomes; the view that calls it decides which event each choice stands for.
 */
package com.obdera.ruidalawmaster.app.listener;

/**
 * Three possible answers of a view (e.g. the splash ad: skip, tap the ad, countdown finished).
 */
public interface TripleChoiceCallback {
    void onFirstChoice();

    void onSecondChoice();

    void onThirdChoice();
}
