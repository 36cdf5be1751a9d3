/*
 * Holds the login result as static fields, so every LoginDlg and every reader share them.
 */
package InAndOut;

public class UserData
{
  public static String UserName = new String();
  public static String Passwd = new String();
  public static boolean enSmart;
}
