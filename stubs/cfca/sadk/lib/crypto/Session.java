/*
 * Stand-in for CFCA SADK (not served by any registry here): a small working replacement
 * with only the members that RSACfcaUtil calls. See README.md.
 */
package cfca.sadk.lib.crypto;

/**
 * 密码设备会话；本替身以JCA完成运算，会话不带状态
 */
public class Session {

    Session() {
    }
}
