/*
 * ActionListener that hands each received action event unchanged to ckbEraseRaid_actionPerformed
 * on the FRAIDParamGeneralPanel given to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamGeneralPanel_ckbEraseRaid_actionAdapter implements ActionListener
{
   FRAIDParamGeneralPanel adaptee;

   FRAIDParamGeneralPanel_ckbEraseRaid_actionAdapter(FRAIDParamGeneralPanel adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.ckbEraseRaid_actionPerformed(e);
   }
}
