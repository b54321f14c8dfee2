package common.tree;

import common.locale.ResourceList;

/*
	A node of a drill-down tree.  Children are kept in an array
	that is doubled in size whenever it fills up, and the tree
	is rendered as HTML table rows.
	*/
public class AustinTreeNode {
  

  // A constant to help us identify the type of this node
  public static final int ROOT_NODE  = 0;
  public static final int CHILD_NODE = 1;
  public static final int LEAF_NODE  = 2;
  
  // The type of this node
  protected int type;
  
  // The tree that this node is associated with
  protected AustinTree tree;
  
  // The value that this node represents
  protected Object value;
  
  // The parent of this node
  protected AustinTreeNode parent;
  
  // The primary key for this node
  protected String id;
  
  // The children of this node, indexed according to "lastChild"
  protected AustinTreeNode children[];
  
  // The number of children stored in the array
  protected int lastChild;
  
  // How many descendants do we have below this node?
  protected int descendants;
  
  // Are we expanded, or collapsed?  This is a drill-down tree
  protected boolean expanded;
  
  // Does this node have the focus?
  protected boolean focus;
  
  
  
  
  // The default constructor.  Take a list of children and go with it
  protected AustinTreeNode( AustinTree tree,
                            AustinTreeNode parent,
                            AustinTreeNode children[],
                            Object value,
                            int type,
                            String id ) {
    this.tree = tree;
    this.parent = parent;
    this.children = children;
    this.value = value;
    this.type = type;
    lastChild = 0;
    descendants = 0;
    this.id = id;
    expanded = false;
    focus = false;
    // Every node renders its own copy of each image tag from the tree's context. Each constructor
    // call therefore makes thirteen getImage calls, which needs tree and its ctx to be non-null.
    IMG_HORI = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_HORIZONTAL).toString(20, 25, "absmiddle");
    IMG_VERT = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_VERTICAL).toString(20, 25, "absmiddle");
    IMG_CROSS = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_CROSS).toString(20, 25, "absmiddle");
    IMG_EMPTY = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_EMPTY).toString(20, 25, "absmiddle");
    IMG_EMPTY13 = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_EMPTY).toString(13, 25, "absmiddle");
    IMG_FOLDER = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_CLOSED).toString(20, 25, "absmiddle");
    IMG_FOLDER_OPEN = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_OPEN).toString(20, 25, "absmiddle");
    IMG_FOLDER_OPEN_LAST = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_OPEN).toString(20, 25, "absmiddle");
    IMG_LAST = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_LAST).toString(20, 25, "absmiddle");
    TREE_PLUS = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_PLUS).toString(13, 25, "absmiddle");
    TREE_MINUS = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_MINUS).toString(13, 25, "absmiddle");
    TREE_LINE = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_HORIZONTAL).toString(13, 25, "absmiddle");
    IMG_ITEM = this.tree.ctx.getImage(ResourceList.ORGANIZATION_IMAGE_ORG_TREE_LEAF).toString(20, 25, "absmiddle");
  }

  
  
  // A method to add a child
  public void addChild( AustinTreeNode new_child ) {
    
    // Add the child to the array of all children
    children[lastChild++] = new_child;
    
    // Tell all our ancestors that we exist
    incrementDescendantsRecursive();
    
    // If we've reached the size of the array, dump
    // the children array to a new twice-as-long array
    if( lastChild == children.length ) {
      dumpChildrenArray();
    }
  }
  
  
  // A method to set the parent of the node
  public void setParent( AustinTreeNode new_parent ) {
    parent = new_parent;
  }
  
  
  // A method to expand the node
  public void setExpanded( boolean the_status ) {
    expanded = the_status;
  }
  
  
  // A method to focus on this particular node
  public void setFocus( boolean the_boolean ) {
    focus = the_boolean;
  }
  
  
  // A method to indicate if the node has any children
  public boolean hasChildren() {
    // A node built with a null array reports no children. addChild on such a node would still
    // fail.
    if( children == null ) {
      return false;
    }
    else if( lastChild == 0 ) {
      return false;
    }
    return true;
  }
  
  
  // A method to focus an arbitrary node
  protected void focusByIdRecursive( String the_id ) {
    // The search stops at the first match on a path, so the children of a matching node are not
    // searched. id must be non-null, and the_id may be null.
    if( id.equals(the_id) ) {
      this.setFocus(true);
    }
    else if( hasChildren() ) {
      for( int i=0; i<lastChild; i++ ) {
        children[i].focusByIdRecursive( the_id );
      }
    }
    else  {
      return;
    }
  }
  
  
  // A method to expand a recursive node
  protected void expandByIdRecursive( String the_id ) {
    if( id.equals(the_id) ) {
      this.setExpanded(true);
    }
    else if( hasChildren() ) {
      for( int i=0; i<lastChild; i++ ) {
        children[i].expandByIdRecursive( the_id );
      }
    }
    else  {
      return;
    }
  }
  
  
  // A recursive method to increase descendants by one
  protected void incrementDescendantsRecursive() {
    
    // Increase the count by one for this node
    descendants++;
    
    // Tell our parent to do the same
    if( parent != null ) {
      parent.incrementDescendantsRecursive();
    }
  }
  
  
  // A method to dump the children array to a new area
  protected void dumpChildrenArray() {
    // Example: when the 4th child fills a length-4 array, it is copied into a length-8 array.
    // Slots from lastChild onward stay null.
    AustinTreeNode new_array[] = new AustinTreeNode[ 2*children.length ];
    for( int i=0; i<children.length; i++ ) {
      new_array[i] = children[i];
    }
    children = new_array;
  }
  
  
  // A recursive method to display all the children being passed along
  protected String displayDrillDownNode(
      String prefix,
      boolean last,
      boolean top_call )
  {
    String alt_prefix = "";
    String printstring;
    
    // If we are the top call, do something special, like no newline
    if( top_call ) {
      printstring = alt_prefix + "<tr><td nowrap>";
    }
    else {
      // Every row after the first closes the row left open by the previous node. Only the top call
      // closes its own row at the end.
      printstring = alt_prefix + "</td></tr>\n<tr><td nowrap>";
    }
    
    // First, determine if we have children, and how many
    String our_prefix = "";
    String twiggy;
    if( hasChildren() ) {
      twiggy =  "<a href='' "
         + "onclick='refocus_this_node(\"" + id + "\"); return false;'>"
         + TREE_PLUS + "</a>"
         + IMG_FOLDER;
    }
    else if( type == AustinTreeNode.LEAF_NODE ) {
      twiggy =  TREE_LINE + IMG_ITEM;
    }
    else {
      twiggy =  TREE_LINE + IMG_FOLDER;
    }
    // A node with no children is drawn as a plain branch and ignores expanded. The twiggy icon
    // chosen above is used only in this case.
    int names = lastChild;
    if( names == 0  ) {
      if( last ) {
        printstring = printstring + prefix + IMG_LAST + IMG_HORI + twiggy + toString();
      }
      else {
        printstring = printstring + prefix + IMG_CROSS + IMG_HORI + twiggy + toString();
      }
    }
    else if( expanded ) {
      String new_prefix_ending = "";
      String prefix_ending = "";
      if( top_call == true ) {
        // The top node is drawn without prefix, connector or toggle link, so it cannot be
        // collapsed from the page.
        printstring += IMG_FOLDER_OPEN+toString();
      }
      
      // If we are the last node, we must have different formatting
      else if( last ) {
        // Under a last child the vertical guide stops, so the prefix gains blanks. For other
        // children a vertical line continues beside the subtree. Each level adds 20+20+13 pixels
        // of width.
        prefix_ending = IMG_EMPTY + IMG_EMPTY + IMG_EMPTY13;
        printstring +=
          prefix
           + IMG_LAST
           + IMG_HORI
           + "<a href='' "
           + "onclick='refocus_this_node(\"" + id + "\"); return false;'>"
           + TREE_MINUS + "</a>"
           + IMG_FOLDER_OPEN + toString();
      }
      else {
        prefix_ending = IMG_VERT + IMG_EMPTY + IMG_EMPTY13;
        printstring +=
          prefix
           + IMG_CROSS
           + IMG_HORI
           + "<a href='' "
           + "onclick='refocus_this_node(\"" + id + "\"); return false;'>"
           + TREE_MINUS + "</a>"
           + IMG_FOLDER_OPEN + toString();
      }
      
      // Move along to the next layer
      for( int j=0; j<names; j++ ) {
        AustinTreeNode next_child = children[j];
        printstring = printstring
                  + next_child.displayDrillDownNode(
                        prefix + prefix_ending,
                        (j == names-1),
                        false );
      }
    }
    else {
      alt_prefix = "";
      String prefix_ending = "";
      
      // If we are the top node, show some top node stuff
      if( top_call == true ) {
        alt_prefix = "";
        printstring +=
          IMG_FOLDER+toString();
      }
      
      else if( last ) {
        prefix_ending = IMG_EMPTY + IMG_EMPTY + IMG_EMPTY13;
        printstring +=
          prefix
           + IMG_LAST
           + IMG_HORI
           + "<a href='' "
           + "onclick='refocus_this_node(\"" + id + "\"); return false;'>"
           + TREE_PLUS + "</a>"
           + IMG_FOLDER + toString();
      }
      else {
        prefix_ending = IMG_VERT + IMG_EMPTY + IMG_EMPTY13;
        printstring +=
          prefix
           + IMG_CROSS
           + IMG_HORI
           + "<a href='' "
           + "onclick='refocus_this_node(\"" + id + "\"); return false;'>"
           + TREE_PLUS + "</a>"
           + IMG_FOLDER + toString();
      }
    }
      
    if( top_call ) {
      printstring += "</td></tr>";      
    }
    return printstring;
  }
  
  
  // The toString method returns a label describing the node's type and child count
  public String toString() {
    String node_output = "";
    switch( type ) {
      case ROOT_NODE:
        // Example: 0 gives "(0 items)", 1 gives "(1 item)" and 3 gives "(3 items)". The count is
        // direct children, not descendants.
        node_output += "&nbsp;Root Node&nbsp; ("+lastChild+" item";
        if( lastChild != 1 ) {
          node_output += "s)";
        }
        else {
          node_output += ")";
        }
        break;
      case CHILD_NODE:
        node_output += "&nbsp;Child Node ("+lastChild+" item";
        if( lastChild != 1 ) {
          node_output += "s)";
        }
        else {
          node_output += ")";
        }
        // Only child nodes emit the refocus_node anchor. Focus on a root or leaf node does not
        // show in the output.
        if( focus ) {
          node_output += "<a name=refocus_node></a>";
        }
        
        break;
      case LEAF_NODE:
        node_output += "&nbsp;Leaf Node";
        break;
      default:
        // Unknown types print to standard output and return an empty label.
        System.out.println( "Define your node types, Einstein!" );
    }
    return node_output;
  }
  
  
  // Rendered image tags used when drawing the tree
  private String IMG_HORI;
  private String IMG_VERT;
  private String IMG_CROSS;
  private String IMG_EMPTY;
  private String  IMG_EMPTY13;
  private String IMG_FOLDER;
  private String IMG_FOLDER_OPEN;
  private String IMG_FOLDER_OPEN_LAST;
  private String IMG_LAST;
  private String TREE_PLUS;
  private String TREE_MINUS;
  private String  TREE_LINE;
  private String IMG_ITEM;
  
}
