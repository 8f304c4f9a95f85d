/*
 * Maps element names to type numbers. getValue scans the eight constants in declaration order and
 * compares the names exactly.
 */
package com.zenrilix.doctorapp.im;

/**
 * The kinds of IM message elements by their names in a message body (TIMTextElem ...), each with the
 * value a history message's type holds.
 */
public enum MsgTypeEnum {
    TEXT("TIMTextElem", 1),
    CUSTOM("TIMCustomElem", 2),
    IMAGE("TIMImageElem", 3),
    SOUND("TIMSoundElem", 4),
    VIDEO("TIMVideoFileElem", 5),
    FILE("TIMFileElem", 6),
    LOCATION("TIMLocationElem", 7),
    FACE("TIMFaceElem", 8);

    /**
     * Distinct from the constant's own name(): this field holds the element name, for example
     * TIMTextElem for TEXT.
     */
    private final String name;
    private final int value;

    MsgTypeEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The value of the element kind named msgType; 0 for a name that is none of them. */
    public static int getValue(String msgType) {
        for (MsgTypeEnum type : values()) {
            // The match is exact and case-sensitive: "TIMImageElem" gives 3, while "timimageelem"
            // or a null msgType gives 0.
            if (type.name.equals(msgType)) return type.value;
        }
        return 0;
    }
}
