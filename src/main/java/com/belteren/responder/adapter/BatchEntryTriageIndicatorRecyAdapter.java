/*
 * Shows a fixed list of triage questions as rows, tinting each row's side line by its position
 * band and toggling a check icon when a row is tapped. Each bind reloads the saved answers for the
 * current main row, source and batch-entry row from DatabaseHandler into storedQuestion. Each tap
 * writes to the database and then calls notifyDataSetChanged, so all rows rebind from the fresh
 * saved set. Position 0 uses purple with red icons, 1 to 12 red, 13 to 18 yellow, and 19 is a
 * green "no risk factor" answer kept exclusive of the others. The shared db field is assigned in
 * the ViewHolder constructor, so a holder must exist before any binding or dialog use.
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
import java.util.List;

public class BatchEntryTriageIndicatorRecyAdapter extends RecyclerView.Adapter<BatchEntryTriageIndicatorRecyAdapter.ViewHolder> {
    Context context;
    private List<Object> itemsList;
    private QuestionMenuItem[] questionMenuItemList;
    /**
     * Assigned by each ViewHolder constructor rather than here, so it stays null until
     * onCreateViewHolder has run at least once, and each new holder replaces it with a fresh
     * handler.
     */
    DatabaseHandler db;
    /**
     * Positions 1 to 12 use red and 13 to 18 yellow; both lists are filled in the constructor and
     * afterwards only read by contains lookups in binding and tap handling.
     */
    ArrayList<Integer> redItemsPos = new ArrayList<>();
    ArrayList<Integer> yellowItemsPos = new ArrayList<>();
    /**
     * Question positions already saved for this batch entry, replaced by a database read on every
     * bind; a tap handler therefore sees the set as of the last rebind, and an empty list means
     * nothing is ticked.
     */
    List<Integer> storedQuestion = new ArrayList<>();
    /**
     * These two ints and cameFrom together key every read, insert and delete, so all rows of one
     * adapter share one saved answer set.
     */
    int mainRownID, batchEntryrowPos;
    String cameFrom;


    // Provide a suitable constructor (depends on the kind of dataset)
    public BatchEntryTriageIndicatorRecyAdapter(List<Object> itemsList, int mainRowID, int batchEntryrowPos, String cameFrom, Context context) {
        // The list reference is kept as given and must hold QuestionMenuItem objects, since
        // binding casts each element; an element's index is also the question number saved to the
        // database.
        this.itemsList = itemsList;
        this.mainRownID = mainRowID;
        this.cameFrom = cameFrom;
        this.batchEntryrowPos = batchEntryrowPos;
        this.context = context;
        // red position
        redItemsPos.add(1);
        redItemsPos.add(2);
        redItemsPos.add(3);
        redItemsPos.add(4);
        redItemsPos.add(5);
        redItemsPos.add(6);
        redItemsPos.add(7);
        redItemsPos.add(8);
        redItemsPos.add(9);
        redItemsPos.add(10);
        redItemsPos.add(11);
        redItemsPos.add(12);
        // yellow position
        yellowItemsPos.add(13);
        yellowItemsPos.add(14);
        yellowItemsPos.add(15);
        yellowItemsPos.add(16);
        yellowItemsPos.add(17);
        yellowItemsPos.add(18);
    }

    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    public void remove(String item) {

    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_list_input_triage_questions, parent, false);
        // Creating the holder also sets the adapter's db field, which onBindViewHolder uses
        // straight after.
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        Log.d("BatchEntry ", "<=================================================================================================>");
        // Reading the saved set here, for every row bound, keeps icons in step after
        // notifyDataSetChanged; this call passes main row, source, then batch row, while the
        // delete calls below pass batch row before source.
        storedQuestion = db.getAllSelectedQuestionBatchEntry(this.mainRownID, this.cameFrom, this.batchEntryrowPos);

        Log.d("BatchEntry ", "Triage inducator MainRow ID => " + this.mainRownID);
        Log.d("BatchEntry", "Triage inducator CameFrom => " + this.cameFrom);
        Log.d("BatchEntry", "Triage inducator batchEntryrowPos => " + this.batchEntryrowPos);
        Log.d("BatchEntry", "Triage inducator size array  => " + this.storedQuestion.size());
        Log.d("BatchEntry ", "<=================================================================================================>");
        // Position doubles as the question number; positions above 19 match none of the branches
        // below, so they get no line color or icon and a tap on them takes no action.
        final QuestionMenuItem questionMenuItem = (QuestionMenuItem) itemsList.get(position);
        holder.tvInputTriagetxt.setText(questionMenuItem.getDescription());

        // if item position 0

        if (position == 0) {
            // Position 0 gets its own purple line but shares the red icons with positions 1 to 12.
            holder.viewLine.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorPerple));

            if (storedQuestion.contains(0)) {
                Picasso.with(this.context).load(R.drawable.red_mark).into(holder.ivInputTriageCheck);
            } else {
                Picasso.with(this.context).load(R.drawable.red).into(holder.ivInputTriageCheck);
            }
        }
        // red color
        else if (redItemsPos.contains(position)) {
            // Example: position 7 is in redItemsPos, so its line is red and it shows red_mark only
            // when 7 is among the stored answers.
            holder.viewLine.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorRed));

            if (storedQuestion.contains(position)) {
                Picasso.with(this.context).load(R.drawable.red_mark).into(holder.ivInputTriageCheck);
            } else {
                Picasso.with(this.context).load(R.drawable.red).into(holder.ivInputTriageCheck);
            }
            // yellow color
        } else if (yellowItemsPos.contains(position)) {

            // Positions 13 to 18 follow the same rule with yellow icons; for instance 15 shows
            // yellow_mark once 15 is stored.
            holder.viewLine.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorYellow));


            if (storedQuestion.contains(position)) {

                Picasso.with(this.context).load(R.drawable.yellow_mark).into(holder.ivInputTriageCheck);
            } else {
                Picasso.with(this.context).load(R.drawable.yellow).into(holder.ivInputTriageCheck);
            }


        } else if (position == 19) {

            // The last row is the green "no triage risk factor" choice.
            holder.viewLine.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorGreen1));

            // Like the others, position 19 takes its icon from storedQuestion, so an answer stored
            // earlier shows when the dialog is opened again.
            if (storedQuestion.contains(position)) {
                Picasso.with(this.context).load(R.drawable.green_mark).into(holder.ivInputTriageCheck);
            } else {
                Picasso.with(this.context).load(R.drawable.green).into(holder.ivInputTriageCheck);
            }
        }

        // The listener captures this bind's position and questionMenuItem and decides using
        // storedQuestion as loaded at bind time; it updates the icon at once, then
        // notifyDataSetChanged redraws every row from the database.
        holder.llRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (position == 0) {

                    // Tapping a ticked row removes only that one answer; the other stored answers
                    // stay.
                    if (storedQuestion.contains(0)) {

                        Picasso.with(context).load(R.drawable.red).into(holder.ivInputTriageCheck);
                        db.deleteSingleQuestionsTroageIndicator(mainRownID, batchEntryrowPos, cameFrom, position);


                    } else {
                        Picasso.with(context).load(R.drawable.red_mark).into(holder.ivInputTriageCheck);
                        // Ticking a risk factor removes a stored "no risk factor" answer, so the two
                        // states stay mutually exclusive.
                        db.deleteSingleQuestionsTroageIndicator(mainRownID, batchEntryrowPos, cameFrom, 19);
                        db.addSelsectedQuestionBatchEntry(new InputTriageQuestionModel(questionMenuItem.getDescription(), position, mainRownID, cameFrom, batchEntryrowPos));


                    }

                    // Rebinding reloads storedQuestion, so a second tap on the same row sees the
                    // new state and toggles back.
                    notifyDataSetChanged();

                }

                // if it is red mark
                else if (redItemsPos.contains(position)) {

                    Picasso.with(context).load(R.drawable.red).into(holder.ivInputTriageCheck);


                    if (storedQuestion.contains(position)) {

                        Picasso.with(context).load(R.drawable.red).into(holder.ivInputTriageCheck);
                        db.deleteSingleQuestionsTroageIndicator(mainRownID, batchEntryrowPos, cameFrom, position);


                    } else {
                        Picasso.with(context).load(R.drawable.red_mark).into(holder.ivInputTriageCheck);
                        db.deleteSingleQuestionsTroageIndicator(mainRownID, batchEntryrowPos, cameFrom, 19);
                        // Example: stored {19}; tapping 4 deletes 19 and adds 4, leaving {4}.
                        db.addSelsectedQuestionBatchEntry(new InputTriageQuestionModel(questionMenuItem.getDescription(), position, mainRownID, cameFrom, batchEntryrowPos));


                    }

                    notifyDataSetChanged();
                }

                //if it is yellow
                else if (yellowItemsPos.contains(position)) {

                    Picasso.with(context).load(R.drawable.yellow).into(holder.ivInputTriageCheck);


                    if (storedQuestion.contains(position)) {

                        Picasso.with(context).load(R.drawable.yellow).into(holder.ivInputTriageCheck);
                        db.deleteSingleQuestionsTroageIndicator(mainRownID, batchEntryrowPos, cameFrom, position);


                    } else {
                        Picasso.with(context).load(R.drawable.yellow_mark).into(holder.ivInputTriageCheck);
                        // Example: stored {2}; tapping 16 adds 16, leaving {2, 16}, because only
                        // answer 19 is removed.
                        db.deleteSingleQuestionsTroageIndicator(mainRownID, batchEntryrowPos, cameFrom, 19);
                        db.addSelsectedQuestionBatchEntry(new InputTriageQuestionModel(questionMenuItem.getDescription(), position, mainRownID, cameFrom, batchEntryrowPos));
                    }

                    notifyDataSetChanged();
                }

                // last item: no triage risk factor
                else if (position == 19) {

                    // Since ticking 19 clears everything and ticking any other row removes 19, a
                    // set that contains 19 holds nothing else.
                    if (storedQuestion.size() > 0) {


                        if(storedQuestion.contains(position))
                        {
                            Picasso.with(context).load(R.drawable.green).into(holder.ivInputTriageCheck);
                            // Untick: deleting all answers for this key clears the lone 19,
                            // leaving an empty set.
                            db.deleteAllQuestionsInputTriage(mainRownID, cameFrom, batchEntryrowPos);
                            notifyDataSetChanged();
                        }
                        else {

                            Picasso.with(context).load(R.drawable.green_mark).into(holder.ivInputTriageCheck);
                            // Example: stored {3, 14}; tapping 19 deletes both and stores 19,
                            // leaving {19}, with no confirmation asked.
                            db.deleteAllQuestionsInputTriage(mainRownID, cameFrom, batchEntryrowPos);
                            final QuestionMenuItem questionMenuItem = (QuestionMenuItem) itemsList.get(position);
                            db.addSelsectedQuestionBatchEntry(new InputTriageQuestionModel(questionMenuItem.getDescription(), position, mainRownID, cameFrom, batchEntryrowPos));
                            notifyDataSetChanged();
                        }

                    }
                    else
                        {
                        // With nothing saved there is nothing to clear, so 19 is simply added.
                        Picasso.with(context).load(R.drawable.green_mark).into(holder.ivInputTriageCheck);
                        final QuestionMenuItem questionMenuItem = (QuestionMenuItem) itemsList.get(position);
                        db.addSelsectedQuestionBatchEntry(new InputTriageQuestionModel(questionMenuItem.getDescription(), position, mainRownID, cameFrom, batchEntryrowPos));
                        notifyDataSetChanged();

                        }

                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows itemsList, but only positions 0 to 19 have colors and tap actions.
        return itemsList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvInputTriagetxt;
        public ImageView ivInputTriageCheck;
        public View viewLine;
        public LinearLayout llRow;


        /**
         * Besides caching the row's views, the constructor writes the outer adapter's db field,
         * which is why a holder must be created before binding.
         */
        public ViewHolder(View v) {

            super(v);
            // The casts assume the row layout declares these ids with these view types.
            tvInputTriagetxt = (TextView) v.findViewById(R.id.tv_input_triage_row_txt);
            ivInputTriageCheck = (ImageView) v.findViewById(R.id.iv_input_triage_row_check);
            viewLine = v.findViewById(R.id.view_row_line);
            llRow = (LinearLayout) v.findViewById(R.id.ll_row_list_triage_question);


            //Initialize the database
            db = new DatabaseHandler(context);


        }

    }


    /**
     * Asks for confirmation before replacing all saved answers with the given position: YES clears
     * the set for this key, stores that item, marks iv with green_mark and rebinds, while NO only
     * dismisses. It relies on db already being set by a ViewHolder and on position indexing a
     * QuestionMenuItem in itemsList.
     */
    public void dialog(final ImageView iv, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

        builder.setMessage("You previously checked at least one risk factor, are you sure you want to check no triage risk factor");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                Picasso.with(context).load(R.drawable.green_mark).into(iv);
                db.deleteAllQuestionsInputTriage(mainRownID, cameFrom, batchEntryrowPos);
                QuestionMenuItem questionMenuItem = (QuestionMenuItem) itemsList.get(position);
                db.addSelsectedQuestionBatchEntry(new InputTriageQuestionModel(questionMenuItem.getDescription(), position, mainRownID, cameFrom, batchEntryrowPos));

                notifyDataSetChanged();

                dialog.dismiss();

            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }


}
