/*
 * Builds SQL text that finds specs, and the attribute nodes inside them, whose upper-cased names
 * match a search pattern within the context's company. The search strings come from the first
 * constructor directly or from an XML query document read with XPath in the second. The locale and
 * spec type lists can be replaced later with the setters. Both query builders read the fields only
 * when called, so setters must run before getSpecsQueryStr or getNodesQueryStr. Conditions on a
 * list are added only when it holds at least one element.
 */
package com.ibm.ccd.element.common;

import common.context.AustinContext;
import common.enum_.gen.SpecTypeEnum;
import common.util.DelimitedStringTools;
import common.util.LocaleUtils;
import common.util.SQLConstJava;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AttributeSelection {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private AustinContext m_ctx;        // Context
    private String m_specSearchStr;
    private String m_nodeSearchStr;
    /**
     * Null unless set by setLocales or filled from locale elements of the XML; each element is
     * passed through toSqlLiteral, so its string form is what the SQL compares with.
     */
    private List m_locales;     
    private List m_specTypes;

    private boolean m_isSpecOnly;

	/**
	 * All three flags stay true after the string constructor. m_includeNonLocalized lets
	 * attributes without a locale pass the locale filter in getNodesQueryStr, and
	 * m_includeLocalized is the default for its single-argument form.
	 */
	private boolean m_includeNonLocalized = true;
	private boolean m_includeLocalized = true;
	private boolean m_includeLocalizedInstances = true;

    public AttributeSelection(AustinContext ctx, String strSpecStr, String strNodeStr) {
        m_ctx = ctx;
        m_specSearchStr = strSpecStr;
        m_nodeSearchStr = strNodeStr;
    }

    public AttributeSelection(AustinContext ctx, String strXML) throws Exception {
        m_ctx = ctx;
        Document docQuery = XMLUtils.read(new StringReader(strXML), false, false);
        // The type attribute, the specStr text and the three include attributes must all be
        // present: selectSingleNode returns null for a missing node, and getNodeValue on it throws
        // a NullPointerException out of this constructor. Only the type specSearch makes the
        // search spec-only.
        String strType = XPathAPI.selectSingleNode( docQuery.getDocumentElement(), "@type").getNodeValue();
        m_isSpecOnly = strType.equals("specSearch");
        m_specSearchStr = XPathAPI.selectSingleNode( docQuery.getDocumentElement(), "specStr/text()").getNodeValue();
        Node n = XPathAPI.selectSingleNode( docQuery.getDocumentElement(), "nodeStr/text()");
        if (n != null) {
            m_nodeSearchStr = n.getNodeValue();
        }
        m_includeLocalized = StringUtils.checkBoolean(XPathAPI.selectSingleNode( docQuery.getDocumentElement(), "include/@localized").getNodeValue(), true);
        m_includeNonLocalized = StringUtils.checkBoolean(XPathAPI.selectSingleNode( docQuery.getDocumentElement(), "include/@nonLocalized").getNodeValue(), true);
        m_includeLocalizedInstances = StringUtils.checkBoolean(XPathAPI.selectSingleNode( docQuery.getDocumentElement(), "include/@localizedInstances").getNodeValue(), true);
        NodeList nl = XPathAPI.selectNodeList( docQuery.getDocumentElement(), "locales/locale/text()");
        
        int length = nl.getLength();
        // The list is created only when at least one locale element exists, so an XML with none
        // leaves m_locales null and no locale condition is added.
        if ( length > 0 ) {
            m_locales = new ArrayList(length);
            for ( int i = 0; i < length; i++ ) {
               Node n2 = nl.item(i);
               String s = n2.getNodeValue();
               m_locales.add(LocaleUtils.getLocaleFromLocaleString(s));
            }
        }

        nl = XPathAPI.selectNodeList( docQuery.getDocumentElement(), "specTypes/specType/text()");
        
        length = nl.getLength();
        if ( length > 0 ) {
            m_specTypes = new ArrayList(length);
            for ( int i = 0; i < length; i++ ) {
               Node n2 = nl.item(i);
               String s = n2.getNodeValue();
               m_specTypes.add(SpecTypeEnum.getEnumFromDbName(s));
            }
        }
    }

    public boolean isSpecOnly() {
        return m_isSpecOnly;
    }

    /**
     * True only for a spec-only search whose pattern is exactly *; a node search with * still
     * returns false.
     */
    public boolean isAllSpecs() {
        return m_isSpecOnly ? "*".equals(m_specSearchStr) : false;
    }

    public void setLocales(List m_locales) {
        this.m_locales = m_locales;
    }


    public void setSpecTypes(List m_specTypes) {
        this.m_specTypes = m_specTypes;
    }


    /**
     * upper(spc_name) is selected so that ORDER BY upper(spc_name) names a selected column, as
     * DISTINCT requires. spa is joined twice, as spa_locale and spa_type, so a spec's
     * LOCALE_IDENTIFIER row and TYPE row are matched separately. LIKE uses backslash as its escape
     * character, and names containing (generated during feed) are left out.
     */
    public String getSpecsQueryStr() {
        String strResultSQL = "SELECT "+(m_locales != null ? "DISTINCT" : "")
            +" spc_name, spc_id, upper(spc_name) "
            +" FROM spc "+(m_locales != null ? ", spa spa_locale" : "")+(m_specTypes != null ? ", spa spa_type " : "")
            +" WHERE "
            +" upper(spc_name) like '"+StringUtils.escapeSqlSearch(m_specSearchStr, true)+"'"+" escape "+"'"+'\\'+"'"
            +"   AND  spc_company_id = "+m_ctx.getCompanyId()
            +"   AND spc_name not like '%"+" (generated during feed)"+"%'"
            ;

        int l = 0;
        if ((m_locales != null) && ((l = m_locales.size()) > 0)) {
            ArrayList al = new ArrayList(l);
            for (int i = 0; i < l; i++) {
                // Each locale becomes a quoted literal, so one whose string form is en_US becomes
                // 'en_US'.
                al.add(toSqlLiteral(m_locales.get(i)));
            }
            String clause = DelimitedStringTools.fixInStatementMaxExpression("spa_locale.spa_value in ", al, false);

            strResultSQL += "  AND  spa_locale.spa_spec_id = spc_id "
                    +" AND  spa_locale.spa_next_version_id = "+999999999
                    +" "+" AND  spa_locale.spa_name = 'LOCALE_IDENTIFIER'"
                    +"  AND "+clause;
        }

        if ((m_specTypes != null) && ((l = m_specTypes.size()) > 0)) {
            ArrayList al = new ArrayList(l);
            for (int i = 0; i < l; i++) {
                al.add("'"+((SpecTypeEnum)m_specTypes.get(i)).db +"'");
            }
            String clause = DelimitedStringTools.fixInStatementMaxExpression("spa_type.spa_value in ", al, false);

            strResultSQL += "  AND  spa_type.spa_spec_id = spc_id"
                    +"  AND  spa_type.spa_name = 'TYPE'"
                    +"  AND  spa_type.spa_next_version_id = "+999999999
                    +"  AND  "+clause;
        }

        strResultSQL += " ORDER BY upper(spc_name)";

        return strResultSQL;
    }

    /**
     * Doubles each single quote in the value's string form and wraps the result in single quotes,
     * so ab'c becomes 'ab''c'.
     */
    private static String toSqlLiteral(Object value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    public String getNodesQueryStr(String strColumnsToSelect) {
    	return getNodesQueryStr(strColumnsToSelect, m_includeLocalized);
    }
    
    /**
     * strColumnsToSelect is inserted verbatim after SELECT. Nodes of type GROUPING are excluded,
     * and each node must be a child in the noh hierarchy of a matching spec. With includeLocalized
     * false, only nodes whose noa_localized value is null or 'no' remain.
     */
    public String getNodesQueryStr(String strColumnsToSelect, boolean includeLocalized) {
        String strResultSQL2 = "SELECT "+" " + strColumnsToSelect +"\n";
        
        strResultSQL2+=SQLConstJava.attributeSelectionGetNodesQueryStrGetFromSubClause(m_locales, m_specTypes, m_includeNonLocalized, false)
                + " WHERE" 
                +" upper(spc_name) like '"+StringUtils.escapeSqlSearch(m_specSearchStr, true)+"' "+" escape "+"'"+'\\'+"'"+" \n"
                +"   AND spc_company_id = "+m_ctx.getCompanyId() +" \n"
                +"   AND spc_name not like '%"+" (generated during feed)"+"%'"+" \n"
                +"   AND upper(nod_name) like '"+StringUtils.escapeSqlSearch(m_nodeSearchStr, true)+"' "+" escape "+"'"+'\\'+"'"+" \n"
                +"   AND nod_next_version_id = "+999999999 +" \n"
                +"   AND noh_child_node_id = nod_id and noh_next_version_id = "+999999999 +" \n"
                +"   AND noa_type.noa_node_id = nod_id"+" \n"
                +"   AND noa_type.noa_name = 'TYPE'"+" \n"
                +"   AND noa_type.noa_next_version_id = "+999999999+" \n"
                +SQLConstJava.attributeSelectionGetNodesQueryStrGetWhereClauseJoins1()
                +(includeLocalized ? "" : "  AND (noa_localized.noa_value is null or noa_localized.noa_value = 'no')") 
				+" \n"
				+"   AND noa_type.noa_value != 'GROUPING'"+" \n"
                +"   AND noh_spec_id = spc_id "+" \n"
                ;

        // Unlike getSpecsQueryStr, the type IN list is built inline against the unaliased spa
        // table; two types with db names X and Y give spa_value in ('X','Y').
        int size;
        if ((m_specTypes != null) && ((size = m_specTypes.size()) > 0)) {

            StringBuffer sbType = new StringBuffer();
            sbType.append("   AND spa_value ");

            sbType.append(" in (");
            for (int i = 0; i < size; i++) {
                if(i > 0) sbType.append(",");
                sbType.append("'"+((SpecTypeEnum)m_specTypes.get(i)).db +"'");
            }
            sbType.append(") \n");

            sbType.append("   AND spa_spec_id = spc_id \n");
            sbType.append("   AND spa_name = 'TYPE'\n");
            sbType.append("   AND spa_next_version_id = "+999999999+" \n");

            strResultSQL2 += sbType.toString();

        }
        int l2;
        if ((m_locales != null) && ((l2 = m_locales.size()) > 0)) {
            StringBuffer sbLoc = new StringBuffer();

            // With m_includeNonLocalized true a null value also passes, so the one locale en_US
            // yields AND ( nl.noa_value is null or nl.noa_value in ('en_US')); the join text after
            // it comes from SQLConstJava with the same flag.
            sbLoc.append("   AND ( "+(m_includeNonLocalized ? "nl.noa_value is null or " : "")+" nl.noa_value in (");
            for (int i = 0; i < l2; i++) {
            	if(i > 0) sbLoc.append(",");
                sbLoc.append(toSqlLiteral(m_locales.get(i)));
            }
            sbLoc.append("))");
            sbLoc.append(SQLConstJava.attributeSelectionGetNodesQueryStrGetWhereClauseJoins2(m_includeNonLocalized));

            strResultSQL2 += sbLoc.toString();

        }

        return strResultSQL2;
    }
}
