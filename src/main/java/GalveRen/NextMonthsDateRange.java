/*
 * Implements NEXT_N_MONTHS as the range from the first day of next month at midnight to the first
 * day of the month count + 1 months ahead, both formatted with the context's date format; in March
 * with count 2, start is April 1 and end is June 1.
 */
package GalveRen;

class NextMonthsDateRange extends DateRangeFunction
{
	public NextMonthsDateRange(DateContext map)
	{
		super(map);
	}

	@Override
	public String getName()
	{
		return "NEXT_N_MONTHS";
	}

	@Override
	public TypedValue getStart()
	{
		CalendarDate cal = new CalendarDate();

		cal.addMonths(1);
		CalendarDate dt = new CalendarDate(cal.getYear(), cal.getMonth(), 1, 0, 0,0);
		return new TypedValue(ValueType.DATETIME, dateContext.getDateFormat().format(dt));
	}

	@Override
	public TypedValue getEnd()
	{
		CalendarDate cal = new CalendarDate();

		cal.addMonths(count + 1);
		CalendarDate dt = new CalendarDate(cal.getYear(), cal.getMonth(), 1, 0, 0,0);
		return new TypedValue(ValueType.DATETIME, dateContext.getDateFormat().format(dt));
	}
}
