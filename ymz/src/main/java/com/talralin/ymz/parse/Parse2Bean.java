/*
 * Base for parsers that fill a target object from an XCJsonBean through parseJson.
 */
package com.talralin.ymz.parse;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.io.Serializable;

public abstract class Parse2Bean implements Serializable {
    public boolean isTestInfo = false;

    public abstract void parseJson(XCJsonBean respStr);



}
