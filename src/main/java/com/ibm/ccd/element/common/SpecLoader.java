/*
 * Loads specifications from the database, together with their attributes, nodes and node
 * hierarchy, and caches the resulting objects. Immutable specs go into one application-wide map
 * keyed by spec id and version; mutable specs go into the user session. Every lookup by id or name
 * ends in bulkGetSpecs. It resolves each requested id to a cached version id, returns the usable
 * cache hits, and queries only the misses. Result-set processors group those rows into per-spec
 * maps, and bulkInstantiateSpecs builds the objects from them. A static initializer sizes the
 * cache from configuration and may preload specs listed in initial_spec_load.xml before the
 * singleton is created.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.admin.util.SvcUtils;
import com.ibm.ccd.element.interfaces.ICache;
import com.ibm.ccd.element.interfaces.ICacheable;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.perf.common.AustinTimer;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenCtgSpcSpecification;
import common.gendb.GenCtgSpcSpecificationTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.Checks;
import common.util.Configuration;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.FileReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Singleton that exposes the ICache statistics and flush operations; all loading methods are
 * static and share the static caches and counters below.
 */
public class SpecLoader implements ICache {

	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	public static final String OLD_SPEC_CACHE_VERSION = "OldSpecCacheVersion";

	public static final String CACHED_LATEST_VERSIONS_OF_SPECS = "CurrentCachedSpecs";

	/**
	 * Infix of the keys in the old-version map, so spec 89 requested at version 40 is stored under
	 * "89RequestedSpecVersion40".
	 */
	public static final String REQUESTED_SPEC_VERSION = "RequestedSpecVersion";
	
	private static Logger logger = Logger.getLogger(SpecLoader.class.getName());

	/**
	 * The processors keep no per-call state, so one instance of each is shared by every bulk load.
	 */
	private static final IRsProcessor _NodeAttribProcessor = new NodeAttribProcessor();

	private static final IRsProcessor _NodeHierarchyProcessor = new NodeHierarchyProcessor();

	/**
	 * Application-wide cache of immutable specs keyed "specId::Version::versionId"; the
	 * synchronized wrapper covers single calls only, so code that iterates it holds the map's
	 * lock.
	 */
	private static final Map ms_immutableSpecCache;	

	/**
	 * Lookup statistics for immutable specs, read and written only under the SpecLoader.class
	 * lock.
	 */
	private static long ms_cacheRequests = 0;

	private static long ms_cacheHits = 0;

	private static final int DEFAULT_MAX_CACHE_SIZE = 50;

	private static final String SPEC_CACHE_SIZE_PROPERTY = "max_specs_in_cache";

	private static final String SPEC_BULK_FETCH_SIZE = "bulk_fetch_size";

	/**
	 * Configured capacity; it also caps how many preloaded ids are submitted during static
	 * initialization.
	 */
	private static final int ms_cacheSize;
	
	/**
	 * Shared record of each spec's current version id, used to decide whether a cached latest spec
	 * is stale.
	 */
	private static final SpecLatestVersionCache ms_latestVersionCache = new SpecLatestVersionCache();

	/**
	 * Assigned as the last step of the static initializer, so it is set only after the preload has
	 * run or failed.
	 */
	private static SpecLoader inst;	

