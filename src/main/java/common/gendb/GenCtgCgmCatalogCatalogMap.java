/*
 * Holds one catalog-to-catalog mapping row as seven int fields: company id, source and destination
 * catalog and node ids, and a version pair. The no-argument constructor starts every field at -1,
 * and each field can be changed through its setter. clone and toString cover all seven fields.
 */
package common.gendb;

public class GenCtgCgmCatalogCatalogMap
 implements Cloneable
{

    /**
     * The -1 assignments are overwritten at once by the arguments, so after construction each
     * field holds exactly the value passed in.
     */
    public GenCtgCgmCatalogCatalogMap(int m_companyId,
                                      int m_srcCtgId,
                                      int m_srcNodeId,
                                      int m_dstCtgId,
                                      int m_dstNodeId,
                                      int m_versionId,
                                      int m_nextVersionId)
    {
        this.m_companyId = -1;
        this.m_srcCtgId = -1;
        this.m_srcNodeId = -1;
        this.m_dstCtgId = -1;
        this.m_dstNodeId = -1;
        this.m_versionId = -1;
        this.m_nextVersionId = -1;
        this.m_companyId = m_companyId;
        this.m_srcCtgId = m_srcCtgId;
        this.m_srcNodeId = m_srcNodeId;
        this.m_dstCtgId = m_dstCtgId;
        this.m_dstNodeId = m_dstNodeId;
        this.m_versionId = m_versionId;
        this.m_nextVersionId = m_nextVersionId;
    }


    /**
     * -1 marks a field as not yet set, matching the -1 id defaults used by the table class in this
     * package.
     */
    public GenCtgCgmCatalogCatalogMap()
    {
        m_companyId = -1;
        m_srcCtgId = -1;
        m_srcNodeId = -1;
        m_dstCtgId = -1;
        m_dstNodeId = -1;
        m_versionId = -1;
        m_nextVersionId = -1;
    }


    public int getCompanyId()
    {
        return(m_companyId);
    }


    public void setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }


    public int getSrcCtgId()
    {
        return(m_srcCtgId);
    }


    public void setSrcCtgId(int src_ctg_id)
    {
        m_srcCtgId = src_ctg_id;
    }


    public int getSrcNodeId()
    {
        return(m_srcNodeId);
    }


    public void setSrcNodeId(int src_node_id)
    {
        m_srcNodeId = src_node_id;
    }


    public int getDstCtgId()
    {
        return(m_dstCtgId);
    }


    public void setDstCtgId(int dst_ctg_id)
    {
        m_dstCtgId = dst_ctg_id;
    }


    public int getDstNodeId()
    {
        return(m_dstNodeId);
    }


    public void setDstNodeId(int dst_node_id)
    {
        m_dstNodeId = dst_node_id;
    }


    public int getVersionId()
    {
        return(m_versionId);
    }


    public void setVersionId(int version_id)
    {
        m_versionId = version_id;
    }


    public int getNextVersionId()
    {
        return(m_nextVersionId);
    }


    public void setNextVersionId(int next_version_id)
    {
        m_nextVersionId = next_version_id;
    }


    /**
     * Prints one field per line between the "<== object" and "==>" markers, with each value in
     * single quotes; for example, an unset field shows as m_companyId = '-1'.
     */
    public String toString()
    {
        return(new StringBuffer("<== object 'GenCtgCgmCatalogCatalogMap'\n   ").append(" m_companyId = '").append(m_companyId).append("'\n").append("   ").append(" m_srcCtgId = '").append(m_srcCtgId).append("'\n").append("   ").append(" m_srcNodeId = '").append(m_srcNodeId).append("'\n").append("   ").append(" m_dstCtgId = '").append(m_dstCtgId).append("'\n").append("   ").append(" m_dstNodeId = '").append(m_dstNodeId).append("'\n").append("   ").append(" m_versionId = '").append(m_versionId).append("'\n").append("   ").append(" m_nextVersionId = '").append(m_nextVersionId).append("'\n").append("==>\n").toString());
    }



    /**
     * Object.clone copies every field, and since all seven are ints, the copy shares nothing with
     * the original. Implementing Cloneable is what lets super.clone succeed instead of throwing.
     */
    public Object clone()
      throws CloneNotSupportedException
    {
        return(super.clone());
    }


    /**
     * A shared zero-length array, suited to serve as the type template for List.toArray.
     */
    public static final GenCtgCgmCatalogCatalogMap EMPTY_ARRAY[] = new GenCtgCgmCatalogCatalogMap[0];
    /**
     * These fields are protected, so subclasses can read and write them directly, bypassing the
     * setters.
     */
    protected int m_companyId;
    protected int m_srcCtgId;
    protected int m_srcNodeId;
    protected int m_dstCtgId;
    protected int m_dstNodeId;
    protected int m_versionId;
    protected int m_nextVersionId;
}
