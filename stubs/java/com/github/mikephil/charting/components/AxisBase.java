// Stand-in for MPAndroidChart's AxisBase, which no registry here serves: the axis settings the code makes are not drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
