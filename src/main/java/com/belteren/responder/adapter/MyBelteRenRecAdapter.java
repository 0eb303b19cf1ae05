/*
 * Shows past triage records as a list whose first row is a line chart of the trend across records
 * and whose other rows each show one record's date and pie chart. getItemViewType marks position 0
 * as type 1, and onCreateViewHolder inflates the trend layout or the per-record layout from that
 * type. onBindViewHolder passes the whole mypsyStartList to riskTrend, or one MsyStartModel to
 * riskDistribution. Each record row's PDF icon builds a report address from the base URL split by
 * urlSplite plus the record id, and hands it to DownLoadPdf after the user confirms. riskTrend
 * skips index 0, the slot the trend row occupies.
 */
package com.belteren.responder.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belteren.responder.R;
import com.belteren.responder.api.DownLoadPdf;
import com.belteren.responder.models.MsyStartModel;
import com.belteren.responder.utils.UserController;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class MyBelteRenRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Object> riskFactorList = new ArrayList<>();
    /**
     * Row source: element 0 is the trend row's slot, and every later element must be an
     * MsyStartModel, since both bind paths cast them.
     */
    ArrayList<Object> mypsyStartList;

    /**
     * Line chart data built by the most recent riskTrend call.
     */
    private LineChartData data;
    /**
     * numberOfLines sets how many series riskTrend draws (total, yellow, red). maxNumberOfLines
     * sizes seriesValues and must be at least numberOfLines, or the array writes overflow.
     */
    private int numberOfLines = 3;
    private int maxNumberOfLines = 3;
    Context context;
    /**
     * Display options read by riskTrend. riskDistribution declares its own local hasLabels and
     * hasLabelForSelected, which hide these fields there.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = false;
    private boolean hasLines = true;
    private boolean hasPoints = false;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = false;
    private boolean hasLabels = false;
    private boolean isCubic = false;
    private boolean hasLabelForSelected = false;
    /**
     * Defaults to false, so the ChartUtils point colors in riskTrend are not applied.
     */
    private boolean pointsHaveDifferentColor;
    private boolean hasGradientToTransparent = false;

    public MyBelteRenRecAdapter(ArrayList<Object> mypsyStartList, Context context) {
        this.context = context;
        this.mypsyStartList = mypsyStartList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 comes only from getItemViewType for position 0; every other type gets the
        // per-record layout.
        if (viewType == 1) {
            return new RiskTrendHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_list_my_belteren_risk_trend, parent, false));
        }

        return new MyBelteRenHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_list_my_belteren_risk_distribution, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 1) {
            RiskTrendHolder riskHolder = (RiskTrendHolder) holder;
            riskTrend(mypsyStartList, riskHolder.lineChartView);
        } else {
            MyBelteRenHolder myBelteRenHolder = (MyBelteRenHolder) holder;

            Log.d("Postion", String.valueOf(position) + " " + String.valueOf(myBelteRenHolder.getAdapterPosition()) + " " + String.valueOf(mypsyStartList.size()));
            // Reads the record at the holder's adapter position; that entry must be an
            // MsyStartModel.
            final MsyStartModel msyStartModel = (MsyStartModel) mypsyStartList.get(myBelteRenHolder.getAdapterPosition());

            int totalRisk = msyStartModel.getTotal();
            // The questions add up to 20, so noRisk is the remainder and totalCount is always 20.
            // For example, getTotal 5 gives noRisk 15 and slices of 25 and 75 percent.
            int noRisk = 20 - totalRisk;
            int totalCount = totalRisk + noRisk;
            Log.d("COunt", String.valueOf(totalCount));

            myBelteRenHolder.tvDate.setText(msyStartModel.getDate());
            riskDistribution(totalCount, totalRisk, noRisk, myBelteRenHolder.pcvRiskDistribution);
            // Set on every bind. It replaces the toast listener added in the holder constructor,
            // because a view keeps one click listener.
            myBelteRenHolder.ivPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context must be an Activity, since both the dialog and
                    // DownLoadPdf take it as one.
                    final Activity activity = (Activity) context;
                    String[] urlSplite = urlSplite();
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme("https").authority(urlSplite[0]).appendPath(urlSplite[1])
                            .appendPath("dpfgen").appendQueryParameter("rec", String.valueOf(msyStartModel.getId())).appendQueryParameter("type", "single");
                    final String mUrl = builder.build().toString();
                    Log.d("PDF", mUrl);

                    AlertDialog.Builder builderPdf = new AlertDialog.Builder(activity,
                            AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builderPdf.setMessage("Do you want to Download the PDF?");

                    // The download starts only on YES. mUrl is final so the inner listener can
                    // read it.
                    builderPdf.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            DownLoadPdf downLoadPdf = new DownLoadPdf();
                            downLoadPdf.downloadPDF(activity, mUrl, "My MsyStart Report");
                            dialog.dismiss();
                        }
                    });

                    builderPdf.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = builderPdf.create();
                    alert.show();
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return mypsyStartList.size();
    }

    /**
     * Holds the views of one record row. tvNoRisk and tvRisk are looked up but never filled in by
     * this adapter.
     */
    public class MyBelteRenHolder extends RecyclerView.ViewHolder {
        ImageView ivPdf;
        PieChartView pcvRiskDistribution;
        TextView tvNoRisk;
        TextView tvRisk;
        TextView tvDate;


        public MyBelteRenHolder(View itemView) {
            super(itemView);
            ivPdf = (ImageView) itemView.findViewById(R.id.iv_msystart_pdf);
            pcvRiskDistribution = (PieChartView) itemView.findViewById(R.id.chart_msystart_risk_distribution);
            tvNoRisk = (TextView) itemView.findViewById(R.id.tv_msystart_no_risk);
            tvRisk = (TextView) itemView.findViewById(R.id.tv_msystart_risk);
            tvDate = (TextView) itemView.findViewById(R.id.tv_msystart_date);

            // Shows a short toast until onBindViewHolder replaces this listener with the download
            // dialog.
            ivPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "Pdf", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the trend chart; every other row gets the superclass's default
        // type 0.
        if (position == 0) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    public class RiskTrendHolder extends RecyclerView.ViewHolder {
        LineChartView lineChartView;

        public RiskTrendHolder(View itemView) {
            super(itemView);
            lineChartView = (LineChartView) itemView.findViewById(R.id.chart_mypsystart_risk_trend);

        }
    }

    /**
     * Draws two slices, risk in colorhome and no risk in white, as percentages of totalCount. A
     * zero totalCount leaves both at 0 instead of dividing by zero.
     */
    public void riskDistribution(int totalCount, int risk, int noRisk, PieChartView chart) {

        boolean hasLabels = false;
        boolean hasLabelsOutside = false;
        boolean hasLabelForSelected = false;
        int[] color = new int[]{context.getResources().getColor(R.color.colorhome), context.getResources().getColor(R.color.colorWhite)};

        List<SliceValue> values = new ArrayList<SliceValue>();
        float noRiskPercent = 0;
        float totalRiskPercent = 0;
        if (totalCount != 0) {
            noRiskPercent = ((float) noRisk / totalCount) * 100;
            totalRiskPercent = ((float) risk / totalCount) * 100;
        }

        SliceValue sliceValueRisk = new SliceValue(totalRiskPercent, color[0]);
        SliceValue sliceValueNoRisk = new SliceValue(noRiskPercent, color[1]);
        values.add(sliceValueRisk);
        values.add(sliceValueNoRisk);

        PieChartData data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        // no spacing when one slice fills the whole chart
        if (totalRiskPercent == 100 || noRiskPercent == 100) {
            data.setSlicesSpacing(0);
        } else {
            data.setSlicesSpacing(1);
        }

        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(false);

        chart.setPieChartData(data);
    }

    /**
     * Builds three series over records 1 to size minus 1, using each record's list index as x:
     * total risk, yellow count and red count, colored colorhome, yellow and red. For example, a
     * list of four entries gives three points per line at x 1, 2 and 3, while one or two entries
     * give no point or a single point. The bottom axis is labeled with each record's date.
     */
    private void riskTrend(ArrayList<Object> riskFactorList, LineChartView chartBottom) {
        int numberOfPoints = riskFactorList.size();
        Log.d("SIX+ZE", String.valueOf(riskFactorList.size()));
        // Column 0 of seriesValues is never filled, because the inner loop starts at j = 1.
        float[][] seriesValues = new float[maxNumberOfLines][numberOfPoints];
        Axis axisX = new Axis();
        int[] color = new int[]{context.getResources().getColor(R.color.colorhome), context.getResources().getColor(R.color.colorYellow), context.getResources().getColor(R.color.colorRed)};

        List<Line> lines = new ArrayList<Line>();
        // One date label per record, at its point's x; the same list for all three lines.
        List<AxisValue> axisValuesForX = new ArrayList<>();
        for (int i = 0; i < numberOfLines; ++i) {
            List<PointValue> values = new ArrayList<PointValue>();
            // Starts at 1, skipping the trend row's slot at index 0.
            for (int j = 1; j < numberOfPoints; ++j) {
                final MsyStartModel risktimeseriesModel = (MsyStartModel) riskFactorList.get(j);
                axisX.setValues(axisValuesForX);
                Log.d("Axis", String.valueOf(risktimeseriesModel.getDate().toCharArray()));

                if (i == 0) {
                    // Labels are added only during the first series, so each x value gets one
                    // date.
                    axisValuesForX.add(new AxisValue(j, risktimeseriesModel.getDate().toCharArray()));
                    seriesValues[i][j] = risktimeseriesModel.getTotal();
                    values.add(new PointValue(j, seriesValues[i][j]));
                }
                if (i == 1) {
                    seriesValues[i][j] = risktimeseriesModel.getYellow();
                    values.add(new PointValue(j, seriesValues[i][j]));
                }
                if (i == 2) {
                    seriesValues[i][j] = risktimeseriesModel.getRed();
                    values.add(new PointValue(j, seriesValues[i][j]));
                }

            }

            Line line = new Line(values);
            line.setColor(color[i]).setShape(shape);
            line.setCubic(isCubic);
            line.setFilled(isFilled);
            line.setHasLabels(hasLabels);
            line.setHasLabelsOnlyForSelected(hasLabelForSelected);
            line.setHasLines(hasLines);
            line.setHasPoints(hasPoints);

            if (pointsHaveDifferentColor) {
                line.setPointColor(ChartUtils.COLORS[(i + 1) % ChartUtils.COLORS.length]);
            }
            lines.add(line);
        }
        data = new LineChartData(lines);

        if (hasAxes) {
            // The y axis draws horizontal grid lines.
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);

        }

        // Sets the bottom axis again after the branch, so the x axis shows even when hasAxes is
        // false.
        data.setAxisXBottom(axisX);
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        chartBottom.setLineChartData(data);
    }

    //Call For Url
    public String[] urlSplite() {
        String returnArray[] = new String[2];
        String[] http = UserController.getUrl().split("//");
        Log.d("locat1", http[0]);
        Log.d("locat1", http[1]);
        String[] authority = http[1].split("/");
        Log.d("locat1", "----------------------");
        Log.d("locat1", authority[0]);
        Log.d("locat1", authority[1]);
        Log.d("locat1", "----------------------");
        returnArray[0] = authority[0];
        returnArray[1] = authority[1];
        return returnArray;
    }
}
