package GalveRen;

class LastMonthPeriod extends DateRangeMacro {
    public LastMonthPeriod(MacroContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "LAST_MONTH";
    }

    @Override
    public MacroValue getStartValue() {
        DateTimeValue calendar = new DateTimeValue();
        calendar.addMonths(-1);

        // The date is rebuilt on day 1, so a mid-March value gives 1 February 00:00:00 as the
        // start.
        DateTimeValue fromDate = new DateTimeValue(calendar.getYear(), calendar.getMonth(), 1, 0, 0, 0);
        return new MacroValue(MacroValueType.DATETIME, context.getDateFormatter().format(fromDate));
    }

    @Override
    public MacroValue getEndValue() {
        // End date
        DateTimeValue calendar = new DateTimeValue();
        // The end is the first instant of the current month, e.g. 1 March 00:00:00 for a mid-March
        // value.
        DateTimeValue toDate = new DateTimeValue(calendar.getYear(), calendar.getMonth(), 1, 0, 0, 0);

        return new MacroValue(MacroValueType.DATETIME, context.getDateFormatter().format(toDate));
    }
}
