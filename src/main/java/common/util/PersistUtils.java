/*
 * Resolves a named value from three places in turn: the request parameter, then the session under
 * the key docPath + "/" + pName, then the attributes of the doc store document at docPath. A doc
 * store hit is copied into the session so later lookups stop at step two. The save methods write
 * the doc store (when docPath is given) and the session under the same keys.
 */
package common.util;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
    This class provide functionality to persist view object.
 */

public class PersistUtils {

    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/PersistUtils.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    //return session object which is first found in following sequence
    //  1. From Http Parameter
    //  2. From Session
    //  3. From DocStore
    public static String getParameter(HttpServletRequest req, AustinContext ctx, String docPath, String pName)
    {
        Object val = null;
        if (null != req) val = req.getParameter(pName);
        if (null == val) //from session
        {
            // A null docPath still builds a key here, "null/" + pName by Java string
            // concatenation, which is the same key the save methods use.
            val = ctx.getSessionContext().getFromSession(docPath+"/"+pName);
        }
        if (null == val && null != docPath) //from docstore
        {
            IDoc doc = null;
            // An AustinException from the doc store is swallowed, so the method returns null
            // instead of failing.
            try {
                doc = ctx.getDocStoreMgr().get(docPath, false);
	            if (null != doc) {
    	            val = doc.getAttributes().get(pName);
        	        //save into session again
            	    ctx.getSessionContext().saveIntoSession(docPath+"/"+pName,val);
	            }
            } catch (AustinException e) {
                // continue processing for val == null;
            }
        }
        // Non-String attribute values are turned into their string form by concatenating with "".
        return (null != val) ? val + "" : null;
    }

    public static void saveParameter(AustinContext ctx, String docPath, String pName, Object val) throws AustinException
    {
        // A null value is written nowhere, neither to the doc store nor to the session.
        if (null != val) //save into session again
        {
            if (null != docPath) //save into docstore
            {
                IDoc doc = ctx.getDocStoreMgr().create(docPath, false);
                // The existing attributes are read first and the one key added, so other
                // attributes on the document are kept.
                HashMap map = doc.getAttributes();//read out
                map.put(pName, val);
                doc.setAttributes(map);
            }
            ctx.getSessionContext().saveIntoSession(docPath+"/"+pName,val);
        }
    }

    public static void saveParameters(AustinContext ctx, String docPath, HashMap map) throws AustinException
    {
        if (null != map) //save into session again
        {
            if (null != docPath) //save into docstore
            {
                IDoc doc = ctx.getDocStoreMgr().create(docPath, false);
                // Unlike saveParameter, this replaces the document's attributes with the whole map
                // instead of merging into them.
                doc.setAttributes(map);
            }
            Object[] keys = map.keySet().toArray();
            for (int i=0; i<keys.length; i++)
            {
                ctx.getSessionContext().saveIntoSession(docPath+"/"+keys[i], map.get(keys[i]));
            }
        }
    }
}
