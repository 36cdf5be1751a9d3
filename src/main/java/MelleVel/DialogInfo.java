/*
 * Shows a modal information dialog owned by SysInfo.mainframe with an icon, the caller's message
 * and an OK button. The constructor sets the message, builds the layout in jbInit and calls pack.
 * OK reaches okButton_actionPerformed through a DialogInfo_okButton_actionAdapter, which disposes
 * the dialog. The listener is kept in a static field shared by all instances.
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

public class DialogInfo
    extends JDialog {
  JPanel contentPanel = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel cmdPanel = new JPanel();
  JButton okButton = new JButton();
  JPanel mainPanel = new JPanel();
  JPanel innerMainPanel = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JLabel infoLogoLabel = new JLabel();
  JLabel infoMsgLabel = new JLabel();

  public DialogInfo(java.awt.Frame frame, String title, boolean modal,
                    String strMsg) {
      super(SysInfo.mainframe, true);
    try {
      // Set before jbInit and pack so the window is sized to the message; exceptions during layout
      // setup are only printed.
      infoMsgLabel.setText(strMsg);
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public DialogInfo(String strMsg) {
    this(null, "", false, strMsg);
  }

  void jbInit() throws Exception {
    contentPanel.setLayout(gridBagLayout1);
    okButton.setSelected(true);
    okButton.setText("OK");
    // okBtnListener is static; each new dialog swaps in an adapter bound to itself before adding
    // it to its own button.
    okButton.removeActionListener(okBtnListener);
    okBtnListener = null ;
    okBtnListener = new DialogInfo_okButton_actionAdapter(this);
    okButton.addActionListener(okBtnListener);
    mainPanel.setLayout(gridBagLayout2);
    innerMainPanel.setLayout(gridBagLayout3);
    // The Class is looked up once and cached. The relative image path resolves against the
    // MelleVel package.
    infoLogoLabel.setIcon(new ImageIcon(  (dialogInfoClass == null ? dialogInfoClass = loadClass(
        "MelleVel.DialogInfo") : dialogInfoClass).getResource("images/metal-Inform.gif")));
    this.setResizable(false);
    this.setTitle("Information Message");
    this.getContentPane().add(contentPanel);
    cmdPanel.add(okButton, null);
    contentPanel.add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10,
        10, 10),
        0, 0));
    contentPanel.add(cmdPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
    // Unlike in DialogError, the icon-and-message block gets a further 10 pixel margin on every
    // side inside mainPanel.
    mainPanel.add(innerMainPanel, new GridBagConstraints(0, 0, 1, 1,
        1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(10, 10, 10, 10),
        0, 0));
    innerMainPanel.add(infoLogoLabel, new GridBagConstraints(0, 0, 1, 1,
        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
        0, 0));
    // The message goes to the right of the icon in column 1, 10 pixels away.
    innerMainPanel.add(infoMsgLabel, new GridBagConstraints(1, 0, 1, 1,
        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
        0, 0));
  }

  void okButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Converts the checked lookup failure to NoClassDefFoundError so the inline cached lookup in
   * jbInit needs no try block.
   */
  private static Class loadClass(String s) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static DialogInfo_okButton_actionAdapter okBtnListener;
  static Class dialogInfoClass;
}
