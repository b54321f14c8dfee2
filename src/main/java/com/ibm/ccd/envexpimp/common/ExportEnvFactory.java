package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.envexpimp.interfaces.IEnvExporter;

import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;

/**
 * <b>Responsibility: </b>Factory class to get the Environment Exporter
 * instances based on the parameters passed.
 * 
 */

public class ExportEnvFactory {

	public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * This method is used for creating instances of the Environment Exporter
	 * classes.
	 * 
	 * 
	 * @param objectType
	 *            is the type of object to be exported.
	 * 
	 * returns the Environment Exporter class instance; or throws
	 * AustinException;
	 * 
	 */
	public static IEnvExporter getEnvExporter(String objectType)
			throws AustinException {
		// Returns null for a null type, an unknown db name, or a number with no case below.
		IEnvExporter envExporter = null;
		try {
			if (objectType == null)
				return null;
			common.enum_.Enum eExpType = ExportTypeEnum.getEnumFromDbName(objectType);
			if (eExpType == null)
				return null;

			// Cases are keyed on the enum's num, so renumbering ExportTypeEnum changes which
			// exporter each type gets.
			switch (eExpType.num) {
			case 0: // company Atributes
				envExporter = new CmpAttrExporterImporter();
				break;

			// Numbers 1 through 8 all use the same specs exporter.
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8: // specs
				envExporter = new SpecsExporter();
				break;

			case 9: // catalogs
				envExporter = new CatalogsExporterImporter();
				break;

			case 10: // ACGroups
				envExporter = new ACGExporterImporter();
				break;

			case 11: // Roles
				envExporter = new RolesExporterImporter();
				break;
			case 12: // Users
				envExporter = new UsersExporterImporter();
				break;

			case 13: // Attr Cols
				envExporter = new AttrColsExporterImporter();
				break;

			case 14: // Hierarchies
				envExporter = new HierarchiesExporterImporter();
				break;

			// Attribute families share the catalogs exporter with case 9.
			case 15: // Attr Familys
				envExporter = new CatalogsExporterImporter();
				break;

			case 16: // CAPs
				envExporter = new CAPExporterImporter();
				break;

			case 17:
				envExporter = new DocStoreExporter();
				break;

			case 18: // workflow
				envExporter = new WorkflowsExporterImporter();
				break;

			case 19: // collaboration areas
				envExporter = new CollabAreaExporterImporter();
				break;

			case 20: // Maps
				envExporter = new MapsExporter();
				break;

			case 21: // Sources
				envExporter = new SourcesExporterImporter();
				break;
			case 22: // Feeds
				envExporter = new FeedsExporterImporter();
				break;

			case 23: // Inheritance Rule
				envExporter = new InheritanceRuleExporterImporter();
				break;

			// Numbers 24, 25, 26, 28 and 29 share one content exporter; 27 is handled separately
			// below.
			case 24:
			case 25:
			case 26:
			case 28:
			case 29: // Content
				envExporter = new ContentExporter();
				break;

			case 30: // Jobs
				envExporter = new JobsExporterImporter();
				break;

			case 31: // Distributions
				envExporter = new DistributionsExporterImporter();
				break;

			case 32: // Syndications
				envExporter = new SyndicationExporterImporter();
				break;

			case 33: // Reports
				envExporter = new ReportsExporterImporter();
				break;

			// Numbers 34 and 35 share the container view exporter.
			case 34:
			case 35: // Export Targets
				envExporter = new ContainerViewExporterImporter();
				break;

			case 36: // Stored Searches
				envExporter = new UserSettingsExporterImporter();
				break;

			case 27: // Mastermaps
				envExporter = new HierarchyMapsExporterImporter();
				break;
			} //end of switch
		} //end of try
		catch (Exception e) {
			throw new AustinException("Invalid object type " + objectType + "\n"
					+ e);
		}

		return envExporter;
	}

} //end of class
