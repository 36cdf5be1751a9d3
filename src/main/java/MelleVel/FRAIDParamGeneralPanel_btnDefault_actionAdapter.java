/*
 * ActionListener that hands each received action event unchanged to btnDefault_actionPerformed on
 * the FRAIDParamGeneralPanel given to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamGeneralPanel_btnDefault_actionAdapter implements ActionListener
{
   FRAIDParamGeneralPanel adaptee;
   FRAIDParamGeneralPanel_btnDefault_actionAdapter(FRAIDParamGeneralPanel adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.btnDefault_actionPerformed(e);
   }
}
