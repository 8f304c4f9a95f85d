/*
 * Adds nothing to the framework's record; the constructor hands the keyword and time straight to
 * it.
 */
package com.talralin.ymz.db.search;

/**
 * A search record of the app's search screens: the framework's record (keyword and time).
 */
public class XCSearchRecordModel extends com.sytetix.android.fw.general.model.XCSearchRecordModel {

    public XCSearchRecordModel(String key_word, long time) {
        super(key_word, time);
    }
}
