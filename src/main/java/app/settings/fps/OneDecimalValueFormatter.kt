/*
 * Chart value formatter showing values with one digit after the decimal point.
 */
package app.settings.fps

import com.github.mikephil.charting.formatter.DefaultValueFormatter

class OneDecimalValueFormatter : DefaultValueFormatter(1)
