// Stand-in for MPAndroidChart's HorizontalBarChart, which no registry here serves: a plain view that keeps its BarData and draws each entry as a bar in its data set's colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class HorizontalBarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint();
    private BarData data;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The description is dropped in this stub, unlike MPAndroidChart, which draws its text on the
     * chart.
     */
    public void setDescription(Description description) {
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Bars appear at once here, unlike MPAndroidChart, which animates them along the y axis over
     * that many milliseconds.
     */
    public void animateY(int durationMillis) {
    }

    /** One row per x position (x rounded) from the top; the data sets share a row, the length is y against the largest y. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float maxX = 0, maxY = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                maxX = Math.max(maxX, set.getEntryForIndex(i).getX());
                maxY = Math.max(maxY, set.getEntryForIndex(i).getY());
            }
        }
        if (maxY <= 0) return;
        int sets = data.getDataSets().size();
        float row = getHeight() / (Math.round(maxX) + 1f);
        float bar = row * data.getBarWidth() / sets;
        for (int s = 0; s < sets; s++) {
            IBarDataSet set = data.getDataSets().get(s);
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = Math.round(e.getX()) * row + s * bar;
                canvas.drawRect(0, top, e.getY() / maxY * getWidth(), top + bar, paint);
            }
        }
    }
}
