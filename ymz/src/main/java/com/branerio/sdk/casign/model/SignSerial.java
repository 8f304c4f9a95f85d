/*
 * Carries one signing job into the PIN screen: the uuid of the signing certificate and the
 * id-and-hash pairs to sign. PinInputActivity.start takes it, and signProtocolHash builds one with
 * a single pair.
 */
package com.branerio.sdk.casign.model;

import java.io.Serializable;
import java.util.List;

/**
 * A signing job from the CA server: the certificate to sign with, the state of the signing agreement
 * (0 not signed, 1 signed, 2 to be signed again) and the hashes of the files to sign.
 */
public class SignSerial implements Serializable {

    private String signCertUuid;
    private int protocolStatus;
    /**
     * The job serializes only when this list is a Serializable implementation; signProtocolHash
     * passes an ArrayList.
     */
    private List<FileSignHashTransfer> fileSignHashTransferList;

    /**
     * Leaves every field unset: the uuid and the list are null, and the status is 0, the
     * not-signed state.
     */
    public SignSerial() {
    }

    public SignSerial(String signCertUuid, int protocolStatus, List<FileSignHashTransfer> fileSignHashTransferList) {
        this.signCertUuid = signCertUuid;
        this.protocolStatus = protocolStatus;
        this.fileSignHashTransferList = fileSignHashTransferList;
    }

    public String getSignCertUuid() {
        return signCertUuid;
    }

    public int getProtocolStatus() {
        return protocolStatus;
    }

    public List<FileSignHashTransfer> getFileSignHashTransferList() {
        return fileSignHashTransferList;
    }

    /** One file's hash to sign */
    public static class FileSignHashTransfer implements Serializable {
        private String id;
        private String hash;

        public FileSignHashTransfer(String id, String hash) {
            this.id = id;
            this.hash = hash;
        }

        public String getId() {
            return id;
        }

        public String getHash() {
            return hash;
        }
    }
}
