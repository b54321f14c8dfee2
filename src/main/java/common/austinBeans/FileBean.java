package common.austinBeans;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.error.AustinException;
import common.util.StringUtils;

import java.util.UUID;

/**
 * This bean is a file bean.
 */
public class FileBean implements INamed {
    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " +
            "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Corp.";

    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/FileBean.java#1 $";
    private final static String cvsTagName = "$Name:  $";

    /**
     * Austin context variable to be able to access Austin internals.
     */
    public AustinContext ctx;
    /**
     * Corresponding spec for this file.
     */
    public ISpec m_spec;
    /**
     * Path to this file in Doc Store.
     */
    private String filePath;
    /**
     * Path of this file on the file system.
     */
    private String fs_fullname;
    /**
     * Doc Store document of this file.
     */
    private IDoc doc;

    /**
     * Constructor.
     *
     * @param ctx The current context.
     */
    public FileBean(AustinContext ctx) {
        this.ctx = ctx;
    }

    /**
     * Returns the name of the type of bean this is (i.e. "DataLocation", "DistributionGroup",
     * etc.).
     * <p>Required by INamed interface
     *
     * @return String the noun describing the type of bean this is
     */
    public String getType() {
        return "File";
    }

    /**
     * Returns the file name attribute of the document, or null if it cannot be read.
     * <p>Required by INamed interface
     *
     * @return String the file name of this bean
     */
    public String getName() {
        // doc is set only by setFilePath; calling this before it throws NullPointerException,
        // which this catch does not handle.
        try {
            return doc.getAttribute("fileName");
        }
        catch (AustinException e) {
            return null;
        }
    }

    /**
     * Needs m_spec, which is set by setFilePath or setSpec.
     */
    public String getFileType()
            throws AustinException { return m_spec.getAttributeValue(SpecAttributeEnum.FILE_TYPE_ENUM.db); }

    public String getDelimiter()
            throws AustinException { return m_spec.getAttributeValue(SpecAttributeEnum.DELIMITER_ENUM.db); }

    public String getIgnoreHeader()
            throws AustinException {
        return doc.getAttribute(DocAttrsEnum.IGNORE_HEADER_ENUM.db);
    }

    public String getFileSemantics()
            throws AustinException {
        return doc.getAttribute(DocAttrsEnum.FILE_SEMANTICS_ENUM.db);
    }

    public String getFullName()
            throws AustinException {
        return filePath;
    }

    public String getFSFullName()
            throws AustinException {
        return fs_fullname;
    }

    /**
     * Sets up this object using the file's path in Doc Store.
     */
    public void setFilePath(String filePath)
            throws AustinException {
        this.filePath = filePath;
        // The local copy goes to /tmp under a unique prefix followed by the file's base name, so
        // each bean gets its own local file.
        this.fs_fullname = "/tmp/" + UUID.randomUUID() + "_" + StringUtils.getNameFromPath(filePath);
        doc = ctx.getDocStoreMgr().get(filePath);
        // The download must come after doc is fetched and fs_fullname is computed, since it uses
        // both.
        ctx.getDocStoreMgr().download(doc, fs_fullname);

        // The spec ID attribute must be present and numeric, or parseInt throws.
        m_spec = ctx.getCatalogMgr().getSpecById(Integer.parseInt(doc.getAttribute(DocAttrsEnum.SPEC_ID_ENUM.db)));
    }

    /**
     * Returns the spec for this file.
     *
     * @return The spec for this file.
     */
    public ISpec getSpec()
            throws AustinException {
        return m_spec;
    }

    /**
     * Sets the spec for this file.
     *
     * @param spec The spec for this file.
     */
    public void setSpec(ISpec spec)
            throws AustinException {
        this.m_spec = spec;
    }
}
