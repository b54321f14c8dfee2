/*
 * Turns an export type's db name into the importer object for that type, choosing the class from
 * the enum's num through a switch.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.envexpimp.interfaces.IEnvImporter;

import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;

public class ImportEnvFactory
{
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns null for a null name, an unknown name or an enum num with no case; any exception is
	 * rethrown as AustinException naming the bad type.
	 */
	public static IEnvImporter getEnvImporter(String servletName ) throws AustinException {
        	try
        	{
        		IEnvImporter iObj = null;
        		if (servletName != null)
        		{
	        		// Lookup is by db name, the same string the exporters use as their entity
	        		// type.
	        		common.enum_.Enum e = ExportTypeEnum.getEnumFromDbName(servletName);
	        		if ( e == null ) 
	        		{
					return null;
	        		}
				
            			switch (e.num)
            			{
					case 13:
						iObj = new AttrColsExporterImporter();
					break;
					case 0:
                            			iObj = new CmpAttrExporterImporter();
                            		break;
	              			case 12:
						iObj = new UsersExporterImporter();
					break;
	              			case 11:
						iObj = new RolesExporterImporter();
					break;
					// Several nums share one importer class, which then tells the kinds apart
					// itself.
					case 1:
      					case 2:
					case 3:
					case 4:
					case 5:
					case 6: 
					case 7:
					case 8:
                            			iObj = new SpecsImporter();
					break;
					case 20:
						iObj = new MapsImporter();
					break;
					case 9:
						iObj = new CatalogsExporterImporter();
					break;
					case 15:
						iObj = new CatalogsExporterImporter();
					break;
					case 16:
                            			iObj = new CAPExporterImporter();
					break;
					case 17:
                            			iObj = new DocStoreImporter();
					break;
					case 14:
						iObj = new HierarchiesExporterImporter();
					break;
					case 21:
						iObj = new SourcesExporterImporter();
					break;
					case 22:
						iObj = new FeedsExporterImporter();
					break;
					case 30:
						iObj = new JobsExporterImporter();
					break;
					case 10:
                            			iObj = new ACGExporterImporter();
					break;
					case 27:
						iObj = new HierarchyMapsExporterImporter();
					break;
					case 19:
                                                iObj = new CollabAreaExporterImporter();
                                        break;
					case 23:
                                                iObj = new InheritanceRuleExporterImporter();
                                        break;
					case 24:
					case 25:
					case 26:
					case 28:
					case 29:
                                                iObj = new ContentImporter();
                                        break;
					case 18:
						iObj = new WorkflowsExporterImporter();
					break;
					case 32:
						iObj = new SyndicationExporterImporter();
					break;
					case 31:
						iObj = new DistributionsExporterImporter();
					break;
					case 34:
					case 35:
                                                iObj = new ContainerViewExporterImporter();
                                        break;
					case 33:
                                                iObj = new ReportsExporterImporter();
                                        break;
					case 36:
						iObj = new UserSettingsExporterImporter();
					break;
					// Unlisted nums leave iObj null, so callers must check for null.
					default: 
			            	break;
				}
			}
			return iObj;
		}
		catch (Exception e)
	        {
        		// The cause is appended as text rather than chained, so only its message survives.
        		throw new AustinException("Invalid object type " + servletName + "\n" + e);
        	}
	}
}
