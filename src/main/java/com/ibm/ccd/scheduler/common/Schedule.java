/*
 * Keeps one row of a schedule table in memory, tying a job id to a schedule type and a trigger
 * time, and works out when that schedule fires next. The constructors fill the inherited row
 * fields. insertToDb, updateNextRunningTime and delete write the row back, while getById and
 * getNextRunnableSchedule read rows in. The trigger moment is held in timeInfo: year() through
 * minute() pull its fields, nextRunningTime combines them with the type, and explainSchedule and
 * getActivityString turn them into localized text. The linked job, status rows and parameters are
 * loaded on first use and cached in fields, each with a boolean flag that records whether it has
 * been loaded.
 */
package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScheduleTypeEnum;
import common.error.AustinException;
import common.gendb.GenSchSchSchedule;
import common.gendb.GenSchSchScheduleTable;
import common.gendb.GenSchSspScheduleParams;
import common.gendb.GenSchSspScheduleParamsTable;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Schedule extends GenSchSchSchedule implements INamed {

	public static final String copyright = "Licensed Material - Property of Acme , 5724-I68"
				+ ". (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use, "
				+ "duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with Acme Ltd.";

	/**
	 * A shared zero-length array, so callers can return an empty result without allocating one.
	 */
	public static final Schedule[] EMPTY_ARRAY = new Schedule[] {
	};

	/**
	 * Supplies messages, locale, date formatting and database access to every method here, so
	 * every constructor sets it.
	 */
	protected AustinContext m_ctx;


	/**
	 * Holds the ScheduleStatus objects filled by _getStatus. It is only meaningful once
	 * m_statusCached is true.
	 */
	protected ArrayList m_status;
	protected boolean m_statusCached = false;

	/**
	 * Set only by _getJob, and only when the schedule id is positive. Until then getJob keeps
	 * querying again.
	 */
	protected Job m_job;
	protected boolean m_jobCached = false;

	/**
	 * The lowest number of minutes a minute-type schedule may wait between runs (see
	 * nextRunningTime case 2).
	 */
	private static final int MIN_TIME_DIFFERENCE = 5;



	/**
	 * Maps each parameter name to a list of values, as insertScheduleParamsToDb reads it. Once
	 * m_bScheduleParamsCached is true, this object is what insertToDb persists.
	 */
	protected IAttributes m_scheduleParams;
	protected boolean m_bScheduleParamsCached = false;

	/**
	 * Values stored in the enabled column. updateNextRunningTime sets DISABLED, and
	 * getNextRunnableSchedule looks up immediate schedules by ENABLED.
	 */
	public static final char ENABLED = 'E';
	public static final char DISABLED = 'D';


	public Schedule(AustinContext ctx) {
		super();
		m_ctx = ctx;
	}


	/**
	 * Copies every column of a row read from the database, including its id, so the result can be
	 * updated or deleted directly.
	 */
	public Schedule(AustinContext ctx, GenSchSchSchedule schedule) {
		super(schedule.getScheduleId(),
			schedule.getNextRunningTime(),
			schedule.getDescription(),
			schedule.getSchType(),
			schedule.getJobId(),
			schedule.getTimeInfo(),
			schedule.getCompanyId(),
			schedule.getUserId(),
			schedule.getEnabled());
		m_ctx = ctx;
	}

	public Schedule(AustinContext ctx, int job_id, String description,
			ScheduleTypeEnum schType, int year, int month, int day, int hour, int min) {
		// The -1 id fails the > 0 test in _getJob and _getStatus, so those skip the database until
		// insertToDb assigns a sequence id. The two new Date() values are placeholders that the
		// body replaces.
		super(
			-1,
			new Date(),
			description,
			schType.db,
			job_id,
			new Date(),
			ctx.getCompanyId(),
			ctx.getSecurityContext().getUserId(),
			ENABLED);

		// Only the date, hour and minute fields are set, so the seconds and milliseconds of the
		// current moment stay in timeInfo. Month is zero-based, as in Calendar.
		Calendar sCal = Calendar.getInstance();
		sCal.set(Calendar.YEAR, year);
		sCal.set(Calendar.MONTH, month);
		sCal.set(Calendar.DAY_OF_MONTH, day);

		sCal.set(Calendar.HOUR_OF_DAY, hour);
		sCal.set(Calendar.MINUTE, min);

		setTimeInfo(sCal.getTime());

		// Needs timeInfo and the type already set, because nextRunningTime reads both. The result
		// is measured from the JVM clock, while insertToDb later recomputes it from the database
		// clock.
		setNextRunningTime(nextRunningTime(new Date()));
		m_ctx = ctx;
	}

	/**Creates a schedule of the given type starting at the current time
	  *
	  */
	public Schedule(AustinContext ctx, int job_id, String description, ScheduleTypeEnum schType) {
		// Each field is read from a separate Calendar.getInstance() call, so they all describe
		// nearly the same current minute.
		this( ctx,
			job_id,
			description,
			schType,
			Calendar.getInstance().get(Calendar.YEAR),
			Calendar.getInstance().get(Calendar.MONTH),
			Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
			Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
			Calendar.getInstance().get(Calendar.MINUTE));

		if(ScheduleTypeEnum.IMMEDIATE_ENUM != schType) {
		}
	}

	/**
	a name to be presented to an end user
	(e.g, for an application Foo, if this entity is type car,
	getType() should return <pre>Foo.getMessage(RESOURCE_CAR)""</pre>
	*/

	public String getType() {
		return m_ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE).toString();
	}

	/**Returns the Name of this entity for the user to quickly identify it.
	*/
	public java.lang.String getName() {
		return getDescription();
	}

	/**Gets the Job object associated with this Schedule
	*/
	public Job getJob() throws AustinException {
		// When a schedule has no positive id, the flag stays false, so each call reaches _getJob
		// again and returns the null m_job.
		if( m_jobCached )
			return( m_job );
		else
			return( _getJob() );
	}

	public Job _getJob() throws AustinException {
		if(getScheduleId() > 0 ) {
			// Replaces any cached job and marks the cache valid. A later change to jobId is not
			// seen until _getJob is called again.
			m_job = Job.getById(m_ctx, this.getJobId() );
			m_jobCached = true;
		}
		return( m_job );
	}

	/** Gets the schedule parameters associated with this schedule */
	public IAttributes getScheduleParams() throws AustinException {
		if (m_bScheduleParamsCached) {
			return (m_scheduleParams);
		} else {
			return (_getScheduleParams());
		}
	}

	/** (Re)Retrieves the schedule parameters associated with this schedule */
	private IAttributes _getScheduleParams() throws AustinException {
		// Installs an empty set and sets the cached flag before loading. That makes the final
		// getScheduleParams() return this object instead of calling back into _getScheduleParams.
		// An invalid schedule id leaves the set empty.
		setScheduleParams(new Attributes());
		if (Checks.isScheduleIdValid(this.getScheduleId())) {
			GenSchSspScheduleParams[] arrParams =
				GenSchSspScheduleParamsTable.getByScheduleId(m_ctx, this.getScheduleId());
			for (int i = 0; i < arrParams.length; i++) {
				// One row per value: several rows with the same name build a multi-valued
				// parameter, in the order getByScheduleId returns them.
				m_scheduleParams.addToValues(
				arrParams[i].getParamName(),
				arrParams[i].getParamValue());
			}
		}
		return (getScheduleParams());
	}

	/** Sets the schedule parameters associated with this schedule */
	public IAttributes setScheduleParams(IAttributes params) {
		// Replaces the whole set and marks it cached, so the database is not consulted again. The
		// next insertToDb writes exactly this set.
		m_scheduleParams = params;
		m_bScheduleParamsCached = true;
		return (params);
	}


	/** Sets a single schedule parameter */
	public void setScheduleParam(String name, String value) throws AustinException {
		// Loads the parameters from the database first if they are not cached yet, so the change
		// is applied on top of the stored values.
		getScheduleParams().setValue(name, value);
	}

	/** Adds a value to a schedule parameter, keeping its existing values */
	public void addScheduleParam(String name, String value) throws AustinException {
		getScheduleParams().addToValues(name, value);
	}

	/**Get the ScheduleStatus objects associated with this Schedule
	*/
	public ScheduleStatus[] getStatus(boolean useCache) throws AustinException {
		// Both paths return a new array, so callers can change it without touching m_status.
		// Passing false always goes back to the database.
		if(m_statusCached && useCache)
			return( (ScheduleStatus[])m_status.toArray(new ScheduleStatus[0]) );
		else
			return( _getStatus() );
	}

	/**Get the ScheduleStatus objects associated with this Schedule
	*/
	public ScheduleStatus[] getStatus() throws AustinException {
		// use the cached copy by default
		return getStatus(true);
	}

	protected ScheduleStatus[] _getStatus() throws AustinException {
		// The flag is set even when the id is not positive, leaving an empty list cached for an
		// unsaved schedule.
		m_status = new ArrayList();
		m_statusCached = true;

		if(this.getScheduleId() > 0) {
			ScheduleStatus status[] = ScheduleStatus.getById(m_ctx, this.getScheduleId());

			for(int i = 0; i < status.length; i++ )
				m_status.add(status[i]);
		}
		return( (ScheduleStatus[])m_status.toArray(new ScheduleStatus[0]) );
	}


	/**
	 * Loads the statuses once if needed and returns element 0. "Latest" therefore depends on the
	 * order ScheduleStatus.getById returns. If there are no statuses, the result is null.
	 */
	public ScheduleStatus getLatestCompletedStatus() throws AustinException {
		if(!m_statusCached)
			this._getStatus();

		if( m_status != null && m_status.size() > 0 )
			return( (ScheduleStatus)m_status.get(0) );
		else
			return null;
	}



	/**Get the schedule type as a typed enumeration instead of as a raw string
	*/
	public ScheduleTypeEnum getSchTypeEnum() {
		// getEnumFromDbName's result is returned as is, so an unknown stored type yields null.
		ScheduleTypeEnum res = ScheduleTypeEnum.getEnumFromDbName(super.getSchType());
		return (res != null ? res : null);
	}

	/**Set the schedule type based on a typed enumeration
	*/
	public void setSchType(ScheduleTypeEnum ste) {
		super.setSchType(ste.db);
	}


	// Schedule special functions
	public String explainSchedule()  {
		// A type with no matching enum becomes -1, which falls through to the invalid-type
		// message. The case numbers match each enum's num field.
		int schType;
		if (this.getSchTypeEnum() != null)
			schType = this.getSchTypeEnum().num;
		else schType = -1;

		switch(schType) {
			case 0:	// immediate
				// Each case builds the message from timeInfo's fields. For example, an hourly
				// schedule with timeInfo at 10:15 passes "15" as its only argument.
				return( m_ctx.getMessage(ResourceList.SCHEDULER_INFO_IMMEDIATE_RUN, null) );
			case 1:	// one time
				return( m_ctx.getMessage(ResourceList.SCHEDULER_INFO_ONE_TIME_RUN,
					new Object[] {
						prettyDate(hour(), minute()),
						prettyComp(month(), day(), year())
					}));
			case 2:	// minute
				return( m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MINUTELY_RUN,
					new Object[] {
						""+minute()
					}));
			case 3:	// hourly
				return( m_ctx.getMessage(ResourceList.SCHEDULER_INFO_HOURLY_RUN,
					new Object[] {
						""+minute()
					}));
			case 4:	// daily
				return( m_ctx.getMessage(ResourceList.SCHEDULER_INFO_DAILY_RUN,
					new Object[] {
						prettyDate(hour(), minute())
					}));
			case 5:	// weekly
				return( m_ctx.getMessage(ResourceList.SCHEDULER_INFO_WEEKLY_RUN,
					new Object[] {
						prettyDate(hour(), minute()),
						prettyDayOfWeek(dayOfWeek())
					}));
			case 6:	// monthly
				return( m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MONTHLY_RUN,
					new Object[] {
						prettyDate(hour(), minute()),
						""+day()
					}));
			case 7:	// yearly
				return( m_ctx.getMessage(ResourceList.SCHEDULER_INFO_YEARLY_RUN,
					new Object[] {
						prettyDate(hour(), minute()),
						""+day(),
						prettyMonth(month())
					}));
			default:
				return( m_ctx.getMessage(ResourceList.SCHEDULER_ERROR_INVALID_SCHEDULE_TYPE, null) );
		}
	}

	// DB operations
	public void insertToDb() throws AustinException {
		int res = 0;

		AustinContext m_ctx = this.m_ctx;

		//Grab current time from DB
		String[][] tmpDBTime = QueryExec.getCurrentDbTime(m_ctx);
		// only used to get the timeinfo as a string, so only using the first element of the array

		setNextRunningTime(nextRunningTime(m_ctx.getDateContext().dateFromDB(tmpDBTime[0][0])));

		// Validate the company and user id
		if(this.getCompanyId() == -1)
			this.setCompanyId(m_ctx.getCompanyId());
		if(this.getUserId() == -1)
			this.setUserId( m_ctx.getSecurityContext().getUserId());

		if (!Checks.isScheduleIdValid(this.getScheduleId())) {
			// insert
			this.setScheduleId(GenSchSchScheduleTable.getSequence(m_ctx));
			res = GenSchSchScheduleTable.insertAll(m_ctx, this);
		} else {
			// update
			res = GenSchSchScheduleTable.update(m_ctx, this);
		}

		// Parameters are replaced in full: all existing rows for this schedule are deleted, then
		// the cached set is reinserted. The cache is read before the delete, so a set that was
		// never loaded is first loaded from the database.
		getScheduleParams();
		delScheduleParamsFromDb();
		insertScheduleParamsToDb();

		// res is checked only after the parameter rows have been rewritten. A zero row count from
		// the insert or update then raises the error.
		if (res == 0)
			throw new AustinException("Failed to insert schedule into database.");
	}

	private void delScheduleParamsFromDb() throws AustinException {
		// Deletes by company id and schedule id together, using this schedule's stored company.
		GenSchSspScheduleParamsTable.delByScheduleId(m_ctx, this.getCompanyId(), this.getScheduleId());
	}

	private void insertScheduleParamsToDb() throws AustinException {
		// Each key holds a list of values. For example, a key with two values becomes two rows
		// that share the same schedule id, company id and name. The first insert that reports zero
		// rows stops the loop with an exception.
		HashMap params = this.getScheduleParams().getAll();
		Set set = params.keySet();
		Iterator iter = set.iterator();
		String key;
		ArrayList val;
		while (iter.hasNext()) {
			key = (String)iter.next();
			val = (ArrayList)params.get(key);
			for (int i = 0; i < val.size(); i++) {
				GenSchSspScheduleParams scheduleParams =
					new GenSchSspScheduleParams(this.getScheduleId(),
						this.getCompanyId(), key, (String)val.get(i));

				if (GenSchSspScheduleParamsTable.insert(m_ctx, scheduleParams) == 0) {
					throw new AustinException("Failed to insert schedule parameters into scheduler.");
				}
			}
		}
	}

	public static Schedule getById(AustinContext ctx, int int_scheduleId) throws AustinException {
		Schedule ret;

		try {
			// A missing row and any lookup failure both come out as the same "Unable to retrieve"
			// exception, with the original kept as its cause.
			GenSchSchSchedule result = GenSchSchScheduleTable.getById(ctx, int_scheduleId);

			if(result == null)
				throw new AustinException(ctx.getMessage(ResourceList.SCHEDULER_ERROR_SCHEDULE_NOT_FOUND , new Object[] {int_scheduleId+""}));

			ret = new com.ibm.ccd.scheduler.common.Schedule(ctx, result);
			ret.setScheduleId(result.getScheduleId());
		} catch(AustinException e) {
			throw new AustinException("Unable to retrieve the selected job.", e);
		}
		return ret;
	}

	public static void enableDisableSchedule(AustinContext ctx, int scheduleId, char enabled) throws AustinException {
		// A blank row carrying only the id and the flag. updEnabledDisabled reads those two
		// fields, and callers pass ENABLED or DISABLED.
		GenSchSchSchedule schedule = new GenSchSchSchedule();
		schedule.setEnabled(enabled);
		schedule.setScheduleId(scheduleId);

		GenSchSchScheduleTable.updEnabledDisabled(ctx, schedule);
	}

	/**
	 * Status rows, then parameter rows, then the schedule row are removed, in that order. Only the
	 * last delete's row count is checked, and a count of zero means no such schedule.
	 */
	public void delete() throws AustinException {
		// remove schedule status for the schedule
		ScheduleStatus.delByScheduleId(m_ctx, this.getScheduleId());

		// remove schedule parameters associated with this schedule
		GenSchSspScheduleParamsTable.delByScheduleId(m_ctx, m_ctx.getCompanyId(), this.getScheduleId());

		// remove this schedule
		if (GenSchSchScheduleTable.delById(m_ctx, this.getScheduleId()) == 0) {
			throw new AustinException("Failed to delete schedule ["+this.getScheduleId()+"] from database.");
		}
	}

	public void updateNextRunningTime() throws AustinException {
		try {
			// The same database-clock lookup as in insertToDb. The first cell of the result holds
			// the time string.
			String[][] tmpDBTime = QueryExec.getCurrentDbTime(m_ctx);
			// only used to get the timeinfo as a string, so only using the first
			// element of the array
			setNextRunningTime(nextRunningTime(m_ctx.getDateContext().dateFromDB(tmpDBTime[0][0])));
			// For these two types nextRunningTime returns the unchanged timeInfo, so their time
			// never moves forward. Marking them disabled is what this method changes for them
			// instead.
			if(ScheduleTypeEnum.ONE_TIME_ENUM == this.getSchTypeEnum() ||
				ScheduleTypeEnum.IMMEDIATE_ENUM == this.getSchTypeEnum() ) {

				this.setEnabled(Schedule.DISABLED);
			}
			// Writes the new next running time and the enabled flag.
			GenSchSchScheduleTable.updTypeNextRunningTime(m_ctx, this);
		} catch (AustinException e) {
			throw new AustinException("Error updating time for schedule.", e);
		}
	}

	public static Schedule getNextRunnableSchedule(AustinContext ctx) throws AustinException {
		Schedule res = null;

		JobStatus.forceRefresh();


		//check for immediate schedules first
		res = _processNextRunnableSchedule( ctx, GenSchSchScheduleTable.getByScheduleType( ctx, ScheduleTypeEnum.IMMEDIATE_ENUM.db, Schedule.ENABLED ) );


		if(res == null) {
			GenSchSchSchedule[] query_result = (GenSchSchSchedule[])QueryExec.getNextRunnableScheduleQ(ctx).execute(GenSchSchScheduleTable.inst());

			res = _processNextRunnableSchedule( ctx, query_result );
		}

		return res;
	}

	private static Schedule _processNextRunnableSchedule( AustinContext ctx, GenSchSchSchedule[] query_result ) {
		Schedule ret_val = null;

		//Take the first returned schedule, if any
		if( query_result != null && query_result.length > 0 ) {
			// The loop takes only the first row, so the result is the first schedule in the order
			// the query returns.
			for( int i = 0 ; i < 1 ; i++ ) {
				GenSchSchSchedule db_obj = query_result[i];
				Schedule schedule = new com.ibm.ccd.scheduler.common.Schedule(ctx, db_obj );
				ret_val = schedule;
				break;
			}

		}
		return( ret_val );
	}


	/**
	 * Works from the given time in the default time zone. For types with no case below, the result
	 * is null.
	 */
	public Date nextRunningTime(Date time) {
		Date nextTime=null;
		Calendar returnCalendar=Calendar.getInstance();
		returnCalendar.setTime(time);
		switch(this.getSchTypeEnum().num) {
			case 0:	// immediate
				nextTime = getTimeInfo();

				break;
			case 1:	// one time
				nextTime = getTimeInfo();
				break;
			// Counts from the given time, not from timeInfo's minute. For example, a stored minute
			// of 2 is raised to 5, so a time of 10:20 gives 10:25, while a stored minute of 30
			// gives 10:50.
			case 2:	//run again after the configured number of minutes, at least MIN_TIME_DIFFERENCE
						int ii = minute();
						if(ii < MIN_TIME_DIFFERENCE) ii = MIN_TIME_DIFFERENCE;
						returnCalendar.add(Calendar.MINUTE, ii);
						nextTime = returnCalendar.getTime();
				break;
			case 3:	//run every hour at this minute
						returnCalendar.set(Calendar.SECOND,0);
						returnCalendar.set(Calendar.MINUTE,minute());
						// A slot equal to or earlier than the given time moves one period ahead.
						// For example, minute 15 with a time of 10:20 gives 10:15:00, which is too
						// early, so the result is 11:15:00.
						if( returnCalendar.getTime().compareTo(time) <= 0 )
							returnCalendar.add(Calendar.HOUR_OF_DAY, 1);
						nextTime = returnCalendar.getTime();
				break;
			case 4:	//run every day at this hour/minute
						returnCalendar.set(Calendar.SECOND,0);
						returnCalendar.set(Calendar.HOUR_OF_DAY,hour());
						returnCalendar.set(Calendar.MINUTE,minute());
						if( returnCalendar.getTime().compareTo(time) <= 0 )
							returnCalendar.add(Calendar.DAY_OF_MONTH, 1);
						nextTime = returnCalendar.getTime();
				break;
			case 5:	//run every week on this weekday at this hour/minute
						returnCalendar.set(Calendar.SECOND,0);
						returnCalendar.set(Calendar.HOUR_OF_DAY,hour());
						returnCalendar.set(Calendar.MINUTE,minute());
						// Steps forward day by day until the weekday matches timeInfo's weekday,
						// checking at most seven days. If that day's slot has already passed, it
						// adds a week.
						while(returnCalendar.get(Calendar.DAY_OF_WEEK)!=dayOfWeek() )
							returnCalendar.add(Calendar.DAY_OF_MONTH,1);
						if( returnCalendar.getTime().compareTo(time) <= 0 )
							returnCalendar.add(Calendar.DAY_OF_MONTH,7);
						nextTime = returnCalendar.getTime();
				break;
			case 6:	//run every month on this day at this hour/minute
						returnCalendar.set(Calendar.SECOND,0);
						// Sets the day of the month from timeInfo. If the slot is at or before the
						// given time, the month then advances by one.
						returnCalendar.set(Calendar.DAY_OF_MONTH,day());
						returnCalendar.set(Calendar.HOUR_OF_DAY,hour());
						returnCalendar.set(Calendar.MINUTE,minute());
						if( returnCalendar.getTime().compareTo(time) <= 0 )
							returnCalendar.add(Calendar.MONTH, 1);
						nextTime = returnCalendar.getTime();
				break;
			case 7:	//run every year in this month on this day at this hour/minute
						returnCalendar.set(Calendar.SECOND,0);
						// Month is zero-based, as returned by month().
						returnCalendar.set(Calendar.MONTH,month());
						returnCalendar.set(Calendar.DAY_OF_MONTH,day());
						returnCalendar.set(Calendar.HOUR_OF_DAY,hour());
						returnCalendar.set(Calendar.MINUTE,minute());
						if( returnCalendar.getTime().compareTo(time) <= 0 )
							returnCalendar.add(Calendar.YEAR, 1);
						nextTime = returnCalendar.getTime();
				break;
		}
		return nextTime;
	}

	/**
	 * Each accessor reads one field of timeInfo in the default time zone. month() is zero-based
	 * and dayOfWeek() uses Calendar's weekday constants.
	 */
	protected int year() {
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(this.getTimeInfo());
		return calendar.get(Calendar.YEAR);
	}

	protected int month() {
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(this.getTimeInfo());
		return calendar.get(Calendar.MONTH);
	}

	protected int dayOfWeek() {
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(this.getTimeInfo());
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	protected int day() {
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(this.getTimeInfo());
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	protected int hour() {
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(this.getTimeInfo());
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	protected int minute() {
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(this.getTimeInfo());
		return calendar.get(Calendar.MINUTE);
	}

	private String prettyMonth(int schMon) {
		// Formats a calendar whose month field was changed, using the context locale's full month
		// name ("MMMM").
		DateFormat monthSDF=new SimpleDateFormat("MMMM", m_ctx.getLocaleContext().getLocale());
		Calendar calendar=Calendar.getInstance();
		calendar.set(Calendar.MONTH,schMon);
		return monthSDF.format(calendar.getTime());
	}

	private String prettyDayOfWeek(int day) {
		// Four or more pattern letters ("EEEEE") give the full weekday name in the context locale.
		DateFormat daySDF=new SimpleDateFormat("EEEEE", m_ctx.getLocaleContext().getLocale());
		Calendar calendar=Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_WEEK,day);
		return daySDF.format(calendar.getTime());
	}

	/**
	 * Formats timeInfo as a date only, using the context's date formatting for the user interface.
	 */
	private String prettyComp(int sMon, int sDay, int sYear) {
		java.util.Date bdd = this.getTimeInfo();
		return m_ctx.getDateContext().formatDateOnly4UI(bdd);
	}

	/**
	 * Formats timeInfo as a time of day only, using the context's user-interface formatting.
	 */
	private String prettyDate(int hour, int minute) {
		java.util.Date bdd = this.getTimeInfo();
		return m_ctx.getDateContext().formatTimeOnly4UI(bdd);
	}

	public String[] getActivityString(int currMonth, int currYear) throws AustinException {
	  // Indexed by day of the month, so index 0 stays null and 1 to 31 cover any month. Each day
	  // that is visited gets an HTML font fragment, with activity text added when the schedule
	  // runs that day.
	  String[] activityArray = new String[32];
	  GregorianCalendar tmpCalendar = new GregorianCalendar();
	  tmpCalendar.set(Calendar.YEAR, currYear);
	  tmpCalendar.set(Calendar.MONTH, currMonth);
	  tmpCalendar.set(Calendar.DATE, 1);

	  GregorianCalendar schedDateTmpCal = new GregorianCalendar();
	  // Points at midnight after the day being visited: it starts on day 2 while tmpCalendar
	  // starts on day 1. A day counts only once this moment is at or after timeInfo, meaning the
	  // schedule has started by the end of that day.
	  schedDateTmpCal.set(Calendar.HOUR_OF_DAY, 0);
	  schedDateTmpCal.set(Calendar.MINUTE, 0);
	  schedDateTmpCal.set(Calendar.YEAR, currYear);
	  schedDateTmpCal.set(Calendar.MONTH, currMonth);
	  schedDateTmpCal.set(Calendar.DATE, 1+1);

	  int month = tmpCalendar.get(Calendar.MONTH);
	  int day = tmpCalendar.get(Calendar.DATE);

	  // The first firing is measured from day 1 of the month, at the current time of day. For
	  // types other than hourly, minute and daily, only this one firing decides which days are
	  // marked.
	  Date nrt = nextRunningTime(tmpCalendar.getTime());

	  Calendar nrtCal = Calendar.getInstance();
	  nrtCal.setTime( nrt  );

	  // Stops when adding a day rolls into the next month. For example, a 30-day month fills
	  // indexes 1 to 30.
	  while(tmpCalendar.get(Calendar.MONTH) == currMonth) {
		activityArray[day] = "<br><font size='-2'>";
		if(schedDateTmpCal.getTime().compareTo(
			this.getTimeInfo()
		) >= 0) {
			// Hourly, minute and daily schedules are marked on every day that has started.
			if(getSchTypeEnum() == ScheduleTypeEnum.HOURLY_ENUM)
				activityArray[day]+=m_ctx.getMessage(ResourceList.SCHEDULER_INFO_HOURLY_ACTIVITY,
					new Object[] { ""+minute() });
			else if(getSchTypeEnum() == ScheduleTypeEnum.MINUTE_ENUM)
				activityArray[day]+=m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MINUTELY_ACTIVITY,
					new Object[] { ""+minute() });
			else if(getSchTypeEnum() == ScheduleTypeEnum.DAILY_ENUM)
				activityArray[day]+=m_ctx.getMessage(ResourceList.SCHEDULER_INFO_OTHER_ACTIVITY,
					new Object[] { prettyDate(hour(), minute()) });
			else if( nrtCal.get(Calendar.MONTH) == currMonth &&
					nrtCal.get(Calendar.YEAR) == currYear  )
			{
				// Weekly schedules are marked on every day of the month that shares the first
				// firing's weekday, provided that firing falls in this month.
				if( getSchTypeEnum() == ScheduleTypeEnum.WEEKLY_ENUM &&
					tmpCalendar.get(Calendar.DAY_OF_WEEK) == nrtCal.get(Calendar.DAY_OF_WEEK)) {
					activityArray[day]+=m_ctx.getMessage(ResourceList.SCHEDULER_INFO_OTHER_ACTIVITY,
						new Object[] { prettyDate(hour(), minute()) });
				} else {
					// Monthly, yearly, one-time and immediate schedules are marked only on the day
					// of the first firing.
					if(  nrtCal.get(Calendar.DAY_OF_MONTH) == day) {
						activityArray[day]+=m_ctx.getMessage(ResourceList.SCHEDULER_INFO_OTHER_ACTIVITY,
							new Object[] { prettyDate(hour(), minute()) });
					}
				}
			}
		}

		activityArray[day] += "</font>";

		// Both calendars move together, so schedDateTmpCal stays one day ahead of tmpCalendar.
		tmpCalendar.add(Calendar.DATE,1);
		schedDateTmpCal.add(Calendar.DATE, 1);
		day = tmpCalendar.get(Calendar.DATE);
	  }
	  return activityArray;
	}

}
