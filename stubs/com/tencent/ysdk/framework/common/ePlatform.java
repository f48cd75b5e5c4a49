// Stand-in for Tencent YSDK (sign-in service): the login platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None, QQ, WX
}
