/*
 * Holds one record of five int ids, company, category, category tree, organization and
 * organization tree, with getters and setters and a multi-line toString for logging. Every id
 * starts at -1 when the no-argument constructor is used.
 */
package common.gendb;

public class GenOrgComCategoryOrgMap implements Cloneable {

     /**
      * Typed empty array, useful with toArray to get a GenOrgComCategoryOrgMap[] back.
      */
     public static final GenOrgComCategoryOrgMap[] EMPTY_ARRAY= new GenOrgComCategoryOrgMap[]{};

    /**
     * -1 marks an id that has not been set.
     */
    protected int m_companyId = -1;

    protected int m_categoryId = -1;

    protected int m_categoryTreeId = -1;

    protected int m_organizationId = -1;

    protected int m_organizationTreeId = -1;




    public GenOrgComCategoryOrgMap (){}

    public GenOrgComCategoryOrgMap (
           int companyId,
           int categoryId,
           int categoryTreeId,
           int organizationId,
           int organizationTreeId
    ){
            this.m_companyId = companyId;

            this.m_categoryId = categoryId;

            this.m_categoryTreeId = categoryTreeId;

            this.m_organizationId = organizationId;

            this.m_organizationTreeId = organizationTreeId;

    }


    public int getCompanyId(){
        return m_companyId;
    }

    public void setCompanyId(int val){
        this.m_companyId = val;
    }



    public int getCategoryId(){
        return m_categoryId;
    }

    public void setCategoryId(int val){
        this.m_categoryId = val;
    }



    public int getCategoryTreeId(){
        return m_categoryTreeId;
    }

    public void setCategoryTreeId(int val){
        this.m_categoryTreeId = val;
    }



    public int getOrganizationId(){
        return m_organizationId;
    }

    public void setOrganizationId(int val){
        this.m_organizationId = val;
    }



    public int getOrganizationTreeId(){
        return m_organizationTreeId;
    }

    public void setOrganizationTreeId(int val){
        this.m_organizationTreeId = val;
    }



    public String toString(){
       return "<== object 'GenOrgComCategoryOrgMap'\n" +
              "    m_companyId = '" +  m_companyId + "'\n" +
              "    m_categoryId = '" +  m_categoryId + "'\n" +
              "    m_categoryTreeId = '" +  m_categoryTreeId + "'\n" +
              "    m_organizationId = '" +  m_organizationId + "'\n" +
              "    m_organizationTreeId = '" +  m_organizationTreeId + "'\n" +
              "==>\n";
    }


    /**
     * Object.clone copies the five int fields, so the copy changes independently of the source.
     */
    public Object clone() throws CloneNotSupportedException {
           return super.clone();
    }

}