	static { 
				
		String configStr = Configuration.getValue(SPEC_CACHE_SIZE_PROPERTY, Integer.toString(DEFAULT_MAX_CACHE_SIZE));
		
		int cacheSize = DEFAULT_MAX_CACHE_SIZE;
		
		try {
			
			// A value such as "abc" fails to parse and leaves cacheSize at the default of 50.
			cacheSize = Integer.parseInt(configStr);
			
		} catch (NumberFormatException nfe) {
			
			logger.error("Illegal value for " + SPEC_CACHE_SIZE_PROPERTY + ": " + configStr + ". Setting " + SPEC_CACHE_SIZE_PROPERTY + " to default value of " + DEFAULT_MAX_CACHE_SIZE, nfe);
		}
		
		ms_cacheSize = cacheSize;
	
		// The map is created with the configured size before the preload, because the preload
		// fills it through bulkGetSpecs.
		ms_immutableSpecCache = Collections.synchronizedMap(new CacheLinkedHashMap(cacheSize));
		
		// Holding the map's lock for the whole preload makes any other thread that locks the map
		// wait until preloading ends.
		synchronized (ms_immutableSpecCache) {
			
			try {
				
				// Number of ids per bulkGetSpecs call during preload; the file's bulkfetchsize
				// attribute can override it, with 100 as the fallback.
				int BULK_FETCH_SIZE_FOR_PREFETCH = 100;
				
				AustinContext cxt = new AustinContext();
				
				// When no file path is returned, the preload is skipped entirely.
				String preSpecNames = SvcUtils.findFileInEtc("initial_spec_load.xml");
																
				if(preSpecNames != null) {
					
					AustinNode anRoot = new AustinNode(XMLUtils.read(new FileReader(preSpecNames),false));
					
					ArrayList speclst = new ArrayList();
					ArrayList patternlst = new ArrayList();					
				
					if(anRoot != null) {						

						String bulkfetchSize = anRoot.getValue("@bulkfetchsize",false);
						
						BULK_FETCH_SIZE_FOR_PREFETCH = StringUtils.checkInt(bulkfetchSize,BULK_FETCH_SIZE_FOR_PREFETCH);
						
						logger.info(" SPEC BULK FETCH SIZE FOR PREFETCH -> "+BULK_FETCH_SIZE_FOR_PREFETCH);						
						
						AustinNode[] rootNodes = anRoot.getNodes("spec",false);						
						
						if(null != rootNodes && rootNodes.length > 0) {
							
							for(int i=0; i<rootNodes.length; i++) {
								
								AustinNode node = rootNodes[i];
								
								// Each spec element is matched by its exact name if one is given;
								// the pattern is used only when the name is empty.
								String specname = node.getValue("@name",false);	
								
								String specpatt = node.getValue("@pattern",false);	
								
								 if(!StringUtils.isEmpty(specname)) {
									 
									 // quotes are doubled so the name stays a single SQL literal
									 speclst.add("'"+StringUtils.replaceString(specname,"'", "''")+"'");
								}
								 else if(!StringUtils.isEmpty(specpatt)) {
									 
									 // Turns a glob into an SQL LIKE pattern, so "Color*" becomes
									 // "Color%"; single quotes are then doubled to keep the
									 // literal closed.
									 specpatt =  StringUtils.replaceString(specpatt,"*", "%");
									 
									 specpatt =  StringUtils.replaceString(specpatt,"'", "''");
									 
									 patternlst.add(""+specpatt);
								}
							}
						}						
					}					
					
					FastIntArrayList idList = new FastIntArrayList();
					
					if(speclst.size() > 0) {
						
						// Exact names become an IN condition over the already quoted literals.
						String sql = "select spc_id from spc where "+DelimitedStringTools.fixInStatementMaxExpression("spc_name in", speclst, false)+"\n";
						
						int[] ids = (int[])cxt.getDBContext().newQuery(sql).execute(Int1DProcessor.inst());
						
						if(ids != null) {
							
							idList.add(ids);
						}						
					}
					
					if(patternlst.size() > 0) {
						
						// Each pattern adds a LIKE condition joined by OR. Two patterns A% and B%
						// give "select spc_id from spc where spc_name like 'A%'  OR  spc_name like
						// 'B%' ".
						StringBuffer query = new StringBuffer(128);
				        
						query.append("select spc_id from spc where");
				        
						boolean _firstCor= true;
				        
						for(int c=0; c<patternlst.size(); c++) {
					        
							String pattern = (String)patternlst.get(c);
					        
							if (_firstCor) 
								_firstCor = false;
					        
							else 
								query.append(" OR ");
					        
							query.append(" spc_name like '"+pattern+"' ");
						}
				        
						int[] ids = (int[])cxt.getDBContext().newQuery(query.toString()).execute(Int1DProcessor.inst());
						
						if(ids != null) {
							
							idList.add(ids);
						}						
					}

					// Ids from the name query come first, followed by ids from the pattern query;
					// a spec matched both ways appears twice.
					if(idList != null) {
						
						int[] preloadSpecIds = idList.toNativeArray();
						
						if(preloadSpecIds.length > ms_cacheSize) {
							
							logger.info(" -- Spec Cache Warning -- \n Pre fetch spec count greater than Spec Cace size in common.properties  \n "+ "Spec Cache Size ["+ms_cacheSize+"]   Pre Fetch Spec Size ["+preloadSpecIds.length+"]");
						}
							
						AustinTimer timer = new AustinTimer();

						int _cntr = 0;

						timer.start();

						// The cap is checked only between batches, so a whole batch can pass it.
						// With 230 ids, batches of 100 and a cache size of 150, two batches load
						// 200 ids; then 200 >= 150 stops the loop. With a cache size of 50, one
						// batch of 100 still loads.
						while(_cntr < preloadSpecIds.length) {

							if(_cntr >= ms_cacheSize) {

								break;
							}

							FastIntArrayList _idArr = new FastIntArrayList();	

							int _tmpCntr = 0;			    

							while(_tmpCntr < BULK_FETCH_SIZE_FOR_PREFETCH) {

								if(_cntr >= preloadSpecIds.length) {
									break;
								}

								_idArr.add(preloadSpecIds[_cntr]);

								_tmpCntr++;

								_cntr++;
							}

							int[] _ar = _idArr.toNativeArray();				
							
							// Loads each batch as latest, immutable and cache-aware, which stores
							// the specs in ms_immutableSpecCache.
							bulkGetSpecs(cxt,_ar,999999999,false);				
						}

						timer.stop();

						// The count is of ids submitted, not of specs actually created.
						logger.info(" -- Spec Cache Pre Fetch Complete -- \n "+_cntr+" Specs Loaded, Total Load Time -> "+ timer.getDiff()+"ms\n\n");	
					}							
				}				
				
			} catch (Exception e) {
				
				// Any preload failure is printed and swallowed, so class initialization still
				// finishes and the singleton is created.
				e.printStackTrace();				
			}
		}	
		
		inst = new SpecLoader();
	}

	private SpecLoader() {
	}

	public static SpecLoader getInstance() {
		return inst;
	}

	// ********************************************************************************************************************************************//
	// ************************* PUBLIC METHODS ***************************************************************************************************//

	// ********************************************************************************************************************************************//

	public static ISpec getById(AustinContext cxt, int specId) throws AustinException {
		// 999999999 is the sentinel that bulkGetSpecs treats as a request for the latest version.
		final int version = 999999999;
		return getByIdVersion(cxt, specId, version);
	}

	public static IMutableSpec getMutableById(AustinContext cxt, int specId) throws AustinException {
		final int version = 999999999;
		return getMutableByIdVersion(cxt, specId, version);
	}

	public static ISpec getByName(AustinContext cxt, String name, int company) throws AustinException {
		final int version = 999999999;
		return getByNameVersion(cxt, name, company, version);
	}

	public static IMutableSpec getMutableByName(AustinContext cxt, String name, int company) throws AustinException {
		final int version = 999999999;
		return getMutableByNameVersion(cxt, name, company, version);
	}

	public static ISpec getByNameVersion(AustinContext cxt, String name, int companyId, int version) throws AustinException {
		return _getByNameVersion(cxt, companyId, name, version, false);
	}

	public static IMutableSpec getMutableByNameVersion(AustinContext cxt, String name, int companyId, int version) throws AustinException {
		return (IMutableSpec) _getByNameVersion(cxt, companyId, name, version, true);
	}

	private static ISpec _getByNameVersion(AustinContext cxt, int companyId, String name, int version, boolean mutable) throws AustinException {
		// Session short-term cache key, e.g. company 5 and name "Color" give "5_Color"; it maps a
		// name to its spec row, not to the loaded spec.
		String key = companyId + "_" + name;
		GenCtgSpcSpecification spec = (GenCtgSpcSpecification) cxt.getSessionContext().getFromShortTermCache(key);
		if (null == spec) {
			spec = GenCtgSpcSpecificationTable.getByName(cxt, companyId, name);
			if (null == spec) {
				// not found for the company: retry with company id -2
				spec = GenCtgSpcSpecificationTable.getByName(cxt, -2, name);
			}
			cxt.getSessionContext().putInShortTermCache(key, spec);
			if (null == spec) {
				return null;
			}
		}
		// The name lookup only yields the spec id; the version is then resolved by the id path.
		if (mutable) {
			return getMutableByIdVersion(cxt, spec.getId(), version);
		} else {
			return getByIdVersion(cxt, spec.getId(), version);
		}
	}

