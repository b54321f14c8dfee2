/*
 * Writes a CSV of made-up catalog rows that follow the attribute order of a spec, then stores it
 * in the document store as one database transaction. _init keeps the argument operations, and
 * _invoke evaluates them, writes the rows to a temporary file, uploads that file and commits. Any
 * failure rolls the transaction back, and the temporary file is always closed and deleted. The
 * generate helpers make the random text for each attribute type.
 */
package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.Const;
import common.util.TmpFileWriter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Generates a random CSV file with catalog data for a spec and uploads it
 * to the doc store.
 */
@SuppressWarnings({ "unchecked" })
public class BuildTestCatalogDataOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildTestCatalogDataOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    //variables -----------------------------------------------------------------------
    protected IOperation m_iopFileSpecObj    = null;
    protected IOperation m_iopDocStorePath   = null;
    protected IOperation m_iopNbRows         = null;     //the actual number of rows of data to be generated
    protected IOperation m_iopFirstSKU       = null;     //the first number used for the SKU

    /**
     * initialize the operation
     * @param alChildren   the arguments to the operation
     * @return void
     */
    protected void _init(ArrayList alChildren) throws AustinException
    {
        m_iopFileSpecObj  = (IOperation)alChildren.get(0);
        m_iopDocStorePath = (IOperation)alChildren.get(1);
        m_iopNbRows       = (IOperation)alChildren.get(2);
        // The fourth argument is optional, so with three arguments the first SKU defaults to 0.
        // Fewer than three throws IndexOutOfBoundsException, which COperation.init turns into an
        // AustinException.
        if (alChildren.size() == 4) m_iopFirstSKU = (IOperation)alChildren.get(3);
    }

    /**
     * Main operation - invokes the operation
     * @param hmContext  the context
     * @return null
     */
    protected Object _invoke(HashMap hmContext) throws AustinException
    {
        AustinContext context = (AustinContext)getVariable(hmContext,ScriptContextEnum.CTX_ENUM.db);
        // The transaction starts before any work, so the commit and rollback below cover the
        // document store changes.
        context.getDBContext().useTransaction();

        context.getPerfLog().begin("Script::run::buildTestCatalogData");

        ISpec   spec         = (ISpec)m_iopFileSpecObj.invoke(hmContext);
        String docStorePath = (String)m_iopDocStorePath.invoke(hmContext);
        Integer nbRows       = (Integer)m_iopNbRows.invoke(hmContext);
        int firstSKU;
        if (null==m_iopFirstSKU)
            firstSKU = 0;
        else
            firstSKU = ((Integer)m_iopFirstSKU.invoke(hmContext)).intValue();

        //variables
        TmpFileWriter writer = null;

        try
        {
            writer = new TmpFileWriter(Const.CHARSET_VALUE);

            //for each attribute path
            ArrayList aAttrPath = spec.getOrderedAttributePathList();
            // SKUs run from firstSKU to firstSKU+nbRows-1; for example, firstSKU 1000 and nbRows 3
            // give rows 1000, 1001 and 1002.
            for (int i=firstSKU;i<nbRows.intValue()+firstSKU;i++)
            {
                for (int j=0;j<aAttrPath.size();j++)
                {
                    String attrPath = (String)aAttrPath.get(j);
                    // The first attribute path in spec order always takes the SKU, whatever its
                    // declared type.
                    if (j==0)
                    {
                        //this is the SKU
                        writer.write(""+i);
                    }
                    else if (BasicTypeEnum.CATEGORY_ENUM==spec.getINode(attrPath).getAttrType())
                    {
                        //produces category names
                        writer.write(this.generateCategoryName());
                    }
                    else if (BasicTypeEnum.NUMBER_ENUM==spec.getINode(attrPath).getAttrType())
                    {
                        //produces a random number
                        writer.write(this.generateRandomNumber());
                    }
                    else if (BasicTypeEnum.STRING_ENUM==spec.getINode(attrPath).getAttrType())
                    {
                        // The string length is bounded by the node's max length, so values stay
                        // within the spec.
                        writer.write(this.generateRandomString(spec.getINode(attrPath).getMaxLength()));
                    }
                    else if (BasicTypeEnum.DATE_ENUM==spec.getINode(attrPath).getAttrType())
                    {
                        // Types not matched here produce an empty field, but still get a
                        // delimiter. Every field, even the last, is followed by a comma.
                        writer.write(this.generateRandomDate());
                    }
                    else
                        writer.write("");

                    //this is the field delimiter
                    writer.write(",");
                }
                //this is the end of a record and the start of a new record
                writer.write("\n");
            }
            //now that the file is written
            writer.flush();

            //copy the file to the doc store
            context.getDocStoreMgr().create(docStorePath,false);
            // The document is created first, then filled from the temporary file's path. The
            // writer was flushed above, so the full content is on disk.
            context.getDocStoreMgr().upload(writer.getPath(),docStorePath);

            //done with the catalog
            context.getDBContext().commit();
        }
        catch (Exception e)
        {
            // Any failure rolls back, then is rethrown wrapped, so the perf log end below runs
            // only on success.
            context.getDBContext().rollback();
            e.printStackTrace();
            throw new AustinException(e);
        }
        finally
        {
            // Close and delete the files
            if (null!=writer) try{writer.close();}catch (Exception e){}
            // The writer is closed before deleting its file. Errors here are ignored so they
            // cannot hide the main result or exception.
            if (null!=writer) try{writer.delete();}catch (Exception e){}
        }

        context.getPerfLog().end("Script::run::buildTestCatalogData");

        return null;
    }

    String generateCategoryName()
    {
        StringBuffer categoryName = new StringBuffer();

        // -----------------------
        // start of the category
        for (int index = 0; index < 4; index++)
        {
            // generate 4 letters
            int baseCharOffset = (int)(Math.random() * 10);
            // The offset is 0 to 9, so the letters range from 'a' to 'm'.
            char char_1 = (char)('a' + baseCharOffset);
            char char_2 = (char)('a' + (baseCharOffset + 1));
            char char_3 = (char)('a' + (baseCharOffset + 2));
            char char_4 = (char)('a' + (baseCharOffset + 3));

            // The four segments are joined with "/", giving a four-level path such as
            // "cdefcfed/abcdadcb/...".
            categoryName.append((index > 0) ? "/" : "");
            // The first char plus "" makes a String, so the rest concatenates as text. For offset
            // 2 (c, d, e, f) this appends "cdefcfed".
            categoryName.append(char_1 + "" + char_2 + "" + char_3 + char_4 + "" + char_1 + "" + char_4 + "" + char_3 + "" + char_2 );
        }
        // end of the category
        // -----------------------

        return categoryName.toString();
    }

    String generateRandomString(int size)
    {
        // generate limited size strings
        int length = (int)(Math.random() * size);
        StringBuffer randomString = new StringBuffer();
        // The length is 0 to size-1, so a size of 0 or 1 always yields an empty string.
        for (int index = 0; index < length; index++)
        {
            randomString.append((char)('a' + (int)(Math.random() * 26)));

        }
        return randomString.toString();
    }

    String generateRandomNumber()
    {
        // The result is an integer from 0 to 9999.
        int intNumber = (int)(Math.random() * 10000);
        return (new StringBuffer().append(intNumber).append("")).toString();
    }

    private static SimpleDateFormat JavaToString = new SimpleDateFormat ("EEE MMM dd HH:mm:ss zzz yyyy");

    String generateRandomDate()
    {
        Date randomDate = new Date();
        // The milliseconds range from 0 up to 1,000,000, so the date always falls within about the
        // first 17 minutes after the epoch.
        randomDate.setTime((long) (Math.random() * 1000000));

        // The pattern gives day and month names, time, zone and year, all converted to upper case.
        return (new StringBuffer().append("").append(JavaToString.format(randomDate).toUpperCase())).toString();
    }

}
