/*
 * RecyclerView adapter that shows one batch-entry row per element of itemsList, each with two name
 * fields, a gender radio group, a birth-date picker and a triage button. Row data lives in the
 * static list Constants.batchEntryModels, which the constructor resets to one empty model per row,
 * so a newly built adapter discards the entries of an earlier one. The text watchers, the date
 * picker and the triage dialog each replace a row's model with a new one. That model is built from
 * the row's widgets plus the stored date of birth and triage value. The triage dialog lists
 * questions through a nested adapter and records "yes" only when the database holds selected
 * questions for the row, or records "no" after deleting them.
 */
package com.belteren.responder.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belteren.responder.R;
import com.belteren.responder.models.BatchEntryModel;
import com.belteren.responder.models.QuestionMenuItem;
import com.belteren.responder.others.Constants;
import com.belteren.responder.utils.DatabaseHandler;
import com.belteren.responder.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BatchEntrySeconedRecyAdapter extends RecyclerView.Adapter<BatchEntrySeconedRecyAdapter.ViewHolder> {

    /**
     * Only its length is used, as the row count.
     */
    private int[] itemsList;
    Typeface t1;
    /**
     * Used to check and delete the triage questions stored for a row.
     */
    DatabaseHandler db;
    /*////////////
    * Dialog Data
    * */

    QuestionMenuItem[] questionMenuItemList;
    /**
     * The triage dialog shown most recently; the Yes and No handlers dismiss it through this
     * field.
     */
    AlertDialog dialog;
    /**
     * cameFrom is part of the database key together with mainRownID and the row index.
     * dateSelected is shared by all rows and holds the last date picked or restored.
     */
    String cameFrom,dateSelected="";
    Context context;
    /**
     * Passed to the database calls and to each nested question adapter.
     */
    int mainRownID;
    /**
     * The question list handed to every triage dialog's adapter.
     */
    List<Object> questionList;

    public BatchEntrySeconedRecyAdapter(int[] itemsList, int mainRownID,String cameFrom,List<Object> boundList, Context context) {
        this.itemsList = itemsList;
        this.mainRownID=mainRownID;
        this.cameFrom=cameFrom;
        this.context = context;
        questionList=boundList;
        db=new DatabaseHandler(context);
        // Replaces the shared list, so rows are indexed from 0 to itemsList.length - 1.
        Constants.batchEntryModels=new ArrayList<>();
        for(int i=0;i<itemsList.length;i++){
            BatchEntryModel batchEntryModel=new BatchEntryModel();
            // Empty strings, not null, so later equals calls on the triage value and copies of the
            // date of birth never meet null.
            batchEntryModel.setFname("");
            batchEntryModel.setLname("");
            batchEntryModel.setDob("");
            batchEntryModel.setGender("");
            batchEntryModel.setTriageIndicatorBtn("");
            batchEntryModel.setPostion(i);
            Constants.batchEntryModels.add(batchEntryModel);
        }
    }


    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    public void remove(String item) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_batch_entry, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Every keystroke builds a new model for the row from the current widgets instead
                // of editing the stored one. The triage answer carries over as "yes" or "no", and
                // any other value becomes "". A reused row view keeps the watchers of the rows it
                // showed before, so the row is the holder's current position.
                int position = holder.getAdapterPosition();
                BatchEntryModel batchEntryModel=new BatchEntryModel();
                batchEntryModel.setFname(charSequence.toString());
                batchEntryModel.setLname(holder.etUsername.getText().toString());
                // The date of birth is set only by the date picker, so it is copied from the
                // stored model and not read from the row.
                batchEntryModel.setDob(Constants.batchEntryModels.get(position).getDob());
                batchEntryModel.setGender(checkedGender(holder));
                batchEntryModel.setPostion(position);
                if (Constants.batchEntryModels.get(position).getTriageIndicatorBtn()
                        .equals("yes")) {
                    batchEntryModel.setTriageIndicatorBtn("yes");
                } else if (Constants.batchEntryModels.get(position).getTriageIndicatorBtn()
                        .equals("no")) {
                    batchEntryModel.setTriageIndicatorBtn("no");
                } else {

                    batchEntryModel.setTriageIndicatorBtn("");
                }
                Constants.batchEntryModels.set(position,batchEntryModel);
                // Logs both names of every row after each keystroke.
                for(int j=0; j<Constants.batchEntryModels.size();j++) {
                    Log.d("Addeditem"," fname "+Constants.batchEntryModels.get(j).getFname()+ " lname "+Constants.batchEntryModels.get(j).getLname());
            }
                }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        holder.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Same rebuild as the first-name watcher, but both names are read from the
                // widgets.
                int position = holder.getAdapterPosition();
                BatchEntryModel batchEntryModel=new BatchEntryModel();
                batchEntryModel.setFname(holder.etName.getText().toString());
                batchEntryModel.setLname(holder.etUsername.getText().toString());
                batchEntryModel.setDob(Constants.batchEntryModels.get(position).getDob());
                batchEntryModel.setGender(checkedGender(holder));
                batchEntryModel.setPostion(position);
                if (Constants.batchEntryModels.get(position).getTriageIndicatorBtn()
                        .equals("yes")) {
                    batchEntryModel.setTriageIndicatorBtn("yes");
                } else if (Constants.batchEntryModels.get(position).getTriageIndicatorBtn()
                        .equals("no")) {
                    batchEntryModel.setTriageIndicatorBtn("no");
                } else {

                    batchEntryModel.setTriageIndicatorBtn("");
                }
                Constants.batchEntryModels.set(position,batchEntryModel);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The three click handlers use the position captured at bind time, not the holder's
        // current position.
        holder.ivCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker(holder, holder.tvBatchEntryDate,position);
            }
        });

        holder.btnTriageIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quetionDialog(position, holder);
            }
        });
        holder.tvBatchEntryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker(holder, holder.tvBatchEntryDate,position);
            }
        });
    }


    /** The gender the row's radio group shows now: "Male", "Female" or "". */
    private String checkedGender(ViewHolder holder) {
        // getCheckedRadioButtonId gives -1 when no button is checked, which matches neither id and
        // yields "".
        int genderId = holder.rgBatchEntry.getCheckedRadioButtonId();
        return genderId == R.id.rb_batch_entry_male ? "Male" : genderId == R.id.rb_batch_entry_female ? "Female" : "";
    }

    @Override
    public int getItemCount() {
        // One row per element, whatever the elements' values are.
        return itemsList.length;
    }

    /**
     * Finds the row's widgets once, when the row view is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public EditText etName, etUsername;
        public ImageView ivCalender;
        public TextView tvBatchEntryDate;
        public RadioGroup rgBatchEntry;
        public RadioButton rbBatchEntryFemale, rbBatchEntryMale;
        public Button btnTriageIndicator;


        public ViewHolder(View v) {
            super(v);
              etName=(EditText) v.findViewById(R.id.et_batch_entry_name);
              etUsername=(EditText) v.findViewById(R.id.et_batch_entry_username);
              ivCalender=(ImageView) v.findViewById(R.id.iv_batch_entry_calender);
              tvBatchEntryDate=(TextView) v.findViewById(R.id.tv_batch_entry_date);
              rgBatchEntry=(RadioGroup) v.findViewById(R.id.rg_batch_entry);
              rbBatchEntryFemale=(RadioButton) v.findViewById(R.id.rb_batch_entry_female);
              rbBatchEntryMale=(RadioButton) v.findViewById(R.id.rb_batch_entry_male);
              btnTriageIndicator=(Button) v.findViewById(R.id.btn_triage_indicators);

        }
    }


    /**
     * Opens a picker that starts at today's date and writes the chosen date into textView and into
     * the row's model.
     */
    public void datePicker(final ViewHolder holder,final TextView textView, final int position) {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        // Calendar months run from 0 to 11, the same range DatePickerDialog expects.
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar tmp=Calendar.getInstance();
                        // Only the date fields are set on tmp, and the time of day stays the
                        // current one.
                        tmp.set(year,monthOfYear,dayOfMonth);
                        if(Utils.isValidDateOfBirth(tmp)){
                            // The month is shifted to 1-based with no zero padding, so 5 March
                            // 1990 arrives as monthOfYear 2 and becomes "5-3-1990".
                            dateSelected=dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
                            textView.setText(dateSelected);

                        }else{
                            // On a rejected date, the row keeps its earlier date, which is still
                            // written to the model below.
                            dateSelected=Constants.batchEntryModels.get(position).getDob();
                            Toast.makeText(context,"Enter Valid BirthDate.",Toast.LENGTH_SHORT).show();
                        }
                        // The model is rebuilt whether or not the date was accepted, so name and
                        // gender edits made since the last keystroke are also saved.
                        BatchEntryModel batchEntryModel=new BatchEntryModel();
                        batchEntryModel.setFname(holder.etName.getText().toString());
                        batchEntryModel.setLname(holder.etUsername.getText().toString());
                        batchEntryModel.setDob(dateSelected);
                        batchEntryModel.setGender(checkedGender(holder));
                        if (Constants.batchEntryModels.get(position).getTriageIndicatorBtn()
                                .equals("yes")) {
                            batchEntryModel.setTriageIndicatorBtn("yes");
                        } else if (Constants.batchEntryModels.get(position).getTriageIndicatorBtn()
                                .equals("no")) {
                            batchEntryModel.setTriageIndicatorBtn("no");
                        } else {

                            batchEntryModel.setTriageIndicatorBtn("");
                        }
                        batchEntryModel.setPostion(position);
                        Constants.batchEntryModels.set(position,batchEntryModel);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }


    /**
     * Builds and shows the triage dialog for row pos; context must be an Activity, or the cast
     * below throws ClassCastException.
     */
    public void quetionDialog(final int pos,final ViewHolder holder){
        final Activity activity=(Activity) context;
        // now build an AlertDialog
        AlertDialog.Builder mBuilder=new AlertDialog.Builder(context);
        // first inflate the layout
        View mView=activity.getLayoutInflater().inflate(R.layout.dialog_triage_indicator,null);
        Button btnInputTriageYes=(Button) mView.findViewById(R.id.btn_batch_entry_triage_indicator_yes);
        Button btnInputTriageNo=(Button) mView.findViewById(R.id.btn_batch_entry_triage_indicator_no);
        RecyclerView mRecyleView=(RecyclerView) mView.findViewById(R.id.rv_batch_entry_triage_indicator_main);


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyleView.setLayoutManager(mLayoutManager);
        // A new question adapter is built for each dialog, for the same main row and row index.
        RecyclerView.Adapter mAdapter = new BatchEntryTriageIndicatorRecyAdapter(questionList,mainRownID,pos,"BatchEntry",context);
        mRecyleView.setAdapter(mAdapter);
        mRecyleView.setHasFixedSize(true);



        btnInputTriageYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes is accepted only if the database holds at least one selected question for
                // this main row, cameFrom and row. Otherwise the dialog stays open and a toast is
                // shown.
                if(db.getAllSelectedQuestionBatchEntry(mainRownID,cameFrom,pos).size()>0){

                    BatchEntryModel batchEntryModel=new BatchEntryModel();
                    batchEntryModel.setFname(holder.etName.getText().toString());
                    batchEntryModel.setLname(holder.etUsername.getText().toString());
                    batchEntryModel.setDob(Constants.batchEntryModels.get(pos).getDob());
                    batchEntryModel.setGender(checkedGender(holder));
                    batchEntryModel.setTriageIndicatorBtn("yes");
                    batchEntryModel.setPostion(pos);

                    Constants.batchEntryModels.set(pos,batchEntryModel);

                dialog.dismiss();
                }else{
                    Toast.makeText(activity, "You must check at least one question.", Toast.LENGTH_SHORT).show();
                }
                // Runs whether or not Yes was accepted.
                for(int i=0; i<Constants.batchEntryModels.size();i++) {
                    Log.d("Addeditem"," fname "+Constants.batchEntryModels.get(i).getFname()+ " lname "+Constants.batchEntryModels.get(i).getLname());
                }
            }
        });

        btnInputTriageNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No clears the row's stored question selections before marking it "no".
                db.deleteAllQuestionsInputTriage(mainRownID,cameFrom, pos);
                BatchEntryModel batchEntryModel=new BatchEntryModel();
                batchEntryModel.setFname(holder.etName.getText().toString());
                batchEntryModel.setLname(holder.etUsername.getText().toString());
                batchEntryModel.setDob(Constants.batchEntryModels.get(pos).getDob());
                batchEntryModel.setGender(checkedGender(holder));
                batchEntryModel.setTriageIndicatorBtn("no");
                batchEntryModel.setPostion(pos);

                Constants.batchEntryModels.set(pos,batchEntryModel);
                dialog.dismiss();
            }
        });
        mBuilder.setView(mView);
        // The field is assigned before show, and the button handlers read it only when clicked,
        // which is always after this point.
        dialog=mBuilder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        // Back and outside taps do not close the dialog, so only No, or Yes with a selection, can
        // close it.
        dialog.setCancelable(false);

        dialog.show();

    }
}
