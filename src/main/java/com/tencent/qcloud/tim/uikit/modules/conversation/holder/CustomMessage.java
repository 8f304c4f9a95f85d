/*
 * Plain message model whose public fields carry role, text, type, description and an AllBean
 * payload, with an optional ExtensionData reached only through its getter and setter.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import java.io.Serializable;

public class CustomMessage {

    public int version = 0;

    public String role;
    public String text;
    public String type;
    public AllBean data;
    public String des;
    private ExtensionData extensionData;

    public ExtensionData getExtensionData() {
        return extensionData;
    }

    public void setExtensionData(ExtensionData extensionData) {
        this.extensionData = extensionData;
    }

    /**
     * Serializable on its own, unlike the enclosing class, and holds just an extension type and
     * text pair.
     */
    public static class ExtensionData implements Serializable {

        private String extType;
        private String extText;

        public String getExtType() {
            return extType;
        }

        public void setExtType(String extType) {
            this.extType = extType;
        }

        public String getExtText() {
            return extText;
        }

        public void setExtText(String extText) {
            this.extText = extText;
        }
    }
}
