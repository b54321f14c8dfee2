package common.context.interfaces;

import common.error.AustinException;

import java.text.ParseException;
import java.util.Date;

/**
 * <code>IDateContext</code> is the interface for the DateContext.
 */
public interface IDateContext extends IManager {

  public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
                                         "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Northwind Corp.";
  /**
   * Set the time difference between the java server machine and the datatbase 
   * Parameter: newout is the time difference in seconds 
   */
	public void setTimeDifference(int newout);
	
	/**
   * Return the date + time different
   */
	public Date addDateForDisplay(Date date);
	
	/**
   * Return the date - time different
   */
	public Date addDateForJava(Date date);
	
	/**
   * Return the date - time different for DB
   */
	public String formatDBTime(String date) throws AustinException;
	
	/**
   * Return the date - time for DB
   */
	public Date dbNormalizeDate(Date date);

  /**
   * Convert a Date object to a string using the date format defined for the current locale
   * Parameter: date - the date to be converted to a string
   *            isTimestamp - specifies whether we need to display the time or not (if we need to display then time format is obtained from the user settings)
   */
  public String formatDateAsUserSpecified(Date date, boolean isTimestamp) throws AustinException;
  
	/**
	 * Formats only the date part of the value for display in the UI.
	 */
	public String formatDateOnly4UI(Date date) throws AustinException;

  /**
   * Formats only the time part of the value for display in the UI.
   */
  public String formatTimeOnly4UI(Date date) throws AustinException;

  public boolean checkDatePattern(String datePattern);
  
  public String formatJava4DBDateTime(Date date);
  
  public String formatJava4DBDate(Date date);
  
  public String formatJava4DBDate(Date date, boolean isTimestamp);

  public String formatDateTimeWithSeconds(Date date);

  public Date parseDateTimeWithSeconds(String date);

	/**
   * Converts date to format acceptable by one db.
	 * Parameter: date to be formatted 
   */
	public String formatDateForDB(Date date);
	
	/**
   * Returns Date parsed from db date string.
   * Parameter: date to be formatted 
   */
	public Date dateFromDB(String date) throws AustinException;
	
	/**
   * Formats the date to be built into an Austin filename.
   * Parameter: date to be formatted 
   */
	public String formatAustinFilename(Date date) throws AustinException;

	public String getCurrentDateTime();

  public String getCurrentDateTimeWithSeconds();
    
  public boolean isValid(String date);  
  
  public Date parseJava2HtmlDate(String date) throws ParseException;
	
	public String formatJava4DBDateTimeForAttrValue(Date date);
	
  public Date parseDate(String date) throws ParseException;
  
  public Date parseCurrentDateTime(String date) throws ParseException;
  
  public Date parseCurrentDate(String date) throws ParseException;
  
  public Date getDatefromDateTimeWithSeconds(String date);

  public Date parseJava2DBDate(String date) throws ParseException;
  
  public Date parseJava2DBDateTime(String date) throws ParseException;
  
	/**
	 * Returns defaultDate when the input text cannot be used.
	 */
	public Date checkDate(String inputdate, Date defaultDate);
	
	/**
	 * Same as checkDate, but the input text also carries a time.
	 */
	public Date checkDateTime(String inputdate, Date defaultDate);  
	
}
