/*
 * Turns animation progress into a sine wave that shrinks exponentially around 1, which gives a
 * springy overshoot; factor sets the period.
 */
package anim.interpolator

import android.view.animation.Interpolator
import kotlin.math.pow

class ElasticInterpolator(factor: Float) :
    Interpolator {
    var factor = 0.5f
    override fun getInterpolation(input: Float): Float {
        var input = input
        if (input == 0f || input == 1f) return input
        val quarterPeriod = factor / 4.0
        val twoPi = Math.PI * 2
        val decay = 2.0.pow((-10 * input).toDouble())
        // The quarter-period shift makes the sine -1 at input 0. As a result, output starts near 0
        // and settles toward 1.
        val sin = Math.sin((input - quarterPeriod) * twoPi / factor)
        input = (decay * sin + 1).toFloat()
        return input
    }

    init {
        this.factor = factor
    }
}
