/*
 * Abstract tree node for intermediate-code expressions, each printable as nested text.
 */
package intermediate;

public abstract class Expression extends TreeNode {
	public abstract String toStringList();
}
