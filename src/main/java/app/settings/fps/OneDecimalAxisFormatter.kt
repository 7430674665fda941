/*
 * Chart axis formatter showing labels with one digit after the decimal point.
 */
package app.settings.fps

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter

class OneDecimalAxisFormatter : DefaultAxisValueFormatter(1)
