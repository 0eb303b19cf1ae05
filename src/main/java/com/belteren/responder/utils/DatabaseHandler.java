/*
 * Persists the app's data in a local SQLite database with four tables: input triage records,
 * selected questions, batch entries and the rows listed under each batch entry. SQLiteOpenHelper
 * runs onCreate to build all four tables the first time a connection is opened, and runs onUpgrade
 * to drop and rebuild them when DATABASE_VERSION rises. Each method fetches its own connection:
 * inserts and deletes close it when done, while reads and updates leave it open. Selected
 * questions are grouped by a main row id plus an origin string, and batch-entry questions also by
 * a triage indicator row, so callers must pass the same values when they add, read and delete.
 * Batch entry list rows are grouped by their main_id value.
 */
package com.belteren.responder.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belteren.responder.models.BatchEntryModel;
import com.belteren.responder.models.BatchEntryRecyListModel;
import com.belteren.responder.models.InputTriageModel;
import com.belteren.responder.models.InputTriageQuestionModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "belteren_responder";

    // Table names
    private static final String TABLE_INPUT_TRIAGE = "input_triage";
    /**
     * Both question insert methods write to this one table, and its rows are told apart only by
     * main_row_id, came_from and triage_indicator_row_postion.
     */
    private static final String TABLE_QUESTIONS = "questions";
    private static final String TABLE_BATCH_ENTRY = "batch_entry";
    private static final String TABLE_BATCH_ENTRY_LIST = "batch_entry_list";


    // Input triage and question table column names
    private static final String KEY_ID = "id";
    private static final String KEY_FIRSTNAME = "firstname";
    private static final String KEY_LASTNAME = "lastname";
    private static final String KEY_DOB = "dob";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_TRIAGE_DATE = "triage_date";
    private static final String KEY_TRIAGE_SYNC = "sync_state";
    /**
     * This column is shared by input_triage and batch_entry.
     */
    private static final String KEY_INCIDENT_ID = "incident_id";


    private static final String KEY_QUESTION = "question";
    /**
     * The column is declared TEXT, so SQLite stores an int position such as 3 as the text 3. The
     * String.valueOf(pos) filters then compare equal to it, and getInt converts it back to a
     * number.
     */
    private static final String KEY_QUESTION_POS = "question_pos";
    private static final String KEY_CAME_FROM = "came_from";
    private static final String KEY_MAIN_ROW_ID = "main_row_id";
    /**
     * Only addSelsectedQuestionBatchEntry fills this column; rows added by addSelsectedQuestion
     * hold NULL here.
     */
    private static final String KEY_TRIAGE_INDICATOR_ROW_POSTION = "triage_indicator_row_postion";


    //batch table cloun names

    private static final String KEY_BATCH_ENTRY_DATE = "date";
    private static final String KEY_BATCH_ENTRY_LOCATION = "location";


    private static final String KEY_BATCH_ENTRY_lIST_NAME = "name";
    private static final String KEY_BATCH_ENTRY_lIST_USERNAME = "username";
    private static final String KEY_BATCH_ENTRY_lIST_DATE = "date";
    private static final String KEY_BATCH_ENTRY_lIST_GENDER= "gender";
    /**
     * The column is declared TEXT, yet the list readers fetch it with getInt, which relies on
     * SQLite converting the stored text on read.
     */
    private static final String KEY_BATCH_ENTRY_lIST_ROW_POSTION= "row_postion";
    private static final String KEY_BATCH_ENTRY_lIST_MAIN_ID= "main_id";




    /**
     * The column order fixes the cursor indexes the readers use: id 0, main_row_id 1, came_from 2,
     * question 3, question_pos 4, triage_indicator_row_postion 5. That is why getInt(4) yields the
     * position, and reordering these lines would shift every index.
     */
    private static String CREATE_QUESTIONS_TABLE = "CREATE TABLE " + TABLE_QUESTIONS + "("
            + KEY_ID + " integer primary key autoincrement,"
            + KEY_MAIN_ROW_ID + " INTEGER,"
            + KEY_CAME_FROM + " TEXT,"
            + KEY_QUESTION + " TEXT,"
            + KEY_QUESTION_POS + " TEXT,"
            + KEY_TRIAGE_INDICATOR_ROW_POSTION + " INTEGER)";


    /**
     * The column order gives the indexes read in getAllInputTriageData: id 0, firstname 1,
     * lastname 2, dob 3, gender 4, location 5, triage_date 6, sync_state 7, incident_id 8.
     */
    private static String CREATE_INPUT_TRIAGE_TABLE = "CREATE TABLE " + TABLE_INPUT_TRIAGE + "("
            + KEY_ID + " integer primary key autoincrement,"
            + KEY_FIRSTNAME + " TEXT,"
            + KEY_LASTNAME + " TEXT,"
            + KEY_DOB + " TEXT,"
            + KEY_GENDER + " TEXT,"
            + KEY_LOCATION + " TEXT,"
            + KEY_TRIAGE_DATE + " TEXT,"
            + KEY_TRIAGE_SYNC + " INTEGER,"
            + KEY_INCIDENT_ID + " INTEGER)";

    /**
     * The column order gives the indexes read in getAllBatchEntryData: id 0, date 1, location 2,
     * incident_id 3.
     */
    private static String CREATE_BATCH_ENTRY_TABLE = "CREATE TABLE " + TABLE_BATCH_ENTRY + "("
            + KEY_ID + " integer primary key autoincrement,"
            + KEY_BATCH_ENTRY_DATE + " TEXT,"
            + KEY_BATCH_ENTRY_LOCATION + " TEXT,"
            + KEY_INCIDENT_ID + " INTEGER)";

    /**
     * The indexes read by both list readers are: id 0, name 1, username 2, date 3, gender 4,
     * row_postion 5, main_id 6. main_id is the value getAllBatchEntryListDataById and
     * deleteBatchEntryListByID select on.
     */
    private static String CREATE_BATCH_ENTRY_LIST_TABLE = "CREATE TABLE " + TABLE_BATCH_ENTRY_LIST + "("
            + KEY_ID + " integer primary key autoincrement,"
            + KEY_BATCH_ENTRY_lIST_NAME + " TEXT,"
            + KEY_BATCH_ENTRY_lIST_USERNAME + " TEXT,"
            + KEY_BATCH_ENTRY_lIST_DATE + " TEXT,"
            + KEY_BATCH_ENTRY_lIST_GENDER + " TEXT,"
            + KEY_BATCH_ENTRY_lIST_ROW_POSTION + " TEXT,"
            + KEY_BATCH_ENTRY_lIST_MAIN_ID + " INTEGER)";




    public DatabaseHandler(Context context) {
        // Passing a null CursorFactory gives the default cursor. The helper opens the database
        // file on the first getWritableDatabase or getReadableDatabase call, not here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. Changing these CREATE strings has
        // no effect on an installed database unless DATABASE_VERSION is raised so that onUpgrade
        // rebuilds the tables.
        db.execSQL(CREATE_INPUT_TRIAGE_TABLE);
        db.execSQL(CREATE_QUESTIONS_TABLE);
        db.execSQL(CREATE_BATCH_ENTRY_TABLE);
        db.execSQL(CREATE_BATCH_ENTRY_LIST_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INPUT_TRIAGE);
        // Dropping every table discards all stored triage, question and batch data on any version
        // change. The drop order does not matter because no table declares a foreign key to
        // another.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BATCH_ENTRY_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BATCH_ENTRY);

        // Create tables again
        onCreate(db);
    }


    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */


    // Adding new selected question
    public void addSelsectedQuestion(InputTriageQuestionModel question) {
        // Inserts one question row and leaves the triage indicator column NULL. Since NULL = value
        // is never true in SQL, this row never matches the batch-entry reads and deletes that
        // filter on that column.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MAIN_ROW_ID, question.get_mainRowId());
        values.put(KEY_CAME_FROM, question.get_questionComeFrom());
        values.put(KEY_QUESTION, question.get_question());
        values.put(KEY_QUESTION_POS, question.get_questionPostion());


        // Inserting Row
        db.insert(TABLE_QUESTIONS, null, values);
        // Closing here means the next call on this helper reopens the database.
        db.close(); // Closing database connection
    }

    // Adding new selected question
    public void addSelsectedQuestionBatchEntry(InputTriageQuestionModel question) {
        // Does the same insert as addSelsectedQuestion plus the triage indicator row.
        // getAllSelectedQuestionBatchEntry, deleteAllQuestionsInputTriage and
        // deleteSingleQuestionsTroageIndicator filter on that value.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MAIN_ROW_ID, question.get_mainRowId());
        values.put(KEY_CAME_FROM, question.get_questionComeFrom());
        values.put(KEY_QUESTION, question.get_question());
        values.put(KEY_QUESTION_POS, question.get_questionPostion());
        values.put(KEY_TRIAGE_INDICATOR_ROW_POSTION, question.get_rowPostionTriageIdicator());


        // Inserting Row
        db.insert(TABLE_QUESTIONS, null, values);
        db.close(); // Closing database connection
    }

    // Getting single selected question
    public InputTriageQuestionModel getSelectedQuestion(int pos) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_QUESTIONS, new String[]{KEY_ID, KEY_QUESTION, KEY_QUESTION_POS}, KEY_QUESTION_POS + "=?",
                new String[]{String.valueOf(pos)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();


        InputTriageQuestionModel question = new InputTriageQuestionModel();

        cursor.close();
        // return question
        return question;
    }


    // Getting All Selected questions
    public List<Integer> getAllSelectedQuestion() {
        // Collects question_pos from every row of the questions table, across all main rows and
        // origins. An empty table gives an empty list, since moveToFirst then returns false and
        // the loop never runs.
        List<Integer> questionPositions = new ArrayList<Integer>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_QUESTIONS;

        // A writable handle is used only to read, and it is not closed, so the helper keeps it
        // open for later calls.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {


                questionPositions.add(cursor.getInt(4));

            } while (cursor.moveToNext());
        }

        cursor.close();
        // return question positions
        return questionPositions;
    }


    // Getting All Selected questions
    public List<Integer> getAllSelectedQuestion(int mainRowId, String from) {
        // Returns the positions selected under one main row and origin, in whatever order SQLite
        // yields since there is no ORDER BY. A position inserted twice appears twice.
        List<Integer> questionPositions = new ArrayList<Integer>();


        SQLiteDatabase sqldb = this.getWritableDatabase();
        // Rows from either insert method match, whatever their triage indicator value, because
        // that column is not in this filter.
        Cursor c = sqldb.rawQuery("SELECT * FROM " + TABLE_QUESTIONS + " WHERE " + KEY_MAIN_ROW_ID + " = ? AND " + KEY_CAME_FROM + " =?",
                new String[]{String.valueOf(mainRowId), from});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                questionPositions.add(c.getInt(4));

            } while (c.moveToNext());
        }

        c.close();
        // return question positions
        return questionPositions;
    }



    // Getting All Selected questions for Batch entry
    public List<Integer> getAllSelectedQuestionBatchEntry(int mainRowId, String from,int rowIndicatorPos) {
        // Narrows the two-argument version to one triage indicator row. For mainRowId 5 and
        // rowIndicatorPos 2, only rows holding 5, the same origin and 2 match, and rows with NULL
        // in the indicator column never do.
        List<Integer> questionPositions = new ArrayList<Integer>();

            SQLiteDatabase db = this.getWritableDatabase();

        // triage_indicator_row_postion has INTEGER affinity, so SQLite applies numeric affinity to
        // the bound text and the argument 2 compares equal to a stored 2.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_QUESTIONS + " WHERE " + KEY_MAIN_ROW_ID + " = ? AND " + KEY_CAME_FROM + " =? AND "+KEY_TRIAGE_INDICATOR_ROW_POSTION+" =?",
                new String[]{String.valueOf(mainRowId), from,String.valueOf(rowIndicatorPos)});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                questionPositions.add(c.getInt(4));

            } while (c.moveToNext());
        }

        c.close();
        // return question positions
        return questionPositions;
    }

    // Updating single question
    public int updateSelectedQuesttion(InputTriageQuestionModel question) {
        // Rewrites the text and position of the row whose id equals get_id(), and returns the
        // count of rows changed. Only the constructor taking an id, or set_id, gives a non-zero
        // id. A model built any other way targets id 0, which autoincrement never assigns, so the
        // call returns 0.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_QUESTION, question.get_question());
        values.put(KEY_QUESTION_POS, question.get_questionPostion());



        // updating row
        return db.update(TABLE_QUESTIONS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(question.get_id())});
    }

    // Deleting All Question
    public void deleteAllQuestions() {
        // Clears every question row for all main rows and origins, batch-entry rows included.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_QUESTIONS, null, null);

        db.close();
    }


    // Deleting all questions of a main row and origin
    public void deleteAllQuestions(int mainRowId, String cameFrom) {
        // Removes the rows for one main row and origin whatever their triage indicator value, so
        // batch-entry rows under the same pair are removed too.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_QUESTIONS, KEY_MAIN_ROW_ID + " =? AND " + KEY_CAME_FROM + " =?",
                new String[]{String.valueOf(mainRowId), cameFrom});

        db.close();
    }



    // Deleting all questions of a main row, origin and triage indicator row
    public void deleteAllQuestionsInputTriage(int mainRowId, String cameFrom,int batchEntryrowPos) {
        // Removes only rows whose triage indicator equals batchEntryrowPos. Rows inserted by
        // addSelsectedQuestion hold NULL there and are kept.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_QUESTIONS, KEY_MAIN_ROW_ID + " =? AND " + KEY_CAME_FROM + " =? AND "+KEY_TRIAGE_INDICATOR_ROW_POSTION+" =?",
                new String[]{String.valueOf(mainRowId), cameFrom,String.valueOf(batchEntryrowPos)});

        db.close();
    }


    // Deleting single question
    public void deleteSingleQuestions(int mainRowId, String cameFrom, int pos) {
        // Removes one position under a main row and origin. If that position was inserted twice,
        // both copies are removed.
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d("InputTriage", "pos to delete " + String.valueOf(pos));
        db.delete(TABLE_QUESTIONS, KEY_MAIN_ROW_ID + " = ? AND " + KEY_CAME_FROM + " = ? AND " + KEY_QUESTION_POS + " = ?",
                new String[]{String.valueOf(mainRowId), cameFrom, String.valueOf(pos)});
        db.close();
    }


    // Deleting single question of a triage indicator row
    public void deleteSingleQuestionsTroageIndicator(int mainRowId,int batchEntryTriageIndicatorRow, String cameFrom, int pos) {
        SQLiteDatabase db = this.getWritableDatabase();

        Log.d("InputTriage", "pos to delete " + String.valueOf(pos));
        // The triage indicator row is second in the signature but last in the bound values,
        // matching the last placeholder in the WHERE clause.
        db.delete(TABLE_QUESTIONS, KEY_MAIN_ROW_ID + " = ? AND " + KEY_CAME_FROM + " = ? AND " + KEY_QUESTION_POS + " = ? AND "+KEY_TRIAGE_INDICATOR_ROW_POSTION+" = ?",
                new String[]{String.valueOf(mainRowId), cameFrom, String.valueOf(pos),String.valueOf(batchEntryTriageIndicatorRow)});
        db.close();
    }


    // Deleting questions at a position
    public void deleteQuestions(int pos) {
        // Filters on position alone, so the matching position is removed under every main row and
        // origin at once.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_QUESTIONS, KEY_QUESTION_POS + " = ?",
                new String[]{String.valueOf(pos)});
        db.close();


    }


    // Getting questions count
    public int getQuestionsCount() {
        // The count is the number of rows the SELECT * cursor holds, so it covers questions of
        // every main row and origin.
        String countQuery = "SELECT  * FROM " + TABLE_QUESTIONS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        // return count
        int count = cursor.getCount();
        cursor.close();
        return count;
    }



    /*
    * input triage starts here
    * */


    // Adding new input triage data
    public void addInputTriageData(InputTriageModel inputTriageModel) {
        // Stores one triage record with its sync state. The id column is left out so SQLite
        // assigns the next autoincrement value, and this method does not return that value to the
        // caller.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FIRSTNAME, inputTriageModel.getFirstname());
        values.put(KEY_LASTNAME, inputTriageModel.getLastname());
        values.put(KEY_DOB, inputTriageModel.getDob());
        values.put(KEY_GENDER, inputTriageModel.getGender());
        values.put(KEY_LOCATION, inputTriageModel.getLocation());
        values.put(KEY_TRIAGE_DATE, inputTriageModel.getTriageData());
        // sync_state is written only here: updateInputTriageData leaves it unchanged and
        // getAllInputTriageData does not read it back.
        values.put(KEY_TRIAGE_SYNC, inputTriageModel.getSync());
        values.put(KEY_INCIDENT_ID, inputTriageModel.getIncident_id());


        // Inserting Row
        db.insert(TABLE_INPUT_TRIAGE, null, values);
        db.close(); // Closing database connection
    }



    // Deleting single input Triage
    public void deleteSingleInputTriage(int id) {
        // Deletes by primary key. An id with no row deletes nothing and raises no error.
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d("InputTriage", "pos to delete " + String.valueOf(id));
        db.delete(TABLE_INPUT_TRIAGE, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
    }


    // Deleting All input_triage
    public void deleteAllInputTriage() {
        // Removes every input triage row. SQLite keeps the AUTOINCREMENT counter, so later inserts
        // do not reuse old ids.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_INPUT_TRIAGE, null, null);

        db.close();
    }



    // Updating single input triage
    public int updateInputTriageData(InputTriageModel inputTriageModel) {
        // Updates the name, date of birth, gender, location and date fields of the row whose id is
        // getId(), while sync_state and incident_id keep their stored values. Returns the count of
        // rows changed, which is 0 if the id is absent.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FIRSTNAME, inputTriageModel.getFirstname());
        values.put(KEY_LASTNAME, inputTriageModel.getLastname());
        values.put(KEY_DOB, inputTriageModel.getDob());
        values.put(KEY_GENDER, inputTriageModel.getGender());
        values.put(KEY_LOCATION, inputTriageModel.getLocation());
        values.put(KEY_TRIAGE_DATE, inputTriageModel.getTriageData());


        // updating row
        return db.update(TABLE_INPUT_TRIAGE, values, KEY_ID + " = ?",
                new String[]{String.valueOf(inputTriageModel.getId())});
    }

    // Getting input triage count
    public int getInputTriageCount() {
        // Counts every stored input triage record, whatever its sync_state.
        String countQuery = "SELECT  * FROM " + TABLE_INPUT_TRIAGE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        // return count
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Loads a cursor over all input triage entries.
     *
     * @return: Cursor
     */
    public Cursor getUnsyncedInputTriage() {
        // The caller owns the returned cursor and must close it. No filter on sync_state is
        // applied.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_INPUT_TRIAGE;
        return db.rawQuery(sql, null);

    }

    // Getting All Input Triage data
    public List<InputTriageModel> getAllInputTriageData() {
        // Builds one InputTriageModel per row by column index, skipping index 7 (sync_state), so
        // the models' sync value is left unset.
        List<InputTriageModel> list = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_INPUT_TRIAGE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                InputTriageModel inputTriageModel = new InputTriageModel();
                inputTriageModel.setId(cursor.getInt(0));
                inputTriageModel.setFirstname(cursor.getString(1));
                inputTriageModel.setLastname(cursor.getString(2));
                inputTriageModel.setDob(cursor.getString(3));
                inputTriageModel.setGender(cursor.getString(4));
                inputTriageModel.setLocation(cursor.getString(5));
                inputTriageModel.setTriageData(cursor.getString(6));
                // Index 8 is incident_id, which comes after sync_state at index 7 in the CREATE
                // order.
                inputTriageModel.setIncident_id(cursor.getInt(8));
                list.add(inputTriageModel);
                // Logs each row id and then the table's CREATE statement, once per row.
                Log.d("sql", String.valueOf(cursor.getInt(0)));

                Log.d("sql", CREATE_INPUT_TRIAGE_TABLE);

            } while (cursor.moveToNext());
        }

        cursor.close();
        // return list
        return list;
    }

    /**
     * To add a new batch entry data
     *
     * @param batchEntryModel
     */
    public void addBatchEntryData(BatchEntryModel batchEntryModel) {

        // Writes the date, location and incident id. The generated id is not returned to the
        // caller.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_BATCH_ENTRY_DATE, batchEntryModel.getDate());
        values.put(KEY_BATCH_ENTRY_LOCATION, batchEntryModel.getLocation());
        values.put(KEY_INCIDENT_ID, batchEntryModel.getIncidentId());


        // Inserting Row
        db.insert(TABLE_BATCH_ENTRY, null, values);
        db.close(); // Closing database connection
    }


    /**TO add btac entry list data
     *
     * @param batchEntryModel
     */
    public void addBatchEntryListData(BatchEntryRecyListModel batchEntryModel) {

        // Each list row stores getBatchEntryMainId as main_id, the value that
        // getAllBatchEntryListDataById and deleteBatchEntryListByID later match.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_BATCH_ENTRY_lIST_NAME, batchEntryModel.getName());
        values.put(KEY_BATCH_ENTRY_lIST_USERNAME, batchEntryModel.getUsername());
        values.put(KEY_BATCH_ENTRY_lIST_DATE, batchEntryModel.getDate());
        values.put(KEY_BATCH_ENTRY_lIST_GENDER, batchEntryModel.getGender());
        values.put(KEY_BATCH_ENTRY_lIST_ROW_POSTION, batchEntryModel.getRowPostion());
        values.put(KEY_BATCH_ENTRY_lIST_MAIN_ID, batchEntryModel.getBatchEntryMainId());


        // Inserting Row
        db.insert(TABLE_BATCH_ENTRY_LIST, null, values);
        db.close(); // Closing database connection
    }


    /**
     * Counts list rows across every main_id, not those of a single batch.
     */
    public int getBatchEntryListCount(){
        String countQuery = "SELECT  * FROM " + TABLE_BATCH_ENTRY_LIST;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        // return count
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Counts batch_entry rows only; list rows are counted by getBatchEntryListCount.
     */
    public int getBatchEntryCount(){
        String countQuery = "SELECT  * FROM " + TABLE_BATCH_ENTRY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        // return count
        int count = cursor.getCount();
        cursor.close();
        return count;
    }



    // Deleting single batch enty
    public void deleteSinigleBatchEntry(int id) {
        // Removes only the batch_entry row. batch_entry_list rows are left in place until
        // deleteBatchEntryListByID removes them.
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_BATCH_ENTRY, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
    }


    // Deleting all batchentry list
    public void deleteBatchEntryListByID(int batchEntryMainId) {
        // Removes every list row whose main_id equals batchEntryMainId. A value with no rows
        // deletes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BATCH_ENTRY_LIST, KEY_BATCH_ENTRY_lIST_MAIN_ID + " = ?",
                new String[]{String.valueOf(batchEntryMainId)});
        db.close();
    }
    // Getting all batch entry data
    public List<BatchEntryModel> getAllBatchEntryData() {
        // Maps each batch_entry row by index, following the CREATE_BATCH_ENTRY_TABLE column order.
        // An empty table yields an empty list.
        List<BatchEntryModel> list = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BATCH_ENTRY;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                BatchEntryModel batchEntryModel = new BatchEntryModel();
                batchEntryModel.setId(cursor.getInt(0));
                batchEntryModel.setDate(cursor.getString(1));
                batchEntryModel.setLocation(cursor.getString(2));
                batchEntryModel.setIncidentId(cursor.getInt(3));

                list.add(batchEntryModel);
                Log.d("sql", String.valueOf(cursor.getInt(0)));

            } while (cursor.moveToNext());
        }

        cursor.close();
        // return list
        return list;
    }

    //Getting All Batch Entry List  data
    public List<BatchEntryRecyListModel> getAllBatchEntryListData() {
        // Reads the list rows of every batch, in the order SQLite returns them.
        List<BatchEntryRecyListModel> list = new ArrayList<>();


        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BATCH_ENTRY_LIST;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                BatchEntryRecyListModel batchEntryRecyListModel = new BatchEntryRecyListModel();
                batchEntryRecyListModel.setId(cursor.getInt(0));
                batchEntryRecyListModel.setName(cursor.getString(1));
                batchEntryRecyListModel.setUsername(cursor.getString(2));
                batchEntryRecyListModel.setDate(cursor.getString(3));
                batchEntryRecyListModel.setGender(cursor.getString(4));
                // row_postion is stored in a TEXT column, and getInt reads it back as an int.
                batchEntryRecyListModel.setRowPostion(cursor.getInt(5));
                batchEntryRecyListModel.setBatchEntryMainId(cursor.getInt(6));


                list.add(batchEntryRecyListModel);
                Log.d("sql", String.valueOf(cursor.getInt(0)));



            } while (cursor.moveToNext());
        }

        cursor.close();
        // return list
        return list;
    }

    // Getting All batch entry list data with id
    public List<BatchEntryRecyListModel> getAllBatchEntryListDataById(int id) {
        // Uses the same mapping as getAllBatchEntryListData, limited to rows whose main_id equals
        // id, which is passed as a bound argument.
        List<BatchEntryRecyListModel> list = new ArrayList<>();


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_BATCH_ENTRY_LIST + " WHERE " + KEY_BATCH_ENTRY_lIST_MAIN_ID + " = ? "  ,
                new String[]{String.valueOf(id)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                BatchEntryRecyListModel batchEntryRecyListModel = new BatchEntryRecyListModel();
                batchEntryRecyListModel.setId(cursor.getInt(0));
                batchEntryRecyListModel.setName(cursor.getString(1));
                batchEntryRecyListModel.setUsername(cursor.getString(2));
                batchEntryRecyListModel.setDate(cursor.getString(3));
                batchEntryRecyListModel.setGender(cursor.getString(4));
                batchEntryRecyListModel.setRowPostion(cursor.getInt(5));
                batchEntryRecyListModel.setBatchEntryMainId(cursor.getInt(6));


                list.add(batchEntryRecyListModel);




            } while (cursor.moveToNext());
        }


        cursor.close();
        // return list
        return list;
    }




}
