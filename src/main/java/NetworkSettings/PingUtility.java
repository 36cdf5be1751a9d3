/*
 * Loads a native ICMP echo library once, when the class is initialised, and exposes it through
 * pingTest; fgloadlib records whether loading succeeded, so callers can check it before pinging.
 */
package NetworkSettings;

import LordeRix.DebugInfo;

public class PingUtility
{
   static public boolean fgloadlib = true;

   // support ICMP_ECHO function
   private native int icmp_echo(String addr);

   /* load native library */
   static
   {
      /* Check OS Type */
      String osName = System.getProperty("os.name");
      // Only the first three characters of os.name pick the branch, so any Windows name starts
      // with "Win" and reaches the library-path lookup.
      String osPrefix = osName.substring(0,3);

      try
      {
        if ( osPrefix.compareTo("Win") == 0 )    // windows
        {
           System.loadLibrary("PingUtility");
        }
        else if ( osPrefix.compareTo("Lin")==0 ||
                  osPrefix.compareTo("Sun")==0 )    // linux / solaris
        {
           System.load("/usr/local/lib/PingUtility.so");
        }
        else
           fgloadlib = false;
      }
      catch (UnsatisfiedLinkError ue)
      {
        fgloadlib = false;
        if ( DebugInfo.dFlag == true )
           ue.printStackTrace();
      }
    }

    /**
     * Hands the address straight to the native icmp_echo; without the library loaded the call
     * throws UnsatisfiedLinkError, which is why fgloadlib should be checked first.
     */
    public int pingTest(String addr)
    {
       return( icmp_echo(addr) );
    }
}
