package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The most recent instance is held in ComportPanel's static CancelBtnListener; each new panel
 * replaces it.
 */
class ComportPanel_CancelBtn_actionAdapter implements ActionListener
{
/*
 * Forwards action events of the Cancel button to the ComportPanel.
 */
  ComportPanel adaptee;

  ComportPanel_CancelBtn_actionAdapter(ComportPanel adaptee)
  {
/*
 * @param adaptee is the ComportPanel that handles the events.
 */
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
/* 
 * Passes the event to CancelBtn_actionPerformed() of the adaptee.
 * @param e is the Action Event.
 */
    adaptee.CancelBtn_actionPerformed(e);
  }
}
