package common.util;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.web.webobjects.JSEventHandler;
import common.web.webobjects.controls.SelectInputCtrl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A collection of functions/tools that are likely to be useful in a wide range of contexts.
 * 
 */
public class Utils {
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/Utils.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Return the value for the 'username' field for the user with the passed user id.
     * 
     * @param _ac -
     *            AustinContext.
     * @param _userId
     *            id of the user.
     * @return user name.
     * @throws AustinException
     */
    public static String getUserNameById(AustinContext _ac, int _userId) throws AustinException {
        // The cache is per session and never expires, so user changes made after caching do not
        // show until the session ends.
        HashMap idToObjMap = (HashMap)_ac.getSessionContext().getFromSession("USER_ID_TO_OBJECT_MAP");
        if (idToObjMap == null) {
            // Create a new Hash Map and save into session.
            idToObjMap = new HashMap();
            // The new map is stored before it is filled; later puts go into that same session
            // object.
            _ac.getSessionContext().saveIntoSession("USER_ID_TO_OBJECT_MAP", idToObjMap);
        }
        // Retrieve the user from the map
        GenSecScuUser user = (GenSecScuUser)idToObjMap.get("" + _userId);
        // A user that is not found leaves null in the cache, so the database is queried again on
        // every call for that id.
        if (user == null) {
            // Retrieve the user from the DB.
            user = GenSecScuUserTable.getById(_ac, _userId);
            // Save into session for future use.
            idToObjMap.put("" + _userId, user);
        }
        // An unknown id gives an empty string, not null.
        String retUserName = "";
        if (null != user) {
            retUserName = user.getUsername();
        }

        return retUserName;
    }

    /**
     * Return a multi-selection control based on input parameters.
     * 
     * @param _ac -
     *            AustinContext
     * @param _listTypeName -
     *            Name of the list e.g. ContainerType, Schedule etc..
     * @param _allIds -
     *            Set of id objects of the all potential available objects.
     * @param _selectedIds -
     *            Set of the ids of the already selected objects.
     * @param _idToIdentifierMap
     *            - Map of id objects to Identifier Labels.
     * @param _formName
     *            - name of the form to use.
     * @throws AustinException
     * @return multiselect
     */

    public static String
        getMultiSelectionControl(
            AustinContext _ac,
            String _listTypeName,
            Set _allIds,
            Set _selectedIds,
            HashMap _idToIdentifierMap,
            String _formName) throws AustinException {
        if (null == _allIds) {
            _allIds = new HashSet();
        }
        if (null == _selectedIds) {
            _selectedIds = new HashSet();
        }
        // Retain only the selected ids that are in all ids.
        _selectedIds.retainAll(_allIds);
        // The available list holds all ids that are not already selected.
        String[] availableOptions = new String[_allIds.size() - _selectedIds.size()];
        String[] availableValues = new String[_allIds.size() - _selectedIds.size()];
        int index = 0;
        Iterator iter = _allIds.iterator();
        while (iter.hasNext()) {
            Object id = iter.next();
            if (!_selectedIds.contains(id)) {
                availableValues[index] = id + "";
                // A missing label becomes the text "null" because of the string concatenation; a
                // null map throws NullPointerException.
                availableOptions[index] = _idToIdentifierMap.get(id) + "";
                index++;
            }
        }

        SelectInputCtrl availableSelObjectsList =
            new SelectInputCtrl(_ac, "available_choices", availableOptions, availableValues);
        availableSelObjectsList.setDisplayNoOptionsMessage(false);

        availableSelObjectsList.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);

        // Event type 1 moves the clicked options across and rewrites the hidden
        // selected_options_str, so the submitted field always follows the right-hand list.
        availableSelObjectsList.addJSEventHandler(JSEventHandler.ONDBLCLICK, new JSEventHandler("moveSelection(document."
            + _formName
            + ".available_choices, document."
            + _formName
            + ".selected_choices);"
            + " document."
            + _formName
            + ".selected_options_str.value = flatten(document."
            + _formName
            + ".selected_choices, ','); return false;"));
        availableSelObjectsList.setSorted(false);
        availableSelObjectsList.setSize(10);
        availableSelObjectsList.setWidth("200 px");

        // create the other multi-select control with selected values.
        String[] selectedOptions = new String[_selectedIds.size()];
        String[] selectedValues = new String[_selectedIds.size()];
        index = 0;
        // Holds the initial comma-separated ids, e.g. "3,7", matching what flatten writes from the
        // client side.
        StringBuffer selectOptStrBuffer = new StringBuffer(); // a string representation of select objects.
        iter = _selectedIds.iterator();
        while (iter.hasNext()) {
            Object id = iter.next();
            if (index == 0) {
                selectOptStrBuffer.append(id + "");
            } else {
                selectOptStrBuffer.append("," + id);
            }
            selectedValues[index] = id + "";
            selectedOptions[index] = _idToIdentifierMap.get(id) + "";
            index++;
        }

