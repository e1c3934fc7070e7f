/*
 * Stand-in for CFCA SADK (not served by any registry here): a small working replacement
 * with only the members that RSACfcaUtil calls. See README.md.
 */
package cfca.sadk.algorithm.common;

/**
 * SADK操作失败时抛出的异常
 */
public class PKIException extends Exception {

    private static final long serialVersionUID = 1L;

    public PKIException(String message, Throwable cause) {
        super(message, cause);
    }
}
