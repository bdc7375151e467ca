/*
 * Shakes a view for 500 ms by moving it to a new random offset on every frame.
 */
package app.cardgame;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ShakeAnimation extends Animation {
    public float amplitude;

    public ShakeAnimation(float amplitude) {
        setDuration(500L);
        this.amplitude = amplitude;
    }

    @Override
    public void applyTransformation(float f, Transformation transformation) {
        transformation.getMatrix().reset();
        // Each axis gets a random value in [-3, 3) times amplitude; the reset keeps offsets from
        // adding up.
        transformation.getMatrix().postTranslate(this.amplitude * ((float) ((6.0d * Math.random()) - 3.0d)), this.amplitude * ((float) ((6.0d * Math.random()) - 3.0d)));
    }
}
