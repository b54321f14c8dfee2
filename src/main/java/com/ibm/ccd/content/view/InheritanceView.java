/*
 * Renders one version of an inheritance rule as an HTML table that draws its targets as a tree
 * growing upward toward the rule's owner. getHierarchicalViewForRuleVersion loads the flat target
 * rows and hands them to populateMaps, which indexes them by order and by parent order and fills
 * id-to-name maps for categories and hierarchies with two SQL lookups. Each target then becomes
 * one row from getGridRow. That method right-aligns the label, adds a type icon and appends
 * connector images picked by hasMoreSiblings. main is a command-line driver that prints the HTML
 * for one rule id.
 */
package com.ibm.ccd.content.view;

import common.context.AustinContext;
import common.db.Query;
import common.db.String2DProcessor;
import common.error.AustinException;
import common.gendb.GenCtgFltInhFlatTargets;
import common.gendb.GenCtgFltInhFlatTargetsTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;
import common.util.TestUtils;
import common.web.webactions.gen.ViewInheritanceRulesForCtgIdWA;
import common.web.webactions.gen.ViewInheritanceRulesForCtrIdWA;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class gets a view of the rule that shows the Inheritance tree for the
 * rule
 */
public class InheritanceView {
    /**
     * Contains copyright statement.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = Logger.getLogger( InheritanceView.class.getName() );

    /**
     * getGridRow appends CATALOG after the label when isCtg is true and CATEGORYTREE otherwise.
     * The other images build the connector column that follows the icon.
     */
    static String CATALOG = "<img src='/images/spec/reverse_inheritance_tree_catalog.gif' alt='Catalog' width='16' height='20' align='absmiddle'>";
    //TODO NLS'ize
    static String CATEGORYTREE = "<img src='/images/spec/reverse_inheritance_tree_category.gif' alt='Hierarchy' width='16' height='20' align='absmiddle'>";
    //TODO NLS'ize
    static String SPACER = "<img src='/images/spec/reverse_inheritance_tree_spacer.gif' width='16' height='20' align='absmiddle'>";
    //TODO NLS'ize
    static String HORIZONTAL = "<img src='/images/spec/reverse_inheritance_tree_horizontal.gif' width='16' height='20' align='absmiddle'>";
    //TODO NLS'ize
    static String VERTICAL = "<img src='/images/spec/reverse_inheritance_tree_vertical.gif' width='16' height='20' align='absmiddle'>";
    //TODO NLS'ize
    static String LAST = "<img src='/images/spec/reverse_inheritance_tree_last.gif' width='16' height='20' align='absmiddle'>";
    //TODO NLS'ize
    static String CROSS = "<img src='/images/spec/reverse_inheritance_tree_cross.gif' width='16' height='20' align='absmiddle'>";

    
    /**
     * Used to display multiple versions of an inheritance rule. will show all
     * Targets too. Example formatting: img...................lamp.gif
     * img...................computers.gif
     * img.img.img.img.img.img.img.tv.gif img.img.img.img.img.img.img.img.plasma
     * Model-23.gif img.img.img.img.img.img.img.img.lcd Model-A.gif
     * img.img.img.img.img.img.img.img.computers.gif
     *
     * @param ctx
     *            AustinContext
     * @param ruleId
     *            Rule ID
     * @param ruleVersion
     *            Rule Version
     * @return HTML displaying the rule
     */
    public static String getHierarchicalViewForRuleVersion( AustinContext ctx, int ruleId, int ruleVersion ) {
    	// Delegates with hyperlinks turned on and no highlighted categories or hierarchies.
    	return getHierarchicalViewForRuleVersion(ctx, ruleId, ruleVersion, true, null, null);
    }
    /**
     * Used to display multiple versions of an inheritance rule. will show all
     * Targets too. Example formatting: img...................lamp.gif
     * img...................computers.gif
     * img.img.img.img.img.img.img.tv.gif img.img.img.img.img.img.img.img.plasma
     * Model-23.gif img.img.img.img.img.img.img.img.lcd Model-A.gif
     * img.img.img.img.img.img.img.img.computers.gif
     *
     * @param ctx
     *            AustinContext
     * @param ruleId
     *            Rule ID
     * @param ruleVersion
     *            Rule Version
     * @return HTML displaying the rule
     */
    public static String getHierarchicalViewForRuleVersion( AustinContext ctx, int ruleId, int ruleVersion,boolean hyperLinks,ArrayList selectedCtg,ArrayList selectedCtr) {

        try {
            // ruleVersion is passed as both of the two version arguments.
            GenCtgFltInhFlatTargets[] targets = GenCtgFltInhFlatTargetsTable.getByRuleId( ctx, ctx.getCompanyId(),
                    ruleId, ruleVersion, ruleVersion );

            // An empty result returns the localized no-data message instead of a table. This check
            // must come first, because populateMaps reads targets[0] unconditionally.
            if ( targets.length == 0 ) {
                return ctx.getMessage(ResourceList.GENERAL_INFO_NO_DATA_FOUND).toString();
            }
            StringBuffer sb = new StringBuffer(2000);
            HashMap hmCtgNames = new HashMap();
            HashMap hmCtrNames = new HashMap();
            HashMap hmOrder = new HashMap();
            HashMap hmParentOrder = new HashMap();
            // All four maps use string keys: ids and order numbers are turned into text with + ""
            // both here and wherever they are looked up.
            populateMaps( ctx, targets, hmOrder, hmParentOrder, hmCtgNames, hmCtrNames );

            //get the owner name for this rule
            String ownerName = "Unknown";
            // The owner comes from the first target's source category, or else its source
            // hierarchy, where -1 means unset. If both are -1, the label stays "Unknown" and the
            // category icon is used.
            GenCtgFltInhFlatTargets rootRule = targets[0];
            boolean bIsFirstTargetCatg = true;
            if ( null != rootRule ) {
                if ( rootRule.getSrcCtgId() != -1 ) {
                    ownerName = escapeHtml( (String) hmCtgNames.get( rootRule.getSrcCtgId() + "" ) );
                    bIsFirstTargetCatg = true;
                } else if ( rootRule.getSrcCtrId() != -1 ) {
                    ownerName = escapeHtml( (String) hmCtrNames.get( rootRule.getSrcCtrId() + "" ) );
                    bIsFirstTargetCatg = false;
                }
            }
            // There is one row per target plus one extra row for the owner, which always goes in
            // the last slot.
            int tableRowsSize = targets.length + 1;

            String[] tableRows = new String[tableRowsSize];
            tableRows[tableRowsSize - 1] = getGridRow( ctx, ownerName, bIsFirstTargetCatg, null, hmOrder,
                    hmParentOrder );
            for ( int i = 0; i < targets.length; i++ ) {
                GenCtgFltInhFlatTargets ruleEntry = targets[i];
                // Rows are placed in reverse of their order value. For example, with 3 targets
                // there are 4 rows: order 1 lands in row 2 and order 2 in row 1, so higher orders
                // sit nearer the top.
                int row = tableRowsSize - (ruleEntry.getOrder() + 1);
                boolean isLast = false;
                // -3 marks an entry that inherits everything; it gets an empty row
                if ( ruleEntry.getDstCtrCtgId() != -3 ) {
                    // A real target whose next entry in the array is a -3 entry gets an "(H)"
                    // suffix on its label.
                    if ( (i + 1) < targets.length ) {
                        if ( targets[i + 1].getDstCtrCtgId() == -3 )
                            isLast = true;
                    }

                    // target name
                    String targetName = "Unknown";
                    boolean bIsTargetCatg = true;

                    // Check to see if it is a category or hierarchy target
                    if ( ruleEntry.getDstCtgId() != -1 ) {
                        targetName = escapeHtml( (String) hmCtgNames.get( ruleEntry.getDstCtgId() + "" ) );

                        //check to see if this version highlights a target
                        if ( selectedCtg != null && selectedCtg.contains( ruleEntry.getDstCtgId() + "" ) ) {
                            targetName = "<font color=red><b>" + targetName + "</b></font>";
                        }
                        if (hyperLinks)
                        {
                        	// NLS constant?
                        	ViewInheritanceRulesForCtgIdWA ctgRule = new ViewInheritanceRulesForCtgIdWA(ctx,ruleEntry.getDstCtgId());
                        	// The link wraps the name after it has been escaped and possibly
                        	// highlighted, so the highlight markup ends up inside the link text.
                        	targetName = "&nbsp;&nbsp;"+ctgRule.getSubmit(targetName);
                        }

                        bIsTargetCatg = true;
                    } else if ( ruleEntry.getDstCtrId() != -1 ) {
                        targetName = escapeHtml( (String) hmCtrNames.get( ruleEntry.getDstCtrId() + "" ) );
                        //check to see if this is a highlighted ctr rule
                        if ( selectedCtr != null && selectedCtr.contains( ruleEntry.getDstCtrId() + "" ) ) {
                            targetName = "<font color=red><b>" + targetName + "</b></font>";
                        }
                        if (hyperLinks)
                        {
                        	// NLS constant?
                        	ViewInheritanceRulesForCtrIdWA ctrRule = new ViewInheritanceRulesForCtrIdWA(ctx,ruleEntry.getDstCtrId());
                        	targetName = "&nbsp;&nbsp;"+ctrRule.getSubmit(targetName);
                        }
                        bIsTargetCatg = false;
                    }

                    // TODO NLS'ize
                    tableRows[row] = getGridRow( ctx, targetName + (isLast ? "(H)" : ""), bIsTargetCatg, ruleEntry,
                            hmOrder, hmParentOrder );
                } else {
                    // The slot still gets written, so the output loop appends only a newline for
                    // it.
                    tableRows[row] = "";
                }

            }
            
                        // The outer table gives a grey border with padding around the inner table,
                        // which holds the tree rows.
                        sb.append( "<table bgcolor=999999 cellpadding=10 cellspacing=1><tr><td bgcolor='dddddd'>\n");
    				sb.append( "<table border='0' cellspacing='0' cellpadding='0'>\n" );
    				for ( int i = 0; i < tableRows.length; i++ ) {
                    sb.append( "" + tableRows[i] + "\n" );
    				}
    				sb.append( "</table>\n" );
    				sb.append( "</td></tr></table>\n");

            return sb.toString();
        } catch ( Exception e ) {
            // TODO NLS'ize
            String message = "Error Displaying Rule [" + ruleId + "]";
            // Any exception, including a failed name query in populateMaps, is logged here. The
            // plain message is returned in place of HTML, so callers never receive the exception.
            logger.error( message, e );
            return message;
        }
    }
    /**
     * Replaces the five HTML-special characters with entities, and null passes through unchanged.
     * For example, "A&B<1>" becomes "A&amp;B&lt;1&gt;".
     */
    private static String escapeHtml( String text ) {
        if ( text == null )
            return null;
        StringBuffer sbText = new StringBuffer( text.length() + 16 );
        for ( int i = 0; i < text.length(); i++ ) {
            char c = text.charAt( i );
            switch ( c ) {
                case '<': sbText.append( "&lt;" ); break;
                case '>': sbText.append( "&gt;" ); break;
                case '&': sbText.append( "&amp;" ); break;
                case '"': sbText.append( "&quot;" ); break;
                case '\'': sbText.append( "&#39;" ); break;
                default: sbText.append( c );
            }
        }
        return sbText.toString();
    }

