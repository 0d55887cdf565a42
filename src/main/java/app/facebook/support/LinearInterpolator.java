/*
 * Identity interpolator: progress equals elapsed fraction, so the animation moves at constant
 * speed.
 */
package app.facebook.support;

import android.view.animation.Interpolator;

final class LinearInterpolator implements Interpolator {

	@Override
	public final float getInterpolation(float t) {
		return t;
	}

}