	public static ISpec getByIdVersion(AustinContext cxt, int specId, int version) throws AustinException {
		return _getByIdVersion(cxt, specId, version, false);
	}

	public static IMutableSpec getMutableByIdVersion(AustinContext cxt, int specId, int version) throws AustinException {
		return (IMutableSpec) _getByIdVersion(cxt, specId, version, true);
	}

	private static ISpec _getByIdVersion(AustinContext cxt, int specId, int version, boolean mutable) throws AustinException {
		
		// Invalid ids return null without any cache lookup or query.
		if(!Checks.isSpecIdValid(specId)) {
			
			return null;
		}
		
		ArrayList ar = bulkGetSpecs(cxt, new int[] { specId }, version, mutable);
		
		// An empty result from the bulk load means the id has no spec row, reported as null.
		if(ar != null && ar.size() == 0) {
			
			return null;
		}
		
		return (ISpec) ar.get(0);
	}

	private static ArrayList bulkInstantiateSpecs(
		AustinContext cxt,
		int version,
		GenCtgSpcSpecification[] specs,
		HashMap allAttributes,
		HashMap hmSpecIdToCurrentVersionId,
		HashMap hmSpecIdToVersionIdMap,
		HashMap specIdToNextVersionMap,
		HashMap nodesHash,
		HashMap hierarchy,
		boolean mutable) throws AustinException {
		
		ArrayList returnAr = new ArrayList();
    	
    	// The highest version id in the database is read once per batch and handed to every spec
    	// built here.
    	int latestVersionId = ((int[])QueryExec.getMaxVersionQ(cxt).execute(Int1DProcessor.inst()))[0];
    	
    	String instantiationTimeSpecHashMapKey;
    	
		for (int i = 0; i < specs.length; i++) {
			
			ISpec spec = null;
			
			GenCtgSpcSpecification eachSpec = specs[i];
			
			String specIdStr = eachSpec.getId()+"";
			
			HashMap attributesForEachSpec = (HashMap) allAttributes.get(specIdStr);
			
			HashMap nodesHashForEachSpec = (HashMap) nodesHash.get(specIdStr);
			
			HashMap nohHashmapForEachSpec = (HashMap) hierarchy.get(specIdStr);
			
    		// Chooses the version used in the cache key. For the latest sentinel, it is the
    		// current version id taken from the latest-version cache. Otherwise, it is the
    		// spa_version_id of the first attribute row seen for the spec. -1 is the fallback when
    		// no entry can be parsed.
    		int cacheVariableVersion = -1; 
    		if (version == 999999999)
    		{
    			cacheVariableVersion = StringUtils.checkInt(""+hmSpecIdToCurrentVersionId.get(""+specIdStr),-1);
    		}
    		else
    		{
    			cacheVariableVersion = StringUtils.checkInt(""+hmSpecIdToVersionIdMap.get(""+specIdStr),-1);
    		}
    		
		    // The spec's own version id comes from the spa_next_version_id of its first attribute
		    // row, with -1 as the fallback.
		    spec = instantiateSpec(cxt, eachSpec, StringUtils.checkInt(""+specIdToNextVersionMap.get(""+specIdStr),-1), cacheVariableVersion, attributesForEachSpec, mutable, latestVersionId);
			
			// Nodes are attached after construction; the cast holds because instantiateSpec builds
			// only Spec or MutableSpec.
			processNodes((Spec) spec, nodesHashForEachSpec, nohHashmapForEachSpec);
			
			// Mutable specs are cached only in the current session, while immutable ones go into
			// the shared map. Both key helpers throw if the version is still the sentinel.
			if (mutable) {
				String hashKey = getMutableSpecHashKey(eachSpec.getId(), cacheVariableVersion);
				cxt.getSessionContext().saveIntoSession(hashKey, spec);
			} else {
				instantiationTimeSpecHashMapKey = getImmutableSpecHashKey(eachSpec.getId(), cacheVariableVersion);
				ms_immutableSpecCache.put(instantiationTimeSpecHashMapKey, spec);			
			}
			
			returnAr.add(spec);
		}
		
		return returnAr;
	}    
	
	
	/**
	 * Builds a MutableSpec when mutable is set and a plain Spec otherwise; the attribute map is
	 * passed to the constructor and also set explicitly afterwards.
	 */
	private static ISpec instantiateSpec(
		AustinContext cxt,
		GenCtgSpcSpecification spec,
		int specVersionId,
		int cacheVariableVersion,
		HashMap attributesForEachSpec,
		boolean mutable,
		int latestVersionId) throws AustinException {
		
		Spec s = null;	
		
		if (mutable) {
			s = new MutableSpec(cxt,spec.getId(), spec.getCompanyId(), spec.getName(), cacheVariableVersion,attributesForEachSpec,latestVersionId);
		} else {
			s = new Spec(spec.getId(), spec.getCompanyId(), spec.getName(), cacheVariableVersion,attributesForEachSpec,latestVersionId);
		}
		
		s._setVersionId(specVersionId);
		
		s.setHmAttributeValuesByAttributeNames(attributesForEachSpec);
		
		return s;
	}

	/**
	 * Walks the hierarchy map for one spec. Each parent id that exists in the node map is added to
	 * the spec. Then each of its children is looked up, given its order, added to the spec and
	 * linked under the parent. If either map is null, for example a spec with no hierarchy rows,
	 * the spec is left without nodes.
	 */
	private static void processNodes(Spec s, HashMap nodesHashForEachSpec, HashMap nohHashmapForEachSpec) throws AustinException {

		Node eachNode = null;
		int size = 0;

		Iterator iter = null;

		if(nohHashmapForEachSpec != null && nodesHashForEachSpec != null) {

			iter = nohHashmapForEachSpec.keySet().iterator();

			while (iter.hasNext()) {

				// Parent ids were read as strings, so they match only when their text equals the
				// decimal form nodeId+"" used for node keys.
				String keyOfNextElement = (String) iter.next();

				if (nodesHashForEachSpec.get(keyOfNextElement) != null) {

					eachNode = (Node) nodesHashForEachSpec.get(keyOfNextElement);

					s._addNode(eachNode);

					ArrayList listOfChildElementIds = (ArrayList) nohHashmapForEachSpec.get(keyOfNextElement);

					if (listOfChildElementIds != null) {

						size = listOfChildElementIds.size();

						for (int l = 0; l < size; l++) {

							ChildIdOrder co = (ChildIdOrder) listOfChildElementIds.get(l);

							Node _tmpNode = (Node) nodesHashForEachSpec.get(co.id+"");

							if(null != _tmpNode) {

								_tmpNode._setOrder(co.order);

								s._addNode(_tmpNode);

								eachNode._addChild(_tmpNode);
							}
							else {
								
								// A missing child is reported on standard output and skipped; the
								// rest of the spec still loads.
								System.out.println("Error Child Node ID in NOH not present in NOD/NOA ["+co.id+"]");
							}
						}
					}
				}
				else {
					
					System.out.println("Error Parent Node ID in NOH not present in NOD/NOA ["+keyOfNextElement+"]");						
				}
			}
		}
	}	

