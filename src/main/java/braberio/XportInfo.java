/*
 * Holds three shared static byte buffers of 120, 20 and 6 bytes, which ClearBuffer zeroes in
 * place.
 */
package braberio;

public class XportInfo {
	public static byte[] XportConfigInfo=new byte[120];
	public static byte[] XportImgInfo=new byte[20];
	public static byte[] XportMACInfo=new byte[6];
	
	public static void ClearBuffer()
	{
		int i=0;
		for(i=0;i<120;i++)
			XportConfigInfo[i]=0;
		for(i=0;i<20;i++)
			XportImgInfo[i]=0;
		for(i=0;i<6;i++)
			XportMACInfo[i]=0;
	}
	
}
