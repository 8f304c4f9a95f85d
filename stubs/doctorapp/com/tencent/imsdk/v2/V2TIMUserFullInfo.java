package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMUserFullInfo, the profile handed to onSelfInfoUpdated; the app reads none of it. */
public class V2TIMUserFullInfo {
}
