/*
 * Wraps a spec attribute node for display, with a stored node id and a name looked up from an
 * id-to-path map as a fallback for when no attribute is set. getName and getId use the attribute
 * whenever one is present, so the fallback values only show once it is null. setNodeIdPathMap must
 * be called before setId, because the name is looked up only inside setId.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.locale.ResourceList;

import java.util.HashMap;

public class SpecAttributeBean implements INamed
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+
    		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
    		"US Government Users Restricted Rights - Use, duplication or disclosure"+
    		" restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/SpecAttributeBean.java#1 $";
	private static final String cvsTagName = "$Name:  $";
    
    INamed attribute;
    int m_node_id = -1;
    AustinContext ctx = null;
    String m_node_name = "";
    String type = "";

    HashMap m_hmIdToPath = null;

    public SpecAttributeBean(AustinContext ctx, INode attribute)
    {
        this.attribute = attribute;
        this.ctx = ctx;
        this.m_node_name = ctx.getMessage(ResourceList.AUSTINBEANS_INFO_NONE).toString();
        this.type = ctx.getMessage(ResourceList.AUSTINBEANS_INFO_SPEC_ATTRIBUTE).toString();
    }

    /**
     * This constructor leaves ctx null, so setId on such a bean needs a map hit; the fallback
     * branch reads its message through ctx.
     */
    public SpecAttributeBean(INode attribute)
    {
        this.attribute = attribute;
    }

    public String getType()
    {
        return this.type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getName()
    {
        if (this.attribute != null)
        {
            return this.getAttribute().getName();
        }
        else
        {
            return m_node_name;
        }
    }

    public int getId()
    {
        if (this.attribute != null)
        {
            return this.getAttribute().getId();
        }
        else
        {
            return m_node_id;
        }
    }

    public void setId(int id)
    {
        m_node_id = id;
        // Keys are the id's decimal text, so id 42 reads entry "42"; a missing map or entry resets
        // the name to the localized "none" message.
        if (m_hmIdToPath != null && m_hmIdToPath.get(m_node_id + "") != null)
        {
            m_node_name = (String) m_hmIdToPath.get(m_node_id + "");
        }
        else
        {
            m_node_name = ctx.getMessage(ResourceList.AUSTINBEANS_INFO_NONE).toString(); 
        }
    }

    /**
     * setAttribute accepts any INamed, but this cast (and so getName and getId) needs an INode.
     */
    public INode getAttribute()
    {
        return (INode) attribute;
    }

    public void setAttribute(INamed attribute)
    {
        this.attribute = attribute;
    }

    public void setNodeIdPathMap(HashMap hmIdToPath)
    {
        m_hmIdToPath = hmIdToPath;
    }
}
