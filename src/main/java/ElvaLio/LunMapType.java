/*
 * Holds one LUN mapping as an array number and a slice number, both -1 when unmapped. isAssigned
 * also treats raidArray 0 as unassigned.
 */
package ElvaLio;

public class LunMapType
{
    public int raidArray = -1;
    public int sliceNo = -1;
    
    public LunMapType(){}
    
    public boolean isAssigned()
    {
        if( raidArray > 0 ) return true;
        else return false;
    }
    
    public void disableMap()
    {
        raidArray = -1;
        sliceNo = -1;
    }
}
