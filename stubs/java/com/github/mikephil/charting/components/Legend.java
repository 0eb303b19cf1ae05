// Stand-in for MPAndroidChart's Legend, which no registry here serves: the chart stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
