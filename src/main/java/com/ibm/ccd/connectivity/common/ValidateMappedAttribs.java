package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.validators.PossibleValueValidator;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecMapType;
import common.error.AustinException;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.logger.Logger;
import common.util.DateUtils;
import common.util.NumberUtils;
import common.util.Separator;
import common.util.StringUtils;
import common.util.TwoWayMap;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.regexp.RE;

/**
 * Validates one input item against the terminal spec of a spec map; validate() resets all per-item
 * fields, so one instance handles items one at a time and is not shared across threads.
 */
public class ValidateMappedAttribs {
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger
			.getLogger(ValidateMappedAttribs.class.getName());

	Writer m_err;

	Writer m_wrn;

	Writer m_errLines;

	String m_sOriginalLine;

	String m_sFileRowNo;

	ISpecMap m_spcmap;

	SpecMapType m_spcmapType;

	ISpec m_trmSpec;

	ISpec m_ctgSpec;

	/**
	 * Set by logError and logErrorLine; once true, the remaining attribute checks and the
	 * attribute loop in validate stop.
	 */
	boolean m_errItem;

	TwoWayMap m_hmAttrMap;

	ScriptStats m_stats;

	String m_sItemId;

	// placeholder item id used when no id value can be determined
	private static final String sNULL_ITEM_ID = "????";

	/**
	 * This method verifies that all data meets min occurrence, min/max length,
	 * data type requirements (i.e. date is a date, currency is currency),
	 * pattern and precision validations.
	 * 
	 * @param valuesByPath
	 *          HashMap containing the values by their CCD attribute path.
	 * @param sCtgry
	 *          The Austin session context object.
	 * @param err
	 *          Writer receiving the error messages.
	 * @param wrn
	 *          Writer receiving the warning messages.
	 * @param errLines
	 *          Writer receiving the invalid lines.
	 * @param sOriginalLine
	 *          The original input line of the item.
	 * @param iFileRowObj
	 *          The row number of the item, may be null.
	 * @param spcmap
	 *          The specMap from the category to the terminal object category.
	 * @param stats
	 *          The ScriptStatsObject
	 */
	public Object validate(HashMap valuesByPath, AustinContext sCtgry,
			Writer err,
			Writer wrn,
			Writer errLines,
			String sOriginalLine,
			Integer iFileRowObj,
			ISpecMap spcmap,
			ScriptStats stats ) throws AustinException {
		HashMap checkedAttribValues = new HashMap();
		HashMap checkedAttribValuesProcessedFromStrings = new HashMap();

		m_err = err;
		m_wrn = wrn;
		m_errLines = errLines;
		m_sOriginalLine = sOriginalLine;
		// A missing row number becomes "0", which the log methods treat as "no row number" and
		// then print the item id instead.
		m_sFileRowNo = "" + (null == iFileRowObj ? 0 : iFileRowObj.intValue()); 
		m_spcmap = spcmap;
		m_spcmapType = SpecMapType.getEnumFromDbName(m_spcmap.getType());

		m_trmSpec = getTerminalSpecFromSpecMap();
		m_ctgSpec = getCatalogSpecFromSpecMap();

		m_hmAttrMap = m_spcmap.getAttributeMap();
		m_stats = stats;

		String sIdPath = getItemIdPathInTrmSpc();

		if (null == sIdPath) {
			m_sItemId = sNULL_ITEM_ID;
		} else {
			// The id is looked up by terminal-spec path; a missing value leaves the "????"
			// placeholder so log lines still name something.
			m_sItemId = (String) valuesByPath.get(sIdPath);
			if (null == m_sItemId) {
				m_sItemId = sNULL_ITEM_ID;
			}
		}
		m_errItem = false;

		try {

			ArrayList trmAttribPathList = m_trmSpec.getOrderedAttributePathList();
			// Stops at the first attribute that logs an error, so later attributes of a failed
			// item are neither checked nor stored.
			for (int i = 0; i < trmAttribPathList.size() && !m_errItem; ++i) {
				String ccdPath = (String) trmAttribPathList.get(i);

				Object oValueObj = valuesByPath.get(ccdPath);
				String sValue;
				if (null != oValueObj) {
					// Non-string values are turned into strings here; every later check works on
					// the string form.
					sValue = "" + oValueObj;
				} else {
					sValue = "";
				}
				// A null result from a failed check is stored as "", which never reaches the
				// caller because an error item returns null.
				String sValueOut = StringUtils.checkString(validateAttribs(sCtgry,
						m_trmSpec, ccdPath, sValue), "");

				checkedAttribValues.put(ccdPath, sValueOut);
			}
			// Second pass converts each checked string into the typed value of its attribute,
			// keyed by the same path.
			checkedAttribValuesProcessedFromStrings = new HashMap(checkedAttribValues
					.size());

			// process values and store them into checkedAttribValuesProcessedFromStrings
			for (Iterator i = checkedAttribValues.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				String ccdPath = (String) entry.getKey();
				String sValueStringProcessed = (String) entry.getValue();
				INode attrNode = m_trmSpec.getINode(ccdPath);
				BasicTypeEnum attrType = attrNode.getAttrType();

				AttrValue attrValue = new AttrValue(sValueStringProcessed, attrType);
				checkedAttribValuesProcessedFromStrings.put(ccdPath, attrValue
						.getValue());
			}
		} catch (Exception e) {
			logger.error("exception", e);
			logError(" An error occured when reading the data "
					+ "for that item. This item "
					+ "has been ignored and will not be processed.");
		} finally {
			// The original input line is written to the error-lines writer once per failed item,
			// after all messages for it.
			if (m_errItem) {
				logErrorLine();
			}
		}

		// Null signals a rejected item; otherwise the map holds typed values for every attribute
		// path of the terminal spec.
		return m_errItem ? null : ((Object) checkedAttribValuesProcessedFromStrings);
	}

