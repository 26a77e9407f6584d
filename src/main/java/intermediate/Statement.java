/*
 * Abstract tree node for intermediate-code statements, each printable as text.
 */
package intermediate;

public abstract class Statement extends TreeNode {
	public abstract String toStringList();
}
