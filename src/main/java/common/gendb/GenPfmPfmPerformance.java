/*
 * Holds one tpfm_pfm_performance row as six int fields in column order: index, nref, max, min,
 * count and total. Each starts at -1, the same value GenPfmPfmPerformanceTable substitutes for SQL
 * NULL.
 */
package common.gendb;

// Pojo for database table 'pfmPerformance'
public class GenPfmPfmPerformance implements Cloneable
{
    protected int m_index;
    protected int m_nref;
    protected int m_max;
    protected int m_min;
    protected int m_count;
    protected int m_total;

    public GenPfmPfmPerformance() {
        m_index = -1;
        m_nref = -1;
        m_max = -1;
        m_min = -1;
        m_count = -1;
        m_total = -1;
    }

    /**
     * Stores the arguments as given, with no checks, so a -1 argument can't be told apart from an
     * unset field.
     */
    public GenPfmPfmPerformance(
        int index$,
        int nref$,
        int max$,
        int min$,
        int count$,
        int total$
    ) {
        m_index = -1;
        m_nref = -1;
        m_max = -1;
        m_min = -1;
        m_count = -1;
        m_total = -1;
        m_index = index$;
        m_nref = nref$;
        m_max = max$;
        m_min = min$;
        m_count = count$;
        m_total = total$;
    }

    public int getIndex()
    {
        return m_index;
    }

    public void setIndex(int index$)
    {
        m_index = index$;
    }

    public int getNref()
    {
        return m_nref;
    }

    public void setNref(int nref$)
    {
        m_nref = nref$;
    }

    public int getMax()
    {
        return m_max;
    }

    public void setMax(int max$)
    {
        m_max = max$;
    }

    public int getMin()
    {
        return m_min;
    }

    public void setMin(int min$)
    {
        m_min = min$;
    }

    public int getCount()
    {
        return m_count;
    }

    public void setCount(int count$)
    {
        m_count = count$;
    }

    public int getTotal()
    {
        return m_total;
    }

    public void setTotal(int total$)
    {
        m_total = total$;
    }

    /**
     * Builds one line per field in the form m_index = '5', between a '<== object' line and a '==>'
     * line.
     */
    public String toString()
    {
        String newline = "\n";
        return new StringBuffer()
            .append("<== object 'GenPfmPfmPerformance'")
            .append(newline)
            .append("    m_index = '")
            .append(m_index)
            .append("'")
            .append(newline)
            .append("    m_nref = '")
            .append(m_nref)
            .append("'")
            .append(newline)
            .append("    m_max = '")
            .append(m_max)
            .append("'")
            .append(newline)
            .append("    m_min = '")
            .append(m_min)
            .append("'")
            .append(newline)
            .append("    m_count = '")
            .append(m_count)
            .append("'")
            .append(newline)
            .append("    m_total = '")
            .append(m_total)
            .append("'")
            .append(newline)
            .append("==>")
            .append(newline)
            .toString();
    }

    /**
     * Object.clone copies all six int fields, so the clone shares no state with the original.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * GenPfmPfmPerformanceTable passes this shared zero-length array to toArray, so its result
     * arrays are typed GenPfmPfmPerformance[].
     */
    public static final GenPfmPfmPerformance EMPTY_ARRAY[] = new GenPfmPfmPerformance[0];

}
