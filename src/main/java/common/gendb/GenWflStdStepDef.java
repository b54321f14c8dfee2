/*
 * Holds one standard workflow step definition as a mutable bean whose fields mirror the columns of
 * twfl_std_step_def: company, workflow and step ids, texts, a deadline date and duration, and
 * three one-character flags. GenWflStdStepDefTable.processRecord builds instances through the full
 * constructor from a result-set row. The table class's insert methods read them back through the
 * getters into parameter arrays. Strings given to the constructor pass through both
 * StringUtils.checkString and checkStringLength, while the setters apply only checkStringLength.
 * Fields left unset keep -1 for numbers, "" for texts, null for the date and '\0' for flags.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * This class represents workflow step definition for standard steps.
 * Types utilized in the attributes: cmpId =
 * INTEGER(9); wflId = INTEGER(9); id = INTEGER(9); name = VARCHAR2(200); desc =
 * VARCHAR2(3000); type = VARCHAR2(100); scriptPath = VARCHAR2(1000);
 * deadlineDate = DATE, deadlineDuration = INTEGER(13); entryNotification =
 * VARCHAR2(3000); deadlineNotification = VARCHAR2(3000); allowAddEntries = CHAR(1);
 * recategorize = CHAR(1); allowReserveEntries = CHAR(1);
 */
public class GenWflStdStepDef implements Cloneable {

    /**
     * Leaves every field at its declared default, so an object built this way reads as ids -1,
     * empty texts, null deadline date, duration -1 and '\0' flags until setters are called.
     */
    public GenWflStdStepDef() {
    }

