/*
 * Stand-in for the MPAndroidChart chart library (outside code that no served registry here has):
 * only the members the FPS chart screen calls; the chart draws its bars plainly.
 */
package com.github.mikephil.charting.components;

/** The chart's description text; it shows while enabled. */
public class Description extends ComponentBase {
}
