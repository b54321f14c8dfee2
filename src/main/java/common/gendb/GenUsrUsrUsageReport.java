/*
 * Holds one usage report row, made of a company id, a date, a data type string and an int value,
 * as a mutable, cloneable value object that GenUsrUsrUsageReportTable builds from result rows and
 * reads when writing.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenUsrUsrUsageReport
    implements Cloneable
{
	public static final GenUsrUsrUsageReport[] EMPTY_ARRAY =
		new GenUsrUsrUsageReport[0];

    /**
     * The field defaults -1, null and "" match the NULL defaults in GenUsrUsrUsageReportTable, so
     * an object built with no arguments looks like a row of NULLs.
     */
    protected int m_companyId = -1;
    protected Date m_date = null;
    protected String m_dataType = "";
	protected int m_value = -1;

    public GenUsrUsrUsageReport()
    {
    }

    public GenUsrUsrUsageReport
    (
		int companyId,
		Date date,
		String dataType,
		int value
    )
    {
        super();
        m_companyId = companyId;
        m_date = date;
        // dataType goes through checkString with an empty default, then checkStringLength with
        // 100, the width of usr_data_type; setDataType applies only the length step.
        m_dataType = StringUtils.checkStringLength(StringUtils.checkString(dataType, ""), 100);
        m_value = value;
    }

	/**
	 * @column tusr_usr_usage_report.usr_company_id 
	 */
    public int getCompanyId() 
	{ 
		return m_companyId; 
	}

    public void setCompanyId(int companyId) 
	{ 
		m_companyId = companyId; 
	}

	/**
	 * @column tusr_usr_usage_report.usr_date 
	 */
    public Date getDate() 
	{ 
		return m_date; 
	}

    public void setDate(Date date) 
	{ 
		m_date = date; 
	}

	/**
	 * @column tusr_usr_usage_report.usr_data_type 
	 */
    public String getDataType() 
	{ 
		return m_dataType; 
	}

    public void setDataType(String dataType) 
	{ 
		m_dataType = StringUtils.checkStringLength(dataType, 100); 
	}

	/**
	 * @column tusr_usr_usage_report.usr_value 
	 */
    public int getValue() 
	{ 
		return m_value; 
	}

    public void setValue(int value) 
	{ 
		m_value = value; 
	}


	public String toString()
	{
		return (
			"<== object 'GenUsrUsrUsageReport'\n"
			+ "    m_companyId = '" + m_companyId + "'\n"
			+ "    m_date = '" + m_date + "'\n"
			+ "    m_dataType = '" + m_dataType + "'\n"
			+ "    m_value = '" + m_value + "'\n"
			+ "==>\n");
	}

	/**
	 * Creates a shallow copy of this object.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Shallow: the clone shares the original's Date, so a change made to that Date through one
		// object shows in the other.
		return super.clone();
	}
}
