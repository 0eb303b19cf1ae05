/*
 * Shows a dashboard report for one site, date range, age group and incident type, built from a
 * single JSON reply. onCreate reads the filters from the launching intent, fills the header labels
 * and sends one GET through Api with the callback made by initVolleyCallback; the retry button
 * sends that same request again. notifySuccess parses the reply section by section into text
 * labels, a line chart, a column chart, several pies and a horizontal bar chart, using the adult
 * and child counts and lists kept as fields. notifyError chooses between showing the retry panel
 * and going back to login. A menu item builds a PDF address from the same filters and hands it to
 * DownLoadPdf after a storage permission check and a confirm dialog.
 */
package com.belteren.responder.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.belteren.responder.R;
import com.belteren.responder.api.Api;
import com.belteren.responder.api.DownLoadPdf;
import com.belteren.responder.models.DiscFinalModel;
import com.belteren.responder.models.RisktimeseriesModel;
import com.belteren.responder.utils.UserController;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncidentReportDetailsActivity extends AppCompatActivity {

    /**
     * Set by initVolleyCallback and passed to each new Api. It is null until that call runs.
     */
    IResult mResultCallback = null;
    /**
     * Replaced by a fresh Api on every request, both in onCreate and on retry.
     */
    Api api;
    /**
     * Created in onCreate. onDestroy reads its onComplete receiver to unregister it.
     */
    DownLoadPdf downLoad;
    String TAG = "Details";

    @BindView(R.id.tv_report_detail_date)
    TextView tvDate;
    @BindView(R.id.tv_report_detail_child_record)
    TextView tvChildRecord;
    @BindView(R.id.tv_report_detail_adult_record)
    TextView tvAdultRecord;
    @BindView(R.id.tv_report_detail_total_record)
    TextView tvTotalRecord;
    @BindView(R.id.tv_report_map_details_Ages)
    TextView tvReportDetailsAges;
    @BindView(R.id.tv_report_map_details_site)
    TextView tvSite;
    @BindView(R.id.tv_report_map_details_incidents)
    TextView tvReportDetailsIncidents;

    /**
     * Written from the count arrays of each reply. Within the same reply they are read as the
     * denominator of every per-question pie, so they must be parsed before the factor loop.
     */
    int childCountNo=0,adultCountNo=0;
    /**
     * Report filters taken from the launching intent. They are read again on retry and are also
     * used to build the PDF link.
     */
    String site = "",
            date1="",
            date2="",
            age="",
            incident="",
            incidentName="",
            aggregation = "";



    @BindView(R.id.tv_report_details_non_loss)
    TextView tvNonlossGreenPercent;
    @BindView(R.id.tv_report_details_loss)
    TextView tvLossPercent;


    /**
     * This list and riskFactorList are emptied by each reply before it fills them, since a retry
     * can follow a reply that failed part way. factorCountsList is only ever appended to.
     */
    ArrayList<Object> tagDistributionList = new ArrayList<>();
    /**
     * Filled from Cummulativdfactor with keys such as Red1 and Yellow1. The map is never cleared,
     * so an entry stays from one reply to the next unless a later reply overwrites it.
     */
    HashMap<String, Integer> recordCount = new HashMap<>();
    ArrayList<Integer> factorCountsList=new ArrayList<>();
    ArrayList<Object> riskFactorList = new ArrayList<>();


    /**
     * Horizontal bar chart that tagDistibutionDil fills with the discfinal groups.
     */
    @BindView(R.id.chart_tag_distribution)
    HorizontalBarChart mChart;

    ColumnChartView charttagDistribtion;

    /**
     * Pies pcQ1Chart to pcQ20Chart and swatches vQ1Color to vQ20Color are paired by number with
     * Factorcounts keys 1 to 20.
     */
    @BindView(R.id.chart_q1)
    PieChartView pcQ1Chart;
    @BindView(R.id.v_q1_color)
    View vQ1Color;

    @BindView(R.id.chart_q2)
    PieChartView pcQ2Chart;
    @BindView(R.id.v_q2_color)
    View vQ2Color;

    @BindView(R.id.chart_q3)
    PieChartView pcQ3Chart;
    @BindView(R.id.v_q3_color)
    View vQ3Color;

    @BindView(R.id.chart_q4)
    PieChartView pcQ4Chart;
    @BindView(R.id.v_q4_color)
    View vQ4Color;

    @BindView(R.id.chart_q5)
    PieChartView pcQ5Chart;
    @BindView(R.id.v_q5_color)
    View vQ5Color;

    @BindView(R.id.chart_q6)
    PieChartView pcQ6Chart;
    @BindView(R.id.v_q6_color)
    View vQ6Color;

    @BindView(R.id.chart_q7)
    PieChartView pcQ7Chart;
    @BindView(R.id.v_q7_color)
    View vQ7Color;

    @BindView(R.id.chart_q8)
    PieChartView pcQ8Chart;
    @BindView(R.id.v_q8_color)
    View vQ8Color;

    @BindView(R.id.chart_q9)
    PieChartView pcQ9Chart;
    @BindView(R.id.v_q9_color)
    View vQ9Color;

    @BindView(R.id.chart_q10)
    PieChartView pcQ10Chart;
    @BindView(R.id.v_q10_color)
    View vQ10Color;

    @BindView(R.id.chart_q11)
    PieChartView pcQ11Chart;
    @BindView(R.id.v_q11_color)
    View vQ11Color;

    @BindView(R.id.chart_q12)
    PieChartView pcQ12Chart;
    @BindView(R.id.v_q12_color)
    View vQ12Color;

    @BindView(R.id.chart_q13)
    PieChartView pcQ13Chart;
    @BindView(R.id.v_q13_color)
    View vQ13Color;

    @BindView(R.id.chart_q14)
    PieChartView pcQ14Chart;
    @BindView(R.id.v_q14_color)
    View vQ14Color;

    @BindView(R.id.chart_q15)
    PieChartView pcQ15Chart;
    @BindView(R.id.v_q15_color)
    View vQ15Color;

    @BindView(R.id.chart_q16)
    PieChartView pcQ16Chart;
    @BindView(R.id.v_q16_color)
    View vQ16Color;

    @BindView(R.id.chart_q17)
    PieChartView pcQ17Chart;
    @BindView(R.id.v_q17_color)
    View vQ17Color;

    @BindView(R.id.chart_q18)
    PieChartView pcQ18Chart;
    @BindView(R.id.v_q18_color)
    View vQ18Color;

    @BindView(R.id.chart_q19)
    PieChartView pcQ19Chart;
    @BindView(R.id.v_q19_color)
    View vQ19Color;

    @BindView(R.id.chart_q20)
    PieChartView pcQ20Chart;
    @BindView(R.id.v_q20_color)
    View vQ20Color;


    /**
     * These label pairs are written only by the EVENT, HOME and PANIC tags of culturalAnalys. The
     * LOSS tag writes the pair declared further up.
     */
    @BindView(R.id.tv_report_details_non_loss_event)
    TextView tvNonlossEventPercent;
    @BindView(R.id.tv_report_details_loss_event)
    TextView tvLossEventPercent;

    @BindView(R.id.tv_report_details_non_loss_home)
    TextView tvNonlossHomeGreenPercent;
    @BindView(R.id.tv_report_details_loss_home)
    TextView tvLossHomePercent;

    @BindView(R.id.tv_report_details_non_loss_panic)
    TextView tvNonlossPanicGreenPercent;
    @BindView(R.id.tv_report_details_loss_panic)
    TextView tvLossPanicPercent;

    /**
     * Loss and non-loss percent labels for questions 1 to 20, written by the matching qN branch of
     * culturalAnalys.
     */
    @BindView(R.id.tv_report_details_non_loss_home_q1)
    TextView tvReportDetailsQestion1NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q1)
    TextView tvReportDetailsQestion1Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q2)
    TextView tvReportDetailsQestion2NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q2)
    TextView tvReportDetailsQestion2Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q3)
    TextView tvReportDetailsQestion3NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q3)
    TextView tvReportDetailsQestion3Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q4)
    TextView tvReportDetailsQestion4NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q4)
    TextView tvReportDetailsQestion4Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q5)
    TextView tvReportDetailsQestion5NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q5)
    TextView tvReportDetailsQestion5Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q6)
    TextView tvReportDetailsQestion6NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q6)
    TextView tvReportDetailsQestion6Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q7)
    TextView tvReportDetailsQestion7NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q7)
    TextView tvReportDetailsQestion7Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q8)
    TextView tvReportDetailsQestion8NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q8)
    TextView tvReportDetailsQestion8Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q9)
    TextView tvReportDetailsQestion9NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q9)
    TextView tvReportDetailsQestion9Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q10)
    TextView tvReportDetailsQestion10NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q10)
    TextView tvReportDetailsQestion10Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q12)
    TextView tvReportDetailsQestion12NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q12)
    TextView tvReportDetailsQestion12Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q11)
    TextView tvReportDetailsQestion11NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q11)
    TextView tvReportDetailsQestion11Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q13)
    TextView tvReportDetailsQestion13NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q13)
    TextView tvReportDetailsQestion13Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q14)
    TextView tvReportDetailsQestion14NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q14)
    TextView tvReportDetailsQestion14Loss;


    @BindView(R.id.tv_report_details_non_loss_home_q15)
    TextView tvReportDetailsQestion15NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q15)
    TextView tvReportDetailsQestion15Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q16)
    TextView tvReportDetailsQestion16NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q16)
    TextView tvReportDetailsQestion16Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q17)
    TextView tvReportDetailsQestion17NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q17)
    TextView tvReportDetailsQestion17Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q18)
    TextView tvReportDetailsQestion18NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q18)
    TextView tvReportDetailsQestion18Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q19)
    TextView tvReportDetailsQestion19NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q19)
    TextView tvReportDetailsQestion19Loss;

    @BindView(R.id.tv_report_details_non_loss_home_q20)
    TextView tvReportDetailsQestion20NonLoss;
    @BindView(R.id.tv_report_details_loss_home_q20)
    TextView tvReportDetailsQestion20Loss;


    /**
     * Question text labels. Each one is set from the description of the question whose id has the
     * same number.
     */
    @BindView(R.id.tv_report_details_q1)
    TextView tvReportDetailsQestion1;
    @BindView(R.id.tv_report_details_q2)
    TextView tvReportDetailsQestion2;
    @BindView(R.id.tv_report_details_q3)
    TextView tvReportDetailsQestion3;
    @BindView(R.id.tv_report_details_q4)
    TextView tvReportDetailsQestion4;
    @BindView(R.id.tv_report_details_q5)
    TextView tvReportDetailsQestion5;
    @BindView(R.id.tv_report_details_q6)
    TextView tvReportDetailsQestion6;
    @BindView(R.id.tv_report_details_q7)
    TextView tvReportDetailsQestion7;
    @BindView(R.id.tv_report_details_q8)
    TextView tvReportDetailsQestion8;
    @BindView(R.id.tv_report_details_q9)
    TextView tvReportDetailsQestion9;
    @BindView(R.id.tv_report_details_q10)
    TextView tvReportDetailsQestion10;
    @BindView(R.id.tv_report_details_q11)
    TextView tvReportDetailsQestion11;
    @BindView(R.id.tv_report_details_q12)
    TextView tvReportDetailsQestion12;
    @BindView(R.id.tv_report_details_q13)
    TextView tvReportDetailsQestion13;
    @BindView(R.id.tv_report_details_q14)
    TextView tvReportDetailsQestion14;
    @BindView(R.id.tv_report_details_q15)
    TextView tvReportDetailsQestion15;
    @BindView(R.id.tv_report_details_q16)
    TextView tvReportDetailsQestion16;
    @BindView(R.id.tv_report_details_q17)
    TextView tvReportDetailsQestion17;
    @BindView(R.id.tv_report_details_q18)
    TextView tvReportDetailsQestion18;
    @BindView(R.id.tv_report_details_q19)
    TextView tvReportDetailsQestion19;
    @BindView(R.id.tv_report_details_q20)
    TextView tvReportDetailsQestion20;



    /**
     * The percent labels are set only by the Risk Distribution pie. The record labels below are
     * written by both pie calls, and the Results call writes them last.
     */
    @BindView(R.id.tv_report_detail_risk_green_percent)
    TextView tvRiskGreenPercent;
    @BindView(R.id.tv_report_detail_risk_perple_percent)
    TextView tvRiskPerplePercent;
    @BindView(R.id.tv_report_detail_risk_red_percent)
    TextView tvRiskRedPercent;
    @BindView(R.id.tv_report_detail_risk_yellow_percent)
    TextView tvRiskYellowPercent;
    @BindView(R.id.tv_report_detail_record_green_percent)
    TextView tvRecordGreenPercent;
    @BindView(R.id.tv_report_detail_record_perple_percent)
    TextView tvRecordPerplePercent;
    @BindView(R.id.tv_report_detail_record_red_percent)
    TextView tvRecordRedPercent;
    @BindView(R.id.tv_report_detail_record_yellow_percent)
    TextView tvRecordYellowPercent;

    /**
     * Request code passed to every storage permission request made by this activity.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;


    /**
     * Looked up by id each time generateLineData runs.
     */
    private LineChartView chartBottom;

    private LineChartData data;
    /**
     * Body, indicator and retry panel work as three states: loading shows only the indicator, a
     * full parse shows the body, and a failure shows the retry panel.
     */
    @BindView(R.id.sv_body)
    ScrollView svtBody;

    @BindView(R.id.loading_avi)
    AVLoadingIndicatorView loadingAVI;

    @BindView(R.id.ll_internet)
    LinearLayout llInternetChecker;

    /**
     * Line chart styling read by generateLineData. numberOfLines must not exceed maxNumberOfLines,
     * which sizes the value array, nor the five colors there, or indexing goes out of bounds.
     */
    private int numberOfLines = 5;
    private int maxNumberOfLines = 5;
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
     * Left at its default false, so generateLineData colors points like their line.
     */
    private boolean pointsHaveDifferentColor;
    private boolean hasGradientToTransparent = false;

    /**
     * Handles the retry button. It puts the screen back into its loading state and sends the same
     * request onCreate sends.
     */
    @OnClick(R.id.btn_retry)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                // Only the spinner stays visible until one of the callbacks decides what to show.
                loadingAVI.smoothToShow();
                llInternetChecker.setVisibility(View.GONE);
                svtBody.setVisibility(View.GONE);
                // Reads the filters from the launching intent again, so a retry asks for the same
                // report as the first request.
                Intent intent = getIntent();
                site = intent.getStringExtra("site");
                date1 = intent.getStringExtra("date1");
                date2 = intent.getStringExtra("date2");
                age = intent.getStringExtra("age");
                aggregation = intent.getStringExtra("aggregation");
                incident = intent.getStringExtra("incident");
                incidentName = intent.getStringExtra("incidentName");

                tvSite.setText(site);
                tvDate.setText(date1 + " To " + date2);

                // age must not be null. An empty string means no age filter and is displayed as
                // All ages.
                if(age.equals("")){
                    tvReportDetailsAges.setText("All ages");
                }else{
                    tvReportDetailsAges.setText(age);
                }

                tvReportDetailsIncidents.setText(incidentName);

                // Each request gets its own Api, built with the callback made in onCreate.
                api = new Api(mResultCallback, IncidentReportDetailsActivity.this);
                api.reportDashboard("GET", getUserToken(), "", site, date1, date2, age, incident, aggregation);
                break;
            default:
                break;
        }

    }



    /**
     * Binds the views, prepares the download helper and the callback, shows the loading state,
     * fills the header from the intent and sends the first report request.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);
        // Must run before any bound view is touched, because every @BindView field is null until
        // this call.
        ButterKnife.bind(this);


        // Assumes the theme supplies an action bar, since getSupportActionBar returns null when it
        // does not.
        getSupportActionBar().setTitle("Report Details");

        downLoad = new DownLoadPdf();
        // Has to come before new Api below. That constructor receives the current value of
        // mResultCallback, which stays null until this call.
        initVolleyCallback();

        // The body stays hidden until a reply has been parsed in full.
        loadingAVI.smoothToShow();
        loadingAVI.setVisibility(View.VISIBLE);
        svtBody.setVisibility(View.GONE);

        // A missing extra comes back as null. The values are stored in fields so the PDF link and
        // the retry can use them later.
        Intent intent = getIntent();
        site = intent.getStringExtra("site");
        date1 = intent.getStringExtra("date1");
        date2 = intent.getStringExtra("date2");
        age = intent.getStringExtra("age");
        incident = intent.getStringExtra("incident");
        aggregation = intent.getStringExtra("aggregation");
        incidentName = intent.getStringExtra("incidentName");

        tvSite.setText(site);
        // The two dates are shown exactly as received, joined with the word To.
        tvDate.setText(date1 + " To " + date2);

        if(age.equals("")){
            tvReportDetailsAges.setText("All ages");
        }else{
            tvReportDetailsAges.setText(age);
        }

        tvReportDetailsIncidents.setText(incidentName);

        api = new Api(mResultCallback, IncidentReportDetailsActivity.this);
        // The request is asynchronous. Its outcome arrives later in notifySuccess or notifyError.
        api.reportDashboard("GET", getUserToken(), "", site, date1, date2, age, incident, aggregation);
    }


    /**
     * Returning true makes the inflated menu appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.report_menu, menu);
        return true;
    }

    public String[] urlSplite() {
        String[] returnArray = new String[2];

        String url = UserController.getUrl();
        String[] http = url.split("//");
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

    /**
     * Handles the PDF item. Any other item falls through to the default handling, and that result
     * is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnType = true;

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_save_pdf:
                //get authority
                String[] urlSp = urlSplite();

                // The link always uses https, whatever scheme the base URL has, and its path is
                // the first base segment followed by dpfgen. Uri.Builder encodes each query value,
                // so spaces or ampersands in a filter stay inside their own parameter.
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https")
                        .authority(urlSp[0])
                        .appendPath(urlSp[1])
                        .appendPath("dpfgen")
                        .appendQueryParameter("fagg", aggregation)
                        .appendQueryParameter("site", site)
                        .appendQueryParameter("date1", date1)
                        .appendQueryParameter("date2", date2)
                        .appendQueryParameter("age", age)
                        .appendQueryParameter("inc", incident);

                // Declared final so the dialog's click listener can capture it.
                final String mUrl = builder.build().toString();
                Log.d("PDF",mUrl);

                // When permission is already granted, the confirm dialog opens at once. Otherwise
                // a request is started, and the user has to pick the menu item again once
                // permission is granted.
                if (checkAndRequestPermissions()) {
                    // carry on the normal flow, as the case of  permissions  granted.
                    Random r = new Random();
                    // nextInt(9832) returns 0 to 9831, so the suffix falls between 28 and 9859. It
                    // only varies the file name, and two downloads can draw the same number.
                    final int randomNumber = r.nextInt(9860-28) + 28;

                    // Nothing is downloaded unless the user presses OK.
                    final AlertDialog.Builder builderPdf = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builderPdf.setMessage("Do you want to Download this Report PDF?");
                    builderPdf.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The file name is reportPDF followed by the random suffix, and this
                            // activity is passed to DownLoadPdf as the context.
                            downLoad.downloadPDF(IncidentReportDetailsActivity.this, mUrl, "reportPDF" + randomNumber);
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = builderPdf.create();
                    alert.show();
                } else {
                    Toast.makeText(IncidentReportDetailsActivity.this, "You have no permission.apllly it to continue ", Toast.LENGTH_SHORT).show();
                    checkAndRequestPermissions();
                }
                break;
            default:
                // Lets the base class handle items this screen does not know.
                returnType = super.onOptionsItemSelected(item);
                break;
        }
        return returnType;
    }

    /**
     * Checks the write storage permission and asks for it when it is missing. Returns true only
     * when the permission is already granted. A false result means a request was started and its
     * answer will arrive later, outside this call.
     */
    private boolean checkAndRequestPermissions() {
        int permissionWriteStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The array is sized from the list, which holds at most the one permission here.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    void initVolleyCallback() {
        // An anonymous IResult kept in a field, so that Api can call back into this activity's
        // views when the reply arrives.
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON post" + response);


                // The response is parsed in a fixed order: question colors, adult and child
                // counts, time series, cumulative risk, question texts, factor counts, cumulative
                // factors, results, discfinal. A JSONException at any step skips every later step
                // and the final show. The catch then hides the loading indicator and shows the
                // retry panel; the body stays hidden.
                try {
                    riskFactorList.clear();
                    tagDistributionList.clear();
                    // A reply that is not a JSON object throws JSONException here, before any view
                    // is changed.
                    JSONObject jsonObject = new JSONObject(response);

                    //Get Questions color
                    HashMap<String, String> questionInfoColors = new HashMap<String, String>();
                    // Questions is a required key. A reply without it fails at this point.
                    JSONObject questions = jsonObject.getJSONObject("Questions");
                    Log.d("LossCount", "n:  >>  " + questions);
                    Iterator<String> keysIteratorQuestions = questions.keys();
                    Log.d("LossCount", "n:  >>  " + keysIteratorQuestions);
                    // Maps each question's name to its color word; the factor loop later looks
                    // these up as f1 to f20. Each value is parsed again from its string form,
                    // which works whether it arrives as a nested object or as JSON text. A missing
                    // name or color throws JSONException.
                    while (keysIteratorQuestions.hasNext()) {
                        String keyStr = keysIteratorQuestions.next();
                        String valueStr = questions.getString(keyStr);
                        Log.d("LossCount", "n:  >>  " + keyStr + "  > > " + valueStr);

                        JSONObject questionData = new JSONObject(valueStr);
                        String qName = questionData.getString("name");
                        String qColor = questionData.getString("color");
                        questionInfoColors.put(qName, qColor);
                    }


                    //Get Adult count
                    JSONArray adult = jsonObject.getJSONArray("Adultcount");
                    // Only the first element of each count array is read. An empty array throws
                    // JSONException, which ends the parse.
                    JSONObject Adultcount = adult.getJSONObject(0);
                    adultCountNo = Adultcount.getInt("count");

                    //Get Child count
                    JSONArray child = jsonObject.getJSONArray("Childcount");
                    JSONObject Childcount = child.getJSONObject(0);
                    childCountNo = Childcount.getInt("count");

                    // The total shown is adult plus child; for example, 30 and 10 give 40.
                    tvAdultRecord.setText(String.valueOf(adultCountNo));
                    tvChildRecord.setText(String.valueOf(childCountNo));
                    tvTotalRecord.setText(String.valueOf(adultCountNo + childCountNo));

                    //Get Risk time series count
                    JSONArray risktimeseriesData = jsonObject.getJSONArray("Risktimeseries");
                    // Each entry becomes one RisktimeseriesModel in reply order. That index later
                    // becomes the point's x position, so the order in the reply is the order on
                    // the chart.
                    for (int i = 0; i < risktimeseriesData.length(); i++) {

                        JSONObject risktimeseries = risktimeseriesData.getJSONObject(i);
                        String date = risktimeseries.getString("date");
                        int total = risktimeseries.getInt("Total");
                        int red = risktimeseries.getInt("red");
                        int green = risktimeseries.getInt("Green");
                        int yellow = risktimeseries.getInt("yellow");

                        RisktimeseriesModel risktimeseriesModel = new RisktimeseriesModel();
                        risktimeseriesModel.setDate(date);
                        risktimeseriesModel.setYellow(yellow);
                        risktimeseriesModel.setTotal(total);
                        risktimeseriesModel.setRed(red);
                        risktimeseriesModel.setGreen(green);
                        riskFactorList.add(risktimeseriesModel);
                    }

                    // Drawn as soon as the list is filled. If a later section fails to parse, this
                    // chart keeps the new data while the body stays hidden.
                    generateLineData(riskFactorList);

                    //Get Cummulative Risk

                    JSONArray CummulativeRisk = jsonObject.getJSONArray("CummulativeRisk");
                    // This pie divides by the server's Total, not by the sum of the colors. Purple
                    // is fixed at 0 here, so its slice and label show 0.00 %.
                    JSONObject cummulativeRiskData = CummulativeRisk.getJSONObject(0);
                    int total = cummulativeRiskData.getInt("Total");
                    int red = cummulativeRiskData.getInt("red");
                    int green = cummulativeRiskData.getInt("Green");
                    int yellow = cummulativeRiskData.getInt("yellow");
                    int purple = 0;

                    // The pie is looked up by id each time a reply arrives rather than bound once.
                    PieChartView chartRisk = (PieChartView) findViewById(R.id.chart_risk_ditribution);
                    distributionRisk(total, green, yellow, red, purple, chartRisk, "Risk Distribution");



                    //Get Questions
                    JSONObject Questions = jsonObject.getJSONObject("Questions");
                    // The same Questions object is walked a second time, now for id and
                    // description. Ids 1 to 20 set the matching label; the switch ignores any
                    // other id.
                    Iterator<String> QuestionskeysIterator = Questions.keys();
                    while (QuestionskeysIterator.hasNext()) {
                        String keyStr = QuestionskeysIterator.next();
                        String valueStr = Questions.getString(keyStr);
                        JSONObject questionData = new JSONObject(valueStr);
                        int id = questionData.getInt("id");
                        String description = questionData.getString("description");

                        switch (id) {

                            case 1:

                                tvReportDetailsQestion1.setText(description);

                                break;

                            case 2:
                                tvReportDetailsQestion2.setText(description);

                                break;

                            case 3:

                                tvReportDetailsQestion3.setText(description);
                                break;
                            case 4:

                                tvReportDetailsQestion4.setText(description);
                                break;
                            case 5:

                                tvReportDetailsQestion5.setText(description);

                                break;
                            case 6:
                                tvReportDetailsQestion6.setText(description);

                                break;
                            case 7:

                                tvReportDetailsQestion7.setText(description);
                                break;
                            case 8:

                                tvReportDetailsQestion8.setText(description);
                                break;
                            case 9:

                                tvReportDetailsQestion9.setText(description);
                                break;
                            case 10:
                                tvReportDetailsQestion10.setText(description);

                                break;
                            case 11:
                                tvReportDetailsQestion11.setText(description);

                                break;
                            case 12:

                                tvReportDetailsQestion12.setText(description);
                                break;
                            case 13:

                                tvReportDetailsQestion13.setText(description);
                                break;
                            case 14:
                                tvReportDetailsQestion14.setText(description);

                                break;
                            case 15:
                                tvReportDetailsQestion15.setText(description);

                                break;
                            case 16:

                                tvReportDetailsQestion16.setText(description);
                                break;
                            case 17:

                                tvReportDetailsQestion17.setText(description);
                                break;
                            case 18:
                                tvReportDetailsQestion18.setText(description);

                                break;
                            case 19:
                                tvReportDetailsQestion19.setText(description);

                                break;
                            case 20:

                                tvReportDetailsQestion20.setText(description);
                                break;
                        }

                    }


                    //Get Factorcounts

                    JSONObject Factorcounts = jsonObject.getJSONObject("Factorcounts");
                    Iterator<String> factorCountskeysIterator = Factorcounts.keys();
                    while (factorCountskeysIterator.hasNext()) {
                        String keyStr = factorCountskeysIterator.next();
                        // Each value is read as a string and then parsed, so both a JSON number
                        // and a numeric string work. A non-numeric value throws
                        // NumberFormatException, which the JSONException catch does not handle.
                        int factorCount = Integer.valueOf(Factorcounts.getString(keyStr));

                        factorCountsList.add(factorCount);
                        Log.d("factorCount", keyStr + "  " + factorCount);
                        // Denominator for this question's pie: all adult and child records. Worked
                        // example: 30 adults, 10 children and a factor count of 8 give a loss of 8
                        // out of 40, shown as 20.00 %, and a non-loss of 32, shown as 80.00 %.
                        int totalRecords=adultCountNo+childCountNo;
                        // Stays 0 when the color word is not red, purple, yellow or green. A color
                        // int of 0 is fully transparent, so the swatch and the loss slice then
                        // draw nothing visible.
                        int color=0;

                        // Key N pairs with question name fN, swatch vQNColor and pie pcQNChart.
                        // Keys outside 1 to 20 are logged and added to the list but drawn nowhere.
                        // If questionInfoColors has no entry for fN, get returns null and the
                        // equals call throws NullPointerException, which the catch does not
                        // handle.
                        switch(keyStr){
                            case "1":
                                // Maps the four color words to color resources. The other nineteen
                                // cases repeat this with their own key and views.
                                if (questionInfoColors.get("f1").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f1").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f1").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f1").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                // The swatch and the loss slice are given the same color, so they
                                // match on screen.
                                vQ1Color.setBackgroundColor(color);
                                Log.d("q1", String.valueOf(totalRecords) + " "+String.valueOf(factorCount) + " "+ String.valueOf(total - factorCount));
                                // The qN tag tells culturalAnalys which pair of percent labels to
                                // write.
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ1Chart, "q1", color);
                                break;
                            case "2":
                                if (questionInfoColors.get("f2").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f2").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f2").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f2").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ2Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ2Chart, "q2",color);
                                break;
                            case "3":
                                if (questionInfoColors.get("f3").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f3").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f3").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f3").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ3Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ3Chart, "q3",color);
                                break;
                            case "4":
                                if (questionInfoColors.get("f4").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f4").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f4").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f4").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ4Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ4Chart, "q4",color);
                                break;
                            case "5":
                                if (questionInfoColors.get("f5").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f5").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f5").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f5").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ5Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ5Chart, "q5",color);
                                break;
                            case "6":
                                if (questionInfoColors.get("f6").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f6").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f6").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f6").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ6Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ6Chart, "q6",color);
                                break;
                            case "7":
                                if (questionInfoColors.get("f7").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f7").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f7").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f7").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ7Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ7Chart, "q7",color);
                                break;
                            case "8":
                                if (questionInfoColors.get("f8").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f8").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f8").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f8").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ8Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ8Chart, "q8",color);
                                break;
                            case "9":
                                if (questionInfoColors.get("f9").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f9").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f9").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f9").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ9Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ9Chart, "q9",color);
                                break;
                            case "10":
                                if (questionInfoColors.get("f10").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f10").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f10").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f10").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ10Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ10Chart, "q10",color);
                                break;
                            case "11":
                                if (questionInfoColors.get("f11").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f11").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f11").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f11").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ11Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ11Chart, "q11",color);
                                break;
                            case "12":
                                if (questionInfoColors.get("f12").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f12").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f12").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f12").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ12Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ12Chart, "q12",color);
                                break;
                            case "13":
                                if (questionInfoColors.get("f13").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f13").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f13").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f13").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ13Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ13Chart, "q13",color);
                                break;
                            case "14":
                                if (questionInfoColors.get("f14").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f14").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f14").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f14").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ14Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ14Chart, "q14",color);
                                break;
                            case "15":
                                if (questionInfoColors.get("f15").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f15").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f15").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f15").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ15Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ15Chart, "q15",color);
                                break;
                            case "16":
                                if (questionInfoColors.get("f16").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f16").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f16").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f16").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ16Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ16Chart, "q16",color);
                                break;
                            case "17":
                                if (questionInfoColors.get("f17").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f17").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f17").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f17").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ17Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ17Chart, "q17",color);
                                break;
                            case "18":
                                if (questionInfoColors.get("f18").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f18").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f18").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f18").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ18Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ18Chart, "q18",color);
                                break;

                            case "19":
                                if (questionInfoColors.get("f19").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f19").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f19").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f19").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ19Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ19Chart, "q19",color);
                                break;
                            case "20":
                                if (questionInfoColors.get("f20").equals("red")) {
                                    color = getResources().getColor(R.color.colorRed);
                                } else if (questionInfoColors.get("f20").equals("purple")) {
                                    color = getResources().getColor(R.color.colorPerple);
                                } else if (questionInfoColors.get("f20").equals("yellow")) {
                                    color = getResources().getColor(R.color.colorYellow);
                                } else if (questionInfoColors.get("f20").equals("green")) {
                                    color = getResources().getColor(R.color.colorGreen1);
                                }
                                vQ20Color.setBackgroundColor(color);
                                culturalAnalys(totalRecords, factorCount, (totalRecords - factorCount), pcQ20Chart, "q20",color);
                                break;

                        }






                    }

                    ////Get Cummulative discfinals ratio  "Cummulativdfactor"
                    JSONObject data = jsonObject.getJSONObject("Cummulativdfactor");
                    // A null value is stored as 0. Keys are stored as given, and
                    // numerOfRecordRedAndYellowChart later reads Red1 to Red13 and Yellow1 to
                    // Yellow13 from this map.
                    Iterator<String> keysIterator = data.keys();

                    while (keysIterator.hasNext()) {
                        String keyStr = keysIterator.next();
                        String valueStr = data.getString(keyStr);
                        JSONObject factorData = new JSONObject(valueStr);
                        int value = 0;
                        if (!factorData.isNull("value")) {
                            value = factorData.getInt("value");
                        }
                        recordCount.put(keyStr, value);
                        Log.d("record", keyStr + "  " + value);
                    }

                    // All 26 keys must be present, either from this reply or from an earlier one
                    // still in the map. Otherwise unboxing a null inside that method throws
                    // NullPointerException.
                    numerOfRecordRedAndYellowChart(recordCount);

                    //Get Results COUNT

                    JSONObject results = jsonObject.getJSONObject("Results");
                    // All four counts are required. A missing color throws JSONException and stops
                    // the parse.
                    JSONObject resultsCount = results.getJSONObject("COUNT");
                    int resultPerple = resultsCount.getInt("PURPLE");
                    int resultRed = resultsCount.getInt("RED");
                    int resultGreen = resultsCount.getInt("GREEN");
                    int resultYellow = resultsCount.getInt("YELLOW");
                    // Unlike the cumulative pie, this total is the sum of the four colors; for
                    // example, 5, 10, 15 and 20 give 50.
                    int resultTotal = resultGreen + resultPerple + resultRed + resultYellow;

                    PieChartView chartRecords = (PieChartView) findViewById(R.id.chart_records);
                    // Runs after the Risk Distribution call, so it overwrites the four
                    // record-count labels, which end up showing these Results counts.
                    distributionRisk(resultTotal, resultGreen, resultYellow, resultRed, resultPerple, chartRecords, "Results");


                    //Get discfinal

                    Object discfinalData = jsonObject.get("discfinal");


                    // discfinal can arrive as an array, which is skipped and leaves
                    // tagDistributionList empty. It can also arrive as an object whose values each
                    // describe one named bar group. A missing discfinal key makes get throw
                    // JSONException.
                    if(!(discfinalData instanceof JSONArray)){
                        JSONObject discfinal = jsonObject.getJSONObject("discfinal");
                        Iterator<String> keysDiscfinalIterator = discfinal.keys();
                        while (keysDiscfinalIterator.hasNext()) {
                            String keyStr = keysDiscfinalIterator.next();
                            String valueStr = discfinal.getString(keyStr);
                            // Each value is parsed again like the question entries. Only its name
                            // is kept, not the JSON key, and bars follow the order in which keys()
                            // returns them.
                            JSONObject distiData = new JSONObject(valueStr);
                            String name = distiData.getString("name");
                            int redNo = distiData.getInt("red");
                            int yellowNo = distiData.getInt("yellow");
                            int greenNo = distiData.getInt("green");
                            DiscFinalModel discFinalModel = new DiscFinalModel();
                            discFinalModel.setGreen(greenNo);
                            discFinalModel.setRed(redNo);
                            discFinalModel.setYellow(yellowNo);
                            discFinalModel.setName(name);

                            tagDistributionList.add(discFinalModel);

                        }
                    }
                    // Called even when the list is empty, in which case the chart is drawn empty.
                    tagDistibutionDil(tagDistributionList);


                    // Reached only after every section has parsed. This is the only place the body
                    // is made visible.
                    loadingAVI.smoothToHide();
                    llInternetChecker.setVisibility(View.GONE);
                    svtBody.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    // Labels and charts drawn before the failing step keep their new values, even
                    // though the body stays hidden.
                    e.printStackTrace();
                    loadingAVI.smoothToHide();
                    llInternetChecker.setVisibility(View.VISIBLE);
                }

            }


            // Every error hides the indicator and the body first, so no partly loaded content is
            // left on screen.
            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d(TAG, "Volley requester " + requestType);
                Log.d(TAG, "Volley JSON postThat didn't work!");

                loadingAVI.smoothToHide();
                svtBody.setVisibility(View.GONE);

                // In Volley, NoConnectionError is a subclass of NetworkError, so it is caught here
                // before the NetworkError branch can see it. Both timeouts and lost connections
                // show the retry panel.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.d(TAG, "Error: NoConnectionError TimeoutError");
                    llInternetChecker.setVisibility(View.VISIBLE);

                } else if (error instanceof AuthFailureError) {
                    // An auth failure clears the stored login data and opens LoginActivity. The
                    // finish call closes this screen so the user cannot come back to it with the
                    // old session.
                    Log.d(TAG, "Error: AuthFailureError");
                    Toast.makeText(IncidentReportDetailsActivity.this, "Error Request,Login again please.", Toast.LENGTH_SHORT).show();
                    UserController.clearLoggedUserData();
                    Intent intent = new Intent(IncidentReportDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();

                } else if (error instanceof ServerError) {
                    // Server, network and parse errors also show the retry panel. Any other
                    // VolleyError type leaves the indicator and body hidden and the retry panel as
                    // it was.
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Log.d(TAG, "Error: ServerError");
                } else if (error instanceof NetworkError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Log.d(TAG, "Error: NetworkError");
                    //No Internet Connection, please Check your Connection.
                } else if (error instanceof ParseError) {
                    llInternetChecker.setVisibility(View.VISIBLE);
                    Log.d(TAG, "Error: ParseError");
                    //Parse Error (because of invalid json or xml)
                }
            }

        };

    }

    /**
     * Read fresh for each request, so a retry uses whatever token UserController holds at that
     * moment.
     */
    private String getUserToken() {
        return UserController.getUserToken();
    }

    /**
     * Builds the risk time series line chart: one line per risk color plus the total.
     */
    private void generateLineData(ArrayList<Object> riskFactorList) {
        // One point per time-series entry. An empty list gives five lines with no points.
        int numberOfPoints = riskFactorList.size();

        // One row per line index. The rows are sized by maxNumberOfLines, while the loop below
        // runs numberOfLines times.
        float[][] seriesValues = new float[maxNumberOfLines][numberOfPoints];
        // Looked up here and kept in the chartBottom field.
        chartBottom = (LineChartView) findViewById(R.id.chart_avarage_risk_factor);


        Axis axisX = new Axis();

        // Indexed by line number: 0 green, 1 yellow, 2 red, 3 purple and 4 gray for the total.
        int[] color = {getResources().getColor(R.color.colorGreen1),
                getResources().getColor(R.color.colorYellow),
                getResources().getColor(R.color.colorRed),
                getResources().getColor(R.color.colorPerple),
                getResources().getColor(R.color.colorGray)

        };
        List<AxisValue> axisValuesForX = new ArrayList<AxisValue>();
        List<Line> lines = new ArrayList<Line>();
        // The outer loop builds one line and the inner loop visits one date. Each line takes one
        // field from every model, chosen by i.
        for (int i = 0; i < numberOfLines; ++i) {

            List<PointValue> values = new ArrayList<PointValue>();


            for (int j = 0; j < numberOfPoints; ++j) {
                RisktimeseriesModel risktimeseriesModel = (RisktimeseriesModel) riskFactorList.get(j);


                // One label per point, at the point's x, taken on the first line's pass.
                if (i == 0) axisValuesForX.add(new AxisValue(j, risktimeseriesModel.getDate().toCharArray()));

                // Set again on every point. The axis ends up holding every date label collected
                // during the first line's pass.
                axisX.setValues(axisValuesForX);

                Log.d("Axis", String.valueOf(risktimeseriesModel.getDate().toCharArray()));

                if (i == 0) {
                    seriesValues[i][j] = risktimeseriesModel.getGreen();
                    values.add(new PointValue(j, seriesValues[i][j]));
                }


                if (i == 1) {

                    Log.d("yellowRisk", String.valueOf(risktimeseriesModel.getGreen()));

                    seriesValues[i][j] = risktimeseriesModel.getYellow();
                    values.add(new PointValue(j, seriesValues[i][j]));
                }

                if (i == 2) {
                    seriesValues[i][j] = risktimeseriesModel.getRed();
                    values.add(new PointValue(j, seriesValues[i][j]));
                }
                if (i == 3) {
                    seriesValues[i][j] = risktimeseriesModel.getPurple();
                    values.add(new PointValue(j, seriesValues[i][j]));
                }

                if (i == 4) {

                    float totalPict = 0;
                    int total = risktimeseriesModel.getTotal() + risktimeseriesModel.getPurple() + risktimeseriesModel.getRed() + risktimeseriesModel.getYellow() + risktimeseriesModel.getGreen();

                    totalPict = ((float) risktimeseriesModel.getTotal() / risktimeseriesModel.getTotal()) * 100;

                    Log.d("totalRisk", String.valueOf(totalPict + "  " + total));

                    // The total line plots the server's Total value unchanged.
                    seriesValues[i][j] = risktimeseriesModel.getTotal();
                    values.add(new PointValue(j, seriesValues[i][j]));
                }


            }


            // The style comes from the activity's fields: straight, unfilled lines with no point
            // markers and no labels.
            Line line = new Line(values);
            line.setColor(color[i]);
            line.setShape(shape);
            line.setCubic(isCubic);
            line.setFilled(isFilled);
            line.setHasLabels(hasLabels);
            line.setHasLabelsOnlyForSelected(hasLabelForSelected);
            line.setHasLines(hasLines);
            line.setHasPoints(hasPoints);

            // With the field at its default false, this branch is skipped and points take the line
            // color.
            if (pointsHaveDifferentColor) {
                line.setPointColor(ChartUtils.COLORS[(i + 1) % ChartUtils.COLORS.length]);
            }
            lines.add(line);
        }

        // Stored in the data field, replacing the chart data from the previous reply.
        data = new LineChartData(lines);

        // hasAxes is true, so both axes are attached. The y axis draws grid lines and works out
        // its own labels.
        if (hasAxes) {
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {

            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        data.setAxisXBottom(axisX);
        data.setBaseValue(Float.NEGATIVE_INFINITY);


        // Hands the data to the view found above, replacing what it showed before.
        chartBottom.setLineChartData(data);

    }

    /**
     * Builds a 13-column chart from recordCount, one column for each numbered pair of keys. Column
     * i, counted from 0, reads Red(i+1) and Yellow(i+1) but is labeled i. So the column labeled 0
     * shows Red1 and Yellow1.
     */
    private void numerOfRecordRedAndYellowChart(HashMap<String, Integer> records) {
        // Fixed at 13, so the reply must supply keys numbered 1 to 13. Higher-numbered keys are
        // never read.
        int numColumns = 13;
        // Column can have many stacked subcolumns, here  we have stack of yellow  and red records.
        ColumnChartView chartBottom = (ColumnChartView) findViewById(R.id.chart_recod_count);

        int yellow = 0, red = 0;
        int[] color = {
                getResources().getColor(R.color.colorYellow),
                getResources().getColor(R.color.colorRed)

        };


        int colomName = 1;


        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        for (int i = 0; i < numColumns; ++i) {

            // Map.get returns null for a missing key, and assigning that null to an int throws
            // NullPointerException.
            red = records.get("Red" + colomName);
            yellow = records.get("Yellow" + colomName);

            List<SubcolumnValue> values = new ArrayList<>();
            // Red is added before yellow, each with its own color.
            values.add(new SubcolumnValue(red, color[1]));
            values.add(new SubcolumnValue(yellow, color[0]));


            axisValues.add(new AxisValue(i).setLabel(String.valueOf(i)));

            // Value labels appear only on the selected column, which keeps 13 columns readable.
            columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
            colomName++;
        }

        ColumnChartData columnData = new ColumnChartData(columns);
        columnData.setAxisXBottom(new Axis(axisValues).setHasLines(true));
        // The y axis reserves room for two label characters.
        columnData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(2));

        chartBottom.setColumnChartData(columnData);

        // Set selection mode to keep selected column highlighted.
        chartBottom.setValueSelectionEnabled(true);

        // Zooming and panning work only along x, so the columns can be spread out while the y
        // scale stays fixed.
        chartBottom.setZoomType(ZoomType.HORIZONTAL);


    }


    /**
     * Draws a color pie and, depending on fromCome, fills the risk labels. Each percent is the
     * color count divided by total, times 100. Worked example: total 50 with green 20, yellow 15,
     * red 10 and purple 5 gives 40.00, 30.00, 20.00 and 10.00 %. A total of 0 leaves every percent
     * at 0 instead of dividing by zero. A fromCome other than the two strings handled here gives a
     * pie with no slices and changes no labels.
     */
    public void distributionRisk(int total, int green, int yellow, int red, int perple, PieChartView chart, String fromCome) {

        boolean hasLabels = false;
        boolean hasLabelsOutside = false;
        boolean hasLabelForSelected = false;
        int[] colorTxt = {
                getResources().getColor(R.color.colorGreen1),
                getResources().getColor(R.color.colorYellow),
                getResources().getColor(R.color.colorRed),
                getResources().getColor(R.color.colorPerple)
        };

        List<SliceValue> values = new ArrayList<SliceValue>();
        float redFinalPercent=0.0f;
        float greenFinalPercent=0.0f;
        float perpleFinalPercent=0.0f;
        float yellowFinalPercent=0.0f;

        if (total != 0) {
            yellowFinalPercent = ((float) yellow / total) * 100;
            Log.d("calculateY",String.valueOf(yellowFinalPercent));
            redFinalPercent =  ((float) red / total) * 100;
            greenFinalPercent = ((float) green / total) * 100;
            perpleFinalPercent = ((float) perple / total) * 100;
        }

        // This pie leaves out the green slice. Slices are drawn in proportion to one another, so
        // in the example above 30, 20 and 10 fill the pie as a half, a third and a sixth. The
        // green percent still appears in its label.
        if (fromCome.equals("Risk Distribution")) {

            //set percent of Risk distribution circles
            tvRiskGreenPercent.setText(String.format("%.2f",greenFinalPercent)+" %");
            // String.format without a Locale uses the device default, so some locales show a comma
            // as the decimal mark.
            tvRiskRedPercent.setText(String.format("%.2f",redFinalPercent)+" %");
            tvRiskYellowPercent.setText(String.format("%.2f",yellowFinalPercent)+" %");
            tvRiskPerplePercent.setText(String.format("%.2f",perpleFinalPercent)+" %");

            //set number of records
            tvRecordGreenPercent.setText(String.valueOf(green) + " Green Records");
            tvRecordRedPercent.setText(String.valueOf(red) + " Red Records");
            tvRecordYellowPercent.setText(String.valueOf(yellow) + " Yellow Records");
            tvRecordPerplePercent.setText(String.valueOf(perple) + " Purpels Records");

            SliceValue sliceValueYellow = new SliceValue(yellowFinalPercent, colorTxt[1]);
            SliceValue sliceValuePurple = new SliceValue(perpleFinalPercent, colorTxt[3]);
            SliceValue sliceValueRed = new SliceValue(redFinalPercent, colorTxt[2]);
            values.add(sliceValueYellow);
            values.add(sliceValueRed);
            values.add(sliceValuePurple);

        } else if (fromCome.equals("Results")) {



            // set number of records
            tvRecordGreenPercent.setText(String.valueOf(green) + " Green Records");
            // Rewrites the same record-count labels the risk branch set, but leaves the percent
            // labels alone.
            tvRecordRedPercent.setText(String.valueOf(red) + " Red Records");
            tvRecordYellowPercent.setText(String.valueOf(yellow) + " Yellow Records");
            tvRecordPerplePercent.setText(String.valueOf(perple) + " Purpels Records");

            // All four colors get a slice here, so green appears in this pie.
            SliceValue sliceValueGreen = new SliceValue(greenFinalPercent, colorTxt[0]);
            SliceValue sliceValueYellow = new SliceValue(yellowFinalPercent, colorTxt[1]);
            SliceValue sliceValuePurple = new SliceValue(perpleFinalPercent, colorTxt[3]);
            SliceValue sliceValueRed = new SliceValue(redFinalPercent, colorTxt[2]);


            values.add(sliceValueGreen);
            values.add(sliceValueYellow);
            values.add(sliceValueRed);
            values.add(sliceValuePurple);

        }

        // Labels, outside labels and selected-only labels are all turned off. The values come from
        // the local flags above, which shadow the activity fields of the same names.
        PieChartData data = new PieChartData(values);
        data.setHasLabels(hasLabels);

        // No spacing when a single slice fills the whole pie
        if((redFinalPercent == 100.0f)||(yellowFinalPercent == 100.0f)||(perpleFinalPercent == 100.0f)||(greenFinalPercent == 100.0f)){
            data.setSlicesSpacing(0);
        }else{
            data.setSlicesSpacing(1);
        }
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);

        if(greenFinalPercent == 100.0f||perpleFinalPercent == 100.0f||yellowFinalPercent == 100.0f||redFinalPercent == 100.0f){
            data.setHasCenterCircle(false);

        }else{
            data.setHasCenterCircle(false);
        }



        // Replaces whatever pie the chart showed before.
        chart.setPieChartData(data);


    }


    /**
     * Draws a two-slice pie: gray for non-loss and pieceColor for loss, each as a percent of
     * totalCount. Worked example: 40, 8 and 32 give 20.00 % loss and 80.00 % non-loss. With a
     * totalCount of 0 both percents stay at 0. fromcom chooses which pair of labels gets the text;
     * an unmatched tag still draws the pie but sets no labels.
     */
    public void culturalAnalys(int totalCount, int loss, int nonLoss, PieChartView chart, String fromcom, int pieceColor) {

        boolean hasLabels = false;
        boolean hasLabelsOutside = false;
        boolean hasLabelForSelected = false;
        // Index 0 is the fixed gray and index 1 is the caller's color.
        int[] colorTxt = {
                getResources().getColor(R.color.colorGray),
                pieceColor
        };

        List<SliceValue> values = new ArrayList<SliceValue>();
        float grayFinalPercent = 0.0f;
        float redFinalPercent = 0.0f;

        // Both shares use the same denominator. If loss plus nonLoss equals totalCount, the two
        // percents add up to 100.
        if (totalCount != 0) {
            grayFinalPercent = ((float) nonLoss / totalCount) * 100;
            redFinalPercent = ((float) loss / totalCount) * 100;
        }

        // LOSS labels carry word prefixes, while the other tags write numbers only, some with a
        // leading space.
        if (fromcom.equals("LOSS")) {
            tvLossPercent.setText("LOSS " + String.format("%.2f", redFinalPercent) + " %");
            tvNonlossGreenPercent.setText("NON LOSS " + String.format("%.2f", grayFinalPercent) + " %");
        } else if (fromcom.equals("EVENT")) {
            tvLossEventPercent.setText(String.format("%.2f", redFinalPercent) + " %");
            tvNonlossEventPercent.setText(String.format("%.2f", grayFinalPercent) + " %");
        } else if (fromcom.equals("HOME")) {
            tvLossHomePercent.setText(String.format("%.2f", redFinalPercent) + " %");
            tvNonlossHomeGreenPercent.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        } else if (fromcom.equals("PANIC")) {
            tvLossPanicPercent.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvNonlossPanicGreenPercent.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q1")) {
            // Each qN branch writes the loss percent, then the non-loss percent, into that
            // question's label pair. The remaining branches differ only in N.
            tvReportDetailsQestion1Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion1NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q2")) {
            tvReportDetailsQestion2Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion2NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q3")) {
            tvReportDetailsQestion3Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion3NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");

        }
        else if (fromcom.equals("q4")) {
            tvReportDetailsQestion4Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion4NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q5")) {
            tvReportDetailsQestion5Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion5NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q6")) {
            tvReportDetailsQestion6Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion6NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q7")) {
            tvReportDetailsQestion7Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion7NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q8")) {
            tvReportDetailsQestion8Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion8NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q9")) {
            tvReportDetailsQestion9Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion9NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q10")) {
            tvReportDetailsQestion10Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion10NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q11")) {
            tvReportDetailsQestion11Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion11NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q12")) {
            tvReportDetailsQestion12Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion12NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q13")) {
            tvReportDetailsQestion13Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion13NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q14")) {
            tvReportDetailsQestion14Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion14NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q15")) {
            tvReportDetailsQestion15Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion15NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q16")) {
            tvReportDetailsQestion16Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion16NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q17")) {
            tvReportDetailsQestion17Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion17NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q18")) {
            tvReportDetailsQestion18Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion18NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q19")) {
            tvReportDetailsQestion19Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion19NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        else if (fromcom.equals("q20")) {
            tvReportDetailsQestion20Loss.setText(" " + String.format("%.2f", redFinalPercent) + " %");
            tvReportDetailsQestion20NonLoss.setText(" " + String.format("%.2f", grayFinalPercent) + " %");
        }
        // Gray is added first, so it is the first slice in the pie.
        SliceValue sliceValueGray = new SliceValue(grayFinalPercent, colorTxt[0]);
        SliceValue sliceValueRed = new SliceValue(redFinalPercent, colorTxt[1]);
        values.add(sliceValueGray);
        values.add(sliceValueRed);

        PieChartData data = new PieChartData(values);
        data.setHasLabels(hasLabels);

        // No spacing when a single slice fills the whole pie
        if ((grayFinalPercent == 100.0f) || (redFinalPercent == 100.0f)) {
            data.setSlicesSpacing(0);
        } else {
            data.setSlicesSpacing(1);
        }
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        // No center circle is drawn, so the pie is solid.
        data.setHasCenterCircle(false);


        chart.setPieChartData(data);


    }

    private void tagDistribution(ArrayList<Object> records) {
        int numColumns = records.size();
        // Column can have many stacked subcolumns, here  we have stack of red, yellow and green records.
        ColumnChartView chartBottom = (ColumnChartView) findViewById(R.id.chart_tag_distribution);

        int red = 0, yellow = 0, green = 0;
        int[] color = {
                getResources().getColor(R.color.colorRed),
                getResources().getColor(R.color.colorYellow),
                getResources().getColor(R.color.colorGreen1)

        };


        int colomName = 1;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {

            DiscFinalModel distribution = (DiscFinalModel) records.get(i);
            red = distribution.getRed();
            yellow = distribution.getYellow();
            green = distribution.getGreen();

            values = new ArrayList<>();
            values.add(new SubcolumnValue(red, color[0]));
            values.add(new SubcolumnValue(yellow, color[1]));
            values.add(new SubcolumnValue(green, color[2]));


            axisValues.add(new AxisValue(i).setLabel(String.valueOf(distribution.getName())));
            columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
            colomName++;
        }

        ColumnChartData columnData = new ColumnChartData(columns);
        columnData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(2));
        columnData.setAxisXBottom(new Axis(axisValues).setHasLines(true));
        chartBottom.setColumnChartData(columnData);

        // Set selection mode to keep selected column highlighted.
        chartBottom.setValueSelectionEnabled(true);

        chartBottom.setZoomType(ZoomType.HORIZONTAL);


    }


    /**
     * Fills the horizontal bar chart with one red, one yellow and one green data set. Position i's
     * bars sit side by side at x = i - 0.3, i and i + 0.3. A zero count adds no entry, so a data
     * set can be empty, and an empty list gives an empty chart. values[i] holds the name for
     * position i, and the axis formatter reads it from there.
     */
    public void tagDistibutionDil(ArrayList<Object> list) {

        // Sized to the list so that every position i has a name for the formatter, even when all
        // its counts are zero.
        String[] values = new String[list.size()];

        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        ArrayList<BarEntry> valueSet2 = new ArrayList<>();
        ArrayList<BarEntry> valueSet3 = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            DiscFinalModel discFinalModel = (DiscFinalModel) list.get(i);
            values[i] = discFinalModel.getName();
            // Each color has its own fixed offset. A missing red bar therefore leaves a gap at i -
            // 0.3 instead of shifting yellow and green.
            if (discFinalModel.getRed() > 0) {
                BarEntry v1eRed = new BarEntry(i - 0.3f, discFinalModel.getRed());
                valueSet1.add(v1eRed);
                Log.d("sssssss", ">>> red");
            }

            if (discFinalModel.getYellow() > 0) {
                BarEntry v1eYellow = new BarEntry(i, discFinalModel.getYellow());
                valueSet2.add(v1eYellow);
                Log.d("sssssss", ">>> yellow");
            }
            if (discFinalModel.getGreen() > 0) {
                BarEntry v1eGreen = new BarEntry(i + 0.3f, discFinalModel.getGreen());
                valueSet3.add(v1eGreen);
                Log.d("sssssss", ">>> green");
            }
        }


        int[] color = {
                getResources().getColor(R.color.colorRed),
                getResources().getColor(R.color.colorYellow),
                getResources().getColor(R.color.colorGreen1)
        };

        // The labels Red, Yellow and Green name the sets. The legend is turned off below, so these
        // labels are not shown.
        BarDataSet set1, set2, set3;
        set1 = new BarDataSet(valueSet1, "Red");
        set2 = new BarDataSet(valueSet2, "Yellow");
        set3 = new BarDataSet(valueSet3, "Green");
        // One color per set, so every bar in a set shares it.
        set1.setColors(new int[]{color[0]});
        set2.setColors(new int[]{color[1]});
        set3.setColors(new int[]{color[2]});

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);

        BarData data = new BarData(dataSets);
        // Three bars 0.3 wide fill 0.9 of a position, which leaves a 0.1 gap between positions.
        data.setBarWidth(0.3f);

        // Only the labels of the left axis are hidden. The axis itself and the right axis keep
        // their defaults.
        YAxis left = mChart.getAxisLeft();
        left.setDrawLabels(false); // no axis labels
        final XAxis xAxis = mChart.getXAxis();

        // A new formatter is made for each reply and holds that reply's names.
        xAxis.setValueFormatter(new MyXAxisValueFormatter(values));
        Log.d("llllllll", String.valueOf(values.length));

        // Setting new data replaces the bars from the previous reply.
        mChart.setData(data);

        // An empty description stops the chart from drawing its default description text.
        Description description = new Description();
        description.setText("");
        mChart.setDescription(description);

        // The legend is hidden, so the colors are not explained on the chart itself.
        mChart.getLegend().setEnabled(false);


        // The bars animate in along y over 1000 ms.
        mChart.animateY(1000);
        mChart.invalidate();
    }

    /**
     * Turns an axis position into a name from the array given at construction. The cast to int
     * truncates toward zero, so 2.0 and 2.7 both read index 2. The index must lie within the
     * array, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            return mValues[(int) value];
        }
    }

    private ArrayList<BarEntry> getDataSet() {
        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        BarEntry v1e2 = new BarEntry(1, 4);
        valueSet1.add(v1e2);
        BarEntry v1e3 = new BarEntry(2, 20);
        valueSet1.add(v1e3);
        BarEntry v1e4 = new BarEntry(3, 7);
        valueSet1.add(v1e4);
        BarEntry v1e5 = new BarEntry(4, 10421);
        valueSet1.add(v1e5);
        BarEntry v1e6 = new BarEntry(5, 27934);
        valueSet1.add(v1e6);

        return valueSet1;
    }


    /**
     * Returns true at once below API 23, where storage permission is granted at install time. On
     * API 23 and above it returns true when the permission is already granted. Otherwise it starts
     * a request with the same request code and returns false, and the answer arrives later, not in
     * this return value.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_ID_MULTIPLE_PERMISSIONS);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    /**
     * Unregisters the DownLoadPdf receiver if one is set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch then drops the reference so it is not used again.
        try {
            if (downLoad.onComplete != null) {
                unregisterReceiver(downLoad.onComplete);
            }
        } catch (IllegalArgumentException e) {
            downLoad.onComplete = null;
        }
    }
}
