// Trees written by scripts: the site map and the screens of a role (displayNode), and the
// categories of a hierarchy (CatNode, displayDrillDownNode; common.jspTools.CategoryTreeView
// writes the nodes, common.tree.AustinTreeNode draws the same tree on the server). A node has
// children, parents, pic and toString; each row of the tree is a table row.

var IMG_EMPTY = "<tt>&nbsp;&nbsp;</tt>";
var IMG_VERT = "<tt>|&nbsp;</tt>";
var IMG_CROSS = "<tt>|-</tt>";
var IMG_LAST = "<tt>`-</tt>";
var IMG_HORI = "<tt>-</tt>";
var IMG_ITEM = "";
var IMG_FOLDER = "";
var IMG_FOLDER_OPEN = "";
var TREE_PLUS = "<tt>[+]</tt>";
var TREE_MINUS = "<tt>[-]</tt>";

function Node_addChild(child)
{
    this.children[this.children.length] = child;
    child.parents[child.parents.length] = this;
}

// the whole tree, every node open
function displayNode(node, prefix, last, top)
{
    var s = "<tr><td nowrap>";
    var childPrefix = prefix;
    if (top) {
        s += node.pic + node.toString();
    } else {
        s += prefix + (last ? IMG_LAST : IMG_CROSS) + IMG_HORI + node.pic + node.toString();
        childPrefix = prefix + (last ? IMG_EMPTY : IMG_VERT) + IMG_EMPTY;
    }
    s += "</td></tr>\n";
    for (var i = 0; i < node.children.length; i++)
        s += displayNode(node.children[i], childPrefix, i == node.children.length - 1, false);
    return s;
}

// a node of a hierarchy from the flattened attributes "name::value||..." of the server
function CatNode(flattened)
{
    var parts = ("" + flattened).split("||");
    for (var i = 0; i < parts.length; i++) {
        var values = parts[i].split("::");
        var name = values[0];
        var value = (values.length > 1) ? values[1] : "";
        this[name] = value.replace(/\\:/g, ":").replace(/\\\|/g, "|").replace(/\\\\/g, "\\");
    }
    this.hasChildren = ("true" == this.hasChildren);
    this.overrides = Array.prototype.slice.call(arguments, 1);
    this.parents = new Array();
    this.children = new Array();
    this.addChild = Node_addChild;
    this.pic = ("item" == this.type) ? IMG_ITEM : IMG_FOLDER;
    this.isSelectable = true;
}

CatNode.prototype.toString = function()
{
    return "&nbsp;" + this.name;
}

// a node with children written is open, one with children not written can be opened; both links
// call refocus_this_node of the page
function displayDrillDownNode(node, prefix, last, top)
{
    var open = node.children.length > 0;
    var link = "<a href='' onclick='refocus_this_node(\"" + node.id + "\"); return false;'>"
        + (open ? TREE_MINUS : TREE_PLUS) + "</a>";
    var s = "<tr><td nowrap>";
    var childPrefix = prefix;
    if (top) {
        s += (open ? IMG_FOLDER_OPEN : IMG_FOLDER) + node.toString();
    } else {
        s += prefix + (last ? IMG_LAST : IMG_CROSS) + IMG_HORI
            + ((open || node.hasChildren) ? link : "") + (open ? IMG_FOLDER_OPEN : node.pic) + node.toString();
        childPrefix = prefix + (last ? IMG_EMPTY : IMG_VERT) + IMG_EMPTY;
    }
    s += "</td></tr>\n";
    for (var i = 0; i < node.children.length; i++)
        s += displayDrillDownNode(node.children[i], childPrefix, i == node.children.length - 1, false);
    return s;
}
