/*
 * Holds one row of category full-path data: three int identifiers, a path type, a path string and
 * two version numbers. The ints start at -1 and the strings at "". The seven-argument constructor
 * passes each string through StringUtils.checkString with an empty-string fallback, then through
 * StringUtils.checkStringLength with its limit of 100 or 850. The setters apply only the length
 * step. toString renders a multi-line dump, and clone copies all fields.
 */
package common.gendb;

import common.util.StringUtils;

        public class GenCtgCfpCatFullPaths
        implements java.lang.Cloneable{
        // Array of this object to be used by classes which are processing multiple records...
        public static final GenCtgCfpCatFullPaths[] EMPTY_ARRAY = new GenCtgCfpCatFullPaths[0];

        // column definitions...
        protected int m_companyId = -1;
        protected int m_catTreeId = -1;
        protected int m_categoryId = -1;
        /**
         * The 100-character limit is passed to checkStringLength both in the constructor and in
         * setFullPathType.
         */
        protected String m_fullPathType = "";               // at most 100 characters
        /**
         * Handled the same way with an 850-character limit, in the constructor and in setFullPath.
         */
        protected String m_fullPath = "";                   // at most 850 characters
        protected int m_versionId = -1;
        protected int m_nextVersionId = -1;

        // Construct an object with no assigned values...
        public GenCtgCfpCatFullPaths() { }

        // Construct an object with assigned column values...
        public GenCtgCfpCatFullPaths(int companyId, int catTreeId, int categoryId, String fullPathType, String fullPath, int versionId, int nextVersionId) {
                super();
                m_companyId = companyId;
                m_catTreeId = catTreeId;
                m_categoryId = categoryId;
                // The order matters: checkString's fallback is applied before the length check
                // sees the value.
                m_fullPathType = StringUtils.checkStringLength(StringUtils.checkString(fullPathType, ""), 100);
                m_fullPath = StringUtils.checkStringLength(StringUtils.checkString(fullPath, ""), 850);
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

        public int getCatTreeId() {
                return m_catTreeId;
        }
        public void setCatTreeId(int catTreeId) {
                m_catTreeId = catTreeId;
        }

        public int getCategoryId() {
                return m_categoryId;
        }
        public void setCategoryId(int categoryId) {
                m_categoryId = categoryId;
        }

        public String getFullPathType() {
                return m_fullPathType;
        }
        public void setFullPathType(String fullPathType) {
                // Only the length step runs here, without the constructor's checkString call. The
                // stored value is whatever checkStringLength returns for the raw argument.
                m_fullPathType = StringUtils.checkStringLength(fullPathType, 100);
        }

        public String getFullPath() {
                return m_fullPath;
        }
        public void setFullPath(String fullPath) {
                m_fullPath = StringUtils.checkStringLength(fullPath, 850);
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
                // Strings are printed between single quotes, so an empty path shows as m_fullPath
                // = ''.
                StringBuffer sb = new StringBuffer("<== object 'GenCtgCfpCatFullPaths'\n");
                      sb.append("    m_companyId = '").append(m_companyId).append("'\n");
                      sb.append("    m_catTreeId = '").append(m_catTreeId).append("'\n");
                      sb.append("    m_categoryId = '").append(m_categoryId).append("'\n");
                      sb.append("    m_fullPathType = '").append(m_fullPathType).append("'\n");
                      sb.append("    m_fullPath = '").append(m_fullPath).append("'\n");
                      sb.append("    m_versionId = '").append(m_versionId).append("'\n");
                      sb.append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n");
                sb.append("==>\n");
                return sb.toString();
        }

        // Cloneable interface implementation
        public Object clone() throws CloneNotSupportedException {
                // The copy shares the two String references with the original. String is
                // immutable, so changing one object's fields through setters leaves the other
                // unchanged.
                return super.clone();
        }

} // public class GenCtgCfpCatFullPaths
