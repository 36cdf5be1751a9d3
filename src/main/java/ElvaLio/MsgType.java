/*
 * Reports command outcomes to the user in two ways: modal dialogs centred over the main frame, and
 * numbered one-line entries written to the main frame's message area and action label.
 * ResultCmdMsg and PrintMsgDialog pick a dialog class from a result code or a type name and pass
 * it to a createDialog overload, which positions and shows it. The nested PrintMsgArea classes
 * turn raw values such as baud-rate indexes, RAID level codes and boolean flags into display text,
 * then call one of the printResult overloads. Those overloads format the line, choose Success,
 * Fail or User Cancelled, and insert it at the top of MainFrame.msgTextArea. Every printResult
 * call takes its entry number from the shared static msgCount.
 */
package ElvaLio;

import MelleVel.DialogActionFail;
import MelleVel.DialogDestory;
import MelleVel.DialogError;
import MelleVel.DialogInfo;
import MelleVel.DialogWarn;
import MelleVel.MainFrame;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JOptionPane;

/**
 * The util class for messages' handle.
 * (1) Printing command execution messages to message panel on main frame.
 * (2) Printing system messages by dialog window.
 */
public class MsgType {
  //--------------------------------------------------------------------------
  // Static variables
  //--------------------------------------------------------------------------
  public static int msgCount = 0;

  /**
   * Fixed dialog texts used only by ResultCmdMsg, one for each result code it recognises plus a
   * catch-all.
   */
  final static String cmdComp = "Command compleated";
  final static String netError = "Network error";
  final static String cmdFail = "Command failed";
  final static String noRight = "No access right";
  final static String unknownError = "Unknown error";

  //--------------------------------------------------------------------------
  /** ResultCmdMsg(result) - Print result message according to resultCmd.
   * Pops up an info dialog on success, an error dialog otherwise.
   *
   * @param	resultCmd	The result code return from command execution.
   * @param	frmSize	The size of Main frame.
   * @param	loc	The Point value of Main frame.
   */
  public static void ResultCmdMsg(int resultCmd, Dimension frmSize, Point loc) {
    // Only 1 counts as success; -1, -2 and -101 each have their own error text.
    if (resultCmd == 1) {
      DialogInfo dlgInfo = new DialogInfo(cmdComp);
      createDialog(dlgInfo, frmSize, loc);
    } else if (resultCmd == -1) {
      DialogError dlgError = new DialogError(netError);
      createDialog(dlgError, frmSize, loc);
    } else if (resultCmd == -2) {
      DialogError dlgError = new DialogError(cmdFail);
      createDialog(dlgError, frmSize, loc);
    } else if (resultCmd == -101) {
      DialogError dlgError = new DialogError(noRight);
      createDialog(dlgError, frmSize, loc);
    } else {
      // Any other code, including 0 and codes that are positive but not 1, gets the generic
      // unknown-error dialog.
      DialogError dlgError = new DialogError(unknownError);
      createDialog(dlgError, frmSize, loc);
    }
  }