        SelectInputCtrl selectedSelObjectsList =
            new SelectInputCtrl(_ac, "selected_choices", selectedOptions, selectedValues);
        selectedSelObjectsList.setDisplayNoOptionsMessage(false);
        selectedSelObjectsList.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);

        selectedSelObjectsList.addJSEventHandler(JSEventHandler.ONDBLCLICK, new JSEventHandler("moveSelection(document."
            + _formName
            + ".selected_choices, document."
            + _formName
            + ".available_choices);"
            + " document."
            + _formName
            + ".selected_options_str.value = flatten(document."
            + _formName
            + ".selected_choices, ','); return false;"));

        selectedSelObjectsList.setSorted(false);
        selectedSelObjectsList.setSorted(false);
        selectedSelObjectsList.setSize(10);
        selectedSelObjectsList.setWidth("200 px");

        // The order of the list is the order of the {0}..{3} arguments below: available list, add
        // button, remove button, selected list.
        ArrayList ctrlArray = new ArrayList(4);
        // add the available list
        ctrlArray.add(availableSelObjectsList);
        // add the add button
        ctrlArray
            .add(UtilBean.getSubmitButtonJS(
                _ac,
                _ac.getMap(ResourceList.PER_MAP_ADD),
                "onclick='" + "  moveSelection(document." + _formName + ".available_choices, document."
                + _formName
                + ".selected_choices);"
                + " document."
                + _formName
                + ".selected_options_str.value = flatten(document."
                + _formName
                + ".selected_choices, \",\"); "
                + " return false' ",
                false));
        ctrlArray
            .add(UtilBean
            .getSubmitButtonJS(
                _ac,
                _ac.getMap(ResourceList.PER_MAP_REMOVE),
                "onclick='" + "  moveSelection(document." + _formName + ".selected_choices, document."
                + _formName
                + ".available_choices);"
                + " document."
                + _formName
                + ".selected_options_str.value = flatten(document."
                + _formName
                + ".selected_choices, \",\"); "
                + " return false' ",
                false));
        ctrlArray.add(selectedSelObjectsList);
        /*
         * Render the available list, the add/remove buttons and the selected list side by side,
         * plus a hidden field holding the comma separated selected ids.
         */
        return MessageFormat
            .format(
                "\n"
                + "    <table>\n"
                + "       <tr>\n"
                + "           <td><b>Available "
                + _listTypeName
                + "</b></td>"
                + "\n"
                + "           <td></td>"
                + "\n"
                + "           <td><b>Selected "
                + _listTypeName
                + "</b></td>"
                + "\n"
                + "       </tr>"
                + "\n"
                + "       <tr>"
                + "\n"
                + "           <td>{0}</td>"
                + "\n"
                + "           <td><center>{1}</center><br><center>{2}</center><br></td>"
                + "\n"
                + "           <td>{3}</td>"
                + "\n"
                + "       </tr>"
                + "\n"
                + "    </table>"
                + "\n"
                + "<input name=\"selected_options_str\" type=\"hidden\" value=\""
                + selectOptStrBuffer
                + "\">",
                ctrlArray.toArray(new Object[0]));

    }

    // end getMultiSelectionControl

    /**
     * Returns the list of scripts for a given container type and container id. This list includes scripts for the container type and id as well as global scripts for the given container type.
     * 
     * @param _ac
     *            AustinContext.
     * @param _containerTypeEnum
     *            enum representing script container type.
     * @param _containerId
     *            id for the container.
     * @param _scriptTypeEnum
     *            Enum representing the script type.
     * @param _includeGlobalFlag
     *            whether the global scripts (container id -2) are included too.
     * @return String [] of script names.
     */
    public static String[] getScriptsForContainerAndScriptType(
        AustinContext _ac,
        ContainerTypeEnum _containerTypeEnum,
        int _containerId,
        DirectoriesEnum _scriptTypeEnum,
        boolean _includeGlobalFlag) {

        String[] docNames = null;
        // get a list of docs with names from the DocStore based on
        // the filter, script type and script folder.
        String[] attr = { DocAttrsEnum.CONTAINER_TYPE_ENUM.db, DocAttrsEnum.CONTAINER_ID_ENUM.db};
        // A container id is matched as its decimal string, e.g. 12 -> "12".
        String[] val = { _containerTypeEnum.db, _containerId + ""};

        String[] docpaths = _ac.getDocStoreMgr().getDocsWithAttributes(_scriptTypeEnum.str, attr, val);

        // Use the paths to extract the base doc names(without extensions).
        String[] docNamesPart1 = new String[docpaths.length];
        for (int i = 0; i < docNamesPart1.length; i++) {
            // Only the base name is kept, without folder or extension.
            docNamesPart1[i] = StringUtils.getNameFromPath(docpaths[i]);
        }

        // now the global scripts if needed
        if (_includeGlobalFlag) {
            // The -2 container id selects the global scripts of this container type.
            String[] val2 = { _containerTypeEnum.db, "-2"};
            // get a list of docs with names from the DocStore based on
            // the filter, script type and script folder.
            String[] docpaths2 = _ac.getDocStoreMgr().getDocsWithAttributes(_scriptTypeEnum.str, attr, val2);

            // Container scripts come first, then global ones; a name present in both comes out
            // twice.
            docNames = new String[docNamesPart1.length + docpaths2.length];
            int index = 0;
            for (int i = 0; i < docNamesPart1.length; i++) {
                docNames[index++] = docNamesPart1[i];
            }
            for (int i = 0; i < docpaths2.length; i++) {
                docNames[index++] = StringUtils.getNameFromPath(docpaths2[i]);
            }
        } else {
            docNames = docNamesPart1;
        }

        return docNames;
    }

} // end class Utils

//end Utils.java
