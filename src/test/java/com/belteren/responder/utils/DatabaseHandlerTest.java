/*
 * Exercises DatabaseHandler's local tables under Robolectric. These are triage drafts,
 * selected-question rows keyed by a main row id and an origin name (with an extra indicator for
 * batch entries), and batch-entry list rows keyed by a main id. Each test inserts rows, reads them
 * back by key, deletes by key and then checks that rows under other keys survive. The tests read
 * stored rows by position 0 and expect counts of 0 and 1, so each one relies on starting from an
 * empty database.
 */
package com.belteren.responder.utils;

import static org.junit.Assert.assertEquals;

import com.belteren.responder.models.BatchEntryRecyListModel;
import com.belteren.responder.models.InputTriageModel;
import com.belteren.responder.models.InputTriageQuestionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own handler on
     * the Robolectric application context.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    @Test
    public void draftTriageQuestionsAreKeptPerMainRowAndOriginAndRemovedTogether() {
        InputTriageModel draft = new InputTriageModel();
        draft.setFirstname("Ada");
        draft.setIncident_id(4);
        db.addInputTriageData(draft);
        // The id is read back because the draft is inserted without one; it is the only stored
        // draft, so it sits at position 0.
        int draftId = db.getAllInputTriageData().get(0).getId();

        db.addSelsectedQuestion(new InputTriageQuestionModel("f2", 2, draftId, "InputTriage"));
        db.addSelsectedQuestion(new InputTriageQuestionModel("f5", 5, draftId, "InputTriage"));
        // This row and the next differ from the draft's InputTriage rows only by origin or by main
        // row id, so every delete below must leave them alone.
        db.addSelsectedQuestion(new InputTriageQuestionModel("f5", 5, draftId, "BatchEntry"));
        db.addSelsectedQuestion(new InputTriageQuestionModel("f7", 7, draftId + 1, "InputTriage"));
        // Only this draft's InputTriage values come back, as 2 then 5; the BatchEntry 5 and the 7
        // stored under draftId + 1 are left out.
        assertEquals(Arrays.asList(2, 5), db.getAllSelectedQuestion(draftId, "InputTriage"));

        // This delete matches on draft, origin and question value 5 together, so the BatchEntry
        // row with the same value stays, as the next two asserts show.
        db.deleteSingleQuestions(draftId, "InputTriage", 5);
        assertEquals(Arrays.asList(2), db.getAllSelectedQuestion(draftId, "InputTriage"));
        assertEquals(Arrays.asList(5), db.getAllSelectedQuestion(draftId, "BatchEntry"));

        db.deleteAllQuestions(draftId, "InputTriage");
        db.deleteSingleInputTriage(draftId);
        assertEquals(0, db.getInputTriageCount());
        assertEquals(0, db.getAllSelectedQuestion(draftId, "InputTriage").size());
        // The no-argument query returns every remaining value across drafts and origins: the
        // BatchEntry 5 and the 7 of the other draft.
        assertEquals(Arrays.asList(5, 7), db.getAllSelectedQuestion());
    }

    @Test
    public void updatingADraftRewritesItsFieldsAndKeepsItsIncident() {
        InputTriageModel draft = new InputTriageModel();
        draft.setFirstname("Ada");
        draft.setIncident_id(4);
        db.addInputTriageData(draft);
        InputTriageModel stored = db.getAllInputTriageData().get(0);
        stored.setFirstname("Eve");
        stored.setLocation("Riverside Shelter");

        // The call returns 1 here for the single stored draft that was rewritten.
        assertEquals(1, db.updateInputTriageData(stored));
        assertEquals("Eve", db.getAllInputTriageData().get(0).getFirstname());
        assertEquals("Riverside Shelter", db.getAllInputTriageData().get(0).getLocation());
        // The incident id 4, set before insertion, survives an update of the other fields.
        assertEquals(4, db.getAllInputTriageData().get(0).getIncident_id());
    }

    @Test
    public void batchEntryListRowsAreGroupedByMainId() {
        db.addBatchEntryListData(listRow("Ann", 0, 1));
        db.addBatchEntryListData(listRow("Bob", 1, 1));
        db.addBatchEntryListData(listRow("Cid", 0, 2));

        // Two of the three rows have main id 1; the third, Cid, has main id 2.
        assertEquals(2, db.getAllBatchEntryListDataById(1).size());
        assertEquals("Bob", db.getAllBatchEntryListDataById(1).get(1).getName());
        // The second row under id 1 is Bob with row position 1, so rows come back in the order
        // they were added and keep their position.
        assertEquals(1, db.getAllBatchEntryListDataById(1).get(1).getRowPostion());

        // Deleting main id 1 removes Ann and Bob only, so the total drops from 3 to 1.
        db.deleteBatchEntryListByID(1);
        assertEquals(0, db.getAllBatchEntryListDataById(1).size());
        assertEquals(1, db.getBatchEntryListCount());
        assertEquals("Cid", db.getAllBatchEntryListData().get(0).getName());
    }

    @Test
    public void indicatorRowQueriesSeeOnlyRowsStoredWithThatIndicator() {
        // This row is stored without an indicator, so the indicator queries below never see it,
        // while the plain query at the end does.
        db.addSelsectedQuestion(new InputTriageQuestionModel("f1", 1, 3, "BatchEntry"));
        db.addSelsectedQuestionBatchEntry(new InputTriageQuestionModel("f2", 2, 3, "BatchEntry", 0));
        db.addSelsectedQuestionBatchEntry(new InputTriageQuestionModel("f3", 3, 3, "BatchEntry", 1));
        db.addSelsectedQuestionBatchEntry(new InputTriageQuestionModel("f4", 4, 3, "BatchEntry", 1));

        assertEquals(Arrays.asList(2), db.getAllSelectedQuestionBatchEntry(3, "BatchEntry", 0));
        assertEquals(Arrays.asList(3, 4), db.getAllSelectedQuestionBatchEntry(3, "BatchEntry", 1));

        // The arguments here come as main id, indicator, origin and value. This differs from the
        // query's order of main id, origin and indicator.
        db.deleteSingleQuestionsTroageIndicator(3, 1, "BatchEntry", 4);
        assertEquals(Arrays.asList(3), db.getAllSelectedQuestionBatchEntry(3, "BatchEntry", 1));

        // The arguments are main id, origin and indicator, and only the indicator-1 rows go.
        db.deleteAllQuestionsInputTriage(3, "BatchEntry", 1);
        assertEquals(0, db.getAllSelectedQuestionBatchEntry(3, "BatchEntry", 1).size());
        // The plain query still sees both the row stored without an indicator and the indicator-0
        // row, so it also reads rows stored with an indicator.
        assertEquals(Arrays.asList(1, 2), db.getAllSelectedQuestion(3, "BatchEntry"));
    }

    /**
     * Only the name, row position and main id are set; every other field keeps the model's
     * default.
     */
    private static BatchEntryRecyListModel listRow(String name, int row, int mainId) {
        BatchEntryRecyListModel model = new BatchEntryRecyListModel();
        model.setName(name);
        model.setRowPostion(row);
        model.setBatchEntryMainId(mainId);
        return model;
    }
}
