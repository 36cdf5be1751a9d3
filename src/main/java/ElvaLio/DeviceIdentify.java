/*
 * Holds capacity limits as mutable statics that SysInfo.initParams uses to size its arrays, so
 * SetParams must run before it; SetParams picks one of two LUN, array and slice profiles.
 */
package ElvaLio;

public class DeviceIdentify 
{
	public static int LunSize=8;
	public static int ArraySize=4;
	public static int SlicesSize=8;
	public static int MaxDiskSize=16;
	public static int UserAccount = 10;
	
	public static void SetParams(boolean isFC2) 
	{       
		MaxDiskSize = 16;
		if (isFC2)
		{
			LunSize = 128;
			ArraySize = 8;
			SlicesSize = 16;			
		}
		else
		{
			LunSize = 8;
			ArraySize = 4;
			SlicesSize = 8;			
		}
		
	}    
}
