/*
 * Drives a paged console listing the attribute collections of the current company. It supplies the
 * column headers and the search and sort column codes, and it builds the search, sort and set
 * objects that the base console uses to find and load rows. Before the list is drawn, initialize
 * handles a delete request by removing every posted id in one transaction and writing a success or
 * failure message to the page. processTrigoObject then turns each row array loaded by
 * AttrCollectionSet into four HTML cells, in the same order as the header arrays.
 */
package com.ibm.ccd.console.attrCollection;

import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.enum_.gen.AttributeGroupTypeEnum;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;
import common.web.webactions.gen.EditAttributeGroupWA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class AttrCollectionConsole extends AbstractConsole {

	public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";   
	
	private static Logger logger = Logger.getLogger (AttrCollectionConsole.class.getName());

	/**
	 * Filled on the first call to getColumnHearders from localized messages. Because it is an
	 * instance field, each console instance builds its headers once.
	 */
	private String [] ms_aColumnHeaders = null;
    /**
     * Extra header markup, one entry per column. The first column gets a checkbox that sets every
     * del_grp_ids checkbox in table_bean_form to its own checked state. The other three columns
     * get nothing.
     */
    private static final String [] ms_aColumnHeadersExtraData = {"<input type=checkbox onclick='set_all_checkboxes(document.table_bean_form.del_grp_ids, this.checked)'>" , "" , "" , ""};

    // search criteria: default, name, type, description
    private static final int [] ms_aSearchColumnEnumInts =
    {
          0
    	, 42
        , 43
        , 44
    };

    // sort criteria: default, name, type, description
    private static final int [] ms_aSortingColumnEnumInts =
    {
    	  0
		, 26
        , 2
        , 1
    };    
    
    public AttrCollectionConsole(AustinContext austinContext, HttpServletRequest request, JspWriter out, int maxRecords) {
		super(austinContext, request, out, maxRecords);
	}

	public void initialize() throws AustinException {
        super.initialize();
		
		// An absent doit parameter yields "", so only an explicit "del" starts the delete branch.
		String action = getStringParameter("doit","");
		
        if (action != null && action.equals("del")) {
	        String [] doit = ((ServletRequest) m_request).getParameterValues("del_grp_ids");	        
		    
        	// All deletes share one transaction, so a failed delete part-way through also rolls
        	// back the ones before it.
        	m_ctx.getDBContext().useTransaction();
		    
		    try {
			    try {
				    // If del_grp_ids is not posted, doit is null and the loop runs zero times, so
				    // the code still commits and shows the success message.
				    for (int i=0;doit != null && i<doit.length;i++) {
					    String del = doit[i];
						int grpId = Integer.parseInt(del);

						// A false return from AttrGroup.delete becomes an AustinException, so the
						// inner catch rolls back the whole batch and prints the failure message
						// instead of the success message.
						if (!AttrGroup.delete(m_ctx, grpId)) {
							throw new AustinException("Attribute collection still in use");
						}					
					}
				    m_ctx.getDBContext().commit();
			    
				    String message = m_ctx.getMessage (ResourceList.ATTRIBUTE_INFO_DELETED_ATTRIBUTE_COLLECTIONS).toString();
				    String resultTable = UtilBean.showResult(m_ctx, message);
				    m_out.println(resultTable);
				    
			    } catch (AustinException asex) {
			    	m_ctx.getDBContext().rollback();
			    	
				    String message = m_ctx.getMessage (ResourceList.ATTRIBUTE_INFO_FAILED_DELETE_ATTRIBUTE_COLLECTIONS).toString();
				    String resultTable = UtilBean.showResult(m_ctx, message);
				    m_out.println(resultTable);
			    }
		    } catch (IOException e) {
		    	throw new AustinException(e);
		    }
        }
	}
	
	/**
	 * Entry 0 is blank because that column holds the delete checkbox. The rest are name, type and
	 * description, matching the cell order built in processTrigoObject.
	 */
	public String[] getColumnHearders() {
        
        if (ms_aColumnHeaders == null) {
        	// These messages will be already translated
            ms_aColumnHeaders = new String[] {"" ,
										         m_ctx.getMessage (ResourceList.GENERAL_INFO_NAME).toString()
										       , m_ctx.getMessage (ResourceList.GENERAL_INFO_TYPE).toString()
										       , m_ctx.getMessage(ResourceList.GENERAL_INFO_DESCRIPTION).toString() 
										       };
        }

        return ms_aColumnHeaders;
	}

	public String[] getColumnHeadersExtraData() {
        return ms_aColumnHeadersExtraData;
	}

	public int[] getSortColumns() {
        return ms_aSortingColumnEnumInts;
	}

	/**
	 * 26 is the code that AttrCollectionSortCriteria maps to the name query, so the list starts
	 * sorted by name.
	 */
	public int getDefaultSortColumn() {
        return 26;
	}

	public int[] getSearchColumns() {
        return ms_aSearchColumnEnumInts;
	}

	/**
	 * The basic view holds one criterion with the default type, which AttrCollectionSearchCriteria
	 * turns into a query for all collections of the company.
	 */
	public List getBasicSearchCriterions() {
        List listCriterions = new ArrayList();
        
        listCriterions.add(new AttrCollectionSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM));
        
        return listCriterions;
	}

	/**
	 * enType chooses the column in AttrCollectionSearchCriteria.getQuery. For example, 42 searches
	 * names. The negation, predicate and user text are stored on the base class, which builds the
	 * condition SQL from them.
	 */
	public ISearchCriteria getSearchCriterion(ConsoleSearchCriteriaEnum enType, boolean negated, SearchPredicateEnum enPredicate, String message) {
        AbstractSearchCriteria sc=null;
        
        sc = new AttrCollectionSearchCriteria(m_ctx, enType);
        sc.setNegated(negated);
        sc.setPredicate(enPredicate);
        sc.setSearchData(message, true);
 
        return sc;
	}

	public ISortCriteria getSortCriteria(ConsoleSortingCriteriaEnum enType,
			SortingOrderEnum enOrder) {
        ISortCriteria criteria = null;
        
        criteria = new AttrCollectionSortCriteria(m_ctx, enType, enOrder);
        
        return criteria;
	}

	/**
	 * The set receives only ids and loads row data page by page. Passing false makes it writable.
	 */
	public ITrigoObjectSet getTrigoObjectSet(int[] ids) {
        AttrCollectionSet tos = null;
        
        tos = new AttrCollectionSet(m_ctx, ids, false);
        
        return tos;
	}

	public void processTrigoObjectSet(ITrigoObjectSet tos) {
		
	}

	public String[] getRowArgumentsForTrigoObject(Object object) {
		return null;
	}

	/**
	 * object is the String[] row that AttrCollectionSet stored for an id, read through its ATG_
	 * constants. A null row returns an array of null cells. Any exception while building cells is
	 * logged with the row's id, and the whole row comes back as null.
	 */
	public String[] processTrigoObject(Object object, int rowNum) {
        String [] aData = (String []) object;
        String [] afData = new String[getColumnHearders().length];
        int colNum = 0;
        
        if (aData != null) {

            try {
            	String name = aData[AttrCollectionSet.ATG_NAME];
            	// A non-numeric or missing id becomes -1, and that value is still written into the
            	// checkbox and the edit link.
            	int id = StringUtils.checkInt(aData[AttrCollectionSet.ATG_ID],-1);

            	String disabled = "";
            	// Names containing [*] get a disabled checkbox, and browsers do not submit
            	// disabled inputs, so these collections cannot be posted for deletion.
            	if (name.indexOf("[*]") != -1) disabled = "disabled";
            	afData[colNum++] = "<input type=checkbox "+disabled+" name='del_grp_ids' value='"+id+"'>"; 
            	
	            // The name is shown as a submit control for the edit action of this collection's
	            // id.
	            afData[colNum++] = new EditAttributeGroupWA(m_ctx, id).getSubmit(name);
	            // The stored type's database name is mapped to its enum and shown as the localized
	            // label.
	            afData[colNum++] = AttributeGroupTypeEnum.getEnumFromDbName(aData[AttrCollectionSet.ATG_TYPE]).toString(m_ctx);
	            // A null description becomes "" before HTML escaping, so the cell is empty rather
	            // than "null".
	            afData[colNum++] = StringUtils.escapeForHTML(StringUtils.checkString(aData[AttrCollectionSet.ATG_DESCRIPTION],""));

            } catch (Exception e) {
            	logger.error(new StringBuffer().append("Error processing attribute collection for id: ").append(aData[AttrCollectionSet.ATG_ID]).toString(),e);
                return null;
            }
              
        }
        
        return afData;
	}
	
}
