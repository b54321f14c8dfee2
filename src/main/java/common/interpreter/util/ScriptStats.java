/*
 * Collects integer counters for one script run and turns three of them into user-facing messages.
 * Every counter has the same four accessors: a getter, a setter that overwrites, an increment by
 * one and an increment by a given amount, so callers can either bump a counter per event or add a
 * batch total. Nothing is synchronized, so sharing one instance across threads needs outside
 * locking. getWarningMsg, getErrorMsg and getErrorLineMsg read the current counter through its
 * getter and pick a catalog message from the context, linking to a CSV report whose name is built
 * from a caller prefix.
 */
package common.interpreter.util;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.menu.Tools;

/**
 * Counters have no links to one another; for instance adding an item does not also raise the
 * processed count, so callers increment each one themselves.
 */
public class ScriptStats {
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/util/ScriptStats.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Each counter starts at zero and stays a plain int: no method checks for negatives, and a sum
     * past Integer.MAX_VALUE wraps around silently.
     */
    private int _linesProcessedCnt = 0;
    private int _itemsProcessedCnt = 0;
    private int _itemsAddedCnt = 0;
    private int _itemsDeletedCnt = 0;
    private int _itemsModifiedCnt = 0;
    private int _warningCnt = 0;
    private int _errorCnt = 0;
    /**
     * Counted apart from _errorCnt, with its own report file and message in getErrorLineMsg.
     */
    private int _errorLineCnt = 0;
    private int _failedValidationCnt = 0;
    private int _icmsAddedCnt = 0;
    private int _itemsNotFoundCnt = 0;
    private int _dupItemsFoundCnt = 0;
    private int _itemsCheckedOut = 0;
    private int _itemsAlreadyCheckedOut = 0;

    public int getLinesProcessedCnt() {
        return _linesProcessedCnt;
    }

    /**
     * Overwrites rather than adds; setting 0 resets the counter for reuse.
     */
    public void setLinesProcessedCnt(int cnt) {
        _linesProcessedCnt = cnt;
    }

    public void incrLinesProcessedCnt() {
        _linesProcessedCnt++;
    }

    /**
     * Adds cnt as given, so zero leaves the count unchanged and a negative value lowers it; for
     * example a count of 5 with cnt of 3 becomes 8.
     */
    public void incrLinesProcessedCnt(int cnt) {
        _linesProcessedCnt += cnt;
    }

    public int getItemsProcessedCnt() {
        return _itemsProcessedCnt;
    }

    public void setItemsProcessedCnt(int cnt) {
        _itemsProcessedCnt = cnt;
    }

    public void incrItemsProcessedCnt() {
        _itemsProcessedCnt++;
    }

    public void incrItemsProcessedCnt(int cnt) {
        _itemsProcessedCnt += cnt;
    }

    public int getItemsModifiedCnt() {
        return _itemsModifiedCnt;
    }

    public void setItemsModifiedCnt(int cnt) {
        _itemsModifiedCnt = cnt;
    }

    public void incrItemsModifiedCnt() {
        _itemsModifiedCnt++;
    }

    public void incrItemsModifiedCnt(int cnt) {
        _itemsModifiedCnt += cnt;
    }

    public int getItemsAddedCnt() {
        return _itemsAddedCnt;
    }

    public void setItemsAddedCnt(int cnt) {
        _itemsAddedCnt = cnt;
    }

    public void incrItemsAddedCnt() {
        _itemsAddedCnt++;
    }

    public void incrItemsAddedCnt(int cnt) {
        _itemsAddedCnt += cnt;
    }

    public int getItemsDeletedCnt() {
        return _itemsDeletedCnt;
    }

    public void setItemsDeletedCnt(int cnt) {
        _itemsDeletedCnt = cnt;
    }

    public void incrItemsDeletedCnt() {
        _itemsDeletedCnt++;
    }

    public void incrItemsDeletedCnt(int cnt) {
        _itemsDeletedCnt += cnt;
    }

    public int getErrorCnt() {
        return _errorCnt;
    }

    public void setErrorCnt(int cnt) {
        _errorCnt = cnt;
    }

    public void incrErrorCnt() {
        _errorCnt++;
    }

    public void incrErrorCnt(int cnt) {
        _errorCnt += cnt;
    }

    public int getWarningCnt() {
        return _warningCnt;
    }

    public void setWarningCnt(int cnt) {
        _warningCnt = cnt;
    }

    public void incrWarningCnt() {
        _warningCnt++;
    }

    public void incrWarningCnt(int cnt) {
        _warningCnt += cnt;
    }

    public int getErrorLineCnt() {
        return _errorLineCnt;
    }

    public void setErrorLineCnt(int cnt) {
        _errorLineCnt = cnt;
    }

    public void incrErrorLineCnt() {
        _errorLineCnt++;
    }

    public void incrErrorLineCnt(int cnt) {
        _errorLineCnt += cnt;
    }

    public int getFailedValidationCnt() {
        return _failedValidationCnt;
    }

    public void setFailedValidationCnt(int cnt) {
        _failedValidationCnt = cnt;
    }

    public void incrFailedValidationCnt() {
        _failedValidationCnt++;
    }

    public void incrFailedValidationCnt(int cnt) {
        _failedValidationCnt += cnt;
    }

    public int getIcmsAddedCnt() {
        return _icmsAddedCnt;
    }

    public void setIcmsAddedCnt(int cnt) {
        _icmsAddedCnt = cnt;
    }

    public void incrIcmsAddedCnt() {
        _icmsAddedCnt++;
    }

