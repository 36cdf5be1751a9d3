/*
 * Keeps a list of IP ranges in a properties file in the working directory: a count under Index and
 * pairs under SIP<n> and EIP<n> for n from 0 to count minus one. Each method reloads the whole
 * file, so nothing but ItemIndex carries over between calls; setIPInfo and delIPInfo then rewrite
 * the full file. Every method reports failure by printing the stack trace and returning false,
 * including when the file or the Index key is missing.
 */
package ElvaLio;

import SelvaVik.IPVectorData;

import LordeRix.DebugInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.Vector;

public class IPDataBase
{
	private String FileName = "IPDataBase.properties";
	private int ItemIndex = 0;
	private IPVectorData iptr;

	public boolean getIPInfo(Vector IP)
	{

		try
		{
			Properties props = System.getProperties();
			String stTemp = props.getProperty( "user.dir" );
			// Backslashes become forward slashes so the joined path uses '/' throughout, which
			// Java file streams also accept on Windows.
			String stTempPath = stTemp.replace('\\','/');
			String stFullName = stTempPath + "/" + FileName;

			props  = new Properties();
			FileInputStream inStream  = new FileInputStream(stFullName);
			props.load (inStream);
			inStream.close();

			ItemIndex = (new Integer((String)props.getProperty("Index"))).intValue();

			// Entries are appended to the caller's vector in file order; a missing SIPn or EIPn
			// key makes new String(null) throw, so the method returns false with the earlier
			// entries already added.
			for(int i = 0; i<ItemIndex; i++)
			{
				String SIP = new String((String)props.getProperty("SIP" + i));
				String EIP = new String((String)props.getProperty("EIP" + i));
				iptr = new IPVectorData(SIP,EIP);
				IP.add(new IPVectorData(SIP,EIP));
				DebugInfo.print("IPDataBase ==> IPMask : " + iptr.IPMask + " ,Start : " + iptr.StartIP + " ,End : " + iptr.EndIP , 0);
				iptr = null;
				SIP = null;
				EIP = null;
			}

			return true;
		}
		catch(FileNotFoundException  e)
		{
			e.printStackTrace();
			return false;
		}
		catch(Exception  e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public boolean setIPInfo(String sIP,String eIP, int index)
	{

		try
		{
			Properties props = System.getProperties();
			String stTemp = props.getProperty( "user.dir" );
			String stTempPath = stTemp.replace('\\','/');
			String stFullName = stTempPath + "/" + FileName;

			props  = new Properties();
			FileInputStream inStream  = new FileInputStream(stFullName);
			props.load (inStream);
			inStream.close();

			ItemIndex = (new Integer((String)props.getProperty("Index"))).intValue();

			// The file is truncated as soon as this stream opens; store later writes back every
			// loaded key together with the change.
			FileOutputStream outStream = new FileOutputStream(stFullName);


			// A negative index appends: with Index=3 the pair goes to SIP3/EIP3 and Index becomes
			// 4. Otherwise the pair at index is overwritten, or created without changing Index
			// when index is past the count.
			if(index<0)
			{
				String key = new String("SIP"+ ItemIndex);
				props.setProperty(key,sIP);
				key = new String("EIP"+ ItemIndex);
				props.setProperty(key,eIP);
				ItemIndex++;
				props.setProperty("Index",Integer.toString(ItemIndex ));
			}
			else
			{
					String key = new String("SIP"+ index);
					props.setProperty(key,sIP);
					key = new String("EIP"+ index);
					props.setProperty(key,eIP);
			}

			props.store (outStream, "");
			outStream.close();

			return true;
		}
		catch(FileNotFoundException  e)
		{
			e.printStackTrace();
			return false;
		}
		catch(Exception  e)
		{
			e.printStackTrace();
			return false;
		}
	}


	public boolean delIPInfo(int index)
	{
		try
		{
			Properties props = System.getProperties();
			String stTemp = props.getProperty( "user.dir" );
			String stTempPath = stTemp.replace('\\','/');
			String stFullName = stTempPath + "/" + FileName;

			props  = new Properties();
			FileInputStream inStream  = new FileInputStream(stFullName);
			props.load (inStream);
			inStream.close();

			ItemIndex = (new Integer((String)props.getProperty("Index"))).intValue();


			FileOutputStream outStream = new FileOutputStream(stFullName);

			// shift the following entries down by one to close the gap
			for(int i = index+1;i<ItemIndex;i++)
			{
      			String keySIP = new String("SIP"+ (i-1) );
      			String keyEIP = new String("EIP"+ (i-1) );
      			String sIP = new String((String)props.getProperty("SIP" + i));
      			String eIP = new String((String)props.getProperty("EIP" + i));

      			props.setProperty(keySIP.toString(),sIP.toString());
      			props.setProperty(keyEIP.toString(),eIP.toString());
			}

      		// Example: with Index=3 and index=0, entries 1 and 2 move to 0 and 1, Index drops to
      		// 2, and the old SIP2/EIP2 keys stay in the file but fall outside the count.
      		ItemIndex--;
      		props.setProperty("Index",Integer.toString (ItemIndex));

			props.store (outStream, "");
			outStream.close();

			return true;
		}
		catch(FileNotFoundException  e)
		{
			e.printStackTrace();
			return false;
		}
		catch(Exception  e)
		{
			e.printStackTrace();
			return false;
		}
	}

}