    /**
     * Builds one right-aligned table row: the label first, then the type icon, then the connector
     * images. The owner row passes a null ruleTarget and so gets no connectors.
     */
    private static String getGridRow( AustinContext ctx, String label, boolean isCtg,
            GenCtgFltInhFlatTargets ruleTarget, HashMap hmOrder, HashMap hmParentOrder ) {
        StringBuffer sbRow = new StringBuffer();
        sbRow.append( "<tr> <td class='tree' nowrap height='20' valign='middle' align='right'>  \n" );
        sbRow.append( label + " &nbsp;" );

        if ( isCtg ) {
            sbRow.append( CATALOG );
        } else {
            sbRow.append( CATEGORYTREE );
        }

        String indentedImages = "";

        if ( null != ruleTarget ) {

            //replace the targetName with images
            indentedImages = HORIZONTAL;
            // Appends depth+1 image groups after an initial HORIZONTAL. Group 0 is CROSS if the
            // target has later siblings, or LAST if not. Each higher group z walks z parents up
            // and adds SPACER+VERTICAL if that ancestor has later siblings, else two SPACERs. At
            // depth 1 the result is HORIZONTAL, CROSS or LAST, then SPACER plus VERTICAL or
            // SPACER.
            int numberOfImages = ruleTarget.getDepth() + 1;
            for ( int z = 0; z < numberOfImages; z++ ) {
                if ( z == 0 ) {
                    if ( hasMoreSiblings( hmOrder, hmParentOrder, ruleTarget ) )
                        indentedImages += CROSS;
                    else
                        indentedImages += LAST;
                } else {
                    //iterate up the tree
                    GenCtgFltInhFlatTargets parentTarget = ruleTarget;

                    for ( int y = 0; y < z; y++ ) {
                        // Each parent is found by looking up its parentOrder in hmOrder. The walk
                        // restarts from ruleTarget for every z, so level z costs z lookups.
                        parentTarget = (GenCtgFltInhFlatTargets) hmOrder.get( "" + parentTarget.getParentOrder() );
                    }
                    if ( hasMoreSiblings( hmOrder, hmParentOrder, parentTarget ) )
                        indentedImages += SPACER + VERTICAL;
                    else
                        indentedImages += SPACER + SPACER;
                }
            }
        }

        sbRow.append( indentedImages );
        sbRow.append( "</td> </tr>" );

        return sbRow.toString();
    }