  //--------------------------------------------------------------------------
  // Function : PrintMsgDialog(msgType, msgInfo)
  // Related  : None
  //--------------------------------------------------------------------------
  /**
   * PrintMsgDialog() - Popup the specified message dialog window
   *
   * @param	msgType	The type of message, could be Info, Warn, Error, ActionFail, InvalidProduct or NoRaid.
   * @param	msgInfo	The infomation sring to be displayed on message dialog.
   * @param	frmSize	The size of Main frame.
   * @param	loc	The Point value of Main frame.
   */
  public static void PrintMsgDialog(String msgType, String msgInfo, Dimension frmSize, Point loc) {
    // Constant-first equals means a null msgType matches no branch, so no dialog appears; an
    // unmatched type name also shows nothing.
    if ("Info".equals(msgType)) {
      DialogInfo dlgInfo = new DialogInfo(msgInfo);
      createDialog(dlgInfo, frmSize, loc);
    } else if ("Warn".equals(msgType)) {
      DialogWarn dlgWarn = new DialogWarn(msgInfo);
      createDialog(dlgWarn, frmSize, loc);
    } else if ("Error".equals(msgType)) {
      DialogError dlgError = new DialogError(msgInfo);
      createDialog(dlgError, frmSize, loc);
    } else if ("ActionFail".equals(msgType)) {
      // Unlike the other branches, this one ignores frmSize and loc: it uses JOptionPane with a
      // null parent, so the box is placed by Swing rather than over the frame. The single custom
      // "OK" option replaces the yes/no buttons, and the returned choice is discarded.
      String msgStr = new String(msgInfo);
      Object[] options = {"OK"};
      JOptionPane.showOptionDialog(null,
                                   msgStr,
                                   "Error",
                                   JOptionPane.YES_NO_OPTION,
                                   JOptionPane.ERROR_MESSAGE,
                                   null,
                                   options,
                                   options[0]);
    } else if ("InvalidProduct".equals(msgType)) {
      // An invalid-product message is shown in a DialogDestory rather than an error dialog.
      DialogDestory dlgDesotry = new DialogDestory(msgInfo);
      createDialog(dlgDesotry, frmSize, loc);
    } else if ("NoRaid".equals(msgType)) {
      // NoRaid displays exactly like Error; it is a separate type name only for callers.
      DialogError dlgError = new DialogError(msgInfo);
      createDialog(dlgError, frmSize, loc);
    }
  }

  //--------------------------------------------------------------------------
  static void createDialog(DialogInfo dlg, Dimension frmSize, Point loc) {
    // Centres the dialog over the frame using its preferred size, offset by the frame's screen
    // position. For example, an 800x600 frame at (100,50) and a 300x150 dialog give x =
    // (800-300)/2+100 = 350 and y = (600-150)/2+50 = 275. If the dialog is larger than the frame,
    // the offset goes negative and the dialog starts left of or above the frame.
    Dimension dlgSize =dlg.getPreferredSize();
    dlg.setLocation((frmSize.width-dlgSize.width )/2 + loc.x,
                    (frmSize.height-dlgSize.height)/2 + loc.y);
    // Modality is set before show, so the call blocks the caller until the user closes the dialog;
    // the location is set first so the dialog appears already in place.
    dlg.setModal(true);
    dlg.show();
  }

