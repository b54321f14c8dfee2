package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecFileTypeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds a test spec with the given name, type and number of attributes.
 */
@SuppressWarnings({ "unchecked" })
public class BuildTestSpecOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildTestSpecOperation.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    //variables -----------------------------------------------------------------------
    IOperation m_iopSpecName = null;
    IOperation m_iopSpecType = null;
    IOperation m_iopNbFields = null; //number of fields in the CSV file

    /**
     * initialize the operation
     * @param alChildren   the arguments to the operation
     * @return void
     */
    protected void _init(ArrayList alChildren) throws AustinException
    {
        // Arguments are positional: spec name, spec type and field count, all required.
        m_iopSpecName = (IOperation)alChildren.get(0);
        m_iopSpecType = (IOperation)alChildren.get(1);
        m_iopNbFields = (IOperation)alChildren.get(2);
    }

    /**
     * Main operation - invokes the operation
     * @param hmContext  the context
     * @return ISpec object of the newly built spec
     */
    protected Object _invoke(HashMap hmContext) throws AustinException
    {
        AustinContext context = (AustinContext)getVariable(hmContext,ScriptContextEnum.CTX_ENUM.db);
        context.getPerfLog().begin("Script::run::buildTestSpec");

        String  specName = (String) m_iopSpecName.invoke(hmContext);
        String  specType = (String) m_iopSpecType.invoke(hmContext);
        Integer nbFields = (Integer)m_iopNbFields.invoke(hmContext);

        // Looks up an existing spec of the same name so its id can be reused and the spec replaced
        // in place rather than duplicated.
        ISpec oldCopy = context.getCatalogMgr().getMutableSpecByName(specName,context.getCompanyId());
        IMutableSpec spec    = context.getCatalogMgr().newSpec();

        //reuse old ID
        if (null!=oldCopy) spec.setId(oldCopy.getId());

        //company and spec properties
        spec.setCompanyId(context.getCompanyId());
        spec.setName(specName);
        spec.setType(specType);
        if (specType.equals(SpecTypeEnum.FILE_SPEC_ENUM.db))
            spec.setAttributeValue(SpecAttributeEnum.FILE_TYPE_ENUM.db,SpecFileTypeEnum.CSV_ENUM.db);
        // The primary key path names attr_0, which is always the first node built below, so the
        // two must stay in step.
        if (specType.equals(SpecTypeEnum.PRIMARY_SPEC_ENUM.db))
            spec.setAttributeValue(SpecAttributeEnum.PRIMARY_KEY_ENUM.db,specName+"/attr_0");

        //add in all the nodes
        for (int i=0;i<nbFields.intValue();i++)
        {
            IMutableNode node = spec.newNode("attr_"+i);
            node.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
            node.addToAttributeValues(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db,"1");
            node.addToAttributeValues(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db,"0");

            //make sure to put the max length
            node.addToAttributeValues(SchemaFacetEnum.MAXLENGTH_ENUM.db,"100");

            // Branch order matters: 5 is tested before 3, so 15 and 30 become dates. With 7 fields
            // the types run string, string, string, number, string, date, number.
            if (i==0)
            {
                //always make the first field a string, it will be the SKU
                node.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db,BasicTypeEnum.STRING_ENUM.db);
            }
            else if (i%5==0&&i!=0) //should trigger only dates
            {
                node.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db,BasicTypeEnum.DATE_ENUM.db);
            }
            else if (i%3==0) //should trigger only numbers
            {
                node.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db,BasicTypeEnum.NUMBER_ENUM.db);
            }
            else
            {
                //all other fields are strings
                node.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db,BasicTypeEnum.STRING_ENUM.db);
            }
            // Order starts at 1 so attr_0 comes first, which the catalog generator relies on to
            // place the SKU.
            node.setOrder(i+1); //1-based order
        }

        //done
        if (null!=oldCopy)
            spec.toDB(2);
        else
            spec.toDB(0);

        // Reads the spec back after saving so the caller gets the stored copy; getNodes is called
        // for its effect, and its result is discarded.
        ISpec imported = context.getCatalogMgr().getMutableSpecByName(specName,context.getCompanyId());
        imported.getNodes();

        context.getPerfLog().end("Script::run::buildTestSpec");

        return imported;
    }
}
