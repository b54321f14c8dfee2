/*
 * Models one entry's attribute data as a tree of nodes. Each node pairs a spec node (INode) with a
 * local value and an optional inherited value, and links to its parent and children. Nodes are
 * found or created through the owning IEntry and attached with addToChildren, which marks the
 * cached depth and leaf counts of every ancestor stale so getMaxDepth and getNoOfLeafNodes
 * recompute them lazily. Path strings such as "a#1/b" are resolved by matching child names and
 * occurrence indexes, and missing occurrences can be created from the spec. Recursive walkers fill
 * non-persisted values, load values from a path map, and render the subtree as indented text,
 * pipe-delimited rows or XML.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.perf.common.MemoryMonitor;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.MapTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.RelationshipDirectionEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.fastcollections.FastIntIntHashMap;
import common.logger.Logger;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntryNode
{
   public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Cached Class object, loaded on first use through loadClass and reused by the static
    * initializer below and by finalize.
    */
   static Class entryNodeClass;
   /**
    * Class name used both as the logger name and as the key of the MemoryMonitor counter.
    */
   private static final String CLASSNAME = (entryNodeClass != null ? entryNodeClass :
        (entryNodeClass=loadClass("com.ibm.ccd.element.common.EntryNode"))).getName();
   private static Logger logger = Logger.getLogger(CLASSNAME);

   /**
    * Spec node this entry node holds a value for; it may be null, and getId, getPath and the
    * display and rendering walkers check for that.
    */
   protected INode m_node;
   /**
    * Locally set value. setValue stores it, and getLocalizedValue and getValue may fill it lazily
    * with a blank value of the node's attribute type.
    */
   protected AttrValue m_localized_value;
   protected InheritanceValue m_inherited_value;
   protected EntryNode m_parent;
   /**
    * Children in insertion order, but getChildrenForSpecDrivenDisplay and the CSV walker sort this
    * same list in place by spec node order.
    */
   protected ArrayList m_children;
   /**
    * m_parent_order is copied from the parent's m_order when the node is attached in
    * addToChildren.
    */
   protected int m_parent_order, m_order;
   /**
    * Three-state flag: null means undecided. getUseOverriden computes and caches it, while
    * setValue and setInheritedValue set it outright.
    */
   protected Boolean m_use_overriden;
   /**
    * -1 marks a stale value that the matching getter recomputes through calculateTreeStats.
    */
   protected int m_maxDepth, m_noOfLeafNodes;

   private IEntry m_entry;
   private boolean m_nonPersistRuleRun = false;

   public static final EntryNode[] EMPTY_ARRAY = new EntryNode[] { };

   /**
    * Starts detached with no values and stale stats, and bumps the per-class memory counter that
    * finalize decrements.
    */
   public EntryNode(INode node, IEntry entry) throws AustinException
   {
      m_parent = null;
      m_children = new ArrayList();
      m_localized_value = null;
      m_inherited_value = null;
      m_parent_order = 0;
      m_order = 0;
      resetTreeStats();
      m_node = node;
      m_entry = entry;
      m_use_overriden = null;
      MemoryMonitor.getAustinCounter().increment(CLASSNAME);
   }
   
   /**
    * Decrements the same counter the constructor incremented, keyed by the class name.
    */
   public void finalize()
   {
      MemoryMonitor.getAustinCounter().decrement((entryNodeClass != null ? entryNodeClass :
         (entryNodeClass=loadClass("com.ibm.ccd.element.common.EntryNode"))).getName());
   }

   public IEntry getEntry()
   {
      return m_entry;
   }

   public int getId()
   {
      return m_node != null ? m_node.getId() : -1;
   }

   /**
    * Climbs parent links recursively and returns the first node that has no parent.
    */
   public EntryNode getMasterRootNode()
   {
      if(isRoot())
      {
         return this;
      }

      return getParent().getMasterRootNode();
   }

   public boolean isRoot()
   {
      //a node without a parent is the root.
      return (null == getParent());
   }
   
   public String getPath()
   {
      if(null == getNode())
         return "/";

      return getNode().getPath();
   }
   
   /**
    * Builds a path in which multi-occurrence nodes carry a zero-based "#n" suffix, recursing up to
    * the root, which yields "/". For example, the third sibling sharing a spec node whose max
    * occurrence is 3 becomes ".../name#2", while nodes with a max occurrence of 1 get no suffix.
    */
   public String getExactPath() throws AustinException
   {
      EntryNode parentEn = getParent();
      INode node = getNode();

      if(parentEn != null)
      {
         // nCount starts at -1 and counts same-spec siblings up to and including this node, so the
         // first occurrence ends at 0.
         int nodeId = node.getId(), nCount = -1;

         ArrayList alChildren = getParent().getChildren();
         for(Iterator it = alChildren.iterator(); it.hasNext();)
         {
            EntryNode md = (EntryNode)it.next();
            if(md.getNode().getId() == nodeId)
                nCount++;
                
            if(md == this) break;
         }

         return StringUtils.concatPath(parentEn.getExactPath(), node.getName() +
            (node.getMaxOccurrence() > 1 ? "#" + nCount : ""));
      }
      else
         return "/";
   }
   
   public int getParentOrder()
   {
      return m_parent_order;
   }
   
   public int getOrder()
   {
      return m_order;
   }
   
   protected void setParentOrder(int order)
   {
      m_parent_order = order;
   }

   protected void setOrder(int order)
   {
      m_order = order;
   }

   protected void setParent(EntryNode parent)
   {
      m_parent = parent;
   }

   /**
    * Sets the parent link and parent order before adding the child. With bRecalc, the stats of
    * this node and all its ancestors are reset, because their counts include the new subtree.
    */
   protected void addToChildren(EntryNode child, boolean bRecalc)
      throws AustinException
   {
      Assertion.failIfNot(null != child, "cannot add a null child to a node");
      child.setParent(this);
      child.setParentOrder(getOrder());
      m_children.add(child);
      
      if(bRecalc) resetTreeStats(this);
   }
   
   public int getMaxDepth()
   {
      // Lazy: the stats are computed only when still marked stale by resetTreeStats.
      if(m_maxDepth == -1) calculateTreeStats();
      return m_maxDepth;
   }
   
   public int getNoOfLeafNodes()
   {
      if(m_noOfLeafNodes == -1) calculateTreeStats();
      return m_noOfLeafNodes;
   }
   
   /**
    * Leaf count starts at 1 and adds each display child's count, and depth is one more than the
    * deepest child. For example, a node with two childless children gets 1+1+1 = 3 leaves and
    * depth 2. Iterating display children sorts m_children in place and swaps localized wrapper
    * nodes for their filtered locale children.
    */
   public void calculateTreeStats()
   {
      if(m_children.size() > 0)
      {
         m_noOfLeafNodes = 1;
         int largestTreeDepth = 0;

         ArrayList al = getChildrenForSpecDrivenDisplay();
         for(int i = 0, size=al.size(); i < size; i++)
         {
            EntryNode md =  (EntryNode)al.get(i);
            if(null != md)
            {
               m_noOfLeafNodes += md.getNoOfLeafNodes();
               largestTreeDepth = Math.max(largestTreeDepth, md.getMaxDepth());
            }
         }
         m_maxDepth = 1 + largestTreeDepth;
      }
      else
      {
         m_noOfLeafNodes = 1;
         m_maxDepth = 1;
      }
   }
   
   private void resetTreeStats()
   {
      m_maxDepth = -1;
      m_noOfLeafNodes = -1;
   }

   /**
    * Walks from md up to the root, marking each node's stats stale so ancestor totals are
    * recomputed on the next request.
    */
   private void resetTreeStats(EntryNode md)
   {
      md.resetTreeStats();
      if(!md.isRoot())
         resetTreeStats(md.getParent());

   }
   
   /**
    * A null argument is ignored. Otherwise the value's type is forced to the spec node's attribute
    * type, and the node switches to its local value.
    */
   protected void setValue(AttrValue a) throws AustinException
   {
      if (a!=null)
      {
         a.setType(getNode().getAttrType());
         m_localized_value = a;
         setUseOverriden(true);
      }
   }

   /**
    * The inherited value's type is aligned with the spec node. The node switches to the inherited
    * value only when no non-empty local value is in use, so an existing local override is kept.
    */
   protected void setInheritedValue(InheritanceValue c) throws AustinException
   {
      if (c!=null)
      {
         c.getAttrValue().setType(getNode().getAttrType());
         m_inherited_value = c;

         // use the inherited value unless a local one is already set
         if (!hasLocalizedValue())
            setUseOverriden(false);
      }
   }

   /**
    * Looks up an existing node for this spec node at occurrence lowerbound through the entry's
    * index. If there is none, it finds the parent's node at occurrence upperbound and attaches a
    * new child there. It returns null when neither lookup succeeds.
    */
   protected EntryNode setEntryNode(INode node, int lowerbound, int upperbound)
      throws AustinException
   {
      // new node must be attached somewhere in the hierarchy at the correct level
      //specified by parent id (OR root). If in doubt, just look in that level 
      //of the hierarchy
      EntryNode md = getEntryNode(node.getId(), lowerbound);

      if (md==null)
      {
         EntryNode parent=getEntryNode(node.getParent().getId(), upperbound);
         if (parent!=null)
         {
            md=_addEntryNode(parent,node);
         }
      }

      return md;
   }

   /**
    * The new node shares this node's entry. Attaching with recalc set resets stats from p up to
    * the root.
    */
   protected EntryNode _addEntryNode(EntryNode p, INode node)
      throws AustinException
   {
      // add to the parent's children
      EntryNode md = new EntryNode(node, m_entry);
      p.addToChildren(md, true);
      return(md);
   }

   /**
    * Requires a parent, since it reads the parent's children. A repeated occurrence is detached; a
    * node with children removes each child recursively, from the last backwards; a leaf gets a
    * null value.
    */
   protected boolean remove()
     throws AustinException
   {
      List p_children = getParent().getChildren();
      // Holds this node's own child list; the local name shadows the field but refers to the same
      // list.
      List m_children = getChildren();
      AttrValue attrValue = null;

      if (countOccurrences() > 1)
      {
         // if this entry is only one of many occurrences
         // because of node cardinality, remove it from the parent's
         // children list
         p_children.remove(this);
      }
      else if (m_children != null && m_children.size() > 0)
      {
         // remove all children of this entry
         for (int i = m_children.size() - 1; i >= 0; i--)
            ((EntryNode)m_children.get(i)).remove();
      }
      else
      {
         // setValue also turns on the local-value flag, so this empty value masks any inherited
         // value in getValue and hasValue.
         setValue(new AttrValue(null, this.getNode().getAttrType()));
      }

      // reset the tree stats of this node and all of its ancestors
      resetTreeStats(this);
      return true;
   }

   /**
    * Counts siblings, this node included, that share this node's spec node id, so an attached node
    * yields at least 1.
    */
   protected int countOccurrences()
   {
      List p_children = getParent().getChildren();
      EntryNode ec;
      int count = 0;

      for (Iterator i=p_children.iterator(); i.hasNext();)
      {
         ec = (EntryNode)i.next();
         if (ec.getNode().getId() == this.getNode().getId()) count++;
      }

      return count;
   }

   public ArrayList getChildren()
   {
      return m_children;
   }   

   public EntryNode getParentForSpecDrivenDisplay()
   {
      // Without a spec node there is no display parent, which covers the root.
      if(null == getNode())
         return null;
      
      //locale nodes are shown under their grandparent in the spec-driven form.
      if(getNode().isLocaleNode())
         return getParent().getParent();

      return getParent();
   }

   /**
    * Localized and locale nodes return their raw child list. Other nodes sort their own list in
    * place, so getChildren callers see the new order, and then build a new list in which each
    * localized child is replaced by its locale children that pass the locale filter.
    */
   public ArrayList getChildrenForSpecDrivenDisplay()
   {
      ArrayList al = getChildren();

      if(null != getNode())
      {
         if(getNode().isLocalized() || getNode().isLocaleNode())
         {
            //if we are localized or locale specific ...
            //       do not need special processing.
            return al;
         }
      }

      //sort by node order.
      Collections.sort(al, EntryNode.NodeOrderComparator.inst);
      
      //otherwise we have special processing to do.
      ArrayList alChildren = new ArrayList();
      
      for(int i = 0; i < al.size(); i++)
      {
         EntryNode en = (EntryNode)al.get(i);
         if(null != en)
         {
            if(en.getNode().isLocalized())
            {
               ArrayList alInner = en.getChildren();
               for(int j = 0, jsize=alInner.size(); j < jsize; j++)
               {
                  EntryNode enInner = (EntryNode)alInner.get(j);

                  try
                  {
                     Set setLocaleFilters = null;

                     // Collaboration areas show every locale child. Lookup tables filter with a
                     // null locale set. Other containers filter by the entry's valid locale set.
                     IContainer container = m_entry.getContainer();
                     boolean bFilterByLocale;
                     if (container.isCollaborationArea())
                     {
                        bFilterByLocale = false;
                     }
                     else if (container.isLookupTable())
                     {
                        bFilterByLocale = true;
                     }
                     else
                     {
                        bFilterByLocale = true;
                        setLocaleFilters = m_entry.getValidLocaleSet();
                     }
                     
                     if(!bFilterByLocale || enInner.getNode().bDisplayNodeForLocale(m_entry.getContext(), setLocaleFilters))
                     {
                        alChildren.add(enInner);
                     }
                  }
                  catch (AustinException ae)
                  {
                     // A failure while checking one locale child prints the trace and leaves that
                     // child out, and the loop goes on with the rest.
                     ae.printStackTrace();
                  }
               }
            }
            else
               alChildren.add(en);
         }
      }
      
      return alChildren;
   }

   public INode getNode()
   {
      return m_node;
   }

   public EntryNode getParent()
   {
      return m_parent;
   }

   /**
    * Computed once and then cached. The flag is true when a non-empty local value exists or when
    * there is no non-empty inherited value. For example, local null and inherited "red" gives
    * false, and neither set gives true. Later value changes alter it only through setValue,
    * setInheritedValue or setUseOverriden.
    */
   public boolean getUseOverriden()
   {
      if (m_use_overriden==null)
      {
         boolean local_value_set = ((m_localized_value!=null) && !m_localized_value.isNull() &&
                                    !"".equals(m_localized_value.toString()));
         // use the local value if it has one, or its not inherited
         boolean inherited_value_set = hasInheritedValue();
         m_use_overriden = new Boolean((local_value_set || !inherited_value_set));
      }
      return m_use_overriden.booleanValue();
   }

   public void setUseOverriden(boolean use_overriden)
   {
      m_use_overriden = new Boolean(use_overriden);
   }

   // returns whatever value the node is set to use
   public AttrValue getValue()
   {
      AttrValue av = null;
      // Precedence is a non-empty local value in use, then a non-empty inherited value when the
      // flag says inherited, and otherwise the local field. If the local field is null, a blank
      // typed value is created through setValue, which turns the flag on; null is returned if that
      // creation fails.
      if (hasLocalizedValue()) av = getLocalizedValue();
      else if (hasInheritedValue() && !getUseOverriden()) av = getInheritedValue().getAttrValue();
      else {
         try {
            INode node = getNode();
            if ((m_localized_value == null) && (null != node) && (null != node.getAttrType()))
               setValue(AttrValue.getAttrValue(node.getAttrType()));
         } catch (AustinException ux) {
            return null;
         }
         av = m_localized_value;
      }

      return av;
   }

   /**
    * True only when no usable local value exists and a non-empty inherited value does.
    */
   public boolean isValueInherited()
   {
      boolean is_inherited = false;
      if (!hasLocalizedValue() && hasInheritedValue()) is_inherited = true;

      return is_inherited;
   }

   // returns TRUE an actual value exists for the node, ie. it is either locally set
   // and it locally overrides the value, or it is not locally set and it uses the
   // inherited value
   public boolean hasValue()
   {
      // hasLocalizedValue already requires the flag to be true, so the second test covers the case
      // of an inherited value with the flag false.
      return (hasLocalizedValue() || (hasInheritedValue() && !getUseOverriden()));
   }

   // returns whether the Inherited Value has a set value
   public boolean hasInheritedValue()
   {
      // A value counts only when it is non-null in AttrValue terms and its string form is not
      // empty.
      boolean inh = false;
      if (m_inherited_value!=null)
      {
         AttrValue attrVal = m_inherited_value.getAttrValue();
         inh = ((!attrVal.isNull()) && (!"".equals(attrVal.toString())));
      }
      return inh;
   }

   /**
    * Returns null without an inherited value. Otherwise it joins the area, container id and entry
    * id; a catalog container 12 with entry 345 gives "CATALOG_12_ENTRY_345", and a non-catalog
    * container gives the "CATEGORYTREE" prefix.
    */
   public String getEntryNodeInheritedValueSourceEntryUniqueID() throws AustinException
   {
      if( hasInheritedValue() == false ) return null;
      
      InheritanceValue iv           = m_inherited_value;
      boolean          isCatalog    = iv.isContainerCatalog();
      String           area         = isCatalog ? "CATALOG" : "CATEGORYTREE";
      
      int containerid    = iv.getContainerId(); 
      int entryid        = iv.getEntryId();
      
      return area + "_" + containerid + "_ENTRY_" + entryid;
   }

   // returns whether the Local Value has a set value
   public boolean hasLocalizedValue()
   {
      // A stored local value is ignored while the flag selects the inherited value.
      return (getUseOverriden() && (m_localized_value!=null) && (!m_localized_value.isNull()) &&
              (!"".equals(m_localized_value.toString())));

   }

   public InheritanceValue getInheritedValue()
   {
      return m_inherited_value;
   }

   // uses lazy construct
   public AttrValue getLocalizedValue()
   {
      // Returns the stored local value only while the flag selects it. Otherwise it replaces the
      // field with a new blank value of the node's type, without changing the flag. With no spec
      // node or no attribute type, it returns the field as it is.
      if (getUseOverriden() && m_localized_value!=null) return m_localized_value;

      // otherwise create a blank value
      try {
         INode node = getNode();
         if ((node != null) && (node.getAttrType() != null))
            m_localized_value = AttrValue.getAttrValue(node.getAttrType());
      } catch (AustinException ux) {
         return null;
      }
      return m_localized_value;
   }


   /**
    * Delegates to the entry's index of nodes by spec node id and occurrence.
    */
   private EntryNode getEntryNode(int nodeid, int pathOccurrence) throws AustinException
   {
      return m_entry.getEntryNode(nodeid, pathOccurrence);
   }

   /**
    * Resolves the path in creating mode, so missing occurrences are built from the spec. It
    * returns the first match, or null.
    */
   protected EntryNode setEntryNode(String nodePath)
      throws AustinException
   {
      ArrayList al = getEntryNodes(nodePath, true);
      if (al.size()>0)
      {
         return (EntryNode)al.get(0);
      }
      return null;
   }

   public EntryNode getEntryNode(String nodePath)
      throws AustinException
   {
      // Read-only lookup; a path without "#" can match several nodes, and only the first is
      // returned.
      ArrayList al = getEntryNodes(nodePath);
      if (al.size()>0)
      {
         return (EntryNode)al.get(0);
      }
      return null;
   }

   // for case: nodePath could provide more than one element
   public ArrayList getEntryNodes(String nodePath)
      throws AustinException
   {
      return getEntryNodes(nodePath, false);
   }

   private ArrayList getEntryNodes(String fullPath, boolean checkTableEntry)
      throws AustinException
   {
      return getEntryNodesRecursive(fullPath, checkTableEntry);
   }

   /**
    * An empty path returns this node. A leading '/' is stripped, so "/a/b" and "a/b" resolve alike
    * from here. Each element "name#k" picks the k-th child named name, counted from 0. An element
    * without "#" picks all such children when reading and the first when creating. For example,
    * "a#1/b" with children a, a, c descends into the second a and then collects every b under it.
    */
   private ArrayList getEntryNodesRecursive(String path, boolean checkTableEntry)
         throws AustinException
   {
      ArrayList elements = new ArrayList();
      if ((null == path) || (path.length() == 0))
      {
         // node found, return this node in the element list
         elements.add(this);
      }
      else
      {
         if (path.charAt(0) == '/')
         {
            // strip the leading '/' and continue the lookup from this node
            elements.addAll(getEntryNodesRecursive(path.substring(1), checkTableEntry));
         }
         else
         {
            // no-root path, check if there is a '#' number
            // ie. the occurrence of this node in the list of similar nodes
            if (checkTableEntry || (null != getChildren()))
            {
               int sep = path.indexOf("/");
               String element = (sep < 0 ? path : path.substring(0,sep));
               String name = element;
               int occurrence = 0;
               boolean found = false;
   
               int substr = element.indexOf("#");
               if( substr < 0 )
               {
                  name = element;
                  if( checkTableEntry )
                     occurrence = 0; //element but no '#[0-9]*' means first in list
                  else
                     occurrence = -1;  //no-element and no occurrence means all of group
                     //All of group means go down
                     //the tree to the end of this branch, i.e., every node in
                     //the group. Do not add to tree (must be read-only).
               }
               else
               {
                  name = element.substring(0,substr);
                  //element#occurrence - default is 0 (zero)
                  occurrence = StringUtils.checkInt((element.substring(substr+1)),0);
               }
   
               // remaining path
               String remaining = (sep < 0 ? "" : path.substring(sep+1));
   
               // count numbers the same-named children passed so far, so it ends equal to the
               // number of matches when the requested index is absent.
               int count = 0;

               int size = getChildren().size();
               for (int i = 0; i < size; i++)
               {
                  EntryNode md = (EntryNode)getChildren().get(i);
                  if (name.equals(md.getNode().getName()))
                  {                     
                     if(occurrence == -1)
                     {
                        //use all of them. i.e. drop down to end of this path.
                        elements.addAll(md.getEntryNodesRecursive(remaining, checkTableEntry));
                     }
                     else
                     {
                        if (count == occurrence)
                        {
                           elements.addAll(md.getEntryNodesRecursive(remaining, checkTableEntry));
                           found = true;
                           break;
                        }
                        count++;
                     }
                  }
               }

               // In creating mode with no match, this adds occurrence-count+1 nodes from the
               // same-named spec child, so the requested index exists. For example, with two
               // existing "a" and a request for "a#4", three nodes are added and the last is index
               // 4. Each new node gets its subtree from the entry, and the rest of the path
               // continues in the last one.
               if( checkTableEntry && !found )
               {
                  //no matching entry node: create the missing occurrences from the spec node.
                  int sz = (null != getNode() && null != getNode().getChildren()) ?
                     getNode().getChildren().length : 0;
                  for(int i = 0; i < sz; i++)
                  {
                     INode n = getNode().getChildren()[i];
                     if(name.equals(n.getName()))
                     {
                        EntryNode en = null;
                        for(int j = 0; j < (occurrence - count + 1); j++)
                        {
                           en = _addEntryNode(this, n);
                           m_entry.addEntryNodeSubtreeForNode(en);
                        }

                        elements.addAll(en.getEntryNodesRecursive(remaining, checkTableEntry));
                        break;
                     }
                  }
               }
            }
         }
      }

      return elements;
   }

   public String toString()
   {
      return "\n" + getString(0) + "\n";
   }

   /**
    * Indents two spaces per depth level and marks inherited values with "***". It prints local and
    * inherited values and recurses into the children. A failure reading the path is swallowed, and
    * the path then prints as null.
    */
   public String getString(int depth)
   {
      StringBuffer res = new StringBuffer();
      String npath = null;
      try {
         npath = (null != getNode()) ? getNode().getPath() : null;
      } catch (Exception ae) {}
      res.append("\n"+ StringUtils.padLeft("",2*depth,' ') + "[" +
            (isValueInherited()? " *** " : "") +
            npath + " " +
            getId() +
            " (O: " + getOrder() + ", PO: " + getParentOrder() + ")" +
            "]" +
            "     Values [" + m_localized_value + (null==m_localized_value? "" : (m_localized_value.isReallyNullHackSet()? " (isReallyHackNull)" : "")) + " : " + (null==m_inherited_value? "" : "" + m_inherited_value) + " ]");

      ArrayList al = getChildren();
      if(null != al)
      {
         for(int j = 0; j < al.size(); j++)
         {
            EntryNode md = (EntryNode)al.get(j);
            res.append(md.getString(depth + 1));
         }
      }
      else
         res.append("\n NO MORE CHILDREN ");
      return res.toString();
   }
   
   public void populateAllNonPersisted() throws AustinException
   {
      populateNonPersistedWithFilter(this, null);
   }
   
   /**
    * Builds a set of node ids, as decimal strings, from the tab's rows. Without a tab or rows, the
    * set stays null, which means every node.
    */
   public void populateTabNonPersisted(com.ibm.ccd.content.common.CtgTab tab) throws AustinException
   {
      HashSet nodeFiltersForNonPersisted = null;
      
      if(null != tab)
      {
         ArrayList alTabRows = tab.getOrderedTabRow();
         if(null != alTabRows && alTabRows.size() > 0)
         {
            //filter on what goes onto the tab only.
            nodeFiltersForNonPersisted = new HashSet();
            for(int j = 0; j < alTabRows.size(); j++)
            {
               com.ibm.ccd.content.common.CtgTabRow tr =
                  (com.ibm.ccd.content.common.CtgTabRow)alTabRows.get(j);
               
               nodeFiltersForNonPersisted.add(tr.getNodeId() + "");
            }
         }
      }
      
      populateNonPersistedWithFilter(this, nodeFiltersForNonPersisted);
   }

   /**
    * The root is skipped, and each other node runs its rule only if the filter is null or contains
    * its id string. Children are always visited, even when their parent was filtered out.
    */
   public void populateNonPersistedWithFilter(EntryNode nRoot, HashSet nodeFilters) throws AustinException
   {
      if(null != nRoot)
      {
         if(!nRoot.isRoot())
         {
            //also need to check that this nRoot is in the nodeFilters if we
            //get here!!
            if(null != nodeFilters)
            {
               if(!nodeFilters.contains(nRoot.getId() + ""))
                  //do not have this node, cannot do anything to it.
                  ;
               else
                  nRoot.populateNonPersistedForEntryNode();
            }
            else
               nRoot.populateNonPersistedForEntryNode();
         }

         ArrayList al = nRoot.getChildren();
         if(null != al)
         {
            for(int i = 0; i < al.size(); i++)
            {
               EntryNode child = (EntryNode)al.get(i);
               populateNonPersistedWithFilter(child, nodeFilters);
            }
         }
      }
   }
   
   public void populateNonPersistedForEntryNode() throws AustinException
   {
      // The attribute rule runs only for non-root nodes whose spec node is marked non-persisted.
      if(!isRoot() && getNode().isNonPersisted())
         EntryPopulator.computeNonPersistedAttributeRule(m_entry.getContext(), this);
   }
   
   /**
    * Command-line driver: it reads key=value parameters, validates the user or switches the
    * company by code, loads the entry by catalog name and primary key, and prints its master node
    * tree. It rolls back on any exception, always cleans up the DB context, and then exits.
    */
   public static void main(String[] args)
   {
      AustinContext context = new AustinContext();

      try
      {
         HashMap hm = TestUtils.parseInputParameters(args); // Pass parms on command line.

         String sCompanyCode = StringUtils.checkString
            ((String)hm.get("company_code"),
             "ExampleCo");

         String sCatalogName = StringUtils.checkString
            ((String)hm.get("catalog_name"),
             null);
         
         String sPrimaryKey = StringUtils.checkString
            ((String)hm.get("primary_key"),
             null);
         String sAttributePath = StringUtils.checkString
            ((String)hm.get("path"),
             null);
         String sAttributePath2 = StringUtils.checkString
            ((String)hm.get("path2"),
             null);
         String sAttributeValue = StringUtils.checkString
            ((String)hm.get("value"),
             null);
         String sAttributeValue2 = StringUtils.checkString
            ((String)hm.get("value2"),
             null);

         System.out.println("main read parms, sCompanyCode=" + sCompanyCode +
            ", sCatalogName=" + sCatalogName + ", sPrimaryKey=" + sPrimaryKey +
            ", sAttributePath=" + sAttributePath + ", sAttributePath2=" + sAttributePath2 +
            ", sAttributeValue=" + sAttributeValue + ", sAttributeValue2=" + sAttributeValue2);

         boolean validUser = false;

         String sUsername = StringUtils.checkString((String)hm.get("u"),null);
         String sPassword = StringUtils.checkString((String)hm.get("p"),null);
         if((sUsername != null) && (sPassword != null))
            validUser = context.getSecurityContext().validate(sUsername, sPassword, sCompanyCode);
         else
         {
            //no credentials: use company 1 and switch to the given company code
            context.getSecurityContext().setCompanyId((new Integer(1)).intValue());
            validUser = context.getSecurityContext().setEffCmpUsingCode(sCompanyCode);
         }

         if(!validUser)
         {
            System.err.println("--- Unknown company code <" + sCompanyCode + ">");
         }
         else
         {
            System.out.println("Begin main body");
            {
               IEntry entry = (IItem) context.getCatalogMgr().getCatalogByName(sCatalogName).
                                     getEntryByPrimaryKey(sPrimaryKey);
               
               EntryNode en = null;

               EntryNode in = entry.getMasterNode();
               System.out.println("\nin.getPath()=" + in.getPath() + ", in=[" + in + "]");
            }
         };

      }
      catch(Exception e)
      {
         context.getDBContext().rollback();
         e.printStackTrace();
      }
      finally
      {
         context.getDBContext().cleanUp();
      }

      System.exit(0);
   }

   /**
    * Orders entry nodes by their spec node's order value; a node without a spec node sorts after
    * one that has it.
    */
   public static class NodeOrderComparator implements Comparator
   {
      public static NodeOrderComparator inst =
         new NodeOrderComparator();
      
      private NodeOrderComparator()
      {
      }
      
      public int compare(Object o1, Object o2)
      {
         EntryNode mdx = (EntryNode)o1;
         EntryNode mdy = (EntryNode)o2;
         if(mdx.getNode() == null) return 1;
         if(mdy.getNode() == null) return -1;
         if(mdx.getNode().getOrder() == mdy.getNode().getOrder()) return 0;
         if(mdx.getNode().getOrder() > mdy.getNode().getOrder()) return 1;
         // Reached only when the orders differ and the first is not larger, so this yields -1.
         return mdx.getNode().getOrder() < mdy.getNode().getOrder() ? -1 : 1;
      }
   }

   /**
    * Maps each spec node to its single child entry node, or to a List once a second child shares
    * that spec node. For example, children a, a, b map a to a two-element List and b to the node
    * itself, so callers must check the value's type.
    */
   public Map getMapOfNodesToEntryNodesForChildren()
   {
      List p_children = getChildren();
      Map hash_map = new HashMap();
      for (Iterator i=p_children.iterator(); i.hasNext();)
      {
         EntryNode ec = (EntryNode)i.next();
         INode node = ec.getNode();
         Object o = hash_map.get(node);
         if (o != null)
         {
            if (o instanceof EntryNode)
            {
               List list = new ArrayList();
               list.add(o);
               list.add(ec);
               hash_map.put(node, list);
            }
            else
            {
               ((List)o).add(ec);
            }
         }
         else
         {
            hash_map.put(node, ec);
         }
      }
      return hash_map;
   }

   public boolean isPrimaryKeyEntryNode()
   {
      // Compares this node's spec id with the primary key node of the container's spec.
      int primaryKeyNodeID = getEntry().getContainer().getSpec().
                                getPrimaryKeyNode().getId();
      int nodeID = getNode().getId();
      return (primaryKeyNodeID == nodeID);
   }

    public boolean isRequired()
    {
        if (m_node != null)
            return m_node.isRequired() || isPrimaryKeyEntryNode();
        
        return false;
    }

   /**
    * Visits nRoot and every descendant, skipping the root. An attribute node whose spec path is a
    * key in the map gets a new value parsed with its attribute type, which also switches it to the
    * local value. Nodes whose path is absent keep their current value.
    */
   public void populateFromPathValueMap(AustinContext context, EntryNode nRoot, HashMap pathValueMap) throws AustinException
   {
      if(null != nRoot && null != pathValueMap)
      {
         //skip the root node.
         if(!nRoot.isRoot())
         {
            if(nRoot.getNode().getNodeType() == NodeTypeEnum.ATTRIBUTE_ENUM)
            {
               //if we have an entry, set it up with stuff from map.
               String path = nRoot.getNode().getPath();

               String value = (String)pathValueMap.get(path);
               if(null != value)
                  nRoot.setValue(new AttrValue(value, nRoot.getNode().getAttrType()));
            }
         }

         ArrayList al = nRoot.getChildren();
         if(null != al)
         {
            for(int i = 0; i < al.size(); i++)
            {
               EntryNode child = (EntryNode)al.get(i);
               populateFromPathValueMap(context, child, pathValueMap);
            }
         }
      }
   }

   /**
    * Reads this node's own attribute value as a Long item id and finds that item's catalog, then
    * the container with this entry's container type. It collects every TO relationship of the
    * entry into that container, keyed by entry id string, mapping to the container name and
    * primary key. A missing value or id yields an empty map.
    */
   protected HashMap getRelatedEntries()
   {
      HashMap hmRelatedEntries = new HashMap();

      AttrValue av = ((AbstractEntry)getEntry()).getAttributeValue(getNode().getId());

      if(null == av)
         return hmRelatedEntries; // An empty HashMap indicates no relationships

      Long relatedID = (Long) av.getValue();

      if(null == relatedID)
         return hmRelatedEntries; // An empty HashMap indicates no relationships

      int itemId = relatedID.intValue();
      int relatedCatId = m_entry.getContext().getCatalogMgr().getCatalogIdByItemId(itemId);

      ContainerTypeEnum containerType	= getEntry().getContainer().getContainerType();
      IContainer containerRelated = m_entry.getContext().getCatalogMgr().getContainerByIdType(relatedCatId, containerType);

      IEntry entry = null;
      for(Iterator itor = getEntry().getRelatedEntries(RelationshipDirectionEnum.TO_ENUM, containerRelated, MapTypeEnum.IIM_ENUM).getIterator(); itor.hasNext();)
      {
         entry = (IEntry)itor.next();
         if(null != entry)
         {
            hmRelatedEntries.put(entry.getId() + "", new String[] {entry.getContainer().getName(), entry.getPrimaryKey()});
         }
      }

      return hmRelatedEntries;
   }

   /**
    * Adds "path|value" for each attribute node with a non-empty value. A relationship value
    * becomes "RELATIONSHIP_INFO|container|key" when its id is in the related map, and no row is
    * added otherwise. The map is built at the first relationship node that needs it and passed on
    * to that node's descendants.
    */
   protected void getPipeDelimitedCSVRepresentationRecursive(ArrayList rows, String path, HashMap relatedEntries) throws AustinException
   {
      String value = null;
      if(null != getNode()) //skip processing nulls.
         if(getNode().getNodeType() == NodeTypeEnum.ATTRIBUTE_ENUM) //only process attributes.
         {
            //get values for attributes.
            AttrValue av = getValue();
            if(null != av && !av.isNull())
            {
               if(BasicTypeEnum.RELATIONSHIP_ENUM == getNode().getAttrType())
               {
                  if(null == relatedEntries)
                  {
                     //built once, then passed down the recursion.
                     relatedEntries = getRelatedEntries();
                  }
                  
                  String[] relatedEntryInfo = (String[])relatedEntries.get(av.toString());
                  
                  if(null != relatedEntryInfo)
                  {
                     value = "RELATIONSHIP_INFO|" + relatedEntryInfo[0] + "|" + relatedEntryInfo[1];
                  }
               }
               else
                  value = av.toString();
            }

            //if there was a value, add a row for this node.
            if(!StringUtils.isEmpty(value))
               rows.add(path + "|" + value);
         }

      ArrayList alChildren = getChildren();
      if(null != alChildren)
      {
         //sort by node order.
         Collections.sort(alChildren, EntryNode.NodeOrderComparator.inst);

         //node id -> occurrence count
         FastIntIntHashMap hmIntCount = new FastIntIntHashMap();

         //do same at children.
         for(int i = 0; i < alChildren.size(); i++)
         {
            EntryNode enChild = (EntryNode)alChildren.get(i);
            int iOccurrenceCount = 0;

            if(hmIntCount.containsKey(enChild.getNode().getId()))
               iOccurrenceCount = hmIntCount.get(enChild.getNode().getId());

            enChild.getPipeDelimitedCSVRepresentationRecursive(
               rows, path + "/" + enChild.getNode().getName() +
                  (iOccurrenceCount > 0 ? "#" + iOccurrenceCount : ""),
               relatedEntries);

            hmIntCount.put(enChild.getNode().getId(), ++iOccurrenceCount);
         }
      }
   }

   public String getPipeDelimitedCSVRepresentation() throws AustinException
   {
      // Starts with an empty path, so child rows begin with "/". The collected rows are joined by
      // buildCSV.
      ArrayList rows = new ArrayList();
      //populate rows w. array strings.
      getPipeDelimitedCSVRepresentationRecursive(rows, "", null);

      return DelimitedStringTools.buildCSV(rows);
   }

   /**
    * Indents three spaces per depth. Attribute nodes with empty values get no Node element or
    * closing tag, but their "Nodes" section is still written. Non-attribute nodes are always drawn
    * with an empty Value. Children are visited in stored order, and values pass through
    * escapeForHTML.
    */
   protected void getXMLRepresentationRecursive(StringBuffer sbRoot, int iDepth, HashMap relatedEntries) throws AustinException
   {
      String NODE_POS_PREFIX = StringUtils.padLeft("", 3 * iDepth, ' ');
      String NODE_PROP_PREFIX = StringUtils.padLeft("", 3 * (iDepth + 1), ' ');
      boolean bDraw = true;
      
      if(null != getNode())
      {
         String value = "";
         AttrValue av = getValue();
         if(getNode().getNodeType() == NodeTypeEnum.ATTRIBUTE_ENUM) //only process attributes.
         {
            //get values for attributes.
            if(null != av && !av.isNull())
            {
               if(BasicTypeEnum.RELATIONSHIP_ENUM == getNode().getAttrType())
               {
                  if(null == relatedEntries)
                  {
                     //built once, then passed down the recursion.
                     relatedEntries = getRelatedEntries();
                  }
                  
                  String[] relatedEntryInfo = (String[])relatedEntries.get(av.toString());
                  
                  if(null != relatedEntryInfo)
                  {
                     value = "RELATIONSHIP_INFO|" + relatedEntryInfo[0] + "|" + relatedEntryInfo[1];
                  }
               }
               else
                  value = av.toString();
            }

            //if there was no value, do nothing.
            if(StringUtils.isEmpty(value))
               bDraw = false;
         }

         if(bDraw)
            sbRoot.append("\n" + NODE_POS_PREFIX + "<Node>" +
                          "\n" + NODE_PROP_PREFIX + "<Name>" + getNode().getName() + "</Name>" +
                          "\n" + NODE_PROP_PREFIX + "<Path>" + getNode().getPath() + "</Path>" +
                          "\n" + NODE_PROP_PREFIX + "<Value>" + StringUtils.escapeForHTML(value) + "</Value>");
      }

      ArrayList alChildren = getChildren();
      if(null != alChildren && alChildren.size() > 0)
      {
         sbRoot.append("\n" + NODE_PROP_PREFIX + "<Nodes>");
         
         for(int i = 0; i < alChildren.size(); i++)
         {
            EntryNode enChild = (EntryNode)alChildren.get(i);
            enChild.getXMLRepresentationRecursive(sbRoot, iDepth + 1, relatedEntries);
         }
         
         sbRoot.append("\n" + NODE_PROP_PREFIX + "</Nodes>");
      }
      
      if(bDraw && null != getNode())
         sbRoot.append("\n" + NODE_POS_PREFIX + "</Node>");
   }

   public String getXMLRepresentation() throws AustinException
   {
      StringBuffer sbRoot = new StringBuffer();
      //indent according to the depth of this node's path.
      getXMLRepresentationRecursive(sbRoot, StringUtils.countOccurences(getPath(), "/"), null);

      return sbRoot.toString();
   }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked error, so the static
     * field initializer can call this method.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
