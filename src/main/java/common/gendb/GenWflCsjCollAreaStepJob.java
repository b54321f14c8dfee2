package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * This is a generated value object for the <code>twfl_csj_coll_area_step_job</code> table.
 */
public class GenWflCsjCollAreaStepJob implements Cloneable {

	///////////////////////////////////////////////////////////////////////////
	// Members. //////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////

	/** Shared empty array, also used as the array type when converting result lists. */
	public static final GenWflCsjCollAreaStepJob[] EMPTY_ARRAY = new GenWflCsjCollAreaStepJob[0];
	
	/** The value holder of column 'csj_cmp_id'. */
	protected int m_cmpId = -1;
	
	/** The value holder of column 'csj_ca_id'. */
	protected int m_caId = -1;
	
	/** The value holder of column 'csj_entry_id'. */
	protected int m_entryId = -1;
	
	/** The value holder of column 'csj_step_path_id'. */
	protected int m_stepPathId = -1;
	
	/** The value holder of column 'csj_job_id'. */
	protected int m_jobId = -1;
	
	/** The value holder of column 'csj_job_name'. */
	protected String m_jobName = "";
	
	/** The value holder of column 'csj_job_type'. */
	protected String m_jobType = "";
	
	/** The value holder of column 'csj_job_date'. */
	protected Date m_jobDate;
	
	/** The value holder of column 'csj_schedule_id'. */
	protected int m_scheduleId = -1;
    
	///////////////////////////////////////////////////////////////////////////
	// Constructors. /////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	
	/** Constructor. */
	public GenWflCsjCollAreaStepJob()
	{ // Empty constructor.
	}
    
	/**
	 * Constructor.
	 */
	public GenWflCsjCollAreaStepJob(int cmpId, int caId, int entryId, int stepPathId, int jobId, String jobName, String jobType, Date jobDate, int scheduleId)
	{ // Complete constructor.
		m_cmpId = cmpId;
		m_caId = caId;
		m_entryId = entryId;
		m_stepPathId = stepPathId;
		m_jobId = jobId;
		// A null name becomes "" before the length check, so the field is never null after this
		// constructor; the 200 cap matches the varchar2(200) column.
		m_jobName = StringUtils.checkStringLength(StringUtils.checkString(jobName, ""), 200);
		m_jobType = StringUtils.checkStringLength(StringUtils.checkString(jobType, ""), 200);
		// The date is kept as given, so a null date stays null.
		m_jobDate = jobDate;
		m_scheduleId = scheduleId;
	}
    
	///////////////////////////////////////////////////////////////////////////
	// Setters and getters. //////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
    
	public int getCmpId()
	{
		return m_cmpId;
	}
	
	public void setCmpId(int cmpId)
	{
		m_cmpId = cmpId;
	}
	public int getCaId()
	{
		return m_caId;
	}
	
	public void setCaId(int caId)
	{
		m_caId = caId;
	}
	public int getEntryId()
	{
		return m_entryId;
	}
	
	public void setEntryId(int entryId)
	{
		m_entryId = entryId;
	}
	public int getStepPathId()
	{
		return m_stepPathId;
	}
	
	public void setStepPathId(int stepPathId)
	{
		m_stepPathId = stepPathId;
	}
	public int getJobId()
	{
		return m_jobId;
	}
	
	public void setJobId(int jobId)
	{
		m_jobId = jobId;
	}
	public String getJobName()
	{
		return m_jobName;
	}
	
	public void setJobName(String jobName)
	{
		// Unlike the constructor, this setter does no null-to-"" step, so whether the field can
		// become null here depends on checkStringLength.
		m_jobName = StringUtils.checkStringLength(jobName, 200);
	}
	public String getJobType()
	{
		return m_jobType;
	}
	
	public void setJobType(String jobType)
	{
		// Same as setJobName: length capped at 200 with no null-to-"" step before it.
		m_jobType = StringUtils.checkStringLength(jobType, 200);
	}
	public Date getJobDate()
	{
		return m_jobDate;
	}
	
	public void setJobDate(Date jobDate)
	{
		// The reference is stored as is, so later changes to the caller's Date object show through
		// this object.
		m_jobDate = jobDate;
	}
	public int getScheduleId()
	{
		return m_scheduleId;
	}
	
	public void setScheduleId(int scheduleId)
	{
		m_scheduleId = scheduleId;
	}

	/** String representation of this object. */
	public String toString()
	{
		// The output lists every field between "<==" and "==>" markers, one per line, with each
		// value in single quotes.
		StringBuffer sb = new StringBuffer();
		sb.append("<== object 'GenWflCsjCollAreaStepJob'\n");
		sb.append("    m_cmpId = '").append(m_cmpId).append("'\n");
		sb.append("    m_caId = '").append(m_caId).append("'\n");
		sb.append("    m_entryId = '").append(m_entryId).append("'\n");
		sb.append("    m_stepPathId = '").append(m_stepPathId).append("'\n");
		sb.append("    m_jobId = '").append(m_jobId).append("'\n");
		sb.append("    m_jobName = '").append(m_jobName).append("'\n");
		sb.append("    m_jobType = '").append(m_jobType).append("'\n");
		sb.append("    m_jobDate = '").append(m_jobDate).append("'\n");
		sb.append("    m_scheduleId = '").append(m_scheduleId).append("'\n");
		sb.append("==>\n");
		return sb.toString();
	}

	///////////////////////////////////////////////////////////////////////////
	// Cloning. //////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////

	/** Gets the clone of this object */
	public Object clone() throws CloneNotSupportedException
	{
		// A shallow copy: the clone shares the same Date instance, so mutating one's job date
		// changes the other's.
		return super.clone();
	}

}
