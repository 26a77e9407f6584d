/*
 * Singly linked list of expressions that holds a head and the rest of the list as the tail.
 */
package intermediate;

public class ExpList {
	private Expression head;
	private ExpList tail;
	public ExpList(Expression head, ExpList tail)
	{
		this.head=head;
		this.tail=tail;
	}
}