	protected ISpec getTerminalSpecFromSpecMap() throws AustinException {
		ISpec trmSpec = null;

		// Types 0 and 2 treat the source object as the terminal side, types 1 and 3 the
		// destination; type 4 has no terminal spec, so validate would then fail on m_trmSpec and
		// log the item as an error.
		switch (m_spcmapType.num) {
		case 0:
		case 2:
			trmSpec = m_spcmap.getSrcObject().getSpec();
			break;
		case 1:
		case 3:
			trmSpec = m_spcmap.getDstObject().getSpec();
			break;
		case 4:
			trmSpec = null;
			break;
		default:
			throw new AustinException("Invalid specmap type");
		}

		return trmSpec;
	}

	protected ISpec getCatalogSpecFromSpecMap() throws AustinException {
		ISpec ctgTrmSpec = null;

		// Always the opposite side of getTerminalSpecFromSpecMap for the same type.
		switch (m_spcmapType.num) {
		case 0:
		case 2:
			ctgTrmSpec = m_spcmap.getDstObject().getSpec();
			break;
		case 1:
		case 3:
			ctgTrmSpec = m_spcmap.getSrcObject().getSpec();
			break;
		case 4:
			ctgTrmSpec = null;
			break;
		default:
			throw new AustinException("Invalid specmap type");
		}

		return ctgTrmSpec;
	}

	protected String getItemIdPathInTrmSpc() throws AustinException {
		// Finds the catalog spec's primary-key attribute, then maps it through the attribute map
		// to the matching attribute in the terminal spec.
		if (null == m_ctgSpec) {
			return null;
		}
		int pkAttId = m_ctgSpec.getPrimaryKeyAttribute();
		Integer idAttrIdInTrmSpec = null;

		switch (m_spcmapType.num) {
		case 0:
		case 2:
			// Map keys and values are "objectId|attributeId" strings; for types 0 and 2 the
			// catalog side is the key, so a forward lookup is used.
			String sSrcAttPairString = m_spcmap.getDstObject().getId() + "|"
					+ pkAttId;
			String sStringDstAttSrcAttTrm = (String) m_hmAttrMap
					.get(sSrcAttPairString);
			if (null != sStringDstAttSrcAttTrm) {
				Separator sep = new Separator(sStringDstAttSrcAttTrm, "|");
				// throws if the catalog side id is not numeric
				new Integer(sep.sBefore);
				// A non-numeric part throws NumberFormatException, which is not caught here and so
				// ends validate before its try block.
				idAttrIdInTrmSpec = new Integer(sep.sAfter);
			}
			break;
		case 1:
		case 3:
			sSrcAttPairString = m_spcmap.getSrcObject().getId() + "|" + pkAttId;
			// For types 1 and 3 the catalog side is the value, so the reverse lookup is used and
			// only the first matching key is taken.
			Object[] srcDstAttAry = m_hmAttrMap
					.reverseGet(sSrcAttPairString);
			if (null != srcDstAttAry && srcDstAttAry.length > 0) {
				String sStringSrcAttDstTrm = (String) srcDstAttAry[0];
				Separator sep = new Separator(sStringSrcAttDstTrm, "|");
				// throws if the item side id is not numeric
				new Integer(sep.sBefore);
				idAttrIdInTrmSpec = new Integer(sep.sAfter);
			}
			break;
		case 4:
			break;
		default:
			throw new AustinException("Invalid specmap type");
		}

		// No mapped id attribute, or one not found in the terminal spec, gives null and the caller
		// falls back to "????".
		if (null == idAttrIdInTrmSpec) {
			return null;
		}

		INode iNodeTrm = m_trmSpec.getINode(idAttrIdInTrmSpec.intValue());

		if (iNodeTrm != null) {
			return iNodeTrm.getPath();
		}

		return null;
	}

