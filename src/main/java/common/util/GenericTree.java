package common.util;

import java.util.Vector;

/**
 * A <code>GenericTree</code> object represents a hierarchical data
 * structure of any arbitrary abstract data type (ADT). The GenericTree API
 * allows for the manipulation of sub-trees. A node may have several parents
 * as well as several children. This class does not provide any method of
 * traversal or searches.
 */
public class GenericTree {

	public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ ", 5724-I68. "
			+ "(C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/GenericTree.java#1 $";

	private final static String cvsTagName = "$Name:  $";

	/**
	 * A node may have several parents, so the structure is a graph and not a strict tree.
	 */
	private Object root;

	private Vector parents = new Vector(); // collection of trees
											// &#151;
											// reference to ancestral
											// relations

	private Vector children = new Vector(); // collection of sub-trees
											// &#151;
											// reference to descendant
											// relations

	/**
	 * Construct a single root without children nor parents.
	 * 
	 * @param r
	 *            root node.
	 */
	public GenericTree(Object r) {
		root = r;
	}

	/**
	 * Return the root node of this GenericTree object.
	 * 
	 * @return root node
	 */
	public Object getRoot() {
		return root;
	}

	public void setRoot(Object r) {
		root = r;
	}

	/**
	 * Append a parent to this GenericTree object.
	 * 
	 * @param t
	 *            parent tree
	 */
	public void addParent(GenericTree t) {
		parents.addElement(t);
	}

	/**
	 * Set a parent of this GenericTree object anew.
	 * 
	 * @param t
	 *            parent tree
	 * @param i
	 *            index
	 */
	public void setParent(GenericTree t, int i) {
		// Replacing a parent does not update the old or new parent's children list, so links can
		// become one-sided.
		if (i >= 0 && i < parents.size())
			parents.set(i, t);
		else
			throw new IndexOutOfBoundsException(
					"Indicated parent does not exist.");
	}

	/**
	 * Set the first parent of this GenericTree object.
	 * 
	 * @param t
	 *            parent tree
	 */
	public void setParent(GenericTree t) {
		setParent(t, 0);
	}

	/**
	 * Return a reference to a specified parent.
	 * 
	 * @param i
	 *            index
	 */
	public GenericTree getParent(int i) {
		if (i >= 0 && i < parents.size())
			return (GenericTree) parents.get(i);
		else
			throw new IndexOutOfBoundsException(
					"Indicated parent does not exist.");
	}

	/**
	 * Return a reference to the first parent reachable.
	 * 
	 */
	public GenericTree getParent() { // tangent towards root in first possible
										// branch
		return getParent(0);
	}

	/**
	 * Add a sub-tree. Method call chaining is enabled. Subsumes
	 * <code>addChild</code>
	 * 
	 * @param t
	 *            sub-tree
	 */
	public GenericTree addSubtree(GenericTree t) {
		return addChild(t);
	}

	/**
	 * Add a child. Method call chaining is enabled. Subsumed by
	 * <code>addSubtree</code>
	 * 
	 * @param t
	 *            sub-tree
	 */
	public GenericTree addChild(GenericTree t) {
		children.addElement(t);
		// The child gets a back reference here. Adding the same child twice records duplicate
		// links.
		t.addParent(this);
		return t; // enables method call chaining on the added sub-tree
	}

	/**
	 * Set a child. Method call chaining is <i>NOT</i> enabled.
	 * 
	 * @param t
	 *            sub-tree
	 * @param i
	 *            index
	 */
	public void setChild(GenericTree t, int i) {
		// Unlike addChild, this sets no back reference and does not clear the replaced child's
		// parent link.
		if (i >= 0 && i < children.size())
			children.set(i, t);
		else
			throw new IndexOutOfBoundsException(
					"Indicated child does not exist.");
	}

	/**
	 * Set the first sub-tree of this GenericTree object.
	 * 
	 * @param t
	 *            sub-tree
	 */
	public void setChild(GenericTree t) {
		setChild(t, 0);
	}

	/**
	 * Return a reference to a specified child.
	 * 
	 * @param i
	 *            index
	 */
	public GenericTree getChild(int i) {
		if (i >= 0 && i < children.size())
			return (GenericTree) children.get(i);
		else
			throw new IndexOutOfBoundsException("Indicated child " + i
					+ " does not exist.");
	}

	/**
	 * Return a reference to the first child reachable.
	 * 
	 */
	public GenericTree getChild() { // tangent towards first leaf node in first
									// possible branch
		return getChild(0);
	}

	/**
	 * Checks if the GenericTree object is a leaf node.
	 * 
	 * @return if the GenericTree object is a leaf node
	 */
	public boolean isLeaf() {
		return children.isEmpty();
	}

	/**
	 * Delete a specified child. The back reference from the child to this
	 * tree is removed as well.
	 * 
	 * @param i
	 *            index
	 */
	public GenericTree removeChild(int i) { // subsequent nodes will be shifted
											// one index, to the left
		if (i >= 0 && i < children.size()) {
			GenericTree child = getChild(i);
			children.remove(i);
			// Removing inside a forward loop shifts the indices, so the next entry is skipped.
			// Duplicate back links can survive.
			for (int j = 0; j < child.numberOfParents(); j++)
				if (child.getParent(j) == this)
					child.removeParent(j);
			return this; // enables method call chaining
		} else
			throw new IndexOutOfBoundsException("Indicated child"
					+ " does not exist.");
	}

	/**
	 * Delete the first child reachable. The back reference from the child to
	 * this tree is removed as well.
	 * 
	 */
	public GenericTree removeChild() { // subsequent nodes will be shifted one
										// index, to the left
		return removeChild(0);
	}

	/**
	 * Delete a specified parent. The reference from the parent to this tree
	 * is removed as well.
	 * 
	 * @param i
	 *            index
	 */
	public GenericTree removeParent(int i) { // subsequent nodes will be shifted
												// one index, to the left
		if (i >= 0 && i < parents.size()) {
			GenericTree parent = getParent(i);
			parents.remove(i);
			// As in removeChild, the parent's child list is cleaned after this parent is removed,
			// which keeps the recursion from looping.
			for (int j = 0; j < parent.numberOfChildren(); j++)
				if (parent.getChild(j) == this)
					parent.removeChild(j);
			return this; // enables method call chaining
		} else
			throw new IndexOutOfBoundsException(
					"Indicated parent does not exist.");
	}

	/**
	 * Delete the first parent reachable. The reference from the parent to
	 * this tree is removed as well.
	 * 
	 */
	public GenericTree removeParent() { // subsequent nodes will be shifted one
										// index, to the left
		return removeParent(0);
	}

	/**
	 * Determine number of children for this GenericTree object.
	 * 
	 * @return number of sub-trees
	 */
	public int numberOfChildren() {
		return children.size();
	}

	/**
	 * Determine number of parents for this GenericTree object.
	 * 
	 * @return number of enclosing (super)tree, if any
	 */
	public int numberOfParents() {
		return parents.size();
	}

}
