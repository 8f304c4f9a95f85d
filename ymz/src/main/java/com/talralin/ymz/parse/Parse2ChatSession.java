/*
 * Copies consultSourceType from the chat model's session JSON into its chat session object.
 * parseSession is the only public entry, and the session is left untouched when the parse yields
 * null.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;

public class Parse2ChatSession {

    // 解析session里面的字段
    public static void parseSession(XC_ChatModel chatModel) {
        parseConsultSourceTypeSession(chatModel);
    }


    private static void parseConsultSourceTypeSession(XC_ChatModel chatModel) {
        XCJsonBean json =
                XCJsonParse.getJsonParseData((chatModel.getSessionJson()));
        if (json != null) {
            chatModel.getChatSession().setConsultSourceType(json.getString("consultSourceType"));
        }
    }
}
