/*
 * Forwards each schedule checkbox action to ckbSchedule_actionPerformed on the FSysScrubbingPanel
 * given when the adapter was built.
 */
package MelleVel;

import java.awt.event.ActionEvent;

class FSysScrubbingPanel_ckbSchedule_actionAdapter implements java.awt.event.ActionListener {
  FSysScrubbingPanel adaptee;

  FSysScrubbingPanel_ckbSchedule_actionAdapter(FSysScrubbingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ckbSchedule_actionPerformed(e);
  }
}