    public void incrIcmsAddedCnt(int cnt) {
        _icmsAddedCnt += cnt;
    }

    public int getItemsNotFoundCnt() {
        return _itemsNotFoundCnt;
    }

    public void setItemsNotFoundCnt(int cnt) {
        _itemsNotFoundCnt = cnt;
    }

    public void incrItemsNotFoundCnt() {
        _itemsNotFoundCnt++;
    }

    public void incrItemsNotFoundCnt(int cnt) {
        _itemsNotFoundCnt += cnt;
    }

    public int getDupItemsFoundCnt() {
        return _dupItemsFoundCnt;
    }

    public void setDupItemsFoundCnt(int cnt) {
        _dupItemsFoundCnt = cnt;
    }

    public void incrDupItemsFoundCnt() {
        _dupItemsFoundCnt++;
    }

    public void incrDupItemsFoundCnt(int cnt) {
        _dupItemsFoundCnt += cnt;
    }

    public int getItemsCheckedOut() {
        return _itemsCheckedOut;
    }

    public void setItemsCheckedOut(int cnt) {
        _itemsCheckedOut = cnt;
    }

    public void incrItemsCheckedOut() {
        _itemsCheckedOut++;
    }

    public void incrItemsCheckedOut(int cnt) {
        _itemsCheckedOut += cnt;
    }

    public int getItemsAlreadyCheckedOut() {
        return _itemsAlreadyCheckedOut;
    }

    public void setItemsAlreadyCheckedOut(int cnt) {
        _itemsAlreadyCheckedOut = cnt;
    }

    public void incrItemsAlreadyCheckedOut() {
        _itemsAlreadyCheckedOut++;
    }

    public void incrItemsAlreadyCheckedOut(int cnt) {
        _itemsAlreadyCheckedOut += cnt;
    }


    /**
     * Builds the warnings summary from the context message catalog: with prefix "run1_" and 3
     * warnings, the report link is made for "run1_warnings.csv" and the message gets the arguments
     * "3" and that link.
     */
    public String getWarningMsg(AustinContext ctxt, String warningPrefix) {

        int wCnt = getWarningCnt();
        // The report link is built before the count is tested, so Tools.getDocURL runs even when
        // there are no warnings and its result goes unused.
        String warningReport =
                Tools.getDocURL(ctxt, warningPrefix + "warnings.csv");

        // A zero count chooses the no-warnings message with null arguments; any other count,
        // including a negative one left by a setter, chooses the logged message.
        return (0 == wCnt
                ? ctxt.getMessage(ResourceList.CATALOG_INFO_NO_WARNINGS_LOGGED,
                null)
                : ctxt.getMessage(ResourceList.CATALOG_INFO_WARNINGS_LOGGED,
                new String[]{
                        wCnt + "", warningReport}));
    }

    /**
     * Same pattern as getWarningMsg for the error counter and the "errors.csv" report, so only the
     * prefix and counter differ.
     */
    public String getErrorMsg(AustinContext ctxt, String errorPrefix) {

        int eCnt = getErrorCnt();
        String errorReport =
                Tools.getDocURL(ctxt, errorPrefix + "errors.csv");

        return (0 == eCnt
                ? ctxt.getMessage(ResourceList.CATALOG_INFO_NO_ERRORS_LOGGED,
                null)
                : ctxt.getMessage(ResourceList.CATALOG_INFO_ERRORS_LOGGED,
                new String[]{
                        eCnt + "", errorReport}));
    }

    /**
     * Reports _errorLineCnt, not _errorCnt, against "error_lines.csv"; with 0 the no-error-lines
     * message is returned without arguments.
     */
    public String getErrorLineMsg(AustinContext ctxt, String errorLinePrefix) {

        int elCnt = getErrorLineCnt();
        String errorReport =
                Tools.getDocURL(ctxt, errorLinePrefix + "error_lines.csv");

        return (0 == elCnt
                ? ctxt.getMessage(ResourceList.CATALOG_INFO_NO_ERROR_LINES_LOGGED,
                null)
                : ctxt.getMessage(ResourceList.CATALOG_INFO_ERROR_LINES_LOGGED,
                new String[]{
                        elCnt + "", errorReport}));
    }

    /**
     * Multi-line debug text with one indented "name: value" line per counter, framed by
     * "ScriptStats [" and "]"; the lines-processed, duplicate and two checked-out counters are not
     * printed.
     */
    public String toString() {

        // StringBuffer appends each int as its decimal text, so every value appears exactly as
        // stored.
        return (new StringBuffer(
                "ScriptStats [\n").append(
                "  itemsProcessedCnt: ").append(_itemsProcessedCnt).append(
                "\n").append(
                "  itemsAddedCnt: ").append(_itemsAddedCnt).append(
                "\n").append(
                "  itemsDeletedCnt: ").append(_itemsDeletedCnt).append(
                "\n").append(
                "  itemsModifiedCnt: ").append(_itemsModifiedCnt).append(
                "\n").append(
                "  warningCnt: ").append(_warningCnt).append(
                "\n").append(
                "  errorCnt: ").append(_errorCnt).append(
                "\n").append(
                "  errorLineCnt: ").append(_errorLineCnt).append(
                "\n").append(
                "  failedValidationCnt: ").append(_failedValidationCnt).append(
                "\n").append(
                "  icmsAddedCnt: ").append(_icmsAddedCnt).append(
                "\n").append(
                "  itemsNotFoundCnt: ").append(_itemsNotFoundCnt).append(
                "\n").append(
                "]\n")).toString();
    }


}
