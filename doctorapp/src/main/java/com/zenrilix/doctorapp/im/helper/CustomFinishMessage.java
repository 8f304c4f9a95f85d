/*
 * Plain holder that Gson fills from the JSON of a type 9 message.
 */
package com.zenrilix.doctorapp.im.helper;

/** The message that the doctor took the consultation (type 9), with its text. */
public class CustomFinishMessage {
    public String type;
    public String text;
}