	/**
	 * Writes error messages to the error writer.
	 * 
	 * @param sError
	 *          The line to write to the error writer.
	 * @throws AustinException
	 */
	protected void logError(String sError) throws AustinException {
		String sItemProperty;

		// Example: row 12 and id "A7" give "A7 (Row Number: 12)"; row 0 gives just "A7".
		if (!m_sFileRowNo.equals("0")) {
			sItemProperty = StringUtils.checkString(m_sItemId) + " (Row Number: "
					+ m_sFileRowNo + ")";
		} else {
			sItemProperty = StringUtils.checkString(m_sItemId);
		}

		ScriptLog.writeError(m_stats, m_err, sItemProperty, sError);

		// Marking the item here is what stops every later check for it.
		m_errItem = true;
	}

	/**
	 * Writes the row number and the invalid line to the error lines writer.
	 * 
	 * @throws AustinException
	 */
	protected void logErrorLine() throws AustinException {
		String sRowNumber;
		if (!m_sFileRowNo.equals("0")) {
			sRowNumber = " (Row Number: " + m_sFileRowNo
					+ ")";
		} else {
			// Without a row number the item id is added so the rejected line can still be matched
			// to its item.
			sRowNumber = " (Row Number: 0), ItemId="
					+ StringUtils.checkString(m_sItemId);
		}

		ScriptLog.writeErrorLine(m_stats, m_errLines, sRowNumber + " " + m_sOriginalLine);

		m_errItem = true;
	}

	/**
	 * Writes a warning to the warning writer.
	 * 
	 * @param sWarning
	 *          This is the line to write to the warning writer.
	 * @throws AustinException
	 */
	protected void logWarning(String sWarning) throws AustinException {
		String sItemProperty;

		if (!m_sFileRowNo.equals("0")) {
			sItemProperty = StringUtils.checkString(m_sItemId) + " (Row Number: "
					+ m_sFileRowNo + ")";
		} else {
			sItemProperty = StringUtils.checkString(m_sItemId);
		}

		ScriptLog.writeWarning(m_stats, m_wrn, sItemProperty, sWarning);
	}

	/**
	 * Verifies that a value is present when the attribute has a min
	 * occurrence, falling back to the default value.
	 * 
	 * @param spec
	 *          ISpec, the spec containing this attribute.
	 * @param attrPath
	 *          String, this attribute's CCD path.
	 * @param value
	 *          String, this attribute's value.
	 * @return String, the processed value.
	 * @throws AustinException
	 */
	protected String validateMinOccurence(ISpec spec, String attrPath,
			String value) throws AustinException {
		// Need to know the min occurrence and the default value for this
		// attribute
		INode attr = spec.getINode(attrPath);
		int minOcc = attr.getMinOccurrence();
		// -1 means no minimum, so the attribute is treated as optional.
		minOcc = (minOcc == -1 ? 0 : minOcc);
		String defaultValue = attr.getDefaultValue();
		String valueProcessed = value;

		// Sequence attributes skip this check, so an empty sequence value is neither replaced nor
		// rejected.
		if (BasicTypeEnum.SEQUENCE_ENUM != attr.getAttrType()) {
			// Sequence attributes are never reported
			if (minOcc > 0 && (value == null || value.equals(""))) {
				if ((defaultValue == null) || (defaultValue.equals(""))) {
					// Log the error to the error log
					logError("" + attrPath + " has a MinOccurrence of " + minOcc + "."
							+ " However, an empty value was received for the attribute, and the default value was empty as well. "
							+ " This item has been ignored and will not be processed.");
					// Null here is only safe because validateAttribs skips the remaining checks
					// once m_errItem is set.
					valueProcessed = null;
				} else {
					// Log the warning to the warning log
					logWarning("" + attrPath + " has a MinOccurrence of " + minOcc + "."
							+ " However, an empty value was received for the attribute. "
							+ " The attribute value has been set to the default value of '"
							+ defaultValue + "'.");
					valueProcessed = defaultValue;
				}
			}
		}

		return valueProcessed;
	}