    // this is needed to figure out what icons to use (vertical or space +
    // cross or horizontal)
    private static boolean hasMoreSiblings( HashMap hmOrder, HashMap hmParentOrder,
            GenCtgFltInhFlatTargets ruleTarget ) {
        // hasMoreSiblings returns false for a null target.
        if ( ruleTarget == null )
            return false;

        // Siblings are the targets that share a parentOrder. Their list keeps the order of the
        // targets array as built in populateMaps.
        ArrayList childs = (ArrayList) hmParentOrder.get( ruleTarget.getParentOrder() + "" );

        if ( childs == null || childs.size() == 0 )
            return false;

        GenCtgFltInhFlatTargets lastChild = (GenCtgFltInhFlatTargets) childs.get( childs.size() - 1 );
        // The comparison is by reference, which works because the lists hold the same objects as
        // the targets array. Every sibling except the last one appended returns true.
        if ( lastChild == ruleTarget )
            return false;
        else
            return true;

    }

    /**
     * Needs a non-empty targets array, since targets[0] is read further down.
     */
    private static void populateMaps( AustinContext ctx, GenCtgFltInhFlatTargets[] targets, HashMap hmOrder,
            HashMap hmParentOrder, HashMap hmCtgNames, HashMap hmCtrNames ) throws AustinException {
        // Seeding with -1 keeps each IN list non-empty. For example, a target with source category
        // 5 and destination category 7 makes ctgIds "-1, 5, 7". Repeated ids are allowed, because
        // the queries select distinct rows.
        String ctrIds = "-1";
        String ctgIds = "-1";

        for ( int i = 0; i < targets.length; i++ ) {
            GenCtgFltInhFlatTargets target = targets[i];
            // If two targets share an order, the later one replaces the earlier one in hmOrder.
            hmOrder.put( "" + target.getOrder(), target );
            ArrayList array = (ArrayList) hmParentOrder.get( "" + target.getParentOrder() );
            if ( null == array ) {
                array = new ArrayList();
                hmParentOrder.put( "" + target.getParentOrder(), array );
            }
            array.add( target );

            //for the ctg hash table
            int srcCtgId = target.getSrcCtgId();
            int tgtCtgId = target.getDstCtgId();
            if ( srcCtgId != -1 )
                ctgIds += ", " + srcCtgId;
            if ( tgtCtgId != -1 )
                ctgIds += ", " + tgtCtgId;

            // for the ctr hash table
            int tgtCtrId = target.getDstCtrId();
            int srcCtrId = target.getSrcCtrId();
            if ( srcCtrId != -1 )
                ctrIds += ", " + srcCtrId;
            if ( tgtCtrId != -1 )
                ctrIds += ", " + tgtCtrId;
        }

        HashMap domMap = new HashMap();
        HashMap AgesMap = new HashMap();
        domMap.put( "0", targets[0] );

        for ( int i = 0; i < targets.length; i++ ) {

        }

        // The id lists are concatenated directly into the SQL text, and no query parameters are
        // bound.
        String sql = "select distinct ctr_id, ctr_name from ctr where ctr_id in (" + ctrIds + ")";
        String[][] ctrNameDesc = (String[][]) new Query( ctx, sql, null/* no query params */).execute( String2DProcessor
                .inst() );

        sql = "select distinct ctg_id, ctg_name from ctg where ctg_id in (" + ctgIds + ")";
        String[][] ctgDesc = (String[][]) new Query( ctx, sql, null/* no query params */).execute( String2DProcessor
                .inst() );

        for ( int i = 0; i < ctgDesc.length; i++ ) {
            // Column 0 holds the id as text, which matches the id + "" keys used for lookups. Ids
            // with no matching row are simply absent from the map.
            hmCtgNames.put( ctgDesc[i][0], ctgDesc[i][1] );
        }

        for ( int i = 0; i < ctrNameDesc.length; i++ ) {
            hmCtrNames.put( ctrNameDesc[i][0], ctrNameDesc[i][1] );
        }

    }