	/**
	 * Groups hierarchy rows into spec id string → parent node id string → list of ChildIdOrder,
	 * with children kept in result-set order.
	 */
	private static class NodeHierarchyProcessor implements IRsProcessor {

		public Object process(AustinContext cxt, ResultSet rs) throws AustinException, SQLException {
			String timedCall = "AbstractRsProcessor::NodeHierarchyProcessor";
			cxt.getPerfLog().beginIteration(timedCall);
			HashMap hm = new HashMap();
			Integer specId;

			while (rs.next()) {

				int rawSpecId;
				// getInt returns 0 for SQL NULL, so wasNull separates a real 0 from NULL; NULL
				// spec ids are grouped under "-1".
				specId = new Integer((rawSpecId = rs.getInt("noh_spec_id")) == 0 && rs.wasNull() ? -1 : rawSpecId);

				HashMap nodestoringHashmap = (HashMap) hm.get(specId.intValue()+"");

				if (nodestoringHashmap == null) {

					nodestoringHashmap = new HashMap();

					hm.put(specId.intValue()+"", nodestoringHashmap);
				}

				String parentNodeId = rs.getString("noh_parent_node_id");

				int childNodeId = rs.getInt("noh_child_node_id");

				int orderOfChild = rs.getInt("noh_order");

				ChildIdOrder co = new ChildIdOrder(childNodeId,orderOfChild);

				if (nodestoringHashmap.containsKey(parentNodeId)) {

					((ArrayList) nodestoringHashmap.get(parentNodeId)).add(co);
				}
				else {

					ArrayList coList = new ArrayList();

					coList.add(co);

					nodestoringHashmap.put(parentNodeId, coList);
				}
			}

			cxt.getPerfLog().endIteration(timedCall);
			return hm;
		}
	}

	/**
	 * Child node id paired with its position under the parent, carried from the hierarchy query
	 * into processNodes.
	 */
	private static class ChildIdOrder {
		public int id;
		public int order;

		public ChildIdOrder(int id, int order) {
			super();
			this.id = id;
			this.order = order;
		}
	}	

	/**
	 * Refreshes the current version ids of every spec now in the immutable cache in one call; any
	 * Throwable is logged and swallowed, so callers never see a failure.
	 */
	public static void preFetchCachedSpecCurrentVersionIds(AustinContext cxt) {
		try {
			
			int[] specIds = getCachedSpecIds();
			
			if (specIds != null) {

				ms_latestVersionCache.getSpecCurrentVersionIds(cxt, specIds);
			}
			
		} catch (Throwable t) {
			logger.fatal("Error pre-fetching spec cache info", t);
		}
	}

	/**
	 * The public overload always consults the caches before querying.
	 */
	public static ArrayList bulkGetSpecs(AustinContext cxt, int[] specIds, int version, boolean mutable) throws AustinException {
		return bulkGetSpecs(cxt, specIds, version, true, mutable);
	}

	/**
	 * Skips cache reads and loads the latest version as mutable; the result is still saved into
	 * the session by bulkInstantiateSpecs.
	 */
	public static ISpec getSpecDontUseCache(AustinContext cxt, int specId){
		return (ISpec) bulkGetSpecs(cxt, new int[] { specId }, 999999999, false, true).get(0);
	}