	/**
	 * Verifies the length of a given attribute's value falls in between the
	 * attribute's min/max length.
	 * 
	 * @param spec
	 *          ISpec, the spec containing this attribute.
	 * @param attrPath
	 *          String, this attribute's CCD path.
	 * @param value
	 *          String, this attribute's value.
	 * @return String, the processed value.
	 * @throws AustinException
	 */
	protected String validateLength(ISpec spec, String attrPath, String value)
			throws AustinException {
		// Need the min/max length for the attribute
		INode attr = spec.getINode(attrPath);
		int minLength = attr.getMinLength();
		// -1 means no limit; the extreme values make the matching comparison always pass.
		minLength = (minLength == -1 ? Integer.MIN_VALUE : minLength);
		int maxLength = attr.getMaxLength();
		maxLength = (maxLength == -1 ? Integer.MAX_VALUE : maxLength);
		// Called only when m_errItem is false, so value is never the null returned by
		// validateMinOccurence.
		int currentLength = value.length();
		String valueProcessed = value;

		// Length limits only apply to attributes of database type 3
		if (AttrValue.getDbTypeFor(spec.getINode(attrPath).getAttrType()).num != 3) {
			return valueProcessed;
		}

		if (currentLength < minLength) {
			// Log the error
			logError("" + attrPath + " has a length of "
					+ currentLength + "." + " However a minimum length of " + minLength
					+ " was set in the spec as the minimum length of this attribute. "
					+ " This item has been ignored and will not be processed.");
			valueProcessed = null;

		} else if (currentLength > maxLength) {
			// Log the warning
			logWarning("" + attrPath + " has a max length of "
					+ maxLength + " as set in the spec."
					+ " However, the length of the value received for this attribute was "
					+ currentLength + ". "
					+ " The attribute value has been truncated to the attribute length from the spec.");
			// Example: max length 5 and value "abcdefg" store "abcde"; only a warning is logged
			// and the item is kept.
			valueProcessed = valueProcessed.substring(0, maxLength); // Truncate
		} // end else

		return valueProcessed;
	}

	/**
	 * Verifies the value of this attribute matches the regular expression pattern
	 * from the spec.
	 * 
	 * @param spec
	 *          ISpec, the spec containing this attribute.
	 * @param attrPath
	 *          String, this attribute's CCD path.
	 * @param value
	 *          String, this attribute's value.
	 * @throws AustinException
	 */
	protected void validatePattern(ISpec spec, String attrPath, String value)
			throws AustinException {
		String pattern = spec.getINode(attrPath).getAttributeValue(
				SchemaFacetEnum.PATTERN_ENUM.db);
		if (null != pattern) {
			// If there is a pattern
			try {
				// Try to process the pattern as a regular expression
				RE pat = new RE(pattern);

				// If the value does not match the pattern
				if (!pat.match(value)) {
					logError("" + attrPath + " has a pattern of [" + pattern + "]."
							+ " However, the value received did not match the "
							+ "pattern that was set in the spec for this attribute. "
							+ " This item has been ignored and will not be processed.");
				} // end if
			} catch (Exception patEx) {
				logError("" + attrPath + " has a pattern of [" + pattern + "]."
						+ " However, the pattern string was not a legal regular "
						+ "expression. " + " This item has been ignored and will not be processed.");
			} // end catch
		} // end if
	} // end validatePattern

