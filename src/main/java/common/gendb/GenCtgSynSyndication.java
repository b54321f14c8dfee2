package common.gendb;

import common.util.StringUtils;

/**
 * Value object for one syndication row. Ints default to -1 and strings to "", so a new object with
 * no arguments already holds the same defaults that the full constructor gives to null strings.
 */
public class GenCtgSynSyndication implements Cloneable {

    // Array type of this object
    public static final GenCtgSynSyndication[] EMPTY_ARRAY = new GenCtgSynSyndication[0];

    // Table column - <code>m_companyId</code>
    protected int m_companyId = -1;

    // Table column - <code>m_syndicationId</code>
    protected int m_syndicationId = -1;

    // Table column - <code>m_type</code>
    protected String m_type = "";

    // Table column - <code>m_mktplaceSpecId</code>
    protected int m_mktplaceSpecId = -1;

    // Table column - <code>m_scriptPath</code>
    protected String m_scriptPath = "";

    // Table column - <code>m_fileType</code>
    protected String m_fileType = "";

    // Table column - <code>m_catalogId</code>
    protected int m_catalogId = -1;

    // Table column - <code>m_specMapId</code>
    protected int m_specMapId = -1;

    // Table column - <code>m_versionId</code>
    protected int m_versionId = -1;

    // Table column - <code>m_catTreeId</code>
    protected int m_catTreeId = -1;

    // Table column - <code>m_versionId2</code>
    protected int m_versionId2 = -1;

    // Table column - <code>m_diffTypes</code>
    protected String m_diffTypes = "";

    // Table column - <code>m_selectionId</code>
    protected int m_selectionId = -1;

    // Table column - <code>m_jobId</code>
    protected int m_jobId = -1;

    // Table column - <code>m_distributions</code>
    protected String m_distributions = "";

    // Table column - <code>m_distributionGroups</code>
    protected String m_distributionGroups = "";

    // Table column - <code>m_requestId</code>
    protected int m_requestId = -1;

    // Table column - <code>m_charsetName</code>
    protected String m_charsetName = "";

    // Table column - <code>m_paramsDocPath</code>
    protected String m_paramsDocPath = "";

    // Table column - <code>m_name</code>
    protected String m_name = "";

    /**
     * Default Constructor - initialize all columns to default values.
     */
    public GenCtgSynSyndication() {
    }

