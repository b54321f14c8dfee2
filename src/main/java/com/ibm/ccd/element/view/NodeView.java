/*
 * Renders and edits one node of a spec tree in the web UI by wrapping an IMutableNode together
 * with the request's AustinContext. processRequest reads the request's "doit" code and dispatches
 * to handlers that toggle node flags, add or remove nodes and attributes, reorder siblings, or
 * expand and collapse the node, returning an HTML result message built with UtilBean. The view
 * side builds HTML tables and form controls: toString renders the node's tree line with its action
 * buttons, getNodeDetail renders the attribute table, and updateAttributes reads the submitted
 * "_FIELD_" parameters back into the node. All of these work on the node held in m_node.
 * getNodeDetail sets the node's processed mark, which toString shows in bold and then clears.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.content.controls.NodeAttrCtrl;
import com.ibm.ccd.element.common.MutableSpec;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.INodeView;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.ISpecView;
import com.ibm.icu.util.Currency;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.enum_.Enum;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecFileTypeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Configuration;
import common.util.Const;
import common.util.LocaleUtils;
import common.util.NumberUtils;
import common.util.StringUtils;
import common.web.webactions.gen.EditNodeGroupAssociationsWA;
import common.web.webactions.gen.EditSubNodeSpecAssociationsWA;
import common.web.webobjects.Form;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.PopUpInputCtrl;
import common.web.webobjects.controls.SelectCountryCtrl;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.controls.SelectLanguageCtrl;
import common.web.webobjects.controls.TextInputCtrl;
import common.web.webobjects.validators.RequiredValidator;
import common.web.webobjects.validators.StringValidator;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * View over a single spec node, holding the node, the context, the read-only flag and the expanded
 * state that the tree rendering queries.
 */
public class NodeView implements INodeView {
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$
    private static Logger logger = Logger.getLogger(NodeView.class.getName());
    /**
     * Set to true within this class by the catch in processRequest, by a failed rename, and by the
     * enumeration precision check in updateAttributes; it is never set back to false here.
     */
    boolean errorOccurred; //indicates that the last operation failed. 
	
    /***  **********************************	***/
    /*** CONSTRUCTORS           	***/
    /*** **********************************	***/
    public NodeView(AustinContext ctx, IMutableNode node, boolean isReadOnly) {
        // subMenu is taken from the page in the local context when the view is built, so every
        // TableBean created later by this view uses that page.
        m_node = node;
        m_ctx = ctx;
        subMenu = ctx.getLocalContext().getPage();
        m_children = new ArrayList();
        m_parents = new ArrayList();
        m_readOnly = isReadOnly;
    }

    /**
     * Returns false in this class, so isPrimary also returns false here and no primary-key icon or
     * state is produced unless this method is overridden.
     */
    public boolean hasPrimaryKey() { return false; }

    public boolean isReadOnly(){ return m_readOnly; }
    public boolean isSharedNode(){ return getINode().isSharedNode(); }
    public void setReadOnly() { m_readOnly = true; }
    
    public String getPath() { return getINode().getPath(); }
    
    public String getName() { return getINode().getName(); }