	/**
	 * Verifies the given value matches its data type from the spec.
	 * 
	 * @param sCtgry
	 *          The Austin session context object.
	 * @param spec
	 *          ISpec, the spec containing this attribute.
	 * @param attrPath
	 *          String, this attribute's CCD path.
	 * @param value
	 *          String, this attribute's value.
	 * @throws AustinException
	 */
	protected void validateType(AustinContext sCtgry, ISpec spec, String attrPath,
			String value) throws AustinException {
		common.enum_.Enum attrType = spec.getINode(attrPath).getAttrType();
		// Types with no case here throw, which validate catches and reports as a read error for
		// the item.
		switch (attrType.num) {
		case 0:

		case 1:

		case 6:

		case 13:

		case 14:

		case 16:

		case 17: {

			break;
		}
		case 2: {

			String sValueDollar = value;
			// One leading "$" is allowed, so "$12.50" passes as 12.50; value is non-empty here, so
			// substring(0, 1) cannot throw.
			if (sValueDollar.substring(0, 1).equals("$")) {
				sValueDollar = sValueDollar.substring(1);
			}

			try {
				Double.parseDouble(sValueDollar);
			} catch (NumberFormatException e) {
				logError(attrPath + " was not of type "
						+ attrType.toString(sCtgry) + ".");
			} // end catch

			break;
		}
		case 3: {
			try {
				DateUtils.parseDate(value);
			} catch (Exception e) {
				logError(attrPath + " was not of type "
						+ attrType.toString(sCtgry) + ".");
			} // end catch

			break;
		}
		case 4: {
			try {
				DateUtils.parseTimeZoneValue(value.trim());
			} catch (AustinException e) {
				logError("Can't parse the value [" + value + "] of " + attrPath
						+ " to a time zone.");
			}
			break;
		}
		case 5: {
			if (!value.equalsIgnoreCase("TRUE")
					&& !value.equalsIgnoreCase("FALSE")) {
				logError(attrPath + " was not of type " + attrType.toString(sCtgry)
						+ ".");
			}
			break;
		}
		case 7:

		case 19: {
			try {
				// Checks only the last four characters; a value shorter than four throws and is
				// reported as the same type error.
				String extension = value.substring(value.length() - 4);

				if ((!extension.equalsIgnoreCase(".JPG"))
						&& (!extension.equalsIgnoreCase(".GIF"))) {
					logError(attrPath + " was not of type " + attrType.toString(sCtgry)
							+ " (*.JPG, *.GIF - case insensitive).");
				} // end if
			} catch (IndexOutOfBoundsException someEx) {
				logError(attrPath + " was not of type " + attrType.toString(sCtgry)
						+ " (*.JPG, *.GIF - case insensitive).");
			} // end catch

			break;
		}
		case 8:
		case 20:

		case 21: {
			try {
				// Only these three scheme prefixes are accepted, compared case-sensitively.
				if ((!value.startsWith("http://")) && (!value.startsWith("https://"))
						&& (!value.startsWith("ftp://"))) {
					logError(attrPath + " was not of type " + attrType.toString(sCtgry)
							+ ".");
				} // end if
			} catch (IndexOutOfBoundsException someEx) {
				logError(attrPath + " was not of type " + attrType.toString(sCtgry)
						+ ".");
			} // end catch

			break;
		}
		case 9: {
			try {
				Long.parseLong(value);
			} catch (NumberFormatException e) {
				logError(attrPath + " was not of type " + attrType.toString(sCtgry)
						+ ".");
			} // end catch

			break;
		}
		case 10:
		case 18: {
			Collection permissibleVals = PossibleValueValidator.getPossibleValues(
					sCtgry, spec.getINode(attrPath), null);
			// Exact string match against the allowed values, so case and spacing must agree.
			if (!permissibleVals.contains(value)) {
				logError(attrPath + " was not of type " + attrType.toString(sCtgry)
						+ ".");
			} // end if
			break;
		}
		case 11: {
			// TODO: need to decide whether integer is really Integer or is it
			//really BigInteger.
			try {
				// Values beyond int range still pass if they parse as a double, as does a decimal
				// such as "1.5".
				Integer.parseInt(value);
			} catch (NumberFormatException e) {
				try {
					Double.parseDouble(value);
				} catch (NumberFormatException e1) {
					logError(attrPath + " was not of type " + attrType.toString(sCtgry)
							+ ".");
				}
			} // end catch

			break;
		}
		case 12: {
			// Double.MIN_VALUE is used as the "not a number" marker, so an unparseable value never
			// matches and is rejected.
			double dnbrFromSpl = StringUtils.checkDouble(value, Double.MIN_VALUE);
			boolean dmatch = false;
			if (Double.MIN_VALUE != dnbrFromSpl) {
				Collection nbrStrColl = new HashSet();
				try {
					nbrStrColl = PossibleValueValidator.getPossibleValuesAsString(sCtgry,
							spec.getINode(attrPath), null);
				} catch (Throwable eee) {
					// The exception is built but not thrown, so a lookup failure leaves the set
					// empty and the value is rejected.
					new AustinException("getPossibleValuesAsString failed", eee);
				}

				for (Iterator ni = nbrStrColl.iterator(); ni.hasNext();) {
					String nbrStrSpl = (String) ni.next();
					double dSplNbr = StringUtils.checkDouble(nbrStrSpl, Double.MIN_VALUE);
					// Compared as doubles, so "1.0" matches an allowed value of "1".
					if (dSplNbr == dnbrFromSpl) {
						dmatch = true;
						break;
					}
				}
			}

			if (!dmatch) {
				logError(attrPath + " was not of type " + attrType.toString(sCtgry)
						+ ".");
			}
			break;
		}
		default: {
			throw new AustinException("Invalid attribute type");
		}
		}

	} // end validateType

