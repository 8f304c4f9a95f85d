/*
 * Immutable pair of a file's id and its signature; it offers no accessors, only the two fields.
 */
package com.branerio.sdk.casign.model;

/** One file's signature, uploaded (as JSON) with the others of its signing job */
public class SignHashData {

    private String id;
    private String signature;

    public SignHashData(String id, String signature) {
        this.id = id;
        this.signature = signature;
    }
}
