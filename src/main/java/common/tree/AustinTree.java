package common.tree;

import common.context.AustinContext;

public class AustinTree {

  // The context that this tree is associated with
  protected AustinContext ctx;
  
  // The top of the tree.  This is the node that counts descendants, etc
  private AustinTreeNode root;
  

  
  // Our public constructor
  public AustinTree(AustinContext ctx) {
    this.ctx = ctx;
    // The root starts expanded, so rendering shows its children straight away. An array of 4 is
    // the starting capacity that addChild doubles.
    root = new AustinTreeNode( this, null, new AustinTreeNode[4], null, AustinTreeNode.ROOT_NODE, "root" );
    root.setExpanded(true);
  }
  
  

  // A method to create a node, optionally adding it under the root
  public AustinTreeNode addNode(
          Object node,
          int type,
          String id,
          boolean add_to_root ) {
    // The new node's parent is root even when it is not added under root. Callers attaching it
    // elsewhere must call setParent afterwards, as createNewAustinTree does.
    AustinTreeNode new_node = new AustinTreeNode( this, root, new AustinTreeNode[4], node, type, id );
    if( add_to_root ) {
      root.addChild( new_node );
    }
    return new_node;
  }
  
  
  // A method to focus on an arbitrary node by a given "id"
  public void focusById( String the_id ) {
    // Every node whose id matches gets focus, so duplicate ids in separate branches are all
    // focused.
    root.focusByIdRecursive( the_id );
  }
  
  
  // A method to expand an arbitrary node by a given "id"
  public void expandById( String the_id ) {
    root.expandByIdRecursive( the_id );
  }
  
  
  // Whether the root node has any children
  public boolean isPopulated() {
    return root.hasChildren();
  }
  
  
  // A method to create an AustinTree of arbitrary content
  public void createNewAustinTree() {
    AustinTreeNode nodeA = this.addNode( new Object(), AustinTreeNode.CHILD_NODE, "node1", true );
    AustinTreeNode nodeB = this.addNode( new Object(), AustinTreeNode.CHILD_NODE, "node2", true );
    AustinTreeNode nodeC = this.addNode( new Object(), AustinTreeNode.CHILD_NODE, "node3", false );
    // addChild counts descendants through the receiving node's parent chain, not the child's. So
    // this call raises nodeA and root by one whichever parent nodeC currently holds.
    nodeA.addChild( nodeC );
    nodeC.setParent( nodeA );
    AustinTreeNode nodeD = this.addNode( new Object(), AustinTreeNode.LEAF_NODE, "node4", false );
    nodeA.addChild( nodeD );
    nodeD.setParent( nodeA );
    AustinTreeNode nodeE = this.addNode( new Object(), AustinTreeNode.LEAF_NODE, "node5", false );
    nodeB.addChild( nodeE );
    nodeE.setParent( nodeB );
    AustinTreeNode nodeF = this.addNode( new Object(), AustinTreeNode.LEAF_NODE, "node6", false );
    nodeB.addChild( nodeF );
    nodeF.setParent( nodeB );
    AustinTreeNode nodeG = this.addNode( new Object(), AustinTreeNode.LEAF_NODE, "node7", false );
    nodeC.addChild( nodeG );
    nodeG.setParent( nodeC );
    AustinTreeNode nodeH = this.addNode( new Object(), AustinTreeNode.LEAF_NODE, "node8", false );
    nodeC.addChild( nodeH );
    nodeH.setParent( nodeC );
  }
  
  
  // The toString() method runs the recursive "displayDrillDownNode"
  // method to print out the contents of the tree
  public String toString() {
    // The table is built by string concatenation. Only the top-level call of displayDrillDownNode
    // closes the final row.
    String output = "";
    output += "<table cellspacing=0 cellpadding=0 border=0>";
    if( this.isPopulated() ) {
      output += root.displayDrillDownNode( "", true, true );
    }
    else {
      output += "<td>The tree is empty.</td>";
    }
    output += "</table>";
    return output;
  }
  
}