    /**
     * Arguments follow the same order as the table columns and as the positions 1 to 14 that
     * processRecord reads, so adding or moving a column means changing this signature and that
     * call together.
     */
    public GenWflStdStepDef(int cmpId,
                            int wflId,
                            int id,
                            String name,
                            String desc,
                            String type, String scriptPath,
                            Date deadlineDate,
                            long deadlineDuration,
                            String entryNotification, String deadlineNotification,
                            char allowAddEntries,
                            char recategorize,
                            char allowReserveEntries
    ) {
        this.m_cmpId = cmpId;
        this.m_wflId = wflId;
        this.m_id = id;
        // Each string is first given "" as the checkString fallback and then limited by
        // checkStringLength to its column width: 200 for name, 3000 for description, 100 for type
        // and 1000 for script path.
        this.m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 200);
        this.m_desc = StringUtils.checkStringLength(StringUtils.checkString(desc, ""), 3000);
        this.m_type = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 100);
        this.m_scriptPath = StringUtils.checkStringLength(StringUtils.checkString(scriptPath, ""), 1000);
        // The Date reference is stored as given, so the caller and this object share the same
        // mutable Date.
        this.m_deadlineDate = deadlineDate;
        this.m_deadlineDuration = deadlineDuration;
        // Both notification texts use the 3000 limit of their varchar2(3000) columns.
        this.m_entryNotification = StringUtils.checkStringLength(StringUtils.checkString(entryNotification, ""), 3000);
        this.m_deadlineNotification = StringUtils.checkStringLength(StringUtils.checkString(deadlineNotification, ""), 3000);
        this.m_allowAddEntries = allowAddEntries;
        this.m_recategorize = recategorize;
        this.m_allowReserveEntries = allowReserveEntries;
    }

    //--------------------------- property definition for m_cmpId field

    public int getCmpId() {
        return m_cmpId;
    }

    public void setCmpId(int cmpId) {
        m_cmpId = cmpId;
    }

    //--------------------------- property definition for m_wflId field

    public int getWflId() {
        return m_wflId;
    }

    public void setWflId(int wflId) {
        m_wflId = wflId;
    }

    //--------------------------- property definition for m_id field

    public int getId() {
        return m_id;
    }

    public void setId(int id) {
        m_id = id;
    }

    //--------------------------- property definition for m_name field

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        // Unlike the constructor, the setters pass the value straight to checkStringLength without
        // the checkString fallback to "".
        m_name = StringUtils.checkStringLength(name, 200);
    }

    //--------------------------- property definition for m_desc field

    public String getDesc() {
        return m_desc;
    }

    public void setDesc(String desc) {
        m_desc = StringUtils.checkStringLength(desc, 3000);
    }

    //--------------------------- property definition for m_type field

    public String getType() {
        return m_type;
    }

    public void setType(String type) {
        m_type = StringUtils.checkStringLength(type, 100);
    }

    //--------------------------- property definition for m_scriptPath field

    public String getScriptPath() {
        return m_scriptPath;
    }

    public void setScriptPath(String scriptPath) {
        m_scriptPath = StringUtils.checkStringLength(scriptPath, 1000);
    }

    //--------------------------- property definition for m_deadlineDate field

    public Date getDeadlineDate() {
        return m_deadlineDate;
    }

    public void setDeadlineDate(Date deadlineDate) {
        m_deadlineDate = deadlineDate;
    }

    //--------------------------- property definition for m_deadlineDuration field

    public long getDeadlineDuration() {
        return m_deadlineDuration;
    }

    public void setDeadlineDuration(long deadlineDuration) {
        m_deadlineDuration = deadlineDuration;
    }

    //--------------------------- property definition for m_entryNotification field

    public String getEntryNotification() {
        return m_entryNotification;
    }

    public void setEntryNotification(String entryNotification) {
        m_entryNotification = StringUtils.checkStringLength(entryNotification, 3000);
    }

    //--------------------------- property definition for m_deadlineNotification field

    public String getDeadlineNotification() {
        return m_deadlineNotification;
    }

    public void setDeadlineNotification(String deadlineNotification) {
        m_deadlineNotification = StringUtils.checkStringLength(deadlineNotification, 3000);
    }

    //--------------------------- property definition for m_allowAddEntries field

    public char getAllowAddEntries() {
        return m_allowAddEntries;
    }

    public void setAllowAddEntries(char allowAddEntries) {
        m_allowAddEntries = allowAddEntries;
    }

    //--------------------------- property definition for m_recategorize field

    public char getRecategorize() {
        return m_recategorize;
    }

    public void setRecategorize(char recategorize) {
        m_recategorize = recategorize;
    }

    //--------------------------- property definition for m_allowReserveEntries field

    public char getAllowReserveEntries() {
        return m_allowReserveEntries;
    }

    public void setAllowReserveEntries(char allowReserveEntries) {
        m_allowReserveEntries = allowReserveEntries;
    }

    /**
     * Builds a multi-line dump with one quoted line per field between the '<==' and '==>' markers;
     * the date prints through Date.toString and a null date prints as null.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenWflStdStepDef'\n").
                append("    m_cmpId = '").append(m_cmpId).append("'\n").
                append("    m_wflId = '").append(m_wflId).append("'\n").
                append("    m_id = '").append(m_id).append("'\n").
                append("    m_name = '").append(m_name).append("'\n").
                append("    m_desc = '").append(m_desc).append("'\n").
                append("    m_type = '").append(m_type).append("'\n").
                append("    m_scriptPath = '").append(m_scriptPath).append("'\n").
                append("    m_deadlineDate = '").append(m_deadlineDate).append("'\n").
                append("    m_deadlineDuration = '").append(m_deadlineDuration).append("'\n").
                append("    m_entryNotification = '").append(m_entryNotification).append("'\n").
                append("    m_deadlineNotification = '").append(m_deadlineNotification).append("'\n").
                append("    m_allowAddEntries = '").append(m_allowAddEntries).append("'\n").
                append("    m_recategorize = '").append(m_recategorize).append("'\n").
                append("    m_allowReserveEntries = '").append(m_allowReserveEntries).append("'\n").
                append("==>\n");
        return sb.toString();
    }

    /**
     * Object.clone makes a shallow field copy, so the clone shares the same Date instance for the
     * deadline date; strings are immutable and primitives are copied.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Zero-length typed array that GenWflStdStepDefTable passes to ArrayList.toArray, which gives
     * the result the runtime type GenWflStdStepDef[] so callers can cast it.
     */
    public static final GenWflStdStepDef[] EMPTY_ARRAY = new GenWflStdStepDef[0];

    /**
     * -1 marks an id that has not been set; GenWflStdStepDefTable uses the same -1 when these
     * columns are NULL.
     */
    protected int m_cmpId = -1;
    protected int m_wflId = -1;
    protected int m_id = -1;
    protected String m_name = "";
    protected String m_desc = "";
    protected String m_type = "";
    protected String m_scriptPath = "";
    protected Date m_deadlineDate;
    /**
     * -1 is the unset duration, but the insert methods only send null for Long.MIN_VALUE, so -1 is
     * written as the text "-1".
     */
    protected long m_deadlineDuration = -1;
    protected String m_entryNotification = "";
    protected String m_deadlineNotification = "";
    /**
     * '\0' marks an unset flag; insert turns it into a one-character string through
     * String.valueOf.
     */
    protected char m_allowAddEntries = '\0';
    protected char m_recategorize = '\0';
    protected char m_allowReserveEntries = '\0';
}
