/*
 * Maps progress through a tangent curve: fast at both ends, slowest in the middle.
 */
package com.tortavo.classcommonlib.barragemodule.ThreadUtils;

import android.view.animation.Interpolator;

public class DecelerateAccelerateInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		// Input 0 gives tan(-π/4)/2+0.5 = 0, input 0.5 gives 0.5, and input 1 gives 1.
		float result = (float) Math.tan(Math.PI * ((input * 2 - 1.0f) / 4f)) / 2.0f + 0.5f;
		return result;
	}

}
