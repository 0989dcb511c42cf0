/*
 * Callback pair: one for a clicked view, one for drawing.
 */
package com.tortavo.classboardsdk.inter;

import android.view.View;

public interface MyOnViewClickListener {

    void onClick(View view);

    void onDrawing();
}
