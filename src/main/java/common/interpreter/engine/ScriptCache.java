/*
 * Reads a script's whole text and returns a compiled Script for that text and mode, calling
 * Script._getScript to parse only when no entry is cached. Entries live in a synchronized
 * WeakHashMap keyed by a mode prefix plus the text. A 256-slot ring of recent keys keeps the
 * newest keys strongly reachable, so their entries stay in the weak map.
 */
package common.interpreter.engine;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** <p><strong>ScriptCache</strong> caches the scripts once they are compiled.</p>
 */
class ScriptCache {
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static Logger logger = Logger.getLogger(ScriptCache.class.getName());

    private static Map m_cache = Collections.synchronizedMap(new WeakHashMap());
    // Keeps the most recent keys strongly reachable so their entries stay in the weak map
    private static final int HARD_REFS_SIZE = 256;
    private static Object[] hardRefs = new Object[HARD_REFS_SIZE];
    private static int refIndex = 0;
    
    /**
     * Being synchronized, two concurrent misses for the same text parse it only once, and parses
     * of different texts run one at a time.
     */
    private static synchronized Script cache(String sKey, boolean bMode, ArrayList alErrors, AustinContext ctx) throws AustinException {
        // The mode becomes a one-character prefix, so the same text in both modes gets two
        // entries. For example, mode true with text "x" gives the key "1x".
        String sCacheKey = (bMode ? "1" : "0") + sKey;
        Script script = (Script)m_cache.get(sCacheKey);

        if (null == script) {
            // A parse failure throws here before anything is stored, so failed texts are never
            // cached and alErrors is filled only on a miss.
            script = Script._getScript(ctx, new StringReader(sKey), bMode, alErrors);
            // The key overwrites the oldest slot in the ring, so after 256 further misses it is
            // held only weakly again.
            hardRefs[refIndex] = sCacheKey;
            refIndex = (refIndex+1)%HARD_REFS_SIZE;
            m_cache.put(sCacheKey, script);
        }

        return(script);
    }

    public static Script getScript(AustinContext ctx, Reader rd, boolean bMode, ArrayList alErrors) throws AustinException {
        if (null != ctx)
            ctx.getPerfLog().beginIteration("ScriptCache::getScript");

        Script scr = null;

        try {
            // The entire contents of the reader are used as the cache key
            StringWriter sw = new StringWriter();
            char[] chBuffer = new char[1024];
            int i = -1;

            BufferedReader in = new BufferedReader(rd);
            while ((i = in.read(chBuffer)) != -1)
		{
		    sw.write(chBuffer, 0, i);
		}
	    in.close();
            
            scr = cache(sw.toString(), bMode, alErrors, ctx);
        } catch (IOException e) {
            throw new AustinException(e);
        } catch (Error e) {
            throw new AustinException(e);
        }
        if (null != ctx)
            ctx.getPerfLog().endIteration("ScriptCache::getScript");
        return(scr);
    }
}
