package com.bytedance.bdlocation.client;

/** A failed location request: why, which locator answered, and its error code. */
public class BDLocationException extends Exception {
    private final String locateType;
    private final String errorCode;

    public BDLocationException(String message, String locateType, String errorCode) {
        super(message);
        this.locateType = locateType;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "BDLocationException{" + getMessage() + ", locateType=" + locateType + ", errorCode=" + errorCode + "}";
    }
}