    /**
     * Overloaded constructor - Initialize the object with specified parameters.
     * @param companyId is initial value of the <code>companyId</code> field.
     * @param syndicationId is initial value of the <code>syndicationId</code> field.
     * @param type is initial value of the <code>type</code> field.
     * @param mktplaceSpecId is initial value of the <code>mktplaceSpecId</code> field.
     * @param scriptPath is initial value of the <code>scriptPath</code> field.
     * @param fileType is initial value of the <code>fileType</code> field.
     * @param catalogId is initial value of the <code>catalogId</code> field.
     * @param specMapId is initial value of the <code>specMapId</code> field.
     * @param versionId is initial value of the <code>versionId</code> field.
     * @param catTreeId is initial value of the <code>catTreeId</code> field.
     * @param versionId2 is initial value of the <code>versionId2</code> field.
     * @param diffTypes is initial value of the <code>diffTypes</code> field.
     * @param selectionId is initial value of the <code>selectionId</code> field.
     * @param jobId is initial value of the <code>jobId</code> field.
     * @param distributions is initial value of the <code>distributions</code> field.
     * @param distributionGroups is initial value of the <code>distributionGroups</code> field.
     * @param requestId is initial value of the <code>requestId</code> field.
     * @param charsetName is initial value of the <code>charsetName</code> field.
     * @param paramsDocPath is initial value of the <code>paramsDocPath</code> field.
     * @param name is initial value of the <code>name</code> field.
     */
    public GenCtgSynSyndication(int companyId,
                                int syndicationId,
                                String type,
                                int mktplaceSpecId,
                                String scriptPath,
                                String fileType,
                                int catalogId,
                                int specMapId,
                                int versionId,
                                int catTreeId,
                                int versionId2,
                                String diffTypes,
                                int selectionId,
                                int jobId,
                                String distributions,
                                String distributionGroups,
                                int requestId,
                                String charsetName,
                                String paramsDocPath,
                                String name) {
        // Ints are copied unchanged. Each string is first replaced with "" if null (checkString)
        // and then passed to checkStringLength with that field's length: 100 for type, fileType,
        // diffTypes and name; 256 for scriptPath; 200 for charsetName; 3000 for distributions,
        // distributionGroups and paramsDocPath. These limits are repeated in the setters.
        m_companyId = companyId;
        m_syndicationId = syndicationId;
        // checkString is applied before checkStringLength, so the length check never receives a
        // null from this constructor.
        m_type = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 100);
        m_mktplaceSpecId = mktplaceSpecId;
        m_scriptPath = StringUtils.checkStringLength(StringUtils.checkString(scriptPath, ""), 256);
        m_fileType = StringUtils.checkStringLength(StringUtils.checkString(fileType, ""), 100);
        m_catalogId = catalogId;
        m_specMapId = specMapId;
        m_versionId = versionId;
        m_catTreeId = catTreeId;
        m_versionId2 = versionId2;
        m_diffTypes = StringUtils.checkStringLength(StringUtils.checkString(diffTypes, ""), 100);
        m_selectionId = selectionId;
        m_jobId = jobId;
        m_distributions = StringUtils.checkStringLength(StringUtils.checkString(distributions, ""), 3000);
        m_distributionGroups = StringUtils.checkStringLength(StringUtils.checkString(distributionGroups, ""), 3000);
        m_requestId = requestId;
        m_charsetName = StringUtils.checkStringLength(StringUtils.checkString(charsetName, ""), 200);
        m_paramsDocPath = StringUtils.checkStringLength(StringUtils.checkString(paramsDocPath, ""), 3000);
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
    }

    /**
     * Returns the value of the <code>companyId</code> field.
     * @return the value of m_companyId.
     */
    public int getCompanyId() {
        return m_companyId;
    }

    /**
     * Sets the value of the <code>companyId</code> field.
     * @param valueCompanyId the value to set to the m_companyId.
     */
    public void setCompanyId(int valueCompanyId) {
        m_companyId = valueCompanyId;
    }

    /**
     * Returns the value of the <code>syndicationId</code> field.
     * @return the value of m_syndicationId.
     */
    public int getSyndicationId() {
        return m_syndicationId;
    }

    /**
     * Sets the value of the <code>syndicationId</code> field.
     * @param valueSyndicationId the value to set to the m_syndicationId.
     */
    public void setSyndicationId(int valueSyndicationId) {
        m_syndicationId = valueSyndicationId;
    }

    /**
     * Returns the value of the <code>type</code> field.
     * @return the value of m_type.
     */
    public String getType() {
        return m_type;
    }

    /**
     * Sets the value of the <code>type</code> field.
     * @param valueType the value to set to the m_type.
     */
    public void setType(String valueType) {
        // Unlike the constructor, no checkString("") default is applied here, so a null argument
        // goes straight to checkStringLength. The 100 here must stay equal to the limit used in
        // the constructor.
        m_type = StringUtils.checkStringLength(valueType, 100);
    }

    /**
     * Returns the value of the <code>mktplaceSpecId</code> field.
     * @return the value of m_mktplaceSpecId.
     */
    public int getMktplaceSpecId() {
        return m_mktplaceSpecId;
    }

    /**
     * Sets the value of the <code>mktplaceSpecId</code> field.
     * @param valueMktplaceSpecId the value to set to the m_mktplaceSpecId.
     */
    public void setMktplaceSpecId(int valueMktplaceSpecId) {
        m_mktplaceSpecId = valueMktplaceSpecId;
    }

    /**
     * Returns the value of the <code>scriptPath</code> field.
     * @return the value of m_scriptPath.
     */
    public String getScriptPath() {
        return m_scriptPath;
    }

    /**
     * Sets the value of the <code>scriptPath</code> field.
     * @param valueScriptPath the value to set to the m_scriptPath.
     */
    public void setScriptPath(String valueScriptPath) {
        // The limit 256 must match the scriptPath limit in the constructor.
        m_scriptPath = StringUtils.checkStringLength(valueScriptPath, 256);
    }

    /**
     * Returns the value of the <code>fileType</code> field.
     * @return the value of m_fileType.
     */
    public String getFileType() {
        return m_fileType;
    }

    /**
     * Sets the value of the <code>fileType</code> field.
     * @param valueFileType the value to set to the m_fileType.
     */
    public void setFileType(String valueFileType) {
        // The limit 100 must match the fileType limit in the constructor.
        m_fileType = StringUtils.checkStringLength(valueFileType, 100);
    }

    /**
     * Returns the value of the <code>catalogId</code> field.
     * @return the value of m_catalogId.
     */
    public int getCatalogId() {
        return m_catalogId;
    }

    /**
     * Sets the value of the <code>catalogId</code> field.
     * @param valueCatalogId the value to set to the m_catalogId.
     */
    public void setCatalogId(int valueCatalogId) {
        m_catalogId = valueCatalogId;
    }

    /**
     * Returns the value of the <code>specMapId</code> field.
     * @return the value of m_specMapId.
     */
    public int getSpecMapId() {
        return m_specMapId;
    }

    /**
     * Sets the value of the <code>specMapId</code> field.
     * @param valueSpecMapId the value to set to the m_specMapId.
     */
    public void setSpecMapId(int valueSpecMapId) {
        m_specMapId = valueSpecMapId;
    }

    /**
     * Returns the value of the <code>versionId</code> field.
     * @return the value of m_versionId.
     */
    public int getVersionId() {
        return m_versionId;
    }

    /**
     * Sets the value of the <code>versionId</code> field.
     * @param valueVersionId the value to set to the m_versionId.
     */
    public void setVersionId(int valueVersionId) {
        m_versionId = valueVersionId;
    }

    /**
     * Returns the value of the <code>catTreeId</code> field.
     * @return the value of m_catTreeId.
     */
    public int getCatTreeId() {
        return m_catTreeId;
    }

    /**
     * Sets the value of the <code>catTreeId</code> field.
     * @param valueCatTreeId the value to set to the m_catTreeId.
     */
    public void setCatTreeId(int valueCatTreeId) {
        m_catTreeId = valueCatTreeId;
    }

    /**
     * Returns the value of the <code>versionId2</code> field.
     * @return the value of m_versionId2.
     */
    public int getVersionId2() {
        return m_versionId2;
    }

    /**
     * Sets the value of the <code>versionId2</code> field.
     * @param valueVersionId2 the value to set to the m_versionId2.
     */
    public void setVersionId2(int valueVersionId2) {
        m_versionId2 = valueVersionId2;
    }

    /**
     * Returns the value of the <code>diffTypes</code> field.
     * @return the value of m_diffTypes.
     */
    public String getDiffTypes() {
        return m_diffTypes;
    }

    /**
     * Sets the value of the <code>diffTypes</code> field.
     * @param valueDiffTypes the value to set to the m_diffTypes.
     */
    public void setDiffTypes(String valueDiffTypes) {
        // The limit 100 must match the diffTypes limit in the constructor.
        m_diffTypes = StringUtils.checkStringLength(valueDiffTypes, 100);
    }

    /**
     * Returns the value of the <code>selectionId</code> field.
     * @return the value of m_selectionId.
     */
    public int getSelectionId() {
        return m_selectionId;
    }

    /**
     * Sets the value of the <code>selectionId</code> field.
     * @param valueSelectionId the value to set to the m_selectionId.
     */
    public void setSelectionId(int valueSelectionId) {
        m_selectionId = valueSelectionId;
    }

    /**
     * Returns the value of the <code>jobId</code> field.
     * @return the value of m_jobId.
     */
    public int getJobId() {
        return m_jobId;
    }

    /**
     * Sets the value of the <code>jobId</code> field.
     * @param valueJobId the value to set to the m_jobId.
     */
    public void setJobId(int valueJobId) {
        m_jobId = valueJobId;
    }

    /**
     * Returns the value of the <code>distributions</code> field.
     * @return the value of m_distributions.
     */
    public String getDistributions() {
        return m_distributions;
    }

    /**
     * Sets the value of the <code>distributions</code> field.
     * @param valueDistributions the value to set to the m_distributions.
     */
    public void setDistributions(String valueDistributions) {
        // The limit 3000 must match the distributions limit in the constructor.
        m_distributions = StringUtils.checkStringLength(valueDistributions, 3000);
    }

    /**
     * Returns the value of the <code>distributionGroups</code> field.
     * @return the value of m_distributionGroups.
     */
    public String getDistributionGroups() {
        return m_distributionGroups;
    }

    /**
     * Sets the value of the <code>distributionGroups</code> field.
     * @param valueDistributionGroups the value to set to the m_distributionGroups.
     */
    public void setDistributionGroups(String valueDistributionGroups) {
        // The limit 3000 must match the distributionGroups limit in the constructor.
        m_distributionGroups = StringUtils.checkStringLength(valueDistributionGroups, 3000);
    }

    /**
     * Returns the value of the <code>requestId</code> field.
     * @return the value of m_requestId.
     */
    public int getRequestId() {
        return m_requestId;
    }

    /**
     * Sets the value of the <code>requestId</code> field.
     * @param valueRequestId the value to set to the m_requestId.
     */
    public void setRequestId(int valueRequestId) {
        m_requestId = valueRequestId;
    }

    /**
     * Returns the value of the <code>charsetName</code> field.
     * @return the value of m_charsetName.
     */
    public String getCharsetName() {
        return m_charsetName;
    }

    /**
     * Sets the value of the <code>charsetName</code> field.
     * @param valueCharsetName the value to set to the m_charsetName.
     */
    public void setCharsetName(String valueCharsetName) {
        // The limit 200 must match the charsetName limit in the constructor.
        m_charsetName = StringUtils.checkStringLength(valueCharsetName, 200);
    }

    /**
     * Returns the value of the <code>paramsDocPath</code> field.
     * @return the value of m_paramsDocPath.
     */
    public String getParamsDocPath() {
        return m_paramsDocPath;
    }

    /**
     * Sets the value of the <code>paramsDocPath</code> field.
     * @param valueParamsDocPath the value to set to the m_paramsDocPath.
     */
    public void setParamsDocPath(String valueParamsDocPath) {
        // The limit 3000 must match the paramsDocPath limit in the constructor.
        m_paramsDocPath = StringUtils.checkStringLength(valueParamsDocPath, 3000);
    }

    /**
     * Returns the value of the <code>name</code> field.
     * @return the value of m_name.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Sets the value of the <code>name</code> field.
     * @param valueName the value to set to the m_name.
     */
    public void setName(String valueName) {
        // The limit 100 must match the name limit in the constructor.
        m_name = StringUtils.checkStringLength(valueName, 100);
    }

    /**
     * Returns <code>String</code> representation of this object.
     * @return a <code>String</code> value representing this object.
     */
    public String toString() {
        // Builds a multi-line dump with each value in single quotes, so an empty string shows as
        // '' and stays visible. New fields need a line here as well.
        StringBuffer s = new StringBuffer();
        s.append("<== object 'GenCtgSynSyndication'\n");
        s.append("    m_companyId = '").append(m_companyId).append("'\n");
        s.append("    m_syndicationId = '").append(m_syndicationId).append("'\n");
        s.append("    m_type = '").append(m_type).append("'\n");
        s.append("    m_mktplaceSpecId = '").append(m_mktplaceSpecId).append("'\n");
        s.append("    m_scriptPath = '").append(m_scriptPath).append("'\n");
        s.append("    m_fileType = '").append(m_fileType).append("'\n");
        s.append("    m_catalogId = '").append(m_catalogId).append("'\n");
        s.append("    m_specMapId = '").append(m_specMapId).append("'\n");
        s.append("    m_versionId = '").append(m_versionId).append("'\n");
        s.append("    m_catTreeId = '").append(m_catTreeId).append("'\n");
        s.append("    m_versionId2 = '").append(m_versionId2).append("'\n");
        s.append("    m_diffTypes = '").append(m_diffTypes).append("'\n");
        s.append("    m_selectionId = '").append(m_selectionId).append("'\n");
        s.append("    m_jobId = '").append(m_jobId).append("'\n");
        s.append("    m_distributions = '").append(m_distributions).append("'\n");
        s.append("    m_distributionGroups = '").append(m_distributionGroups).append("'\n");
        s.append("    m_requestId = '").append(m_requestId).append("'\n");
        s.append("    m_charsetName = '").append(m_charsetName).append("'\n");
        s.append("    m_paramsDocPath = '").append(m_paramsDocPath).append("'\n");
        s.append("    m_name = '").append(m_name).append("'\n");
        s.append("==>\n");
        return s.toString();
    }

    /**
     * Returns an independent concrete copy of this object.
     * @return a concrete copy of this object.
     * @throws CloneNotSupportedException if this object does not support the clone method.
     */
    public Object clone() throws CloneNotSupportedException {
        // A field-by-field copy is enough, because every field is an int or an immutable String,
        // so the copy shares no changeable state with the original.
        Object cloned = super.clone();
        return cloned;
    }
}
