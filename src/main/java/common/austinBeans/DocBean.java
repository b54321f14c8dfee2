/*
 * Keeps one document-store entry in memory: its directory, name, text content and attribute map.
 * fromDb loads it and toDB writes it, and both find the entry through getPath, so the directory
 * and name must be set first. Subclasses fix the directory and keep their own values in the
 * attribute map.
 */
package common.austinBeans;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.security.ObjectActionInfo;
import common.util.Const;
import common.util.StringUtils;

import java.util.HashMap;

/**
 * Bean to reference a doc.
 */
public class DocBean implements INamed {

    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/DocBean.java#1 $";
    private final static String cvsTagName = "$Name$";

    /**
     * Ends in "/" because getPath joins the directory and the name with no separator; with this
     * default, a name "x" gives the path "/x".
     */
    private String m_sDir = "/";
    private String m_sName = "";
    private HashMap m_hmAttributes = new HashMap();
    private String m_sContent = "";
    private String m_sType = "document";


    protected DocBean() {
    }

    /**
     * The context is not used here, and the name stays empty until setName is called.
     */
    public DocBean(AustinContext ctx, String sDir, String type) {
        m_sType = type;
        m_sDir = sDir;
    }

    public void setType(String type) {
        m_sType = type;
    }

    public String getType() {
        return m_sType;
    }

    public String getName() {
        return m_sName;
    }

    public void setName(String name) {
        m_sName = name;
    }

    public void fromDb(AustinContext ctx)
            throws AustinException {
        IDoc doc = ctx.getDocStoreMgr().get(getPath(), false);
        // When the document is missing, the content and attributes are cleared, so nothing from an
        // earlier load remains.
        if (null != doc) {
            m_sContent = doc.getContent();
            m_hmAttributes = doc.getAttributes();
        }
        else {
            m_sContent = "";
            m_hmAttributes = new HashMap();
        }
    }

    public void toDB(AustinContext ctx)
            throws AustinException {
        IDoc doc = ctx.getDocStoreMgr().create(getPath(), false);
        // If create returns null, nothing is written and no error is raised.
        if (null != doc) {
            // A default charset attribute is added only when none is set, and it stays in this
            // bean's map afterwards.
            if (null == m_hmAttributes.get(DocAttrsEnum.CHARSET_ENUM.db)) {
                m_hmAttributes.put(DocAttrsEnum.CHARSET_ENUM.db, Const.CHARSET_VALUE);
            }
            doc.setAttributes(m_hmAttributes);
            doc.setContent(m_sContent);
        }
    }

    public void setDir(String dir) {
        m_sDir = dir;
    }

    public String getDir() {
        return m_sDir;
    }

    public String getPath() {
        return getDir() + getName();
    }

    /**
     * Each "<" becomes "&lt;"; the stored content is left as it was.
     */
    public String getHTMLSafeContent() {
        String sc = StringUtils.replaceString(m_sContent, "<", "&lt;");
        return sc;
    }

    public String getContent() {
        return m_sContent;
    }

    public void setContent(String content)
            throws AustinException {
        m_sContent = content;
    }

    /**
     * Returns the live map, so a caller's changes show up in the bean and in the next toDB.
     */
    public HashMap getAttributes() {
        return m_hmAttributes;
    }

    public String getAttribute(String attr, String def) {
        return StringUtils.checkString((String) m_hmAttributes.get(attr), def);
    }


    public boolean isEditable(AustinContext ctx) {
        // The document counts as generated only when the attribute reads exactly "yes". Editing
        // also needs the script create/modify permission.
        boolean generated = "yes".equals(StringUtils.checkString((String) m_hmAttributes.get(DocAttrsEnum.GENERATED_ENUM.db), null));
        boolean have_access = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Script__create_modify_scripts);
        return !generated && have_access;
    }

    public void setAttribute(String attr, String value) {
        m_hmAttributes.put(attr, value);
    }

    /**
     * The given map becomes the bean's own, so later setAttribute calls write into the caller's
     * map.
     */
    public void setAttributes(HashMap attributes) {
        m_hmAttributes = attributes;
    }

    /**
     * The type is not included.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("DocBean [\n");
        buf.append("m_sDir: " + m_sDir + "\n");
        buf.append("m_sName: " + m_sName + "\n");
        buf.append("m_sContent: " + m_sContent + "\n");
        buf.append("m_hmAttributes: " + m_hmAttributes + "\n");
        buf.append("]");
        return buf.toString();
    }
}
