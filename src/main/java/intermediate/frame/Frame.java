package intermediate.frame;

import intermediate.Temp;

/**
 * Slots 0..2 of every frame hold the static link, dynamic link and return address.
 */
public abstract class Frame {

	//Indexes of the pre-given variables
	public static final int STATIC_LINK = 0;
	public static final int DYNAMIC_LINK = 1;
	public static final int RETURN_ADDRESS = 2;
	
	public Frame() {
		
	}

	public abstract Temp fp();
	
	/**
	 * @return The machine word size for this frame
	 */
	public abstract int wordSize();
	
	public abstract int level();
	
	/**
	 * First slot free for other values, right after the three fixed slots at indexes 0..2.
	 */
	public int getMinOffset() {
		return 3;
	}
}
