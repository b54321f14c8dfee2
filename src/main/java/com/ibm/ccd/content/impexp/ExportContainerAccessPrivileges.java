package com.ibm.ccd.content.impexp;

import com.ibm.ccd.content.common.CtgAccessPrv;
import com.ibm.ccd.element.common.AttrGroupHolder;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.util.AustinWriter;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Exports container access privileges definitions for a specific company. 
 * To invoke this utility: 
 * <PRE>
 * $JAVA_RT com.ibm.ccd.content.impexp.ExportContainerAccessPrivileges 
 * 		--company_code=xxx 
 * 		--output_file_path=yyy 
 * 		--help 
 * </PRE>
 * where: 
 * <PRE>
 * 	company_code is a mandatory parameter, it is the code that identifies (uniquely) the requested company 
 * 	output_file_path is a mandatory parameter, it is the file path where the generated script will be saved. 
 * 		Note that if the path does not exist, it will be created. 
 * </PRE>
 * For example to export the access privileges definition, the user will run the following command: 
 * 
 * $JAVA_RT com.ibm.ccd.content.impexp.ExportContainerAccessPrivileges  
 * 	--company_code=xxx
 *	--output_file_path=scripts/accessPrivilegesDefinitions
 *		
 * NOTE - On UNIX machine, use '/' if you are using other folders than your current working directory. 
 * 
 * </PRE> 
 */
public class ExportContainerAccessPrivileges
{
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * name of the file where we'll save the scripts for creating the access privileges
     */
    private static String m_scriptFullPath;

    /**
     * the writer object we'll use for creating the scripts
     */
    private static AustinWriter m_scriptFileWriter;

    /**
     * print the expected syntax
     */
    public static void printUsage()
    {
        System.out.println("Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportContainerAccessPrivileges "
                + "\n--company_code=yyy"
                + "\n--output_file_path=zzz"
                + "\n--help");
    }

    public static void main(String[] args) throws AustinException
    {
        /**
         * key: parameter description, value: parameter value
         */
        HashMap parameters = TestUtils.parseInputParameters(args);
        String companyCode = StringUtils.checkString((String) parameters.get("company_code"), "");
        m_scriptFullPath = StringUtils.checkString((String) parameters.get("output_file_path"), "");
        if (StringUtils.isEmpty(m_scriptFullPath))
        {
            System.err.println("FAILED output file path not specified");
            printUsage();
            System.exit(0);
        }

        AustinContext context = AustinContext.getInitializedContext("trigo", "trigo_root");
        if (!context.getSecurityContext().setEffCmpUsingCode(companyCode))
        {
            System.err.println("FAILED Unknown company code <" + companyCode + ">");
            System.exit(0);
        }
        String folder = StringUtils.getParentPath(m_scriptFullPath);
        if (!StringUtils.isEmpty(folder))
        {
            File file = new File(folder);
            file.mkdirs();
        }
        boolean result = true;
        try
        {
            m_scriptFileWriter = new AustinWriter(m_scriptFullPath);
            // All privileges known to the context are exported, with no filter on container beyond
            // the type check in the per-item method.
            Collection ctgAccessPrivileges = CtgAccessPrv.getAll(context);

            for (Iterator iter = ctgAccessPrivileges.iterator(); iter.hasNext();)
            {
                CtgAccessPrv ctgAccessPrivilege = (CtgAccessPrv) iter.next();
                exportContainerAccessPrivelege(context, ctgAccessPrivilege);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        } finally
        {
            if (m_scriptFileWriter != null)
            {
                m_scriptFileWriter.flush();
                m_scriptFileWriter.close();
            }
        }
        System.out.println("Export of access privileges completed");
        // Exit status 1 means the loop finished; 0 means an exception escaped it.
        System.exit((result == true) ? 1 : 0);
    }

    private static void exportContainerAccessPrivelege(AustinContext context, CtgAccessPrv ctgAccessPrivilege)
    {
        // Role lookup sits outside the try block, so an exception here escapes to main and ends
        // the whole export with result false; a role that no longer exists is reported and skipped.
        GenSecRolRole role = GenSecRolRoleTable.getById( context, ctgAccessPrivilege.getRoleId());
        if (role == null)
        {
            System.err.println("FAILED to export privilege for unknown role " + ctgAccessPrivilege.getRoleId());
            return;
        }
        String accessPrivilegeName = "Role [" + role.getRoleName() 
                                      + "] Container [" + ctgAccessPrivilege.getContainer().getName() +"]";
        try
        {
            // Container
            if (ctgAccessPrivilege.getContainer().getContainerType() == ContainerTypeEnum.CATALOG_ENUM)
            {
                m_scriptFileWriter.write("\ncontainer = getCtgByName(\"" + ctgAccessPrivilege.getContainer().getName() + "\");");
            } else if (ctgAccessPrivilege.getContainer().getContainerType() == ContainerTypeEnum.CATEGORY_TREE_ENUM)
            {
                m_scriptFileWriter.write("\ncontainer = getCategoryTreeByName(\"" + ctgAccessPrivilege.getContainer().getName() + "\");");
            } else
            {
                System.err.println(ctgAccessPrivilege.getContainer().getContainerType().db + " skipped.");
                return;
            }

            // The role is bound by name, so the target system must already have a role with the
            // same name.
            m_scriptFileWriter.write("\n cap = new CtgAccessPrv(container, \"" + role.getRoleName() + "\"); ");

            Iterator iter = ctgAccessPrivilege.getHmAttrGroupHolder().entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry element = (Map.Entry) iter.next();
                AttrGroupHolder holder = (AttrGroupHolder) element.getValue();
                // Each attribute group holder yields one setAccessPrv call, keyed by the group's
                // name, not its id, so groups must exist under the same names on import; the
                // viewable value is written in quotes as a string.
                m_scriptFileWriter.write("\n cap.setAccessPrv(\"" + context.getCatalogMgr().getAttrGroupById(holder.getAttrGroupId()).getName() + "\", "
                        + "\"" + holder.getViewable() + "\"); ");
            }
            // The save call closes each privilege block; a failure partway leaves an unsaved cap
            // in the script, which the next block overwrites.
            m_scriptFileWriter.write("\n cap.saveCtgAccessPrv(); ");

            System.out.println(accessPrivilegeName + " exported");
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("FAILED to export " + accessPrivilegeName);
        }
    }

}