    /** **********TESTING********* */
    public static void main( String[] args ) {
        try {
            // --cmp is required and the program exits with -1 without it. A missing or non-numeric
            // --rule_id prints the usage text and exits.
            HashMap params = TestUtils.parseInputParameters( args );

            String company = StringUtils.checkString( (String) params.get( "cmp" ), null );

            if ( company == null ) {
                System.out.println( "Did not give Company Code --cmp" );
                System.exit( -1 );
            }

            AustinContext ctx = new AustinContext();
            // The company id is fixed at 1, and the effective company is then set from the code
            // given on the command line.
            ctx.getSecurityContext().setCompanyId( 1 );
            ctx.getSecurityContext().setEffCmpUsingCode( company );

            int ruleId = StringUtils.checkInt( (String) params.get( "rule_id" ), -1 );


            if ( ruleId == -1 ) {
                System.out.println( "USAGE ->\n $JAVA_RT com.ibm.ccd.content.view.InheritanceView --cmp=acme --rule_id=3 " );
                System.exit( 0 );
            }
            System.out.println( " Getting data for rule_id -> " + ruleId );

            // The three-argument overload is used, so links are on and nothing is highlighted.
            String html = getHierarchicalViewForRuleVersion(ctx , ruleId, 999999999); // matches all versions
            System.out.println( html );

            System.exit( 0 );
        } catch ( Exception e ) {
            e.printStackTrace();
            System.exit( 0 );
        }

    }
}
