package common.jspTools;

import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupHolder;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.IdName;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * AttrGroupCtrl centralizes all the attributes control related stuffs.
 */
public class AttrGroupCtrl 
{
	static public final String copyright =
	    "Licensed Material - Property of IBM , 5724-I68. " +
	    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
		" US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";

    /**
     * Builds the two-list picker (available on the left, selected on the right) with add, remove
     * and optional up/down buttons. Delegates with an empty trailer, so the last cell of the
     * button row is an empty <td>.
     */
    public static String getEntrySelectionCtrl(
		AustinContext ctx,
        Set dataSet,                     // for the available entry set
        List selectedList,                    // for the selected entry ids
        String formName,                // for the JS call <formName.xxx>
        String srcCtrlName,             // the <select>'s name for available entry
        String targetCtrlName,          // the <select>'s name for selected entry
        boolean withUpDownButton,       // False if you don't want up and down button
        boolean withViewableEditable)   // True for separate viewable and editable add buttons
    {
		return getEntrySelectionCtrl(ctx, dataSet, selectedList,
			       formName, srcCtrlName, targetCtrlName,
                   withUpDownButton, withViewableEditable, "");
	}

    /**
     * Renders only the source list, with the selected entries preselected in it, so one
     * multi-select carries the choice instead of a separate target list. formName, targetCtrlName
     * and both flags are not read.
     */
    public static String getEntrySelectionCtrlForWflStep(
		AustinContext ctx,
        Set dataSet,                     // for the available entry set
        List selectedList,                    // for the selected entry ids
        String formName,                // unused here
        String srcCtrlName,             // the <select>'s name for available entry
        String targetCtrlName,          // unused here
        boolean withUpDownButton,       // unused here
        boolean withViewableEditable, // unused here
		String trailer)						// HTML to put at end of table
    {
        // ---------------- prepare the source selection
		if (dataSet == null) dataSet = new HashSet();	// NPE prevention
		// Either list may be null; each becomes an empty collection so the arrays below get length
		// zero and the picker renders with no options.
		if (selectedList == null) selectedList = new ArrayList(); // NPE
        String[] srcOptionVal = new String[dataSet.size()];
        String[] srcOptionLabel = new String[dataSet.size()];
        Iterator srcIterator = null;
        int entrySeq = 0 ;
        // entrySeq is advanced by the for-update after each element, so values and labels stay
        // paired at the same index. Every element must be an IdName, or the cast throws
        // ClassCastException.
        for (srcIterator = dataSet.iterator();
             srcIterator.hasNext();
             entrySeq++) {
            IdName cDF = (IdName)srcIterator.next();
            srcOptionVal[entrySeq]=cDF.getId()+"";
            srcOptionLabel[entrySeq]=cDF.getName();
        }
        // The selected labels are filled but never read here; only the ids reach the control,
        // through init.
        String[] selectedListIDs = new String[selectedList.size()];
        String[] selectedListLabels = new String[selectedList.size()];
        Iterator selectedListIterator = null;
        entrySeq = 0;
        for (selectedListIterator = selectedList.iterator();
             selectedListIterator.hasNext();
             entrySeq++) {
            IdName selectedEntry = (IdName)selectedListIterator.next();
            selectedListIDs[entrySeq] = selectedEntry.getId()+"";
            selectedListLabels[entrySeq] = selectedEntry.getName();
        }
        SelectInputCtrl srcCntrl = UtilBean.dropDownCtrl
            (ctx, srcCtrlName, srcOptionVal, srcOptionLabel,"","",false);
        // the selected entries are preselected in the source list
        srcCntrl.init(selectedListIDs);
        srcCntrl.setDisplayNoOptionsMessage(false);
        // Size 10 shows ten rows at once, so the drop-down renders as a scrolling list box.
        srcCntrl.setSize(10);
		srcCntrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
        // The source list is sorted for display, so the iteration order of the Set does not
        // matter.
        srcCntrl.setSorted(true);
        StringBuffer result = new StringBuffer();
        result.append("\n<table>\n" +
				  "<tr>\n" +
				  "   <td>" + srcCntrl.toString() + "</td>" +
				  "\n" +
				  "</tr>"+
				  "\n"+
				  "</table>");
		// The trailer goes inside a row and table opened nowhere in this string, and the closing
		// center has no opening tag here; the caller's page markup must account for these tags.
		result.append("<td>"+trailer+"</td></tr></table></center>");
        return result.toString();
    }

