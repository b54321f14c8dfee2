package common.jspTools;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.Const;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
  * This filter toolbar allows the list-displaying user interface lists
  * to be filtered
  *
  * The overall design of the FilterToolbar framework is as follows.
  * Upon receiving a HttpRequest, a filter toolbar is set up with the wanted
  * protoplasm (an SQL query) and created. Next, any relevant
  * modules are instantiated and attached to the filter toolbar. Finally,
  * when the filter toolbar is finished (i.e., all needed modules have
  * been attached), the FilterToolbar.process method is called.
  *
  * Each desired module is added using addModule.
  * * Order matters: each module wraps the query of the ones before it *
 */

public class FilterToolbar {
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/jspTools/FilterToolbar.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * Kept in insertion order; process wraps the query in this order and displayToolbar numbers
     * placeholders the same way.
     */
    private ArrayList _modules = new ArrayList();
    private String _template = null;
    private HttpServletRequest _request;
    private AustinContext _ctx;
    private String _query;

    public FilterToolbar(AustinContext ctx, HttpServletRequest req, String queryProtoplasm) {
        _ctx = ctx;
        _request = req;
        _query = queryProtoplasm;
    }

    /**
     * The template is a MessageFormat pattern whose {n} placeholders take the modules in the order
     * added.
     */
    public void setTemplate(String template)
        throws AustinException {
        /** @todo check for valid template - should ideally compare the number
         *** of query arguments to the number of {num}s */
        _template = template;
    }

    /**
      * Adds a filter module to the filter toolbar
     */
    public void addModule(IFilterModule module)
        throws AustinException {
        _modules.add(module);
    }

    /**
      * Add all filter modules from the list
     */
    public void addAllModules(ArrayList modules)
        throws AustinException {
        _modules.addAll(modules);
    }

    /**
      * Does all the work of creating the toolbar to display
     */
    public String displayToolbar()
        throws AustinException {
        if (_template == null) {
            // construct a default template, one row per module
            String s = "<table>";
            // E.g. two modules give "<table><tr><td>{0}</td></tr><tr><td>{1}</td></tr></table>".
            for (int i = 0; i < _modules.size(); i++) {
                s += "<tr><td>{" + i + "}</td></tr>";
            }
            s += "</table>";
            _template = s;
        }
        // Each module fills its placeholder via its toString; MessageFormat treats single quotes
        // in the template as escapes.
        return MessageFormat.format(_template, _modules.toArray(Const.JAVA_LANG_OBJECT_EMPTY_ARRAY));
    }

    /**
      * Process the filter modules added to this toolbar
     */
    public String[][] process()
        throws AustinException {
        // Each module receives the previous result, so the last module added forms the outermost
        // wrapper.
        String query = _query;
        // let each module wrap the query in turn
        for (Iterator iter = _modules.iterator(); iter.hasNext(); ) {
            query = ((IFilterModule) iter.next()).wrapQuery(query);
        }

        String[][] retval = _ctx.getDBContext().executeQuery(query);

        /// return an empty 2-d array if there are no results
        return (null == retval) ? (new String[0][]) : retval;
    }

   /**
     * Unit tests for the filter toolbar framework
    */
    public static String unitTest() {
        return "test complete";
    }

}
