package common.web.webobjects;

import common.util.StringUtils;
import common.web.webobjects.controls.CheckboxInputCtrl;
import common.web.webobjects.controls.InputCtrl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Define an object to use to manage form state.
 * 
 * To use the hidden input:
 *
 *    ViewState vs = new ViewState();
 *
 *    vs.add(attr[]);
 *    vs.add(attr2);
 *
 *    out.println(vs.getHiddenInput());
 *
 * And in the postback page:
 * 
 *    List changedAttrs=ViewState.getChangedAttributes(request);
 */
public class ViewState
{
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /* CVS variables */
    private static final String cvsHeader =
            "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/ViewState.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Each entry is a two-element String[] of name and value, kept in the order the controls were
     * added, which is the order of records in the hidden input.
     */
    private List attributes = new ArrayList();

    // add text type input
    public void add(InputCtrl ctrl)
    {
        String val = ctrl.getValue();
        // A null value is stored as an empty string, so every record has text after its '='.
        if (val == null) val = "";

        // do not store state of disabled input
        if (!ctrl.isDisabled()) attributes.add(new String[] { ctrl.getName(), val });
    }

    // add checkbox input
    public void add(CheckboxInputCtrl ctrl)
    {
        // An unchecked box records an empty value. Unlike the text overload, a disabled checkbox
        // is still recorded.
        String val = "";
        if (ctrl.isChecked()) val = ctrl.getValue();

        attributes.add(new String[] { ctrl.getName(), val });
    }

    // add an array of controls
    public void add(InputCtrl[] ctrls)
    {
        for (int i = 0; i < ctrls.length; i++) {
            // Overloads are chosen by the static type, so every element goes through
            // add(InputCtrl), even a CheckboxInputCtrl in the array.
            add(ctrls[i]);
        }
    }

    // return string to put on page for 
    // posting back to application
    public String getHiddenInput()
    {
        boolean isFirst = true;

        StringBuffer result = new StringBuffer();

        result.append("<input type=hidden name=VIEWSTATE value='");
        for (Iterator ctrls = attributes.iterator(); ctrls.hasNext();) {
            String[] sa = (String[]) ctrls.next();
            // Names and values are encoded before HTML escaping, so only the ',' between records
            // and the '=' inside a record stay literal.
            result.append(StringUtils.escapeForHTML((isFirst ? "" : ",") + encode(sa[0]) + "=" + encode(sa[1])));
            isFirst = false;
        }
        result.append("'>\n");
        return result.toString();
    }

    //gets as List of attributes that have changed
    public static List getChangedAttributes(HttpServletRequest request)
    {
        ArrayList result = new ArrayList();

        // split the hidden input at commas
        // Each record will be <name>=<value>

        String attributesString = request.getParameter("VIEWSTATE");

        // Returns a list of String[] {name, newValue}. For example, VIEWSTATE "a=1,b=x%2Cy" with b
        // posted as "x,y" and a absent yields only {"a", ""}.
        List attrRecords = StringUtils.split(attributesString, ",");

        Iterator ite = attrRecords.iterator();

        // Figure out if the value has changed for each
        // parameter:
        while (ite.hasNext()) {
            String attrRecord = (String) ite.next();
            // split at =
            List nameValuePair = StringUtils.split(attrRecord, "=");

            String name = decode((String) nameValuePair.get(0));
            String value = decode((String) nameValuePair.get(1));

            // get parameter from the request
            String newValue = request.getParameter(name);

            // record the parameter if its value has changed
            if (!value.equals(newValue)) {
                // An absent parameter counts as changed and is reported as an empty string.
                if (newValue == null) {
                    newValue = "";
                }
                result.add(new String[] { name, newValue });
            }
        }

        return result;
    }

    // escape '%', ',' and '=' so that a name or value cannot split its record
    private static String encode(String s)
    {
        // '%' is escaped first, so the "%2C" and "%3D" added afterwards are not escaped again.
        return StringUtils.replaceString(StringUtils.replaceString(StringUtils.replaceString(s, "%", "%25"), ",", "%2C"), "=", "%3D");
    }

    // reverse of encode
    private static String decode(String s)
    {
        // "%25" must be undone last. Otherwise a literal "%2C", encoded as "%252C", would come
        // back as ",".
        return StringUtils.replaceString(StringUtils.replaceString(StringUtils.replaceString(s, "%2C", ","), "%3D", "="), "%25", "%");
    }
}
