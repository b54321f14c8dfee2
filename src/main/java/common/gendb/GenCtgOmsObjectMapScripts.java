/*
 * Holds one script row for an object map: company, map, destination object and node ids, a script
 * path, and version and next-version ids. With the no-argument constructor the ids start at -1 and
 * the path at "". The full constructor and setScriptPath both pass the path through StringUtils
 * length checking against 4000. clone gives a field-by-field copy through Object.clone, and
 * toString prints every field on its own line.
 */
package common.gendb;

import common.util.StringUtils;

//CHECKSTYLE:OFF
public class GenCtgOmsObjectMapScripts implements Cloneable {
	/**
	 * A shared zero-length array that can serve as the type argument to List.toArray.
	 */
	public static final GenCtgOmsObjectMapScripts[] EMPTY_ARRAY = new GenCtgOmsObjectMapScripts[0];

	protected int m_companyId = -1;
	protected int m_objectMapId = -1;
	protected int m_dstObjectId = -1;
	protected int m_dstNodeId = -1;
	/**
	 * Starts as the empty string, not null.
	 */
	protected String m_scriptPath = "";
	protected int m_versionId = -1;
	protected int m_nextVersionId = -1;

	public GenCtgOmsObjectMapScripts() {
	}

	public GenCtgOmsObjectMapScripts(int companyId, int objectMapId, int dstObjectId, int dstNodeId, String scriptPath ,int versionId,int nextVersionId) {
		m_companyId = companyId;
		m_objectMapId = objectMapId;
		m_dstObjectId = dstObjectId;
		m_dstNodeId = dstNodeId;

		// The path first goes through checkString with "" as its second argument, and only that
		// result is length-checked against 4000.
		m_scriptPath = StringUtils.checkStringLength(StringUtils.checkString(scriptPath, ""), 4000);
		m_versionId = versionId;
		m_nextVersionId = nextVersionId;
	}

	/**
	 *  Companyid
	 */
	public int getCompanyId() {
		return m_companyId;
	}

	/**
	 *  Companyid
	 */
	public void setCompanyId(int newVal) {
		m_companyId = newVal;
	}


	/**
	 *  Object Map id
	 */
	public int getObjectMapId() {
		return m_objectMapId;
	}

	/**
	 *  Object Map Id
	 */
	public void setObjectMapId(int newVal) {
		m_objectMapId = newVal;
	}


	/**
	 *  Dest ObjectID
	 */
	public int getDstObjectId() {
		return m_dstObjectId;
	}

	/**
	 *  Dest ObjectID
	 */
	public void setDstObjectId(int newVal) {
		m_dstObjectId = newVal;
	}

	/**
	 *  Dest NodeID
	 */
	public int getDstNodeId() {
		return m_dstNodeId;
	}

	/**
	 *  Dest NodeID
	 */
	public void setDstNodeId(int newVal) {
		m_dstNodeId = newVal;
	}


	/**
	 *  Script Path
	 */
	public String getScriptPath() {
		return m_scriptPath;
	}

	/**
	 *  Script Path
	 */
	public void setScriptPath(String newVal) {
		// Only the 4000 length check is applied here; the checkString step the constructor uses is
		// not.
		m_scriptPath = StringUtils.checkStringLength(newVal, 4000);
	}

	/**
	 *  Version ID
	 */
	public int getVersionId() {
		return m_versionId;
	}

	/**
	 *  Version ID
	 */
	public void setVersionId(int newVal) {
		m_versionId = newVal;
	}

	/**
	 *  NEXT Version ID
	 */
	public int getNextVersionId() {
		return m_nextVersionId;
	}

	/**
	 *  NEXT Version ID
	 */
	public void setNextVersionId(int newVal) {
		m_nextVersionId = newVal;
	}

	/**
	 * Output starts with "<== object 'GenCtgOmsObjectMapScripts'", has one name = 'value' line per
	 * field, and ends with "==>".
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		final String newLineSep = "\n";
		buf.append("<== object 'GenCtgOmsObjectMapScripts'"	+ newLineSep);
		buf.append("    m_companyId = '" + m_companyId + "'" + newLineSep);
		buf.append("    m_objectMapId = '" + m_objectMapId + "'" + newLineSep);
		buf.append("    m_dstObjectId = '" + m_dstObjectId + "'" + newLineSep);
		buf.append("    m_dstNodeId = '" + m_dstNodeId + "'" + newLineSep);
		buf.append("    m_scriptPath = '" + m_scriptPath + "'" + newLineSep);
		buf.append("    m_versionId = '" + m_versionId + "'" + newLineSep);
		buf.append("    m_nextVersionId = '" + m_nextVersionId + "'" + newLineSep);
		buf.append("==>" + newLineSep);
		return buf.toString();
	}

	/**
	 * Object.clone copies each field value, so the copy shares the same scriptPath String, and
	 * later int changes on one object do not affect the other.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
//CHECKSTYLE:ON