	/**
	 * Each requested id is resolved to a version id and looked up in the cache. A hit is kept only
	 * if useCache is set and, for the latest version, it is not older than the current version.
	 * The misses are loaded with one set of queries and instantiated together. Cache hits come
	 * first in the returned list, followed by newly built specs in the order of the spec query.
	 */
	protected static ArrayList bulkGetSpecs(AustinContext cxt, int[] specIds, int version, boolean useCache, boolean mutable) throws AustinException {
		String timedTask = "SpecLoader::bulkGetSpecs";
		cxt.getPerfLog().beginIteration(timedTask);				
		ArrayList returnAr = new ArrayList();
		ArrayList specsNeedingAQueryArraylist = new ArrayList();
		
		if (version == 999999999)
		{
			ms_latestVersionCache.getSpecCurrentVersionIds(cxt, specIds);//loads the current version ids of all requested specs at once
		}
		
		for (int eachSpecId = 0; eachSpecId < specIds.length; eachSpecId++) {
			
			int versionIdToUse = -1;
			if (version == 999999999)
			{
				// After the bulk refresh above, this reads the current version id without another
				// query per spec.
				versionIdToUse = ms_latestVersionCache.getLatestVersion(specIds[eachSpecId]);
			}
			else
			{ //non-latest version.. see if we've loaded one in this session before:
				versionIdToUse = getNonLatestVersionSpecCacheVersion(cxt, version, specIds[eachSpecId]);
			}
			// For an old version with no remembered mapping, versionIdToUse is -1, so the exact
			// key misses and getSpecFromCache falls back to its range scan.
			ISpec s = getSpecFromCache(cxt, specIds[eachSpecId], versionIdToUse, version, mutable);
			if (useCache && s != null) //for the latest version, a cached spec is only used if no newer version exists
			{
				int foundLatestVersion = ms_latestVersionCache.getLatestVersion(specIds[eachSpecId]);
				// Staleness check: a spec cached at version 45 is returned when the latest is 45.
				// When the latest is 47, it is reloaded. Any hit for an explicit older version is
				// accepted.
				if (version != 999999999 || foundLatestVersion <= s.getCachedVersionId()) 
				{
					returnAr.add(s);
				}
				else
				{
					// Ids needing a query are kept as strings because the IN-clause helper takes a
					// list of literals.
					specsNeedingAQueryArraylist.add("" + specIds[eachSpecId]);
				}
			}
			else
			{
				specsNeedingAQueryArraylist.add("" + specIds[eachSpecId]);
			}				
		}
		
		if (specsNeedingAQueryArraylist.size() > 0) {

			StringBuffer aQuerySB = new StringBuffer(128);
			GenCtgSpcSpecification[] specs = null;     

			// All later queries filter on the same id list, and each one keeps only rows whose
			// version range includes the requested version (version_id <= v <= next_version_id).
			aQuerySB.append("SELECT *                    \n");
			aQuerySB.append("FROM tctg_spc_specification \n");

			aQuerySB.append("WHERE " + DelimitedStringTools.fixInStatementMaxExpression("spc_id in", specsNeedingAQueryArraylist, false) + "\n");

			specs = GenCtgSpcSpecificationTable.execDynQuery(cxt, aQuerySB.toString());

			aQuerySB = new StringBuffer(128);

			IQuery q;

			aQuerySB.append("SELECT *                      \n");
			aQuerySB.append("FROM tctg_spa_spec_attributes \n");
			aQuerySB.append("WHERE " + DelimitedStringTools.fixInStatementMaxExpression("spa_spec_id in", specsNeedingAQueryArraylist, false) + "\n");
			aQuerySB.append("AND spa_version_id <= " + version + "     \n");
			aQuerySB.append("AND spa_next_version_id >= " + version + "  \n");		

			q = cxt.getDBContext().newQuery(aQuerySB.toString());

			q.setErrMsg("Error getting BULK Spec attribs");

			// These two maps are filled by SpecAttribProcessor as a side effect, giving each
			// spec's version and next version ids.
			HashMap versionIdHashMap = new HashMap(), nextVersionIdHashMap = new HashMap();

			HashMap allAttributes = (HashMap) q.execute(new SpecAttribProcessor(nextVersionIdHashMap, versionIdHashMap));
			
			StringBuffer _nohAqs = new StringBuffer(128);	

			// Attributes are fetched only for nodes that appear as a child in a matching hierarchy
			// row, and are grouped by node id.
			_nohAqs.append("SELECT noa_node_id, noa_name, noa_value                \n");
			_nohAqs.append("  FROM tctg_noa_node_attributes \n");
			_nohAqs.append("  WHERE noa_node_id in (SELECT noh_child_node_id FROM tctg_noh_node_hierarchy \n");
			_nohAqs.append("                         WHERE "+DelimitedStringTools.fixInStatementMaxExpression("noh_spec_id in", specsNeedingAQueryArraylist, false) + "\n");
			_nohAqs.append("                           AND noh_version_id <= " + version + " \n");
			_nohAqs.append("                           AND noh_next_version_id >= " + version + ") \n");
			_nohAqs.append("    AND noa_version_id <= " + version + " \n");
			_nohAqs.append("    AND noa_next_version_id >= " + version + " \n");		

			IQuery _nohQ = cxt.getDBContext().newQuery(_nohAqs.toString());

			_nohQ.setErrMsg("(NOA) Error getting BULK node attribs");

			HashMap allNodeAttributes = (HashMap) _nohQ.execute(_NodeAttribProcessor);

			StringBuffer nodeAq = new StringBuffer(128);    

			// Selects every node that is a parent or child in a matching hierarchy row, tagged
			// with the spec that owns the row; DISTINCT removes a node that matches as both.
			nodeAq.append("SELECT distinct nod_id, noh_spec_id, nod_spec_id, nod_name, nod_type        \n");
			nodeAq.append("FROM tctg_nod_node, tctg_noh_node_hierarchy        \n");
			nodeAq.append("WHERE (noh_child_node_id = nod_id OR noh_parent_node_id = nod_id)        \n");
			nodeAq.append("AND " + DelimitedStringTools.fixInStatementMaxExpression("noh_spec_id in", specsNeedingAQueryArraylist, false) + "\n");
			nodeAq.append("AND noh_version_id <= " + version + " \n");
			nodeAq.append("AND noh_next_version_id >= " + version + " \n");
			nodeAq.append("AND nod_version_id <= " + version + " \n");
			nodeAq.append("AND nod_next_version_id >= " + version + " \n");	

			IQuery nA = cxt.getDBContext().newQuery(nodeAq.toString());

			nA.setErrMsg("(NOD) Error BULK getting nodes");

			// Nodes are built as MutableNode or Node to match the requested mutability, with their
			// attributes from the previous query.
			HashMap nodesHash = (HashMap) nA.execute(new NodeProcessor(allNodeAttributes, mutable));

			StringBuffer aQuerySS = new StringBuffer(128);
			aQuerySS.append("SELECT noh_spec_id, noh_parent_node_id, noh_child_node_id, noh_order  \n");
			aQuerySS.append("FROM tctg_noh_node_hierarchy   \n");
			aQuerySS.append("WHERE " + DelimitedStringTools.fixInStatementMaxExpression("noh_spec_id in", specsNeedingAQueryArraylist, false) + "\n");
			aQuerySS.append("AND noh_version_id <=  " + version + " \n");
			aQuerySS.append("AND noh_next_version_id >=  " + version + " \n");

			IQuery _nA = cxt.getDBContext().newQuery(aQuerySS.toString());

			_nA.setErrMsg("(NOH) Error getting BULK node hierarchy");

			HashMap hierarchy = (HashMap) _nA.execute(_NodeHierarchyProcessor);
			
			// Reads the shared latest-version map; its gets are synchronized on the map because
			// other threads can use it at the same time.
			FastIntObjectHashMap specCurrentVersionIdHashMap = ms_latestVersionCache.getSpecCurrentVersionIds(cxt, specIds, false);						
			HashMap hmSpecIdToCurrentVersionId = new HashMap();
			
			// Covers every requested id, including cache hits, although only the misses are
			// instantiated from it.
			for (int eachSpecId2 = 0; eachSpecId2 < specIds.length; eachSpecId2++) 
			{
				SpecLatestVersionCache.SpecLatestVersionInfo slvi;
				synchronized(specCurrentVersionIdHashMap) {
					slvi = (SpecLatestVersionCache.SpecLatestVersionInfo) specCurrentVersionIdHashMap.get(specIds[eachSpecId2]);
				}
				hmSpecIdToCurrentVersionId.put(""+specIds[eachSpecId2], ""+slvi.getVersionId());
			}

			//instantiate specs:
			ArrayList createdObjects = bulkInstantiateSpecs(
				cxt,
				version,
				specs,            
				allAttributes,
				hmSpecIdToCurrentVersionId,
				versionIdHashMap,
				nextVersionIdHashMap,
				nodesHash,
				hierarchy,     
				mutable);

			if(createdObjects != null) {

				returnAr.addAll(createdObjects);
			}	
		}

		cxt.getPerfLog().endIteration(timedTask);
		return returnAr;
	}
	
