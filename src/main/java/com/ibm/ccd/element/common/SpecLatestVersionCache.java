package com.ibm.ccd.element.common;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int2DProcessor;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;
import common.logger.Logger;
import common.util.Configuration;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.util.ArrayList;

/**
 * <P>
 * Maintains a cache of the version id of each spec's most recent version.
 *
 */
public class SpecLatestVersionCache {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = Logger.getLogger(SpecLatestVersionCache.class.getName());

    /**
     * Timeout is configured in minutes and held in milliseconds: a setting of 5 gives 300000 ms; a
     * missing or non-numeric value falls back to 1 minute.
     */
    private static final long MAX_SPEC_TIMEOUT = 60000 * StringUtils.checkInt(Configuration.getValue("max_spec_timeout", "1"), 1);
    /**
     * Static, so every instance of this class shares one map keyed by spec id.
     */
    private static FastIntObjectHashMap m_specCurrentVersionIdsMap = new FastIntObjectHashMap();
    
    /**
     * Gets the latest version id for a statspec id.
     *
     * @param specId spec id
     */  
    public int getLatestVersion(int specId) {
        SpecLatestVersionInfo od;
        synchronized(m_specCurrentVersionIdsMap) {
            od = (SpecLatestVersionInfo) m_specCurrentVersionIdsMap.get(specId);
        }
        if(od != null) {
            return od.getVersionId();
        }
        
        // A spec with no cached entry reports this sentinel, the same value the query uses for a
        // current row's next version id.
        return 999999999; // max version
    }
    
    /**
     * Gets the latest version id for a given set of statspecs.
     *
     * @param ctx AustinContext to use
     * @param specIds array of specIds
     */  
    public FastIntObjectHashMap getSpecCurrentVersionIds(AustinContext ctx, int specIds[])
        throws AustinException {
        return getSpecCurrentVersionIds(ctx, specIds, true);
    }
    
    /**
     * Gets the latest version id for a given set of statspecs.
     *
     * @param ctx AustinContext to use
     * @param specIds array of specIds
     * @param useCache true if uses cache
     */  
    public FastIntObjectHashMap getSpecCurrentVersionIds(
        AustinContext ctx, int specIds[], boolean useCache)
        throws AustinException {

        // Opens a perf-log iteration; no matching end call appears here.
        ctx.getPerfLog().beginIteration("SpecLatestVersionCache::getSpecCurrentVersionIds");

        // put the spec ids that need to be retrieved 
        // into the list
        ArrayList reqCatList = new ArrayList();
        // Each id that must be fetched is queued as a decimal string, since the IN-clause builder
        // takes a list of strings.
        for(int cnt = 0; cnt < specIds.length; cnt++) {
            // if we don't want to use the cache, add to req list
            if(!useCache) {
                reqCatList.add(specIds[cnt] + "");
            }
            else {
                SpecLatestVersionInfo od;
                synchronized(m_specCurrentVersionIdsMap) {
                    od = (SpecLatestVersionInfo)
                        m_specCurrentVersionIdsMap.get(specIds[cnt]);
                }

                // if object doesn't exist, or the timestamp
                // is older than the configured timeout
                if(od == null) { // not retrieved
                    reqCatList.add(specIds[cnt] + "");
                }
                else {
                    long lastModifiedTS = od.getTimeStamp();
                    long currentTS = System.currentTimeMillis();

                    // if the timeout has passed
                    if((lastModifiedTS + MAX_SPEC_TIMEOUT) < currentTS) {
                        reqCatList.add(specIds[cnt] + "");
                    }
                }
            }
        }

        // With an empty or fully cached id array no query runs.
        if(reqCatList.size() > 0) {
            int[][] catIds = (int [][])
                SpecLatestVersionCache.getMaxVersionQuery(
                ctx, reqCatList).execute(Int2DProcessor.inst());

            // All rows fetched in one batch share a single timestamp, so they expire together.
            long currentTS = System.currentTimeMillis();
            synchronized(m_specCurrentVersionIdsMap) {
            for(int cnt = 0; cnt < catIds.length; cnt++) {
                int catId = catIds[cnt][0];
                int versionId = catIds[cnt][1];
                // Specs the query returns no row for are left as they were in the map, so a stale
                // entry stays and a missing one stays missing.
                m_specCurrentVersionIdsMap.put(catId,
                    new SpecLatestVersionInfo(versionId, currentTS));
            }
            }
        }
        // Returns the shared map itself, so the caller sees every cached spec, not only the
        // requested ones.
        return m_specCurrentVersionIdsMap;
    }

    /**
     * Gets current version id query for given spec id array
     *
     * @param ctx AustinContext
     * @param specIds specIds ids array
     * @return IQuery query
     */
    private static IQuery getMaxVersionQuery(
        AustinContext ctx, ArrayList specIds) throws AustinException {

        StringBuffer sql = new StringBuffer();
        
        // Takes the larger of node and hierarchy version per row, then the maximum per spec.
        sql.append("SELECT noh_spec_id, MAX(GREATEST(nod_version_id, noh_version_id)) ");
        sql.append(" FROM tctg_noh_node_hierarchy, tctg_nod_node");  
        sql.append(" WHERE noh_child_node_id = nod_id");  
        sql.append("  AND ");
        // The IN list is built by the delimited-string helper from the queued string ids.
        sql.append(DelimitedStringTools.fixInStatementMaxExpression("noh_spec_id in",specIds,false)).append("\n");
        sql.append("  AND noh_next_version_id = 999999999     \n");
        sql.append("  AND nod_next_version_id = 999999999     \n");
        sql.append("GROUP BY noh_spec_id ");

        IQuery q = ctx.getDBContext().newQuery(sql.toString());

        q.setErrMsg("(BULK NOH MAX VERSION) Error getting node hierarchy max version");
        return q;
    }

    /**
     * Clears the timestamp of the spec.
     * <P>Forces a refresh for a spec upon the next retrieval.
     *
     * @param specId spec id
     */
    public void forceRefreshForSpec(int specId) {

        // Unknown specs are ignored, so no entry is created here.
        synchronized(m_specCurrentVersionIdsMap) {
        SpecLatestVersionInfo slvi = (SpecLatestVersionInfo)m_specCurrentVersionIdsMap.get(specId);
        if(slvi == null) {
            return;
        }

        // force timestamp back to past
        SpecLatestVersionInfo slvinew = new SpecLatestVersionInfo(slvi.getVersionId(), 0);

        // add modified obj back
        m_specCurrentVersionIdsMap.put(specId, slvinew);
        }
    }

    /**
     * Clears all the entries in the cache.
     */
    public void flush() {
        synchronized(m_specCurrentVersionIdsMap) {
            m_specCurrentVersionIdsMap.clear();
            m_specCurrentVersionIdsMap.compact();
        }
    }

    /*************  Inner Class *****************/

    /**
     * Holds the latest version id of a spec and the time it was retrieved.
     */
    public class SpecLatestVersionInfo {

        /**
         * Time is in milliseconds since the epoch; 0 marks the entry as expired.
         */
        public SpecLatestVersionInfo(int version, long time) {
            timestamp = time;
            this.version = version;
        }

        public long getTimeStamp() { 
            return timestamp; 
        }

        public int getVersionId() {
            return version;
        }

        long timestamp;
        int version;
    }

}
