/*
 * Writes one XML element to a Writer. The arguments are the writer, the tag name, the content and
 * an optional raw attribute string, and null content or null attributes count as empty. Non-empty
 * content gives a start tag and an end tag around the content. Otherwise the element is written
 * self-closing, with its attributes if there are any.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public class WriteXMLOperation
extends COperation 
{

    protected IOperation m_iopOut = null;
    protected IOperation m_iopTagName = null;
    protected IOperation m_iopValue = null;
    /**
     * This stays null when only three arguments are given, and _invoke then treats the element as
     * having no attributes.
     */
    protected IOperation m_iopAttrs = null;

    protected void _init(ArrayList args) throws AustinException
    {
        m_iopOut = (IOperation) args.get(0);
        m_iopTagName = (IOperation) args.get(1);
        m_iopValue = (IOperation) args.get(2);
        // Only a list of exactly four sets the attribute operation, so a longer list leaves it
        // null.
        if (args.size() == 4)
            m_iopAttrs = (IOperation) args.get(3);
    }

    protected Object _invoke(HashMap ctx) throws AustinException
    {
        AustinContext db = (AustinContext)this.getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);

        try
        {
            Writer out = (Writer) m_iopOut.invoke(ctx);
            String tagName = (String) m_iopTagName.invoke(ctx);
            String contentValue = StringUtils.checkString(
                    (String) m_iopValue.invoke(ctx),"");
            String attrs = "";
            if (null != m_iopAttrs)
            {
                attrs = StringUtils.checkString(
                        (String) m_iopAttrs.invoke(ctx),"");
            }

            if ("".equals(contentValue) == false)
            {
                // Content passes through escapeForHTML first and then
                // StringUtils.escapeWithEntities on that result. The attribute text goes through
                // escapeForHTML only, and the tag name is written as given.
                out.write("<"+tagName+
                        ("".equals(attrs) ? "" : " "+escapeForHTML(attrs))
                        +">"
                        +
                            (StringUtils.escapeWithEntities(escapeForHTML(contentValue)))+
                        "</"+tagName+">");
                out.flush();
            }
            else
            {
                if ("".equals(attrs) == false) 
                {
		    // For tag "a" with attributes "x=1" and empty content, this writes "<a x=1/>".
		    out.write("<"+tagName+" "+
			escapeForHTML(attrs)+
			"/>");
                    out.flush();
		}
		else
		{
		    // For tag "br" with empty content and no attributes, this writes "<br />".
		    out.write("<"+tagName+" />");
		    out.flush();
		}
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw new AustinException(ex);
        }

        return null;
    }

    /**
     * & must be replaced first; otherwise the & in "&lt;" and "&gt;" would be escaped again.
     */
    public static String escapeForHTML(String aContents) 
    {
        // For example, "a<b" becomes "a&lt;b", and an input that already contains "&lt;" becomes
        // "&amp;lt;".
        aContents = StringUtils.replaceString(aContents, "&", "&amp;");
        aContents = StringUtils.replaceString(aContents, "<", "&lt;");
        aContents = StringUtils.replaceString(aContents, ">", "&gt;");
        return aContents;
    }

}