    /**
     * Main form of the picker. The generated onclick handlers address the lists as
     * document.<formName>.<ctrlName>, so formName and both control names must be valid JavaScript
     * identifiers and match the enclosing form.
     */
    public static String getEntrySelectionCtrl(
		AustinContext ctx,
        Set dataSet,                     // for the available entry set
        List selectedList,                    // for the selected entry ids
        String formName,                // for the JS call <formName.xxx>
        String srcCtrlName,             // the <select>'s name for available entry
        String targetCtrlName,          // the <select>'s name for selected entry
        boolean withUpDownButton,       // False if you don't want up and down button
        boolean withViewableEditable,   // True for separate viewable and editable add buttons
		String trailer)						// HTML to put at end of table
    {
        // ---------------- prepare the source selection
		if (dataSet == null) dataSet = new HashSet();	// NPE prevention
		// Null inputs become empty collections, so both lists can render empty rather than fail.
		if (selectedList == null) selectedList = new ArrayList(); // NPE
        String[] srcOptionVal = new String[dataSet.size()];
        String[] srcOptionLabel = new String[dataSet.size()];
        Iterator srcIterator = null;
        int entrySeq = 0 ;
        // Element i of dataSet fills both option value i and label i; the id is turned into text
        // by concatenating it with an empty string.
        for (srcIterator = dataSet.iterator();
             srcIterator.hasNext();
             entrySeq++) {
            IdName cDF = (IdName)srcIterator.next();
            srcOptionVal[entrySeq]=cDF.getId()+"";
            srcOptionLabel[entrySeq]=cDF.getName();
        }
        String[] selectedListIDs = new String[selectedList.size()];
        String[] selectedListLabels = new String[selectedList.size()];
        Iterator selectedListIterator = null;
        entrySeq = 0;
        for (selectedListIterator = selectedList.iterator();
             selectedListIterator.hasNext();
             entrySeq++) {
            IdName selectedEntry = (IdName)selectedListIterator.next();
            selectedListIDs[entrySeq] = selectedEntry.getId()+"";
            selectedListLabels[entrySeq] = selectedEntry.getName();
        }
        SelectInputCtrl srcCntrl = UtilBean.dropDownCtrl
            (ctx, srcCtrlName, srcOptionVal, srcOptionLabel,"","",false);
        srcCntrl.setDisplayNoOptionsMessage(false);
        srcCntrl.setSize(10);
		srcCntrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
        srcCntrl.setSorted(true);
        // Both lists are given the same width so the left and right columns line up.
        srcCntrl.setWidth("300 px");
        // ---------------- prepare the target selection
        SelectInputCtrl targetCntrl = UtilBean.dropDownCtrl
            (ctx, targetCtrlName, selectedListIDs, selectedListLabels,"","",false);
        targetCntrl.setDisplayNoOptionsMessage(false);
        targetCntrl.setSize(10);
		targetCntrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
        // The target list is left unsorted so the order the user builds with the up/down buttons
        // is what the form submits.
        targetCntrl.setSorted(false);
        targetCntrl.setWidth("300 px");
        // ---------------- prepare the up/down button
        String upDownButton = "";
        // With the flag off, upDownButton stays empty and the middle cell of the table renders
        // blank.
        if (withUpDownButton){          // if do not want the up/down button, return "";

            // Each button runs moveOptionVert on the target list and then returns false, which
            // stops the submit button from posting the form.
            upDownButton =
                "<center>" +
                UtilBean.getSubmitButtonJS(ctx, ctx.getImage(
                  ResourceList.COMMON_IMAGE_UP_BUTTON),
				  "onclick='moveOptionVert(document." + formName + "." + targetCtrlName +
                                    ", \"up\"); return false'",true,null)
                   + "<br>"+
                UtilBean.getSubmitButtonJS(ctx, ctx.getImage(
                  ResourceList.COMMON_IMAGE_DOWN_BUTTON),
				  "onclick='moveOptionVert(document." + formName + "." + targetCtrlName +
                                    ", \"down\"); return false'",true,null) +
                "</center>" ;
        }
        StringBuffer result = new StringBuffer();
        // Three columns: available list, optional up/down buttons, selected list. The third row
        // writes a SelectSearch box under each list, named "<ctrlName>_searchCtrl".
        result.append("\n<table>\n" +
				  "<tr>\n" +
				  "   <td>" + ctx.getMessage(ResourceList.WIDGETS_INFO_AVAILABLE).toString() + "</td>"+
				  "\n" +
                  "   <td></td>" +
				  "\n"+
				  "   <td>" + ctx.getMessage(ResourceList.SPEC_INFO_SELECTED).toString() + "</td>" +
				  "\n"+
				  "</tr>"+
				  "\n"+
				  "<tr>" +
				  "\n"+
				  "   <td>" + srcCntrl.toString() + "</td>" +
				  "\n"+
				  "   <td>" + upDownButton + "</td>" +
				  "\n"+
				  "   <td>" + targetCntrl.toString() + "</td>" +
				  "\n"+
				  "</tr>"+
				  "\n"+
				  "<tr>" +
				  "\n"+
				  "   <td><script> document.writeln(new SelectSearch('" + srcCtrlName +
				  "_searchCtrl', '" + srcCtrlName + "')); </script></td>" +
				  "\n"+

				  "   <td></td>" +
				  "\n"+
				  "   <td><script> document.writeln(new SelectSearch('" + targetCtrlName +
				  "_searchCtrl', '" + targetCtrlName + "')); </script></td>" +
				  "\n"+

				  "</tr>"+
				  "\n"+
				  "</table>");

        // ---------------- now combine all together
        result.append("<center>");
        result.append("<table><tr>");
	// Separate viewable and editable add buttons call their own copy functions. Otherwise one
	// plain add button is shown. Every handler returns false so the form is not submitted.
	if (withViewableEditable) {
		result.append("<td>" +
		UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.PER_MAP_ADD_VIEWABLE),
               "onclick='copyOptionHorizViewable(document." + formName + "." + srcCtrlName + ", " +
               "document." + formName + "." + targetCtrlName + "); "+
		"return false'",true) +
		"</td>");
		result.append("<td>" +
		UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.PER_MAP_ADD_EDITABLE),
               "onclick='copyOptionHorizEditable(document." + formName + "." +
		       srcCtrlName + ", " +
               "document." + formName + "." + targetCtrlName + "); "+
		"return false'",true) +
		"</td>");
	} else {
		result.append("<td>" +
		UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.PER_MAP_ADD),
               "onclick='copyOptionHoriz(document." + formName + "." + srcCtrlName + ", " +
               "document." + formName + "." + targetCtrlName + "); "+
		"return false'",true) +
		"</td>");
	}

        // ---------------- prepare the remove button and JS
        result.append("<td>" +
                     UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.PER_MAP_REMOVE),
                                     "onclick='removeMultipleSelectedOption(document." + formName + "." +
                                     targetCtrlName + ", -1); " + "return false'",true)
                     + "</td>");
        // The trailer HTML goes in the last cell of the button row, then the row, table and center
        // block are closed.
        result.append("<td>"+trailer+"</td></tr></table></center>");
        return result.toString();
    }

    /**
      * Builds a map of attribute group id to AttrGroupHolder from two
      * comma separated lists.
      *
      * @throws AustinException if attrGroupIds and permissions are not matching in length
      */
    public static HashMap buildAttrGroupHolderHashMap(String attrGroupIds,
                                                      String permissions) throws AustinException
    {
        // Splitting on "," discards empty tokens, so "1,,2" counts as two ids. Both lists must
        // give the same token count for the pairing below to line up.
        StringTokenizer attrGroupTokenizer = new StringTokenizer(attrGroupIds, ",");
        StringTokenizer permissionsTokenizer = new StringTokenizer(permissions, ",");

        if (attrGroupTokenizer.countTokens() != permissionsTokenizer.countTokens())
        {
            throw new AustinException("Number of attrGroupIds not the same as permissions");
        }
        HashMap holderMap = new HashMap();
        int index = 0;
        while (attrGroupTokenizer.hasMoreTokens())
        {
            String attrGroupStr = attrGroupTokenizer.nextToken();
            // Only the first character of the permission token is kept and it is not case-folded,
            // so "e" and "E" stay different values.
            String permissionStr = permissionsTokenizer.nextToken();
            AttrGroupHolder holder = null;
			// assuming that permissions are not lower case
            	holder = new AttrGroupHolder
					(Checks.checkAttrGroupId(attrGroupStr), permissionStr.charAt(0) , index);

			// the key is the attribute group id from the holder
            int attrGroupId = holder.getAttrGroupId();
            // Keys are the id as text. If an id appears twice, the later holder replaces the
            // earlier one, although index still counts both tokens.
            holderMap.put(attrGroupId +"", holder);
            // index records each pair's position in the input string and is passed to the holder.
            index ++;
        } // end while attrGroupTokenizer.hasMoreTokens()
        return holderMap;
    } // end method buildAttrGroupHolderHashMap

    /**
     * build up attributes ELEMENTATTRGROUPLINK list for viewable plus editable
     */
    public static List buildSelecteAttrGroupsSet
                              (AustinContext ctx,
                               HashMap selectedAttrGroupHolders
                               )throws AustinException
    { // begin method buildSelecteAttrGroupsSet
        // A null map gives an empty list rather than an exception.
        if (selectedAttrGroupHolders == null)
        	return new ArrayList();	// return empty list of IdNames
        List selectedAttrGroupList = new ArrayList
                     (selectedAttrGroupHolders.size());
        String entryLabel = null;
        AttrGroupHolder tempAttrGroupHolder = null;
        int attrGroupId = -1;
        List sortedViewables = new ArrayList
                     (selectedAttrGroupHolders.size());
        for (Iterator itr = selectedAttrGroupHolders.entrySet().iterator();
             itr.hasNext();
             ) { // begin for iterator
            Map.Entry entry = (Map.Entry)itr.next();
            tempAttrGroupHolder = (AttrGroupHolder)entry.getValue();
            sortedViewables.add(tempAttrGroupHolder);
        } // end for iterator
        // Holders are put in the order of CtgView.AttrGroupHolderComparator before labels are
        // built, so the result follows that order and not the HashMap's.
        Collections.sort
            (sortedViewables, new CtgView.AttrGroupHolderComparator());
        for (int i = 0; i< sortedViewables.size(); i++)
        { // begin for sortedViewables
            tempAttrGroupHolder = (AttrGroupHolder)(sortedViewables.get(i));
            // ---------- build the id
            attrGroupId = tempAttrGroupHolder.getAttrGroupId();

            // The name is looked up from the id through the context once for each holder.
            entryLabel = AttrGroup.getNameById(ctx, attrGroupId);

            // ---------- build the label
            String viewEditStr = null;
            // Only a permission of 'E' gets the " (V+E)" suffix; any other character, including a
            // lowercase 'e', is labelled " (V)".
            if (tempAttrGroupHolder.getViewable() == 'E')
                viewEditStr = " (V+E)";
            else
                viewEditStr = " (V)";
            selectedAttrGroupList.add(new IdName
                                          (attrGroupId, entryLabel+ viewEditStr));
        } // end for sortedViewables
        return selectedAttrGroupList;
    }

    public static SelectInputCtrl getAttrGroupDropDownCtrl(
                                     AustinContext ctx,
                                     String selectName,
                                     Set dataSet,
								     String defaultVal,
								     String defaultTrigger,
								     boolean show)
    {
		// initialization
        SelectInputCtrl tempCtrl = null;
        Iterator allObjectIterator = null;
        // dataSet is not null-checked here, unlike the picker methods; a null set throws
        // NullPointerException.
        String[] options = new String[dataSet.size()];
        String[] optionValues = new String[dataSet.size()];
        int dataSetIndex = 0;
		// building up
        IdName cDF = null;
		for (allObjectIterator = dataSet.iterator();
			 allObjectIterator.hasNext();
			 dataSetIndex++) { // for allObjectIterator
			 cDF = (IdName)allObjectIterator.next();
		     options[dataSetIndex] = cDF.getName();
		     optionValues[dataSetIndex] = cDF.getId()+"";
		}
		// UtilBean.dropDownCtrl is called with the values first and the labels second, the same
		// order the picker methods use.
		tempCtrl= UtilBean.dropDownCtrl(ctx, selectName,
											 optionValues, options,
                                             defaultVal,
											 defaultTrigger, show);
       return tempCtrl;

	}// end method getAttrGroupDropDownCtrl
} // end class AttrGroupCtrl
