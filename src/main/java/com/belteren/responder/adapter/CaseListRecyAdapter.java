/*
 * Shows a paged list of cases in a RecyclerView: each non-null list element becomes a row with
 * name, gender, site, birth date, a PDF button and twenty flag icons, and each null element
 * becomes a spinning loading row. The constructor hooks a scroll listener that asks the registered
 * OnLoadMoreListener for more data once the user nears the end, then blocks further requests until
 * setLoaded is called. Tapping a row's PDF button builds a report URL from the host and first path
 * segment of UserController.getUrl(), asks for confirmation, and hands the URL to DownLoadPdf.
 */
package com.belteren.responder.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belteren.responder.R;
import com.belteren.responder.activities.OnLoadMoreListener;
import com.belteren.responder.api.DownLoadPdf;
import com.belteren.responder.models.CaseList;
import com.belteren.responder.utils.UserController;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CaseListRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so changes the caller makes to this list show up once it notifies the
     * adapter; a null entry marks where the loading row goes.
     */
    private List<CaseList> caseLists;
    private Activity activity;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a load-more request fires until setLoaded clears it; while true,
     * scrolling near the end requests nothing more.
     */
    private boolean isLoading;
    private int lastVisibleItem, totalItemCount;
    /**
     * How close to the end, in rows, the last visible row may come before more data is requested.
     */
    private int visibleThreshold = 5;

    public CaseListRecyAdapter(RecyclerView recyclerView, List<CaseList> caseLists, Activity activity) {
        this.caseLists = caseLists;
        this.activity = activity;

        // The RecyclerView must already have a LinearLayoutManager when the adapter is built, or
        // this cast fails; the manager is captured once here, so a later swap is not seen by the
        // scroll listener.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position is within visibleThreshold of the end: with
                // 20 items and threshold 5, last visible position 15 gives 20 <= 20 and loads,
                // while position 14 gives 20 <= 19 and does not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    isLoading = true;
                }
            }
        });
    }

    /**
     * May be set after construction; a near-end scroll before then still sets isLoading, so no
     * request is made until setLoaded is called.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is how a loading row is requested; any non-null entry is a case row.
        return caseLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Only the two view types returned by getItemViewType arrive here, each inflated into its
     * matching holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_row_case_list, parent, false);
            holder = new UserViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            holder = new LoadingViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder class rather than the view type; the two stay in step because
        // onCreateViewHolder pairs each type with exactly one holder class.
        if (holder instanceof UserViewHolder) {
            final CaseList caseList = caseLists.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // The text fields are set again on every bind, so a recycled row overwrites whatever
            // the previous case showed.
            userViewHolder.tvGender.setText(caseList.getGender());
            userViewHolder.tvName.setText(caseList.getFname());
            userViewHolder.tvLocation.setText(caseList.getSite());
            userViewHolder.tvDOB.setText(caseList.getDob());
            // A new click listener is set on every bind, replacing the one from the row's previous
            // case, so a recycled row downloads the report of the case it now shows.
            userViewHolder.ibtnPdfDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String[] urlSplite = urlSplite();
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme("https")
                            .authority(urlSplite[0])
                            .appendPath(urlSplite[1])
                            .appendPath("dpfgen")
                            .appendQueryParameter("rec", String.valueOf(caseList.getId()))
                            .appendQueryParameter("type", "single");
                    // Final so the YES handler of the dialog can capture it.
                    final String mUrl = builder.build().toString();
                    Log.d("PDF", mUrl);

                    // Nothing is downloaded until the user confirms; NO only closes the dialog.
                    AlertDialog.Builder builderPdf = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builderPdf.setMessage("Do you want to Download (" + caseList.getFname() + ") case Report PDF?");
                    builderPdf.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // A fresh DownLoadPdf is made per confirmation; the third argument is
                            // the same fixed label for every case's request.
                            DownLoadPdf downLoadPdf = new DownLoadPdf();
                            downLoadPdf.downloadPDF(activity, mUrl, "CASELIST-PDF-Report");
                            dialog.dismiss();
                        }
                    });

                    builderPdf.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = builderPdf.create();
                    alert.show();
                }
            });
            // Each getQn() must be non-null because equals is called on it. Only the exact string
            // "1" shows the strong mark; any other value loads the pale one, so a recycled row
            // keeps no mark of the case it showed before. Q1 to Q13 use "red_mark".
            if (caseList.getQ1().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ1);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ1);
            }
            if (caseList.getQ2().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ2);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ2);
            }
            if (caseList.getQ3().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ3);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ3);
            }
            if (caseList.getQ4().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ4);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ4);
            }
            if (caseList.getQ5().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ5);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ5);
            }
            if (caseList.getQ6().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ6);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ6);
            }
            if (caseList.getQ7().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ7);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ7);
            }
            if (caseList.getQ8().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ8);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ8);
            }
            if (caseList.getQ9().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ9);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ9);
            }
            if (caseList.getQ10().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ10);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ10);
            }
            if (caseList.getQ11().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ11);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ11);
            }
            if (caseList.getQ12().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ12);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ12);
            }
            if (caseList.getQ13().equals("1")) {
                Picasso.with(activity).load(R.drawable.red_mark).into(userViewHolder.ivQ13);
            } else {
                Picasso.with(activity).load(R.drawable.red).into(userViewHolder.ivQ13);
            }


            // Q14 to Q19 use the yellow pair under the same rule: exactly "1" loads the marked
            // icon, any other value the plain one.
            if (caseList.getQ14().equals("1")) {
                Picasso.with(activity).load(R.drawable.yellow_mark).into(userViewHolder.ivQ14);
            } else {
                Picasso.with(activity).load(R.drawable.yellow).into(userViewHolder.ivQ14);
            }
            if (caseList.getQ15().equals("1")) {
                Picasso.with(activity).load(R.drawable.yellow_mark).into(userViewHolder.ivQ15);
            } else {
                Picasso.with(activity).load(R.drawable.yellow).into(userViewHolder.ivQ15);
            }
            if (caseList.getQ16().equals("1")) {
                Picasso.with(activity).load(R.drawable.yellow_mark).into(userViewHolder.ivQ16);
            } else {
                Picasso.with(activity).load(R.drawable.yellow).into(userViewHolder.ivQ16);
            }
            if (caseList.getQ17().equals("1")) {
                Picasso.with(activity).load(R.drawable.yellow_mark).into(userViewHolder.ivQ17);
            } else {
                Picasso.with(activity).load(R.drawable.yellow).into(userViewHolder.ivQ17);
            }
            if (caseList.getQ18().equals("1")) {
                Picasso.with(activity).load(R.drawable.yellow_mark).into(userViewHolder.ivQ18);
            } else {
                Picasso.with(activity).load(R.drawable.yellow).into(userViewHolder.ivQ18);
            }
            if (caseList.getQ19().equals("1")) {
                Picasso.with(activity).load(R.drawable.yellow_mark).into(userViewHolder.ivQ19);
            } else {
                Picasso.with(activity).load(R.drawable.yellow).into(userViewHolder.ivQ19);
            }


            // Q20 alone uses the green pair, under the same rule.
            if (caseList.getQ20().equals("1")) {
                Picasso.with(activity).load(R.drawable.green_mark).into(userViewHolder.ivQ20);
            } else {
                Picasso.with(activity).load(R.drawable.green).into(userViewHolder.ivQ20);
            }


        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Loading rows carry no data, so binding only makes the progress bar indeterminate.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public String[] urlSplite() {

        String[] returnArray = new String[2];
        String urli = UserController.getUrl();
        String[] urlSplite = urli.split("//");
        Log.d("locat1", urlSplite[0]);
        Log.d("locat1", urlSplite[1]);
        String[] authrity = urlSplite[1].split("/");
        Log.d("locat1", "----------------------");
        Log.d("locat1", authrity[0]);
        Log.d("locat1", authrity[1]);
        Log.d("locat1", "----------------------");
        returnArray[0] = authrity[0];
        returnArray[1] = authrity[1];
        return returnArray;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return caseLists == null ? 0 : caseLists.size();
    }

    /**
     * The caller must call this once the requested page has been handled, or the scroll listener
     * never requests another page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text, images
     * and the click listener. The download control is a plain ImageView used as a button.
     */
    private class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvLocation, tvGender, tvDOB;
        public ImageView ibtnPdfDownload, ivQ1, ivQ2, ivQ3, ivQ4, ivQ5, ivQ6, ivQ7, ivQ8,
                ivQ9, ivQ10, ivQ11, ivQ12, ivQ13, ivQ14, ivQ15, ivQ16, ivQ17, ivQ18, ivQ19, ivQ20;

        public UserViewHolder(View view) {
            super(view);

            tvName = (TextView) view.findViewById(R.id.tv_case_list_row_name);
            tvLocation = (TextView) view.findViewById(R.id.tv_case_list_row_location);
            tvGender = (TextView) view.findViewById(R.id.tv_case_list_row_gender);
            tvDOB = (TextView) view.findViewById(R.id.tv_case_list_row_dob);
            ibtnPdfDownload = (ImageView) view.findViewById(R.id.ivb_case_list_second_activity_download_pdf);
            ivQ1 = (ImageView) view.findViewById(R.id.iv_case_list_row_q1);
            ivQ2 = (ImageView) view.findViewById(R.id.iv_case_list_row_q2);
            ivQ3 = (ImageView) view.findViewById(R.id.iv_case_list_row_q3);
            ivQ4 = (ImageView) view.findViewById(R.id.iv_case_list_row_q4);
            ivQ5 = (ImageView) view.findViewById(R.id.iv_case_list_row_q5);
            ivQ6 = (ImageView) view.findViewById(R.id.iv_case_list_row_q6);
            ivQ7 = (ImageView) view.findViewById(R.id.iv_case_list_row_q7);
            ivQ8 = (ImageView) view.findViewById(R.id.iv_case_list_row_q8);
            ivQ9 = (ImageView) view.findViewById(R.id.iv_case_list_row_q9);
            ivQ10 = (ImageView) view.findViewById(R.id.iv_case_list_row_q10);
            ivQ11 = (ImageView) view.findViewById(R.id.iv_case_list_row_q11);
            ivQ12 = (ImageView) view.findViewById(R.id.iv_case_list_row_q12);
            ivQ13 = (ImageView) view.findViewById(R.id.iv_case_list_row_q13);
            ivQ14 = (ImageView) view.findViewById(R.id.iv_case_list_row_q14);
            ivQ15 = (ImageView) view.findViewById(R.id.iv_case_list_row_q15);
            ivQ16 = (ImageView) view.findViewById(R.id.iv_case_list_row_q16);
            ivQ17 = (ImageView) view.findViewById(R.id.iv_case_list_row_q17);
            ivQ18 = (ImageView) view.findViewById(R.id.iv_case_list_row_q18);
            ivQ19 = (ImageView) view.findViewById(R.id.iv_case_list_row_q19);
            ivQ20 = (ImageView) view.findViewById(R.id.iv_case_list_row_q20);
        }
    }

    /**
     * Holder for the rows made from null entries; it keeps only the progress bar.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
