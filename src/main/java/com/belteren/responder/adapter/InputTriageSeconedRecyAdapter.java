/*
 * Shows a list of triage questions as colored rows and stores which ones the user ticks in the
 * database, keyed by mainRowId and cameFrom. A row's position sets its group: 0 to 9 are red, 10
 * to 19 are yellow and 20 is a green option. onBindViewHolder reads the selected positions back
 * from DatabaseHandler and picks a plain or marked icon for each row. A tap on a red or yellow row
 * adds or deletes that position in the database and clears the green flag. A tap on row 20 sets
 * the flag, first asking through dialog to delete all stored selections when any exist. Each
 * change ends with notifyDataSetChanged, so every row is rebound from fresh database data.
 */
package com.belteren.responder.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belteren.responder.R;
import com.belteren.responder.models.InputTriageQuestionModel;
import com.belteren.responder.models.QuestionMenuItem;
import com.belteren.responder.utils.DatabaseHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InputTriageSeconedRecyAdapter extends RecyclerView.Adapter<InputTriageSeconedRecyAdapter.ViewHolder> {
    QuestionMenuItem[] questionMenuItemsList;
    private List<Object> itemsList;
    Context context;
    /**
     * Positions drawn as red questions; bind and click both test membership with
     * contains(position).
     */
    ArrayList<Integer> redItemsPos = new ArrayList<>();
    /**
     * Positions 10 through 19, drawn as yellow questions.
     */
    ArrayList<Integer> yellowItemsPos = new ArrayList<>();
    /**
     * Selected question positions last read from the database for this mainRowId and cameFrom.
     * Every bind replaces this list, so a click handler sees the list from the most recent bind of
     * any row, not of its own row.
     */
    List<Integer> storedQuestion = new ArrayList<>();
    /**
     * Only key 20 is used: 1 when the green option at position 20 is ticked, 0 otherwise. It is
     * kept only in memory, while the red and yellow choices go to the database.
     */
    HashMap<Integer, Integer> checker = new HashMap<>();
    /**
     * Assigned in the ViewHolder constructor, so it is set once onCreateViewHolder has run, before
     * any bind reads it.
     */
    DatabaseHandler db;
    /**
     * Together with cameFrom, selects which set of stored selections the database calls read, add
     * and delete.
     */
    private int mainRowId;
    String cameFrom;

    /**
     * Fills the fixed position groups and starts with the green option unticked. itemsList must
     * hold QuestionMenuItem objects, because onBindViewHolder casts each entry it shows.
     */
    public InputTriageSeconedRecyAdapter(List<Object> itemsList, int mainRowId, String cameFrom, Context context) {
        this.itemsList = itemsList;
        this.mainRowId = mainRowId;
        this.context = context;
        this.cameFrom = cameFrom;
        redItemsPos.add(0);
        redItemsPos.add(1);
        redItemsPos.add(2);
        redItemsPos.add(3);
        redItemsPos.add(4);
        redItemsPos.add(5);
        redItemsPos.add(6);
        redItemsPos.add(7);
        redItemsPos.add(8);
        redItemsPos.add(9);

        yellowItemsPos.add(10);
        yellowItemsPos.add(11);
        yellowItemsPos.add(12);
        yellowItemsPos.add(13);
        yellowItemsPos.add(14);
        yellowItemsPos.add(15);
        yellowItemsPos.add(16);
        yellowItemsPos.add(17);
        yellowItemsPos.add(18);
        yellowItemsPos.add(19);

        checker.put(20, 0);
    }

    /**
     * Only signals an insert at position; item is never put into itemsList, so the list must
     * already contain the new entry for the count to match.
     */
    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    /**
     * Has an empty body, so calling it changes neither the list nor the view.
     */
    public void remove(String item) {
    }

    @Override
    public InputTriageSeconedRecyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                       int viewType) {
        // Inflates without attaching to parent; the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_list_input_triage_questions, parent, false);
        InputTriageSeconedRecyAdapter.ViewHolder vh = new InputTriageSeconedRecyAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final InputTriageSeconedRecyAdapter.ViewHolder holder, final int position) {
        // The entry at this position must be a QuestionMenuItem, or the cast throws
        // ClassCastException.
        final QuestionMenuItem questionMenuItem = (QuestionMenuItem) itemsList.get(position);
        holder.tvInputTriagetxt.setText(questionMenuItem.getDescription());
        Log.d("Sorted", questionMenuItem.getName());
        Log.d("InputTriage", "******==================================================================*****");
        Log.d("InputTriage", "mainRowId" + String.valueOf(mainRowId));
        Log.d("InputTriage", "cameFrom" + cameFrom);

        //Logic for data comming form db (hiting db as a result it takes time to loads
        //checking if selected item is red/yellow then showind pre selected data
        storedQuestion = db.getAllSelectedQuestion(mainRowId, cameFrom);
        // Only logs the stored positions; this loop has no effect on what is drawn.
        if (storedQuestion.size() > 0) {
            for (int i = 0; i < storedQuestion.size(); i++) {
                Log.d("InputTriage", "storedQuestion" + String.valueOf(storedQuestion.get(i)));
            }
        }
        // Stored values are row positions, so contains(position) tells whether this row was
        // ticked. For example, a stored 3 gives row 3 the red_mark icon and row 4 the plain red
        // one.
        if (redItemsPos.contains(position)) {
            holder.viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed));
            holder.tvInputTriagetxt.setTextColor(context.getResources().getColor(R.color.colorBlack));
            if (storedQuestion.contains(position)) {
                Picasso.with(context).load(R.drawable.red_mark).into(holder.ivInputTriageCheck);
            } else {
                Picasso.with(context).load(R.drawable.red).into(holder.ivInputTriageCheck);
            }
        }
        //checking if selected item is red/yellow then showing pre selected data
        else if (yellowItemsPos.contains(position)) {
            holder.tvInputTriagetxt.setTextColor(context.getResources().getColor(R.color.colorBlack));
            holder.viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));
            if (storedQuestion.contains(position)) {
                Picasso.with(context).load(R.drawable.yellow_mark).into(holder.ivInputTriageCheck);
            } else {
                Picasso.with(context).load(R.drawable.yellow).into(holder.ivInputTriageCheck);
            }
        } else if (position == 20) {
            holder.tvInputTriagetxt.setTextColor(context.getResources().getColor(R.color.colorBlack));
            holder.viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen1));
            if (checker.get(20) == 1) {
                Picasso.with(context).load(R.drawable.green_mark).into(holder.ivInputTriageCheck);
            } else {
                Picasso.with(context).load(R.drawable.green).into(holder.ivInputTriageCheck);
            }
        }

        // checking logic for selected drawables
        holder.llRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // first question: toggles its stored selection
                if (position == 0) {
                    // Same steps as the red branch below, since 0 is also a red position. Because
                    // it is tested first, the red branch never handles position 0.
                    if(storedQuestion.contains(0)){
                        Picasso.with(context).load(R.drawable.red).into(holder.ivInputTriageCheck);
                        checker.put(20, 0);
                        db.deleteSingleQuestions(mainRowId,cameFrom,position);
                    }else{
                        Picasso.with(context).load(R.drawable.red_mark).into(holder.ivInputTriageCheck);
                        checker.put(20, 0);
                        db.addSelsectedQuestion(new InputTriageQuestionModel(questionMenuItem.getDescription(),position,mainRowId,cameFrom));
                    }

                    notifyDataSetChanged();
                }
                // red questions: toggles the stored selection and the red mark
                else if (redItemsPos.contains(position)) {
                    // This plain red load is followed by one of the loads below, which sets the
                    // icon that shows the new state.
                    Picasso.with(context).load(R.drawable.red).into(holder.ivInputTriageCheck);
                    // Uses storedQuestion from the last bind: present means this tap deselects,
                    // absent means it selects. Either way checker goes back to 0, so after the
                    // refresh row 20 shows the plain green icon.
                    if(storedQuestion.contains(position)){
                        Picasso.with(context).load(R.drawable.red).into(holder.ivInputTriageCheck);
                        checker.put(20, 0);
                        db.deleteSingleQuestions(mainRowId,cameFrom,position);
                    }else{
                        Picasso.with(context).load(R.drawable.red_mark).into(holder.ivInputTriageCheck);
                        checker.put(20, 0);
                        db.addSelsectedQuestion(new InputTriageQuestionModel(questionMenuItem.getDescription(),position,mainRowId,cameFrom));
                    }
                    notifyDataSetChanged();
                } else if (yellowItemsPos.contains(position)) {
                    Picasso.with(context).load(R.drawable.yellow).into(holder.ivInputTriageCheck);
                    if(storedQuestion.contains(position)){
                        Picasso.with(context).load(R.drawable.yellow).into(holder.ivInputTriageCheck);
                        checker.put(20, 0);
                        db.deleteSingleQuestions(mainRowId,cameFrom,position);
                    }else{
                        Picasso.with(context).load(R.drawable.yellow_mark).into(holder.ivInputTriageCheck);
                        checker.put(20, 0);
                        db.addSelsectedQuestion(new InputTriageQuestionModel(questionMenuItem.getDescription(),position,mainRowId,cameFrom));
                    }
                    // notifyDataSetChanged rebinds every row, and each bind reloads the selection
                    // list from the database, so the add or delete just made is picked up.
                    notifyDataSetChanged();
                }

                // last item ("no risk factor"): asks for confirmation if any risk factor is stored
                if (position == 20) {
                    // A non-empty storedQuestion means at least one red or yellow position is
                    // stored, and the green choice then waits for the dialog. With nothing stored,
                    // the flag is set at once.
                    if(storedQuestion.size()>0){
                        dialog(holder.ivInputTriageCheck);
                    }else{
                        Picasso.with(context).load(R.drawable.green_mark).into(holder.ivInputTriageCheck);
                        checker.put(20, 1);
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    /**
     * Looks up the four row views once for each inflated row; llRow is the tap target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvInputTriagetxt;
        public ImageView ivInputTriageCheck;
        public View viewLine;
        public LinearLayout llRow;

        public ViewHolder(View v) {
            super(v);
            tvInputTriagetxt = (TextView) v.findViewById(R.id.tv_input_triage_row_txt);
            ivInputTriageCheck = (ImageView) v.findViewById(R.id.iv_input_triage_row_check);
            viewLine = v.findViewById(R.id.view_row_line);
            llRow = (LinearLayout) v.findViewById(R.id.ll_row_list_triage_question);
            // Runs for every inflated row, so db is replaced by a new handler each time a holder
            // is created, and all rows then use the latest one.
            db = new DatabaseHandler(context);
        }
    }

    /**
     * On YES, row 20 gets the green mark, every stored question for this mainRowId and cameFrom is
     * deleted and the flag is set. The refresh then rebinds red and yellow rows with their plain
     * icons. On NO the dialog only closes, and row 20 keeps its previous icon.
     */
    public void dialog(final ImageView iv){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("You previously checked at least one risk factor, are you sure you want to check no triage risk factor");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Picasso.with(context).load(R.drawable.green_mark).into(iv);
                db.deleteAllQuestions(mainRowId, cameFrom);
                checker.put(20, 1);
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
