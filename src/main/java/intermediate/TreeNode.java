/*
 * Base for intermediate tree nodes, linked as a first child (down) plus a chain of next siblings
 * (right). addChild appends a node at the end of the chain, and getNumberOfChildren walks the
 * chain to count it.
 */
package intermediate;

public abstract class TreeNode {
	protected TreeNode down;
	protected TreeNode right;
	
	public void addChild(TreeNode node) {
		// Null children are ignored, so node constructors can pass absent operands freely.
		if(node == null)
			return;
		
		TreeNode t = down;
		
		if(t != null) {
			// Also stops at a node whose right points to itself, so the walk cannot loop forever
			// on that self link.
			while(t.right != null && ! t.equals(t.right))
				t = t.right;
			t.right = node;
		} else {
			down = node;
		}
		
	}
	
	public int getNumberOfChildren() {
		TreeNode t = down;
		int n = 0;
		if(t != null) {
			n = 1;
			
			while(t.right != null && ! t.equals(t.right)) {
				 t = t.right;
				 n++;
			}
			if(t.right != null) // a child added twice links to itself
				n++;
			return n;
		} else 
			return n;
	}
	
	public TreeNode getFirstChild() {
		return down;
	}
	
	public TreeNode getNextSibling() {
		return right;
	}
	
	public void setFirstChild(TreeNode c) {
		down = c;
	}
	public void setNextSibling(TreeNode n) {
		right = n;
	}
	
	public abstract String toStringList();
}