	/**
	 * Remembers which cached version serves an old request, e.g. spec 89 at version 40 served by
	 * version 38 stores "89RequestedSpecVersion40" → "38". The map is written back so a newly
	 * created one lands in the short-term cache.
	 */
	private static void setNonLatestVersionSpecCacheVersion(AustinContext cxt, int specId, int requestedVersion, int cacheVariableVersion) throws AustinException
	{
		//Stores an hm in the short term session cache that remembers which cached version serves a requested old spec version:
		HashMap oldSpecAndVersionHM = (HashMap) cxt.getSessionContext().getFromShortTermCache(OLD_SPEC_CACHE_VERSION);
		if (oldSpecAndVersionHM == null)
		{
			oldSpecAndVersionHM = new HashMap();
		}	
		oldSpecAndVersionHM.put(specId +REQUESTED_SPEC_VERSION+requestedVersion ,cacheVariableVersion+"");
		
		cxt.getSessionContext().putInShortTermCache(OLD_SPEC_CACHE_VERSION, oldSpecAndVersionHM);	
	}
	
	/**
	 * Returns -1 when the session has no old-version map or no entry for this spec and version.
	 */
	private static int getNonLatestVersionSpecCacheVersion(AustinContext cxt, int requestedVersion, int specId) throws AustinException
	{	
		int cacheVariableVersion = -1;
		
		HashMap oldSpecAndVersionHM = (HashMap) cxt.getSessionContext().getFromShortTermCache(OLD_SPEC_CACHE_VERSION);
		
		if (oldSpecAndVersionHM != null)
		{
			cacheVariableVersion = StringUtils.checkInt( (String) oldSpecAndVersionHM.get(specId + REQUESTED_SPEC_VERSION +requestedVersion) , -1);			
		}
		
		return cacheVariableVersion;
	}
	
	// Looks up a spec in the session (mutable) or application (immutable) cache.
	private static ISpec getSpecFromCache(AustinContext cxt, int specId, int versionIdForRequestedSpec, int version, boolean mutable) throws AustinException {
		ISpec spec = null;
		//get version:
		int cacheVariableVersion = versionIdForRequestedSpec;
		
		// Callers must resolve the sentinel to a real version id first; the sentinel can never be
		// a cache key.
		if (cacheVariableVersion == 999999999)
		{
			throw new AustinException("getSpecFromCache() called with versionId = " + cacheVariableVersion);
		}
		
		if (mutable) {

			String mutableSpecHashNameKey = getMutableSpecHashKey(specId, cacheVariableVersion);

			// Mutable specs are looked up only in the session, and these lookups do not update the
			// hit statistics.
			spec = (ISpec) cxt.getSessionContext().getFromSession(mutableSpecHashNameKey);

		} 
		else {
			
			String hashKey;

			// The lock covers both the exact lookup and the entrySet scan, since iterating the
			// synchronized map needs its lock.
			synchronized(ms_immutableSpecCache) {

				hashKey = getImmutableSpecHashKey(specId, cacheVariableVersion);

				spec = (ISpec) ms_immutableSpecCache.get(hashKey);

				// When the exact key misses for an old version, the scan looks for a cached spec
				// of the same id whose version range covers the request. A spec cached at 38 with
				// current version 44 covers 38 up to, but not including, 45, so a request for 40
				// matches. The match is remembered in the session, so the next request for 40 hits
				// the exact key.
				if (spec == null && version != 999999999) { 	    			    			
					//couldn't find the exact version requested... look for a cached spec whose version range covers this version id:
					String partialHashKey = getPartialImmutableSpecHashKey(specId);

					for (Map.Entry entry : (Set<Map.Entry>) ms_immutableSpecCache.entrySet()) {
						
						String _key = (String) entry.getKey();
						
						ISpec _spec = (ISpec) entry.getValue();
												
						if (_key.startsWith(partialHashKey))//key is of the form: specId::Version::versionId  e.g. {89::Version::45}
						{	    			    				
							int minimumCachedVersionForThisOldSpec = _spec.getCachedVersionId();; 
							int _cacheVariableVersion = _spec.getCurrentVersion();
							//upper bound is the instantiation time version for a current spec, otherwise the spec's current version + 1
							int instantiationTimeVerId = _spec.getInstantiationTimeVerId();							
							// When the current version is the sentinel, the exclusive upper bound
							// is the version id recorded when the spec was instantiated.
							int maximumCachedVersionForThisOldSpec = _cacheVariableVersion==999999999 ? instantiationTimeVerId: _cacheVariableVersion + 1;
							
							if (version >= minimumCachedVersionForThisOldSpec && version < maximumCachedVersionForThisOldSpec) 
							{
								//only one match is used:
								
								spec = _spec;
								
								setNonLatestVersionSpecCacheVersion(cxt, specId, version, _spec.getCachedVersionId());
								
								break;
							}
						}
					}					
				}
			}
	    	
	    	// Counted for every immutable lookup, including ones that bulkGetSpecs later rejects
	    	// as stale.
	    	synchronized(SpecLoader.class) {
	    		ms_cacheRequests++;
	    		if (spec != null) {
	    			ms_cacheHits++;
	    		}
	    	}		
		}		
		return spec;
	}

	/**
	 * Shared prefix of all immutable keys for one spec, used by the range scan.
	 */
	private static String getPartialImmutableSpecHashKey(int specId) throws AustinException
	{
		return specId + "::Version::";		
	}

	/**
	 * Builds the exact immutable key, e.g. spec 89 at version 45 gives "89::Version::45".
	 */
	private static String getImmutableSpecHashKey(int specId, int versionId) throws AustinException {
		if (versionId == 999999999)
		{
			throw new AustinException("getSpecFromCache() called with versionId = " + versionId);
		}
		
		return specId + "::Version::" + versionId;
	}
	
