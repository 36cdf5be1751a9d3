/*
 * Shows a modal error dialog owned by SysInfo.mainframe with an icon, the caller's message and an
 * OK button. The constructor puts the message in a label, builds the nested grid layout in jbInit
 * and sizes the window with pack. OK reaches okButton_actionPerformed through a
 * DialogError_okButton_actionAdapter, which disposes the dialog. The listener lives in a static
 * field shared by all instances.
 */
package MelleVel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog that shows an error message with an OK button.
 */
public class DialogError
    extends JDialog {
  JPanel contentPanel = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel cmdPanel = new JPanel();
  JButton okButton = new JButton();
  JPanel mainPanel = new JPanel();
  JPanel innerMainPanel = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JLabel errorLogoLabel = new JLabel();
  JLabel errorMsgLabel = new JLabel();
  public DialogError(java.awt.Frame frame, String title, boolean modal,
                         String strMsg) {
    super(SysInfo.mainframe, true);
    try {
      // The message is set before jbInit and pack so the window is sized to fit it; an exception
      // during layout setup is only printed, leaving a partly built dialog.
      errorMsgLabel.setText(strMsg);
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public DialogError(String strMsg) {
    this(null, "", false, strMsg);
  }

  void jbInit() throws Exception {
    contentPanel.setLayout(gridBagLayout1);
    okButton.setSelected(true);
    okButton.setText("OK");
    // okBtnListener is static, so before the new adapter is made it holds the one from the last
    // dialog built; the adapter bound to this instance then replaces it.
    okButton.removeActionListener(okBtnListener);
    okBtnListener = null ;
    okBtnListener = new DialogError_okButton_actionAdapter(this);
    okButton.addActionListener(okBtnListener);
    mainPanel.setLayout(gridBagLayout2);
    innerMainPanel.setLayout(gridBagLayout3);
    // The Class is looked up once and cached in a static field. The relative image path resolves
    // against the MelleVel package.
    errorLogoLabel.setIcon(new ImageIcon(  ( dialogErrorClass == null ? dialogErrorClass = loadClass(
         "MelleVel.DialogError") : dialogErrorClass ).getResource("images/metal-Error.gif")));
    this.setResizable(false);
    this.setTitle("Error Message");
    this.getContentPane().add(contentPanel);
    cmdPanel.add(okButton, null);
    // Row 0 holds the message area, which takes all extra space; row 1 holds the centered OK
    // button panel with a 10 pixel bottom margin.
    contentPanel.add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                       GridBagConstraints.
                                                       NORTHWEST,
                                                       GridBagConstraints.BOTH,
                                                       new Insets(10, 10, 10,
        10), 0, 0));
    contentPanel.add(cmdPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
    mainPanel.add(innerMainPanel, new GridBagConstraints(0, 0, 1, 1,
        1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
        0, 0));
    innerMainPanel.add(errorLogoLabel, new GridBagConstraints(0, 0, 1, 1,
        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
        0, 0));
    innerMainPanel.add(errorMsgLabel, new GridBagConstraints(1, 0, 1, 1,
        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
        0, 0));
  }

  void okButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError so the inline
   * icon lookup in jbInit needs no try block.
   */
  private static Class loadClass(String s) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static DialogError_okButton_actionAdapter okBtnListener;
  static Class dialogErrorClass;
}
