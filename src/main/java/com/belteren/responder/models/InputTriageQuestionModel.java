/*
 * Holds one selected question row: its text, its position, the main row it belongs to, an origin
 * string and, for batch entry, a triage indicator row. DatabaseHandler reads these getters to
 * insert rows into the questions table, and uses the same values to match rows when reading or
 * deleting. Each constructor fills a different subset of fields, and the rest keep Java defaults:
 * 0 for ints, null for strings.
 */
package com.belteren.responder.models;

public class InputTriageQuestionModel {
    private int _id;
    private String _question,_questionComeFrom ;
    private int  _questionPostion,_mainRowId,_rowPostionTriageIdicator ;

    /**
     * This is the only constructor that sets the id, which updateSelectedQuesttion matches on. It
     * leaves the origin null.
     */
    public InputTriageQuestionModel(int id,String question,int questionPostion,int mainRowId ){
        this._id = id ;
        this._mainRowId = mainRowId;
        this._question = question;
        this._questionPostion = questionPostion ;

    }

    public InputTriageQuestionModel(){}

    /**
     * Sets only text and position, so the main row id and the triage indicator row stay 0.
     */
    public InputTriageQuestionModel(String question,int questionPostion){
        this._question = question;
        this._questionPostion = questionPostion ;

    }

    /**
     * Leaves the triage indicator row at 0. addSelsectedQuestionBatchEntry would store that 0 as a
     * real value.
     */
    public InputTriageQuestionModel(String question,int questionPostion,int mainRowId,String questionComeFrom ){
        this._mainRowId = mainRowId;
        this._questionComeFrom = questionComeFrom;
        this._question = question;
        this._questionPostion = questionPostion ;
    }

    public InputTriageQuestionModel(String question,int questionPostion,int mainRowId,String questionComeFrom,int rowPostionTriageIdicator ){
        this._question = question;
        this._mainRowId = mainRowId;
        this._questionComeFrom = questionComeFrom;
        this._questionPostion = questionPostion ;
        this._rowPostionTriageIdicator = rowPostionTriageIdicator;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }


    public String get_question() {
        return _question;
    }

    public void set_question(String _question) {
        this._question = _question;
    }

    public int get_questionPostion() {
        return _questionPostion;
    }

    public void set_questionPostion(int _questionPostion) {
        this._questionPostion = _questionPostion;
    }

    public int get_rowPostionTriageIdicator() {
        return _rowPostionTriageIdicator;
    }

    public void set_rowPostionTriageIdicator(int _rowPostionTriageIdicator) {
        this._rowPostionTriageIdicator = _rowPostionTriageIdicator;
    }

    public String get_questionComeFrom() {
        return _questionComeFrom;
    }

    public void set_questionComeFrom(String _questionComeFrom) {
        this._questionComeFrom = _questionComeFrom;
    }

    public int get_mainRowId() {
        return _mainRowId;
    }

    public void set_mainRowId(int _mainRowId) {
        this._mainRowId = _mainRowId;
    }
}