    /**
     * Picks the small type icon for a node by comparing the db string of its attribute type with
     * each BasicTypeEnum's db string in turn; the first match wins. A type with no branch here,
     * such as TIMEZONE_ENUM, which getValidNodeAttrType does offer, yields the empty string, so
     * getImage shows no type icon for it.
     */
    public static String getAttrTypeImg(AustinContext ctx, INode node) throws AustinException {
    	String ret = "";
    	if (node.getAttrType().db.equals(BasicTypeEnum.BINARY_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_BINARY, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.CATEGORY_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_CATEGORY, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.CURRENCY_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_CURRENCY, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.DATE_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_DATE, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.NUMBER_ENUMERATION_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_ENUM_NUMBERS, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.STRING_ENUMERATION_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_ENUM_STRING, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.FLAG_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_FLAG, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.GROUPING_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_GROUP, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.IMAGE_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_IMAGE, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.IMAGE_URL_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_IMAGE_URL, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.INTEGER_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_INTEGER, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.LOOKUP_TABLE_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_LOOKUP, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.NUMBER_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_NUMBERS, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.PASSWORD_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_PASSWORD, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.PERIOD_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_PERIOD, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.RELATIONSHIP_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_RELATIONSHIP, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.SEQUENCE_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_SEQUENCE, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.STRING_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_STRING, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.THUMBNAIL_IMAGE_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_THUMBNAIL, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.THUMBNAIL_IMAGE_URL_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_THUMBNAIL_URL, -1, -1, "absmiddle");
    	}
    	else if (node.getAttrType().db.equals(BasicTypeEnum.URL_ENUM.db)) {
    		ret = ctx.getImageString(ResourceList.SPECS_IMAGE_BASICTYPE_URL, -1, -1, "absmiddle");
    	}
    	
		// ret stays "" when no branch matched; callers concatenate the result directly, so an
		// empty string simply adds nothing to the markup.
		return ret;
    }
    /**
     * Builds the tree icon for this node in up to three layers: an optional attribute-type icon, a
     * state icon chosen from the user's display settings, and a shared-node icon that overrides
     * the state icon. The plain leaf image is the starting value and the fallback.
     */
    public String getImage(){
    	String ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF, -1, -1, "absmiddle");
    	String typeImg = "";
    	try {
			// A user setting enables the type icon only when its value is exactly "true";
			// checkString maps a null setting to "", which does not match.
			if (StringUtils.checkString(m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.SPEC_DISPLAY_TYPE_ENUM.db, "DEFAULT_INSTANCE"), "").equals("true")) {
				typeImg = getAttrTypeImg(m_ctx, m_node); 
			}
			if (StringUtils.checkString(m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.SPEC_DISPLAY_FANCY_ENUM.db, "DEFAULT_INSTANCE"), "").equals("true")) {
				// check is a bit mask: primary adds 1, unique adds 2 but only when the node is not
				// primary, validated adds 4, calculated adds 8. For a unique, validated,
				// non-calculated node, check = 2 + 4 = 6, which selects the UNIQUE_VALID image.
				int check = 0;
				if (isPrimary())
					check+=1;
				else if (m_node.isUnique())
					check+=2;
				if (m_node.isValidated())
					check+=4;
				if (m_node.isCalculated())
					check+=8;
				// Because primary and unique exclude each other, the reachable values are 0, 1, 2,
				// 4, 5, 6, 8, 9, 10, 12, 13 and 14; each non-zero one has its own case, so the
				// default branch is reached only when check is 0.
				switch(check) {
					case 1: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_PRIMARY, -1, -1, "absmiddle"); break;
					case 2: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_UNIQUE, -1, -1, "absmiddle"); break;
					case 4: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_VALID, -1, -1, "absmiddle"); break;
					case 5: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_PRIMARY_VALID, -1, -1, "absmiddle"); break;
					case 6: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_UNIQUE_VALID, -1, -1, "absmiddle"); break;
					case 8: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_VALUE, -1, -1, "absmiddle"); break;
					case 9: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_PRIMARY_VALUE, -1, -1, "absmiddle"); break;
					case 10: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_UNIQUE_VALUE, -1, -1, "absmiddle"); break;
					case 12: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_VALID_VALUE, -1, -1, "absmiddle"); break;
					case 13: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_PRIMARY_VALID_VALUE, -1, -1, "absmiddle"); break;
					case 14: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_UNIQUE_VALID_VALUE, -1, -1, "absmiddle"); break;
					default: ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF, -1, -1, "absmiddle"); 
				}
			}
			else { // default 
		        // Without the fancy display setting, the only state that changes the icon is
		        // primary status.
		        if (isPrimary()) 
		        	ret  = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_PRIMARY, -1, -1, "absmiddle"); 
			}
		} catch (AustinException e) {
		}
		// The shared-node icon replaces whatever state icon was chosen above, but any type icon
		// computed earlier is kept in front of it.
		if (getINode().isSharedNode()) {
			ret = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF_SHARED, -1, -1, "absmiddle");
		}
		// The two non-breaking spaces are added only when a type icon exists, so a node without
		// one gets no leading gap.
		return typeImg+(typeImg.equals("")?"":"&nbsp;&nbsp;")+ret;
	}
    public void setImage(int image){ IMAGE = image; }
    public int getId(){  return getINode().getId();  }
    public IMutableNode getINode(){ return m_node; }
    
    /**
     * Any AustinException while reading the primary-key flag is reported as "not primary" rather
     * than being passed on.
     */
    public boolean isPrimary() {
        if( hasPrimaryKey()  ) {
            try {
                return getINode().isPrimaryKey();
            }catch(AustinException e){  return false; }
        }
        return false;
    }
    
    public boolean isRoot() { return getINode().isRoot(); }
    
    /**
     * Expanded state lives only in this view object; expand and collapse requests in
     * processRequest change it and nothing on the node itself.
     */
    public boolean isExpanded(){ return m_expanded; }
    public void setExpanded(boolean expanded){  m_expanded = expanded; }
    
    /*** **********************************	***/
    /*** ACTIONS HANDLERS  	***/
    /*** **********************************	***/

    public String  processRequest(ISpecView view, HttpServletRequest request) {
    	// Clear the processed (bold) mark of this node.
    	m_node.setProcessed(false);
        // result collects the HTML message of whichever branch ran; errorResult is filled only by
        // the primary-key branch, so the catch below can show that exception's text instead of the
        // generic message.
        String result = "";
        String errorResult = null;
        
        try{
            // A missing "doit" parameter becomes "", which matches no branch, so only the
            // processed-mark reset and the cache flush happen for it.
            String type	 =  StringUtils.checkString(request.getParameter("doit"), "");
            
            // Every action other than expand and collapse changes the spec, so the session cache
            // entries keyed "Spec::" plus the spec id are dropped first; expand and collapse touch
            // only this view's state and keep the cache.
            if (!("expand".equals(type)) && !("collapse".equals(type))) {
	        	//Clear the session cache for this spec.
				m_ctx.getSessionContext().flushSessionCacheByType("Spec::" + m_node.getSpec().getId());
	        }

            
            if ("expand".equals(type)){
                setExpanded(true);
                result +=
                    UtilBean.showResult(m_ctx,m_ctx.getMessage(ResourceList.SPEC_INFO_EXPANDED).toString());
            }else if ("collapse".equals(type)){
                setExpanded(false);
                result +=
                    UtilBean.showResult(m_ctx,m_ctx.getMessage(ResourceList.SPEC_INFO_COLLAPSED).toString());
            }else if("add_attr".equals(type)) {
            	// addNodeAttribute resets the attribute named by the request's "node_attr_name"
            	// parameter on this node.
            	result +=addNodeAttribute(request);
            }else if("rem_attr".equals(type)) {
                // A missing attribute name becomes "", which is passed to deleteAttribute as it
                // stands.
                String attr_name = StringUtils.checkString(request.getParameter("node_attr_name"), "");
            	getINode().deleteAttribute(attr_name);
                result += UtilBean.showResult(m_ctx, 
                m_ctx.getMessage(ResourceList.SPEC_INFO_ATTRIBUTE_REMOVED, new Object[] {attr_name, getPath()}).toString());
            }else if("_editable".equals(type)) {
            	// Each flag branch below sets one node flag and returns a message; for most of
            	// them the path is prefixed to the localized text, while the localized and
            	// primary-key branches pass the path as a message argument instead.
            	getINode().setEditable(true);
                result +=
                    UtilBean.showResult(m_ctx,
                        getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_EDITABLE).toString());
            }else if("unset_editable".equals(type)) { 
            	getINode().setEditable(false);
                result +=
                    UtilBean.showResult(m_ctx,
                            getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_NOT_EDITABLE).toString());
            }else if("_set_hidden".equals(type)) {
            	getINode().setHidden(true);
                result +=
                    UtilBean.showResult(m_ctx,
                            getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_HIDDEN).toString());
            }else if("_unset_hidden".equals(type)) { 
            	getINode().setHidden(false);
                result +=
                    UtilBean.showResult(m_ctx,
                            getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_NOT_HIDDEN).toString());
            }else if("_set_non_persisted".equals(type)) {
            	getINode().setNonPersisted(true);
            	// A non-persisted node is not editable.
            	getINode().setEditable(false);
                result +=
                    UtilBean.showResult(m_ctx,
                            getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_NON_PERSISTED).toString());
            }else if("_unset_non_persisted".equals(type)) { 
            	getINode().setNonPersisted(false);
                result +=
                    UtilBean.showResult(m_ctx,
                            getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_NOT_NON_PERSISTED).toString());
            }else if("_set_localized".equals(type)) {
                getINode().setLocalized(true);
                result +=
                    UtilBean.showResult(m_ctx,
                    	m_ctx.getMessage(ResourceList.SPEC_INFO_SET_TO_LOCALIZED, new Object[] {getPath()}).toString());
            }else if("_unset_localized".equals(type)) { 
                getINode().setLocalized(false);
                result +=
                    UtilBean.showResult(m_ctx,
                    	m_ctx.getMessage(ResourceList.SPEC_INFO_NOT_LOCALIZED, new Object[] {getPath()}).toString());
            }else if("set_link".equals(type)) {
                getINode().setLink(true);
                result +=
                    UtilBean.showResult(m_ctx,getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_LINK).toString());
            }else if("unset_link".equals(type)) { 
                getINode().setLink(false);
                result +=
                    UtilBean.showResult(m_ctx,getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_NOT_LINK).toString());
            }else if("_unique".equals(type)) { 
                getINode().setUnique(true);
                result +=
                    UtilBean.showResult(m_ctx,
                            getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_UNIQUE).toString());
            }else if("unset_unique".equals(type)) { 
            	getINode().setUnique(false);
                result +=
                    UtilBean.showResult(m_ctx,
                            getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_NOT_UNIQUE).toString());
            }else if("_set_cascade".equals(type)) {
                getINode().setCascade(true);
                result +=
                    UtilBean.showResult(m_ctx,
                    		getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_CASCADE).toString());
            }else if("_unset_cascade".equals(type)) {
            	getINode().setCascade(false);
                result +=
                    UtilBean.showResult(m_ctx,
                    		getPath()+m_ctx.getMessage(ResourceList.SPEC_INFO_SET_NOT_CASCADE).toString());
            }else if("_primary".equals(type)) {
                try {
                	// The primary key is stored on the spec as this node's path; errorResult keeps
                	// the exception text and the exception is rethrown so the outer catch shows
                	// that text instead of the generic retrieval error.
                	getSpec().setPrimaryKeyAttributePath(getPath());
                    result +=
                        UtilBean.showResult(m_ctx,
                        	m_ctx.getMessage(ResourceList.SPEC_INFO_PRIMARY_KEY_SET, new Object[] {getPath()}).toString());
                } catch(AustinException e){
                    errorResult = e.toString();
                	throw e;
                }
            }else if("add_node".equals(type)){
                // add_node does not change the spec: it returns the form built by getAddNode,
                // whose submission comes back as new_node.
                result += getAddNode(request);
            }else if("rem_node".equals(type)){
                // Removes this view's own node from its spec through removeNode.
                result += removeNode(getINode());
            }else if(type.equals("new_node")){
            	// The request codes are matched to the opposite-named methods: toString sends
            	// "downnode" from the move-up button, and that code reaches moveNodeUp here, while
            	// "upnode" reaches moveNodeDown.
            	result += addChildNode(request);
            }else if("downnode".equals(type)) {
            	result += moveNodeUp();
            }else if("upnode".equals(type)) {
            	result += moveNodeDown();
            }
        } catch(AustinException e) {
            // Any AustinException from a branch ends the request: the error flag is set and an
            // error block is appended after whatever result text was already collected.
            errorOccurred = true;
            if (null == errorResult)
            	result += UtilBean.showError(
                        m_ctx,
                        m_ctx.getMessage(ResourceList.SPEC_ERROR_RETRIEVING_RESULT).toString(), e);
            else
        		result += UtilBean.showError(
                    m_ctx,
                    errorResult, e);
        }
        return result;
    }
    
    /***  **********************************	***/
    /*** TREE NODE OPERATIONS  	    ***/
    /*** **********************************	***/
	public String moveNodeUp(){
		// Reorders the node among its siblings through the node itself; the returned message names
		// the node by its path after the move.
		getINode().moveUp();
    	return UtilBean.showResult(m_ctx, m_ctx.getMessage(ResourceList.SPEC_INFO_MOVE_NODE_UP, new Object[] {getPath()} ).toString());
	}
	public String moveNodeDown(){
		getINode().moveDown();
    	return UtilBean.showResult(m_ctx, m_ctx.getMessage(ResourceList.SPEC_INFO_MOVE_NODE_DOWN, new Object[] {getPath()} ).toString());
	}
	

	/**
	 * Adds one node to this view's spec and reports the outcome as message text, recursing through
	 * addSubSpec so the node's whole subtree follows it.
	 */
	private String addSubNode(IMutableNode newChild) throws AustinException {
		String out = "";
		IMutableSpec aSpec	= getSpec();
		
		// addSubNode on the spec returns the node as added, or null when the spec did not add it;
		// a null result produces the error message below.
		INode node  = aSpec.addSubNode(newChild);

    	if (null != node) {
    		// When the added node has no path yet, the full path is rebuilt from the spec name and
    		// the node's relative path; for spec "Prod" and relative path "a/b" the lookup uses
    		// "Prod/a/b".
    		if (node.getPath() == null) {
    			// check whether a node with the name aready exists in this spec
    			String nodePath = aSpec.getName() + "/" + node.getRelativePath();
    			INode checkNode = (IMutableNode)aSpec.getINode(nodePath);
    			// A different node already at that path, judged by a different id, is treated as a
    			// duplicate: only a message is produced and the children of the new node are not
    			// added.
    			if (checkNode != null && checkNode.getId() != newChild.getId()) {
    				// duplicate node
    				out += m_ctx.getMessage(ResourceList.SPEC_INFO_DUPLICATE_NODE_NOT_ADDED, 
    						new Object[] {newChild.getRelativePath()}).toString();
    			}
    			else {
    				out += addSubSpec(newChild);
    			}
    		}
    		else {
	    		// On a normal add the message uses the path the spec assigned, then the children
	    		// are added under it.
	    		out += m_ctx.getMessage(ResourceList.SPEC_INFO_ADDED_TO_SPEC, new Object[] {node.getPath()} ).toString();
	            
	            out += addSubSpec(newChild);
    		}
    	}
    	else { 
    		out += m_ctx.getMessage(ResourceList.SPEC_INFO_ERROR_ADDING_TO_SPEC, 
    				new Object[] {newChild.getPath()}).toString();
    	}
    	return out;
	}
	/**
	 * Walks a node's direct children and passes each one to addSubNode, which in turn calls back
	 * here, so the subtree is copied depth first; a node with a null children list contributes "".
	 */
	private String addSubSpec(IMutableNode node) throws AustinException {
		String out = "";
	    //add children and their elements to the new spec
	    ArrayList childrenList = node.getChildrenList();
	    if( null != childrenList){
	        int size = childrenList.size();
	        for(int i=0; i< size; ++i){
	            IMutableNode child = (IMutableNode)childrenList.get(i);
				out += addSubNode(child);
	        }
        	return out;
	    }
	    return out;
	}

	/**
	 * Handles a new-node submission in one of two modes: when "sub_spec_id" names a spec, that
	 * spec's whole tree is copied into this spec; otherwise a new attribute named by
	 * "node_attr_value" is created under the path given by "node_path".
	 */
	public String addChildNode(HttpServletRequest request) throws AustinException {
        String newName = StringUtils.checkString(request.getParameter("node_attr_value"), "");
        String parentName = StringUtils.checkString(request.getParameter("node_path"), "");
        // The new path is the parent path plus '/' plus the new name; "Spec/Group" and "Size" give
        // "Spec/Group/Size".
        String path = parentName+'/'+newName;
        
        // A missing or unparsable sub spec id is read as -1, which selects the plain new-node
        // mode.
        int id = StringUtils.checkInt(request.getParameter("sub_spec_id"), -1);
        
        IMutableSpec aSpec	= getSpec();

        if( id != -1) {
        	String out = "";
        	try {
        		ISpec addedSpec	= m_ctx.getCatalogMgr().getMutableSpecById(id );
        		
        		//all locales of the added spec must be in this spec.
        		if (!aSpec.getLocales(m_ctx).containsAll(addedSpec.getLocales(m_ctx)))
        			return UtilBean.showError(m_ctx,
        					m_ctx.getMessage(ResourceList.SPEC_ERROR_CANNOT_ADD_SUBSPEC_INFORMATION_MISMATCH).toString());
        	                
        		// The copy starts at the sub spec's root node, so its full tree is added through
        		// addSubSpec and addSubNode.
        		out += addSubSpec((IMutableNode)addedSpec.getRootNode());
        	}
        	catch (AustinException ex) {
        		// A failure while copying turns into a generic message appended to the messages
        		// already produced, and it is still shown as a result rather than an error, so the
        		// nodes added before the failure stay added.
        		out += m_ctx.getMessage(ResourceList.SPEC_ERROR_ADDING_NODES_TO_SPEC).toString();
        	}
            return UtilBean.showResult(m_ctx, out);
        }
        else if (aSpec.getINode(path) != null) {
        	// The duplicate-path check runs before the name check, so a duplicate name is reported
        	// as a duplicate even when it is also invalid.
        	return UtilBean.showError(m_ctx, m_ctx.getMessage(ResourceList.SPEC_ERROR_CANNOT_CREATE_DUPLICATE_NAME_NODE).toString());
        }
       
        
		// isNameValid returns null for an acceptable name and a message otherwise; that message is
		// shown as the error as it stands.
		String nameValid = Node.isNameValid(m_ctx, newName);
		if (nameValid != null) {
            return UtilBean.showError(m_ctx, nameValid);
		}

        IMutableNode child = aSpec.newNode(path);
        // Id -1 marks the new node as not yet stored; getNodeDetail uses the same value to hide
        // the association links for such nodes.
        child.setId(-1);
        child.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);

        // If the parent node is not the root, switch it to type node.
        if (!getINode().isRoot()) {
        	// A non-root parent that gains a child is turned into a type node, while the root
        	// keeps its node type.
        	getINode().setNodeType(NodeTypeEnum.TYPE_ENUM);
        }

        // The grouping type value is added to the TYPE facet of this view's node, which is the
        // parent of the new child, and this happens for the root as well.
        getINode().addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.GROUPING_ENUM.db);
        return UtilBean.showResult(m_ctx, 
                m_ctx.getMessage(ResourceList.SPEC_INFO_NEW_NODE_ADDED_TO_PATH, new Object[] {newName, parentName}).toString());
    }
    /**
     * Resets the attribute whose name comes from "node_attr_name", giving it an empty state on the
     * node; a missing parameter resets the attribute named "".
     */
    public String addNodeAttribute(HttpServletRequest request) {
        String newName =
            StringUtils.checkString(request.getParameter("node_attr_name"), "");
        getINode().resetAttribute(newName);
        return UtilBean.showResult(m_ctx, 
            m_ctx.getMessage(ResourceList.SPEC_INFO_ATTRIBUTE_ADDED_TO_PATH, new Object[] {newName, getPath()}).toString());
    }

    /**
	 * This method Handles attributes associated to the root node (which is a spec).
     * @param request
     * @throws AustinException
     */
    public String handleSpecAttributes(HttpServletRequest request) 
					throws AustinException {
    	// Applies the spec-level settings posted from the root node's form and returns messages
    	// only for changed values; each parameter is applied only when it was submitted at all.
    	String out = "";
    	String path = "";
    	
		IMutableSpec spec = getSpec();
		//handle the locales
		LocaleUtils.handleLocalesForSpec(request, spec);
		
		//handle changes to the default locale
    	String default_locale = request.getParameter("default_locale");
    	// The default locale is stored whenever it is present, even when unchanged, and produces
    	// no message.
    	if (null != default_locale) spec.setAttributeValue(SpecAttributeEnum.DEFAULT_LOCALE_ENUM.db, default_locale);
		
    	String file_type = request.getParameter("file_type");
    	if (null != file_type) {
        	String oldVal = spec.getAttributeValue(SpecAttributeEnum.FILE_TYPE_ENUM.db);
    		spec.setAttributeValue(SpecAttributeEnum.FILE_TYPE_ENUM.db, file_type);
    		// The file-type message shows the localized names of the new and old values; it is
    		// only produced when the submitted value differs from the stored one.
    		if (!file_type.equals(oldVal))
    			out += m_ctx.getMessage(ResourceList.SPEC_INFO_ATTRIBUTE_MODIFIED_FOR_PATH, 
    					new Object[] {SpecAttributeEnum.FILE_TYPE_ENUM.toString(m_ctx), SpecFileTypeEnum.getEnumFromDbName(file_type).toString(m_ctx), SpecFileTypeEnum.getEnumFromDbName(oldVal).toString(m_ctx), getPath()}).toString();
    	}
    	String ignore_header = request.getParameter("ignore_header");
    	if (null != ignore_header) {
        	String oldVal = spec.getAttributeValue(SpecAttributeEnum.IGNORE_HEADER_ENUM.db);
    		spec.setAttributeValue(SpecAttributeEnum.IGNORE_HEADER_ENUM.db, ignore_header);
    		// The submitted value is stored as sent, but the comparison uses its checkInt form
    		// with default 0, so "1" against a stored "1" produces no message while a non-numeric
    		// value is compared as "0".
    		if (!((StringUtils.checkInt(ignore_header, 0)) + "").equals(oldVal)) 
    			out += m_ctx.getMessage(ResourceList.SPEC_INFO_ATTRIBUTE_MODIFIED_FOR_PATH, 
    					new Object[] {SpecAttributeEnum.IGNORE_HEADER_ENUM.toString(m_ctx), ignore_header, oldVal, getPath()}).toString();
    	}

		return out;
	}
    
	/**
	 * Casts the node's spec to IMutableSpec; every editing path in this class goes through this
	 * cast.
	 */
	private IMutableSpec getSpec() {
		return (IMutableSpec)getINode().getSpec();
	}
    
	/**
	 * This method handles the localization information (display names) for this node.
     * @param request
     * @throws AustinException
     */
    public String handleNodeLocalizationInformation(HttpServletRequest request) 
					throws AustinException {
    	// Stores display names for each locale of the node from parameters named
    	// "<locale>_display_name", for example "fr_FR_display_name" for the fr_FR locale; the
    	// result is always null.
    	Set localeSet = getINode().getLocales(m_ctx);

    	if (null != localeSet) {
    		for (Iterator itor = localeSet.iterator(); itor.hasNext();) {
    			Locale locale = (Locale)itor.next();
    			if (null == locale) continue;
    				String dName = request.getParameter(
									locale.toString() + "_display_name");
    				// skip locales that were not submitted
    				if (null == dName) continue;
    				// An empty submitted display name clears the attribute while a non-empty one
    				// is added, so clearing a field removes the stored name instead of storing "".
    				if (StringUtils.isEmpty(dName)) 
    					getINode().resetAttribute (locale.toString() + "_display_name");
    				else
    					getINode().addToAttributeValues (locale.toString() + "_display_name", dName);
    		}
    	}
    	return null;
	}
    public String updateAttributes(HttpServletRequest request) throws AustinException {
    	
        // Reads the node form back into the node: root nodes first take the spec settings, then
        // the name, then every stored attribute in sorted order. It returns an HTML message
        // listing the changes, or "" when nothing was reported; several checks stop early and
        // return only an error.
        String type = StringUtils.checkString(request.getParameter("doit"), "");
        String strNotify	= "";
        boolean currencyChange = false;
        // prec starts at "2" and is replaced by the ICU default fraction digits once a currency
        // changes; currencyChange and currVal carry that change forward to the precision facet
        // later in the same loop.
        String prec = "2"; //default precision
        boolean precChange = false;
        String currVal = "";
        String newName = "";
        
        //parse specs attributes
        if (isRoot()) {
        	// Spec attributes are handled only for the root, and their messages lead the
        	// notification text.
        	strNotify += handleSpecAttributes(request);
        }
        
        // The attribute map is read once here; the loop below iterates over this map's key
        // snapshot even though it changes the node's attributes.
        HashMap nodeAttr= getINode().getAttributes();
        
        String oldName;
        boolean typeModified = false;
        
        //check the name first, then the other attributes
        newName = request.getParameter("_FIELD_name");
        // The name is handled before any attribute; a rename that fails validation or setName
        // appends an error message and sets the error flag, but the remaining attributes are still
        // processed.
        if (null != newName && !"".equals(newName)){
        	IMutableNode node	= getINode();
        	if (!node.getName().equals(newName)) {
	        	oldName = node.getName();
        		try {
            		String nameValid = Node.isNameValid(m_ctx, newName);
            		if (nameValid != null) throw new AustinException(nameValid);
	        		node.setName(newName);
	                strNotify += m_ctx.getMessage(ResourceList.SPEC_INFO_NAME_MODIFIED, new Object[] {newName, oldName}).toString();
	            } catch(AustinException e) {
            		errorOccurred = true;
	                strNotify += m_ctx.getMessage(ResourceList.SPEC_ERROR_FAILED_TO_RENAME, 
	                		new Object[] {newName, oldName, e.getMessage()}).toString();
	            }
        	}
        }
    
        int precision  = 0;
        // The precision used for validation is the submitted "_FIELD_PRECISION" if present, else
        // the stored precision; a non-numeric value aborts the whole update here, after the name
        // and spec settings have already been applied.
        String precision_text = request.getParameter("_FIELD_PRECISION");
        try {
        	if (!StringUtils.isEmpty(precision_text))
        		precision = Integer.parseInt(precision_text);
        	else 
        		precision = getINode().getPrecision();
        } catch(NumberFormatException e){
            return UtilBean.showResult(m_ctx, m_ctx.getMessage(ResourceList.SPEC_INFO_NUMBER_PRECISION_TYPE_RANGE_ERROR).toString());
        }
        
        //1. Getting all the attributes for the node and its values.
        String[] keys	=  ((String[])(nodeAttr.keySet().toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY)));
        Arrays.sort(keys);	//sort the attribute names
        for( int i=0; i< keys.length; ++i ){
            String attrName = keys[i];
    	
            String label = null;
        	// ex is null for attribute names that are not schema facets; the label then falls back
        	// to the raw attribute name.
        	Enum ex = SchemaFacetEnum.getEnumFromDbName(attrName);


        	Collection collection	= (Collection) nodeAttr.get(attrName);
            Set attrvalues	= null;
            if(null != collection ) {
            	attrvalues	= new HashSet(collection);
            }else { attrvalues	= new HashSet();  }
            
            
            if(!StringUtils.isEmpty(attrName)) {
                if( null != ex)  label = ex.toString(m_ctx);
                else label = attrName;
            }
            // check that no enumerated value has more decimals than the precision allows
            if (null != ex && ex.num == 14) {
            	// Returns at the first stored value whose precision exceeds the limit, together
            	// with the messages gathered so far; attributes processed earlier in the loop keep
            	// their new values.
            	ArrayList al = getINode().getAttributeValues(attrName);
            	for (int j=0; j < al.size(); j++) {
            		if (NumberUtils.getPrecision((String)al.get(j)) > precision) {
            			errorOccurred = true;
            			String msg = strNotify + m_ctx.getMessage(ResourceList.SPEC_INFO_ERROR_NUM_ENUM_PRECISION, new Object[] {Integer.toString(precision)}).toString();
            			
    					return(StringUtils.isEmpty(msg) ? "" : UtilBean.showResult(m_ctx, msg));
            		}
            	}
            }
            
            String value = request.getParameter("_FIELD_"+attrName);
            // The currency field keeps only its first three characters, e.g. "USD - US Dollar"
            // becomes "USD". An empty or missing value becomes "NONE" so it survives the emptiness
            // test below and is then turned back into "", which lets the currency be cleared.
            if (attrName.equals("CURRENCY")) {
            	if (!"".equals(value) && value != null)
            		value = value.substring(0, 3);
            	else
            		value = "NONE";
            }
            	
			// For every other attribute an empty or missing field is skipped, so leaving a field
			// blank never clears a stored value.
			if(!StringUtils.isEmpty(value)){
				if (attrName.equals("CURRENCY")) 
					if ("NONE".equals(value)) value = "";
					
				// When the request is a node removal, a grouping TYPE value is left untouched
				// rather than written again.
				if("rem_node".equals(type) && SchemaFacetEnum.TYPE_ENUM.db.equals(attrName) && BasicTypeEnum.GROUPING_ENUM.db.equals(value)){
					// a grouping type is left as it is when a node is removed
				}
				else {
					String oldVal = getINode().getAttributeValue(attrName);
					
					boolean changeAttrRequired = false;
					// The currency branch stores the code, warns when it is not among the company
					// currencies but stores it anyway, and on a real change looks up the
					// currency's default digits.
					if (SchemaFacetEnum.CURRENCY_ENUM.num == ex.num) {
						
						// only the company currencies are supported
						if (LocaleUtils.getStrCompanyCurrency(m_ctx).indexOf(value) == -1) {
							strNotify+= m_ctx.getMessage(ResourceList.SPEC_INFO_CURRENCY_ERROR, new Object[] {value}).toString();
						}
			            if (oldVal == null)
		        			oldVal = "";
						if (oldVal != value)
							changeAttrRequired |= getINode().addToAttributeValues(attrName, value);
						// If currency changed, get the default precision from com.ibm.icu.util.Currency
						if (changeAttrRequired) {
							if (!"".equals(value)) {
				        		// ICU's Currency gives the default fraction digits for an ISO
				        		// code, e.g. "JPY" gives 0 and "USD" gives 2; clearing the
				        		// currency leaves prec at "2".
				        		Currency curr = Currency.getInstance(value);
				        		if ( curr != null)
				        			prec = Integer.toString(curr.getDefaultFractionDigits());
							}
							currencyChange = true;
							currVal = value;
						}
					}
					else if (SchemaFacetEnum.DEFAULT_VALUE_ENUM.num == ex.num) {      
						// Default values are normalized before storing: attribute types 11, 2 and
						// 12 go through getLocalizedValue with the precision, and type 9 through
						// getIntFromLocaizedValue; any failure restores the old value and aborts
						// with an input-type error naming the label and value.
						try {
							String formatedValue = value;
							if (m_node.getAttrType().num == 11
								|| m_node.getAttrType().num == 2
								|| m_node.getAttrType().num == 12)
								formatedValue = m_ctx.getLocaleContext().getLocalizedValue(value, precision);
							else if (m_node.getAttrType().num == 9)
								formatedValue = m_ctx.getLocaleContext().getIntFromLocaizedValue(value);
							
							changeAttrRequired |= 
								getINode().addToAttributeValues(attrName, formatedValue);
		
						}catch(Exception ex1){
							getINode().setAttributeValue(attrName, oldVal);
							return UtilBean.showResult(m_ctx, 
								m_ctx.getMessage(ResourceList.SPEC_INFO_ERROR_INPUT_TYPE, new Object[] {label, value, getPath()}).toString());
						}
					}
					else if (SchemaFacetEnum.PRECISION_ENUM.num == ex.num) {
						if(null == oldVal) oldVal = "";
						if(null == value) value = "";
						// After a currency change in this submission the precision is forced to
						// the currency's digits, overriding whatever was submitted for it.
						if(currencyChange)  {
							precChange = getINode().addToAttributeValues(attrName, prec);
							value = prec;
						}
						// The checks below run only when the precision actually differs from the
						// stored value.
						if (!oldVal.equals(value)) {
							int maxPrecision = 0;
							try {
								maxPrecision = Integer.parseInt(value);
								// A negative precision restores the old value and aborts the
								// update with the range error.
								if (maxPrecision < 0) {
									getINode().setAttributeValue(attrName, oldVal);
									return UtilBean.showResult(m_ctx, m_ctx.getMessage(ResourceList.SPEC_INFO_NUMBER_PRECISION_TYPE_RANGE_ERROR).toString());	
								}
							    // the precision cannot be reduced once the spec is in use
								if (!"".equals(oldVal)) {
									int minPrecision = Integer.parseInt(oldVal);
									if (maxPrecision < minPrecision) {
										// Lowering the precision is refused only when the spec is
										// already in use; the message names the currency and its
										// digits when the lowering came from a currency change.
										MutableSpec ms = (MutableSpec)getSpec();
										if (ms != null && ms.isUsed()) {
											getINode().setAttributeValue(attrName, oldVal);
											if (precChange)
												return UtilBean.showResult(m_ctx, strNotify + m_ctx.getMessage(ResourceList.SPEC_INFO_DEFAULT_PRECISION_CHANGED_ERROR, new Object[] {currVal, prec}).toString());
											else
												return UtilBean.showResult(m_ctx, strNotify + m_ctx.getMessage(ResourceList.SPEC_INFO_USED_SPEC).toString());
										}
									}
								}
								if (currencyChange)
									// the precision was already set from the currency above
									changeAttrRequired = precChange;
								else
									changeAttrRequired = getINode().addToAttributeValues(attrName, value);

							} catch(NumberFormatException e){
								// A non-numeric precision restores the old value and aborts with
								// the range error.
								getINode().setAttributeValue(attrName, oldVal);
								return UtilBean.showResult(m_ctx, 
					                m_ctx.getMessage(ResourceList.SPEC_INFO_NUMBER_PRECISION_TYPE_RANGE_ERROR).toString());
							}
						}
					}
					else {
						// All remaining attributes are simply added; addToAttributeValues reports
						// whether anything changed, which decides whether a message is written.
						changeAttrRequired = getINode().addToAttributeValues(attrName, value);
					}
					
					
	                if( changeAttrRequired){
	                	// Leaving the PERIOD type produces an extra notice about the removed date
	                	// for this path.
	                	if (SchemaFacetEnum.TYPE_ENUM.db.equals(attrName) && BasicTypeEnum.PERIOD_ENUM.db.equals(oldVal))
	                		strNotify+= m_ctx.getMessage(ResourceList.SPEC_INFO_REMOVING_DATE_FROM_PATH, new Object[] {getPath()}).toString();
					
	                	// Convert to Locale strings for display
	                	if (SchemaFacetEnum.TYPE_ENUM.db.equals(attrName)) {
	                		// TYPE values are stored as db names, so both new and old values are
	                		// turned into localized type names before being put in the message.
	                		if(null != value && !value.equals("")) {
	                			value	= BasicTypeEnum.getEnumFromDbName(value).toString(m_ctx);
	                		}
	                		if(null != oldVal && !oldVal.equals("")) {
	                			oldVal	= BasicTypeEnum.getEnumFromDbName(oldVal).toString(m_ctx);
	                		}
	                	}
	                	strNotify	+= m_ctx.getMessage(ResourceList.SPEC_INFO_ATTRIBUTE_MODIFIED_FOR_PATH, new Object[]{label, value, oldVal, getPath()} ).toString();
	                	// typeModified triggers the follow-up checks below for attributes the new
	                	// type still lacks.
	                	if (SchemaFacetEnum.TYPE_ENUM.db.equals(attrName)) {
		                    typeModified = true;
		                }
	                }
				}
			}
        }
    
        //report the attributes the new type still needs
        if (typeModified) {
        	// Each check tests the node's current TYPE value: the enumeration types need at least
        	// one enumeration value, lookup and currency types need their facet to be set, and
        	// PERIOD always adds a notice.
        	if (BasicTypeEnum.NUMBER_ENUMERATION_ENUM.db.equals(getINode().getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db)) && 
				getINode().getAttributeValues(SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db).size() == 0) {
        		strNotify	+= m_ctx.getMessage(ResourceList.SPEC_INFO_ADDING_ATTRIBUTE_TO_PATH, new Object[]{BasicTypeEnum.NUMBER_ENUMERATION_ENUM.toString(m_ctx), getPath()}).toString();
        	}
        	if (BasicTypeEnum.STRING_ENUMERATION_ENUM.db.equals(getINode().getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db)) && 
				getINode().getAttributeValues(SchemaFacetEnum.STRING_ENUMERATION_ENUM.db).size() == 0) {
        		strNotify	+= m_ctx.getMessage(ResourceList.SPEC_INFO_ADDING_ATTRIBUTE_TO_PATH, new Object[]{BasicTypeEnum.STRING_ENUMERATION_ENUM.toString(m_ctx), getPath()}).toString();
        	}
        	if (BasicTypeEnum.LOOKUP_TABLE_ENUM.db.equals(getINode().getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db)) && 
					getINode().getAttributeValue(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db) == null) {
        		strNotify	+= m_ctx.getMessage(ResourceList.SPEC_INFO_ADDING_ATTRIBUTE_TO_PATH, new Object[]{BasicTypeEnum.LOOKUP_TABLE_ENUM.toString(m_ctx), getPath()}).toString();
        	}
        	if (BasicTypeEnum.CURRENCY_ENUM.db.equals(getINode().getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db)) && 
        					getINode().getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db) == null) {
        			strNotify	+= m_ctx.getMessage(ResourceList.SPEC_INFO_ADDING_ATTRIBUTE_TO_PATH, new Object[]{BasicTypeEnum.CURRENCY_ENUM.toString(m_ctx), getPath()}).toString();
        	}
        	if (BasicTypeEnum.PERIOD_ENUM.db.equals(getINode().getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db))) {
        		strNotify	+= m_ctx.getMessage(ResourceList.SPEC_INFO_ADDING_DATE_FROM_PATH, new Object[] {getPath()}).toString();
        	}
        }

        //Handle localization of this node
        if (getINode().getSpec().isLocalized()) {
        	// Display names are read only when the spec is localized; this step's result is
        	// discarded, so it adds no messages.
        	handleNodeLocalizationInformation(request);
        }
        
       // An empty notification text yields "" rather than an empty result block.
       return StringUtils.isEmpty(strNotify) ? "" : UtilBean.showResult(m_ctx, strNotify);
    }
    
    /**
     * Wraps the text from _removeNode in a result block.
     */
    public String removeNode(IMutableNode node) throws AustinException {
    	return UtilBean.showResult(m_ctx, _removeNode(node));
    }
    /**
     * Removes the given node from its own spec by path and returns a plain message; a null node
     * returns "" without touching any spec.
     */
    protected String _removeNode(IMutableNode m_mutableNode) throws AustinException {
    	String result = "";
    	if( null == m_mutableNode ) return result;
    	
    	int id = m_mutableNode.getId();
    	int specId= m_mutableNode.getOwningSpecId();
    	int compId = m_ctx.getCompanyId();
    	
    	IMutableSpec aSpec = (IMutableSpec)m_mutableNode.getSpec();
    	// The spec is taken from the node passed in, not from this view, so any node of any spec
    	// can be removed through this method.
    	aSpec.removeNode(m_mutableNode.getPath() );
        return m_ctx.getMessage(ResourceList.SPEC_INFO_REMOVED_THE_NODE).toString()
        		+ m_mutableNode.getPath() + "<br>" + result;
    }

    /***  **********************************	***/
    /*** VIEWS AND STRING REPRESENTATION 	***/
    /*** **********************************	***/
    
    //Builds the form for adding a child node.
    public String getAddNode(HttpServletRequest request) {
    	// The table has two columns, the new name and the action buttons, and its title is the
    	// localized prefix followed by this node's name.
    	String[] headers = { " "+m_ctx.getMessage(ResourceList.GENERAL_INFO_NAME).toString(),  //$NON-NLS-1$
				  " "+m_ctx.getMessage(ResourceList.CATALOG_INFO_ACTION).toString() }; //$NON-NLS-1$
    	String title = m_ctx.getMessage(ResourceList.SPEC_INFO_ADD_ATTRIBUTE).toString() + getINode().getName();
    	
    	TableBean  table = new TableBean( request, m_ctx, subMenu, title, headers.length, null, null, null);
    	Form form	= new Form(m_ctx, "node_action_form");
    	
    	// The field name "node_attr_value" is the parameter addChildNode reads for the new node's
    	// name.
    	InputCtrl nameCtrl = new TextInputCtrl(m_ctx, "node_attr_value", "", 50);
    	form.addCtrl(nameCtrl);
    	nameCtrl.addValidator(new RequiredValidator(nameCtrl, m_ctx.getMessage(ResourceList.SPEC_INFO_FIELD_MUST_HAVE_VALUE).toString()));
    	// The validator rejects names that contain any character of the given set; the same set is
    	// shown in the error message.
    	nameCtrl.addValidator(new StringValidator (nameCtrl, m_ctx.getMessage(ResourceList.GENERIC_ERROR_INVALID_NAME, new String[]{m_ctx.getMessage(ResourceList.WORKFLOW_INFO_NODE).toString(), "[]{}:\\\\/\"'#@<>,*|"}), 
				  			 "[]{}:\\\\/\"'#@<>,*|\\\\"));
    	// The node path is first entity-escaped and then URL-encoded with the single-argument
    	// URLEncoder.encode, which uses the platform default encoding.
    	String url 			= "?nodepath="+URLEncoder.encode(StringUtils.escapeWithEntities(getPath()));
    	PopUpInputCtrl popupButton = new PopUpInputCtrl(m_ctx, url, "x", ResourceList.PAGE_OBJ_SUB_SPEC_POPUP);
    	popupButton.setSizes(400, 400, 50, 50, true, true);
    	form.addCtrl(popupButton);
        // The first cell holds a hidden input followed by the name field; the second starts empty
        // and collects the action buttons.
        String[] cells	= {"<input type=hidden name'node_attr_name' value='new_node_name'>\n"+ nameCtrl.toString() +"",		//$NON-NLS-1
        				   ""};
        SpecTypeEnum st = getINode().getSpec().getSpecType();
        // The add button runs the form's JavaScript check first and calls add_new_node with this
        // node's path only when the check passes.
        cells[1] += UtilBean.getSubmitButtonJS( m_ctx, m_ctx.getImage(ResourceList.SPECS_IMAGE_ADD_SPEC_NODE),
				 "", -1, -1, "absmiddle", "onclick='if ("+form.getJSCheckFunction()+") { add_new_node(\""+encodeJsArg(this.getPath())+"\") }; return false;'", false, null);
        // The sub spec popup button is offered only when the spec is not one of the five listed
        // spec types and the "enable_subspecs" configuration value is exactly "yes".
        if ((SpecTypeEnum.SUB_SPEC_ENUM != st) && (SpecTypeEnum.SCRIPT_INPUT_SPEC_ENUM != st)
				&& (SpecTypeEnum.LKP_SPEC_ENUM != st) && (SpecTypeEnum.MKT_SPEC_ENUM != st)
				&& (SpecTypeEnum.FILE_SPEC_ENUM != st)
				&& "yes".equals(Configuration.getValue("enable_subspecs"))) {
			cells[1] += popupButton.toString(""+m_ctx.getImage(ResourceList.SPECS_IMAGE_ADD_SUBSPEC_NODE).toString(-1, -1, "absmiddle")+"");
        }

        table.addRow(cells);
        StringBuffer jsScript = new StringBuffer();
        jsScript.append("<script language=\"JavaScript\">\n");					//$NON-NLS-1$
        jsScript.append( form.getJSValidationCode() );
        jsScript.append("</script>\n");											//$NON-NLS-1$
        
        String out = table.displayTable();
        // The hidden "sub_spec_id" starts empty, which addChildNode reads as the plain new-node
        // mode, and the two detail fields identify this node on the next request.
        out+= jsScript.toString()+"\n"+
        	  "<input type=hidden name='sub_spec_id' value=''>"+"\n"+
        	  "<input type=hidden name='detail_node_id' value='"+getId()+"'>"+"\n"+
        	  "<input type=hidden name='detail_node_path' value='"+encodeHtml(getPath())+"'>";
        return out;
    }
    
    /**
     * This method displays the localization table (for languages and countries) - when the spec is being created (localized).
     * 
     * @param request
     * @param form
     * @throws AustinException
     */
    public TableBean displayLocalizationTable(HttpServletRequest request, Form form) 
    			throws AustinException {
    	// Lists the node's locales and, unless the view is read-only, adds controls to pick
    	// languages and countries, add or remove locales and set the default locale.
    	Set localeSet = getINode().getLocales(m_ctx);
    	
    	String jsCheck = "";
    	String localeString = "";
    		// Both arrays are sized to the whole locale set, while null locales are skipped below,
    		// so their last slots stay null when the set contains a null.
    		String[] localeDisplayList = new String[localeSet.size()];
    		String[] localeValueList = new String[localeSet.size()];
    		
    	if (null != localeSet) {
        	int i = 0;
        	for (Iterator itor = localeSet.iterator(); itor.hasNext();) {
    			Locale locale = (Locale)itor.next();
    			
    			if (null != locale) {
    				localeDisplayList[i] = 
    					locale.getDisplayLanguage() +" - " + locale.getDisplayCountry()+
    				  		" (" + locale.toString()+")";
    				localeValueList[i] = locale.toString();
    				
    				//construct the return string with selected locales
    				String comma = StringUtils.isEmpty(localeString) ? "" : ",";
    				localeString +=  comma + locale.toString();
    				i++;
    			}
    		}
        }

        TableBean table	= new TableBean( request, m_ctx, subMenu, "", 1, null, null, "width=100%");

       	table.setType(1);   
    	String [] cells	= new String[1];
    	String outString = ""; 
    	// The read-only template has only placeholder {0}, which is filled by the locale list, the
    	// only entry added to contentList in that mode.
    	if (isReadOnly()) {
    		outString = "\n"+
    			"<table width='100%'>\n"+
    			"   <tr>\n"+
    			"       <td>\n"+
    			"           <table width='100%'>\n"+
    			"              <tr>\n"+
    			"                  <td>"+m_ctx.getMessage(ResourceList.SPEC_INFO_SELECTED_BOLD).toString()+"</td>"+"\n"+
    			"              </tr>"+"\n"+
                        "              <tr>"+"\n"+
    			"                  <td>{0}</td>"+"\n"+
    			"              </tr>"+"\n"+
    			"           </table>"+"\n"+
    			"      </td>"+"\n"+
    			"   </tr>"+"\n"+
    			"</table>";
    	}
    	else {
	    	// In the editable template the placeholders are filled in contentList order: {0}
	    	// languages, {1} countries, {2} remove, {3} add, {4} set default, {5} locale list, {6}
	    	// default-locale text and {7} hidden fields.
	    	outString = "\n"+
		    	"<table width='100%'>\n"+
		    	"   <tr>\n"+
		    	"       <td valign=top>\n"+
		    	"           <table width='100%'>\n"+
		    	"              <tr>\n"+
		    	"                  <td>"+m_ctx.getMessage(ResourceList.SPEC_INFO_LANGUAGES_BOLD).toString()+"</td>"+"\n"+
		    	"                  <td>"+m_ctx.getMessage(ResourceList.SPEC_INFO_COUNTRIES_BOLD).toString()+"</td>"+"\n"+
		    	"              </tr>"+"\n"+
		    	"              <tr>"+"\n"+
		    	"                  <td>{0}</td>"+"\n"+
		    	"                  <td>{1}</td>"+"\n"+
		    	"              </tr>"+"\n"+
		    	"           </table>"+"\n"+
		    	"       </td>"+"\n"+
		    	"       <td><center>{2}</center><br><center>{3}</center><br><center>{4}</center></td>"+"\n"+
		    	"       <td valign=top>"+"\n"+
		    	"           <table width='100%' border=\"0\" cellspacing=\"0\" cellpadding=\"0\">"+"\n"+
		    	"              <tr>"+"\n"+
		    	"                  <td>"+m_ctx.getMessage(ResourceList.SPEC_INFO_SELECTED_BOLD).toString()+"</td>"+"\n"+
		    	"              </tr>"+"\n"+
		    	"              <tr>"+"\n"+
		    	"                  <td><center>{5}</center><br>"+m_ctx.getMessage(ResourceList.SPEC_INFO_DEFAULT_LOCALE_COLON).toString()+"<br>{6}<br><center>{7}</center></td>"+"\n"+
		    	"              </tr>"+"\n"+
		    	"           </table>"+"\n"+
		    	"      </td>"+"\n"+
		    	"   </tr>"+"\n"+
		    	"</table>";
    	}
    	
    	// Entries are added strictly in placeholder order; adding, dropping or reordering an entry
    	// shifts every later placeholder.
    	ArrayList contentList = new ArrayList(8);
                
    	SelectInputCtrl slctLangCtrl =
        	new SelectLanguageCtrl(m_ctx, "languages");
        slctLangCtrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
        slctLangCtrl.setSorted(false);
        slctLangCtrl.setSize(10);
        slctLangCtrl.setWidth("200 px");
        if (!isReadOnly())
        	contentList.add(slctLangCtrl);
                
        SelectInputCtrl slctCountryCtrl =
            new SelectCountryCtrl(m_ctx, "countries");
            slctCountryCtrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
            slctCountryCtrl.setSorted(false);
            slctCountryCtrl.setSize(10);
            slctCountryCtrl.setWidth("200 px");
            if (!isReadOnly())
            	contentList.add(slctCountryCtrl);
            
        if (!isReadOnly())
        	contentList.add(UtilBean.getSubmitButtonJS( m_ctx, m_ctx.getMap(ResourceList.PER_MAP_REMOVE),					  
					"onclick='  if (anyOptionsSelected(document."+form.getName()+".locale_selection)) "+
					" {" +
					"    if (valueSelected(document."+form.getName()+".locale_selection, "+
		            "                      document."+form.getName()+".default_locale.value)) "+
		            "    {"+
		            "       document."+form.getName()+".default_locale_display.value = \"\"; "+
		            "       document."+form.getName()+".default_locale.value = \"\"; "+
		            "    }" +
					"    removeMultipleSelectedOption(document."+form.getName()+".locale_selection); " +
					" }" +
					" document."+form.getName()+".selected_locales.value = "+
		            "    flatten(document."+form.getName()+".locale_selection, \",\"); "+
					" return false' ", false));
		
        if (!isReadOnly())
        	contentList.add(UtilBean.getSubmitButtonJS( m_ctx, m_ctx.getMap(ResourceList.PER_MAP_ADD),					  
				"onclick='  copyOptionHorizLocalization( " +
				"     document."+form.getName()+".languages, "+
				"     document."+form.getName()+".countries, "+
				"     document."+form.getName()+".locale_selection); " +
	            " document."+form.getName()+".selected_locales.value = "+
	            "    flatten(document."+form.getName()+".locale_selection, \",\"); "+
				" return false' ", false));
    	
        if (!isReadOnly())
	    	contentList.add(UtilBean.getSubmitButtonJS( m_ctx, m_ctx.getMap(ResourceList.ELEMENT_MAP_SET_DEFAULT),					  
		"onclick='  copyOptionHorizLocalization( " +
		"     document."+form.getName()+".languages, "+
		"     document."+form.getName()+".countries, "+
		"     document."+form.getName()+".locale_selection); " +
		" document."+form.getName()+".default_locale_display.value = "+
        "     document."+form.getName()+".locale_selection.options[document."+form.getName()+".locale_selection.selectedIndex].text;" +
		" document."+form.getName()+".default_locale.value = "+
        "     document."+form.getName()+".locale_selection.options[document."+form.getName()+".locale_selection.selectedIndex].value;" +
        " document."+form.getName()+".selected_locales.value = "+
        "    flatten(document."+form.getName()+".locale_selection, \",\"); "+
		" return false' ", false));
        SelectInputCtrl slctLocaleCtrl = new 
        	SelectInputCtrl (m_ctx, "locale_selection", localeDisplayList, localeValueList);
        
        slctLocaleCtrl.setDisplayNoOptionsMessage(false);
        slctLocaleCtrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
        slctLocaleCtrl.setSorted(false);
        slctLocaleCtrl.setSize(8);
        slctLocaleCtrl.setWidth("100%");
        // The locale list is always added so it can fill {0} or {5}; in read-only mode it is shown
        // disabled instead of being left out.
        slctLocaleCtrl.setDisabled(isReadOnly());
		contentList.add(slctLocaleCtrl);
		
		// checkString with null keeps a missing default locale as null, so the display field stays
		// empty and no Locale is built.
		String defaultLocale = StringUtils.checkString(getINode().getSpec().getAttributeValue(SpecAttributeEnum.DEFAULT_LOCALE_ENUM.db), null);
		Locale tmpLocale = null != defaultLocale ? LocaleUtils.getLocaleFromLocaleString(defaultLocale) : null;
		// The display text is language and country in the JVM's default display locale, for
		// example "English - United States" for en_US.
		TextInputCtrl defaultLocaleCtrl = new TextInputCtrl(m_ctx, "default_locale_display", null != tmpLocale ? tmpLocale.getDisplayLanguage() +" - " + tmpLocale.getDisplayCountry() : "", 40);					
		defaultLocaleCtrl.setMaxLength(100);
		defaultLocaleCtrl.setEditable(false);
		form.addCtrl(defaultLocaleCtrl);
		defaultLocaleCtrl.addValidator(new RequiredValidator(defaultLocaleCtrl, 
							m_ctx.getMessage(ResourceList.SPEC_INFO_FIELD_MUST_HAVE_VALUE).toString()));
		defaultLocaleCtrl.addValidator(new StringValidator (defaultLocaleCtrl, 
				 m_ctx.getMessage(ResourceList.GENERIC_ERROR_INVALID_NAME, 
				 new String[]{ m_ctx.getMessage(ResourceList.SPEC_INFO_DEFAULT_LOCALE).toString(),
				 "[]{}:\\\\/\"'#@<>,*|"}), "[]{}:\\\\/\"'#@<>,*|"));
		if (!isReadOnly())
		contentList.add(defaultLocaleCtrl);
		
		// The hidden "default_locale" field is what handleSpecAttributes reads back as the spec's
		// default locale.
		String tmpStr =
			"\n"+
         	"<input name=\"default_locale\" type=\"hidden\" value=\""+encodeHtml(defaultLocale)+"\">"+"\n"+
         	"<input name=\"selected_locales\" type=\"hidden\" value=\""+localeString+"\">";

		if (!isReadOnly())
			contentList.add(tmpStr);
		    
		// MessageFormat replaces {0} to {7} with the entries' toString output in list order.
		cells[0] = MessageFormat.format(outString, contentList.toArray(new Object[0]));
		
		table.addRow(cells);
	    return table;
    }
    
    /**
     * Builds the table of per-locale display names for this node.
     * 
     * @param request
     * @param form The form that the input fields will belong to
     */
    public TableBean displayNodeLocalizationDetail (HttpServletRequest request, Form form) 
    	{
    	// Builds a two-column table of locale and display name for each locale of the node, with
    	// one text field per locale.
    	TableBean table = new TableBean(request, m_ctx, subMenu, "", 2, new String[] {
    			m_ctx.getMessage(ResourceList.SPEC_INFO_LOCALE).toString(),
    			m_ctx.getMessage(ResourceList.SPEC_INFO_DISPLAY_NAME).toString() }, null, "width=100%");
    	// Any exception ends the loop silently and the table is returned with the rows built so
    	// far.
    	try {
			String[] cells	= new String[2];	//locale and display name
			
			Set localeSet = getINode().getLocales(m_ctx);
			
			if (null != localeSet) {
				for (Iterator itor = localeSet.iterator(); itor.hasNext();) {
					Locale locale = (Locale)itor.next();
					if (null == locale) continue;
				
					// The stored display name is read from the "<locale>_display_name" attribute,
					// the same name handleNodeLocalizationInformation writes.
					String str = StringUtils.checkString(getINode().getAttributeValue(locale.toString() + "_display_name"),"");
					// The field name equals the attribute name, so a submission of this form maps
					// straight back onto the node attribute.
					TextInputCtrl displayNameCtrl = new TextInputCtrl (m_ctx, locale.toString() + "_display_name" , str);
					displayNameCtrl.setEditable(!isReadOnly());
					displayNameCtrl.setLength(50);
					form.addCtrl(displayNameCtrl);
					displayNameCtrl.addValidator(new RequiredValidator(displayNameCtrl, 
							m_ctx.getMessage(ResourceList.SPEC_INFO_FIELD_MUST_HAVE_VALUE).toString()));
						displayNameCtrl.addValidator(new StringValidator (displayNameCtrl, 
								m_ctx.getMessage(ResourceList.GENERIC_ERROR_INVALID_NAME, 
								new String[]{m_ctx.getMessage(ResourceList.SPEC_INFO_DISPLAY_NAME).toString(),
								"[]{}:\\\\/\"'#@<>,*|"}), "[]{}:\\\\/\"'#@<>,*|"));
						if (getINode().isSharedNode()) {
							// display names of a shared node are not editable
							displayNameCtrl.setDisabled(true);
						}
					// The locale's name is shown in the user's own locale rather than in the
					// locale itself.
					cells[0] = locale.getDisplayName(m_ctx.getLocaleContext().getLocale());
					cells[1] = displayNameCtrl.toString();
					table.addRow(cells);
			}
		}
    	} catch (Exception e) {
    		
    	}
		return table;
    }
	    
    /**
     * Empty hook that getSpecDetails calls after the localized checkbox row and before the
     * localization row, so extra spec rows placed here would land between those two.
     */
    public void _getSpecDetails(TableBean table, HttpServletRequest request) {
    	return;
    }
    /**
     * Builds the root node's detail table with the spec type, the localized checkbox when the spec
     * can be localized, and the locale view or editor when it is localized; any AustinException
     * makes it return null instead of a table.
     */
    public TableBean getSpecDetails(Form form, HttpServletRequest request) {
    	TableBean table	= null;
        try { 
            String[] cells	= {"", "" };
            String[] headers	= null;
    		String disabledAttr		= isReadOnly() ? " disabled " : " ";
            String title	= m_ctx.getMessage(ResourceList.SPEC_INFO_DETAILS_FOR).toString(new Object[]{getINode().getSpec().getName()}); 
            table	= new TableBean(request, m_ctx,  subMenu, title, cells.length, headers, null, null);
            Enum	spEnum = getINode().getSpec().getSpecType();
            cells[0] = m_ctx.getMessage(ResourceList.SPEC_INFO_SPEC_TYPE).toString();
            cells[1] = spEnum.toString(m_ctx);
            table.addRow(cells);

            if (getINode().getSpec().isLocalizeable()) {
                cells[0] = m_ctx.getMessage(ResourceList.SPEC_INFO_LOCALIZED).toString();

                // The checkbox does not submit its own value; clicking it sends _set_localized or
                // _unset_localized for this path through processRequest.
                cells[1] = "<input type=checkbox name=\"localized_"+encodeHtml(getName())+"\""  +
							(getINode().getSpec().isLocalized() ? " checked " : " ") +
							disabledAttr+
							" onclick='perform_node_action(\""+(getINode().getSpec().isLocalized() ? "_unset_localized" : "_set_localized")+"\", \""+
							encodeJsArg(this.getPath())+"\"); return false;'>";
                
                table.addRow(cells);
            }
            
            _getSpecDetails(table, request);

            if (getINode().getSpec().isLocalized()) {
            	cells[0] = m_ctx.getMessage(ResourceList.SPEC_INFO_LOCALIZATION_INFORMATION).toString();
            	
            	// Read-only views get a plain list of the spec's locales, while editable views get
            	// the selection controls bound to the given form.
            	if (isReadOnly())
					cells[1] = LocaleUtils.viewLocalesForSpec(m_ctx, getINode().getSpec());
            	else
            		cells[1] = LocaleUtils.selectLocalesForSpec(m_ctx, form.getName(), getINode().getSpec());
                table.addRow(cells);
            }

	
        }
        catch ( AustinException e ) {
        	return null;
        }

        return table;
    }
    
    /*********************************************************************************/
    
    /**
     * This method displays all the detailled attributes for this node 
     * (depending on the node type, the list of attributes changes).
     * 
     * @param request
     * @throws AustinException
     */
    public String getNodeDetail (HttpServletRequest request, boolean getParent) throws AustinException {
    	// Marks the node as processed so toString renders its name in bold on the next tree
    	// render.
    	m_node.setProcessed(true);
        Form form	= new Form(m_ctx, "node_action_form");
        Object out = null;
		String strOut = "";
    	TableBean table;
		// The root shows the spec details; every other node gets a name row, an owning-spec row
		// when shared, one row per visible attribute, the add-attribute row and the flag
		// checkboxes.
		if(isRoot()){ 
			table = getSpecDetails(form, request); 
		} else{
    		String[] headers	= { " "+m_ctx.getMessage(ResourceList.GENERAL_INFO_TYPE).toString()+" ", //$NON-NLS-1$
    								  " "+m_ctx.getMessage(ResourceList.GENERAL_INFO_VALUE).toString()+" ", //$NON-NLS-1$
    								  " "+m_ctx.getMessage(ResourceList.CATALOG_INFO_ACTION).toString()+" " }; //$NON-NLS-1 //$NON-NLS-1$
    	            String title	= m_ctx.getMessage(ResourceList.SPEC_INFO_DETAILS_FOR).toString(new Object[]{getINode().getName()});   
    	            table	= new TableBean(request, m_ctx,  subMenu, title, headers.length, null, null, null);

    		// The field is named "_FIELD_name", the parameter updateAttributes reads to rename the
    		// node.
    		InputCtrl inputCtrl = new TextInputCtrl(m_ctx, "_FIELD_name", getINode().getName(),20);
    		form.addCtrl(inputCtrl);
    		// Read-only views, shared nodes and locale nodes cannot be renamed, so the field is
    		// disabled for them.
    		if (isReadOnly() || isSharedNode() || getINode().isLocaleNode()) {
    			((TextInputCtrl)(inputCtrl)).setDisabled(true);
    		}
    		inputCtrl.addValidator(new RequiredValidator(inputCtrl, m_ctx.getMessage(ResourceList.SPEC_INFO_FIELD_MUST_HAVE_VALUE).toString()));
            String[] cells = {"", "", ""};
    		cells[0] =	m_ctx.getMessage(ResourceList.GENERAL_INFO_NAME).toString();
            cells[1] =	inputCtrl.toString();
            cells[2] =	"";
            table.addRow(cells);
            // A shared node also lists the name of the spec that owns it, looked up by the owning
            // spec id.
            if (getINode().isSharedNode()) {
            	int owningSpecId = getINode().getOwningSpecId();
            	String owningSpecName = m_ctx.getCatalogMgr().getSpecNameById(owningSpecId);
        		// Add a row for the Owning spec.
        		cells[0] = m_ctx.getMessage(ResourceList.SPEC_INFO_OWNING_SPEC).toString();
        		cells[1] = "<b>"+encodeHtml(owningSpecName)+"</b>";
        		cells[2] = "";
        		table.addRow(cells);
        	}
    		HashMap nodeAttr	= getINode().getAttributes();
            //1. Getting all the attributes for the node and its values.
            String[] keys	= ((String[])(nodeAttr.keySet().toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY)));
            Arrays.sort(keys);	//sort the attribute names
            for( int i=0; i< keys.length; ++i ){
		        String attrName = keys[i];
		        Collection collection	= (Collection) nodeAttr.get(attrName);
		        Set attrvalues	= null;
		        if(null != collection ) {
		        	attrvalues	= new HashSet(collection);
		        }else { attrvalues	= new HashSet();  }
		        
		        String value = null;
		    	SchemaFacetEnum ex = SchemaFacetEnum.getEnumFromDbName(attrName);
		        if(!StringUtils.isEmpty(attrName)) {
		            if( null != ex)  value = ex.toString(m_ctx);
		            else value = attrName;
		        }
		        // Change the format of stored numbers to the locale format for display.
		        if(null != ex){
		        	// Default values of attribute types 11, 2, 12 and 9 are stored in a plain
		        	// number format and shown in the user's locale format.
		        	if ((SchemaFacetEnum.DEFAULT_VALUE_ENUM.num == ex.num) && ((m_node.getAttrType().num == 11) 
		        			|| (m_node.getAttrType().num == 2) 
		        			|| (m_node.getAttrType().num == 12)
		        			|| m_node.getAttrType().num == 9)) {
		        		
	        			//only the first value is formatted.
	        			if (attrvalues.iterator().hasNext()) {
	        				
	        				// The value taken is whichever element the HashSet yields first; the
	        				// other values are shown unformatted.
	        				String s = (String)attrvalues.iterator().next();
	        				if (s!= null && s.length() > 0) {
	        					
	        					try {
	        						
	        				       	// A '.' after the first character selects Double parsing,
	        				       	// anything else Long parsing; "12.5" is parsed as a double,
	        				       	// while ".5" goes to Long.parseLong, fails, and takes the
	        				       	// error path.
	        				       	String formatedValue	= m_ctx.getLocaleContext().getFormatedValue(
	        				       			s.indexOf('.') > 0 ? Double.parseDouble(s) : Long.parseLong(s), Integer.MAX_VALUE);
	        						
			        				attrvalues.remove(s);
			        				attrvalues.add(formatedValue);
	        					} catch (Exception ex1) {
	        						// On a parse failure the message is added to the output and
	        						// the stored default value is set to "" on the node itself, so
	        						// displaying the details can change the node.
	        						strOut	+= m_ctx.getMessage(ResourceList.SPEC_INFO_ERROR_INPUT_TYPE, new Object[] {value, s, getPath()}).toString();
	        						getINode().setAttributeValue(attrName, "");
	        					}
	        				}
	        			}
		        	}
		        }

	            if( isAttributeVisible(attrName) ){
	                cells[0] = value;
	                String inputName = "_FIELD_"+attrName;
	                // NodeAttrCtrl builds the input control for the attribute; the text from
	                // buildInputCtrl is collected in strOut and shown after the table.
	                NodeAttrCtrl fieldCtrl = new NodeAttrCtrl(m_ctx, form, inputName, this, ex, attrvalues);
	                strOut+= fieldCtrl.buildInputCtrl();
	                cells[1] = fieldCtrl.toString();
	                
	        		// Required and locale identifier attributes cannot be removed.
	                if (isReadOnly() || isSharedNode() || isRequired(attrName) || ex.num == SchemaFacetEnum.LOCALE_IDENTIFIER_ENUM.num) {
	                	// Do nothing and read only
	                	cells[2] = "";
	                }
	        		else {
	                	cells[2] = UtilBean.getSubmitButtonJS( m_ctx, m_ctx.getImage(ResourceList.SPECS_IMAGE_REMOVE_SPEC_NODE),
			        			 "", -1, -1, "absmiddle", "onclick='rem_node_detail(\""+encodeJsArg(this.getPath())+"\", \""+encodeJsArg(attrName)+"\"); return false;'", false, null);
	                }
	                
	                // In a localized spec, display names are shown in their own row below.
	                if (!getINode().getSpec().isLocalized() || SchemaFacetEnum.DISPLAY_NAME_ENUM != ex) {
	                	// Enumeration and lookup attributes are not shown for localized nodes.
	                	if ((SchemaFacetEnum.STRING_ENUMERATION_ENUM != ex && SchemaFacetEnum.NUMBER_ENUMERATION_ENUM != ex
		                		&& SchemaFacetEnum.LOOKUP_TABLE_ENUM != ex)
		                		|| !getINode().isLocalized()) 
		                	table.addRow(cells);
	                }
	            }
            }
            // Non-locale nodes of a localized spec get a display-name row: an editable per-locale
            // table when the node is not a leaf or its parent is not localized, otherwise just the
            // node's display name.
            if (getINode().getSpec().isLocalized() && !getINode().isLocaleNode()) {
            	cells[0] = m_ctx.getMessage(ResourceList.SPEC_INFO_DISPLAY_NAME).toString();
            	if (getINode().getSpec().isLocalized() 
            			&& (!getINode().isLeaf() || !getINode().getParent().isLocalized()))
	                cells[1] = displayNodeLocalizationDetail(request, form).displayTable();
            	else
            		cells[1] = getINode().getDisplayName();
            	cells[2] = "";
                table.addRow(cells);
            }
            // After display all the known attributes there is a save and add attribute field.

    		if (!isReadOnly() && !isSharedNode()) {
    			// The dropdown's values are the facets' db names and its labels the localized
    			// names; both arrays come from getValidNodeAttr, so index i of one matches index i
    			// of the other.
    			cells = new String[] {
	            		UtilBean.dropDown(m_ctx, "new_node_attr_name", getValidNodeAttrValues(), 
	            				getValidNodeAttrNames(), "", ""), ""};
	            cells[1] = UtilBean.getSubmitButtonJS( m_ctx, m_ctx.getImage(ResourceList.SPECS_IMAGE_ADD_SPEC_NODE),
	    										 "", -1, -1, "absmiddle", "onclick='add_node_detail(\""+encodeJsArg(this.getPath())+"\"); return false;'", false, null);
	            // The span array {2, 1} lets the dropdown take two columns and the add button the
	            // last one.
	            table.addRow(cells,  new int[] { 2, 1 });
    		}
    		
    		
            
    		IMutableNode node = getINode();
            // Association links are only shown for nodes stored in the database, for spec types 1, 2 and 6.
            if (node.getId() == -1 || (node.isSharedNode() && isNewSubNode(m_ctx, node.getSpec().getId(), node.getId())) ) {
            	
            } else {
            	IMutableSpec spec = (IMutableSpec) node.getSpec();
            	int specId = spec.getId();
            	int nodeId = node.getId();
            		            	
            	// Spec type 6 adds the spec association row and then falls through into the
            	// attribute-collection row shared with types 1 and 2; other spec types get neither
            	// row.
            	switch (spec.getSpecType().num) {
            		case 6:
                        table.addRow(new String[] {m_ctx.getMessage(ResourceList.SPEC_INFO_SPEC_ASSOCIATION).toString(),
        						 new EditSubNodeSpecAssociationsWA(m_ctx, specId, nodeId).getSubmit(true)}, new int[] {2,1});
                        // fall through
            		case 1: case 2:
                        // Grouping nodes, matched here by enum identity, get no
                        // attribute-collection association link.
                        if (node.getAttrType() != BasicTypeEnum.GROUPING_ENUM) {
                        	table.addRow(new String[] {m_ctx.getMessage(ResourceList.SPEC_INFO_ATTR_COLLECTION_ASSOCIATION).toString(),
        						new EditNodeGroupAssociationsWA(m_ctx, specId, nodeId, node.getName()).getSubmit(true)}, new int[] {2,1});
                        }
            		break;
            	}
            }
            // The flag checkboxes come last, after the attribute and association rows.
            getExtraDetailRow(table);
        }
        StringBuffer jsScript = new StringBuffer();
        jsScript.append("<script language=\"JavaScript\">\n");					//$NON-NLS-1
        jsScript.append( form.getJSValidationCode() );
        jsScript.append("</script>\n");											//$NON-NLS-1

		out		= table.displayTable();
 		// The hidden "node_attr_name" field is filled by the page's script before submission; the
 		// detail fields identify this node, and messages collected while building the table follow
 		// at the end.
 		out= ((String) out) + jsScript.toString()+"\n"+ "<input type=hidden name='node_attr_name'>"+"\n"+
			"<input type=hidden name='detail_node_id' value='"+getId()+"'>"+"\n"+
			"<input type=hidden name='detail_node_path' value='"+encodeHtml(getPath())+"'>"+
			(StringUtils.isEmpty(strOut) ? "" : UtilBean.showResult(m_ctx, strOut));
        return ((String) out);
    }
    
    /**
     * Returns true when no row in noh links this child node to this spec within the given version
     * bounds; getNodeDetail uses it to hide association links for shared nodes not yet recorded
     * under this spec.
     */
    private static boolean isNewSubNode( AustinContext ctx, int specId, int nodeId ) throws AustinException {
    	String sql = "select count(1) from noh where noh_spec_id = " + specId + " and noh_child_node_id = " + nodeId + " and noh_next_version_id >= 999999999 and noh_version_id <= 999999999";
    	
    	// The query yields one count; the first element of the integer array returned by
    	// Int1DProcessor is that count, and zero means no such row.
    	return ((int[])ctx.getDBContext().newQuery(sql).execute(Int1DProcessor.inst ()))[0] == 0;
    }

    /**
     * Escapes the five HTML-special characters, e.g. a<b&"c" becomes a&lt;b&amp;&quot;c&quot;; a
     * null input returns null.
     */
    private static String encodeHtml(String s) {
    	if (s == null) return null;
    	StringBuffer sb = new StringBuffer(s.length());
    	for (int i = 0; i < s.length(); i++) {
    		char c = s.charAt(i);
    		switch (c) {
    			case '&': sb.append("&amp;"); break;
    			case '<': sb.append("&lt;"); break;
    			case '>': sb.append("&gt;"); break;
    			case '"': sb.append("&quot;"); break;
    			case '\'': sb.append("&#39;"); break;
    			default: sb.append(c);
    		}
    	}
    	return sb.toString();
    }

    /**
     * Escapes a value for a quoted JavaScript string inside an HTML attribute: first the JS
     * escapes, then HTML escaping of the result. For O'Neil the steps give O\'Neil and then
     * O\&#39;Neil; the browser decodes the attribute back to O\'Neil, which the script reads as
     * O'Neil.
     */
    private static String encodeJsArg(String s) {
    	if (s == null) return null;
    	StringBuffer sb = new StringBuffer(s.length());
    	for (int i = 0; i < s.length(); i++) {
    		char c = s.charAt(i);
    		switch (c) {
    			case '\\': sb.append("\\\\"); break;
    			case '"': sb.append("\\\""); break;
    			case '\'': sb.append("\\'"); break;
    			case '\n': sb.append("\\n"); break;
    			case '\r': sb.append("\\r"); break;
    			default: sb.append(c);
    		}
    	}
    	return encodeHtml(sb.toString());
    }
    
    
	/**
	 * This method checks whether a certain attribute should be visible (or hidden).
     * @param attrName
     */
    public boolean isAttributeVisible(String attrName) {
    	// Decides whether an attribute gets a row in getNodeDetail: names that are not schema
    	// facets are hidden, flag facets are hidden because getExtraDetailRow shows them as
    	// checkboxes, and size, occurrence and type facets are hidden on locale nodes.
    	boolean ret	= true;
        try {
        	SchemaFacetEnum ex = SchemaFacetEnum.getEnumFromDbName(attrName);
        	if (null == ex) return false;

        	// The max length attribute is not shown for grouping nodes.
        	if (SchemaFacetEnum.MAXLENGTH_ENUM == ex)
            	if (BasicTypeEnum.GROUPING_ENUM == getINode().getAttrType())
            		return false;
                
	    	// Flag and locale code attributes are not displayed.
	    	if (SchemaFacetEnum.UNIQUE_ENUM == ex || SchemaFacetEnum.EDITABLE_ENUM == ex || 
	    			SchemaFacetEnum.LINK_TO_CATALOG_ENUM == ex ||
	    			SchemaFacetEnum.COUNTRY_CODE_ENUM == ex || 
	    			SchemaFacetEnum.LANGUAGE_CODE_ENUM == ex ||
	    			SchemaFacetEnum.LOCALIZED_ENUM == ex ||
					SchemaFacetEnum.HIDDEN_ENUM == ex ||
					SchemaFacetEnum.NON_PERSISTED_ENUM == ex ||
					SchemaFacetEnum.CASCADE_ENUM == ex)
	    	    		return false;
	    	
	    	    // On a locale node these attribute values cannot be edited by the user.
	    	    if (getINode().isLocaleNode() && (SchemaFacetEnum.MAXLENGTH_ENUM == ex || SchemaFacetEnum.MINLENGTH_ENUM == ex
	    	    		|| SchemaFacetEnum.MAX_OCCURRENCE_ENUM == ex || SchemaFacetEnum.MIN_OCCURRENCE_ENUM == ex
	    	    		|| SchemaFacetEnum.TYPE_ENUM == ex || SchemaFacetEnum.OCCURRENCES_TO_DISPLAY_ENUM == ex))
		           
	    	    	return false;
	    	    
         }
         catch (AustinException e) {}

         // If reading the node's type throws, the exception is ignored and the attribute counts as
         // visible.
         return ret;
    }
    //------------------- add, remove delete nodes
    public boolean canDelete() {
    	// A node can be deleted unless the view is read-only, the node is the root, a locale node,
    	// primary, or a child of a PERIOD node that is not the root.
    	boolean result = true;
        if( isReadOnly() || isRoot() || getINode().isLocaleNode()) {
        	return false;
        }
        INode parent = getINode().getParent();
        try {
        	if (!isRoot() && parent != null && !parent.isRoot()) {
	        	// a node below a period node cannot be deleted
	        	if (BasicTypeEnum.PERIOD_ENUM.num == parent.getAttrType().num)
    	    			return false;
        	}
        }
        catch (AustinException e) {
        	// If the parent's type cannot be read, the stack trace is printed and deletion stays
        	// allowed as far as this check goes.
        	e.printStackTrace();
        	result = true;
        }

        if (isPrimary()) {
        	return false;
        }
 
    	return result;
    }
    /**
     * Adding children is offered only on the root of an editable view, and not when the root is a
     * locale node or localized; any exception from these checks means no.
     */
    public boolean canAdd() {
    	try {
	        if( isReadOnly() || !isRoot() || getINode().isLocaleNode() || getINode().isLocalized()) {
	        	return false;
	        }
	        	
    	}
        catch ( Exception e ) {
        	return false;
        }
        return true;
    }
    
	/**
	 * Required attributes have no remove button in getNodeDetail. Five facets are always required;
	 * beyond that, attribute type 3 requires facet numbers 33 and 41, types 11 and 2 require 35,
	 * 17 and 41, type 1 requires facet 0, and every other type requires nothing more.
	 */
	public boolean isRequired(String attrName) {
		Enum ex = SchemaFacetEnum.getEnumFromDbName(attrName);
		if (   ex == SchemaFacetEnum.MIN_OCCURRENCE_ENUM 
			|| ex == SchemaFacetEnum.MAXLENGTH_ENUM
			|| ex == SchemaFacetEnum.MAX_OCCURRENCE_ENUM
			|| ex == SchemaFacetEnum.TYPE_ENUM
			|| ex == SchemaFacetEnum.NON_PERSISTED_ATTRIBUTE_RULE_ENUM) {
			return true;
		}
		if ( m_node.getAttrType().num == 3 ) {
			if (   33 == ex.num
				|| 41 == ex.num) {
				return true;
			}
			else {
				return false;
			}
		}
		else if( m_node.getAttrType().num == 11 ||
				 m_node.getAttrType().num == 2 ) {
			if (35 == ex.num
					|| 17 == ex.num 
					|| 41 == ex.num) {
				return true;
			}
			else {
				return false;
			}
		}
		else if( m_node.getAttrType().num == 1 ) {
			if (0 == ex.num) {
				return true;
			}
			else {
				return false;
			}
		}
		
		return false;
	}
	
	/**
	 * Fixed list of the 15 facets a user may add to a node; a new array is built on each call, so
	 * callers may change the returned one.
	 */
	public SchemaFacetEnum[] getValidNodeAttr(){
        SchemaFacetEnum [] validAttrs = {SchemaFacetEnum.CATEGORY_DELIMITER_ENUM,
        		SchemaFacetEnum.DEFAULT_VALUE_ENUM,
        		SchemaFacetEnum.NUMBER_FORMAT_ENUM,
        		SchemaFacetEnum.DATE_FORMAT_ENUM,
        		SchemaFacetEnum.LOCALE_ENUM,
        		SchemaFacetEnum.BIDI_NUMSHAPES_ENUM,
        		SchemaFacetEnum.BIDI_ORIENTATION_ENUM,
        		SchemaFacetEnum.BIDI_SWAP_ENUM,
        		SchemaFacetEnum.BIDI_TEXTSHAPES_ENUM,
        		SchemaFacetEnum.BIDI_TYPEOFTEXT_ENUM,
        		SchemaFacetEnum.MINLENGTH_ENUM,
        		SchemaFacetEnum.NUMBER_ENUMERATION_ENUM,
        		SchemaFacetEnum.PATTERN_ENUM,
        		SchemaFacetEnum.STRING_ENUMERATION_ENUM,
        		SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM
        	};
        return validAttrs;
    }
    /**
     * Localized labels for the add-attribute dropdown, in the same order as getValidNodeAttr.
     */
    public String[] getValidNodeAttrNames() {
        SchemaFacetEnum[] list = getValidNodeAttr();
        String[] ret = new String[list.length];
        for( int i=0; i< list.length; ++i){
            ret[i] = list[i].toString(m_ctx);
        }
    	return ret;
    }
    /**
     * Facet db names, index-aligned with getValidNodeAttrNames so the dropdown posts the db name
     * of the label the user picked.
     */
    public String[] getValidNodeAttrValues() {
        SchemaFacetEnum[] list = getValidNodeAttr();
        String[] ret = new String[list.length];
        for( int i=0; i< list.length; ++i){
            ret[i] = list[i].db;
        }
    	return ret;
	}
    /**
     * Returns the nine basic types listed here, in this order, as a new array.
     */
    public common.enum_.gen.BasicTypeEnum[] getValidNodeAttrType() {
    	ArrayList enumList	= new ArrayList();
    	enumList.add(BasicTypeEnum.CURRENCY_ENUM);    	
    	enumList.add(BasicTypeEnum.DATE_ENUM);
    	enumList.add(BasicTypeEnum.TIMEZONE_ENUM);
    	enumList.add(BasicTypeEnum.FLAG_ENUM);
    	enumList.add(BasicTypeEnum.IMAGE_URL_ENUM);
    	enumList.add(BasicTypeEnum.INTEGER_ENUM);
    	enumList.add(BasicTypeEnum.NUMBER_ENUM);
    	enumList.add(BasicTypeEnum.STRING_ENUM);
    	enumList.add(BasicTypeEnum.URL_ENUM);
    
    	final BasicTypeEnum[] arr = new BasicTypeEnum[0];
    	return (BasicTypeEnum[])enumList.toArray(arr);
    }
    
    /**
     * This method should be called *after* the UI for the specific node to populate its details
     * has been done.
     * @param table
     */
    public void getExtraDetailRow(TableBean table) {
    	// Adds one full-width row of flag checkboxes; each checkbox sends its set or unset action
    	// for this path through perform_node_action instead of being submitted with the form.
    	String[] cells = new String[1];
    	try {
			cells[0] = "<table cellpadding='2' cellSpacing='0'><tr>";
    		// Most checkboxes are disabled for read-only views and shared nodes; the editable
    		// checkbox also becomes disabled for non-persisted nodes, matching processRequest,
    		// which clears editable when a node is made non-persisted.
    		String disabledAttr		= (isReadOnly() || getINode().isSharedNode()) ? " disabled " : " ";

			if (getINode().allowsEditability()) {
				cells[0] += "<td nowrap>"+m_ctx.getMessage(ResourceList.SPEC_INFO_EDITABLE).toString()+"<input type=checkbox name=\"editable_"+encodeHtml(getName())+"\""  +
				(getINode().isEditable() ? " checked " : " ") +
				(!isReadOnly() && !getINode().isNonPersisted() && !getINode().isSharedNode() ? " " : " disabled ") +
				" onclick='perform_node_action(\""+
				(getINode().isEditable() ? "unset_editable" : "_editable")+
				"\", \""+encodeJsArg(this.getPath())+"\"); return false;'>&nbsp;&nbsp;&nbsp;</td>";
			}

	    	String type_db = getINode().getAttrType().db;
			// Grouping nodes get no unique, link or hidden checkbox, and further down no localized
			// or cascade checkbox; only editable and non-persisted can appear for them.
			if (!type_db.equals(BasicTypeEnum.GROUPING_ENUM.db)) {
	        	// The link action is chosen from the stored LINK_TO_CATALOG value being "yes",
	        	// while the checked state comes from isLink().
	        	boolean isLinked = "yes".equals(m_node.getAttributeValue(SchemaFacetEnum.LINK_TO_CATALOG_ENUM.db));
	        	
				if (getINode().allowsUniqueness()) {
					cells[0] += "<td nowrap>"+m_ctx.getMessage(ResourceList.SPEC_INFO_UNIQUE).toString()+"<input type=checkbox name=\"unique_"+encodeHtml(getName())+"\""  +
					(getINode().isUnique() ? " checked " : " ") +
					disabledAttr
					+" onclick='perform_node_action(\""+
					(getINode().isUnique() ? "unset_unique" : "_unique")+
					"\", \""+encodeJsArg(this.getPath())+"\"); return false;'>&nbsp;&nbsp;&nbsp;</td>";
				}
				if (getINode().isLinkable()) {
					cells[0] += "<td nowrap>"+m_ctx.getMessage(ResourceList.SPEC_INFO_LINK).toString()+"<input type=checkbox name=\"link_to_"+encodeHtml(getName())+"\""  +
					(getINode().isLink() ? " checked " : " ") +
					disabledAttr
					+" onclick='perform_node_action(\""+
	    			(isLinked ? "unset_link" :	"set_link")+
					"\", \""+encodeJsArg(this.getPath())+"\"); return false;'>&nbsp;&nbsp;&nbsp;</td>";
				}
				if (getINode().allowsHidden()) {
					cells[0] += "<td nowrap>"+m_ctx.getMessage(ResourceList.SPEC_INFO_HIDDEN).toString()+"<input type=checkbox name=\"hidden_"+encodeHtml(getName())+"\""  +
					(getINode().isHidden() ? " checked " : " ") +
					disabledAttr
					+" onclick='perform_node_action(\""+
					(getINode().isHidden() ? "_unset_hidden" : "_set_hidden")+
					"\", \""+encodeJsArg(this.getPath())+"\"); return false;'>&nbsp;&nbsp;&nbsp;</td>";
				}
			}
	
			if (getINode().allowsNonPersisted()) {
				cells[0] += "<td nowrap>"+m_ctx.getMessage(ResourceList.SPEC_INFO_NON_PERSISTENT).toString()+"<input type=checkbox name=\"non_persisted_"+encodeHtml(getName())+"\""  +
				(getINode().isNonPersisted() ? " checked " : " ") +
				disabledAttr
				+" onclick='perform_node_action(\""+
				(getINode().isNonPersisted() ? "_unset_non_persisted" : "_set_non_persisted")+
				"\", \""+encodeJsArg(this.getPath())+"\"); return false;'>&nbsp;&nbsp;&nbsp;</td>";
			}

			if (!type_db.equals(BasicTypeEnum.GROUPING_ENUM.db)) {
	    		if (getINode().isLocalizeable()) {
					cells[0] += "<td nowrap>"+m_ctx.getMessage(ResourceList.SPEC_INFO_LOCALIZED).toString()+"<input type=checkbox name=\"localized_"+encodeHtml(getName())+"\""  +
					(getINode().isLocalized() ? " checked " : " ") +
					disabledAttr
					+" onclick='perform_node_action(\""+
					(getINode().isLocalized() ? "_unset_localized" : "_set_localized")+
					"\", \""+encodeJsArg(this.getPath())+"\"); return false;'>&nbsp;&nbsp;&nbsp;</td>";
	    		}
	    		if (getINode().allowsCascade()) {
		            cells[0] += "<td nowrap>"+m_ctx.getMessage(ResourceList.SPEC_INFO_CASCADE_ATTRIBUTES).toString()+"<input type=checkbox name=\"cascade_"+encodeHtml(getName())+"\""  +
					(getINode().isCascade() ? " checked " : " ") +
					disabledAttr
					+" onclick='perform_node_action(\""+
					(getINode().isCascade() ? "_unset_cascade" : "_set_cascade")+
					"\", \""+encodeJsArg(this.getPath())+"\"); return false;'>&nbsp;&nbsp;&nbsp;</td>";
	    		}
			}
			cells[0] += "</tr></table>";
    		// The single cell spans all three columns of the detail table; if an AustinException
    		// occurs before this line, the row is not added at all.
    		table.addRow(cells, new String[]{"colspan=3"});
    	}
        catch ( AustinException e ) {}
        return;
    }
    /**
     * Renders the node's line in the tree: move buttons for editable non-root, non-locale nodes, a
     * link that opens the details, and add and delete buttons when canAdd or canDelete allow.
     */
    public String toString(){		
    	String out	= "";
    	if( !isRoot() && !isReadOnly() && !getINode().isLocaleNode()) {
	    	out += UtilBean.getSubmitButtonJS(m_ctx, 
	    			m_ctx.getImage(ResourceList.SPECS_IMAGE_IMG_MOVEUP), 
	                          	 "", -1, -1, "absmiddle", "onclick='perform_node_action(\"downnode\", \""+encodeJsArg(this.getPath())+"\"); return false;'", false, null)+"\n";
	    	out += UtilBean.getSubmitButtonJS(m_ctx, 
	    			m_ctx.getImage(ResourceList.SPECS_IMAGE_IMG_MOVEDOWN), 
	    	                           "", -1, -1, "absmiddle", "onclick='perform_node_action(\"upnode\", \""+encodeJsArg(this.getPath())+"\"); return false;'", false, null)+"\n";
    	}
        out += "<a href='' onclick='perform_node_action(\"detail\", \""+encodeJsArg(this.getPath())+"\"); return false'> ";
    	
    	String name = getName();
    	// Locale nodes are labelled with their locale's name in the user's locale instead of the
    	// node name.
    	if (getINode().isLocaleNode())
    		name = getINode().getLocale().getDisplayName(m_ctx.getLocaleContext().getLocale());
    	// The bold name appears once after getNodeDetail set the processed mark; the mark is
    	// cleared right after, so the next render is plain again.
    	if (m_node.getProcessed()) {
    		out += "<b>" + encodeHtml(name) + "</b></a> ";
    	}
    	else
    		out += encodeHtml(name) + "</a> ";
		m_node.setProcessed(false);

        if( canAdd() ){
        	out+=UtilBean.getSubmitButtonJS( m_ctx, m_ctx.getImage(ResourceList.SPECS_IMAGE_ADD_SPEC_NODE),
                      	 "", -1, -1, "absmiddle", "onclick='perform_node_action(\"add_node\", \""+encodeJsArg(this.getPath())+"\"); return false;'", false, null)+"\n";
        }
        if( canDelete() ) {
        	out += UtilBean.getSubmitButtonJS( m_ctx, m_ctx.getImage(ResourceList.SPECS_IMAGE_REMOVE_SPEC_NODE),
        			 "", -1, -1, "absmiddle", "onclick='perform_node_action(\"rem_node\", \""+encodeJsArg(this.getPath())+"\"); return false;'", false, null)+"\n";
        }
        return out;
    }
    
    /**
     * Adds a primary-key checkbox for primary-key candidates in editable views, and only while the
     * spec id is not yet valid, that is, while the spec has not been stored.
     */
    public String extraString(){
    	String out	= "";
        if( getINode().isPrimaryKeyCandidate() && !isReadOnly() ) {
        	//If this is a new spec, then show the PK mark button.
        	if (!Checks.isSpecIdValid(getINode().getSpec().getId()))
        		out+= "<input type=checkbox name=\"pri_"+encodeHtml(getName())+"\"  "+
        			(isPrimary() ?  "checked " : " ")+" onclick='perform_node_action(\""+
                    "_primary"+
                    "\", \""+encodeJsArg(this.getPath())+"\"); return false;' >"+"\n";
        }
        return out;
    }
    public String getExpandedJS() {
        return "";
    }
    public String 	getCollapsedJS(){
		return "";
	}
    public String getFormJS(HttpServletRequest request,int menu, String baseUrl){
    	StringBuffer out = new StringBuffer(100);
    	return out.toString();
    }
    
    /***  **********************************	***/
    /*** INTERNAL STATE                  ***/
    /*** **********************************	***/
    protected boolean m_expanded = true;
    
    protected AustinContext m_ctx;
    protected IMutableNode m_node;
    
    protected ArrayList m_children;

    protected ArrayList m_parents; 
    /**
     * Page number taken from the context at construction and passed to every TableBean this view
     * builds.
     */
    protected int subMenu;
    
    /**
     * Starts as the plain leaf image constant and is changed only by setImage.
     */
    protected int IMAGE	= ResourceList.SPECS_IMAGE_IMG_LEAF;
    protected boolean m_readOnly = false;
	
}
