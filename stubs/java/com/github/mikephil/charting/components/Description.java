// Stand-in for MPAndroidChart's Description, which no registry here serves: the chart stand-in draws no description.
package com.github.mikephil.charting.components;

public class Description {

    public void setText(String text) {
    }
}
