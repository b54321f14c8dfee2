/*
 * Reads a company setup control XML file and bulk-creates content for one company: specs with
 * generated nodes, category trees, catalogs, attribute collections, views with tabs, and roles
 * with users. main turns the command-line options into a company code and the static
 * m_xmlFilePath, sets the effective company on the context, then calls generateScripts.
 * generateScripts parses the file and sends each DataModel/Functionality element, chosen by its
 * name attribute, to a generator once per child element. Most generators build names by appending
 * 1..n to a prefix unless the total is 1, and several skip names that already exist.
 * getAttrGroupByName creates attribute collections on demand, so specs and nodes may name
 * collections that do not exist yet.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupHolder;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.enum_.gen.AttributeGroupTypeEnum;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.NodeTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.security.SecurityUtils;
import common.setup.CatalogCreator;
import common.setup.CategoryTreeCreator;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Const;
import common.util.PasswordGenerator;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

public class GenerateCompanySetup
{
	public static final String copyright = "Licensed Material - (C) Copyright Example Vendor. All Rights Reserved.";

	//----------------------------------------------------------------

	private static String m_xmlFilePath;

	//----------------------------------------------------------------

	public static void printUsage()
	{
		System.out.println( "Usage: $JAVA_RT " + GenerateCompanySetup.class.getName() + " \n" +
							"--company_code=xxx\n" +
							"--control_xml_file=yyy\n" +
							"--help" );
	}

	//----------------------------------------------------------------

	/**
	 * Parses the company setup control file and hands each functionality section to its handler.
	 */
	public static void main( String args[] )
		throws Exception
	{
		// The loop below accepts only the keys company_code, control_xml_file and help; any other
		// key prints an error and ends the process.
		HashMap parameterMap = TestUtils.parseInputParameters( args );

		String company_code = null;

		// With no arguments at all, usage is printed and the process exits with status 0 before
		// any context is created.
		if ( args.length == 0 )
		{
			printUsage();
			System.exit( 0 );
		}

		Iterator  keyIter = parameterMap.keySet().iterator();
		while ( keyIter.hasNext() )
		{
			String key		= ( String ) keyIter.next();
			String value	= ( String ) parameterMap.get( key );

			if ( key.equals( "company_code" ) )
			{
				company_code = StringUtils.checkString( value, "" );

				continue;
			}

			if ( key.equals( "control_xml_file" ) )
			{
				m_xmlFilePath = StringUtils.checkString( value, "" );

				continue;
			}

			if ( key.equals( "help" ) )
			{
				printUsage();
				System.exit( 1 );

				continue;
			}

			System.err.println( "FAILED unknown option specified" );
			printUsage();
			System.exit( 0 );
		}

		// The context is initialized before the company check because setEffCmpUsingCode runs on
		// it; company_code is still null here if the option was never passed.
		AustinContext ctx = AustinContext.getInitializedContext( "trigo", "trigo_root" );

		// An unknown or missing company code stops the run before the control file is touched.
		if ( ctx.getSecurityContext().setEffCmpUsingCode( company_code ) == false )
		{
			System.err.println( "FAILED Unknown company code <" + company_code + ">" );
			printUsage();
			System.exit( 0 );
		}

		// The file path is checked only after the company has been set, so a bad company code is
		// reported first.
		if ( StringUtils.isEmpty( m_xmlFilePath ) )
		{
			System.err.println( "FAILED output file path not specified" );
			printUsage();
			System.exit( 0 );
		}

		generateScripts( ctx );

		System.exit( 1 );
	}

	//----------------------------------------------------------------

	public static void generateScripts( AustinContext ctx )
	{
		Document d = null;
		try
		{
			// Any read or parse failure is printed and rethrown as an AustinException whose
			// message names the file path, so no section is processed from a partial document.
			d = XMLUtils.read( new AustinReader( m_xmlFilePath, Const.CHARSET_VALUE ), false );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			String msg = ctx.getMessage( ResourceList.IMPEXP_ERROR_PARSING_FILE, new Object[] {m_xmlFilePath});
			throw new AustinException( msg, e );
		}
		AustinNode root = new AustinNode( d );

		String dataModel = d.getFirstChild().getNodeName();

		// Sections are handled in document order, so a section that looks up objects by name, such
		// as a view naming catalogs, finds only those created by earlier sections or already
		// present. A Functionality whose name matches no branch below is passed over silently.
		AustinNode[] functionalityNodes = root.getNodes( "DataModel/Functionality" );
		for ( int i = 0; i < functionalityNodes.length; i++ )
		{
			AustinNode r = functionalityNodes[i];
			String functionality = r.getValue( "@name" );

			if ( functionality.equals( "SPEC" ) )
			{
				AustinNode[] specsNodes = r.getNodes( "Specs/Spec"  );
				for ( int j = 0; j < specsNodes.length; j++ )
				{
					generateSpecs( ctx, specsNodes[j]  );
				}
				continue;
			}
			if ( functionality.equals( "LOOKUP_TABLE" ) )
			{
				AustinNode[] lkpTableNodes = r.getNodes( "LookupTables/LookupTable"  );
				for ( int j = 0; j < lkpTableNodes.length; j++ )
				{
					generateLkpTables( ctx, lkpTableNodes[j]  );
				}

				continue;
			}
			if ( functionality.equals( "CATEGORY_TREE" ) )
			{
				AustinNode[] catTreeNodes = r.getNodes( "CategoryTrees/CategoryTree"  );
				for ( int j = 0; j < catTreeNodes.length; j++ )
				{
					generateCategoryTrees( ctx, catTreeNodes[j]  );
				}

				continue;
			}
			if ( functionality.equals( "CATALOG" ) )
			{
				AustinNode[] catalogNodes = r.getNodes( "Catalogs/Catalog"  );
				for ( int j = 0; j < catalogNodes.length; j++ )
				{
					generateCatalogs( ctx, catalogNodes[j]  );
				}

				continue;
			}
			if ( functionality.equals( "VIEW" ) )
			{
				AustinNode[] viewNodes = r.getNodes( "Views/View"  );
				for ( int j = 0; j < viewNodes.length; j++ )
				{
					generateViews( ctx, viewNodes[j]  );
				}

				continue;
			}
			if ( functionality.equals( "ATTRIBUTE_COLLECTION" ) )
			{
				AustinNode[] attrColNodes = r.getNodes( "AttributeCollections/AttributeCollection"  );
				for ( int j = 0; j < attrColNodes.length; j++ )
				{
					generateAttributeCollections( ctx, attrColNodes[j]  );
				}

				continue;
			}
			if ( functionality.equals( "USER_ROLE" ) )
			{
				AustinNode[] userRoleNodes = r.getNodes( "UserRoles/UserRole"  );
				for ( int j = 0; j < userRoleNodes.length; j++ )
				{
					generateUserRoles( ctx, userRoleNodes[j]  );
				}

				continue;
			}
		}

	}

	//----------------------------------------------------------------

	public static void handleSpecsNode( AustinContext ctx, AustinNode specsNode )
	{
		// Takes the Specs element itself and reads its direct Spec children, unlike the SPEC
		// branch of generateScripts, which is given the Functionality element and reads
		// Specs/Spec.
		AustinNode[] specNodes = specsNode.getNodes( "Spec" );

		for ( int i = 0; i < specNodes.length; i++ )
		{
			generateSpecs( ctx, specNodes[i] );
		}
	}

	//----------------------------------------------------------------

	public static void generateUserRoles( AustinContext ctx, AustinNode roleNode )
	{
		// User numbering runs across roles. With total_roles=2 and users_per_role=3 and the
		// default prefixes, role1 gets user1..user3 and role2 gets user4..user6, so no user name
		// repeats.
		int totalRoles =
			StringUtils.checkInt( roleNode.getValue("@total_roles", false), 1 );
		int userForEachRoleNumber =
			StringUtils.checkInt( roleNode.getValue("@users_per_role", false), 1 );
		String rolePrefix =
			StringUtils.checkString( roleNode.getValue("@role_prefix", false), "role" );
		String userPrefix =
			StringUtils.checkString( roleNode.getValue("@user_prefix", false), "user" );

		int uniqueUserId = 1;
		// The hierarchy and organization names come from message resources in the default locale;
		// if either is not found, the method returns before any role or user is created.
		String defOrgHier =
			ctx.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_HIERARCHY_NAME", LocaleContext.getDefaultLocale());
		ICategoryTree hier = ctx.getCatalogMgr().getCategoryTreeByName( defOrgHier );
		if ( hier == null )
		{
			System.out.println( "--- ERROR: Default Organization Hierarchy not found.");
			return;
		}
		String defOrg =
			ctx.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_NAME", LocaleContext.getDefaultLocale());
		// The category path is the hierarchy's own name, then "/", then the organization name,
		// with "/" passed as the separator.
		ICategory category = hier.getCategoryByPath( hier.getName() + "/" + defOrg, "/", true, true );

		if ( category == null )
		{
			System.out.println( "--- ERROR: Default Organization not found in the Default Organization Hierarchy.");
			return;
		}

		for ( int i = 1; i <= totalRoles; i++ )
		{
			String roleName = rolePrefix + i;
			// The role name is passed as both arguments.
			ctx.getSecurityContext().addRole( roleName, roleName );

			for ( int j = 1; j <= userForEachRoleNumber; j++, uniqueUserId++ )
			{
				String userName = userPrefix + uniqueUserId;
				ArrayList roleList = new ArrayList();
				roleList.add( roleName );

				// Each user gets a fresh generated password, uses its user name for several fields
				// and to build its email address, and is placed in the default organization with
				// exactly one role.
				SecurityUtils.createUser( ctx, userName, PasswordGenerator.generate(), userName, userName, userName + "@company.example", true, false, category, roleList, true );
			}
		}

	}

	//----------------------------------------------------------------

	public static void generateLkpTables( AustinContext ctx, AustinNode tableNode  )
	{
		int totalTables =
			StringUtils.checkInt( tableNode.getValue("@total"), 1 );
		String prefix =
			StringUtils.checkString( tableNode.getValue("@prefix"), "LkpTable" );
		String specName =
			StringUtils.checkString( tableNode.getValue("@spec_name"), "LkpSpec1" );

	}

	//----------------------------------------------------------------

	public static void generateCategoryTrees( AustinContext ctx, AustinNode nodeNode  )
	{
		// Names follow the prefix rule: prefix Hierarchy with total 3 gives Hierarchy1,
		// Hierarchy2, Hierarchy3, and with total 1 it gives just Hierarchy.
		int totalTrees =
			StringUtils.checkInt( nodeNode.getValue("@total"), 1 );
		String prefix =
			StringUtils.checkString( nodeNode.getValue("@prefix"), "Hierarchy" );

		AustinNode[] attribNodes = nodeNode.getNodes( "Attribs/Attrib" );
		// Every tree in this element gets the same settings from the Attribs/Attrib name/value
		// pairs; a key that is absent yields null, which is passed on to the creator as is.
		Map attribMap = getNameValuePairs( attribNodes );

		for ( int i = 1; i <= totalTrees; i++ )
		{
			String name = prefix + ( totalTrees == 1 ? "" : (i+"") );

			String type =
				(String) attribMap.get( "TYPE" );
			String specName =
				(String) attribMap.get( "SPEC_NAME" );
			String displayNodePath =
				(String) attribMap.get( "DISPLAY_ATTRIBUTE_PATH" );
			String groupingId =
				(String) attribMap.get( "PATH_ATTRIBUTE_PATH" );

			String hierarchyXML = "";
			String multiParent = "no";

			try
			{
				// A tree is created only when this lookup throws. A lookup that returns normally,
				// whatever it returns, leaves that name alone.
				ctx.getCatalogMgr().getCategoryTreeByName( name );
			}
			catch ( Exception exp )
			{
				CategoryTreeCreator.createCategoryTree( ctx, name, type, hierarchyXML, specName, displayNodePath, groupingId, multiParent );
			}
		}
	}

	//----------------------------------------------------------------

	public static void generateCatalogs( AustinContext ctx, AustinNode nodeNode  )
	{
		// Unlike the tree and spec generators, there is no existence check here: every generated
		// name is handed to CatalogCreator.
		int totalCatalogs =
			StringUtils.checkInt( nodeNode.getValue("@total"), 1 );
		String prefix =
			StringUtils.checkString( nodeNode.getValue("@prefix"), "Catalog" );

		AustinNode[] attribNodes = nodeNode.getNodes( "Attribs/Attrib" );
		Map attribMap = getNameValuePairs( attribNodes );

		for ( int i = 1; i <= totalCatalogs; i++ )
		{
			String name = prefix + ( totalCatalogs == 1 ? "" : (i+"") );

			String type =
				(String) attribMap.get( "TYPE" );
			String specName =
				(String) attribMap.get( "SPEC_NAME" );
			String linkedCatalogName =
				(String) attribMap.get( "LINKED_CATALOG_NAME" );
			String hierarchyName =
				(String) attribMap.get( "CATEGORY_TREE_NAME" );
			String secondaryHierarchyName =
				(String) attribMap.get( "SECONDARY_CATEGORY_TREE_NAME" );
			String multiParent = "no";

			String sourceNodePath =
				(String) attribMap.get( "SOURCE_NODE_PATH" );
			String destinationNodePath =
				(String) attribMap.get( "DESTINATION_NODE_PATH" );

			// Every catalog is created with a null hierarchy XML and multiParent "no"; the other
			// settings come from the shared Attribs map.
			String hierarchyXML = null;
			CatalogCreator.createCatalog( ctx, name, type, specName, linkedCatalogName, hierarchyName, hierarchyXML, secondaryHierarchyName, sourceNodePath, destinationNodePath, multiParent );
		}
	}

	//----------------------------------------------------------------

	public static void generateAttributeCollections( AustinContext ctx, AustinNode nodeNode  )
	{
		// Declared outside the try block so the failure message in the catch block can still show
		// the collection name.
		String  name = "";
		try
		{
			name = 	StringUtils.checkString( nodeNode.getValue("@name"), "AttrCol" );

			AustinNode[] nodes = nodeNode.getNodes( "Attribs/Attrib" );

			// 'new' is treated as true if not defined
			boolean isNewAttrColRequired = StringUtils.checkBoolean( nodeNode.getValue("@new", false), true);

			// By default an existing collection causes a skip. With new="false", the existing
			// collection is fetched below and extended with the listed paths.
			if ( isNewAttrColRequired && (AttrGroup.getByName( ctx, name ) != null) )
			{
				System.out.println( "--- Attribute Collection :[" + name + "] already exists" );
				return;
			}
			// Creates the collection when it does not exist, so attrColId always refers to a saved
			// group here.
			IAttrGroup attrColumn = getAttrGroupByName( ctx, name );
			int attrColId = attrColumn.getId();

			for ( int i = 0; i < nodes.length; i++ )
			{
				String path = nodes[i].getValue( "@path" );

				ISpec spec = null;

				// A path without a slash adds the whole spec as a dynamic member; a spec name that
				// matches nothing is skipped without a message.
				if ( path.indexOf( "/" ) == -1 )
				{
					// path is the name of a spec
					spec = ctx.getCatalogMgr().getSpecByName( path, ctx.getCompanyId() );

					if ( spec != null )
					{
						AttrGroup.addDynamicSpec( ctx, attrColId, spec.getId(), false );
					}
				}
				else
				{
					// path is a specName and a nodePath
					String specName = null;
					// For a path such as MySpec/a/b, the root name MySpec selects the spec, and
					// the full path is then used to find the node inside it.
					specName = StringUtils.getRootNameFromPath( path, "/" );
					if (StringUtils.isEmpty(specName))
					{
						specName = path;
					}
					spec = ctx.getCatalogMgr().getSpecByName( specName, ctx.getCompanyId() );

					if ( spec != null )
					{
						INode node = spec.getINode( path );

						if ( null != node )
						{
							int specId = spec.getId();
							int nodeId = node.getId();
							SpecNodeId snId = new SpecNodeId( specId, nodeId );

							AttrGroup.add( ctx, attrColumn.getId(), snId, false );
						}
					}
				}
			}

			// Printed even when some paths matched no spec or node, because those cases are
			// skipped without raising an error.
			System.out.println( "+++ Attribute Collection :[" + name + "] successfully created." );
		}
		catch ( Exception e )
		{
			// Any failure is caught and printed here, so one bad collection does not stop the
			// other collections or sections.
			System.out.println( "--- Failed to create Attribute Collection :[" + name + "]" );
			e.printStackTrace();
		}
	}

	//----------------------------------------------------------------

	public static void generateViews( AustinContext ctx, AustinNode viewNode  )
	{
		// The type text is turned into a CatalogViewEnum through its database name, with ITEM_EDIT
		// used when @type gives nothing.
		String viewName =
			StringUtils.checkString( viewNode.getValue("@name"), "View" );
		String viewType =
			StringUtils.checkString( viewNode.getValue("@type"), "ITEM_EDIT" );

		// collect all Attribute Collections
		HashMap attrGroupHolderHashMap = buildAttrGroupHolderHashMap(ctx, viewNode.getNodes( "AttributeCollections/AttributeCollection" ) );
		// The attribute group map is built once from the view element and shared by the new view
		// of every listed catalog.
		AustinNode[] catalogNodes = viewNode.getNodes( "Catalogs/Catalog"  );
		for ( int i = 0; i < catalogNodes.length; i++ )
		{
			String catalogName = catalogNodes[i].getValue("@name");
			// get catalog for the catalogNode
			ICatalog catalog = ctx.getCatalogMgr().getCatalogByName( catalogName );
			CatalogViewEnum viewTypeEnum = CatalogViewEnum.getEnumFromDbName( viewType );
			// check if the catalog contains a view with the given name
			ICtgView ctgView = ctx.getCtgViewMgr().getByName( catalog, viewName, viewTypeEnum );

			// A view id above zero means the catalog already has a stored view with this name and
			// type, so that catalog is skipped and its tabs are not touched.
			if ( ctgView != null && ctgView.getViewId() > 0 )
			{
				// view with this viewName already exists
				System.out.println( "--- View :[" + viewName + "] already exists for container: " + catalogName);
				continue;
			}
			// create new view
			ctgView = new CtgView( ctx, viewName, catalog, viewTypeEnum, null, attrGroupHolderHashMap );
			// The view is written before any tab is added; the tabs are written afterwards in one
			// tabsToDB call.
			ctgView.toDB( 2 );

			// now save all the tabs if defined
			AustinNode[] tabNodes = viewNode.getNodes( "Tabs/Tab", false  );
			// Passing false lets getNodes return null when there is no Tabs/Tab element, which is
			// why null is checked.
			if( tabNodes != null )
			{
				for ( int j = 0; j < tabNodes.length; j++ )
				{
					AustinNode	tabNode	= tabNodes[ j ];
					// Unnamed tabs are numbered from zero, giving Tab0, Tab1 and so on.
					String tabName = StringUtils.checkString( tabNode.getValue( "@name" ), "Tab" + j );
					System.out.println( "tabName: " +tabName);
					// Collection ids keep their XML order, which becomes the tab's attribute
					// order; names that match no collection are dropped.
					ArrayList attrGroupIdList  = buildAttrGroupIdList( ctx, tabNode.getNodes( "AttributeCollections/AttributeCollection" ) );
					CtgTab ctgTab = new CtgTab(ctx, tabName, ctgView);
					ctgTab.setOrderedAttrGroupList(attrGroupIdList);
					ctgView.addCtgTab( ctgTab );
				}
				ctgView.tabsToDB();
			}
		}
	}

	//----------------------------------------------------------------

	private static HashMap buildAttrGroupHolderHashMap( AustinContext ctx, AustinNode[] attributeCollections )
	{
		// The map is keyed by the group id as a string, so a repeated collection name overwrites
		// the earlier entry. The holder is flagged 'E' when @editable equals "yes" in any case,
		// and 'V' otherwise.
		HashMap hm = new HashMap(attributeCollections.length);
		for (int i = 0; i < attributeCollections.length; i++)
		{
			AustinNode attributeCollection = attributeCollections[i];
			// check if attrGroup exists
			String attrGroupName = attributeCollection.getValue( "@name" );
			boolean attrIsEditable = (attributeCollection.getValue( "@editable" ).equalsIgnoreCase( "yes" ) );
			IAttrGroup attrGroup = AttrGroup.getByName( ctx, attrGroupName );
			if ( attrGroup == null )
			{
				System.out.println( attrGroupName + " not found");
				continue;
			}
			// The position is the XML index, so skipped entries leave gaps: with three entries and
			// the second one missing, the stored positions are 0 and 2.
			AttrGroupHolder attrGroupHolder = new AttrGroupHolder(attrGroup.getId(), attrIsEditable ? 'E' : 'V', i);
			hm.put( attrGroup.getId() + "", attrGroupHolder );
		}
		return hm;
	}

	//----------------------------------------------------------------

	private static ArrayList buildAttrGroupIdList( AustinContext ctx, AustinNode[] attributeCollections )
	{
		// Ids are stored as strings in XML order; duplicates are kept and missing names are
		// skipped.
		ArrayList attrGroupIdList = new ArrayList(attributeCollections.length);
		for (int i = 0; i < attributeCollections.length; i++)
		{
			AustinNode attributeCollection = attributeCollections[i];
			// check if attrGroup exists
			String attrGroupName = attributeCollection.getValue( "@name" );
			IAttrGroup attrGroup = AttrGroup.getByName( ctx, attrGroupName );
			if ( attrGroup == null )
			{
				System.out.println( attrGroupName + " not found" );
				continue;
			}
			attrGroupIdList.add( attrGroup.getId() +"" );
		}
		return attrGroupIdList;
	}

	//----------------------------------------------------------------

	// # total = (number of specs to be generated),
	// # prefix =  (a number 1...n is added after the prefix unless total=1)
	// # attribute_collection = (name of the attribute collection this spec belongs to...)
    public static void generateSpecs( AustinContext ctx, AustinNode e )
    {
		// The type is required and is also the default prefix: type FILE_SPEC with total 2 gives
		// FILE_SPEC1 and FILE_SPEC2.
		String specType = e.getValue( "@type" );
		if ( specType == null )
		{
			System.out.println( "ERROR: [specType] attribute not found." );
			return;
		}

    	int totalSpecs =
    		StringUtils.checkInt( e.getValue("@total", false), 1 );

    	String prefix =
    		StringUtils.checkString( e.getValue("@prefix", false), specType );

    	// When @attribute_collection is given, the collection is fetched or created once, before
    	// any spec, and every new spec is added to it below.
    	IAttrGroup attrColumn =
    		getAttrGroupByName( ctx, StringUtils.checkString( e.getValue("@attribute_collection", false), null ) );

	    for ( int j = 1; j <= totalSpecs; j++ )
       	{
		  	String specName = prefix + (  totalSpecs == 1 ? "" : (j+"") );

	 	   	// A spec that already exists is neither changed nor added to any collection.
	 	   	if ( null != ctx.getCatalogMgr().getSpecByName( specName, ctx.getCompanyId() ) )
	 	   	{
	 	   		// this spec already exists, skip
				System.out.println( "--- Spec :[" + specName + "] already exists.");
	 	   		continue;
	 	   	}

		  	IMutableSpec spec = ctx.getCatalogMgr().newSpec();
		  	spec.setName( specName );

		  	spec.setCompanyId( ctx.getCompanyId() );
		  	spec.setAttributeValue( "TYPE", specType );

		  	// FILE_SPEC specs get two extra fixed attributes, matched without regard to case.
		  	if ( specType.equalsIgnoreCase("FILE_SPEC"))
		  	{
		  		spec.setAttributeValue( "FILE_TYPE", "C" );
		  		spec.setAttributeValue( "IGNORE_HEADER", "0" );
		  	}

			AustinNode[] nodes = e.getNodes( "Nodes/Node" , false );
			// A new map for each spec, filled by generateSpecNodes with collection name to node
			// paths and read only after the spec has been saved.
			Map attrNodeMap = new HashMap();

			if ( null != nodes )
			{
				for ( int k = 0; k < nodes.length; k++ )
				{
					generateSpecNodes( ctx, nodes[k], spec, null, attrNodeMap );
				}
			}

			// The spec is saved before spec.getId() is used, so both the dynamic membership and
			// the node entries below refer to the stored spec.
			spec.toDB( 0 );

			System.out.println( "+++ " + specName + " created successfully.");

			if ( attrColumn != null )
			{
				AttrGroup.addDynamicSpec( ctx, attrColumn.getId(), spec.getId(), false );
			}

			// now save all the attribute collections collected from the spec nodes
			Iterator iter = attrNodeMap.entrySet().iterator();
			while( iter.hasNext() )
			{
				Map.Entry entry = ( Map.Entry ) iter.next();
				String attributeCollectionName = ( String ) entry.getKey();
				List attributeCollection = ( List ) entry.getValue();
				// Collections named on nodes are created if missing, the same way as the
				// spec-level collection.
				IAttrGroup ac = getAttrGroupByName( ctx, attributeCollectionName );

				for ( int t=0; t<attributeCollection.size(); t++ )
				{
					String rootNodePath = ( String ) attributeCollection.get( t );
					// Nodes are found again by the paths recorded while they were built.
					INode rootNode = spec.getINode( rootNodePath );
					AttrGroup.add( ctx, ac.getId(), new SpecNodeId( spec.getId(), rootNode.getId() ), false );
				}
			}


       	}
    }

	//----------------------------------------------------------------

    // Adds the nodes described by a Node element (and its nested Node elements) to the spec,
    // collecting node paths per attribute collection name in attributeCollectionMap.
    public static void generateSpecNodes(
    	AustinContext ctx,
    	AustinNode node,
    	IMutableSpec spec,
		IMutableNode parent,
		Map attributeCollectionMap )
    {
    	// With prefix attr, total 3 and start_index 5, the nodes are attr5, attr6 and attr7 under
    	// the parent's path. With total 1 the name is just attr, and start_index is ignored.
    	int totalNodes =
    		StringUtils.checkInt( node.getValue("@total"), 1 );
    	int startIndex =
    		StringUtils.checkInt( node.getValue("@start_index", false), 1 );
    	String prefix =
    		StringUtils.checkString( node.getValue("@prefix"), "node" );
		String attrCol =
			StringUtils.checkString( node.getValue( "@attribute_collection", false), null );
		boolean isPrimaryKey =
			StringUtils.checkBoolean( node.getValue("@primary_key", false ), false );

		List attributeCollection = null;
		// The list is stored in the shared map under the collection name, so nodes from any depth
		// or sibling element that name the same collection add to a single list.
		if ( attrCol != null )
		{
			if ( attributeCollectionMap.get( attrCol ) == null )
			{
				attributeCollection = new ArrayList();
			}
			else
			{
				attributeCollection = ( List ) attributeCollectionMap.get( attrCol );
			}
			attributeCollectionMap.put( attrCol, attributeCollection );
		}

	   	for ( int j = 0; j < totalNodes; j++ )
	   	{
	   		String parentPath = "";

    		if ( parent != null )
    		{
	   			// Top-level nodes have no parent and get a path with no prefix; child paths are
	   			// the parent's path, then "/", then the name.
	   			parentPath = parent.getPath() + "/";
    		}

	   		IMutableNode currNode =
	   			spec.newNode( parentPath + prefix + (  totalNodes == 1 ? "" : ((j + startIndex)+"") ) );
		  	currNode.setNodeType( NodeTypeEnum.ATTRIBUTE_ENUM );

			if ( isPrimaryKey )
			{
				// Each generated node overwrites PRIMARY_KEY, so when total is above 1, the last
				// node made here is the one recorded.
				spec.setAttributeValue( "PRIMARY_KEY", currNode.getPath() );
			}

			if ( attrCol != null )
		   	{
				attributeCollection.add( currNode.getPath() );
		   	}
		   	// The same Attribs/Attrib name/value pairs are added to every node this element
		   	// generates.
		   	AustinNode[] xmlAttrNodes = node.getNodes( "Attribs/Attrib" , false );


			if ( xmlAttrNodes != null && xmlAttrNodes.length > 0 )
			{
				for (  int i = 0; i < xmlAttrNodes.length; i++ )
				{
					AustinNode xmlAttr = xmlAttrNodes[ i ];
					currNode.addToAttributeValues( xmlAttr.getValue( "@name" ), xmlAttr.getValue( "@value" ), false );
				}
			}
			// Nested elements are repeated under each generated node, so the counts multiply: an
			// outer total of 2 and an inner total of 3 give 6 child nodes.
			AustinNode[] nodes =
				node.getNodes( "Nodes/Node" , false );

			if ( null != nodes )
			{
				for ( int k = 0; k < nodes.length; k++ )
				{
					generateSpecNodes( ctx, nodes[k], spec, currNode, attributeCollectionMap );
				}
			}
		}
    }

	 //----------------------------------------------------------------

	private static IAttrGroup getAttrGroupByName( AustinContext ctx, String name )
	{
		// A null name means no collection was asked for, and callers test for the null result.
		if ( name == null )
		{
			return null;
		}

		IAttrGroup a = AttrGroup.getByName( ctx, name  );

		if ( a == null )
		{
			// A missing collection is created as a general group, with the name passed twice, and
			// is saved at once so its id can be used by the caller.
			a = new AttrGroup( ctx.getCompanyId(), name, AttributeGroupTypeEnum.GENERAL_ENUM, name );
			a.save( ctx );
		}

		return a;
	}

	//----------------------------------------------------------------

	private static Map getNameValuePairs( AustinNode[] attribNodes )
	{
		// A later Attrib with the same name replaces an earlier one; a null or empty array gives
		// an empty map rather than null.
		Map map = new HashMap();
		if ( attribNodes != null && attribNodes.length > 0 )
		{
			for (  int i = 0; i < attribNodes.length; i++ )
			{
				AustinNode xmlAttr = attribNodes[ i ];
				map.put( xmlAttr.getValue( "@name" ), xmlAttr.getValue( "@value" ) );
			}
			return map;
		}

		return map;
	}

}
