// Stand-in for the AppChina (应用汇) channel SDK's app settings, as the game's adapter fills them.
package com.yyh.sdk;

public class CPInfo {
    public int loginId;
    public String loginKey;
    public String appid;
    public String privateKey;
    public String publicKey;
    public int orientation;
}