  /**
   * Each remaining overload repeats the same centre-then-show-modally steps for its own dialog
   * class.
   */
  static void createDialog(DialogError dlg, Dimension frmSize, Point loc) {
    Dimension dlgSize =dlg.getPreferredSize();
    dlg.setLocation((frmSize.width-dlgSize.width )/2 + loc.x,
                    (frmSize.height-dlgSize.height)/2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  static void createDialog(DialogWarn dlg, Dimension frmSize, Point loc) {
    Dimension dlgSize =dlg.getPreferredSize();
    dlg.setLocation((frmSize.width-dlgSize.width )/2 + loc.x,
                    (frmSize.height-dlgSize.height)/2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  static void createDialog(DialogActionFail dlg, Dimension frmSize, Point loc) {
    Dimension dlgSize =dlg.getPreferredSize();
    dlg.setLocation((frmSize.width-dlgSize.width )/2 + loc.x,
                    (frmSize.height-dlgSize.height)/2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  static void createDialog(DialogDestory dlg, Dimension frmSize, Point loc) {
    Dimension dlgSize =dlg.getPreferredSize();
    dlg.setLocation((frmSize.width-dlgSize.width )/2 + loc.x,
                    (frmSize.height-dlgSize.height)/2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  //--------------------------------------------------------------------------
  // PrintMsgArea - Sub-class to print message to text area.
  //--------------------------------------------------------------------------
  public static class PrintMsgArea {
    //--------------------------------------------------------------------------
    // public void printNoParam(int resultCmd,String menu,String option)
    //--------------------------------------------------------------------------
    /** present operate no parameter
     */
    public static void printNoParam(int resultCmd, String menu, String option) {
      // Uses the three-argument printResult, the only overload that reports code 2 as User
      // Cancelled and writes no value part.
      printResult(resultCmd, menu, option);
    }

    //--------------------------------------------------------------------------
    // public static void printInteger(int resultCmd,String menu,String option,int val)
    //--------------------------------------------------------------------------
    /** present operate integer val
     */
    public static void printInteger(int resultCmd, String menu, String option, int val) {
      // The integer is printed as-is after "set"; for example, val 3 gives "... set 3: Success".
      printResult(resultCmd, menu, option, val);
    }

    //--------------------------------------------------------------------------
    // public static void printString(int resultCmd,String menu,String option,String str)
    //--------------------------------------------------------------------------
    /** present operate str
     */
    public static void printString(int resultCmd, String menu, String option, String str) {
      // The string goes into the line unchanged, so null prints as "null" through string
      // concatenation.
      printResult(resultCmd, menu, option, str);
    }

    //--------------------------------------------------------------------------
    // public static void printStartorStop(int resultCmd,String menu,String option,int ssVal)
    //--------------------------------------------------------------------------
    /** present operate Start or Stop
	 */
    public static void printStartorStop(int resultCmd, String menu, String option, int ssVal) {
      String tmpStr;
      // Only 1 means Start; every other value, including 0 and negatives, prints Stop.
      if (ssVal == 1) {
        tmpStr = "Start";
      } else {
        tmpStr = "Stop";
      }
      printResult(resultCmd, menu, option, tmpStr);
    }

    //--------------------------------------------------------------------------
    // public static void printEnableorDisable(int resultCmd,String menu,String option,boolean boolVal)
    //--------------------------------------------------------------------------
    /** present operate Enable or Disable
	 */
    public static void printEnableorDisable(int resultCmd, String menu, String option, boolean boolVal) {
      String tmpStr;
      // Maps the flag directly to Enable or Disable; there is no third state.
      if (boolVal == true) {
        tmpStr = "Enable";
      } else {
        tmpStr = "Disable";
      }
      printResult(resultCmd, menu, option, tmpStr);
    }

    //--------------------------------------------------------------------------
    // public static void printYesorNo(int resultCmd,String menu,String option,boolean boolVal)
    //--------------------------------------------------------------------------
    /** present operate yes or no
	 */
    public static void printYesorNo(int resultCmd, String menu, String option, boolean boolVal) {
      String tmpStr;
      // Maps the flag directly to Yes or No.
      if (boolVal == true) {
        tmpStr = "Yes";
      } else {
        tmpStr = "No";
      }
      printResult(resultCmd, menu, option, tmpStr);
    }

    //--------------------------------------------------------------------------
    // Sub-class that present all RS232 relative parameters.
    //--------------------------------------------------------------------------
    public static class RS232Params {

      //--------------------------------------------------------------------------
      // Sub-function: printBaudRate(int resultCmd,String menu,String option,int val)
      //--------------------------------------------------------------------------
      /**
	 * Display baudrate string.
	 */
      public static void printBaudRate(int resultCmd, String menu, String option, int val) {
        // Converts an index into a real rate: 0 to 6 map to 2400 through 115200. For example, val
        // 2 prints "set 9600". Any other index yields -1, which is printed literally as "set -1".
        int tmpVal = 0;
        if (val == 0) {
          tmpVal = 2400;
        } else if (val == 1) {
          tmpVal = 4800;
        } else if (val == 2) {
          tmpVal = 9600;
        } else if (val == 3) {
          tmpVal = 19200;
        } else if (val == 4) {
          tmpVal = 38400;
        } else if (val == 5) {
          tmpVal = 57600;
        } else if (val == 6) {
          tmpVal = 115200;
        } else {
          tmpVal = -1;
        }
        // The integer overload is used, so the rate prints as a bare number with no unit.
        printResult(resultCmd, menu, option, tmpVal);
      }

      //--------------------------------------------------------------------------
      // Sub-function: printParity(int resultCmd,String menu,String option,int val)
      //--------------------------------------------------------------------------
      /**
	 * Display parity string.
	 */
      public static void printParity(int resultCmd, String menu, String option, int val) {
        // Indexes outside 0 to 2 leave the string empty, so the line reads "... set : Success".
        String tmpStr = "";
        if (val == 0) {
          tmpStr = "None";
        } else if (val == 1) {
          tmpStr = "Odd";
        } else if (val == 2) {
          tmpStr = "Even";
        }
        printResult(resultCmd, menu, option, tmpStr);
      }
    }

    //--------------------------------------------------------------------------
    // Sub-class that present all SCSIParams.
    //--------------------------------------------------------------------------
    public static class SCSIParams {

      //--------------------------------------------------------------------------
      // Sub-function: printSpeed(int resultCmd,String menu,String option,int val)
      //--------------------------------------------------------------------------
      /**
	 * Display SCSI speed string.
	 */
      public static void printSpeed(int resultCmd, String menu, String option, int val) {
        // Indexes 0 to 4 map to the speed names; anything else falls to the fixed unknown text.
        String tmpStr = "";
        if (val == 0) {
          tmpStr = "Fast";
        } else if (val == 1) {
          tmpStr = "Ultra";
        } else if (val == 2) {
          tmpStr = "Ultra2";
        } else if (val == 3) {
          tmpStr = "Ultra3";
        } else if (val == 4) {
          tmpStr = "Ultra320";
        } else {
          tmpStr = "Unkonwn";
        }
        printResult(resultCmd, menu, option, tmpStr);
      }
    }

    //--------------------------------------------------------------------------
    // Sub-class that present all FC relative parameters.
    //--------------------------------------------------------------------------
    public static class FCParams {

      //--------------------------------------------------------------------------
      // Sub-function: FCDataRate(int resultCmd,String menu,String option,int val)
      //--------------------------------------------------------------------------
      /**
	 * Display FC data rate string.
	 */
      public static void printFCDataRate(int resultCmd, String menu, String option, int val) {
        String tmpStr;
        // The first three known rates start with a space, and printResult adds its own space
        // before the value. For example, val 1 prints "set  2G bits" with two spaces, while an
        // unknown value prints with a single space.
        switch (val) {
          case 0:
            tmpStr = new String(" 1G bits");
            break;
          case 1:
            tmpStr = new String(" 2G bits");
            break;
          case 2:
            tmpStr = new String(" Auto Negotiated");
            break;
          case 3:
            tmpStr = new String(" 4G bits");
            break;
          default:
            tmpStr = new String("Unknow Status");
            break;
        }
        printResult(resultCmd, menu, option, tmpStr);
      }

      //--------------------------------------------------------------------------
      // Sub-function: FCConMode(int resultCmd,String menu,String option,int val)
      //--------------------------------------------------------------------------
      /**
	 * Display FC connection mode string.
	 */
      public static void printFCConMode(int resultCmd, String menu, String option, int val) {
        String tmpStr;
        // Only 1 selects arbitration loop; every other value, including 0, prints Point to Point.
        if (val == 1) {
          tmpStr = new String(" Arbitration Loop");
        } else {
          tmpStr = new String("Point to Point");
        }
        printResult(resultCmd, menu, option, tmpStr);
      }
    }

    //--------------------------------------------------------------------------
    // Sub-class that present all RAID function parameters.
    //--------------------------------------------------------------------------
    public static class RAIDFuncs {

      //--------------------------------------------------------------------------
      // Sub-function: printExpandArray(int resultCmd,String menu,String option,int val)
      //--------------------------------------------------------------------------
      public static void printExpandArray(int resultCmd, String menu, String option, int val) {
        // The five-argument printResult appends the unit after the number; for example, val 4
        // prints "set 4 Disks".
        String tmpStr = "Disks";
        printResult(resultCmd, menu, option, val, tmpStr);
      }

      //--------------------------------------------------------------------------
      // Sub-function: printBeeper(int resultCmd,String menu,String option,int val)
      //--------------------------------------------------------------------------
      public static void printBeeper(int resultCmd, String menu, String option, int val) {
        // Values outside 0 to 2 print an empty value, as in printParity.
        String tmpStr = "";
        if (val == 0) {
          tmpStr = "Clean";
        } else if (val == 1) {
          tmpStr = "Enable";
        } else if (val == 2) {
          tmpStr = "Disable";
        }
        printResult(resultCmd, menu, option, tmpStr);
      }
    }

    //--------------------------------------------------------------------------
    // Sub-class that present all RAID relative parameters.
    //--------------------------------------------------------------------------
    public static class RAIDParams {

      //--------------------------------------------------------------------------
      // Sub-function: printRAIDLevel(int resultCmd,String menu,String option,int val)
      //--------------------------------------------------------------------------
      /**
	 * Display raid level string.
	 */
      public static void printRAIDLevel(int resultCmd, String menu, String option, int val) {
        String tmpStr;
        // Codes are not contiguous: 0, 1, 3 and 5 print as themselves, while 6, 7 and 8 print the
        // nested levels and 14 prints NRAID. For example, val 7 prints "set 3+0". Any unlisted
        // code, such as 2 or 4, prints the erase text.
        switch (val) {
          case 0:
            tmpStr = "0";
            break;
          case 1:
            tmpStr = "1";
            break;
          case 3:
            tmpStr = "3";
            break;
          case 5:
            tmpStr = "5";
            break;
          case 6:
            tmpStr = "0+1";
            break;
          case 7:
            tmpStr = "3+0";
            break;
          case 8:
            tmpStr = "5+0";
            break;
          case 14:
            tmpStr = "NRAID";
            break;
          default:
            tmpStr = "None (Erase RAID)";
            break;
        }
        printResult(resultCmd, menu, option, tmpStr);
      }

      //--------------------------------------------------------------------------
      // Sub-function: printSlice(int resultCmd,String menu,String option,int val)
      //--------------------------------------------------------------------------
      /**
	 * Display slice size string.
	 */
      public static void printSlice(int resultCmd, String menu, String option, int val) {
        // Prints the number with an MB unit; for example, val 64 prints "set 64 MB".
        String tmpStr = "MB";
        printResult(resultCmd, menu, option, val, tmpStr);
      }

      //--------------------------------------------------------------------------
      // Sub-function: printPerformance(int resultCmd,String menu,String option,int val)
      //--------------------------------------------------------------------------
      /**
	 * Display performance mode string.
	 */
      public static void printPerformance(int resultCmd, String menu, String option, int val) {
        // Only 0 and 1 are named; other values print an empty value.
        String tmpStr = "";
        if (val == 0) {
          tmpStr = "Random";
        } else if (val == 1) {
          tmpStr = "Sequential";
        }
        printResult(resultCmd, menu, option, tmpStr);
      }
    }
  }

  //--- Internal Function ----------------------------------------------------
  static void printResult(int resultCmd, String menu, String option, int val) {
    String tmpStr;
    // Post-increment means the first entry is numbered 0, and the counter advances even when the
    // command failed. For example, with msgCount 5, menu "RS232", option "Baud Rate" and val 9600,
    // the line is "5: (RS232) Baud Rate set 9600: " followed by the status.
    tmpStr = MsgType.msgCount++ + ": " + "(" + menu + ") " + option + " set " + val + ": ";
    if (resultCmd == 1) {
      // Inserting at offset 0 puts the newest entry at the top of the area. The action label is
      // overwritten, so it shows only the latest result, without the trailing newline.
      MainFrame.msgTextArea.insert(tmpStr + "Success\n", 0);
      MainFrame.actionLabel.setText(tmpStr + "Success");
    } else {
      MainFrame.msgTextArea.insert(tmpStr + "Fail\n", 0);
      MainFrame.actionLabel.setText(tmpStr + "Fail");
    }
    // The insert above guarantees the text is non-empty, so offset 1 is in range; it places the
    // caret just inside the newest entry at the top.
    MainFrame.msgTextArea.setCaretPosition(1);
  }

  //--- Internal Function ----------------------------------------------------
  static void printResult(int resultCmd, String menu, String option, int val, String Label) {
    String tmpStr;
    // Same as the integer overload, but with a unit label after the value. For example, val 64 and
    // Label "MB" give "n: (menu) option set 64 MB: ".
    tmpStr = MsgType.msgCount++ + ": " + "(" + menu + ") " + option + " set " + val + " " + Label + ": ";
    if (resultCmd == 1) {
      MainFrame.msgTextArea.insert(tmpStr + "Success\n", 0);
      MainFrame.actionLabel.setText(tmpStr + "Success");
    } else {
      MainFrame.msgTextArea.insert(tmpStr + "Fail\n", 0);
      MainFrame.actionLabel.setText(tmpStr + "Fail");
    }
    MainFrame.msgTextArea.setCaretPosition(1);
  }

  //--- Internal Function ----------------------------------------------------
  static void printResult(int resultCmd, String menu, String option, String str) {
    String tmpStr;
    // String form of the same line; only resultCmd 1 is reported as Success, and everything else,
    // including 2, is reported as Fail.
    tmpStr = MsgType.msgCount++ + ": " + "(" + menu + ") " + option + " set " + str + ": ";
    if (resultCmd == 1) {
      MainFrame.msgTextArea.insert(tmpStr + "Success\n", 0);
      MainFrame.actionLabel.setText(tmpStr + "Success");
    } else {
      MainFrame.msgTextArea.insert(tmpStr + "Fail\n", 0);
      MainFrame.actionLabel.setText(tmpStr + "Fail");
    }
    MainFrame.msgTextArea.setCaretPosition(1);
  }

  // Print Support Login/Logout Server or RAID IP Information
  static void printResult(int logActRAID, int logActServer, String subSystem, String strServer) {
    String tmpStr;
    // msgCount is incremented once per call, so a RAID line and a server line written by the same
    // call share one number. This overload never touches actionLabel.
    tmpStr = MsgType.msgCount++ + ": " + "(Smart Agent) ";
    if (logActRAID == 1) {
      MainFrame.msgTextArea.insert(tmpStr + "Logout from RAID system ==> " + subSystem + "\n", 0);
    } else if (logActRAID == 2) {
      MainFrame.msgTextArea.insert(tmpStr + "Login from RAID system ==> " + subSystem + "\n", 0);
    }

    // The server line is inserted at offset 0 after the RAID line, so when both are written the
    // server line ends up above it. Codes other than 1 or 2 write nothing for that side.
    if (logActServer == 1) {
      MainFrame.msgTextArea.insert(tmpStr + "Logout from Server IP ==> " + strServer + "\n", 0);
    } else if (logActServer == 2) {
      MainFrame.msgTextArea.insert(tmpStr + "Login from Server IP ==> " + strServer + "\n", 0);
    }
    // If neither code is 1 or 2, nothing was inserted by this call, and the caret offset relies on
    // text already being in the area.
    MainFrame.msgTextArea.setCaretPosition(1);
  }

  //--- Internal Function ----------------------------------------------------
  static void printResult(int resultCmd, String menu, String option) {
    String tmpStr;
    // No "set" or value part; the line is just the counter, menu and option, followed by the
    // status.
    tmpStr = MsgType.msgCount++ + ": " + "(" + menu + ") " + option + ": ";

    if (resultCmd == 1) {
      MainFrame.msgTextArea.insert(tmpStr + "Success\n", 0);
      MainFrame.actionLabel.setText(tmpStr + "Success");
    } else if (resultCmd == 2) {
      MainFrame.msgTextArea.insert(tmpStr + "User Cancelled\n", 0);
      MainFrame.actionLabel.setText(tmpStr + "User Cancelled");
    } else {
      MainFrame.msgTextArea.insert(tmpStr + "Fail\n", 0);
      MainFrame.actionLabel.setText(tmpStr + "Fail");
    }
    MainFrame.msgTextArea.setCaretPosition(1);
  }
}
