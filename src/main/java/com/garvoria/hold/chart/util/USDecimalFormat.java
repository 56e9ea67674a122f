/*
 * DecimalFormat fixed to US symbols, so '.' marks decimals and ',' groups digits whatever the
 * device locale.
 */
package com.garvoria.hold.chart.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class USDecimalFormat extends DecimalFormat {

    public USDecimalFormat(String pattern) {
        super(pattern, new DecimalFormatSymbols(Locale.US));
    }
}
