/*
 * Holds one record of an export between catalogs as plain mutable fields, with -1 marking an unset
 * integer id and an empty string marking unset text. Callers fill it either through the full
 * constructor or field by field through the setters. Both paths pass strings through
 * StringUtils.checkStringLength with per-field limits, but only the constructor first applies
 * StringUtils.checkString with an empty default. toString renders every field for diagnostics, and
 * clone yields a copy that shares no mutable state with the original.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgCceCtlgCtlgExport implements Cloneable {

    /**
     * A single zero-length array shared by all callers; an empty array has no elements that could
     * change, so one instance can stand for every "no records" result.
     */
    public static final GenCtgCceCtlgCtlgExport[] EMPTY_ARRAY = new GenCtgCceCtlgCtlgExport[0];

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                     Attributes                                             //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected int m_companyId = -1;
    /**
     * Integer fields start at -1 as the unset marker, so an object built with the no-argument
     * constructor returns -1 from every int getter until a setter or the full constructor assigns
     * a value.
     */
    protected int m_id = -1;
    /**
     * Text fields start as empty strings rather than null, so getters on a default-built object
     * return empty text.
     */
    protected String m_name = "";
    protected String m_type = "";
    protected int m_srcCatalogId = -1;
    protected int m_srcSelectionId = -1;
    protected int m_srcVersionId = -1;
    protected int m_srcVersionId2 = -1;
    protected int m_destCatalogId = -1;
    protected int m_specMapId = -1;
    protected String m_diffTypes = "";
    protected int m_jobId = -1;
    protected int m_requestId = -1;
    protected String m_scriptPath = "";
    protected String m_paramsDocPath = "";

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                     Constructors                                           //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public GenCtgCceCtlgCtlgExport() { }

    /**
     * Each string argument goes first through StringUtils.checkString with an empty default and
     * then through StringUtils.checkStringLength. The limits are 100 for name, type and diffTypes,
     * 256 for scriptPath and 3000 for paramsDocPath. Integer arguments are stored as given, so
     * passing -1 keeps the unset marker.
     */
    public GenCtgCceCtlgCtlgExport(int companyId, int id, String name, String type, int srcCatalogId, 
            int srcSelectionId, int srcVersionId, int srcVersionId2, int destCatalogId, int specMapId, 
            String diffTypes, int jobId, int requestId, String scriptPath, String paramsDocPath) {
        m_companyId = companyId;
        m_id = id;
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
        m_type = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 100);
        m_srcCatalogId = srcCatalogId;
        m_srcSelectionId = srcSelectionId;
        m_srcVersionId = srcVersionId;
        m_srcVersionId2 = srcVersionId2;
        m_destCatalogId = destCatalogId;
        m_specMapId = specMapId;
        m_diffTypes = StringUtils.checkStringLength(StringUtils.checkString(diffTypes, ""), 100);
        m_jobId = jobId;
        m_requestId = requestId;
        m_scriptPath = StringUtils.checkStringLength(StringUtils.checkString(scriptPath, ""), 256);
        m_paramsDocPath = StringUtils.checkStringLength(StringUtils.checkString(paramsDocPath, ""), 3000);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                     Public methods                                         //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    //                                        getters
    //------------------------------------------------------------------------------------------------

    public int getCompanyId() { return m_companyId; }
    public int getId() { return m_id; }
    public String getName() { return m_name; }
    public String getType() { return m_type; }
    public int getSrcCatalogId() { return m_srcCatalogId; }
    public int getSrcSelectionId() { return m_srcSelectionId; }
    public int getSrcVersionId() { return m_srcVersionId; }
    public int getSrcVersionId2() { return m_srcVersionId2; }
    public int getDestCatalogId() { return m_destCatalogId; }
    public int getSpecMapId() { return m_specMapId; }
    public String getDiffTypes() { return m_diffTypes; }
    public int getJobId() { return m_jobId; }
    public int getRequestId() { return m_requestId; }
    public String getScriptPath() { return m_scriptPath; }
    public String getParamsDocPath() { return m_paramsDocPath; }

    //                                        setters
    //------------------------------------------------------------------------------------------------

    public void setCompanyId(int companyId) { m_companyId = companyId; }
    public void setId(int id) { m_id = id; }
    /**
     * The setters use the same limits as the constructor but skip the checkString step, so
     * whatever checkStringLength returns for the argument is stored directly.
     */
    public void setName(String str) { m_name = StringUtils.checkStringLength(str, 100); }
    public void setType(String str) { m_type = StringUtils.checkStringLength(str, 100); }
    public void setSrcCatalogId(int srcCatalogId) { m_srcCatalogId = srcCatalogId; }
    public void setSrcSelectionId(int srcSelectionId) { m_srcSelectionId = srcSelectionId; }
    public void setSrcVersionId(int srcVersionId) { m_srcVersionId = srcVersionId; }
    public void setSrcVersionId2(int srcVersionId2) { m_srcVersionId2 = srcVersionId2; }
    public void setDestCatalogId(int destCatalogId) { m_destCatalogId = destCatalogId; }
    public void setSpecMapId(int specMapId) { m_specMapId = specMapId; }
    public void setDiffTypes(String str) { m_diffTypes = StringUtils.checkStringLength(str, 100); }
    public void setJobId(int jobId) { m_jobId = jobId; }
    public void setRequestId(int requestId) { m_requestId = requestId; }
    public void setScriptPath(String str) { m_scriptPath = StringUtils.checkStringLength(str, 256); }
    public void setParamsDocPath(String str) { m_paramsDocPath = StringUtils.checkStringLength(str, 3000); }

    /**
     * Prints one field per line in declaration order, with each value wrapped in single quotes so
     * that empty strings stay visible. For example, a default-built object prints m_id = '-1' and
     * m_name = ''.
     */
    @Override
    public String toString() {
        return new StringBuffer()
            .append("<== object 'GenCtgCceCtlgCtlgExport'\n")
            .append("    m_companyId = '").append(m_companyId).append("'\n")
            .append("    m_id = '").append(m_id).append("'\n")
            .append("    m_name = '").append(m_name).append("'\n")
            .append("    m_type = '").append(m_type).append("'\n")
            .append("    m_srcCatalogId = '").append(m_srcCatalogId).append("'\n")
            .append("    m_srcSelectionId = '").append(m_srcSelectionId).append("'\n")
            .append("    m_srcVersionId = '").append(m_srcVersionId).append("'\n")
            .append("    m_srcVersionId2 = '").append(m_srcVersionId2).append("'\n")
            .append("    m_destCatalogId = '").append(m_destCatalogId).append("'\n")
            .append("    m_specMapId = '").append(m_specMapId).append("'\n")
            .append("    m_diffTypes = '").append(m_diffTypes).append("'\n")
            .append("    m_jobId = '").append(m_jobId).append("'\n")
            .append("    m_requestId = '").append(m_requestId).append("'\n")
            .append("    m_scriptPath = '").append(m_scriptPath).append("'\n")
            .append("    m_paramsDocPath = '").append(m_paramsDocPath).append("'\n")
            .append("==>\n")
            .toString();
    }

    /**
     * Clones this object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field into the new object; since each field is either a
        // primitive or an immutable String, the copy and the original can then be changed
        // independently. Because the class implements Cloneable, this call does not actually throw
        // CloneNotSupportedException.
        return super.clone();
    }

}
