/*
 * Mutable holder for one distribution-list row made of three int keys: company id, distribution
 * group id and distribution id. Objects are filled either by the full constructor or by setters
 * after the no-argument one, and toString prints each field in quotes between <== and ==> lines.
 */
package common.gendb;

public class GenDisDglDistributionList implements Cloneable {
  /**
   * Zero-length array of this type; with no elements it cannot be altered, so one instance can be
   * shared.
   */
  public static final GenDisDglDistributionList[] EMPTY_ARRAY = new GenDisDglDistributionList[] {};
  protected int m_companyId;
  protected int m_distributionGroupId;
  protected int m_distributionId;

  /**
   * Marks every field as -1 until it is set.
   */
  public GenDisDglDistributionList () {
    super();

    m_companyId = -1;
    m_distributionGroupId = -1;
    m_distributionId = -1;
  }

  public GenDisDglDistributionList (
      int companyId,
      int distributionGroupId,
      int distributionId) {
    m_companyId = companyId;
    m_distributionGroupId = distributionGroupId;
    m_distributionId = distributionId;
  }

  public int getCompanyId () {
    return m_companyId;
  }

  public void setCompanyId (int companyId) {
    m_companyId = companyId;
  }

  public int getDistributionGroupId () {
    return m_distributionGroupId;
  }

  public void setDistributionGroupId (int distributionGroupId) {
    m_distributionGroupId = distributionGroupId;
  }

  public int getDistributionId () {
    return m_distributionId;
  }

  public void setDistributionId (int distributionId) {
    m_distributionId = distributionId;
  }

   public String toString () {
    StringBuffer stringRep = new StringBuffer();
    stringRep.append( "<== object 'GenDisDglDistributionList'" + "\n" );
    stringRep.append( "    m_companyId = '" + m_companyId + "'\n" );
    stringRep.append( "    m_distributionGroupId = '" + m_distributionGroupId + "'\n" );
    stringRep.append( "    m_distributionId = '" + m_distributionId + "'\n" );
    stringRep.append( "==>" + "\n" );
    return stringRep.toString();
  }

   /**
    * Object.clone copies the three ints, so the clone is fully independent of the original.
    */
   public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

}
