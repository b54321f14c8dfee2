/*
 * Holds one row of the category-to-category mapping table as seven int fields, each starting at -1
 * until assigned. The seven-argument constructor fills every field in one call, in the same order
 * that GenCtgCcmCategoryCategoryMapTable.processRecord reads result columns 1 to 7 and that insert
 * builds its parameter array. Plain getters and setters give field access, and toString renders a
 * multi-line dump. clone yields an independent copy because every field is a primitive.
 */
package common.gendb;

// TCTG_CCM_CATEGORY_CATEGORY_MAP
        public class GenCtgCcmCategoryCategoryMap
        implements java.lang.Cloneable{
        // Array of this object to be used by classes which are processing multiple records...
        public static final GenCtgCcmCategoryCategoryMap[] EMPTY_ARRAY = new GenCtgCcmCategoryCategoryMap[0];

        // column definitions...
        protected int m_companyId = -1;                    // CCM_COMPANY_ID      NUMBER(9)
        /**
         * Each NUMBER(9, 0) column holds at most nine digits, so its values always fit in a Java
         * int. The -1 start value matches the table class's default for SQL NULL.
         */
        protected int m_srcCatTreeId = -1;                 // CCM_SRC_CAT_TREE_ID NUMBER(9, 0)
        protected int m_srcCategoryId = -1;                // CCM_SRC_CATEGORY_ID NUMBER(9, 0)
        protected int m_dstCatTreeId = -1;                 // CCM_DST_CAT_TREE_ID NUMBER(9, 0)
        protected int m_dstCategoryId = -1;                // CCM_DST_CATEGORY_ID NUMBER(9, 0)
        /**
         * Both version columns appear in the table class's two indexes. getByAll and the delete
         * methods take this value as a parameter.
         */
        protected int m_versionId = -1;                    // CCM_VERSION_ID      NUMBER(9, 0)
        protected int m_nextVersionId = -1;                // CCM_NEXT_VERSION_ID NUMBER(9, 0)

        // Construct an object with no assigned values...
        public GenCtgCcmCategoryCategoryMap() { }

        // Construct an object with assigned column values...
        public GenCtgCcmCategoryCategoryMap(int companyId, int srcCatTreeId, int srcCategoryId, int dstCatTreeId, int dstCategoryId, int versionId, int nextVersionId) {
                // Field initializers set -1 before this body runs, and then each field is
                // overwritten. A caller passing -1 everywhere therefore gets the same state as the
                // no-argument constructor.
                super();
                m_companyId = companyId;
                m_srcCatTreeId = srcCatTreeId;
                m_srcCategoryId = srcCategoryId;
                m_dstCatTreeId = dstCatTreeId;
                m_dstCategoryId = dstCategoryId;
                m_versionId = versionId;
                m_nextVersionId = nextVersionId;
        }

        // getters and Setters for each columns
        public int getCompanyId() {
                return m_companyId;
        }
        public void setCompanyId(int companyId) {
                m_companyId = companyId;
        }

        public int getSrcCatTreeId() {
                return m_srcCatTreeId;
        }
        public void setSrcCatTreeId(int srcCatTreeId) {
                m_srcCatTreeId = srcCatTreeId;
        }

        public int getSrcCategoryId() {
                return m_srcCategoryId;
        }
        public void setSrcCategoryId(int srcCategoryId) {
                m_srcCategoryId = srcCategoryId;
        }

        public int getDstCatTreeId() {
                return m_dstCatTreeId;
        }
        public void setDstCatTreeId(int dstCatTreeId) {
                m_dstCatTreeId = dstCatTreeId;
        }

        public int getDstCategoryId() {
                return m_dstCategoryId;
        }
        public void setDstCategoryId(int dstCategoryId) {
                m_dstCategoryId = dstCategoryId;
        }

        public int getVersionId() {
                return m_versionId;
        }
        public void setVersionId(int versionId) {
                m_versionId = versionId;
        }

        public int getNextVersionId() {
                return m_nextVersionId;
        }
        public void setNextVersionId(int nextVersionId) {
                m_nextVersionId = nextVersionId;
        }


        // Convert the object to a readable string...
        public String toString() {
                // Produces one line per field between header and footer markers; a fresh object,
                // for example, gives lines such as m_companyId = '-1'.
                StringBuffer sb = new StringBuffer("<== object 'GenCtgCcmCategoryCategoryMap'\n");
                      sb.append("    m_companyId = '").append(m_companyId).append("'\n");
                      sb.append("    m_srcCatTreeId = '").append(m_srcCatTreeId).append("'\n");
                      sb.append("    m_srcCategoryId = '").append(m_srcCategoryId).append("'\n");
                      sb.append("    m_dstCatTreeId = '").append(m_dstCatTreeId).append("'\n");
                      sb.append("    m_dstCategoryId = '").append(m_dstCategoryId).append("'\n");
                      sb.append("    m_versionId = '").append(m_versionId).append("'\n");
                      sb.append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n");
                sb.append("==>\n");
                return sb.toString();
        }

        // Cloneable interface implementation
        public Object clone() throws CloneNotSupportedException {
                // Object.clone copies the fields directly. Because the class implements Cloneable,
                // the declared exception is never raised here.
                return super.clone();
        }

} // public class GenCtgCcmCategoryCategoryMap