	/**
	 * The "Spec::" prefix keeps mutable session keys apart from the immutable key form.
	 */
	private static String getMutableSpecHashKey(int specId, int versionId) throws AustinException
	{
		if (versionId == 999999999)
		{
			throw new AustinException("getSpecFromCache() called with versionId = " + versionId);
		}

		return "Spec::" + specId + "::Version::" + versionId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ccd.element.interfaces.ICache#getCachedObjectCount()
	 */
	public int getCachedObjectCount() {
		// Reports the current number of entries in the immutable cache, not its capacity.
		if(ms_immutableSpecCache != null) return ms_immutableSpecCache.size();
		return 0;
	}

	public int getCacheSize() {
		return ms_cacheSize;
	}

	/**
	 * Takes a snapshot of the spec ids under the map lock, in the map's iteration order; an id can
	 * repeat when several versions of one spec are cached.
	 */
	public static int[] getCachedSpecIds() throws AustinException {
		
		synchronized (ms_immutableSpecCache) {
						
			int[] returnAr =new int[ms_immutableSpecCache.size()];		
			
			int itr=0;
			
			Iterator<ISpec> itress = ms_immutableSpecCache.values().iterator();
			
			while(itress.hasNext()) {
				
				ISpec cs =  itress.next();
				
				returnAr[itr++] = cs.getId();
			}
			
			return returnAr;
		}
	}	

	/* (non-Javadoc)
	 * @see com.ibm.ccd.element.interfaces.ICache#getCachedObjects()
	 */
	public ICacheable[] getCachedObjects() throws AustinException
	{
		// Copies the cached values under the map lock, so the array size and contents come from
		// the same state.
		synchronized (ms_immutableSpecCache) {
			ICacheable[] returnAr =new ICacheable[ms_immutableSpecCache.size()];
			int itr=0;
			Iterator<ICacheable> itress = ms_immutableSpecCache.values().iterator();
			while(itress.hasNext()) {
				ICacheable cs =  itress.next();
				returnAr[itr++] = cs;
			}
			return returnAr;	
		}		
	}  

	/**
	 * Clears the immutable cache and the latest-version cache, then resets both counters. The
	 * counters are reset under SpecLoader.class, the lock that guards them everywhere else, since
	 * this method locks only the instance.
	 */
	public synchronized void flushCache() {
		ms_immutableSpecCache.clear();				
		ms_latestVersionCache.flush();
		
		synchronized(SpecLoader.class) {
			ms_cacheHits = 0;
			ms_cacheRequests = 0;
		}
	}
	
	/**
	 * Makes the latest-version cache refresh one spec, so the next latest-version lookup can
	 * detect a newer version.
	 */
	public synchronized void forceFlushLatestVersionCacheForSpec(int specId) {
		ms_latestVersionCache.forceRefreshForSpec(specId);
	}

	/* (non-Javadoc)
	 * @see com.ibm.ccd.element.interfaces.ICache#getCacheHits()
	 */
	public long getCacheHits() {
		synchronized(SpecLoader.class) {
			return ms_cacheHits;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.ccd.element.interfaces.ICache#getCacheRequests()
	 */
	public long getCacheRequests() {
		synchronized(SpecLoader.class) {
			return ms_cacheRequests;
		}
	}

	/**
	 * Runs repeated garbage collections, then prints used, free and total heap in units of 1000
	 * bytes.
	 */
	public static void getMem() { 

		System.gc(); System.gc(); System.gc(); System.gc(); 
		System.gc(); System.gc(); System.gc(); System.gc();
		System.gc(); System.gc(); System.gc(); System.gc();

		String mem =
			" used: " + (int) ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1000) +
			", free: " + (int) ((Runtime.getRuntime().freeMemory()) / 1000) +
			", total: " + (int) ((Runtime.getRuntime().totalMemory()) / 1000);

		System.out.println(" -> "+mem);
	}

	/**
	 * Manual load harness. With noOfTimes at 0, it loads every spec of the effective company in
	 * batches of 100, printing timing and memory after each batch. The repeat loop does not run,
	 * and the program exits with status 1.
	 */
	public static void main(String[] args) throws AustinException { 

		AustinContext cxt = new AustinContext(); 

		cxt.getSecurityContext().setEffCmpId(70001);

		AustinTimer timer = new AustinTimer();

		ArrayList ar = null;

		int noOfTimes = 0;

		if(noOfTimes == 0) {

			System.out.println(" -- 1 -- [SpecLoader.java]  ");

			GenCtgSpcSpecification[] _specs = GenCtgSpcSpecificationTable.getByCompany(cxt, cxt.getCompanyId());	

			if(_specs != null) {

				AustinTimer ustTimer = new AustinTimer();

				int BULK_FETCH_SIZE_FOR_PREFETCH = 100;

				int _cntr = 0;

				ar = new ArrayList();

				System.out.println(" 5 [SpecLoader.java] BULK_FETCH_SIZE_FOR_PREFETCH -> "+BULK_FETCH_SIZE_FOR_PREFETCH);

				ustTimer.start();

				while(_cntr < _specs.length) {

					FastIntArrayList _tmpAr = new FastIntArrayList();

					int _tmpCntr = 0;

					while(_tmpCntr < BULK_FETCH_SIZE_FOR_PREFETCH && _cntr < _specs.length) {

						_tmpAr.add(_specs[_cntr].getId());

						_tmpCntr++;

						_cntr++;
					}

					int[] _ar = _tmpAr.toNativeArray();

					timer.start();					
					ar.addAll(bulkGetSpecs(cxt, _ar, 999999999,false));		
					getMem();
					timer.stop();
					System.out.println("\n Load Time("+_ar.length+") -> "+ timer.getDiff());
					System.out.println(" -- TOTAL LOADED -- ["+ar.size()+" ]  ");
					getMem();
				}

				ustTimer.stop();
				System.out.println("\n Total Load Time("+ar.size()+") -> "+ ustTimer.getDiff());
			}			
		}

		for(int i= 0; i< noOfTimes; i++) {  

			cxt.getSessionContext().cleanUpSession();
			cxt.getSessionContext().flushShortTermCache(); 
			timer.start();	
			ar = bulkGetSpecs(cxt, new int[]{52},999999999,false);
			timer.stop();

			System.out.println(" Load Time("+i+") -> "+ timer.getDiff());
		}   


		if(ar != null) {
			for(int i=0; i<ar.size(); i++) {			

				ISpec sc = (ISpec)ar.get(i);

				System.out.println( i +" -> "+sc.getName());
			}
		}

		System.exit(1);
	}

	/**
	 * Groups attribute rows into spec id string → attribute name → list of values, keeping
	 * duplicates and row order. Along the way, it records each spec's version and next version ids
	 * in the caller's maps.
	 */
	private static class SpecAttribProcessor implements IRsProcessor {

		HashMap m_hmSpecIdToNextVersionIdMap, m_hmSpecIdToVersionIdMap;		
		
		public SpecAttribProcessor(HashMap hmSpecIdToNextVersionIdMap, HashMap hmSpecIdToVersionIdMap) {
			
			m_hmSpecIdToNextVersionIdMap = hmSpecIdToNextVersionIdMap;
			m_hmSpecIdToVersionIdMap = hmSpecIdToVersionIdMap;
		}

		public Object process(AustinContext cxt, ResultSet rs) throws AustinException, SQLException {

			String timedTask = "AbstractRsProcessor::SpecAttribProcessor";
			cxt.getPerfLog().beginIteration(timedTask);
			HashMap returnHM = new HashMap();
			Integer specId;

			while (rs.next()) {

				int rawSpecId;
				specId = new Integer((rawSpecId = rs.getInt("spa_spec_id")) == 0 && rs.wasNull() ? -1 : rawSpecId);
				
				int nextVersionId = rs.getInt("spa_next_version_id");

				// Only the first row seen for each spec sets these ids, so with unordered rows the
				// chosen values follow the database's return order.
				if(null == m_hmSpecIdToNextVersionIdMap.get(specId.intValue()+"")) {
					
					m_hmSpecIdToNextVersionIdMap.put(specId.intValue()+"", new Integer(nextVersionId));
				}
				
				int versionId = rs.getInt("spa_version_id");
				
				if(null == m_hmSpecIdToVersionIdMap.get(specId.intValue()+"")) {
					
					m_hmSpecIdToVersionIdMap.put(specId.intValue()+"", new Integer(versionId));
				}

				HashMap attHashMap = (HashMap) returnHM.get(specId.intValue()+"");

				if (attHashMap == null) {

					attHashMap =  new HashMap();

					returnHM.put(specId.intValue()+"", attHashMap);
				}

				String attName = rs.getString("spa_name");

				String attVal = rs.getString("spa_value");

				if (attHashMap.containsKey(attName)) {  

					((ArrayList) attHashMap.get(attName)).add(attVal);
				} else {

					ArrayList newArrayList = new ArrayList();

					newArrayList.add(attVal);

					attHashMap.put(attName, newArrayList);
				}
			}
			cxt.getPerfLog().endIteration(timedTask);
			return returnHM;
		}
	}
	
	/**
	 * Builds one node object per row, grouped as owning spec id string → node id string → Node; a
	 * node used by two specs gets a separate object for each.
	 */
	private static class NodeProcessor implements IRsProcessor {
		private HashMap m_allNodeAttributes;
		private boolean m_mutable;

		public NodeProcessor(HashMap allNodeAttributes, boolean mutable) {
			super();
			m_allNodeAttributes = allNodeAttributes;
			m_mutable = mutable;
		}

		public Object process(AustinContext cxt, ResultSet rs) throws AustinException, SQLException {
			String timedTask = "AbstractRsProcessor::NodeProcessor";
			cxt.getPerfLog().beginIteration(timedTask);
			HashMap hmToReturn = new HashMap();
			Integer ownerSpecId;
			Node nodeForTheSpec;

			while (rs.next()) {
				int rawSpecId;
				ownerSpecId = new Integer((rawSpecId = rs.getInt("noh_spec_id")) == 0 && rs.wasNull() ? -1 : rawSpecId);
				HashMap specIdESpecificNodes = (HashMap) hmToReturn.get(ownerSpecId.intValue()+"");
				if (specIdESpecificNodes == null) {
					specIdESpecificNodes = new HashMap();
					hmToReturn.put(ownerSpecId.intValue()+"", specIdESpecificNodes);
				}
				// A NULL node name becomes the empty string.
				String nodeName = StringUtils.checkString(rs.getString("nod_name"),"");
				int nodeId = rs.getInt("nod_id");
				String nodeType = rs.getString("nod_type");	    		    	

				int spec_id = rs.getInt("nod_spec_id");

				// Nodes with no attribute rows get a null attribute map.
				HashMap allAttributes = (HashMap) m_allNodeAttributes.get(nodeId+"");

				if(m_mutable) {

					nodeForTheSpec = new MutableNode(cxt,nodeId,nodeName,nodeType,allAttributes,spec_id);
				}
				else {

					nodeForTheSpec = new Node(nodeId,nodeName,nodeType,allAttributes,spec_id);
				}

				specIdESpecificNodes.put(nodeId+"", nodeForTheSpec);
			}
			cxt.getPerfLog().endIteration(timedTask);
			return hmToReturn;
		}
	}


	/**
	 * Groups node attribute rows into node id string → attribute name → HashSet of values, so
	 * repeated values collapse, unlike the lists kept for spec attributes.
	 */
	private static class NodeAttribProcessor implements IRsProcessor {

		public Object process(AustinContext cxt, ResultSet rs) throws AustinException, SQLException {
			String timedTask = "AbstractRsProcessor::NodeAttribProcessor";
			cxt.getPerfLog().beginIteration(timedTask);
			HashMap returnHM = new HashMap();
			Integer nodeId;

			while (rs.next()) {
				int rawNodeId;
				nodeId = new Integer((rawNodeId = rs.getInt("noa_node_id")) == 0 && rs.wasNull() ? -1 : rawNodeId);
				HashMap attHashMap = (HashMap) returnHM.get(nodeId.intValue()+"");

				if (attHashMap == null) {

					attHashMap =  new HashMap();

					returnHM.put(nodeId.intValue()+"", attHashMap);
				}

				String attName = rs.getString("noa_name");

				String attVal = rs.getString("noa_value");

				if (attHashMap.containsKey(attName))
					((HashSet) attHashMap.get(attName)).add(attVal);
				else {
					HashSet newHashSet = new HashSet();
					newHashSet.add(attVal);

					attHashMap.put(attName, newHashSet);
				}
			}
			cxt.getPerfLog().endIteration(timedTask);
			return returnHM;
		}

	} 
}
