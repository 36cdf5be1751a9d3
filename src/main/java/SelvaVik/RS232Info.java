/*
 * Plain holder for two sets of serial line settings, prefixed m and t, plus the paging and fax
 * settings with their counts and interval. It has no behavior, and every field starts at its
 * default value.
 */
package SelvaVik;

public class RS232Info {


    public int mBaud;
    public int mStop;
    public int mData;
    public String mParity;
    public String mInitString;

    public int tBaud;
    public int tStop;
    public int tData;
    public String tParity;

    //page
    public String pageCode;
    public String pageNo1;
    public String pageNo2;
    public boolean pageEnable;
    public int pageCount;
    public int pageInterval;

    //FaxInfo
    public String compInfo1;
    public String compInfo2;
    public String faxNo1;
    public String faxNo2;
    public boolean faxEnable;
    public String faxProtocol;
    public int faxCount;

    public RS232Info() {
    }
}
