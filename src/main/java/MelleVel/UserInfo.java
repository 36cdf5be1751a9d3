/*
 * Keeps the logged-in session as static state: credentials, role, server address and the shared
 * ClientComm. Two separate flags track the client connection and the RAID login; connected,
 * disconnected and clearInfo also set SysInfo.boValidate so the rest of the client sees the same
 * state.
 */
package MelleVel;

import SelvaVik.ClientComm;

 public class UserInfo
 {
    private static boolean connected;
    private static boolean loginRAID;

    public static String name,pwd;
    public static boolean isAdmin;
    public static int logintime;
    public static int priority;

    public static ClientComm clientComm = new ClientComm();
    public static boolean boLoginFail;

    public static String strThreadServerIP;
    public static boolean commandsend = false;
    
    public static String strServerIP,strServerPort;

    /**
     * Resets both flags, the role fields and the server address; pwd, boLoginFail,
     * strThreadServerIP, commandsend and clientComm keep their values.
     */
    public static void clearInfo()
    {
        connected = false;
        name = "";
        isAdmin = false;

        loginRAID = false;

        logintime = 0;
        priority = 0;
        SysInfo.boValidate = false;
        strServerIP="";
        strServerPort = "";
    }

    public static boolean canUpdate()
    {
        return true;
    }


    public static boolean isConnected() {
        return connected;
    }

    public static void connected() {
        connected = true;
        SysInfo.boValidate = true;
    }
    public static void disconnected() {
        connected = false;
        SysInfo.boValidate = false;
    }

    public static boolean RAIDisConnected() {
        return loginRAID;
    }
    public static void RAIDconnected() {
        loginRAID = true;
    }
    public static void RAIDdisconnected() {
        loginRAID = false;
    }
}
