// Stand-in for the WeChat SDK's request base class (no registry serves that SDK).
package com.tencent.mm.sdk.openapi;

/**
 * A request sent to WeChat through IWXAPI.sendReq; transaction tells requests apart.
 */
public abstract class BaseReq {

    public String transaction;
}
