/*
 * JPasswordField that, when built with a limit, consumes each typed key except backspace once the
 * password already holds limit characters. The no-argument constructor adds no listener and so
 * sets no limit.
 */
package ElvaLio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;

public class LimitPasswdField extends JPasswordField
{
	private int limit;
		
	public LimitPasswdField()
	{
		super();
	}
	
	public LimitPasswdField( int limit ) {
		
		super();
		this.limit = limit;
				
		addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {

            	String tmpStr = new String( getPassword() );
            	if( tmpStr.length() >= limit && (evt.getKeyChar() != KeyEvent.VK_BACK_SPACE) )  {
                    evt.consume();
                }
            }
        });
	}
}