	/**
	 * Verifies the given floating point value matches its precision.
	 * 
	 * @param sCtgry
	 *          The Austin session context object.
	 * @param spec
	 *          ISpec, the spec containing this attribute.
	 * @param attrPath
	 *          String, this attribute's CCD path.
	 * @param value
	 *          String, this attribute's value.
	 */
	protected void validatePrecision(AustinContext sCtgry, ISpec spec,
			String attrPath, String value) {
		common.enum_.Enum attrType = spec.getINode(attrPath).getAttrType();

		switch (attrType.num) {
		case 2:
		case 11: {
			String sPrecisionSpc = spec.getINode(attrPath).getAttributeValue(
					SchemaFacetEnum.PRECISION_ENUM.db);

			// Only checked when a precision is set; a non-numeric precision in the spec throws
			// NumberFormatException out of validate.
			if (null != StringUtils.checkString(sPrecisionSpc, null)) {
				int iPrecisionFromValue = NumberUtils.getPrecision(value);
				int iPrecisionFromSpec = Integer.parseInt(sPrecisionSpc);
				// Example: precision 2 rejects "3.145" when getPrecision returns 3 for it.
				if (iPrecisionFromValue > iPrecisionFromSpec) {
					logError("The precison of value '" + value
							+ "' can't be bigger than the precison of " + attrPath);
				} // end if
			}

			break;
		}
		default: {
			break;
		}
		}
	} // end validatePrecision

	/**
	 * Validates a given specMapped attributes' data.
	 * 
	 * @param sCtgry
	 *          The Austin session context object.
	 * @param spec
	 *          ISpec, the spec containing this attribute.
	 * @param attrPath
	 *          String, this attribute's CCD path.
	 * @param value
	 *          String, this attribute's value.
	 * @return String, the processed value.
	 * @throws AustinException
	 */
	protected String validateAttribs(AustinContext sCtgry, ISpec spec,
			String attrPath, String value) throws AustinException {
		String processedValue = value;

		// Each check only runs while no error was logged for the item.
		if (!m_errItem) {
			processedValue = validateMinOccurence(spec, attrPath, processedValue);
		} // end if

		if (!m_errItem) {
			processedValue = validateLength(spec, attrPath, processedValue);
		} // end if

		// Empty values skip type, pattern and precision checks, so an optional empty attribute
		// always passes them.
		if (!m_errItem && processedValue.length() > 0) {
			validateType(sCtgry, spec, attrPath, processedValue);
		} // end if

		if (!m_errItem && processedValue.length() > 0) {
			validatePattern(spec, attrPath, processedValue);
		} // end if

		if (!m_errItem && processedValue.length() > 0) {
			validatePrecision(sCtgry, spec, attrPath, processedValue);
		} // end if

		return processedValue;
	} // end validateAttribs
}
