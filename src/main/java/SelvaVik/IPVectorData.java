/*
 * Stores a dotted address range as its shared prefix plus the first and last values of the final
 * component.
 */
package SelvaVik;

public class IPVectorData {
    public String IPMask;
    public int StartIP;
    public int EndIP;

    public IPVectorData() {
    }


    /**
     * With sIP w.x.y.5 and eIP w.x.y.20, IPMask is w.x.y, StartIP is 5 and EndIP is 20; the prefix
     * of eIP is not kept. A string with no dot, or with a non-numeric last part, throws.
     */
    public IPVectorData(String sIP, String eIP)
    {
        IPMask = new String(sIP.substring(0, sIP.lastIndexOf('.')));
        StartIP = new Integer(sIP.substring(sIP.lastIndexOf('.') + 1,
                                            sIP.length())).intValue();
        EndIP = new Integer(eIP.substring(eIP.lastIndexOf('.')+1,
                                            eIP.length())).intValue();
    }


}
