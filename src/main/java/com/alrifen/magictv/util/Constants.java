package com.alrifen.magictv.util;

public class Constants {

    /**
     * The outcome of a sign-in.
     */
    public enum status {
        SUCCESS, FAILED
    }
}
