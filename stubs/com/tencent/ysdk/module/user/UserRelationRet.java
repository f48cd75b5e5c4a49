// Stand-in for Tencent YSDK (sign-in service): a relation query result.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
