/*
 * Reads the summary key from a chat message's extension JSON into the chat model. parseExd runs
 * this step for every message, and nothing changes when the parse yields null.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;

public class Parse2ChatExd {

    // 分离扩展字段
    public static void parseExd(XC_ChatModel chatModel) {
        // 默认所有的类型都去解析summary
        parseSummaryExd(chatModel);
    }


    private static void parseSummaryExd(XC_ChatModel chatModel) {
        XCJsonBean content =
                XCJsonParse.getJsonParseData(chatModel.getExd());
        if (content != null) {
            chatModel.setSummary(content.getString("summary"));
        }
    }
}
