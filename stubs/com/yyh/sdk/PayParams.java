// Stand-in for the AppChina (应用汇) channel SDK's pay parameters: each build* keeps its value.
package com.yyh.sdk;

public class PayParams {
    int waresid;
    String waresName;
    String cporderid;
    int price;
    String cpprivateinfo;
    String notifyurl;

    public PayParams buildWaresid(int waresid) {
        this.waresid = waresid;
        return this;
    }

    public PayParams buildWaresName(String waresName) {
        this.waresName = waresName;
        return this;
    }

    public PayParams buildCporderid(String cporderid) {
        this.cporderid = cporderid;
        return this;
    }

    public PayParams buildPrice(int price) {
        this.price = price;
        return this;
    }

    public PayParams buildCpprivateinfo(String cpprivateinfo) {
        this.cpprivateinfo = cpprivateinfo;
        return this;
    }

    public PayParams buildNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
        return this;
    }

    @Override
    public String toString() {
        return "waresid=" + waresid + " waresName=" + waresName + " cporderid=" + cporderid + " price=" + price
                + " cpprivateinfo=" + cpprivateinfo + " notifyurl=" + notifyurl;
    }
}
