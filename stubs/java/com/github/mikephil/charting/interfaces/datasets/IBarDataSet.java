// Stand-in for MPAndroidChart's IBarDataSet, which no registry here serves: what the chart stand-in reads to draw.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getColor();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
