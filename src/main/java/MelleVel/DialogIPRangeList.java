/*
 * Lets the user pick one entry from a list of IP address range strings and a wait time from 3 to
 * 10 seconds, in a modal dialog owned by SysInfo.mainframe. The constructor copies the strings,
 * jbInit builds both combo boxes and the grid layout, and pack sizes the window. OK and Cancel
 * reach the handlers below through adapter classes kept in static fields. Each handler stores its
 * outcome in the public index and time_index fields and then disposes the dialog, so the results
 * are read from those fields after it closes.
 */
package MelleVel;

import LordeRix.DebugInfo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class DialogIPRangeList
    extends JDialog {
  private JPanel MainPanel = new JPanel();
  JLabel jLabel1     = new JLabel();
  JComboBox RangeComboBox;
  JLabel jLabel2     = new JLabel();
  /**
   * Labels for the wait-time combo box; position 0 is 3 seconds, so adding 3 to a position gives
   * the seconds.
   */
  private String[] WaitTimeStrArray = {        "3", "4", "5", "6", "7", "8", "9",        "10"};
  private  String[] ListStrArray;
  public int index;                    // which item user has selected
  public int time_index;            // user's choice of wait time
  JButton OKBtn = new JButton();
  JButton CancelBtn = new JButton();
  JLabel jLabel3 = new JLabel();
  JComboBox WaitTimeComboBox;
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  public DialogIPRangeList(java.awt.Frame frame, String title,
                         boolean modal, String[] szArray, int len)
  {


      super(SysInfo.mainframe, true);

      // Copies the first len entries; a len larger than szArray.length throws
      // ArrayIndexOutOfBoundsException here, outside the try block, and a len of 0 gives an empty
      // range list.
      ListStrArray = new String[len];
        for(int i=0;i<len;i++)
       ListStrArray[i] = szArray[i];

      try
      {
          jbInit();
          pack();
      }
      catch (Exception ex)
      {
          ex.printStackTrace();
      }
  }
  private void jbInit() throws Exception {
    this.setTitle("IP Address Ranges");
    MainPanel.setLayout(gridBagLayout1);
    this.setResizable(false);
    // Closing from the title bar does nothing, so only OK or Cancel can close the dialog and set
    // the result fields.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    MainPanel.setFont(new java.awt.Font("Dialog", 0, 12));
    MainPanel.setMaximumSize(new Dimension(420, 100));
    MainPanel.setMinimumSize(new Dimension(420, 100));
    MainPanel.setPreferredSize(new Dimension(420, 100));
    jLabel1.setFont(new java.awt.Font("Dialog", 3, 12));
    jLabel1.setMaximumSize(new Dimension(100, 16));
    jLabel1.setMinimumSize(new Dimension(100, 16));
    jLabel1.setPreferredSize(new Dimension(100, 16));
    jLabel1.setText("IP Address Range List: ");

    // Built here rather than at the field declaration because ListStrArray is only filled in the
    // constructor body, after field initializers have run.
    RangeComboBox = new JComboBox(ListStrArray);
    RangeComboBox.setFont(new java.awt.Font("Dialog", 0, 12));
    RangeComboBox.setMaximumSize(new Dimension(180, 20));
    RangeComboBox.setMinimumSize(new Dimension(180, 20));
    RangeComboBox.setPreferredSize(new Dimension(180, 20));
    RangeComboBox.setEditable(false);
    RangeComboBox.setMaximumRowCount(20);

    jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel2.setIcon(new ImageIcon( ( dialogIPRangeListClass == null ? dialogIPRangeListClass = loadClass(
        "MelleVel.DialogIPRangeList"): dialogIPRangeListClass).getResource(
        "images/icon_info.gif")));
    jLabel2.setText("");
    OKBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    OKBtn.setMaximumSize(new Dimension(100, 25));
    OKBtn.setMinimumSize(new Dimension(100, 25));
    OKBtn.setPreferredSize(new Dimension(100, 25));
    OKBtn.setText("OK");
    // The listener fields are static, so each new dialog replaces the adapter bound to the
    // previous dialog with one bound to itself.
    OKBtn.removeActionListener(okBtnListener);
    okBtnListener = null ;
    okBtnListener = new DialogIPRangeList_OKBtn_actionAdapter(this);
    OKBtn.addActionListener (okBtnListener);
    CancelBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    CancelBtn.setMaximumSize(new Dimension(100, 25));
    CancelBtn.setMinimumSize(new Dimension(100, 25));
    CancelBtn.setPreferredSize(new Dimension(100, 25));
    CancelBtn.setText("Cancel");
    CancelBtn.removeActionListener(cancelBtnListener);
    cancelBtnListener = null ;
    cancelBtnListener = new DialogIPRangeList_CancelBtn_actionAdapter(this);
    CancelBtn.addActionListener (cancelBtnListener);
    jLabel3.setFont(new java.awt.Font("Dialog", 3, 12));
    jLabel3.setText("Wait time(Sec.): ");
    WaitTimeComboBox = new JComboBox(WaitTimeStrArray);
    WaitTimeComboBox.setSelectedIndex(0);
    WaitTimeComboBox.setMaximumRowCount(10);
    WaitTimeComboBox.setEditable(false);
    WaitTimeComboBox.setPreferredSize(new Dimension(20, 20));
    WaitTimeComboBox.setMinimumSize(new Dimension(20, 20));
    WaitTimeComboBox.setMaximumSize(new Dimension(20, 20));
    WaitTimeComboBox.setFont(new java.awt.Font("Dialog", 0, 12));
    this.getContentPane().add(MainPanel);
    // Grid: the info icon sits at column 0, row 0; the wait-time label and box fill row 0 in
    // columns 1-2; the list label and range box occupy rows 1-2; OK spans rows 0-1 and Cancel sits
    // at row 2, both in column 3.
    MainPanel.add(jLabel3, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(18, 15, 11, 0), 7, -1));
    MainPanel.add(WaitTimeComboBox, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(16, 14, 10, 73), 0, 0));
    MainPanel.add(CancelBtn, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 6, 21, 16), 0, 0));
    MainPanel.add(OKBtn, new GridBagConstraints(3, 0, 1, 2, 0.0, 0.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(27, 6, 0, 16), 0, 0));
    MainPanel.add(RangeComboBox, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 21, 0), 70, 3));
    MainPanel.add(jLabel1, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 80), 101, 0));
    MainPanel.add(jLabel2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 17, 0, 0), 3, 4));

  }

  /**
   * Cancel marks both result fields -1; no OK result gives a time_index below 3, and OK gives an
   * index of -1 only when nothing is selected.
   */
  void CancelBtn_actionPerformed(ActionEvent e) {
      index=-1;
      time_index=-1;
      dispose();
  }

  /**
   * Stores the selected range position and the wait time in seconds; choosing "5", at position 2,
   * gives time_index 5. With an empty range list, index is -1, the same value Cancel reports.
   */
  void OKBtn_actionPerformed(ActionEvent e) {
     index=RangeComboBox.getSelectedIndex();

    // wait time list starts at 3 seconds
    time_index=WaitTimeComboBox.getSelectedIndex()+3;
     DebugInfo.print("DialogIPRangeList ==> Index= " +index+", Time_Index= "+time_index,0);
     dispose();

  }

  /**
   * Turns ClassNotFoundException into an unchecked NoClassDefFoundError so the inline icon lookup
   * needs no try block.
   */
  private static Class loadClass(String s) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static DialogIPRangeList_OKBtn_actionAdapter okBtnListener;
  static DialogIPRangeList_CancelBtn_actionAdapter cancelBtnListener;
  static Class dialogIPRangeListClass;
}
