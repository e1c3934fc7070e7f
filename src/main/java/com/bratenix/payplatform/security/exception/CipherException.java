package com.bratenix.payplatform.security.exception;

/**
 * Checked base type for all cipher failures; subclasses carry only a message.
 */
public class CipherException extends Exception{

    private static final long serialVersionUID = -2653632434805592595L;

    /**
     * Constructs a <code>CipherException</code> with the specified detail message.
     *
     * @param s
     *            the detail message
     */
    public CipherException(String s) {
        super(s);
    }
}
