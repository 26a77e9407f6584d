/*
 * Map from an integer index to an InterpreterFrame. addFrame and getFrame box the index as the
 * key. toString prints every frame under a separator and a Frame header, in the HashMap's
 * unspecified key order, using each frame's own toString.
 */
package intermediate;

import backend.InterpreterFrame;

import java.util.HashMap;
import java.util.Iterator;

public class FrameContainer extends HashMap {
	
	public InterpreterFrame getFrame(int index) {
		return (InterpreterFrame)this.get(new Integer(index));
	}
	
	public void addFrame(InterpreterFrame frm, int index) {
		this.put(new Integer(index), frm);
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		Iterator it = this.keySet().iterator();
		Integer key;
		while(it.hasNext()) {
			key = (Integer) it.next();
			sb.append("====================================\n");
			sb.append("Frame " + key.toString() + ":\n");
			InterpreterFrame iframe = (InterpreterFrame)this.get(key);
			sb.append(iframe.toString());
			sb.append("\n\n");				
		}
		return sb.toString();
	}
}
