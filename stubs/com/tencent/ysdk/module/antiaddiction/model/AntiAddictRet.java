// Stand-in for Tencent YSDK (sign-in service): an anti-addiction limit and its instruction.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    /** An instruction that ends the play. */
    public static final int TYPE_LOGOUT = 2;

    public int ret;
    public int type;
    public String title;
    public String content;

    @Override
    public String toString() {
        return "AntiAddictRet ret=" + ret + " type=" + type + " title=" + title;
    }
}
