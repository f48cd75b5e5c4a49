// Stand-in for Tencent YSDK (sign-in service): a wake-up result.
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
